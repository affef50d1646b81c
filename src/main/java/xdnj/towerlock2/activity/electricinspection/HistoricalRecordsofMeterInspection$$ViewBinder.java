/*
 * Connects the inspection history screen's six view fields to views found by id in the given
 * source, and later clears them. bind hands every lookup to a new InnerUnbinder. Its constructor
 * fills the fields, and its unbind sets them back to null. unbind may run only once per binding,
 * because a second call finds no target and throws.
 */
package xdnj.towerlock2.activity.electricinspection;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import xdnj.towerlock2.R;
import xdnj.towerlock2.recyclerview.view.FooterView;
import xdnj.towerlock2.recyclerview.view.HeaderView;

public class HistoricalRecordsofMeterInspection$$ViewBinder<T extends xdnj.towerlock2.activity.electricinspection.HistoricalRecordsofMeterInspection> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends xdnj.towerlock2.activity.electricinspection.HistoricalRecordsofMeterInspection> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is a required one, cast to the field's type. A layout that lacks one of these
      // ids fails the bind instead of leaving a null field, and the quoted field names label that
      // failure.
      target.listView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'listView'", ListView.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageView.class);
      target.swipeRefreshHeader = finder.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
      target.swipeLoadMoreFooter = finder.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.listView = null;
      target.center = null;
      target.left = null;
      target.swipeRefreshHeader = null;
      target.swipeLoadMoreFooter = null;
      target.swipeToLoadLayout = null;

      // The target is cleared last, which makes it the marker that the null check above tests on a
      // repeated call.
      this.target = null;
    }
  }
}
