/*
 * Connects the about screen's activity to its layout views: bind looks up nine view ids in the
 * given source, casts each to its declared widget type and stores it in the matching field of the
 * target. The returned unbinder later clears those same fields. It holds the target until unbind
 * runs, so a second unbind finds it null and throws.
 */
package xdnj.towerlock2.activity;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // All the binding work happens in the InnerUnbinder constructor, so creating it both fills the
    // fields and gives the caller the handle that clears them.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AboutUsActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails with a message naming the field if the id is absent from source or the
      // view has another type, so the layout must contain all nine ids.
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.txVersion = finder.findRequiredViewAsType(source, R.id.tx_version, "field 'txVersion'", TextView.class);
      target.txCompany = finder.findRequiredViewAsType(source, R.id.tx_company, "field 'txCompany'", TextView.class);
      target.txDescription = finder.findRequiredViewAsType(source, R.id.tx_description, "field 'txDescription'", TextView.class);
      target.txAppName = finder.findRequiredViewAsType(source, R.id.tx_app_name, "field 'txAppName'", TextView.class);
      target.login = finder.findRequiredViewAsType(source, R.id.login, "field 'login'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // The target reference is the only marker that bindings are still live, so unbinding twice
      // is rejected here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.txVersion = null;
      target.txCompany = null;
      target.txDescription = null;
      target.txAppName = null;
      target.login = null;

      // Dropping the reference releases the activity and arms the guard above for any later call.
      this.target = null;
    }
  }
}
