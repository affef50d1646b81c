/*
 * Connects the view fields of MachineRoomDetailsActivity to the views in its layout and later
 * releases them. bind creates an InnerUnbinder whose constructor looks up each of the 23 ids in
 * the source and assigns the result to the matching field on the target. unbind sets all those
 * fields back to null and then drops its own target, so each binding can be cleared only once.
 */
package xdnj.towerlock2.activity;

import android.support.v7.widget.RecyclerView;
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
 * Binder for MachineRoomDetailsActivity and its subclasses; bind does all its work by creating an
 * InnerUnbinder.
 */
public class MachineRoomDetailsActivity$$ViewBinder<T extends MachineRoomDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The views are looked up during construction, so the target's fields are already set when
    // bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MachineRoomDetailsActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; null afterwards marks the binding as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup finds the id in source and casts the view to the given class. The quoted field
      // name is used in the error ButterKnife raises when a required view is missing or has
      // another type.
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.locationName = finder.findRequiredViewAsType(source, R.id.location_name, "field 'locationName'", TextView.class);
      target.jizhanNum = finder.findRequiredViewAsType(source, R.id.jizhan_num, "field 'jizhanNum'", TextView.class);
      target.ll15 = finder.findRequiredViewAsType(source, R.id.ll_15, "field 'll15'", LinearLayout.class);
      target.jingdu = finder.findRequiredViewAsType(source, R.id.jingdu, "field 'jingdu'", TextView.class);
      target.weidu = finder.findRequiredViewAsType(source, R.id.weidu, "field 'weidu'", TextView.class);
      target.llItem1 = finder.findRequiredViewAsType(source, R.id.ll_item1, "field 'llItem1'", RelativeLayout.class);
      target.rlRecycle = finder.findRequiredViewAsType(source, R.id.rl_recycle, "field 'rlRecycle'", RelativeLayout.class);
      target.ivDingwei = finder.findRequiredViewAsType(source, R.id.iv_dingwei, "field 'ivDingwei'", ImageView.class);
      target.jfDingwei = finder.findRequiredViewAsType(source, R.id.jf_dingwei, "field 'jfDingwei'", TextView.class);
      target.rl6 = finder.findRequiredViewAsType(source, R.id.rl_6, "field 'rl6'", RelativeLayout.class);
      target.rl7 = finder.findRequiredViewAsType(source, R.id.rl_7, "field 'rl7'", RelativeLayout.class);
      target.shebei = finder.findRequiredViewAsType(source, R.id.shebei, "field 'shebei'", TextView.class);
      target.zhengChang = finder.findRequiredViewAsType(source, R.id.zheng_chang, "field 'zhengChang'", TextView.class);
      target.chakan = finder.findRequiredViewAsType(source, R.id.chakan, "field 'chakan'", TextView.class);
      target.deviceStatus = finder.findRequiredViewAsType(source, R.id.device_status, "field 'deviceStatus'", RelativeLayout.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.jiaoYan = finder.findRequiredViewAsType(source, R.id.jiao_yan, "field 'jiaoYan'", TextView.class);
      target.recyclerview = finder.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'recyclerview'", RecyclerView.class);
      target.rgDoor = finder.findRequiredViewAsType(source, R.id.rg_door, "field 'rgDoor'", RadioGroup.class);
      target.txAddDoors = finder.findRequiredViewAsType(source, R.id.tx_add_doors, "field 'txAddDoors'", TextView.class);
    }

    @Override
    public void unbind() {
      // Reads the field once, so the null check and the clearing below use the same reference.
      T target = this.target;
      // A second unbind on the same binder fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields stops the activity from keeping references to its views after unbind.
      // Any later dereference of these fields throws NullPointerException.
      target.center = null;
      target.right = null;
      target.left = null;
      target.locationName = null;
      target.jizhanNum = null;
      target.ll15 = null;
      target.jingdu = null;
      target.weidu = null;
      target.llItem1 = null;
      target.rlRecycle = null;
      target.ivDingwei = null;
      target.jfDingwei = null;
      target.rl6 = null;
      target.rl7 = null;
      target.shebei = null;
      target.zhengChang = null;
      target.chakan = null;
      target.deviceStatus = null;
      target.txRight = null;
      target.jiaoYan = null;
      target.recyclerview = null;
      target.rgDoor = null;
      target.txAddDoors = null;

      // Cleared last, after the views, so the check above trips on the next call.
      this.target = null;
    }
  }
}
