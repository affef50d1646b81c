/*
 * Binds the views of a BindSacActivity into its fields and sends clicks on four of those views to
 * its onViewClicked. It can also undo these bindings. bind hands back an InnerUnbinder, and that
 * constructor does every lookup against the given source through the Finder. The unbinder keeps
 * its own references to the four clickable views, so unbind can remove their listeners after the
 * target's fields are cleared. The first unbind nulls the target, so a second call throws.
 */
package xdnj.towerlock2.InstalWorkers.sac;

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

public class BindSacActivity$$ViewBinder<T extends BindSacActivity> implements ViewBinder<T> {
  /**
   * All lookups run at once in the InnerUnbinder constructor, so a lookup failure comes out of
   * this call rather than later.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BindSacActivity> implements Unbinder {
    /**
     * This is non-null from construction until unbind, and null then marks the bindings as
     * cleared.
     */
    protected T target;

    /**
     * This and the three View fields below are kept apart from the target's fields, so unbind can
     * still reach the clickable views after those fields are nulled.
     */
    private View leftView;

    private View llSelectAreaView;

    private View llSelectBaseView;

    private View bntAddenergyOkView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // One lookup feeds both the field and the listener, and the description names both so a
      // lookup error says what needed the view.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      leftView = view;
      // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
      // tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views with no click handler are fetched and type-checked in one call and need no local
      // reference.
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.txDeviceId = finder.findRequiredViewAsType(source, R.id.tx_device_id, "field 'txDeviceId'", TextView.class);
      target.txDo = finder.findRequiredViewAsType(source, R.id.tx_do, "field 'txDo'", TextView.class);
      target.txArea = finder.findRequiredViewAsType(source, R.id.tx_area, "field 'txArea'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_select_area, "field 'llSelectArea' and method 'onViewClicked'");
      target.llSelectArea = finder.castView(view, R.id.ll_select_area, "field 'llSelectArea'");
      llSelectAreaView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.txBase = finder.findRequiredViewAsType(source, R.id.tx_base, "field 'txBase'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_select_base, "field 'llSelectBase' and method 'onViewClicked'");
      target.llSelectBase = finder.castView(view, R.id.ll_select_base, "field 'llSelectBase'");
      llSelectBaseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.bnt_addenergy_ok, "field 'bntAddenergyOk' and method 'onViewClicked'");
      target.bntAddenergyOk = finder.castView(view, R.id.bnt_addenergy_ok, "field 'bntAddenergyOk'");
      bntAddenergyOkView = view;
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
      // The target serves as the cleared flag, so a second unbind fails here before it touches
      // views that are already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every bound field stops the activity from holding views after the bindings are
      // gone.
      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.txDeviceId = null;
      target.txDo = null;
      target.txArea = null;
      target.llSelectArea = null;
      target.txBase = null;
      target.llSelectBase = null;
      target.bntAddenergyOk = null;

      // Listeners are removed through the saved views because the target's fields were nulled
      // above.
      leftView.setOnClickListener(null);
      leftView = null;
      llSelectAreaView.setOnClickListener(null);
      llSelectAreaView = null;
      llSelectBaseView.setOnClickListener(null);
      llSelectBaseView = null;
      bntAddenergyOkView.setOnClickListener(null);
      bntAddenergyOkView = null;

      this.target = null;
    }
  }
}
