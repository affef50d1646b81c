/*
 * Connects AddEnergyActivity's nine view fields to the views in a layout, and later disconnects
 * them. bind hands the target and lookup source to InnerUnbinder, whose constructor looks up each
 * view by resource id and stores it in the matching field. InnerUnbinder keeps the target so that
 * unbind can set the same nine fields back to null, after which it refuses further calls.
 */
package xdnj.towerlock2.activity.energyconservation;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class AddEnergyActivity$$ViewBinder<T extends AddEnergyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Binding happens inside the InnerUnbinder constructor, so the returned object is the only
    // handle for releasing these views.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddEnergyActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; it acts as the marker for whether the
     * bindings are still live.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      // Each lookup is required: a view missing from the source, or of a different class, fails
      // binding. The quoted text names the field in that error.
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.re_areachange = finder.findRequiredViewAsType(source, R.id.re_areachange, "field 're_areachange'", RelativeLayout.class);
      target.text_area = finder.findRequiredViewAsType(source, R.id.text_area, "field 'text_area'", TextView.class);
      target.re_basechange = finder.findRequiredViewAsType(source, R.id.re_basechange, "field 're_basechange'", RelativeLayout.class);
      target.energy_id = finder.findRequiredViewAsType(source, R.id.energy_id, "field 'energy_id'", TextView.class);
      target.text_basename = finder.findRequiredViewAsType(source, R.id.text_basename, "field 'text_basename'", TextView.class);
      target.bnt_addenergy_ok = finder.findRequiredViewAsType(source, R.id.bnt_addenergy_ok, "field 'bnt_addenergy_ok'", Button.class);
      target.energy_gg = finder.findRequiredViewAsType(source, R.id.energy_gg, "field 'energy_gg'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind is rejected rather than ignored, because the first call already cleared
      // target.
      if(target == null) throw new IllegalStateException("Bindings already cleared.");
      target.left = null;
      target.center = null;
      target.re_areachange = null;
      target.text_area = null;
      target.re_basechange = null;
      target.energy_id = null;
      target.text_basename = null;
      target.bnt_addenergy_ok = null;
      target.energy_gg = null;
      // Dropping the reference lets the activity be collected and arms the double-unbind check
      // above.
      this.target = null;
    }
  }
}
