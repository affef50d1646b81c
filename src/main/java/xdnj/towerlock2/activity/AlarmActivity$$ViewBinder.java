/*
 * Binds the five view fields of an AlarmActivity by resource ID and clears them again. bind
 * returns an InnerUnbinder whose constructor looks up each view in source through the Finder,
 * casts it to the expected class and stores it on the target. unbind nulls those fields and drops
 * the target reference, so calling unbind a second time throws.
 */
package xdnj.towerlock2.activity;

import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class AlarmActivity$$ViewBinder<T extends AlarmActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between binding and unbinding; a null target means the bindings are already
   * cleared.
   */
  protected static class InnerUnbinder<T extends AlarmActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The string argument names the field for the Finder's error when the required view is
      // missing or has the wrong type.
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.alarmListView = finder.findRequiredViewAsType(source, R.id.alarm_list, "field 'alarmListView'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.alarmListView = null;

      this.target = null;
    }
  }
}
