/*
 * Binds the access-mode screen's two title-bar buttons, its title text and its list view into the
 * target activity's fields by id and type. It returns an unbinder that nulls the same four fields
 * and then drops the target.
 */
package xdnj.towerlock2.activity;

import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class AccessAuthorizationModeActivity$$ViewBinder<T extends AccessAuthorizationModeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AccessAuthorizationModeActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      // The field listView is looked up under the id access_mode_list; an error message would name
      // the field, not the id.
      target.listView = finder.findRequiredViewAsType(source, R.id.access_mode_list, "field 'listView'", ListView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // The first unbind nulls target, so a second call throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.listView = null;

      // Releasing the target lets the activity be freed once its views are unbound.
      this.target = null;
    }
  }
}
