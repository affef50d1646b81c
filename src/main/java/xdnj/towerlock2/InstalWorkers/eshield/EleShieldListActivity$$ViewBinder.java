/*
 * Binds the list screen's views to EleShieldListActivity fields and wires their clicks. bind hands
 * off to InnerUnbinder, whose constructor looks up each view from source, stores it on the target
 * and attaches listeners on left, right and rlSelectType that all forward to target.onViewClicked
 * with the clicked view. unbind reverses this once: it nulls the target fields, detaches the three
 * listeners and drops the target, so a second call throws.
 */
package xdnj.towerlock2.InstalWorkers.eshield;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class EleShieldListActivity$$ViewBinder<T extends EleShieldListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus the three clickable views for the whole binding lifetime; one instance
   * serves one bind/unbind pair.
   */
  protected static class InnerUnbinder<T extends EleShieldListActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.left so unbind can still detach the listener after the target's
     * fields have been nulled.
     */
    private View leftView;

    private View rightView;

    private View rlSelectTypeView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup fails with this description when the layout has no view of that id;
      // castView then converts the view to the field's declared type.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      leftView = view;
      // The debouncing listener suppresses rapid repeat clicks; the view is forwarded so the
      // activity can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
      target.right = finder.castView(view, R.id.right, "field 'right'");
      rightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_select_type, "field 'rlSelectType' and method 'onViewClicked'");
      target.rlSelectType = finder.castView(view, R.id.rl_select_type, "field 'rlSelectType'");
      rlSelectTypeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.flContent = finder.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so the repeated call is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.tvType = null;
      target.rlSelectType = null;
      target.flContent = null;

      // Listeners are cleared through the saved views because the target fields above are already
      // null.
      leftView.setOnClickListener(null);
      leftView = null;
      rightView.setOnClickListener(null);
      rightView = null;
      rlSelectTypeView.setOnClickListener(null);
      rlSelectTypeView = null;

      this.target = null;
    }
  }
}
