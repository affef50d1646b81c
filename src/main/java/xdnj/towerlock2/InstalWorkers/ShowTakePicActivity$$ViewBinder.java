/*
 * Connects ShowTakePicActivity's annotated fields, including its RecyclerView, to views in the
 * layout and sends left-button taps to onViewClicked(). bind creates an InnerUnbinder that
 * performs the lookups and attaches the listener. unbind clears everything once.
 */
package xdnj.towerlock2.InstalWorkers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class ShowTakePicActivity$$ViewBinder<T extends ShowTakePicActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShowTakePicActivity> implements Unbinder {
    protected T target;

    /**
     * Left view, held so its click listener can be detached in unbind.
     */
    private View view2131820650;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;
      View view;
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      view2131820650 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The debouncing wrapper lets a fast double tap trigger finish only once.
          target.onViewClicked();
        }
      });
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      // A required lookup that also checks the view is a RecyclerView.
      target.idDerecyclerview1 = finder.findRequiredViewAsType(source, R.id.id_derecyclerview1, "field 'idDerecyclerview1'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.idDerecyclerview1 = null;

      // Detaching the listener releases the activity reference it holds.
      view2131820650.setOnClickListener(null);
      view2131820650 = null;

      this.target = null;
    }
  }
}
