/*
 * Binds the EleShieldAddActivity's annotated view fields to views from its layout and sends clicks
 * on five of them to the activity's onViewClicked. bind does all the work inside an InnerUnbinder.
 * Its constructor looks up each required view through the Finder, assigns it to the matching field
 * on the target, and keeps the five clickable views in fields of its own. unbind later nulls every
 * bound field, removes those five click listeners and drops the target. It can succeed only once
 * per bind.
 */
package xdnj.towerlock2.InstalWorkers.eshield;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class EleShieldAddActivity$$ViewBinder<T extends xdnj.towerlock2.InstalWorkers.eshield.EleShieldAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens immediately in the InnerUnbinder constructor, and the returned object is the
    // only handle that can undo it.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target plus the clickable views, so unbind can still reach those views after the
   * activity's fields have been nulled.
   */
  protected static class InnerUnbinder<T extends xdnj.towerlock2.InstalWorkers.eshield.EleShieldAddActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these five fields holds one view that got a click listener. In binding order they
     * are left, ll_select_area, ll_select_base, ll_select_wifi and bt_ok.
     */
    private View view2131820650;

    private View view2131820873;

    private View view2131820875;

    private View view2131821148;

    private View view2131820848;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is not found in source. The description string is used
      // in that failure's message, so it names both the field and the handler method.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      // castView turns the view into an ImageButton, so a layout view of another type fails here
      // at bind time rather than later.
      target.left = (ImageButton) finder.castView(view, R.id.left, "field 'left'");
      view2131820650 = view;
      // A DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run the
      // handler twice in a row.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every clickable view calls this same handler, which tells them apart by view id.
          target.onViewClicked(p0);
        }
      });
      // Views without click handling are found and type-checked in one call.
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.tvDeviceId = finder.findRequiredViewAsType(source, R.id.tv_device_id, "field 'tvDeviceId'", TextView.class);
      target.tvDeviceType = finder.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
      target.txSelectArea = finder.findRequiredViewAsType(source, R.id.tx_select_area, "field 'txSelectArea'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_select_area, "field 'llSelectArea' and method 'onViewClicked'");
      target.llSelectArea = (LinearLayout) finder.castView(view, R.id.ll_select_area, "field 'llSelectArea'");
      view2131820873 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.txSelectBase = finder.findRequiredViewAsType(source, R.id.tx_select_base, "field 'txSelectBase'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_select_base, "field 'llSelectBase' and method 'onViewClicked'");
      target.llSelectBase = (LinearLayout) finder.castView(view, R.id.ll_select_base, "field 'llSelectBase'");
      view2131820875 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The id tx_base_door is bound to the field txBaseAddress; because the names differ,
      // renaming either one must keep this pairing.
      target.txBaseAddress = finder.findRequiredViewAsType(source, R.id.tx_base_door, "field 'txBaseAddress'", TextView.class);
      target.etbaseAddress = finder.findRequiredViewAsType(source, R.id.et_base_address, "field 'etbaseAddress'", EditText.class);
      target.txOperator = finder.findRequiredViewAsType(source, R.id.tx_operator, "field 'txOperator'", TextView.class);
      target.txSelectOperator = finder.findRequiredViewAsType(source, R.id.tx_select_operator, "field 'txSelectOperator'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_select_wifi, "field 'llSelectWifi' and method 'onViewClicked'");
      target.llSelectWifi = (RelativeLayout) finder.castView(view, R.id.ll_select_wifi, "field 'llSelectWifi'");
      view2131821148 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
      target.btOk = (Button) finder.castView(view, R.id.bt_ok, "field 'btOk'");
      view2131820848 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvWifPwd = finder.findRequiredViewAsType(source, R.id.tv_wif_pwd, "field 'tvWifPwd'", TextView.class);
      target.etWifiPwd = finder.findRequiredViewAsType(source, R.id.et_wifi_pwd, "field 'etWifiPwd'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // this.target is cleared only at the end of unbind, so any second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields lets the activity release its references to views that are no longer in
      // use.
      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.tvDeviceId = null;
      target.tvDeviceType = null;
      target.txSelectArea = null;
      target.llSelectArea = null;
      target.txSelectBase = null;
      target.llSelectBase = null;
      target.txBaseAddress = null;
      target.etbaseAddress = null;
      target.txOperator = null;
      target.txSelectOperator = null;
      target.llSelectWifi = null;
      target.btOk = null;
      target.tvWifPwd = null;
      target.etWifiPwd = null;

      // Listeners are detached through the stored views, because the target's fields were already
      // nulled above.
      view2131820650.setOnClickListener(null);
      view2131820650 = null;
      view2131820873.setOnClickListener(null);
      view2131820873 = null;
      view2131820875.setOnClickListener(null);
      view2131820875 = null;
      view2131821148.setOnClickListener(null);
      view2131821148 = null;
      view2131820848.setOnClickListener(null);
      view2131820848 = null;

      this.target = null;
    }
  }
}
