/*
 * Binds the views of CmccInitBleKeyActivity by looking each one up by id in the given source and
 * storing it in the matching field. The left and bt_ok views also get a click listener that
 * forwards to the activity's onViewClicked. bind does all its work in the InnerUnbinder
 * constructor. The returned object's unbind later clears the same fields and listeners, and it may
 * run only once.
 */
package xdnj.towerlock2.InstalWorkers.cmcc;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class CmccInitBleKeyActivity$$ViewBinder<T extends xdnj.towerlock2.InstalWorkers.cmcc.CmccInitBleKeyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends xdnj.towerlock2.InstalWorkers.cmcc.CmccInitBleKeyActivity> implements Unbinder {
    protected T target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners after the
     * activity's fields have been nulled.
     */
    private View leftView;

    private View btOkView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with an error naming this description if no view with this id
      // exists, so a layout without it stops binding at this point.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      leftView = view;
      // The debouncing listener drops a click that arrives before the previous click has been
      // handled, so a quick double tap on bt_ok does not start two requests.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      // Found and cast in one step; these four views get no listener.
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.edManagerKey = finder.findRequiredViewAsType(source, R.id.ed_manager_key, "field 'edManagerKey'", EditText.class);
      target.edOrigKey = finder.findRequiredViewAsType(source, R.id.ed_orig_key, "field 'edOrigKey'", EditText.class);
      view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
      target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
      btOkView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is cleared at the end of the first call, so a second unbind throws instead of
      // running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.edManagerKey = null;
      target.edOrigKey = null;
      target.btOk = null;

      // Removing the listeners ensures the views no longer reach the activity through the click
      // callbacks.
      leftView.setOnClickListener(null);
      leftView = null;
      btOkView.setOnClickListener(null);
      btOkView = null;

      this.target = null;
    }
  }
}
