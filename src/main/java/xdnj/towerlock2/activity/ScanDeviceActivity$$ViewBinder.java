/*
 * Butter Knife view binder for ScanDeviceActivity. On bind it looks up each required view by id
 * and stores it in the activity's matching field. It also wires the left button to onViewClicked
 * through a debouncing listener. Unbind nulls those fields, detaches the click listener and marks
 * itself cleared, so a second unbind throws.
 */
package xdnj.towerlock2.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class ScanDeviceActivity$$ViewBinder<T extends ScanDeviceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ScanDeviceActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener after the activity's field has been cleared.
     */
    private View leftView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the layout has no such id; the description string names the
      // field and method in that error.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      leftView = view;
      // DebouncingOnClickListener drops clicks that arrive too soon after another, so one quick
      // double tap calls onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.txBle = finder.findRequiredViewAsType(source, R.id.tx_ble, "field 'txBle'", TextView.class);
      target.txWifi = finder.findRequiredViewAsType(source, R.id.tx_wifi, "field 'txWifi'", TextView.class);
      target.viewIndicator = finder.findRequiredView(source, R.id.view_indicator, "field 'viewIndicator'");
      target.vpDevice = finder.findRequiredViewAsType(source, R.id.vp_device, "field 'vpDevice'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.txBle = null;
      target.txWifi = null;
      target.viewIndicator = null;
      target.vpDevice = null;

      leftView.setOnClickListener(null);
      leftView = null;

      this.target = null;
    }
  }
}
