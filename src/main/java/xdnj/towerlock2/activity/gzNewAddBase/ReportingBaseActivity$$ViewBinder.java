/*
 * Connects ReportingBaseActivity's view fields to the views of its layout. bind returns an
 * InnerUnbinder whose constructor looks up eight views by id in source and assigns them to the
 * target's fields. unbind later sets those same fields to null, so the fields are usable only
 * between the two calls.
 */
package xdnj.towerlock2.activity.gzNewAddBase;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import xdnj.towerlock2.R;
import xdnj.towerlock2.recyclerview.view.FooterView;
import xdnj.towerlock2.recyclerview.view.HeaderView;

public class ReportingBaseActivity$$ViewBinder<T extends ReportingBaseActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target so unbind can clear it; target becomes null after the first unbind, which is
   * how a second call is detected and rejected.
   */
  protected static class InnerUnbinder<T extends ReportingBaseActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is absent or the view is not of the given class,
      // naming the field in its message; note that the swipe_target view goes into baseList.
      target.baseList = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'baseList'", RecyclerView.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageView.class);
      target.swipeRefreshHeader = finder.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
      target.swipeLoadMoreFooter = finder.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
      target.edit_mess_ele = finder.findRequiredViewAsType(source, R.id.edit_mess_ele, "field 'edit_mess_ele'", EditText.class);
      target.search_message_ele = finder.findRequiredViewAsType(source, R.id.search_message_ele, "field 'search_message_ele'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.baseList = null;
      target.center = null;
      target.left = null;
      target.swipeRefreshHeader = null;
      target.swipeLoadMoreFooter = null;
      target.swipeToLoadLayout = null;
      target.edit_mess_ele = null;
      target.search_message_ele = null;

      // Dropping the reference lets the activity be collected and marks these bindings as already
      // cleared.
      this.target = null;
    }
  }
}
