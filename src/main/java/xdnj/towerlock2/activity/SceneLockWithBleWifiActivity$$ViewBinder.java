/*
 * Binds the nine annotated views of SceneLockWithBleWifiActivity to its fields and later clears
 * them again. bind only creates an InnerUnbinder, and that constructor does every lookup at once:
 * it finds each view by id in source and casts it to the field's type. unbind nulls the same nine
 * fields and then drops its target reference, so a binding can be undone only once.
 */
package xdnj.towerlock2.activity;

import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class SceneLockWithBleWifiActivity$$ViewBinder<T extends xdnj.towerlock2.activity.SceneLockWithBleWifiActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between bind and unbind. A null target is what marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends xdnj.towerlock2.activity.SceneLockWithBleWifiActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required. A missing id, or a view of another class, makes
      // findRequiredViewAsType fail, and the quoted text names the field in the error message.
      target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ExpandableListView.class);
      target.expandableLinearlayout = finder.findRequiredViewAsType(source, R.id.expandable_linearlayout, "field 'expandableLinearlayout'", LinearLayout.class);
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.relativeAll = finder.findRequiredViewAsType(source, R.id.relative_all, "field 'relativeAll'", RelativeLayout.class);
      target.changeMachineRoom = finder.findRequiredViewAsType(source, R.id.change_machine_room, "field 'changeMachineRoom'", Button.class);
      target.framelayout = finder.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.listview = null;
      target.expandableLinearlayout = null;
      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.relativeAll = null;
      target.changeMachineRoom = null;
      target.framelayout = null;

      this.target = null;
    }
  }
}
