/*
 * Connects MachineRoomManagementActivity's four title-bar fields to views through ButterKnife:
 * bind hands the finder and source to InnerUnbinder, whose constructor fills the fields, and
 * unbind later clears them again.
 */
package xdnj.towerlock2.activity;

import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class MachineRoomManagementActivity$$ViewBinder<T extends xdnj.towerlock2.activity.MachineRoomManagementActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends xdnj.towerlock2.activity.MachineRoomManagementActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup finds a view by id in source and casts it to the given type; the quoted field
     * name is what ButterKnife puts in its error when a required view is absent.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target serves as the already-unbound flag, so a second unbind throws instead of
      // clearing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;

      this.target = null;
    }
  }
}
