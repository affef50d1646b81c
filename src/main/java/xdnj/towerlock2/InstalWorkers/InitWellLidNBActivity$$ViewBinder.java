/*
 * Connects the views of InitWellLidNBActivity's layout to its fields and routes clicks on the left
 * and bt_ok views to onViewClicked. bind only creates an InnerUnbinder, whose constructor does
 * every lookup and keeps the two clickable views. unbind later clears those fields and listeners.
 * unbind works once: it sets target to null, so a second call throws.
 */
package xdnj.towerlock2.InstalWorkers;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class InitWellLidNBActivity$$ViewBinder<T extends InitWellLidNBActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned unbinder holds the target and the two clickable views until unbind is called,
    // so the caller must keep it to release them.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InitWellLidNBActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener from the left view; the field below does
     * the same for bt_ok.
     */
    private View view2131820650;

    private View view2131820848;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with this description string if the id is absent from source, so
      // every view listed here must exist in the layout.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      view2131820650 = view;
      // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches onViewClicked
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // findRequiredViewAsType also checks the view's class, so changing a widget type in the
      // layout without changing the field's type fails here at bind time.
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.ed1 = finder.findRequiredViewAsType(source, R.id.ed1, "field 'ed1'", EditText.class);
      target.ed2 = finder.findRequiredViewAsType(source, R.id.ed2, "field 'ed2'", EditText.class);
      target.ed3 = finder.findRequiredViewAsType(source, R.id.ed3, "field 'ed3'", EditText.class);
      target.ed4 = finder.findRequiredViewAsType(source, R.id.ed4, "field 'ed4'", EditText.class);
      target.ed5 = finder.findRequiredViewAsType(source, R.id.ed5, "field 'ed5'", EditText.class);
      target.ed6 = finder.findRequiredViewAsType(source, R.id.ed6, "field 'ed6'", EditText.class);
      target.ed7 = finder.findRequiredViewAsType(source, R.id.ed7, "field 'ed7'", EditText.class);
      target.ed8 = finder.findRequiredViewAsType(source, R.id.ed8, "field 'ed8'", EditText.class);
      view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
      target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
      view2131820848 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tv = finder.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
      target.rbBufang = finder.findRequiredViewAsType(source, R.id.rb_bufang, "field 'rbBufang'", RadioButton.class);
      target.rbChefang = finder.findRequiredViewAsType(source, R.id.rb_chefang, "field 'rbChefang'", RadioButton.class);
      target.rgBufang = finder.findRequiredViewAsType(source, R.id.rg_bufang, "field 'rgBufang'", RadioGroup.class);
      target.rbYes = finder.findRequiredViewAsType(source, R.id.rb_yes, "field 'rbYes'", RadioButton.class);
      target.rbNo = finder.findRequiredViewAsType(source, R.id.rb_no, "field 'rbNo'", RadioButton.class);
      target.rgInit = finder.findRequiredViewAsType(source, R.id.rg_init, "field 'rgInit'", RadioGroup.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, which exposes double release instead
      // of silently repeating it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      // Nulling every bound field drops the activity's references to the view hierarchy.
      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.ed1 = null;
      target.ed2 = null;
      target.ed3 = null;
      target.ed4 = null;
      target.ed5 = null;
      target.ed6 = null;
      target.ed7 = null;
      target.ed8 = null;
      target.btOk = null;
      target.tv = null;
      target.rbBufang = null;
      target.rbChefang = null;
      target.rgBufang = null;
      target.rbYes = null;
      target.rbNo = null;
      target.rgInit = null;

      // The anonymous click listeners capture target, so they are removed from the stored views as
      // well as the fields being cleared.
      view2131820650.setOnClickListener(null);
      view2131820650 = null;
      view2131820848.setOnClickListener(null);
      view2131820848 = null;

      // Clearing target last marks the unbinder as used; the check above relies on it.
      this.target = null;
    }
  }
}
