/*
 * Connects PreWorkUploadActivity's fields to the views in its layout and sends clicks to its
 * handler. bind creates an InnerUnbinder. Its constructor looks up each view by id in source and
 * casts it into the matching target field. It also sets a debouncing click listener on the left,
 * bt_return and bt_continue views, and each of these listeners calls target.onViewClicked with the
 * clicked view. The three clickable views are kept in private fields so that unbind can detach
 * their listeners. unbind then nulls every bound field and the target, so calling it a second time
 * throws.
 */
package xdnj.towerlock2.InstalWorkers;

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

public class PreWorkUploadActivity$$ViewBinder<T extends xdnj.towerlock2.InstalWorkers.PreWorkUploadActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends xdnj.towerlock2.InstalWorkers.PreWorkUploadActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener from the left view. The next two fields do
     * the same for bt_return and bt_continue.
     */
    private View view2131820650;

    private View view2131820981;

    private View view2131820982;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws an exception naming this field and method when the layout lacks
      // the id, so a layout mismatch shows up at bind time rather than as a null field later.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      view2131820650 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.recyclerImage = finder.findRequiredViewAsType(source, R.id.recycler_image2, "field 'recyclerImage'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.bt_return, "field 'btReturn' and method 'onViewClicked'");
      target.btReturn = finder.castView(view, R.id.bt_return, "field 'btReturn'");
      view2131820981 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.bt_continue, "field 'btContinue' and method 'onViewClicked'");
      target.btContinue = finder.castView(view, R.id.bt_continue, "field 'btContinue'");
      view2131820982 = view;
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
      // A null target means unbind already ran; this guard stops a second call from dereferencing
      // the cleared view fields below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.recyclerImage = null;
      target.btReturn = null;
      target.btContinue = null;

      view2131820650.setOnClickListener(null);
      view2131820650 = null;
      view2131820981.setOnClickListener(null);
      view2131820981 = null;
      view2131820982.setOnClickListener(null);
      view2131820982 = null;
      this.target = null;
    }
  }
}
