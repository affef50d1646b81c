/*
 * Connects the views of SceneLockActivity's layout to the activity's fields, and unhooks them
 * again when asked. bind returns a new InnerUnbinder, and its constructor does all the work. It
 * finds each view by id, casts it to the field's type and stores it on the target. For the six
 * clickable views (center, left, lljifang, llble, bt_unlock, bt_leave_base) it also installs a
 * listener that forwards to onViewClicked. unbind undoes this: it nulls the target's fields,
 * removes those listeners and drops the target. A second unbind on the same unbinder throws.
 */
package xdnj.towerlock2.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.FlexRadioGroup.FlexRadioGroup;
import xdnj.towerlock2.R;

/**
 * The binder holds no state of its own; all per-activity state lives in the InnerUnbinder that
 * bind returns.
 */
public class SceneLockActivity$$ViewBinder<T extends SceneLockActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Each call makes a fresh unbinder, so each binding of an activity is undone by its own
    // unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SceneLockActivity> implements Unbinder {
    protected T target;

    /**
     * These six fields keep the clickable views apart from the target's fields, so unbind can
     * still remove their listeners after it has nulled the target's fields.
     */
    private View view2131820636;

    private View view2131820650;

    private View view2131821453;

    private View view2131821770;

    private View view2131821450;

    private View view2131821774;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with the given description in its message if the layout has no such
      // id; castView converts the view to the field's declared type.
      view = finder.findRequiredView(source, R.id.center, "field 'center' and method 'onViewClicked'");
      target.center = finder.castView(view, R.id.center, "field 'center'");
      view2131820636 = view;
      // DebouncingOnClickListener drops a click that arrives before the previous one has been
      // handled. Two quick taps therefore reach onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      view2131820650 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without a click handler use findRequiredViewAsType, which looks up and casts in one
      // call and keeps no extra reference here.
      target.chageJif = finder.findRequiredViewAsType(source, R.id.chage_jif, "field 'chageJif'", TextView.class);
      target.xianchangChage = finder.findRequiredViewAsType(source, R.id.xianchang_chage, "field 'xianchangChage'", ImageView.class);
      view = finder.findRequiredView(source, R.id.lljifang, "field 'lljifang' and method 'onViewClicked'");
      target.lljifang = finder.castView(view, R.id.lljifang, "field 'lljifang'");
      view2131821453 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.txJfNo = finder.findRequiredViewAsType(source, R.id.tx_jfNo, "field 'txJfNo'", TextView.class);
      target.lljifangNo = finder.findRequiredViewAsType(source, R.id.lljifangNo, "field 'lljifangNo'", LinearLayout.class);
      target.txBleInfo = finder.findRequiredViewAsType(source, R.id.tx_ble_info, "field 'txBleInfo'", TextView.class);
      target.txBle = finder.findRequiredViewAsType(source, R.id.tx_ble, "field 'txBle'", TextView.class);
      target.imSearch = finder.findRequiredViewAsType(source, R.id.im_search, "field 'imSearch'", ImageView.class);
      view = finder.findRequiredView(source, R.id.llble, "field 'llble' and method 'onViewClicked'");
      target.llble = finder.castView(view, R.id.llble, "field 'llble'");
      view2131821770 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.bt_unlock, "field 'btUnlock' and method 'onViewClicked'");
      target.btUnlock = finder.castView(view, R.id.bt_unlock, "field 'btUnlock'");
      view2131821450 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.baseName = finder.findRequiredViewAsType(source, R.id.base_name, "field 'baseName'", TextView.class);
      target.fblFilterPrice = finder.findRequiredViewAsType(source, R.id.fbl_filter_price, "field 'fblFilterPrice'", FlexRadioGroup.class);
      target.llBaseInfo = finder.findRequiredViewAsType(source, R.id.ll_base_info, "field 'llBaseInfo'", LinearLayout.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      view = finder.findRequiredView(source, R.id.bt_leave_base, "field 'btLeaveBase' and method 'onViewClicked'");
      target.btLeaveBase = finder.castView(view, R.id.bt_leave_base, "field 'btLeaveBase'");
      view2131821774 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.leaveTip = finder.findRequiredViewAsType(source, R.id.leave_tip, "field 'leaveTip'", LinearLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the "bound" flag: it is nulled at the end, so a repeated unbind lands
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.center = null;
      target.left = null;
      target.chageJif = null;
      target.xianchangChage = null;
      target.lljifang = null;
      target.txJfNo = null;
      target.lljifangNo = null;
      target.txBleInfo = null;
      target.txBle = null;
      target.imSearch = null;
      target.llble = null;
      target.btUnlock = null;
      target.baseName = null;
      target.fblFilterPrice = null;
      target.llBaseInfo = null;
      target.right = null;
      target.btLeaveBase = null;
      target.leaveTip = null;
      target.recyclerView = null;

      // Listeners are removed through the saved views, because the matching target fields were
      // already nulled above.
      view2131820636.setOnClickListener(null);
      view2131820636 = null;
      view2131820650.setOnClickListener(null);
      view2131820650 = null;
      view2131821453.setOnClickListener(null);
      view2131821453 = null;
      view2131821770.setOnClickListener(null);
      view2131821770 = null;
      view2131821450.setOnClickListener(null);
      view2131821450 = null;
      view2131821774.setOnClickListener(null);
      view2131821774 = null;

      // Clearing target last marks this unbinder as used and releases the activity.
      this.target = null;
    }
  }
}
