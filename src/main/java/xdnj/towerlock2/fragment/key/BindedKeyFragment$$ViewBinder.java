/*
 * Looks up the four swipe-list views of a BindedKeyFragment by resource id and assigns them to its
 * fields, then clears those fields again on unbind. bind hands the work to InnerUnbinder: its
 * constructor does the lookups, and it keeps the target so that unbind can null the same four
 * fields.
 */
package xdnj.towerlock2.fragment.key;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import xdnj.towerlock2.R;
import xdnj.towerlock2.recyclerview.view.FooterView;
import xdnj.towerlock2.recyclerview.view.HeaderView;

public class BindedKeyFragment$$ViewBinder<T extends BindedKeyFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BindedKeyFragment> implements Unbinder {

    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup requires the view to exist and to have the given type. The quoted field name
      // labels the failure if it does not.
      target.swipeRefreshHeader = finder.findRequiredViewAsType(source, R.id.swipe_refresh_header,
          "field 'swipeRefreshHeader'", HeaderView.class);
      target.swipeTarget = finder.findRequiredViewAsType(source, R.id.swipe_target,
          "field 'swipeTarget'", RecyclerView.class);
      target.swipeLoadMoreFooter = finder.findRequiredViewAsType(source, R.id.swipe_load_more_footer,
          "field 'swipeLoadMoreFooter'", FooterView.class);
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout,
          "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);

    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first unbind drops the target reference at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.swipeRefreshHeader = null;
      target.swipeTarget = null;
      target.swipeLoadMoreFooter = null;
      target.swipeToLoadLayout = null;

      this.target = null;
    }
  }
}
