/*
 * Binds the six annotated views of the meter management screen onto the activity's fields and
 * later clears them. bind passes the target, finder and source to a new InnerUnbinder, whose
 * constructor does every lookup at once. The returned Unbinder is what later releases those
 * references, and unbind may run only once per binding.
 */
package xdnj.towerlock2.activity;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class MeterManagementNewActivity$$ViewBinder<T extends MeterManagementNewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MeterManagementNewActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: findRequiredViewAsType resolves the id within source and casts
      // the view to the given class, using the quoted field name to describe any failure.
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.meterId = finder.findRequiredViewAsType(source, R.id.meter_id, "field 'meterId'", EditText.class);
      target.searchMeter = finder.findRequiredViewAsType(source, R.id.search_meter, "field 'searchMeter'", ImageView.class);
      target.rlSelectMode = finder.findRequiredViewAsType(source, R.id.rl_select_mode, "field 'rlSelectMode'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means this binding was already released, so a second unbind throws instead
      // of silently passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.meterId = null;
      target.searchMeter = null;
      target.rlSelectMode = null;

      this.target = null;
    }
  }
}
