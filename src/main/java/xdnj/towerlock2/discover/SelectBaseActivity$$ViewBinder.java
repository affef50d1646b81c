/*
 * Binds the views of SelectBaseActivity's layout onto its fields and routes clicks on the left
 * button to the activity, then undoes both on unbind. bind creates an InnerUnbinder whose
 * constructor looks up each required view by id in the source and assigns it to the target. unbind
 * nulls those fields, detaches the click listener and clears its own target, so calling it a
 * second time throws IllegalStateException.
 */
package xdnj.towerlock2.discover;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;
import xdnj.towerlock2.xlistview.XListView;

public class SelectBaseActivity$$ViewBinder<T extends SelectBaseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectBaseActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the left view so unbind can still remove its click listener after target.left has been
     * nulled.
     */
    private View view2131820650;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description names both the field and the method, so a missing id reports both bindings
      // in the exception Butter Knife throws for a required view.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      view2131820650 = view;
      // Debounced listener that forwards taps to onViewClicked, which finishes the activity.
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
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.xlistView = null;
      target.editMessage = null;
      target.searchMessage = null;

      view2131820650.setOnClickListener(null);
      view2131820650 = null;

      this.target = null;
    }
  }
}
