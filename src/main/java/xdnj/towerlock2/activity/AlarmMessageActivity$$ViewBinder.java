/*
 * Binds the alarm message screen's five views to the activity's fields and clears them again. bind
 * looks up each view by id in the source and stores it on the target, and the returned unbinder
 * later sets those fields to null and can be used only once.
 */
package xdnj.towerlock2.activity;

import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class AlarmMessageActivity$$ViewBinder<T extends xdnj.towerlock2.activity.AlarmMessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends xdnj.towerlock2.activity.AlarmMessageActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws, naming the quoted field, if the id is absent or the view has another
      // type, so the layout must contain all five views.
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.messageAlarmList = finder.findRequiredViewAsType(source, R.id.message_alarm_list, "field 'messageAlarmList'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call to unbind stops here, because the first call already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.messageAlarmList = null;

      this.target = null;
    }
  }
}
