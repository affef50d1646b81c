/*
 * Looks up each view that AddMeterNewActivity uses in a source view tree and stores it in the
 * matching field of the activity, then clears those fields again on unbind. bind creates an
 * InnerUnbinder, whose constructor does every lookup and keeps the target. The caller keeps that
 * object and calls unbind once, when the views are no longer needed.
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
 * Works for AddMeterNewActivity and any subclass of it, and holds no state of its own; all state
 * lives in the unbinder it returns.
 */
public class AddMeterNewActivity$$ViewBinder<T extends AddMeterNewActivity> implements ViewBinder<T>{
  /**
   * The Finder decides how source is searched. findRequiredViewAsType throws if an id is missing
   * or the view is not of the given class, naming the field in the quoted description, so every id
   * below must exist in the layout with that widget class.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddMeterNewActivity> implements Unbinder {
    /**
     * Set from bind until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The lookups have no order dependency. Each casts to the class argument, so changing a
      // widget's type means changing that argument and the activity's field type together.
      target.equipmentEar = finder.findRequiredViewAsType(source, R.id.equipment_ear, "field 'equipmentEar'", TextView.class);
      target.tvBarcode = finder.findRequiredViewAsType(source, R.id.tv_barcode, "field 'tvBarcode'", TextView.class);
      target.tvOperator = finder.findRequiredViewAsType(source, R.id.tv_operator, "field 'tvOperator'", TextView.class);
      target.rlOperator = finder.findRequiredViewAsType(source, R.id.rl_operator, "field 'rlOperator'", RelativeLayout.class);
      target.tvMeterModel = finder.findRequiredViewAsType(source, R.id.tv_meter_model, "field 'tvMeterModel'", TextView.class);
      target.rlMeterModel = finder.findRequiredViewAsType(source, R.id.rl_meter_model, "field 'rlMeterModel'", RelativeLayout.class);
      // The field tvMeterType is bound to the id tx_meter_type, not to an id with a tv_ prefix.
      target.tvMeterType = finder.findRequiredViewAsType(source, R.id.tx_meter_type, "field 'tvMeterType'", TextView.class);
      target.rlMeterType = finder.findRequiredViewAsType(source, R.id.rl_meter_type, "field 'rlMeterType'", RelativeLayout.class);
      target.edEnterCurrent = finder.findRequiredViewAsType(source, R.id.ed_enter_current, "field 'edEnterCurrent'", EditText.class);
      target.selectItem = finder.findRequiredViewAsType(source, R.id.select_item, "field 'selectItem'", RelativeLayout.class);
      target.btnOk = finder.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
      target.rlMeterData = finder.findRequiredViewAsType(source, R.id.rl_meter_data, "field 'rlMeterData'", RelativeLayout.class);
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.saomaArea = finder.findRequiredViewAsType(source, R.id.saoma_area, "field 'saomaArea'", ImageView.class);
      target.edInput = finder.findRequiredViewAsType(source, R.id.ed_input, "field 'edInput'", EditText.class);
      target.rlInputUsed = finder.findRequiredViewAsType(source, R.id.rl_input_used, "field 'rlInputUsed'", RelativeLayout.class);
      target.imageview = finder.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
      target.imageview1 = finder.findRequiredViewAsType(source, R.id.imageview1, "field 'imageview1'", ImageView.class);
      target.imageview2 = finder.findRequiredViewAsType(source, R.id.imageview2, "field 'imageview2'", ImageView.class);
      target.edInputEleMul = finder.findRequiredViewAsType(source, R.id.ed_input_ele_mul, "field 'edInputEleMul'", EditText.class);
      target.rlInputEleMul = finder.findRequiredViewAsType(source, R.id.rl_input_ele_mul, "field 'rlInputEleMul'", RelativeLayout.class);
      target.llEleMul = finder.findRequiredViewAsType(source, R.id.ll_eleMul, "field 'llEleMul'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws rather than passing silently, because the first call nulls
      // this.target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling each bound field drops the activity's references to the views, so they can be
      // collected while the activity object itself is still reachable.
      target.equipmentEar = null;
      target.tvBarcode = null;
      target.tvOperator = null;
      target.rlOperator = null;
      target.tvMeterModel = null;
      target.rlMeterModel = null;
      target.tvMeterType = null;
      target.rlMeterType = null;
      target.edEnterCurrent = null;
      target.selectItem = null;
      target.btnOk = null;
      target.rlMeterData = null;
      target.left = null;
      target.center = null;
      target.right = null;
      target.saomaArea = null;
      target.edInput = null;
      target.rlInputUsed = null;
      target.imageview = null;
      target.imageview1 = null;
      target.imageview2 = null;
      target.edInputEleMul = null;
      target.rlInputEleMul = null;
      target.llEleMul = null;

      this.target = null;
    }
  }
}
