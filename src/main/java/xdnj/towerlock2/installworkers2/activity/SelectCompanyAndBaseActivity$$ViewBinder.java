/*
 * Wires the activity's views and click handling. The constructor looks up each required view in
 * source through the Finder and stores it in the matching field of the target activity. Six
 * clickable views (left, the company, user, area and base rows, and the OK button) get a listener
 * that forwards to target.onViewClicked. Each of those six is also kept in a private field so
 * unbind can detach its listener later. Bind must run before the activity reads any bound field,
 * and unbind clears everything once; a second unbind throws.
 */
package xdnj.towerlock2.installworkers2.activity;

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

/**
 * Returns a new InnerUnbinder on each call. All lookup and wiring happen in its constructor, so
 * the returned object is the only handle that can undo this binding.
 */
public class SelectCompanyAndBaseActivity$$ViewBinder<T extends SelectCompanyAndBaseActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectCompanyAndBaseActivity> implements Unbinder {
    /**
     * Holds the activity until unbind nulls it. The null also marks the binding as already
     * cleared.
     */
    protected T target;

    /**
     * This field and the five below keep the clickable views only so that unbind can remove their
     * listeners.
     */
    private View view2131820650;

    private View view2131821778;

    private View view2131821779;

    private View view2131820873;

    private View view2131820875;

    private View view2131820848;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.txArea = finder.findRequiredViewAsType(source, R.id.tx_area, "field 'txArea'", TextView.class);
      target.txBase = finder.findRequiredViewAsType(source, R.id.tx_base, "field 'txBase'", TextView.class);
      // The view is fetched as a plain View first so the same reference can be cast into the
      // field, saved for unbind and given the listener.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = (ImageButton) finder.castView(view, R.id.left, "field 'left'");
      view2131820650 = view;
      // The debouncing listener lets one tap through and drops rapid repeats, so a double tap does
      // not launch the same picker twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All six listeners call the same onViewClicked, which branches on the view id.
          target.onViewClicked(p0);
        }
      });
      // These views are bound without listeners, so tapping right does nothing here.
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.txCompany = finder.findRequiredViewAsType(source, R.id.tx_company, "field 'txCompany'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_select_company, "field 'llSelectCompany' and method 'onViewClicked'");
      target.llSelectCompany = (LinearLayout) finder.castView(view, R.id.ll_select_company, "field 'llSelectCompany'");
      view2131821778 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.txUser = finder.findRequiredViewAsType(source, R.id.tx_user, "field 'txUser'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_select_user, "field 'llSelectUser' and method 'onViewClicked'");
      target.llSelectUser = (LinearLayout) finder.castView(view, R.id.ll_select_user, "field 'llSelectUser'");
      view2131821779 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_select_area, "field 'llSelectArea' and method 'onViewClicked'");
      target.llSelectArea = (LinearLayout) finder.castView(view, R.id.ll_select_area, "field 'llSelectArea'");
      view2131820873 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_select_base, "field 'llSelectBase' and method 'onViewClicked'");
      target.llSelectBase = (LinearLayout) finder.castView(view, R.id.ll_select_base, "field 'llSelectBase'");
      view2131820875 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
      target.btOk = (Button) finder.castView(view, R.id.bt_ok, "field 'btOk'");
      view2131820848 = view;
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
      // The first unbind nulls this.target at its end, so any repeat call stops here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields drops the activity's references to its views. Any later use of a field
      // fails with a NullPointerException instead of touching a detached view.
      target.txArea = null;
      target.txBase = null;
      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.txCompany = null;
      target.llSelectCompany = null;
      target.txUser = null;
      target.llSelectUser = null;
      target.llSelectArea = null;
      target.llSelectBase = null;
      target.btOk = null;

      // The anonymous listeners capture target, so they are removed before the saved views are
      // released.
      view2131820650.setOnClickListener(null);
      view2131820650 = null;
      view2131821778.setOnClickListener(null);
      view2131821778 = null;
      view2131821779.setOnClickListener(null);
      view2131821779 = null;
      view2131820873.setOnClickListener(null);
      view2131820873 = null;
      view2131820875.setOnClickListener(null);
      view2131820875 = null;
      view2131820848.setOnClickListener(null);
      view2131820848 = null;

      this.target = null;
    }
  }
}
