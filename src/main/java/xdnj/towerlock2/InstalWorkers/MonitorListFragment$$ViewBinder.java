/*
 * Connects MonitorListFragment's search field, search button and pull-to-load views to its fields,
 * and clears them again. The InnerUnbinder constructor finds each required view by id in the given
 * source, checks its type and stores it. unbind nulls the same seven fields and drops the target.
 * No listeners are attached here, so unbind has nothing else to detach.
 */
package xdnj.towerlock2.InstalWorkers;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import xdnj.towerlock2.R;
import xdnj.towerlock2.recyclerview.view.FooterView;
import xdnj.towerlock2.recyclerview.view.HeaderView;

public class MonitorListFragment$$ViewBinder<T extends MonitorListFragment>
    implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MonitorListFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType both locates and type-checks the view. A missing id or a view of
      // the wrong class fails here, and the error names the field.
      target.editMessage = finder.findRequiredViewAsType(source, R.id.edit_message, "field 'editMessage'", EditText.class);
      target.searchMessage = finder.findRequiredViewAsType(source, R.id.search_message, "field 'searchMessage'", RelativeLayout.class);
      target.rlSearch = finder.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
      target.swipeRefreshHeader = finder.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
      target.swipeTarget = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
      target.swipeLoadMoreFooter = finder.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws, because the first call already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.editMessage = null;
      target.searchMessage = null;
      target.rlSearch = null;
      target.swipeRefreshHeader = null;
      target.swipeTarget = null;
      target.swipeLoadMoreFooter = null;
      target.swipeToLoadLayout = null;

      this.target = null;
    }
  }
}
