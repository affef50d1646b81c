/*
 * Looks up each view of the InitWifiLockActivity layout by id, stores it in the activity's fields,
 * and sends clicks on four of those views to the activity's single onViewClicked handler. bind
 * only creates an InnerUnbinder, and that constructor does all the binding. unbind undoes it: it
 * nulls the activity's fields, detaches the four click listeners through views it kept, and drops
 * the target, so a second unbind throws.
 */
package xdnj.towerlock2.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.FlexRadioGroup.FlexRadioGroup;
import xdnj.towerlock2.R;

public class InitWifiLockActivity$$ViewBinder<T extends InitWifiLockActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned object is the only handle for undoing this binding, and it holds the target
    // until unbind is called.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InitWifiLockActivity> implements Unbinder {
    protected T target;

    /**
     * These four View fields keep the views that received click listeners, so unbind can still
     * reach them to remove the listeners after the target's own fields have been set to null.
     */
    private View leftView;

    private View selectBaseView;

    private View selectAreaView;

    private View okView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws instead of returning null when the id is missing from the layout,
      // so binding stops at the first absent view and names it using the description string.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = (ImageButton) finder.castView(view, R.id.left, "field 'left'");
      leftView = view;
      // The Butterknife debouncing listener ignores a repeat click that arrives before the
      // previous one has been handled, so a quick double tap reaches onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.txQrcode = finder.findRequiredViewAsType(source, R.id.tx_qrcode, "field 'txQrcode'", TextView.class);
      target.txSelectArea = finder.findRequiredViewAsType(source, R.id.tx_select_area, "field 'txSelectArea'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_select_area, "field 'llSelectArea' and method 'onViewClicked'");
      target.llSelectArea = (LinearLayout) finder.castView(view, R.id.ll_select_area, "field 'llSelectArea'");
      selectAreaView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.txSelectBase = finder.findRequiredViewAsType(source, R.id.tx_select_base, "field 'txSelectBase'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_select_base, "field 'llSelectBase' and method 'onViewClicked'");
      target.llSelectBase = (LinearLayout) finder.castView(view, R.id.ll_select_base, "field 'llSelectBase'");
      selectBaseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The field name differs from the resource id, which ends in 1; the description passes the
      // field name, so a failed lookup reports the field.
      target.fblFilterPrice = finder.findRequiredViewAsType(source, R.id.fblFilterPrice1, "field 'fblFilterPrice'", FlexRadioGroup.class);
      target.txLockId = finder.findRequiredViewAsType(source, R.id.tx_lock_id, "field 'txLockId'", TextView.class);
      view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
      target.btOk = (Button) finder.castView(view, R.id.bt_ok, "field 'btOk'");
      okView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.txLockType = finder.findRequiredViewAsType(source, R.id.tx_lock_type, "field 'txLockType'", TextView.class);
      target.rlLockType = finder.findRequiredViewAsType(source, R.id.rl_lock_type, "field 'rlLockType'", RelativeLayout.class);
      target.llLock = finder.findRequiredViewAsType(source, R.id.ll_lock, "field 'llLock'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // This guard is what makes a second unbind fail, because the final step below clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.txQrcode = null;
      target.txSelectArea = null;
      target.llSelectArea = null;
      target.txSelectBase = null;
      target.llSelectBase = null;
      target.fblFilterPrice = null;
      target.txLockId = null;
      target.btOk = null;
      target.txLockType = null;
      target.rlLockType = null;
      target.llLock = null;

      // The listeners are removed through the saved views because the target's matching fields
      // were already nulled just above.
      leftView.setOnClickListener(null);
      leftView = null;
      selectAreaView.setOnClickListener(null);
      selectAreaView = null;
      selectBaseView.setOnClickListener(null);
      selectBaseView = null;
      okView.setOnClickListener(null);
      okView = null;

      this.target = null;
    }
  }
}
