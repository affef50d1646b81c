/*
 * Connects the activity's view fields to the views of its layout and routes taps on the left and
 * right buttons to the activity's onViewClicked, which tells them apart by view id. The returned
 * unbinder keeps the target and the two clickable views so that unbind can null every bound field
 * and detach both click listeners; it can run only once.
 */
package xdnj.towerlock2.InstalWorkers.sac;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class BeControlledListActivity$$ViewBinder<T extends BeControlledListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BeControlledListActivity> implements Unbinder {
    protected T target;

    /**
     * The two clickable views are kept here because unbind must still remove their listeners after
     * the target's fields have been nulled.
     */
    private View view2131820650;

    private View view2131820651;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is absent from the inflated layout, so every view bound
      // here must exist in that layout.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = (ImageButton) finder.castView(view, R.id.left, "field 'left'");
      view2131820650 = view;
      // DebouncingOnClickListener ignores further clicks on debounced views until the current one
      // has been handled, so a quick double tap runs onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
      target.right = (ImageButton) finder.castView(view, R.id.right, "field 'right'");
      view2131820651 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.txSacId = finder.findRequiredViewAsType(source, R.id.tx_sac_id, "field 'txSacId'", TextView.class);
      target.txDo = finder.findRequiredViewAsType(source, R.id.tx_do, "field 'txDo'", TextView.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call finds target null and throws here before touching any field.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.txSacId = null;
      target.txDo = null;
      target.rv = null;

      view2131820650.setOnClickListener(null);
      view2131820650 = null;
      view2131820651.setOnClickListener(null);
      view2131820651 = null;

      this.target = null;
    }
  }
}
