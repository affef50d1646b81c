/*
 * Connects SelectUserActivity's annotated fields to the matching views in its layout and sends
 * taps on the left button to onViewClicked(). bind only creates an InnerUnbinder, whose
 * constructor does every lookup and attaches the listener. unbind later clears those fields and
 * that listener, and may run only once.
 */
package xdnj.towerlock2.InstalWorkers;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class SelectUserActivity$$ViewBinder<T extends SelectUserActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the activity and the one view given a listener, so that unbind can undo both. A null
   * target marks bindings that were already cleared.
   */
  protected static class InnerUnbinder<T extends SelectUserActivity> implements Unbinder {
    protected T target;

    /**
     * Reference to the left view, kept only so unbind can detach its click listener.
     */
    private View view2131820650;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;
      View view;
      // A required lookup: the description string names both the field and the click method for
      // the error reported if this id is absent from the layout.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      view2131820650 = view;
      // The butterknife debouncing listener drops rapid repeat clicks before doClick runs, so a
      // double tap calls onViewClicked() once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.searchMessage = finder.findRequiredViewAsType(source, R.id.search_message, "field 'searchMessage'", ImageView.class);
      target.editMessage2 = finder.findRequiredViewAsType(source, R.id.edit_message2, "field 'editMessage2'", EditText.class);
      target.lvUser = finder.findRequiredViewAsType(source, R.id.lv_user, "field 'lvUser'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails loudly instead of touching views that are already gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.searchMessage = null;
      target.editMessage2 = null;
      target.lvUser = null;

      // Removing the listener drops the anonymous class's reference to the activity, so the view
      // no longer keeps it alive.
      view2131820650.setOnClickListener(null);
      view2131820650 = null;

      this.target = null;
    }
  }
}
