/*
 * Wires ZnylKeyDeviceManagerActivity's annotated view fields to views found in a source, and
 * routes clicks on four of them to target.onViewClicked. bind creates an InnerUnbinder whose
 * constructor does every lookup, and a later unbind clears the fields and listeners. The four
 * private View fields exist only so unbind can detach those listeners.
 */
package xdnj.towerlock2.InstalWorkers.znyl;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class ZnylKeyDeviceManagerActivity$$ViewBinder<T extends ZnylKeyDeviceManagerActivity>
    implements ViewBinder<T> {
  /**
   * Returns a new unbinder on each call; the caller keeps it and must call unbind once when the
   * target's views go away.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ZnylKeyDeviceManagerActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, so it also serves as the already-unbound flag.
     */
    protected T target;

    private View leftView;

    private View llInitLockView;

    private View llAdjustBlekeyView;

    private View llClearAuthView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup: a layout without this id fails here, and the string names the field and
      // method for that error message.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      leftView = view;
      // The debouncing listener drops rapid repeated clicks. This anonymous class captures target,
      // which is why unbind removes it from the view.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without click handlers are found and cast to the field type in one call, so a view
      // of the wrong type fails at bind time.
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.ivElectric = finder.findRequiredViewAsType(source, R.id.iv_electric, "field 'ivElectric'", ImageView.class);
      target.txElectric = finder.findRequiredViewAsType(source, R.id.tx_electric, "field 'txElectric'", TextView.class);
      target.llElectric = finder.findRequiredViewAsType(source, R.id.ll_electric, "field 'llElectric'", LinearLayout.class);
      target.txSelectBle = finder.findRequiredViewAsType(source, R.id.tx_select_ble, "field 'txSelectBle'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_init_lock, "field 'llInitLock' and method 'onViewClicked'");
      target.llInitLock = finder.castView(view, R.id.ll_init_lock, "field 'llInitLock'");
      llInitLockView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_adjust_blekey, "field 'llAdjustBlekey' and method 'onViewClicked'");
      target.llAdjustBlekey = finder.castView(view, R.id.ll_adjust_blekey, "field 'llAdjustBlekey'");
      llAdjustBlekeyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.txSn = finder.findRequiredViewAsType(source, R.id.tx_sn, "field 'txSn'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_clear_auth, "field 'll_clear_auth' and method 'onViewClicked'");
      target.ll_clear_auth = finder.castView(view, R.id.ll_clear_auth, "field 'll_clear_auth'");
      llClearAuthView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws, so callers must call unbind exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every field releases the views from the activity; after this they all read null.
      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.ivElectric = null;
      target.txElectric = null;
      target.llElectric = null;
      target.txSelectBle = null;
      target.llInitLock = null;
      target.llAdjustBlekey = null;
      target.txSn = null;
      target.ll_clear_auth = null;

      // Listeners are removed before the references are dropped, because the views could outlive
      // this unbinder and would otherwise still call into the target.
      leftView.setOnClickListener(null);
      leftView = null;
      llInitLockView.setOnClickListener(null);
      llInitLockView = null;
      llAdjustBlekeyView.setOnClickListener(null);
      llAdjustBlekeyView = null;
      llClearAuthView.setOnClickListener(null);
      llClearAuthView = null;

      // Cleared last, after all views and listeners, so a null target means the unbind finished.
      this.target = null;
    }
  }
}
