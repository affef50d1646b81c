/*
 * Connects each bound view field of the meter-terminal activity to its widget and later clears
 * those references. bind hands the work to InnerUnbinder, whose constructor looks up every view by
 * resource id through the Finder, casts it to the declared widget type and stores it on the target
 * activity. The returned Unbinder keeps the target so unbind can null the same 24 fields. It works
 * once: after that the stored target is gone and a second call throws.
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

/**
 * Typed on the meter-terminal activity so the assignments below can write its package-private view
 * fields directly.
 */
public class MeterTerminalActivity$$ViewBinder<T extends xdnj.towerlock2.activity.MeterTerminalActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens inside the constructor, so the returned object is the only handle that can
    // undo it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends xdnj.towerlock2.activity.MeterTerminalActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind, and is null afterwards; that null is how a repeated
     * unbind is detected.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a layout without the id, or with a widget of another type,
      // makes the Finder fail with the quoted field name in its message. Fields assigned on
      // earlier lines stay set when that happens.
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.meterTerminalId = finder.findRequiredViewAsType(source, R.id.meter_terminal_id, "field 'meterTerminalId'", TextView.class);
      target.txTerminalId = finder.findRequiredViewAsType(source, R.id.tx_terminal_id, "field 'txTerminalId'", TextView.class);
      target.saoma = finder.findRequiredViewAsType(source, R.id.saoma, "field 'saoma'", ImageView.class);
      target.bleIdentification = finder.findRequiredViewAsType(source, R.id.ble_identification, "field 'bleIdentification'", TextView.class);
      // The class argument must match the field's declared type in the activity, which is TextView
      // here.
      target.edEnterCurrent = finder.findRequiredViewAsType(source, R.id.ed_enter_current, "field 'edEnterCurrent'", TextView.class);
      target.selectItem = finder.findRequiredViewAsType(source, R.id.select_item, "field 'selectItem'", RelativeLayout.class);
      target.bleIdentificationnb = finder.findRequiredViewAsType(source, R.id.ble_identificationnb, "field 'bleIdentificationnb'", TextView.class);
      target.edEnterNb = finder.findRequiredViewAsType(source, R.id.ed_enter_nb, "field 'edEnterNb'", EditText.class);
      target.selectNB = finder.findRequiredViewAsType(source, R.id.select_NB, "field 'selectNB'", RelativeLayout.class);
      target.area = finder.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
      target.rlDistrict = finder.findRequiredViewAsType(source, R.id.rl_district, "field 'rlDistrict'", RelativeLayout.class);
      target.machineRoom = finder.findRequiredViewAsType(source, R.id.machine_room, "field 'machineRoom'", TextView.class);
      target.rlMachine = finder.findRequiredViewAsType(source, R.id.rl_machine, "field 'rlMachine'", RelativeLayout.class);
      target.btnOk = finder.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
      target.llOneButton = finder.findRequiredViewAsType(source, R.id.ll_one_button, "field 'llOneButton'", LinearLayout.class);
      target.unbind = finder.findRequiredViewAsType(source, R.id.unbind, "field 'unbind'", TextView.class);
      target.chage = finder.findRequiredViewAsType(source, R.id.chage, "field 'chage'", TextView.class);
      target.chagenb = finder.findRequiredViewAsType(source, R.id.chagenb, "field 'chagenb'", TextView.class);
      target.llTwoButton = finder.findRequiredViewAsType(source, R.id.ll_two_button, "field 'llTwoButton'", LinearLayout.class);
      target.txEnterType = finder.findRequiredViewAsType(source, R.id.tx_enter_type, "field 'txEnterType'", TextView.class);
      // The id rl_meter_types does not match the field name, and the binding goes by id, so
      // renaming either side means updating this line.
      target.rlMeterType = finder.findRequiredViewAsType(source, R.id.rl_meter_types, "field 'rlMeterType'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      // Copied to a local so the guard and all the nulling work on the same reference.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.meterTerminalId = null;
      target.txTerminalId = null;
      target.saoma = null;
      target.bleIdentification = null;
      target.edEnterCurrent = null;
      target.selectItem = null;
      target.bleIdentificationnb = null;
      target.edEnterNb = null;
      target.selectNB = null;
      target.area = null;
      target.rlDistrict = null;
      target.machineRoom = null;
      target.rlMachine = null;
      target.btnOk = null;
      target.llOneButton = null;
      target.unbind = null;
      target.chage = null;
      target.chagenb = null;
      target.llTwoButton = null;
      target.txEnterType = null;
      target.rlMeterType = null;

      // Cleared last, so any later unbind call hits the guard above.
      this.target = null;
    }
  }
}
