/*
 * Connects the history-record screen's views to the matching fields of a HistoryRecordActivity and
 * later disconnects them. bind hands the work to an InnerUnbinder, whose constructor looks up each
 * view in source by resource id and assigns it, and whose unbind sets those fields back to null.
 * The activity's fields stay null until bind runs and again after unbind, so code that reads them
 * must run between the two calls.
 */
package xdnj.towerlock2.activity;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class HistoryRecordActivity$$ViewBinder<T extends HistoryRecordActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HistoryRecordActivity> implements Unbinder {
    /**
     * Holds the activity this instance filled in, so unbind knows what to clear; unbind drops it,
     * and that is how a repeated unbind is detected.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup needs the view to exist in source and, for the typed form, to be of the given
      // class; the quoted text names the field in the Butter Knife error raised otherwise.
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.txSelectMode = finder.findRequiredViewAsType(source, R.id.tx_select_unlock_mode, "field 'txSelectMode'", EditText.class);
      target.imageSearch = finder.findRequiredViewAsType(source, R.id.image_search, "field 'imageSearch'", ImageView.class);
      target.textUntreated = finder.findRequiredViewAsType(source, R.id.text_untreated, "field 'textUntreated'", TextView.class);
      target.textProcessed = finder.findRequiredViewAsType(source, R.id.text_processed, "field 'textProcessed'", TextView.class);
      target.textDismissed = finder.findRequiredViewAsType(source, R.id.text_dismissed, "field 'textDismissed'", TextView.class);
      target.textAllData = finder.findRequiredViewAsType(source, R.id.text_all_data, "field 'textAllData'", TextView.class);
      // The indicator is fetched without a type, since the activity only resizes and moves it as a
      // plain View.
      target.indicator = finder.findRequiredView(source, R.id.view_indicator, "field 'indicator'");
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and fails instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.txSelectMode = null;
      target.imageSearch = null;
      target.textUntreated = null;
      target.textProcessed = null;
      target.textDismissed = null;
      target.textAllData = null;
      target.indicator = null;
      target.viewPager = null;

      this.target = null;
    }
  }
}
