/*
 * Connects OffSiteTimeActivity's annotated view fields to the views of a layout, and clears them
 * again later. bind hands the finder, target and source to InnerUnbinder, whose constructor looks
 * up each view by id and casts it to the field's declared type. unbind then nulls the same fields,
 * so the activity stops referring to its views.
 */
package xdnj.towerlock2.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;
import xdnj.towerlock2.view.CountDownProgress;

public class OffSiteTimeActivity$$ViewBinder<T extends OffSiteTimeActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned Unbinder holds the target until unbind is called on it.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound activity from bind until unbind; target is null once the bindings are
     * cleared.
     */
    protected static class InnerUnbinder<T extends OffSiteTimeActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Each lookup is required: a missing id or a view of another type fails here, and the
            // quoted field name goes into that error.
            target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
            target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
            target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
            target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
            // The timer field is bound to the timer_item view, not to a view with the id timer.
            target.timer = finder.findRequiredViewAsType(source, R.id.timer_item, "field 'timer'", TextView.class);
            target.countdownProgress = finder.findRequiredViewAsType(source, R.id.countdownProgress, "field 'countdownProgress'", CountDownProgress.class);
            target.recyclerImage = finder.findRequiredViewAsType(source, R.id.recycler_image, "field 'recyclerImage'", RecyclerView.class);
            target.btnOk = finder.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
            target.txLockName = finder.findRequiredViewAsType(source, R.id.tx_lock_name, "field 'txLockName'", TextView.class);
            target.txDeviceName = finder.findRequiredViewAsType(source, R.id.tx_device_name, "field 'txDeviceName'", TextView.class);
            target.txPower = finder.findRequiredViewAsType(source, R.id.tx_power, "field 'txPower'", TextView.class);
            target.llDevicePower = finder.findRequiredViewAsType(source, R.id.ll_device_power, "field 'llDevicePower'", LinearLayout.class);
            target.etOpenAim = finder.findRequiredViewAsType(source, R.id.et_open_aim, "field 'etOpenAim'", EditText.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, because the first one already nulled target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // All thirteen fields bound in the constructor are nulled here, in the same order.
            target.left = null;
            target.center = null;
            target.right = null;
            target.txRight = null;
            target.timer = null;
            target.countdownProgress = null;
            target.recyclerImage = null;
            target.btnOk = null;
            target.txLockName = null;
            target.txDeviceName = null;
            target.txPower = null;
            target.llDevicePower = null;
            target.etOpenAim = null;

            this.target = null;
        }
    }
}
