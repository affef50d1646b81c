/*
 * Looks up each annotated view of a CarameListFragment in the given source by resource id, stores
 * it in the fragment's matching field, and clears those fields again on unbind. bind returns an
 * InnerUnbinder that keeps the target so the fragment can later release its views. Each unbinder
 * serves one binding and can be cleared once.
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

public class CarameListFragment$$ViewBinder<T extends CarameListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CarameListFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: ButterKnife raises an error naming the field if the id is absent
      // or the view is not of the stated class.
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
      // A null target means unbind already ran, so a second call fails here instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.editMessage = null;
      target.searchMessage = null;
      target.rlSearch = null;
      target.swipeRefreshHeader = null;
      target.swipeTarget = null;
      target.swipeLoadMoreFooter = null;
      target.swipeToLoadLayout = null;

      // Dropping the target both releases the fragment and marks this unbinder as used.
      this.target = null;
    }
  }
}
