/*
 * Binds the statistics activity's views and its back-button click. bind creates an InnerUnbinder
 * whose constructor looks up each required view in source through the Finder, casts it and stores
 * it in the target's fields. It also attaches a debounced click listener to the left button that
 * calls onViewClicked. unbind reverses this: it nulls every bound field, detaches that listener
 * and clears the stored target, so a second call throws.
 */
package xdnj.towerlock2.activity.openrecord;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import xdnj.towerlock2.R;
import xdnj.towerlock2.recyclerview.view.FooterView;
import xdnj.towerlock2.recyclerview.view.HeaderView;

public class OpenDoorStatisticsActivity$$ViewBinder<T extends OpenDoorStatisticsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The returned unbinder keeps the target and the left view until unbind is called on it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OpenDoorStatisticsActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the left view so unbind can still detach its click listener after the target's fields
     * have been nulled.
     */
    private View view2131820650;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails if the id is absent, and the description string names both the
      // field and the method in that error.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = (ImageButton) finder.castView(view, R.id.left, "field 'left'");
      view2131820650 = view;
      // Debounced so rapid repeat taps do not call onViewClicked several times.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      // Each remaining view is found and cast to the field's type in one call, so a missing id or
      // a wrong type fails here, at bind time.
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.txTitle = finder.findRequiredViewAsType(source, R.id.tx_title, "field 'txTitle'", TextView.class);
      target.swipeRefreshHeader = finder.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
      target.swipeLoadMoreFooter = finder.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null at the end of this method, so this check rejects a second unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.txTitle = null;
      target.swipeRefreshHeader = null;
      target.mRecyclerView = null;
      target.swipeLoadMoreFooter = null;
      target.swipeToLoadLayout = null;

      // Removing the listener drops the anonymous listener's reference to target, so the view no
      // longer keeps the activity reachable.
      view2131820650.setOnClickListener(null);
      view2131820650 = null;

      this.target = null;
    }
  }
}
