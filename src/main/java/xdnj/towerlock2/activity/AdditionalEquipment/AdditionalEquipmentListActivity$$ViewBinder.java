/*
 * Connects the list screen's title bar, RecyclerView, swipe layout and its header and footer views
 * to the activity's fields, each looked up by layout id and cast to the field's type. The
 * RecyclerView field mRecycleView is read from the swipe_target id rather than from an id of its
 * own name. InnerUnbinder sets all six fields in its constructor, then clears them and its own
 * target reference in unbind.
 */
package xdnj.towerlock2.activity.AdditionalEquipment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import xdnj.towerlock2.R;
import xdnj.towerlock2.recyclerview.view.FooterView;
import xdnj.towerlock2.recyclerview.view.HeaderView;

public class AdditionalEquipmentListActivity$$ViewBinder<T extends xdnj.towerlock2.activity.AdditionalEquipment.AdditionalEquipmentListActivity> implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends xdnj.towerlock2.activity.AdditionalEquipment.AdditionalEquipmentListActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      // findRequiredViewAsType throws when a view is missing or of the wrong class, so the layout
      // must supply all six ids.
      target.mRecycleView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecycleView'", RecyclerView.class);
      target.swipeRefreshHeader = finder.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
      target.swipeLoadMoreFooter = finder.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.mRecycleView = null;
      target.swipeRefreshHeader = null;
      target.swipeLoadMoreFooter = null;
      target.swipeToLoadLayout = null;

      this.target = null;
    }
  }
}
