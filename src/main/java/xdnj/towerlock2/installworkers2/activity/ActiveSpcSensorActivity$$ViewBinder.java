/*
 * Binds the activity's views from a layout source and wires its two clickable views to one
 * handler. bind hands the target, finder and source to InnerUnbinder. Its constructor looks up
 * each id, casts the view and stores it in the matching activity field. left and bt_ok also get
 * debounced listeners that call onViewClicked. unbind nulls those fields, drops both listeners and
 * clears the target, so it can run only once per bind.
 */
package xdnj.towerlock2.installworkers2.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class ActiveSpcSensorActivity$$ViewBinder<T extends ActiveSpcSensorActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ActiveSpcSensorActivity> implements Unbinder {
    protected T target;

    /**
     * Kept, like btOkView, only so unbind can remove the click listener from the same view it was
     * set on.
     */
    private View leftView;

    private View btOkView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description names both the field and the method, so a failed lookup's message tells
      // which binding needed this id.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.<ImageButton>castView(view, R.id.left, "field 'left'");
      leftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
      target.btOk = finder.<Button>castView(view, R.id.bt_ok, "field 'btOk'");
      btOkView = view;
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
      // A second unbind call ends up here because the first one set target to null as its last
      // step.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.rv = null;
      target.btOk = null;

      leftView.setOnClickListener(null);
      leftView = null;
      btOkView.setOnClickListener(null);
      btOkView = null;

      this.target = null;
    }
  }
}
