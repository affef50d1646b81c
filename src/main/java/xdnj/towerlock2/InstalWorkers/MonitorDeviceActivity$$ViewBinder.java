/*
 * Connects MonitorDeviceActivity to the views of its inflated layout. bind hands all the work to
 * InnerUnbinder, whose constructor looks up each view by resource id and stores it in the matching
 * activity field. The constructor also wires four clickable views to the activity's onViewClicked.
 * The same object undoes all of this in unbind, so binding comes first and unbinding once
 * afterwards. The unbinder keeps the four clicked views only so it can detach their listeners
 * later.
 */
package xdnj.towerlock2.InstalWorkers;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class MonitorDeviceActivity$$ViewBinder<T extends MonitorDeviceActivity> implements ViewBinder<T>{

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {

    // All lookups run eagerly in the InnerUnbinder constructor, so the returned object is the only
    // handle needed to release the bindings later; source is the root the views are searched in.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MonitorDeviceActivity> implements Unbinder {

    /**
     * These four views received click listeners and are kept only so unbind can clear those
     * listeners; the plain bound fields need no such extra reference.
     */
    private View leftView;
    private View llSelectAreaView;
    private View llSelectBaseView;
    private View btOkView;
    /**
     * Non-null from construction until unbind; a null here marks the bindings as already released.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      View view;
      // A missing id makes the lookup fail with an exception whose message names the field and
      // method described in the string, so the layout must contain every id listed here.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      leftView = view;
      // The debouncing listener drops repeat clicks that arrive before the next main-thread frame,
      // so a fast double tap reaches onViewClicked once; the activity's handler branches on the
      // view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {

          target.onViewClicked(p0);
        }
      });
      // Views without click handlers are found and type-checked in one call; a view of another
      // class than the one given fails the bind.
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.txDeviceId = finder.findRequiredViewAsType(source, R.id.tx_device_id, "field 'txDeviceId'", TextView.class);
      target.txQrcode = finder.findRequiredViewAsType(source, R.id.tx_qrcode, "field 'txQrcode'", TextView.class);
      target.txSelectArea = finder.findRequiredViewAsType(source, R.id.tx_select_area, "field 'txSelectArea'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_select_area, "field 'llSelectArea' and method 'onViewClicked'");
      target.llSelectArea = finder.castView(view, R.id.ll_select_area, "field 'llSelectArea'");
      llSelectAreaView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {

          target.onViewClicked(p0);
        }
      });
      target.txSelectBase = finder.findRequiredViewAsType(source, R.id.tx_select_base, "field 'txSelectBase'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_select_base, "field 'llSelectBase' and method 'onViewClicked'");
      target.llSelectBase = finder.castView(view, R.id.ll_select_base, "field 'llSelectBase'");
      llSelectBaseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {

          target.onViewClicked(p0);
        }
      });
      target.fblFilterPrice1 = finder.findRequiredViewAsType(source, R.id.fblFilterPrice1, "field 'fblFilterPrice1'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
      target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
      btOkView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {

          target.onViewClicked(p0);
        }
      });
      target.tr1 = finder.findRequiredViewAsType(source, R.id.tr_1, "field 'tr1'", TableRow.class);
      target.tr2 = finder.findRequiredViewAsType(source, R.id.tr_2, "field 'tr2'", TableRow.class);
      target.tr3 = finder.findRequiredViewAsType(source, R.id.tr_3, "field 'tr3'", TableRow.class);
      target.tr4 = finder.findRequiredViewAsType(source, R.id.tr_4, "field 'tr4'", TableRow.class);
      target.tr5 = finder.findRequiredViewAsType(source, R.id.tr_5, "field 'tr5'", TableRow.class);
      target.textView3 = finder.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
      target.imageView2 = finder.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
      target.leaveTip = finder.findRequiredViewAsType(source, R.id.leave_tip, "field 'leaveTip'", LinearLayout.class);
    }
    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null, because it is cleared last below, and throws
      // instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.txDeviceId = null;
      target.txQrcode = null;
      target.txSelectArea = null;
      target.llSelectArea = null;
      target.txSelectBase = null;
      target.llSelectBase = null;
      target.fblFilterPrice1 = null;
      target.btOk = null;
      target.tr1 = null;
      target.tr2 = null;
      target.tr3 = null;
      target.tr4 = null;
      target.tr5 = null;
      target.textView3 = null;
      target.imageView2 = null;
      target.leaveTip = null;

      // Listeners are removed before the references are dropped, so the views stop pointing back
      // at the activity through the anonymous handlers.
      leftView.setOnClickListener(null);
      leftView = null;
      llSelectAreaView.setOnClickListener(null);
      llSelectAreaView = null;
      llSelectBaseView.setOnClickListener(null);
      llSelectBaseView = null;
      btOkView.setOnClickListener(null);
      btOkView = null;

      this.target = null;
    }
  }
}
