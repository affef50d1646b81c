/*
 * Connects BindHousingActivity's annotated view fields to the views of its layout and routes
 * clicks on three of them to the activity's onViewClicked. bind creates an InnerUnbinder. Its
 * constructor looks up each view through the Finder, casts it to the field's type and stores it on
 * the target. For the three clickable views it also keeps its own reference, so unbind can detach
 * their listeners. unbind reverses all of this and then drops the target, so it may run only once
 * per binding.
 */
package xdnj.towerlock2.installworkers2.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import xdnj.towerlock2.R;
import xdnj.towerlock2.recyclerview.view.FooterView;
import xdnj.towerlock2.recyclerview.view.HeaderView;

public class BindHousingActivity$$ViewBinder<T extends BindHousingActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The returned unbinder is the only holder of the click-view references, so the caller
        // must keep it in order to release the bindings later.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends BindHousingActivity> implements Unbinder {
        protected T target;

        /**
         * Holds the left button so unbind can remove its click listener; the next two fields do
         * the same for the search icon and the housing-type row.
         */
        private View view2131820650;

        private View view2131821071;

        private View view2131821072;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView is used instead of findRequiredViewAsType because the raw view is
            // needed both for the cast and for attaching a listener; the description names the
            // field and method in the error raised if the id is missing.
            view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
            target.left = (ImageButton) finder.castView(view, R.id.left, "field 'left'");
            view2131820650 = view;
            // DebouncingOnClickListener ignores rapid repeat clicks, and every clickable view
            // forwards to the same onViewClicked, which tells them apart by view id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
            target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
            target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
            target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
            view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
            target.ivSearch = (ImageView) finder.castView(view, R.id.iv_search, "field 'ivSearch'");
            view2131821071 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvHousingType = finder.findRequiredViewAsType(source, R.id.tv_housing_type, "field 'tvHousingType'", TextView.class);
            view = finder.findRequiredView(source, R.id.rl_select_housing_type, "field 'rlSelectHousingType' and method 'onViewClicked'");
            target.rlSelectHousingType = (RelativeLayout) finder.castView(view, R.id.rl_select_housing_type, "field 'rlSelectHousingType'");
            view2131821072 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // The RecyclerView is stored in rvList although its layout id is swipe_target.
            target.rvList = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvList'", RecyclerView.class);
            target.swipeRefreshHeader = finder.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
            target.swipeLoadMoreFooter = finder.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
            target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call throws instead of
            // dereferencing the nulled view fields.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.left = null;
            target.center = null;
            target.right = null;
            target.txRight = null;
            target.etSearch = null;
            target.ivSearch = null;
            target.tvHousingType = null;
            target.rlSelectHousingType = null;
            target.rvList = null;
            target.swipeRefreshHeader = null;
            target.swipeLoadMoreFooter = null;
            target.swipeToLoadLayout = null;

            // Listeners are cleared before the references are dropped, so the views no longer hold
            // callbacks into the activity.
            view2131820650.setOnClickListener(null);
            view2131820650 = null;
            view2131821071.setOnClickListener(null);
            view2131821071 = null;
            view2131821072.setOnClickListener(null);
            view2131821072 = null;

            // Nulling target last arms the guard above for any later call.
            this.target = null;
        }
    }
}
