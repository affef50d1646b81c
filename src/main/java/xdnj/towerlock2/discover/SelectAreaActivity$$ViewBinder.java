/*
 * Wires SelectAreaActivity's view fields to its layout: bind creates an InnerUnbinder whose
 * constructor looks up each required view, stores it on the activity, and attaches a debounced
 * click listener on the left button that calls onViewClicked. unbind reverses this by nulling the
 * fields and removing the listener.
 */
package xdnj.towerlock2.discover;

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

public class SelectAreaActivity$$ViewBinder<T extends xdnj.towerlock2.discover.SelectAreaActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends xdnj.towerlock2.discover.SelectAreaActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the left button so unbind can remove its click listener after the activity's own field
     * has been cleared.
     */
    private View view2131820650;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with the given description if the layout lacks R.id.left, so each
      // of these views must exist in the bound layout.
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
      // target is nulled at the end of unbind, so a second call fails here instead of touching
      // cleared views.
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
