/*
 * Attaches the views of the well-lid binding screen to a WellLidBindActivity and detaches them
 * again. bind returns an InnerUnbinder. Its constructor looks up every required view by id, casts
 * it to the field's type and stores it on the activity. Four views get a debounced listener that
 * forwards to onViewClicked: the back button, the area selector, the point selector and the
 * confirm button. The unbinder keeps its own references to these four. unbind nulls every activity
 * field, clears those four listeners and then the target, so a second call fails at its guard.
 */
package xdnj.towerlock2.InstalWorkers;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class WellLidBindActivity$$ViewBinder<T extends WellLidBindActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WellLidBindActivity> implements Unbinder {
    protected T target;

    /**
     * Kept outside the activity so the listener can still be removed after target.left is nulled;
     * selectAreaView, selectBaseView and okView play the same role for their views.
     */
    private View leftView;

    private View selectAreaView;

    private View selectBaseView;

    private View okView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description names the field and the method. It appears in the exception raised when
      // the layout has no view with this id.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = (ImageButton) finder.castView(view, R.id.left, "field 'left'");
      leftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // findRequiredViewAsType combines the lookup with a checked cast to the given class, so a
      // view of the wrong type in the layout fails here instead of later.
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.txDeviceId = finder.findRequiredViewAsType(source, R.id.tx_device_id, "field 'txDeviceId'", TextView.class);
      target.txQrcode = finder.findRequiredViewAsType(source, R.id.tx_qrcode, "field 'txQrcode'", TextView.class);
      target.txSelectArea = finder.findRequiredViewAsType(source, R.id.tx_select_area, "field 'txSelectArea'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_select_area, "field 'llSelectArea' and method 'onViewClicked'");
      target.llSelectArea = (LinearLayout) finder.castView(view, R.id.ll_select_area, "field 'llSelectArea'");
      selectAreaView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.txSelectBase = finder.findRequiredViewAsType(source, R.id.tx_select_base, "field 'txSelectBase'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_select_base, "field 'llSelectBase' and method 'onViewClicked'");
      target.llSelectBase = (LinearLayout) finder.castView(view, R.id.ll_select_base, "field 'llSelectBase'");
      selectBaseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The five table rows are bound so the activity can empty them whenever a new area or point
      // is chosen.
      target.tr1 = finder.findRequiredViewAsType(source, R.id.tr_1, "field 'tr1'", TableRow.class);
      target.tr2 = finder.findRequiredViewAsType(source, R.id.tr_2, "field 'tr2'", TableRow.class);
      target.tr3 = finder.findRequiredViewAsType(source, R.id.tr_3, "field 'tr3'", TableRow.class);
      target.tr4 = finder.findRequiredViewAsType(source, R.id.tr_4, "field 'tr4'", TableRow.class);
      target.tr5 = finder.findRequiredViewAsType(source, R.id.tr_5, "field 'tr5'", TableRow.class);
      target.fblFilterPrice1 = finder.findRequiredViewAsType(source, R.id.fblFilterPrice1, "field 'fblFilterPrice1'", TableLayout.class);
      target.textView3 = finder.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
      target.imageView2 = finder.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
      target.leaveTip = finder.findRequiredViewAsType(source, R.id.leave_tip, "field 'leaveTip'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
      target.btOk = (Button) finder.castView(view, R.id.bt_ok, "field 'btOk'");
      okView = view;
      // Debounced like the other clickable views, so a quick double tap on confirm reaches
      // onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise run into the view fields that the
      // first call already nulled.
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
      target.tr1 = null;
      target.tr2 = null;
      target.tr3 = null;
      target.tr4 = null;
      target.tr5 = null;
      target.fblFilterPrice1 = null;
      target.textView3 = null;
      target.imageView2 = null;
      target.leaveTip = null;
      target.btOk = null;

      // The anonymous listeners hold target, so they are removed to drop that reference from the
      // views.
      leftView.setOnClickListener(null);
      leftView = null;
      selectAreaView.setOnClickListener(null);
      selectAreaView = null;
      selectBaseView.setOnClickListener(null);
      selectBaseView = null;
      okView.setOnClickListener(null);
      okView = null;

      // Cleared last; this null is what the guard at the top of unbind checks.
      this.target = null;
    }
  }
}
