/*
 * Connects the sixteen annotated view fields of a BindKeyActivity to views found in a layout
 * source, and later detaches them. bind hands the work to InnerUnbinder, whose constructor looks
 * up every field and whose unbind clears them. Each binding can be unbound once, since the held
 * target is dropped afterwards.
 */
package xdnj.towerlock2.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class BindKeyActivity$$ViewBinder<T extends BindKeyActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens eagerly inside the InnerUnbinder constructor, so the returned Unbinder
    // already holds a fully populated target.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BindKeyActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup uses Butter Knife's required-view search, which fails with an error naming the
      // quoted field when the id is absent from source or the view has another type, so binding
      // stops at that field. Field and id names differ in some rows, such as list to lvBleDevice,
      // so a layout change must keep these ids.
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.names = finder.findRequiredViewAsType(source, R.id.name, "field 'names'", TextView.class);
      target.ll15 = finder.findRequiredViewAsType(source, R.id.ll_15, "field 'll15'", LinearLayout.class);
      target.accountS = finder.findRequiredViewAsType(source, R.id.account, "field 'accountS'", TextView.class);
      target.ll18 = finder.findRequiredViewAsType(source, R.id.ll_18, "field 'll18'", LinearLayout.class);
      target.key = finder.findRequiredViewAsType(source, R.id.key, "field 'key'", TextView.class);
      target.ll17 = finder.findRequiredViewAsType(source, R.id.ll_17, "field 'll17'", LinearLayout.class);
      target.rl8 = finder.findRequiredViewAsType(source, R.id.rl_8, "field 'rl8'", RelativeLayout.class);
      target.rl22 = finder.findRequiredViewAsType(source, R.id.rl_22, "field 'rl22'", RelativeLayout.class);
      target.lvBleDevice = finder.findRequiredViewAsType(source, R.id.list, "field 'lvBleDevice'", ListView.class);
      target.editMess = finder.findRequiredViewAsType(source, R.id.edit_mess, "field 'editMess'", EditText.class);
      target.btnOk = finder.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
      target.checkother = finder.findRequiredViewAsType(source, R.id.checkother, "field 'checkother'", Button.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind on the same Unbinder ends here, because the last step below sets target to
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling each field drops the activity's references to the bound views.
      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.names = null;
      target.ll15 = null;
      target.accountS = null;
      target.ll18 = null;
      target.key = null;
      target.ll17 = null;
      target.rl8 = null;
      target.rl22 = null;
      target.lvBleDevice = null;
      target.editMess = null;
      target.btnOk = null;
      target.checkother = null;

      // Cleared last, so the guard above trips on any later call.
      this.target = null;
    }
  }
}
