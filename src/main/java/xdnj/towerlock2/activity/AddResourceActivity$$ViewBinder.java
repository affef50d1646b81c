/*
 * Fills the activity's ten view fields with views looked up by id through ButterKnife's Finder,
 * and clears them again on unbind. bind hands all the work to an InnerUnbinder: its constructor
 * does every lookup at once and keeps the target, so unbind can null those same fields. A second
 * unbind throws.
 */
package xdnj.towerlock2.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class AddResourceActivity$$ViewBinder<T extends AddResourceActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens inside the constructor, so the returned Unbinder is the only handle for
    // releasing these views later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddResourceActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is absent or the view has another class; the
      // quoted text names the field in that error.
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.txBaseName = finder.findRequiredViewAsType(source, R.id.base_name, "field 'txBaseName'", TextView.class);
      target.edtDeviceName = finder.findRequiredViewAsType(source, R.id.edt_device_name, "field 'edtDeviceName'", EditText.class);
      target.edtDeviceNum = finder.findRequiredViewAsType(source, R.id.edt_device_num, "field 'edtDeviceNum'", EditText.class);
      target.txDeviceStatus = finder.findRequiredViewAsType(source, R.id.tx_device_status, "field 'txDeviceStatus'", TextView.class);
      target.btOk = finder.findRequiredViewAsType(source, R.id.bt_ok, "field 'btOk'", Button.class);
      target.recyclerImage = finder.findRequiredViewAsType(source, R.id.recycler_image2, "field 'recyclerImage'", RecyclerView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // The target is cleared at the end of unbind, so a repeated call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.txBaseName = null;
      target.edtDeviceName = null;
      target.edtDeviceNum = null;
      target.txDeviceStatus = null;
      target.btOk = null;
      target.recyclerImage = null;

      this.target = null;
    }
  }
}
