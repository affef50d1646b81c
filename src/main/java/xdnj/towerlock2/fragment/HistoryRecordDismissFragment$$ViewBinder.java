/*
 * Finds four child views by id in the source passed to bind, stores them in the fragment's fields,
 * and clears them again on unbind. bind only creates an InnerUnbinder. Its constructor does every
 * lookup at once and keeps the fragment, so unbind can null the same fields later.
 */
package xdnj.towerlock2.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import xdnj.towerlock2.R;
import xdnj.towerlock2.recyclerview.view.FooterView;
import xdnj.towerlock2.recyclerview.view.HeaderView;

public class HistoryRecordDismissFragment$$ViewBinder<T extends HistoryRecordDismissFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends HistoryRecordDismissFragment>
            implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Butter Knife's findRequiredViewAsType throws if the id is absent or the view has
            // another type. The quoted field name appears only in that error message.
            target.swipeRefreshHeader = finder.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
            target.mRecycleView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecycleView'", RecyclerView.class);
            target.swipeLoadMoreFooter = finder.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
            target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call fails here, because the first call set target to null below.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.swipeRefreshHeader = null;
            target.mRecycleView = null;
            target.swipeLoadMoreFooter = null;
            target.swipeToLoadLayout = null;

            this.target = null;
        }
    }
}
