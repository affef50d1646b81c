package xdnj.towerlock2.InstalWorkers.cmcc;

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
 * Binds CmccDeviceManagerActivity's @BindView fields and @OnClick handlers, in the form ButterKnife 8.1.0 generates
 * for the other screens (no annotation processor runs in this build).
 */
public class CmccDeviceManagerActivity$$ViewBinder<T extends xdnj.towerlock2.InstalWorkers.cmcc.CmccDeviceManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends xdnj.towerlock2.InstalWorkers.cmcc.CmccDeviceManagerActivity> implements Unbinder {
    protected T target;

    private View view_left;

    private View view_ll_init_lock;

    private View view_ll_init_blekey;

    private View view_ll_adjust;

    private View view_ll_clear_auth;

    private View view_ll_restore;

    private View view_ll_reset_lock;

    private View view_ll_reset_key;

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
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.ivElectric = finder.findRequiredViewAsType(source, R.id.iv_electric, "field 'ivElectric'", ImageView.class);
      target.txElectric = finder.findRequiredViewAsType(source, R.id.tx_electric, "field 'txElectric'", TextView.class);
      target.txSelectBle = finder.findRequiredViewAsType(source, R.id.tx_select_ble, "field 'txSelectBle'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_init_lock, "field 'llInitLock' and method 'onViewClicked'");
      target.llInitLock = finder.castView(view, R.id.ll_init_lock, "field 'llInitLock'");
      view_ll_init_lock = view;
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
      view = finder.findRequiredView(source, R.id.ll_restore, "field 'llRestore' and method 'onViewClicked'");
      target.llRestore = finder.castView(view, R.id.ll_restore, "field 'llRestore'");
      view_ll_restore = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_adjust, "field 'llAdjust' and method 'onViewClicked'");
      target.llAdjust = finder.castView(view, R.id.ll_adjust, "field 'llAdjust'");
      view_ll_adjust = view;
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
      target.llElectric = finder.findRequiredViewAsType(source, R.id.ll_electric, "field 'llElectric'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.ivElectric = null;
      target.txElectric = null;
      target.txSelectBle = null;
      target.llInitLock = null;
      target.llInitBlekey = null;
      target.llResetLock = null;
      target.llResetKey = null;
      target.llRestore = null;
      target.llAdjust = null;
      target.llClearAuth = null;
      target.llElectric = null;

      view_left.setOnClickListener(null);
      view_left = null;
      view_ll_init_lock.setOnClickListener(null);
      view_ll_init_lock = null;
      view_ll_init_blekey.setOnClickListener(null);
      view_ll_init_blekey = null;
      view_ll_adjust.setOnClickListener(null);
      view_ll_adjust = null;
      view_ll_clear_auth.setOnClickListener(null);
      view_ll_clear_auth = null;
      view_ll_restore.setOnClickListener(null);
      view_ll_restore = null;
      view_ll_reset_lock.setOnClickListener(null);
      view_ll_reset_lock = null;
      view_ll_reset_key.setOnClickListener(null);
      view_ll_reset_key = null;

      this.target = null;
    }
  }
}
