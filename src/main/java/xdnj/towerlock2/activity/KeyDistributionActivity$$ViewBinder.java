/*
 * Binds the key distribution screen's views into the activity's fields and clears them again.
 * InnerUnbinder's constructor performs every lookup through the Finder. unbind nulls the same
 * twelve fields before dropping the target, and a second call to it throws IllegalStateException.
 */
package xdnj.towerlock2.activity;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class KeyDistributionActivity$$ViewBinder<T extends KeyDistributionActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder returned here is the caller's only handle for releasing these views.
        return new KeyDistributionActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends KeyDistributionActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each required lookup throws an exception naming the quoted field if the id is
            // missing from the layout or the view has another type.
            target.left = finder.findRequiredViewAsType(source, R.id.left,"field 'left'", ImageButton.class);
            target.center = finder.findRequiredViewAsType(source, R.id.center,"field 'center'", TextView.class);
            target.right = finder.findRequiredViewAsType(source, R.id.right,"field 'right'", ImageButton.class);
            target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right,"field 'txRight'", TextView.class);
            target.editMess=finder.findRequiredViewAsType(source, R.id.edit_mess,"field 'editMess'", EditText.class);
            target.searchMessage=finder.findRequiredViewAsType(source, R.id.search_message,"field 'searchMessage'", ImageView.class);
            target.rlSelect=finder.findRequiredViewAsType(source, R.id.rl_select,"field 'rlSelect'", RelativeLayout.class);
            target.vpList=finder.findRequiredViewAsType(source, R.id.vp_list,"field 'vpList'", ViewPager.class);
            // viewIndicator is declared as a plain View, so findRequiredView is used, with no type
            // check or cast.
            target.viewIndicator=finder.findRequiredView(source, R.id.view_indicator,"field 'viewIndicator'");
            target.txAll=finder.findRequiredViewAsType(source, R.id.tx_all,"field 'txAll'", TextView.class);
            target.txUnbind=finder.findRequiredViewAsType(source, R.id.tx_unbind,"field 'txUnbind'", TextView.class);
            target.txBinde=finder.findRequiredViewAsType(source, R.id.tx_binde,"field 'txBinde'", TextView.class);

        }

        @Override public void unbind() {
            T target = this.target;
            // target is null only after a previous unbind, so this stops the fields from being
            // cleared twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.left = null;
            target.center = null;
            target.right = null;
            target.txRight = null;
            target.editMess=null;
            target.searchMessage=null;
            target.rlSelect=null;
            target.vpList=null;
            target.viewIndicator=null;
            target.txAll=null;
            target.txUnbind=null;
            target.txBinde=null;

            this.target = null;
        }
    }
}
