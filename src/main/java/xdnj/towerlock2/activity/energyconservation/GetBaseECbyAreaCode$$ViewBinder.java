/*
 * Butter Knife view binding for GetBaseECbyAreaCode: bind builds an InnerUnbinder whose
 * constructor looks up eight views by id in source and stores them in the activity's fields.
 * unbind sets the same fields back to null and drops its target, so each Unbinder can be cleared
 * once. A second call throws IllegalStateException.
 */
package xdnj.towerlock2.activity.energyconservation;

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

public class GetBaseECbyAreaCode$$ViewBinder<T extends GetBaseECbyAreaCode> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GetBaseECbyAreaCode> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is absent or the view is not of the given class,
      // and the quoted text names the field in that error. Note that swipe_target fills baseList.
      target.baseList = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'baseList'", RecyclerView.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageView.class);
      target.swipeRefreshHeader = finder.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
      target.swipeLoadMoreFooter = finder.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
      target.edit_mess_ener = finder.findRequiredViewAsType(source, R.id.edit_mess_ener, "field 'edit_mess_ener'", EditText.class);
      target.search_message_ener = finder.findRequiredViewAsType(source, R.id.search_message_ener, "field 'search_message_ener'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, which is what makes a repeated call reach this
      // throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.baseList = null;
      target.center = null;
      target.left = null;
      target.swipeRefreshHeader = null;
      target.swipeLoadMoreFooter = null;
      target.swipeToLoadLayout = null;
      target.edit_mess_ener = null;
      target.search_message_ener = null;

      // Drops this binder's reference to the activity as well as the activity's references to its
      // views.
      this.target = null;
    }
  }
}
