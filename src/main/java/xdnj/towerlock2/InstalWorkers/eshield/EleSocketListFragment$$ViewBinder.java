/*
 * Binds the views of an EleSocketListFragment to its fields and sends clicks on the search button
 * to onViewClicked, using ButterKnife's Finder to look up each required view in the source. bind
 * hands all the work to an InnerUnbinder, whose constructor does every lookup at once. Its unbind
 * reverses them and may run only once.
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

public class EleSocketListFragment$$ViewBinder<T extends EleSocketListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  /**
   * Keeps the target and the clicked view so unbind can clear what the constructor set, and a null
   * target marks bindings already cleared.
   */
  protected static class InnerUnbinder<T extends EleSocketListFragment> implements Unbinder {
    protected T target;

    private View view2131821050;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.editMessage = finder.findRequiredViewAsType(source, R.id.edit_message, "field 'editMessage'", EditText.class);
      View view;
      // One lookup serves both the field and the click binding, so the description names both, and
      // findRequiredView throws if the id is not in the layout.
      view = finder.findRequiredView(source, R.id.search_message, "field 'searchMessage' and method 'onViewClicked'");
      target.searchMessage = finder.castView(view, R.id.search_message, "field 'searchMessage'");
      view2131821050 = view;
      // The listener captures target, which ties the fragment to this view until unbind detaches
      // it.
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
      // A second unbind throws here instead of touching fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.editMessage = null;
      target.searchMessage = null;
      target.rlSearch = null;
      target.swipeRefreshHeader = null;
      target.swipeTarget = null;
      target.swipeLoadMoreFooter = null;
      target.swipeToLoadLayout = null;

      // Detaching the listener drops its hold on the fragment before the view reference itself is
      // released.
      view2131821050.setOnClickListener(null);
      view2131821050 = null;

      this.target = null;
    }
  }
}
