/*
 * Wires the select-base screen's views into its fields and hooks up the back button, then undoes
 * all of it on unbind. bind creates an InnerUnbinder whose constructor looks up each required view
 * in source and stores it on the target. It also attaches a debouncing click listener to the left
 * button that calls onViewClicked. unbind nulls those fields, detaches the listener from the
 * retained left view and clears target, so a second unbind throws.
 */
package xdnj.towerlock2.InstalWorkers;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;
import xdnj.towerlock2.xlistview.XListView;

public class SelectMonitorDeviceBaseActivity$$ViewBinder<T extends xdnj.towerlock2.InstalWorkers.SelectMonitorDeviceBaseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends xdnj.towerlock2.InstalWorkers.SelectMonitorDeviceBaseActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the left button on its own so unbind can still remove its click listener after
     * target.left has been nulled.
     */
    private View view2131820650;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description text labels this lookup in Butter Knife's error for a missing view, naming
      // both the field and the click method that depend on it.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      view2131820650 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.xlistView = finder.findRequiredViewAsType(source, R.id.lv_area, "field 'xlistView'", XListView.class);
      target.editMessage = finder.findRequiredViewAsType(source, R.id.edit_message, "field 'editMessage'", EditText.class);
      target.searchMessage = finder.findRequiredViewAsType(source, R.id.search_message, "field 'searchMessage'", ImageView.class);
      target.isBind = finder.findRequiredViewAsType(source, R.id.is_bind, "field 'isBind'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran; a second call throws instead of touching fields
      // that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.xlistView = null;
      target.editMessage = null;
      target.searchMessage = null;
      target.isBind = null;

      view2131820650.setOnClickListener(null);
      view2131820650 = null;

      this.target = null;
    }
  }
}
