package xdnj.towerlock2.InstalWorkers;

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

/**
 * Binds InstallLockNewActivity's @BindView fields and @OnClick handlers, in the form ButterKnife 8.1.0 generates
 * for the other screens (no annotation processor runs in this build).
 */
public class InstallLockNewActivity$$ViewBinder<T extends xdnj.towerlock2.InstalWorkers.InstallLockNewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends xdnj.towerlock2.InstalWorkers.InstallLockNewActivity> implements Unbinder {
    protected T target;

    private View view_left;

    private View view_tx_right;

    private View view_ll_select_ble;

    private View view_ll_init_nkey;

    private View view_ll_enter_lockid;

    private View view_ll_test_unlock;

    private View view_ll_ble_adjust;

    private View view_ll_add_base;

    private View view_ll_reset_lock;

    private View view_ll_reset_key;

    private View view_ll_init_blekey;

    private View view_ll_clear_auth;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      view_left = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      view = finder.findRequiredView(source, R.id.tx_right, "field 'txRight' and method 'onViewClicked'");
      target.txRight = finder.castView(view, R.id.tx_right, "field 'txRight'");
      view_tx_right = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.txSn = finder.findRequiredViewAsType(source, R.id.tx_sn, "field 'txSn'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_test_unlock, "field 'llTestUnlock' and method 'onViewClicked'");
      target.llTestUnlock = finder.castView(view, R.id.ll_test_unlock, "field 'llTestUnlock'");
      view_ll_test_unlock = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_init_nkey, "field 'llInitNkey' and method 'onViewClicked'");
      target.llInitNkey = finder.castView(view, R.id.ll_init_nkey, "field 'llInitNkey'");
      view_ll_init_nkey = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_select_ble, "field 'llSelectBle' and method 'onViewClicked'");
      target.llSelectBle = finder.castView(view, R.id.ll_select_ble, "field 'llSelectBle'");
      view_ll_select_ble = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_enter_lockid, "field 'llEnterLockid' and method 'onViewClicked'");
      target.llEnterLockid = finder.castView(view, R.id.ll_enter_lockid, "field 'llEnterLockid'");
      view_ll_enter_lockid = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.txSelectBle = finder.findRequiredViewAsType(source, R.id.tx_select_ble, "field 'txSelectBle'", TextView.class);
      target.ivElectric = finder.findRequiredViewAsType(source, R.id.iv_electric, "field 'ivElectric'", ImageView.class);
      target.txElectric = finder.findRequiredViewAsType(source, R.id.tx_electric, "field 'txElectric'", TextView.class);
      target.llElectric = finder.findRequiredViewAsType(source, R.id.ll_electric, "field 'llElectric'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.ll_ble_adjust, "field 'llBleAdjust' and method 'onViewClicked'");
      target.llBleAdjust = finder.castView(view, R.id.ll_ble_adjust, "field 'llBleAdjust'");
      view_ll_ble_adjust = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.iv1 = finder.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
      target.iv2 = finder.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
      target.iv3 = finder.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
      target.iv4 = finder.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
      target.iv5 = finder.findRequiredViewAsType(source, R.id.iv_5, "field 'iv5'", ImageView.class);
      target.txDeviceManager = finder.findRequiredViewAsType(source, R.id.tx_device_manager, "field 'txDeviceManager'", TextView.class);
      target.llDeviceManager = finder.findRequiredViewAsType(source, R.id.ll_device_manager, "field 'llDeviceManager'", LinearLayout.class);
      target.llInstallManager = finder.findRequiredViewAsType(source, R.id.ll_install_manager, "field 'llInstallManager'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.ll_add_base, "field 'llAddBase' and method 'onViewClicked'");
      target.llAddBase = finder.castView(view, R.id.ll_add_base, "field 'llAddBase'");
      view_ll_add_base = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llSn = finder.findRequiredViewAsType(source, R.id.ll_sn, "field 'llSn'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.ll_reset_lock, "field 'llResetLock' and method 'onViewClicked'");
      target.llResetLock = finder.castView(view, R.id.ll_reset_lock, "field 'llResetLock'");
      view_ll_reset_lock = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_reset_key, "field 'llResetKey' and method 'onViewClicked'");
      target.llResetKey = finder.castView(view, R.id.ll_reset_key, "field 'llResetKey'");
      view_ll_reset_key = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_init_blekey, "field 'llInitBlekey' and method 'onViewClicked'");
      target.llInitBlekey = finder.castView(view, R.id.ll_init_blekey, "field 'llInitBlekey'");
      view_ll_init_blekey = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_clear_auth, "field 'llClearAuth' and method 'onViewClicked'");
      target.llClearAuth = finder.castView(view, R.id.ll_clear_auth, "field 'llClearAuth'");
      view_ll_clear_auth = view;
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.txSn = null;
      target.llTestUnlock = null;
      target.llInitNkey = null;
      target.llSelectBle = null;
      target.llEnterLockid = null;
      target.txSelectBle = null;
      target.ivElectric = null;
      target.txElectric = null;
      target.llElectric = null;
      target.llBleAdjust = null;
      target.iv1 = null;
      target.iv2 = null;
      target.iv3 = null;
      target.iv4 = null;
      target.iv5 = null;
      target.txDeviceManager = null;
      target.llDeviceManager = null;
      target.llInstallManager = null;
      target.llAddBase = null;
      target.llSn = null;
      target.llResetLock = null;
      target.llResetKey = null;
      target.llInitBlekey = null;
      target.llClearAuth = null;

      view_left.setOnClickListener(null);
      view_left = null;
      view_tx_right.setOnClickListener(null);
      view_tx_right = null;
      view_ll_select_ble.setOnClickListener(null);
      view_ll_select_ble = null;
      view_ll_init_nkey.setOnClickListener(null);
      view_ll_init_nkey = null;
      view_ll_enter_lockid.setOnClickListener(null);
      view_ll_enter_lockid = null;
      view_ll_test_unlock.setOnClickListener(null);
      view_ll_test_unlock = null;
      view_ll_ble_adjust.setOnClickListener(null);
      view_ll_ble_adjust = null;
      view_ll_add_base.setOnClickListener(null);
      view_ll_add_base = null;
      view_ll_reset_lock.setOnClickListener(null);
      view_ll_reset_lock = null;
      view_ll_reset_key.setOnClickListener(null);
      view_ll_reset_key = null;
      view_ll_init_blekey.setOnClickListener(null);
      view_ll_init_blekey = null;
      view_ll_clear_auth.setOnClickListener(null);
      view_ll_clear_auth = null;

      this.target = null;
    }
  }
}
