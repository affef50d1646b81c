/*
 * Wires the views of the simulated-login screen into a SimulateLoginActivity and later releases
 * them. bind returns an InnerUnbinder. Its constructor looks up each required view by id from the
 * source and stores it in the activity's matching field. It also attaches a debounced click
 * listener to the four clickable views, and each listener forwards to onViewClicked. The unbinder
 * keeps its own references to those four views, so unbind can still detach their listeners after
 * the activity fields are nulled. bind must run before the activity touches any bound field, and a
 * second unbind call fails.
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

public class SimulateLoginActivity$$ViewBinder<T extends SimulateLoginActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Each call builds a fresh unbinder, and the caller keeps it to release exactly this binding.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SimulateLoginActivity> implements Unbinder {
    protected T target;

    /**
     * Held apart from target.left so its listener can still be removed in unbind after the
     * activity field is cleared; the three view fields below serve the same role for their views.
     */
    private View leftView;

    private View selectCompanyView;

    private View selectUserView;

    private View okView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with this description if the layout has no view with this id, so a
      // missing view shows up at bind time instead of as a null field later.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = (ImageButton) finder.castView(view, R.id.left, "field 'left'");
      leftView = view;
      // The debouncing listener ignores a tap that arrives while an earlier one is still pending,
      // so a quick double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.txCompany = finder.findRequiredViewAsType(source, R.id.tx_company, "field 'txCompany'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_select_company, "field 'llSelectCompany' and method 'onViewClicked'");
      target.llSelectCompany = (LinearLayout) finder.castView(view, R.id.ll_select_company, "field 'llSelectCompany'");
      selectCompanyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.txUser = finder.findRequiredViewAsType(source, R.id.tx_user, "field 'txUser'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_select_user, "field 'llSelectUser' and method 'onViewClicked'");
      target.llSelectUser = (LinearLayout) finder.castView(view, R.id.ll_select_user, "field 'llSelectUser'");
      selectUserView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
      target.btOk = (Button) finder.castView(view, R.id.bt_ok, "field 'btOk'");
      okView = view;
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
      // A second unbind finds target already null and fails here instead of touching released
      // views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.txCompany = null;
      target.llSelectCompany = null;
      target.txUser = null;
      target.llSelectUser = null;
      target.btOk = null;

      // The anonymous listeners capture target, so removing them drops the views' hold on the
      // activity.
      leftView.setOnClickListener(null);
      leftView = null;
      selectCompanyView.setOnClickListener(null);
      selectCompanyView = null;
      selectUserView.setOnClickListener(null);
      selectUserView = null;
      okView.setOnClickListener(null);
      okView = null;

      this.target = null;
    }
  }
}
