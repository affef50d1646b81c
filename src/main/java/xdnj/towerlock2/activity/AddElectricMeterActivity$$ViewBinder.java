/*
 * Copies each view that AddElectricMeterActivity needs out of a layout into that activity's view
 * fields, and clears those fields again on request. bind creates an InnerUnbinder. Its constructor
 * looks up 24 views by resource id, checks each one's type and stores it in the matching field.
 * unbind later nulls the same 24 fields and drops its reference to the activity. Lookup has to
 * finish before the activity's own code reads any of these fields, because they stay null until
 * then.
 */
package xdnj.towerlock2.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

/**
 * The type bound T ties this binder to the activity's field names, so a renamed or removed field
 * there stops this class from compiling.
 */
public class AddElectricMeterActivity$$ViewBinder<T extends xdnj.towerlock2.activity.AddElectricMeterActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // All lookup work happens in the InnerUnbinder constructor, so the returned Unbinder already
    // holds a fully populated target.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target only so unbind can reach the same fields. A null target marks bindings that
   * were already cleared.
   */
  protected static class InnerUnbinder<T extends xdnj.towerlock2.activity.AddElectricMeterActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is absent from source or the view has another
      // type; the quoted text names the field in that error.
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.area = finder.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
      target.rlDistrict = finder.findRequiredViewAsType(source, R.id.rl_district, "field 'rlDistrict'", RelativeLayout.class);
      target.machineRoom = finder.findRequiredViewAsType(source, R.id.machine_room, "field 'machineRoom'", TextView.class);
      target.rlMachine = finder.findRequiredViewAsType(source, R.id.rl_machine, "field 'rlMachine'", RelativeLayout.class);
      target.radioGroup = finder.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
      target.equipmentId = finder.findRequiredViewAsType(source, R.id.equipment_id, "field 'equipmentId'", TextView.class);
      target.tvQrCode = finder.findRequiredViewAsType(source, R.id.tv_qr_code, "field 'tvQrCode'", TextView.class);
      target.saomaId = finder.findRequiredViewAsType(source, R.id.saoma_id, "field 'saomaId'", ImageView.class);
      target.equipmentEar = finder.findRequiredViewAsType(source, R.id.equipment_ear, "field 'equipmentEar'", TextView.class);
      target.tvBarcode = finder.findRequiredViewAsType(source, R.id.tv_barcode, "field 'tvBarcode'", TextView.class);
      target.saomaArea = finder.findRequiredViewAsType(source, R.id.saoma_area, "field 'saomaArea'", ImageView.class);
      target.tvMeterModel = finder.findRequiredViewAsType(source, R.id.tv_meter_model, "field 'tvMeterModel'", TextView.class);
      target.rlMeterModel = finder.findRequiredViewAsType(source, R.id.rl_meter_model, "field 'rlMeterModel'", RelativeLayout.class);
      target.txMeterType = finder.findRequiredViewAsType(source, R.id.tx_meter_type, "field 'txMeterType'", TextView.class);
      target.rlMeterType = finder.findRequiredViewAsType(source, R.id.rl_meter_type, "field 'rlMeterType'", RelativeLayout.class);
      target.edEnterCurrent = finder.findRequiredViewAsType(source, R.id.ed_enter_current, "field 'edEnterCurrent'", EditText.class);
      target.selectItem = finder.findRequiredViewAsType(source, R.id.select_item, "field 'selectItem'", RelativeLayout.class);
      target.btnOk = finder.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
      target.rlMeterData = finder.findRequiredViewAsType(source, R.id.rl_meter_data, "field 'rlMeterData'", RelativeLayout.class);
      // The field is is_Bind but its id is is_bind. Both names must stay as they are for the
      // lookup to hit the right field and view.
      target.is_Bind = finder.findRequiredViewAsType(source, R.id.is_bind, "field 'is_Bind'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind call throws here instead of nulling fields again, so each binding can be
      // cleared only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.area = null;
      target.rlDistrict = null;
      target.machineRoom = null;
      target.rlMachine = null;
      target.radioGroup = null;
      target.equipmentId = null;
      target.tvQrCode = null;
      target.saomaId = null;
      target.equipmentEar = null;
      target.tvBarcode = null;
      target.saomaArea = null;
      target.tvMeterModel = null;
      target.rlMeterModel = null;
      target.txMeterType = null;
      target.rlMeterType = null;
      target.edEnterCurrent = null;
      target.selectItem = null;
      target.btnOk = null;
      target.rlMeterData = null;
      target.is_Bind = null;

      // Dropping the reference here is what makes any later unbind throw.
      this.target = null;
    }
  }
}
