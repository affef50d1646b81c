/*
 * Binds the fragment's layout views into its fields and wires the search view's click to the
 * fragment's onViewClicked, using ButterKnife's Finder to look up each view by id in the source.
 * bind only creates an InnerUnbinder, whose constructor does all the binding. Its unbind later
 * nulls every bound field and detaches the click listener, so unbind must come after binding and
 * may run only once.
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

public class EleVoltageListFragment$$ViewBinder<T extends EleVoltageListFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clicked view so that unbind can undo exactly what the constructor set
   * up.
   */
  protected static class InnerUnbinder<T extends EleVoltageListFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the click listener that the constructor installed on
     * this view.
     */
    private View view2131821050;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.editMessage = finder.findRequiredViewAsType(source, R.id.edit_message, "field 'editMessage'", EditText.class);
      View view;
      // findRequiredView fails when the id is absent from the layout, and its message names both
      // the field and the click method that needed the view.
      view = finder.findRequiredView(source, R.id.search_message, "field 'searchMessage' and method 'onViewClicked'");
      target.searchMessage = finder.castView(view, R.id.search_message, "field 'searchMessage'");
      view2131821050 = view;
      // The debouncing listener drops rapid repeat clicks, so a quick double tap triggers at most
      // one reset and reload in onViewClicked.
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
      // A null target means unbind already ran, so a second call throws rather than passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.editMessage = null;
      target.searchMessage = null;
      target.rlSearch = null;
      target.swipeRefreshHeader = null;
      target.swipeTarget = null;
      target.swipeLoadMoreFooter = null;
      target.swipeToLoadLayout = null;

      // Removing the listener drops the anonymous class's reference to the target, so the view no
      // longer keeps the fragment reachable.
      view2131821050.setOnClickListener(null);
      view2131821050 = null;

      this.target = null;
    }
  }
}
