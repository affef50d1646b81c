/*
 * Copies the open-door record screen's views into the activity's fields, and later clears those
 * fields. bind hands the finder, target and source to InnerUnbinder, whose constructor does every
 * lookup at once. unbind then nulls the same fields, so it has to run after bind, and only once
 * for each unbinder.
 */
package xdnj.towerlock2.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class OpenDoorRecordActivity$$ViewBinder<T extends xdnj.towerlock2.activity.OpenDoorRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All view lookups have already happened by the time this returns. The caller keeps the
    // unbinder to release the views later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the activity between binding and unbinding. A null target means the bindings have
   * already been cleared.
   */
  protected static class InnerUnbinder<T extends xdnj.towerlock2.activity.OpenDoorRecordActivity> implements Unbinder {
    protected T target;

    /**
     * Each findRequiredViewAsType looks up the view by id in source and casts it to the field's
     * class. The quoted field name only labels the failure that ButterKnife raises when a required
     * view is missing or has another type.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.txSelectUnlockMode = finder.findRequiredViewAsType(source, R.id.tx_select_unlock_mode, "field 'txSelectUnlockMode'", TextView.class);
      target.rlSelectMode = finder.findRequiredViewAsType(source, R.id.rl_select_mode, "field 'rlSelectMode'", RelativeLayout.class);
      target.today1 = finder.findRequiredViewAsType(source, R.id.today1, "field 'today1'", TextView.class);
      target.rlToday = finder.findRequiredViewAsType(source, R.id.rl_today, "field 'rlToday'", RelativeLayout.class);
      target.week1 = finder.findRequiredViewAsType(source, R.id.week1, "field 'week1'", TextView.class);
      target.rlWeek = finder.findRequiredViewAsType(source, R.id.rl_week, "field 'rlWeek'", RelativeLayout.class);
      target.mouth1 = finder.findRequiredViewAsType(source, R.id.mouth1, "field 'mouth1'", TextView.class);
      target.rlMouth = finder.findRequiredViewAsType(source, R.id.rl_mouth, "field 'rlMouth'", RelativeLayout.class);
      target.all1 = finder.findRequiredViewAsType(source, R.id.all1, "field 'all1'", TextView.class);
      target.rlAll = finder.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
      // indicator is declared as a plain View, so it uses findRequiredView with no type to check.
      target.indicator = finder.findRequiredView(source, R.id.view_indicator, "field 'indicator'");
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
      target.imageview = finder.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Because target is nulled at the end of this method, a second unbind throws here instead of
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling each field lets the activity drop its references to the views. Any code that
      // touches these fields after unbind will get null.
      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.txSelectUnlockMode = null;
      target.rlSelectMode = null;
      target.today1 = null;
      target.rlToday = null;
      target.week1 = null;
      target.rlWeek = null;
      target.mouth1 = null;
      target.rlMouth = null;
      target.all1 = null;
      target.rlAll = null;
      target.indicator = null;
      target.viewPager = null;
      target.imageview = null;

      this.target = null;
    }
  }
}
