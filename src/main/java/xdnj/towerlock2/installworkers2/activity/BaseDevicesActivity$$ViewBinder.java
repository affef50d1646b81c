/*
 * Binds the device-list screen's views into the activity's fields and wires its two header buttons
 * to the activity's click handler. It can later undo all of this. bind hands the work to
 * InnerUnbinder, whose constructor looks up each view by id and assigns it to the target. The
 * unbinder keeps the target and both clickable views so that unbind can null every field and
 * detach both listeners. Each bind allows exactly one unbind.
 */
package xdnj.towerlock2.installworkers2.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class BaseDevicesActivity$$ViewBinder<T extends BaseDevicesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Every call builds a fresh unbinder, so each bind needs its own matching unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns the bindings made for one target until unbind clears them.
   */
  protected static class InnerUnbinder<T extends BaseDevicesActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the left header button so that unbind can remove the click listener set on it.
     */
    private View view2131820650;

    /**
     * Keeps the right header button for the same reason.
     */
    private View view2131820651;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Required lookups throw if the layout has no view with this id, so the layout and the
      // activity's fields must stay in step.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      view2131820650 = view;
      // Taps go to onViewClicked, which tells left from right by view id. The debouncing listener
      // ignores clicks that arrive too close together.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without click handlers are only looked up and cast to their field type.
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
      target.right = finder.castView(view, R.id.right, "field 'right'");
      view2131820651 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.tvBaseName = finder.findRequiredViewAsType(source, R.id.tv_base_name, "field 'tvBaseName'", TextView.class);
      target.ll1 = finder.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
      target.tvBaseNo = finder.findRequiredViewAsType(source, R.id.tv_base_no, "field 'tvBaseNo'", TextView.class);
      target.ll2 = finder.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
      target.tvArea = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
      target.ll3 = finder.findRequiredViewAsType(source, R.id.ll_3, "field 'll3'", LinearLayout.class);
      target.rvDevices = finder.findRequiredViewAsType(source, R.id.rv_devices, "field 'rvDevices'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of the first unbind, so a second call fails here instead
      // of touching cleared state.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.tvBaseName = null;
      target.ll1 = null;
      target.tvBaseNo = null;
      target.ll2 = null;
      target.tvArea = null;
      target.ll3 = null;
      target.rvDevices = null;

      // Listeners are detached before the references are dropped, so the buttons stop calling into
      // the activity.
      view2131820650.setOnClickListener(null);
      view2131820650 = null;
      view2131820651.setOnClickListener(null);
      view2131820651 = null;

      this.target = null;
    }
  }
}
