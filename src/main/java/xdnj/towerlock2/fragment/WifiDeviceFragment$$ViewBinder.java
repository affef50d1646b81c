/*
 * Connects four WifiDeviceFragment fields to views found by id, and clears them again later. bind
 * creates an InnerUnbinder, whose constructor looks up each view in the given source and fails if
 * a view is missing or has the wrong type. unbind sets the same four fields to null.
 */
package xdnj.towerlock2.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class WifiDeviceFragment$$ViewBinder<T extends WifiDeviceFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WifiDeviceFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivNoHost = finder.findRequiredViewAsType(source, R.id.iv_no_host, "field 'ivNoHost'", ImageView.class);
      target.llWithoutDevice = finder.findRequiredViewAsType(source, R.id.ll_without_device, "field 'llWithoutDevice'", LinearLayout.class);
      target.lvBleDevice = finder.findRequiredViewAsType(source, R.id.lv_ble_device, "field 'lvBleDevice'", ListView.class);
      target.srlBleDevice = finder.findRequiredViewAsType(source, R.id.srl_ble_device, "field 'srlBleDevice'", SwipeRefreshLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws here, because the first call set target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivNoHost = null;
      target.llWithoutDevice = null;
      target.lvBleDevice = null;
      target.srlBleDevice = null;

      this.target = null;
    }
  }
}
