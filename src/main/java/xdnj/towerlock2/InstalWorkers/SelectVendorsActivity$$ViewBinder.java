/*
 * Connects SelectVendorsActivity's annotated fields to the matching views in its layout. Both the
 * left button and bt_ok route to the single onViewClicked(View), which tells them apart by id.
 * bind builds an InnerUnbinder that does the lookups. unbind nulls the fields, detaches both
 * listeners and may run only once.
 */
package xdnj.towerlock2.InstalWorkers;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class SelectVendorsActivity$$ViewBinder<T extends SelectVendorsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectVendorsActivity> implements Unbinder {
    protected T target;

    /**
     * Left view, kept so unbind can remove its listener.
     */
    private View view2131820650;

    /**
     * OK button view, kept for the same reason as the left view.
     */
    private View view2131820848;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;
      View view;
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      view2131820650 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Passes the tapped view along, because the shared handler switches on its id.
          target.onViewClicked(p0);
        }
      });
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.lvVendors = finder.findRequiredViewAsType(source, R.id.lv_vendors, "field 'lvVendors'", ListView.class);
      // Reuses the local variable for the second view that takes a click handler.
      view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
      target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
      view2131820848 = view;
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
      // A repeated unbind throws instead of running a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.lvVendors = null;
      target.btOk = null;

      // Both listeners are removed so neither view keeps a reference to the activity.
      view2131820650.setOnClickListener(null);
      view2131820650 = null;
      view2131820848.setOnClickListener(null);
      view2131820848 = null;

      this.target = null;
    }
  }
}
