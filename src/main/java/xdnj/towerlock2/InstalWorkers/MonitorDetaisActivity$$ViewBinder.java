/*
 * Connects the monitoring detail screen's views to the activity's fields and routes the back
 * button's clicks to the activity, then undoes that wiring on request. bind does no lookups
 * itself: the InnerUnbinder constructor resolves every view by id from the source, assigns it to
 * the target and attaches the click listener. The returned Unbinder keeps the target and the
 * clicked view, so unbind can null the fields and detach the listener. unbind works once; a second
 * call throws.
 */
package xdnj.towerlock2.InstalWorkers;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;
import xdnj.towerlock2.common.widgets.ListViewForScrollView;

public class MonitorDetaisActivity$$ViewBinder<T extends xdnj.towerlock2.InstalWorkers.MonitorDetaisActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens entirely in the constructor, so the returned object is the only handle for
    // clearing these fields later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends xdnj.towerlock2.InstalWorkers.MonitorDetaisActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the view that received the click listener, so unbind can remove the listener without
     * going through the target's fields.
     */
    private View view2131820650;

    protected InnerUnbinder(final T target, final Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup fails with this description if the layout lacks the id, so the layout
      // and the field list must stay in step.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      view2131820650 = view;
      // The debouncing listener stops rapid repeated taps from each reaching onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked();
        }
      });
      // Beyond finding the view, this checks it against the given class, so a layout widget of
      // another type fails at bind time and names the field.
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.tvDeviceId = finder.findRequiredViewAsType(source, R.id.tv_device_id, "field 'tvDeviceId'", TextView.class);
      target.tvDeviceNo = finder.findRequiredViewAsType(source, R.id.tv_device_no, "field 'tvDeviceNo'", TextView.class);
      target.tvBaseName = finder.findRequiredViewAsType(source, R.id.tv_base_name, "field 'tvBaseName'", TextView.class);
      target.tvBaseNo = finder.findRequiredViewAsType(source, R.id.tv_base_no, "field 'tvBaseNo'", TextView.class);
      target.tvLastHeartTime = finder.findRequiredViewAsType(source, R.id.tv_last_heart_time, "field 'tvLastHeartTime'", TextView.class);
      target.tvUserScene = finder.findRequiredViewAsType(source, R.id.tv_user_scene, "field 'tvUserScene'", TextView.class);
      target.tvDeviceStutas = finder.findRequiredViewAsType(source, R.id.tv_device_stutas, "field 'tvDeviceStutas'", TextView.class);
      target.tvAlarm = finder.findRequiredViewAsType(source, R.id.tv_alarm, "field 'tvAlarm'", TextView.class);
      target.tvWorkType = finder.findRequiredViewAsType(source, R.id.tv_work_type, "field 'tvWorkType'", TextView.class);
      target.tvPowerType = finder.findRequiredViewAsType(source, R.id.tv_power_type, "field 'tvPowerType'", TextView.class);
      target.lvDoors = finder.findRequiredViewAsType(source, R.id.lv_doors, "field 'lvDoors'", ListViewForScrollView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks a binder that was already cleared; the check turns a second unbind
      // into a clear error.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.tvDeviceId = null;
      target.tvDeviceNo = null;
      target.tvBaseName = null;
      target.tvBaseNo = null;
      target.tvLastHeartTime = null;
      target.tvUserScene = null;
      target.tvDeviceStutas = null;
      target.tvAlarm = null;
      target.tvWorkType = null;
      target.tvPowerType = null;
      target.lvDoors = null;

      // The listener is detached before the reference is dropped, so the view no longer calls into
      // the activity.
      view2131820650.setOnClickListener(null);
      view2131820650 = null;

      // Clearing target last is what arms the guard at the top of unbind.
      this.target = null;
    }
  }
}
