/*
 * Wires WellLidDetailsActivity's views for ButterKnife. bind returns an InnerUnbinder whose
 * constructor finds each required view in the source and stores it in the activity's fields. It
 * also puts debounced click listeners on the left, BLE and NB views, and all three forward to the
 * same onViewClicked. unbind undoes all of this and works only once per binding.
 */
package xdnj.towerlock2.InstalWorkers;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class WellLidDetailsActivity$$ViewBinder<T extends xdnj.towerlock2.InstalWorkers.WellLidDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned Unbinder is the only handle for undoing this binding, so the caller must keep
    // it until unbind is due.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Besides the target, it keeps the three clickable views so that unbind can remove their
   * listeners. Views without listeners need no such field.
   */
  protected static class InnerUnbinder<T extends xdnj.towerlock2.InstalWorkers.WellLidDetailsActivity> implements Unbinder {
    protected T target;

    private View view2131820650;

    private View view2131821817;

    private View view2131821818;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the layout has no view with this id. The text argument names
      // the field and method in that error.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      // castView converts the view to the field's declared type, which is ImageButton for left. A
      // mismatch fails with an error naming 'left'.
      target.left = finder.castView(view, R.id.left, "field 'left'");
      view2131820650 = view;
      // ButterKnife's debouncing listener ignores further clicks until the first one has been
      // handled, so a double tap runs onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All three listeners call the same handler, which tells the buttons apart by view id.
          target.onViewClicked(p0);
        }
      });
      // findRequiredViewAsType finds and casts in one step and is used for the views that have no
      // click handler.
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.tvArea = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
      target.ll1 = finder.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
      target.tvBase = finder.findRequiredViewAsType(source, R.id.tv_base, "field 'tvBase'", TextView.class);
      target.ll2 = finder.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
      target.tvSn = finder.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
      target.ll3 = finder.findRequiredViewAsType(source, R.id.ll_3, "field 'll3'", LinearLayout.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.ll4 = finder.findRequiredViewAsType(source, R.id.ll_4, "field 'll4'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.bt_ble, "field 'btBle' and method 'onViewClicked'");
      // btBle and btNb are declared as Button in the activity, so castView yields Button here.
      target.btBle = finder.castView(view, R.id.bt_ble, "field 'btBle'");
      view2131821817 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.bt_nb, "field 'btNb' and method 'onViewClicked'");
      target.btNb = finder.castView(view, R.id.bt_nb, "field 'btNb'");
      view2131821818 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvBleName = finder.findRequiredViewAsType(source, R.id.tv_ble_name, "field 'tvBleName'", TextView.class);
      target.ll5 = finder.findRequiredViewAsType(source, R.id.ll_5, "field 'll5'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call to unbind finds target already null and throws, so each binding can be
      // released only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.tvArea = null;
      target.ll1 = null;
      target.tvBase = null;
      target.ll2 = null;
      target.tvSn = null;
      target.ll3 = null;
      target.tvTime = null;
      target.ll4 = null;
      target.btBle = null;
      target.btNb = null;
      target.tvBleName = null;
      target.ll5 = null;

      // Removing the listeners breaks the link from each view through its anonymous listener back
      // to the activity.
      view2131820650.setOnClickListener(null);
      view2131820650 = null;
      view2131821817.setOnClickListener(null);
      view2131821817 = null;
      view2131821818.setOnClickListener(null);
      view2131821818 = null;

      // target is cleared last, which marks the binding as spent for the check at the top.
      this.target = null;
    }
  }
}
