/*
 * Connects an InputNumberActivity to its layout. bind creates an InnerUnbinder whose constructor
 * looks up each required view by id, stores it in the activity's fields, and sends clicks on the
 * left and bt_ok views to onViewClicked. unbind reverses this by nulling the fields and detaching
 * both click listeners. It can run only once per binding.
 */
package xdnj.towerlock2.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class InputNumberActivity$$ViewBinder<T extends xdnj.towerlock2.activity.InputNumberActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the two clickable views so that unbind can later clear their listeners.
   */
  protected static class InnerUnbinder<T extends xdnj.towerlock2.activity.InputNumberActivity> implements Unbinder {
    protected T target;

    /**
     * This is the left view, kept only so unbind can remove its click listener.
     */
    private View view2131820650;

    /**
     * This is the bt_ok view, kept for the same reason as the left view.
     */
    private View view2131820848;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      view2131820650 = view;
      // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
      // onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
      target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
      view2131820848 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
      target.textInput = finder.findRequiredViewAsType(source, R.id.text_input, "field 'textInput'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here because the first unbind sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.btOk = null;
      target.etCode = null;
      target.textInput = null;

      // Removing the anonymous listeners drops their captured references to target, so the views
      // no longer reach the activity.
      view2131820650.setOnClickListener(null);
      view2131820650 = null;
      view2131820848.setOnClickListener(null);
      view2131820848 = null;

      this.target = null;
    }
  }
}
