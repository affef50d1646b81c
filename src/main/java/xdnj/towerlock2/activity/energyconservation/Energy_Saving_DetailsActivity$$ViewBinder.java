/*
 * Wires the details screen's view fields to their layout views and releases them again. bind()
 * creates an InnerUnbinder whose constructor performs every lookup at once through the Finder and
 * writes each view straight into the target activity's package-visible fields, so the layout must
 * already be in place when binding runs. The unbinder keeps the target until unbind() nulls every
 * field it set. A second unbind() throws instead of silently doing nothing.
 */
package xdnj.towerlock2.activity.energyconservation;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

/**
 * Generic over the activity type so subclasses of the details activity can reuse the same
 * bindings; it holds no state of its own and returns a fresh unbinder on each call.
 */
public class Energy_Saving_DetailsActivity$$ViewBinder<T extends Energy_Saving_DetailsActivity> implements ViewBinder<T> {
  /**
   * source is the object the Finder searches for views, which is the activity itself when it binds
   * itself; the returned Unbinder is the only handle for clearing these bindings later.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Carries the target between binding and unbinding; a non-null target means the bindings are
   * live.
   */
  protected static class InnerUnbinder<T extends Energy_Saving_DetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup is a required one: the Finder resolves the id inside source and casts it to the
     * given class, and by ButterKnife's contract it fails with an exception naming the quoted
     * field if the view is absent or of another type.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The header's back button and title come first; the activity finishes itself when the back
      // button is clicked.
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.gridLoadEquipment = finder.findRequiredViewAsType(source, R.id.grid_load_equipment, "field 'gridLoadEquipment'", FrameLayout.class);
      // The eight slot containers, numbered like a device's port; the activity attaches its click
      // listener to each one and reveals them by channel count.
      target.bnt_enery_1 = finder.findRequiredViewAsType(source, R.id.bnt_enery_1, "field 'bnt_enery_1'", RelativeLayout.class);
      target.bnt_enery_2 = finder.findRequiredViewAsType(source, R.id.bnt_enery_2, "field 'bnt_enery_2'", RelativeLayout.class);
      target.bnt_enery_3 = finder.findRequiredViewAsType(source, R.id.bnt_enery_3, "field 'bnt_enery_3'", RelativeLayout.class);
      target.bnt_enery_4 = finder.findRequiredViewAsType(source, R.id.bnt_enery_4, "field 'bnt_enery_4'", RelativeLayout.class);
      target.bnt_enery_5 = finder.findRequiredViewAsType(source, R.id.bnt_enery_5, "field 'bnt_enery_5'", RelativeLayout.class);
      target.bnt_enery_6 = finder.findRequiredViewAsType(source, R.id.bnt_enery_6, "field 'bnt_enery_6'", RelativeLayout.class);
      target.bnt_enery_7 = finder.findRequiredViewAsType(source, R.id.bnt_enery_7, "field 'bnt_enery_7'", RelativeLayout.class);
      target.bnt_enery_8 = finder.findRequiredViewAsType(source, R.id.bnt_enery_8, "field 'bnt_enery_8'", RelativeLayout.class);
      // Device-name text for each slot, filled from the load list and blanked after a delete.
      target.tv_enery_1 = finder.findRequiredViewAsType(source, R.id.tv_enery_1, "field 'tv_enery_1'", TextView.class);
      target.tv_enery_2 = finder.findRequiredViewAsType(source, R.id.tv_enery_2, "field 'tv_enery_2'", TextView.class);
      target.tv_enery_3 = finder.findRequiredViewAsType(source, R.id.tv_enery_3, "field 'tv_enery_3'", TextView.class);
      target.tv_enery_4 = finder.findRequiredViewAsType(source, R.id.tv_enery_4, "field 'tv_enery_4'", TextView.class);
      target.tv_enery_5 = finder.findRequiredViewAsType(source, R.id.tv_enery_5, "field 'tv_enery_5'", TextView.class);
      target.tv_enery_6 = finder.findRequiredViewAsType(source, R.id.tv_enery_6, "field 'tv_enery_6'", TextView.class);
      target.tv_enery_7 = finder.findRequiredViewAsType(source, R.id.tv_enery_7, "field 'tv_enery_7'", TextView.class);
      target.tv_enery_8 = finder.findRequiredViewAsType(source, R.id.tv_enery_8, "field 'tv_enery_8'", TextView.class);
      target.energy_text_id = finder.findRequiredViewAsType(source, R.id.energy_text_id, "field 'energy_text_id'", TextView.class);
      target.energy_text_Respectiveregion = finder.findRequiredViewAsType(source, R.id.energy_text_Respectiveregion, "field 'energy_text_Respectiveregion'", TextView.class);
      target.energy_text_Nameplace = finder.findRequiredViewAsType(source, R.id.energy_text_Nameplace, "field 'energy_text_Nameplace'", TextView.class);
      target.energy_text_baseno = finder.findRequiredViewAsType(source, R.id.energy_text_baseno, "field 'energy_text_baseno'", TextView.class);
      target.energy_text_eleid = finder.findRequiredViewAsType(source, R.id.energy_text_eleid, "field 'energy_text_eleid'", TextView.class);
      // Slot pictures, switched to a device-type image or reset to the empty-slot drawable.
      target.bnt_enery_1_img = finder.findRequiredViewAsType(source, R.id.bnt_enery_1_img, "field 'bnt_enery_1_img'", ImageView.class);
      target.bnt_enery_2_img = finder.findRequiredViewAsType(source, R.id.bnt_enery_2_img, "field 'bnt_enery_2_img'", ImageView.class);
      target.bnt_enery_3_img = finder.findRequiredViewAsType(source, R.id.bnt_enery_3_img, "field 'bnt_enery_3_img'", ImageView.class);
      target.bnt_enery_4_img = finder.findRequiredViewAsType(source, R.id.bnt_enery_4_img, "field 'bnt_enery_4_img'", ImageView.class);
      target.bnt_enery_5_img = finder.findRequiredViewAsType(source, R.id.bnt_enery_5_img, "field 'bnt_enery_5_img'", ImageView.class);
      target.bnt_enery_6_img = finder.findRequiredViewAsType(source, R.id.bnt_enery_6_img, "field 'bnt_enery_6_img'", ImageView.class);
      target.bnt_enery_7_img = finder.findRequiredViewAsType(source, R.id.bnt_enery_7_img, "field 'bnt_enery_7_img'", ImageView.class);
      target.bnt_enery_8_img = finder.findRequiredViewAsType(source, R.id.bnt_enery_8_img, "field 'bnt_enery_8_img'", ImageView.class);
      // The type-label views are looked up from slot 8 down to slot 1; the order has no effect
      // because each lookup is independent.
      target.tv_enery_8_show = finder.findRequiredViewAsType(source, R.id.tv_enery_8_show, "field 'tv_enery_8_show'", TextView.class);
      target.tv_enery_7_show = finder.findRequiredViewAsType(source, R.id.tv_enery_7_show, "field 'tv_enery_7_show'", TextView.class);
      target.tv_enery_6_show = finder.findRequiredViewAsType(source, R.id.tv_enery_6_show, "field 'tv_enery_6_show'", TextView.class);
      target.tv_enery_5_show = finder.findRequiredViewAsType(source, R.id.tv_enery_5_show, "field 'tv_enery_5_show'", TextView.class);
      target.tv_enery_4_show = finder.findRequiredViewAsType(source, R.id.tv_enery_4_show, "field 'tv_enery_4_show'", TextView.class);
      target.tv_enery_3_show = finder.findRequiredViewAsType(source, R.id.tv_enery_3_show, "field 'tv_enery_3_show'", TextView.class);
      target.tv_enery_2_show = finder.findRequiredViewAsType(source, R.id.tv_enery_2_show, "field 'tv_enery_2_show'", TextView.class);
      target.tv_enery_1_show = finder.findRequiredViewAsType(source, R.id.tv_enery_1_show, "field 'tv_enery_1_show'", TextView.class);
      target.energy_text1 = finder.findRequiredViewAsType(source, R.id.energy_text1, "field 'energy_text1'", TextView.class);
      target.energy_text_Communication = finder.findRequiredViewAsType(source, R.id.energy_text_Communication, "field 'energy_text_Communication'", TextView.class);
      target.energy_text_Modeltype = finder.findRequiredViewAsType(source, R.id.energy_text_Modeltype, "field 'energy_text_Modeltype'", TextView.class);
    }

    /**
     * Reverses the constructor field for field so the activity stops holding views after teardown;
     * any binding added above must also be cleared here.
     */
    @Override public void unbind() {
      T target = this.target;
      // After the first call target is null, so a repeated call throws rather than clearing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.gridLoadEquipment = null;
      target.bnt_enery_1 = null;
      target.bnt_enery_2 = null;
      target.bnt_enery_3 = null;
      target.bnt_enery_4 = null;
      target.bnt_enery_5 = null;
      target.bnt_enery_6 = null;
      target.bnt_enery_7 = null;
      target.bnt_enery_8 = null;
      target.tv_enery_1 = null;
      target.tv_enery_2 = null;
      target.tv_enery_3 = null;
      target.tv_enery_4 = null;
      target.tv_enery_5 = null;
      target.tv_enery_6 = null;
      target.tv_enery_7 = null;
      target.tv_enery_8 = null;
      target.energy_text_id = null;
      target.energy_text_Respectiveregion = null;
      target.energy_text_Nameplace = null;
      target.energy_text_baseno = null;
      target.energy_text_eleid = null;
      target.bnt_enery_1_img = null;
      target.bnt_enery_2_img = null;
      target.bnt_enery_3_img = null;
      target.bnt_enery_4_img = null;
      target.bnt_enery_5_img = null;
      target.bnt_enery_6_img = null;
      target.bnt_enery_7_img = null;
      target.bnt_enery_8_img = null;
      target.tv_enery_8_show = null;
      target.tv_enery_7_show = null;
      target.tv_enery_6_show = null;
      target.tv_enery_5_show = null;
      target.tv_enery_4_show = null;
      target.tv_enery_3_show = null;
      target.tv_enery_2_show = null;
      target.tv_enery_1_show = null;
      target.energy_text1 = null;
      target.energy_text_Communication = null;
      target.energy_text_Modeltype = null;

      // Dropping the target last marks the bindings as cleared and lets the guard above catch any
      // later call.
      this.target = null;
    }
  }
}
