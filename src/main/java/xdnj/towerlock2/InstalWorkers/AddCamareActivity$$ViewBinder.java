/*
 * Binds the views of AddCamareActivity's layout to the activity's fields and sends clicks on four
 * of them to its onViewClicked. bind passes the work to InnerUnbinder. Its constructor finds each
 * view by id in the given source, casts it, stores it on the target and gives the clickable ones a
 * debouncing listener. The unbinder keeps its own references to those four clickable views, so
 * unbind can remove their listeners after it clears the target's fields. Each binding can be
 * released once; calling unbind again throws.
 */
package xdnj.towerlock2.InstalWorkers;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

/**
 * ButterKnife creates this for the activity type. Each bind call returns a new unbinder that holds
 * only that call's views, so separate bindings share no state.
 */
public class AddCamareActivity$$ViewBinder<T extends AddCamareActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Every lookup happens in the constructor. If a required view is missing from source, the Finder
   * throws here, so a layout mismatch fails when binding rather than later when a field is used.
   */
  protected static class InnerUnbinder<T extends AddCamareActivity> implements Unbinder {
    protected T target;

    /**
     * These four fields are held only so unbind can remove the click listeners. The views without
     * handlers need no reference here.
     */
    private View leftView;

    private View llSelectAreaView;

    private View llSelectBaseView;

    private View btOkView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The Finder uses the description string in its error message when the id is absent. The
      // found view is then cast to ImageButton and also kept for removing the listener.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = (ImageButton) finder.castView(view, R.id.left, "field 'left'");
      leftView = view;
      // The debouncing base class drops a click that arrives too close after an earlier one, so a
      // quick double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.txSelectArea = finder.findRequiredViewAsType(source, R.id.tx_select_area, "field 'txSelectArea'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_select_area, "field 'llSelectArea' and method 'onViewClicked'");
      target.llSelectArea = (LinearLayout) finder.castView(view, R.id.ll_select_area, "field 'llSelectArea'");
      llSelectAreaView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.txSelectBase = finder.findRequiredViewAsType(source, R.id.tx_select_base, "field 'txSelectBase'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_select_base, "field 'llSelectBase' and method 'onViewClicked'");
      target.llSelectBase = (LinearLayout) finder.castView(view, R.id.ll_select_base, "field 'llSelectBase'");
      llSelectBaseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.et1 = finder.findRequiredViewAsType(source, R.id.et_1, "field 'et1'", EditText.class);
      target.et2 = finder.findRequiredViewAsType(source, R.id.et_2, "field 'et2'", EditText.class);
      target.et3 = finder.findRequiredViewAsType(source, R.id.et_3, "field 'et3'", EditText.class);
      target.et4 = finder.findRequiredViewAsType(source, R.id.et_4, "field 'et4'", EditText.class);
      target.et5 = finder.findRequiredViewAsType(source, R.id.et_5, "field 'et5'", EditText.class);
      target.rlSelectType = finder.findRequiredViewAsType(source, R.id.rl_select_type, "field 'rlSelectType'", RelativeLayout.class);
      target.et7 = finder.findRequiredViewAsType(source, R.id.et_7, "field 'et7'", EditText.class);
      view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
      target.btOk = (Button) finder.castView(view, R.id.bt_ok, "field 'btOk'");
      btOkView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvCamareType = finder.findRequiredViewAsType(source, R.id.tv_camare_type, "field 'tvCamareType'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call to unbind fails here instead of running into the null references cleared
      // below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.txSelectArea = null;
      target.llSelectArea = null;
      target.txSelectBase = null;
      target.llSelectBase = null;
      target.et1 = null;
      target.et2 = null;
      target.et3 = null;
      target.et4 = null;
      target.et5 = null;
      target.rlSelectType = null;
      target.et7 = null;
      target.btOk = null;
      target.tvCamareType = null;

      // The listeners are removed through the unbinder's own references because the target's
      // fields were already set to null above.
      leftView.setOnClickListener(null);
      leftView = null;
      llSelectAreaView.setOnClickListener(null);
      llSelectAreaView = null;
      llSelectBaseView.setOnClickListener(null);
      llSelectBaseView = null;
      btOkView.setOnClickListener(null);
      btOkView = null;

      // Setting target to null last marks this binding as released for the check at the top.
      this.target = null;
    }
  }
}
