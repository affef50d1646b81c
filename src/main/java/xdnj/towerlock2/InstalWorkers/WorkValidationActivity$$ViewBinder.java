/*
 * Wires WorkValidationActivity's views for ButterKnife. The InnerUnbinder created by bind finds
 * each required view in the source and stores it in the activity's fields. It also attaches
 * debounced click listeners to left, btReturn and btContinue, and all three forward to
 * onViewClicked. unbind clears the fields and removes those three listeners, and it may run only
 * once.
 */
package xdnj.towerlock2.InstalWorkers;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class WorkValidationActivity$$ViewBinder<T extends xdnj.towerlock2.InstalWorkers.WorkValidationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target plus the three views that carry listeners, so unbind can detach those
   * listeners.
   */
  protected static class InnerUnbinder<T extends xdnj.towerlock2.InstalWorkers.WorkValidationActivity> implements Unbinder {
    protected T target;

    private View view2131820650;

    private View view2131820981;

    private View view2131820982;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The two container layouts are required as well; the activity adds its rows and labels to
      // them at runtime.
      target.llItem = finder.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
      target.llFlexRadioGroup = finder.findRequiredViewAsType(source, R.id.ll_FlexRadioGroup, "field 'llFlexRadioGroup'", LinearLayout.class);
      // findRequiredView throws if the layout lacks this id, and the text names the field and
      // method in that error.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      view2131820650 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All three clickable views share this handler, and it picks an action by view id.
          target.onViewClicked(p0);
        }
      });
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      view = finder.findRequiredView(source, R.id.bt_return, "field 'btReturn' and method 'onViewClicked'");
      // castView converts the view to the field's declared type, Button for btReturn and
      // btContinue.
      target.btReturn = finder.castView(view, R.id.bt_return, "field 'btReturn'");
      view2131820981 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.bt_continue, "field 'btContinue' and method 'onViewClicked'");
      target.btContinue = finder.castView(view, R.id.bt_continue, "field 'btContinue'");
      view2131820982 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeated unbind finds target null and throws instead of running twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llItem = null;
      target.llFlexRadioGroup = null;
      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.btReturn = null;
      target.btContinue = null;

      // Removing the listeners drops the link from each view through its listener back to the
      // activity.
      view2131820650.setOnClickListener(null);
      view2131820650 = null;
      view2131820981.setOnClickListener(null);
      view2131820981 = null;
      view2131820982.setOnClickListener(null);
      view2131820982 = null;

      // Clearing target last makes any later unbind call fail at the check above.
      this.target = null;
    }
  }
}
