/*
 * Wires each view field of BatteryLeftBatteryActivity to its view by resource id: the constructor
 * looks every id up in source through the Finder and assigns the result straight into the target,
 * and unbind later sets all those fields back to null. The ids and field names here must match the
 * @BindView fields of the activity, and those fields cannot be private because this class writes
 * them directly.
 */
package xdnj.towerlock2.activity;

import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;
import xdnj.towerlock2.xlistview.XListView;

public class BatteryLeftBatteryActivity$$ViewBinder<T extends BatteryLeftBatteryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens at once in the InnerUnbinder constructor; the returned object is the only
    // handle for clearing the fields again.
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BatteryLeftBatteryActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each findRequired call throws, naming the field in its message, if the id is missing from
      // source, and the AsType calls also throw when the view is not of the given class, so a
      // layout that drops or retypes one of these views fails at screen start.
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.rlSelectMeterId = finder.findRequiredViewAsType(source, R.id.rl_select_meterid, "field 'rlSelectMeterId'", RelativeLayout.class);
      target.txSevenToday = finder.findRequiredViewAsType(source, R.id.tx_seven_today, "field 'txSevenToday'", TextView.class);
      // The three divider lines are declared as plain View, so they need no type check.
      target.viewLine1 = finder.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
      target.rlSevenToday = finder.findRequiredViewAsType(source, R.id.rl_seven_today, "field 'rlSevenToday'", RelativeLayout.class);
      target.txWeek = finder.findRequiredViewAsType(source, R.id.tx_week, "field 'txWeek'", TextView.class);
      target.viewLine2 = finder.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
      target.rlWeek = finder.findRequiredViewAsType(source, R.id.rl_week, "field 'rlWeek'", RelativeLayout.class);
      target.txYear = finder.findRequiredViewAsType(source, R.id.tx_year, "field 'txYear'", TextView.class);
      target.viewLine3 = finder.findRequiredView(source, R.id.view_line3, "field 'viewLine3'");
      target.rlYear = finder.findRequiredViewAsType(source, R.id.rl_year, "field 'rlYear'", RelativeLayout.class);
      target.xListView = finder.findRequiredViewAsType(source, R.id.xlist_meter_record, "field 'xListView'", XListView.class);
      target.txMeterId = finder.findRequiredViewAsType(source, R.id.tx_meter_id, "field 'txMeterId'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one clears target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.rlSelectMeterId = null;
      target.txSevenToday = null;
      target.viewLine1 = null;
      target.rlSevenToday = null;
      target.txWeek = null;
      target.viewLine2 = null;
      target.rlWeek = null;
      target.txYear = null;
      target.viewLine3 = null;
      target.rlYear = null;
      target.xListView = null;
      target.txMeterId = null;

      // Dropping the reference marks this binder as spent and lets the activity be collected.
      this.target = null;
    }
  }
}
