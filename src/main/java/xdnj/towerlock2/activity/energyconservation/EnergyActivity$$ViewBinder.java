/*
 * Binds the views of an EnergyActivity's layout to its fields and clears them again. bind hands
 * the work to InnerUnbinder, whose constructor looks up each view by id in the source through the
 * Finder, casts it to the field's type and stores it on the target. The returned Unbinder's unbind
 * then sets the same eleven fields to null and drops its own reference to the target, so a second
 * unbind call fails instead of passing silently.
 */
package xdnj.towerlock2.activity.energyconservation;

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
import xdnj.towerlock2.recyclerview.view.FooterView;
import xdnj.towerlock2.recyclerview.view.HeaderView;

public class EnergyActivity$$ViewBinder<T extends EnergyActivity> implements ViewBinder<T> {

	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new InnerUnbinder<T>(target, finder, source);
	}

	protected static class InnerUnbinder<T extends EnergyActivity> implements Unbinder {

		protected T target;

		/**
		 * Each lookup is required: the quoted description names the field in the error raised when
		 * the id is absent or holds a view of another type, so a layout missing any of these ids
		 * fails at bind time rather than later.
		 */
		protected InnerUnbinder(final T target, Finder finder, Object source) {
			this.target = target;
			target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
			target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
			target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
			target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
			target.editMessage = finder.findRequiredViewAsType(source, R.id.energy_edit_message, "field 'editMessage'", EditText.class);
			target.searchMessage = finder.findRequiredViewAsType(source, R.id.energy_search_message, "field 'searchMessage'", RelativeLayout.class);
			// The list, header and footer use the swipe_target, swipe_refresh_header and
			// swipe_load_more_footer ids that SwipeToLoadLayout pairs with its children.
			target.mRecycleView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecycleView'", RecyclerView.class);
			target.swipeRefreshHeader = finder.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
			target.swipeLoadMoreFooter = finder.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
			target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
			target.search_img = finder.findRequiredViewAsType(source, R.id.search_img, "field 'search_img'", ImageView.class);
		}

		@Override
		public void unbind() {
			T target = this.target;
			// A null target marks bindings already cleared, so a repeated unbind throws.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.left = null;
			target.center = null;
			target.right = null;
			target.txRight = null;
			target.editMessage = null;
			target.searchMessage = null;
			target.mRecycleView = null;
			target.swipeRefreshHeader = null;
			target.swipeLoadMoreFooter = null;
			target.swipeToLoadLayout = null;
			target.search_img = null;

			// Dropping the reference lets the activity be collected after unbind and arms the null
			// check above for any later call.
			this.target = null;
		}
	}
}
