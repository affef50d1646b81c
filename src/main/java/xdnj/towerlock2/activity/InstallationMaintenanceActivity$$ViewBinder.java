/*
 * Binds the installation screen's views into the activity's fields and later clears them again.
 * bind hands all the work to InnerUnbinder, whose constructor looks up each view id in the source
 * through the Finder and stores the view in the matching package-visible field of the target.
 * unbind sets those same fields back to null. The two lists must stay in step: a field added to
 * the constructor but not to unbind keeps its view referenced after unbinding.
 */
package xdnj.towerlock2.activity;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class InstallationMaintenanceActivity$$ViewBinder<T extends InstallationMaintenanceActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        // The returned Unbinder holds the target, so the caller must keep it to release the views
        // later. All the lookups happen inside the constructor, before this returns.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends InstallationMaintenanceActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Every lookup here is required. Butterknife's findRequiredViewAsType throws an
            // exception naming the quoted field when the id is absent from the source or the view
            // is not of the given class. The layout must therefore contain every id listed, with
            // the stated widget type.
            target.left = finder.findRequiredViewAsType(source, R.id.left,"field 'left'", ImageButton.class);
            target.center = finder.findRequiredViewAsType(source, R.id.center,"field 'center'", TextView.class);
            target.rlLock = finder.findRequiredViewAsType(source, R.id.rl_lock,"field 'rlLock'", RelativeLayout.class);
            target.rl_meter_energy = finder.findRequiredViewAsType(source, R.id.rl_meter_energy,"field 'rl_meter_energy'", RelativeLayout.class);
            target.rlMonitor = finder.findRequiredViewAsType(source, R.id.rl_monitor,"field 'rlMonitor'", RelativeLayout.class);
            target.rl_meter_ssu = finder.findRequiredViewAsType(source, R.id.rl_meter_ssu,"field 'rl_meter_ssu'", RelativeLayout.class);
            target.rlMeterReading = finder.findRequiredViewAsType(source, R.id.rl_meter_reading,"field 'rlMeterReading'", RelativeLayout.class);
            target.iv5 = finder.findRequiredViewAsType(source, R.id.iv_5,"field 'iv5'", ImageView.class);//图片
            target.rlWellid = finder.findRequiredViewAsType(source, R.id.rl_wellid,"field 'rlWellid'", RelativeLayout.class);
            target.right = finder.findRequiredViewAsType(source, R.id.right,"field 'right'", ImageButton.class);
            target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right,"field 'txRight'", TextView.class);
            target.iv1 =finder.findRequiredViewAsType(source, R.id.iv_1,"field 'iv1'", ImageView.class);
            target.iv2 =finder.findRequiredViewAsType(source, R.id.iv_2,"field 'iv2'", ImageView.class);
            target.iv3 =finder.findRequiredViewAsType(source, R.id.iv_3,"field 'iv3'", ImageView.class);
            target.iv4 =finder.findRequiredViewAsType(source, R.id.iv_4,"field 'iv4'", ImageView.class);
            target.iv4s =finder.findRequiredViewAsType(source, R.id.iv_4s,"field 'iv4s'", ImageView.class);
            target.iv6 =finder.findRequiredViewAsType(source, R.id.iv_6,"field 'iv6'", ImageView.class);
            target.rlSac =finder.findRequiredViewAsType(source, R.id.rl_sac,"field 'rlSac'", RelativeLayout.class);
            target.iv7 =finder.findRequiredViewAsType(source, R.id.iv_7,"field 'iv7'", ImageView.class);
            target.rlShield =finder.findRequiredViewAsType(source, R.id.rl_shield,"field 'rlShield'", RelativeLayout.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // The first unbind nulls target, so a second call on the same unbinder is rejected
            // here instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.left = null;
            target.center = null;
            target.rlLock = null;
            target.rl_meter_energy = null;
            target.rlMonitor = null;
            target.rl_meter_ssu = null;

            target.rlMeterReading = null;
            target.iv5 = null;
            target.rlWellid = null;
            target.right = null;
            target.txRight = null;
            target.iv1 =null;
            target.iv2 =null;
            target.iv3 =null;
            target.iv4 =null;
            target. iv4s =null;
            target.iv6 =null;
            target.rlSac =null;
            target.iv7 =null;
            target.rlShield =null;

            // Clearing the target last is what lets the check above detect a repeated call.
            this.target = null;
        }
    }
}
