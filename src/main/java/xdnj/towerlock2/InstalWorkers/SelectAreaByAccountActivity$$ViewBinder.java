/*
 * Binds SelectAreaByAccountActivity's fields to the views in its layout and sends taps on the left
 * view to the activity. The InnerUnbinder constructor looks up each required view by id in source
 * and stores it in the target field. It sets a debouncing click listener on left that calls
 * target.onViewClicked with no argument. The left view is kept so that unbind can remove that
 * listener. unbind nulls the bound fields and the target, and throws IllegalStateException if
 * called again.
 */
package xdnj.towerlock2.InstalWorkers;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class SelectAreaByAccountActivity$$ViewBinder<T extends xdnj.towerlock2.InstalWorkers.SelectAreaByAccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends xdnj.towerlock2.InstalWorkers.SelectAreaByAccountActivity> implements Unbinder {
    protected T target;

    private View view2131820650;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A failed lookup throws with a message naming the field and method, so a missing id in the
      // layout shows up at bind time.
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
      target.lvArea = finder.findRequiredViewAsType(source, R.id.lv_area, "field 'lvArea'", ListView.class);
      target.editMessage = finder.findRequiredViewAsType(source, R.id.edit_message, "field 'editMessage'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.lvArea = null;
      target.editMessage = null;

      view2131820650.setOnClickListener(null);
      view2131820650 = null;
      this.target = null;
    }
  }
}
