/*
 * Binds ten views of a MeterManagementActivity into its package-visible fields by resource ID, and
 * clears them again on request. bind creates an InnerUnbinder, and its constructor does every
 * lookup at once, so the fields are already set when bind returns. The unbinder keeps the target
 * so that unbind can null the same ten fields. It then drops its own reference, so a second unbind
 * is refused.
 */
package xdnj.towerlock2.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import xdnj.towerlock2.R;

public class MeterManagementActivity$$ViewBinder<T extends MeterManagementActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The lookups happen inside the constructor, so the returned Unbinder already holds a
        // fully bound target.
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MeterManagementActivity>
            implements Unbinder {
        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required: a missing view, or a view of a different type, fails here.
            // The quoted text names the field in that error.
            target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
            target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
            target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
            target.meterId = finder.findRequiredViewAsType(source, R.id.meter_id, "field 'meterId'", EditText.class);
            target.searchMeter = finder.findRequiredViewAsType(source, R.id.search_meter, "field 'searchMeter'", ImageView.class);
            target.rlSelectMode = finder.findRequiredViewAsType(source, R.id.rl_select_mode, "field 'rlSelectMode'", RelativeLayout.class);
            // The list's ID is swipe_target while the field is mRecycleView. The ID, not the field
            // name, decides which view is found.
            target.mRecycleView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecycleView'", RecyclerView.class);
            target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
            target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
            target.rlSelectType = finder.findRequiredViewAsType(source, R.id.rl_select_type, "field 'rlSelectType'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target is nulled at the end of unbind, so a second call lands here and throws
            // instead of clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.left = null;
            target.center = null;
            target.right = null;
            target.meterId = null;
            target.searchMeter = null;
            target.rlSelectMode = null;
            target.mRecycleView = null;
            target.swipeToLoadLayout = null;
            target.tvType = null;
            target.rlSelectType = null;

            this.target = null;
        }
    }
}
