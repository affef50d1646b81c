/*
 * Binds the views of a SelectCompanyActivity layout onto its fields and routes clicks on the left
 * button to the activity's onViewClicked. bind does no lookups itself; it hands everything to
 * InnerUnbinder, whose constructor finds each view by id and assigns it to the target. The
 * unbinder keeps the target and the left view so unbind can null every bound field and remove the
 * click listener. unbind works once: it clears the stored target, so a second call throws
 * IllegalStateException.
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

public class SelectCompanyActivity$$ViewBinder<T extends xdnj.towerlock2.InstalWorkers.SelectCompanyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All view lookups and listener wiring run inside the InnerUnbinder constructor, so binding is
    // complete when this returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends xdnj.towerlock2.InstalWorkers.SelectCompanyActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can detach the click listener from the same view it was set on.
     */
    private View leftView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails if the id is absent from source; the description string names the
      // field and method in that failure message.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      leftView = view;
      // The debouncing listener filters rapid repeated clicks before passing the view on to the
      // activity.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.lvCompany = finder.findRequiredViewAsType(source, R.id.lv_company, "field 'lvCompany'", ListView.class);
      target.searchMessage = finder.findRequiredViewAsType(source, R.id.search_message, "field 'searchMessage'", ImageView.class);
      target.editMessage2 = finder.findRequiredViewAsType(source, R.id.edit_message2, "field 'editMessage2'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null at the end of unbind, so this guard makes a second unbind fail
      // instead of silently passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.lvCompany = null;
      target.searchMessage = null;
      target.editMessage2 = null;

      // Removing the listener drops the anonymous class's reference to the activity along with the
      // view.
      leftView.setOnClickListener(null);
      leftView = null;
      this.target = null;
    }
  }
}
