/*
 * Binds RefuseWorkOrderActivity's fields to views found in the given source, and routes clicks on
 * the back button and the confirm button to the activity's onViewClicked. The constructor does
 * every lookup and listener setup, so bind only has to create InnerUnbinder. A missing id makes
 * the Finder fail, with the quoted field and method names in its message. unbind reverses both
 * steps: it nulls every field and removes the two click listeners. It may be called only once.
 */
package xdnj.towerlock2.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class RefuseWorkOrderActivity$$ViewBinder<T extends RefuseWorkOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RefuseWorkOrderActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the left view so unbind can remove the click listener set on it.
     */
    private View view2131820650;

    /**
     * Keeps the confirm-button view for the same listener removal.
     */
    private View view2131820848;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Found as a plain View first, because the same view serves both the field cast below and
      // the click listener.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = (ImageButton) finder.castView(view, R.id.left, "field 'left'");
      view2131820650 = view;
      // The debouncing listener drops a repeat click that arrives before its reset runs. Otherwise
      // it calls doClick, which passes the clicked view to onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.rb1 = finder.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
      target.rb2 = finder.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
      target.rb3 = finder.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
      target.rb4 = finder.findRequiredViewAsType(source, R.id.rb_4, "field 'rb4'", RadioButton.class);
      target.llEditText = finder.findRequiredViewAsType(source, R.id.ll_edit_text, "field 'llEditText'", LinearLayout.class);
      // Same pattern as left: cast for the field, keep the view, forward its clicks.
      view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
      target.btOk = (Button) finder.castView(view, R.id.bt_ok, "field 'btOk'");
      view2131820848 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rgReson = finder.findRequiredViewAsType(source, R.id.rg_reson, "field 'rgReson'", RadioGroup.class);
      target.etOther = finder.findRequiredViewAsType(source, R.id.et_other, "field 'etOther'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A cleared target means unbind has already run, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.rb1 = null;
      target.rb2 = null;
      target.rb3 = null;
      target.rb4 = null;
      target.llEditText = null;
      target.btOk = null;
      target.rgReson = null;
      target.etOther = null;

      // Both listeners capture the activity, so they are removed from the views before the kept
      // references are cleared.
      view2131820650.setOnClickListener(null);
      view2131820650 = null;
      view2131820848.setOnClickListener(null);
      view2131820848 = null;

      this.target = null;
    }
  }
}
