/*
 * Connects the views of a BindBaseListActivity to its fields and later clears them, following the
 * ButterKnife ViewBinder contract. bind creates an InnerUnbinder, whose constructor looks up eight
 * views by id in the given source and assigns each to its activity field. The returned Unbinder's
 * unbind sets those same fields back to null. Every lookup is required, so a layout lacking any of
 * these ids, or holding a view of another class, fails during binding.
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

public class BindBaseListActivity$$ViewBinder<T extends BindBaseListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BindBaseListActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted string names the field in the exception thrown when the id is missing or the
      // found view is not of the requested class.
      target.baseList = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'baseList'", RecyclerView.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageView.class);
      target.swipeRefreshHeader = finder.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
      target.swipeLoadMoreFooter = finder.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
      target.edit_mess_base = finder.findRequiredViewAsType(source, R.id.edit_mess_base, "field 'edit_mess_base'", EditText.class);
      target.search_message_base = finder.findRequiredViewAsType(source, R.id.search_message_base, "field 'search_message_base'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.baseList = null;
      target.center = null;
      target.left = null;
      target.swipeRefreshHeader = null;
      target.swipeLoadMoreFooter = null;
      target.swipeToLoadLayout = null;
      target.edit_mess_base = null;
      target.search_message_base = null;

      // Dropping the reference releases the activity and marks this unbinder as used.
      this.target = null;
    }
  }
}
