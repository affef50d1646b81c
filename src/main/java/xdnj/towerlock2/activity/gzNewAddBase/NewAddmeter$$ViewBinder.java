/*
 * Binds the views of a NewAddmeter to its fields and later clears them again. bind returns an
 * InnerUnbinder whose constructor looks up each view by resource id and assigns it to the matching
 * field of the target. Its unbind sets those same fields back to null. The fields, ids and view
 * classes here mirror the @BindView declarations in NewAddmeter, so a change to one side needs the
 * same change on the other.
 */
package xdnj.towerlock2.activity.gzNewAddBase;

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

public class NewAddmeter$$ViewBinder<T extends NewAddmeter> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All the work happens in the unbinder's constructor, so the target's view fields are filled
    // by the time this returns; source is what the finder searches for the ids.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target until unbind; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends NewAddmeter> implements Unbinder {
    protected T target;

    /**
     * Runs the lookups in field order; an exception from any lookup leaves earlier fields assigned
     * and later ones untouched.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is a required one: if the id is missing from the source, ButterKnife throws
      // instead of leaving the field null, and the quoted field name goes into that error message.
      // The class argument must match the field's declared type.
      target.equipmentEar = finder.findRequiredViewAsType(source, R.id.equipment_ear_new, "field 'equipmentEar'", TextView.class);
      target.tvBarcode = finder.findRequiredViewAsType(source, R.id.tv_barcode_new, "field 'tvBarcode'", TextView.class);
      target.tvOperator = finder.findRequiredViewAsType(source, R.id.tv_operator_new, "field 'tvOperator'", TextView.class);
      target.rlOperator = finder.findRequiredViewAsType(source, R.id.rl_operator_new, "field 'rlOperator'", RelativeLayout.class);
      target.tvMeterModel = finder.findRequiredViewAsType(source, R.id.tv_meter_model_new, "field 'tvMeterModel'", TextView.class);
      target.rlMeterModel = finder.findRequiredViewAsType(source, R.id.rl_meter_model_new, "field 'rlMeterModel'", RelativeLayout.class);
      target.tvMeterType = finder.findRequiredViewAsType(source, R.id.tx_meter_type_new, "field 'tvMeterType'", TextView.class);
      target.rlMeterType = finder.findRequiredViewAsType(source, R.id.rl_meter_type_new, "field 'rlMeterType'", RelativeLayout.class);
      target.edEnterCurrent = finder.findRequiredViewAsType(source, R.id.ed_enter_current_new, "field 'edEnterCurrent'", EditText.class);
      target.selectItem = finder.findRequiredViewAsType(source, R.id.select_item_new, "field 'selectItem'", RelativeLayout.class);
      target.btnOk = finder.findRequiredViewAsType(source, R.id.btn_ok_new, "field 'btnOk'", Button.class);
      target.rlMeterData = finder.findRequiredViewAsType(source, R.id.rl_meter_data_new, "field 'rlMeterData'", RelativeLayout.class);
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.edInput = finder.findRequiredViewAsType(source, R.id.ed_input_new, "field 'edInput'", EditText.class);
      target.rlInputUsed = finder.findRequiredViewAsType(source, R.id.rl_input_used_new, "field 'rlInputUsed'", RelativeLayout.class);
      target.imageview = finder.findRequiredViewAsType(source, R.id.imageview_new, "field 'imageview'", ImageView.class);
      target.imageview1 = finder.findRequiredViewAsType(source, R.id.imageview1_new, "field 'imageview1'", ImageView.class);
      target.imageview2 = finder.findRequiredViewAsType(source, R.id.imageview2_new, "field 'imageview2'", ImageView.class);
      // tv_baozhangdian is looked up as an ImageButton and tv_baozhangsm as an ImageView, matching
      // their declarations in NewAddmeter; changing the type on one side alone breaks the cast.
      target.tv_baozhangdian = finder.findRequiredViewAsType(source, R.id.tv_baozhangdian, "field 'tv_baozhangdian'", ImageButton.class);
      target.tv_baozhangdian_go = finder.findRequiredViewAsType(source, R.id.tv_baozhangdian_go, "field 'tv_baozhangdian_go'", RelativeLayout.class);
      target.edit_baozhangdian = finder.findRequiredViewAsType(source, R.id.edit_baozhangdian, "field 'edit_baozhangdian'", EditText.class);
      target.tv_baozhangsm = finder.findRequiredViewAsType(source, R.id.tv_baozhangsm, "field 'tv_baozhangsm'", ImageView.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.baozhangdianNew = finder.findRequiredViewAsType(source, R.id.baozhangdian_new, "field 'baozhangdianNew'", TextView.class);
      target.editBaozhangdiannull = finder.findRequiredViewAsType(source, R.id.edit_baozhangdiannull, "field 'editBaozhangdiannull'", EditText.class);
      target.baozhangdiantit = finder.findRequiredViewAsType(source, R.id.baozhangdiantit, "field 'baozhangdiantit'", TextView.class);
      target.edInputEleMul = finder.findRequiredViewAsType(source, R.id.ed_input_ele_mul, "field 'edInputEleMul'", EditText.class);
      target.rlInputEleMul = finder.findRequiredViewAsType(source, R.id.rl_input_ele_mul, "field 'rlInputEleMul'", RelativeLayout.class);
      target.llEleMul = finder.findRequiredViewAsType(source, R.id.ll_eleMul, "field 'llEleMul'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws, since the first one leaves target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls every field the constructor set, in the same order, so the activity holds no views
      // after unbinding; a field added to the constructor needs a matching line here.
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
      target.edInput = null;
      target.rlInputUsed = null;
      target.imageview = null;
      target.imageview1 = null;
      target.imageview2 = null;
      target.tv_baozhangdian = null;
      target.tv_baozhangdian_go = null;
      target.edit_baozhangdian = null;
      target.tv_baozhangsm = null;
      target.txRight = null;
      target.baozhangdianNew = null;
      target.editBaozhangdiannull = null;
      target.baozhangdiantit = null;
      target.edInputEleMul = null;
      target.rlInputEleMul = null;
      target.llEleMul = null;

      // Dropping the reference both releases the activity and arms the already-cleared check
      // above.
      this.target = null;
    }
  }
}
