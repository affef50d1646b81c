/*
 * Binds EleShieldAddUserActivity's views for ButterKnife. The InnerUnbinder constructor looks up
 * each required view in source and stores it in the activity's fields. It routes clicks on left
 * and bt_ok to onViewClicked through DebouncingOnClickListener. unbind reverses this by clearing
 * the fields and both listeners, and it can run only once.
 */
package xdnj.towerlock2.InstalWorkers.eshield;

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

public class EleShieldAddUserActivity$$ViewBinder<T extends EleShieldAddUserActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends EleShieldAddUserActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener; the activity field holds the same view.
     */
    private View leftView;

    private View btOkView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is missing from source, and the description string names
      // the field and method in that error.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      leftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.et1 = finder.findRequiredViewAsType(source, R.id.et_1, "field 'et1'", EditText.class);
      target.et2 = finder.findRequiredViewAsType(source, R.id.et_2, "field 'et2'", EditText.class);
      target.et3 = finder.findRequiredViewAsType(source, R.id.et_3, "field 'et3'", EditText.class);
      view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
      target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
      btOkView = view;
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
      // A second unbind finds target already null and throws, so each unbinder is single-use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.et1 = null;
      target.et2 = null;
      target.et3 = null;
      target.btOk = null;

      // The listeners are removed from the saved views too, so the views no longer reach the
      // activity through the anonymous listener.
      leftView.setOnClickListener(null);
      leftView = null;
      btOkView.setOnClickListener(null);
      btOkView = null;

      this.target = null;
    }
  }
}
