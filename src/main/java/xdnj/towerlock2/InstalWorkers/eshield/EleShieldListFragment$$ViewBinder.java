/*
 * Binds EleShieldListFragment's search field, search button, search row and the swipe-to-load
 * header, list, footer and container to its fields. Only searchMessage gets a listener, which is
 * debounced and calls the no-argument onViewClicked. unbind nulls all seven fields, detaches that
 * listener and clears the target, and throws if it is run again.
 */
package xdnj.towerlock2.InstalWorkers.eshield;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import xdnj.towerlock2.R;
import xdnj.towerlock2.recyclerview.view.FooterView;
import xdnj.towerlock2.recyclerview.view.HeaderView;

public class EleShieldListFragment$$ViewBinder<T extends EleShieldListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends EleShieldListFragment> implements Unbinder {
    protected T target;

    /**
     * Held apart from target.searchMessage so the listener can be removed after that field is
     * nulled.
     */
    private View searchMessageView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup fails naming the field if the layout lacks that id; the typed variant
      // also checks the view's class.
      target.editMessage = finder.findRequiredViewAsType(source, R.id.edit_message, "field 'editMessage'", EditText.class);
      view = finder.findRequiredView(source, R.id.search_message, "field 'searchMessage' and method 'onViewClicked'");
      target.searchMessage = finder.castView(view, R.id.search_message, "field 'searchMessage'");
      searchMessageView = view;
      // Debounced so rapid repeat taps on the search button do not each start a new search.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.rlSearch = finder.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
      target.swipeRefreshHeader = finder.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
      target.swipeTarget = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
      target.swipeLoadMoreFooter = finder.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means the bindings were already released, so a repeated unbind is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.editMessage = null;
      target.searchMessage = null;
      target.rlSearch = null;
      target.swipeRefreshHeader = null;
      target.swipeTarget = null;
      target.swipeLoadMoreFooter = null;
      target.swipeToLoadLayout = null;

      searchMessageView.setOnClickListener(null);
      searchMessageView = null;

      this.target = null;
    }
  }
}
