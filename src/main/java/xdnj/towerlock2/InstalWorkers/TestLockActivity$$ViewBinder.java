/*
 * Connects the views of TestLockActivity's layout to the activity's fields and sends clicks on
 * five of them to the activity's single onViewClicked handler, following ButterKnife's ViewBinder
 * contract. bind does nothing but build an InnerUnbinder, and that constructor performs every
 * lookup and listener installation at once. The unbinder keeps the five clickable views so that
 * unbind can detach their listeners and then null both those references and the activity's fields.
 * A binding can be undone only once, because the second unbind finds the target already cleared
 * and throws.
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

import xdnj.towerlock2.FlexRadioGroup.FlexRadioGroup;
import xdnj.towerlock2.R;

/**
 * Creating the unbinder is what performs the binding, so every bound field of target is set before
 * this method returns.
 */
public class TestLockActivity$$ViewBinder<T extends TestLockActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * The five View fields exist only so unbind can reach the views that got listeners, without
   * going through the target's fields.
   */
  protected static class InnerUnbinder<T extends TestLockActivity> implements Unbinder {
    private View viewLeft;

    private View viewRight;

    private View viewSelectArea;

    private View viewSelectBase;

    private View viewBtOk;

    /**
     * Cleared at the end of unbind; a null value is how a later unbind call detects that the
     * bindings are already gone.
     */
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails if the id is missing from source, and the description string names
      // the field and method in that failure message; castView then checks that the view really is
      // an ImageButton.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = (ImageButton) finder.castView(view, R.id.left, "field 'left'");
      viewLeft = view;
      // doClick receives the clicked view, so onViewClicked can switch on its id; all five
      // listeners forward to the same handler.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // center, txSelectArea, txSelectBase, fblFilterPrice and txLockId get no listener, so no
      // View reference is kept for them.
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
      target.right = (ImageButton) finder.castView(view, R.id.right, "field 'right'");
      viewRight = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.txSelectArea = finder.findRequiredViewAsType(source, R.id.tx_select_area, "field 'txSelectArea'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_select_area, "field 'llSelectArea' and method 'onViewClicked'");
      target.llSelectArea = (LinearLayout) finder.castView(view, R.id.ll_select_area, "field 'llSelectArea'");
      viewSelectArea = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.txSelectBase = finder.findRequiredViewAsType(source, R.id.tx_select_base, "field 'txSelectBase'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_select_base, "field 'llSelectBase' and method 'onViewClicked'");
      target.llSelectBase = (LinearLayout) finder.castView(view, R.id.ll_select_base, "field 'llSelectBase'");
      viewSelectBase = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.fblFilterPrice = finder.findRequiredViewAsType(source, R.id.fblFilterPrice1, "field 'fblFilterPrice'", FlexRadioGroup.class);
      target.txLockId = finder.findRequiredViewAsType(source, R.id.tx_lock_id, "field 'txLockId'", TextView.class);
      view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
      target.btOk = (Button) finder.castView(view, R.id.bt_ok, "field 'btOk'");
      viewBtOk = view;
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the target's fields first does not stop the listeners from being detached, because
      // the steps below use the View references kept by this unbinder.
      target.left = null;
      target.center = null;
      target.right = null;
      target.txSelectArea = null;
      target.llSelectArea = null;
      target.txSelectBase = null;
      target.llSelectBase = null;
      target.fblFilterPrice = null;
      target.txLockId = null;
      target.btOk = null;

      // Each anonymous listener holds the target, so clearing it means the view no longer keeps
      // the activity reachable.
      viewLeft.setOnClickListener(null);
      viewLeft = null;
      viewRight.setOnClickListener(null);
      viewRight = null;
      viewSelectArea.setOnClickListener(null);
      viewSelectArea = null;
      viewSelectBase.setOnClickListener(null);
      viewSelectBase = null;
      viewBtOk.setOnClickListener(null);
      viewBtOk = null;

      this.target = null;
    }
  }
}
