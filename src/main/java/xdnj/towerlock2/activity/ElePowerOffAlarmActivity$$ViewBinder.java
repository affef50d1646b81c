/*
 * Wires the power-off alarm screen's views into the activity's fields and routes the left button's
 * click to the activity's handler. bind creates an InnerUnbinder, and its constructor looks up
 * each required view in the source and stores it on the target. unbind reverses this by nulling
 * those fields and detaching the click listener. unbind can succeed only once, because it clears
 * its target reference at the end and a second call throws.
 */
package xdnj.towerlock2.activity;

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

public class ElePowerOffAlarmActivity$$ViewBinder<T extends ElePowerOffAlarmActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The returned object holds the bindings until unbind is called, so the caller must keep it in
    // order to release the views later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ElePowerOffAlarmActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the left view so that unbind can still remove its click listener after the target's
     * fields are nulled.
     */
    private View view2131820650;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is absent from the layout, and the description string
      // names the field and method in that failure message.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      view2131820650 = view;
      // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick, so a fast
      // double tap should close the screen once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      // Each remaining lookup also checks the found view against the given class, so a layout
      // whose view has a different type fails here instead of at first use.
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.txEleId = finder.findRequiredViewAsType(source, R.id.tx_ele_id, "field 'txEleId'", TextView.class);
      target.txTimes = finder.findRequiredViewAsType(source, R.id.tx_times, "field 'txTimes'", TextView.class);
      target.txAllDuration = finder.findRequiredViewAsType(source, R.id.tx_all_duration, "field 'txAllDuration'", TextView.class);
      target.swipeRefreshHeader = finder.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
      target.swipeTarget = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
      target.swipeLoadMoreFooter = finder.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind: target is nulled at the end of this method, so a repeat
      // call throws instead of touching cleared state.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.txEleId = null;
      target.txTimes = null;
      target.txAllDuration = null;
      target.swipeRefreshHeader = null;
      target.swipeTarget = null;
      target.swipeLoadMoreFooter = null;
      target.swipeToLoadLayout = null;

      // Removes the listener through the kept reference because target.left is already null at
      // this point.
      view2131820650.setOnClickListener(null);
      view2131820650 = null;

      this.target = null;
    }
  }
}
