/*
 * Binds the fourteen views of the add-payment screen into the target activity. These are the title
 * bar, the base selector text and row, the confirm button, the meter id and electricity texts, the
 * meter picker row, the amount input, and the two containers the activity reveals after a base is
 * chosen. bind fills every field inside the constructor of the returned unbinder. unbind nulls the
 * same fields in the same order before dropping the target.
 */
package xdnj.towerlock2.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class AddPaymentRecordsActivity$$ViewBinder<T extends AddPaymentRecordsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Returning the unbinder is the whole bind step; the caller keeps it to release the views
    // later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddPaymentRecordsActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup checks both presence and widget type, failing with a message that names the
      // field, so the layout must provide all fourteen ids with matching types.
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.chageMachineRoom = finder.findRequiredViewAsType(source, R.id.chage_machine_room, "field 'chageMachineRoom'", TextView.class);
      target.rlMeter = finder.findRequiredViewAsType(source, R.id.rl_meter, "field 'rlMeter'", RelativeLayout.class);
      target.btnOk = finder.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
      target.txMetersId = finder.findRequiredViewAsType(source, R.id.tx_meters_id, "field 'txMetersId'", TextView.class);
      target.chageUser = finder.findRequiredViewAsType(source, R.id.chage_user, "field 'chageUser'", ImageView.class);
      target.selectItem = finder.findRequiredViewAsType(source, R.id.select_item, "field 'selectItem'", RelativeLayout.class);
      target.txElectricity = finder.findRequiredViewAsType(source, R.id.tx_electricity, "field 'txElectricity'", TextView.class);
      // The EditText field etDeviceState is found under the id ed_device_state, so the id and the
      // field name differ in their prefix.
      target.etDeviceState = finder.findRequiredViewAsType(source, R.id.ed_device_state, "field 'etDeviceState'", EditText.class);
      // llAddMeterBase and rlBtn are bound like any other view even though the activity keeps them
      // hidden until a base is chosen.
      target.llAddMeterBase = finder.findRequiredViewAsType(source, R.id.ll_add_meter_base, "field 'llAddMeterBase'", LinearLayout.class);
      target.rlBtn = finder.findRequiredViewAsType(source, R.id.rl_btn, "field 'rlBtn'", RelativeLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // The first unbind clears target, so calling it twice throws instead of nulling the fields
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.chageMachineRoom = null;
      target.rlMeter = null;
      target.btnOk = null;
      target.txMetersId = null;
      target.chageUser = null;
      target.selectItem = null;
      target.txElectricity = null;
      target.etDeviceState = null;
      target.llAddMeterBase = null;
      target.rlBtn = null;

      // Dropping the target releases the activity and makes the guard above reject any later call.
      this.target = null;
    }
  }
}
