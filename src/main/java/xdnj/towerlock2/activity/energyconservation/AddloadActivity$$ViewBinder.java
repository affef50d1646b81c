/*
 * Connects AddloadActivity's view fields to the views of its layout and later clears them again.
 * bind hands off to InnerUnbinder, whose constructor looks up each id in the source and assigns
 * the cast view to the matching field. The returned Unbinder's unbind sets those same fields back
 * to null and drops its target, so it can run only once.
 */
package xdnj.towerlock2.activity.energyconservation;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class AddloadActivity$$ViewBinder<T extends AddloadActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddloadActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required: if an id is absent from source or the view is not of the given
     * class, the library raises an error naming the field from the quoted description, so the
     * layout must contain all ten views.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.text_equipment_xh = finder.findRequiredViewAsType(source, R.id.text_equipment_xh, "field 'text_equipment_xh'", TextView.class);
      target.text_equipment_type = finder.findRequiredViewAsType(source, R.id.text_equipment_type, "field 'text_equipment_type'", TextView.class);
      target.bnt_addload_ok = finder.findRequiredViewAsType(source, R.id.bnt_addload_ok, "field 'bnt_addload_ok'", Button.class);
      target.tv_portnumber = finder.findRequiredViewAsType(source, R.id.tv_portnumber, "field 'tv_portnumber'", TextView.class);
      // The field name differs from its id here; the description uses the field name, so an error
      // points at devicename rather than the id.
      target.devicename = finder.findRequiredViewAsType(source, R.id.ed_devicenameener, "field 'devicename'", EditText.class);
      target.tv_emdtuid = finder.findRequiredViewAsType(source, R.id.tv_emdtuid, "field 'tv_emdtuid'", TextView.class);
      target.ed_devicevoltage = finder.findRequiredViewAsType(source, R.id.ed_devicevoltage, "field 'ed_devicevoltage'", EditText.class);
      target.ed_devicepower = finder.findRequiredViewAsType(source, R.id.ed_devicepower, "field 'ed_devicepower'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.text_equipment_xh = null;
      target.text_equipment_type = null;
      target.bnt_addload_ok = null;
      target.tv_portnumber = null;
      target.devicename = null;
      target.tv_emdtuid = null;
      target.ed_devicevoltage = null;
      target.ed_devicepower = null;

      // Clearing target makes a second unbind call fail at the null check above instead of nulling
      // the fields again.
      this.target = null;
    }
  }
}
