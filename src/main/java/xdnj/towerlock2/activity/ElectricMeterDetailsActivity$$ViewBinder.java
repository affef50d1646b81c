/*
 * Wires the views of the meter details screen into the activity's fields for the Butter Knife
 * binding library, and clears them again. bind creates an InnerUnbinder, whose constructor looks
 * up each view by its resource id in source and casts it to the field's type. The Unbinder that
 * bind returns later sets every one of those fields back to null. The unbinder keeps the target as
 * its only state, and unbind may run once per bind.
 */
package xdnj.towerlock2.activity;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

/**
 * Typed on T extends ElectricMeterDetailsActivity, so a subclass instance can be passed as the
 * target and gets the same field assignments.
 */
public class ElectricMeterDetailsActivity$$ViewBinder<T extends ElectricMeterDetailsActivity> implements ViewBinder<T> {
  /**
   * Does all lookups at once inside the InnerUnbinder constructor. source is the root that the
   * Finder searches, and the caller keeps the returned object to undo the binding.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target between bind and unbind. A null target means the bindings were already
   * cleared.
   */
  protected static class InnerUnbinder<T extends ElectricMeterDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Each findRequiredViewAsType call throws when the id is missing from source or the view has
     * another class. A layout change that drops or retypes one view therefore stops the bind at
     * that line and leaves the later fields unset.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted description names the field and appears only in the failure message, so a
      // failed lookup points to the field that caused it.
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.metersId = finder.findRequiredViewAsType(source, R.id.meters_id, "field 'metersId'", TextView.class);
      target.txMeterModel = finder.findRequiredViewAsType(source, R.id.tx_meter_model, "field 'txMeterModel'", TextView.class);
      target.txMeterType = finder.findRequiredViewAsType(source, R.id.tx_meter_type, "field 'txMeterType'", TextView.class);
      target.txElectricity = finder.findRequiredViewAsType(source, R.id.tx_electricity, "field 'txElectricity'", TextView.class);
      target.txInstallationTime = finder.findRequiredViewAsType(source, R.id.tx_installation_time, "field 'txInstallationTime'", TextView.class);
      target.txMachineName = finder.findRequiredViewAsType(source, R.id.tx_machine_name, "field 'txMachineName'", TextView.class);
      target.txOperator = finder.findRequiredViewAsType(source, R.id.tx_operator, "field 'txOperator'", TextView.class);
      target.txPrice = finder.findRequiredViewAsType(source, R.id.tx_price, "field 'txPrice'", TextView.class);
      target.txDumpEnergy = finder.findRequiredViewAsType(source, R.id.tx_dump_energy, "field 'txDumpEnergy'", TextView.class);
      target.txUploadTime = finder.findRequiredViewAsType(source, R.id.tx_upload_time, "field 'txUploadTime'", TextView.class);
      target.rlInstall = finder.findRequiredViewAsType(source, R.id.rl_install, "field 'rlInstall'", RelativeLayout.class);
      target.txMeterId = finder.findRequiredViewAsType(source, R.id.tx_meterId, "field 'txMeterId'", TextView.class);
      target.txHaveElectricity = finder.findRequiredViewAsType(source, R.id.tx_Have_electricity, "field 'txHaveElectricity'", TextView.class);
      target.txCurrentElectricity = finder.findRequiredViewAsType(source, R.id.tx_current_electricity, "field 'txCurrentElectricity'", TextView.class);
      target.txPowerOffTime = finder.findRequiredViewAsType(source, R.id.tx_power_off_time, "field 'txPowerOffTime'", TextView.class);
      target.txPowerOnTime = finder.findRequiredViewAsType(source, R.id.tx_power_on_time, "field 'txPowerOnTime'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.meterId = finder.findRequiredViewAsType(source, R.id.meter_id, "field 'meterId'", TextView.class);
      target.HaveElectricity = finder.findRequiredViewAsType(source, R.id.Have_electricity, "field 'HaveElectricity'", TextView.class);
      target.currentElectricity = finder.findRequiredViewAsType(source, R.id.current_electricity, "field 'currentElectricity'", TextView.class);
      target.btCheckAlarmHistory = finder.findRequiredViewAsType(source, R.id.bt_check_alarm_history, "field 'btCheckAlarmHistory'", Button.class);
      target.btCheckAll = finder.findRequiredViewAsType(source, R.id.bt_check_all, "field 'btCheckAll'", Button.class);
      target.txSoftver = finder.findRequiredViewAsType(source, R.id.tx_softver, "field 'txSoftver'", TextView.class);
      target.rlSoftver = finder.findRequiredViewAsType(source, R.id.rl_softver, "field 'rlSoftver'", RelativeLayout.class);
      target.txSign = finder.findRequiredViewAsType(source, R.id.tx_sign, "field 'txSign'", TextView.class);
      target.rlSign = finder.findRequiredViewAsType(source, R.id.rl_sign, "field 'rlSign'", RelativeLayout.class);
      target.txAccount = finder.findRequiredViewAsType(source, R.id.tx_account, "field 'txAccount'", TextView.class);
      target.rlACount = finder.findRequiredViewAsType(source, R.id.rl_a_count, "field 'rlACount'", RelativeLayout.class);
      target.txBCount = finder.findRequiredViewAsType(source, R.id.tx_b_count, "field 'txBCount'", TextView.class);
      target.rlBCount = finder.findRequiredViewAsType(source, R.id.rl_b_count, "field 'rlBCount'", RelativeLayout.class);
      target.txCCount = finder.findRequiredViewAsType(source, R.id.tx_c_count, "field 'txCCount'", TextView.class);
      target.rlCCount = finder.findRequiredViewAsType(source, R.id.rl_c_count, "field 'rlCCount'", RelativeLayout.class);
    }

    /**
     * Releases the activity's references to its views. Call it at most once for each bind.
     */
    @Override public void unbind() {
      T target = this.target;
      // A second call throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Fields are cleared in the order they were assigned. Any field added to the constructor
      // needs a matching null assignment here.
      target.left = null;
      target.center = null;
      target.txRight = null;
      target.metersId = null;
      target.txMeterModel = null;
      target.txMeterType = null;
      target.txElectricity = null;
      target.txInstallationTime = null;
      target.txMachineName = null;
      target.txOperator = null;
      target.txPrice = null;
      target.txDumpEnergy = null;
      target.txUploadTime = null;
      target.rlInstall = null;
      target.txMeterId = null;
      target.txHaveElectricity = null;
      target.txCurrentElectricity = null;
      target.txPowerOffTime = null;
      target.txPowerOnTime = null;
      target.right = null;
      target.meterId = null;
      target.HaveElectricity = null;
      target.currentElectricity = null;
      target.btCheckAlarmHistory = null;
      target.btCheckAll = null;
      target.txSoftver = null;
      target.rlSoftver = null;
      target.txSign = null;
      target.rlSign = null;
      target.txAccount = null;
      target.rlACount = null;
      target.txBCount = null;
      target.rlBCount = null;
      target.txCCount = null;
      target.rlCCount = null;

      // Clearing the target last is what makes the guard above trip on a repeated call.
      this.target = null;
    }
  }
}
