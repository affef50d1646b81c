/*
 * Binds the six annotated view fields of UserManagementActivity for ButterKnife. bind returns an
 * unbinder whose constructor looks each view up by id and casts it to the field's type. unbind
 * later clears the same fields and drops the target, so a target is bound and released through one
 * unbinder.
 */
package xdnj.towerlock2.activity;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class UserManagementActivity$$ViewBinder<T extends UserManagementActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UserManagementActivity> implements Unbinder {
    protected T target;

    /**
     * Every lookup is required: the finder fails, quoting the field name, if the id is absent from
     * source or the view has a different type, so a layout lacking any of these ids cannot be
     * bound.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.searchMessage = finder.findRequiredViewAsType(source, R.id.search_message, "field 'searchMessage'", ImageView.class);
      target.editMessage = finder.findRequiredViewAsType(source, R.id.edit_message, "field 'editMessage'", EditText.class);
      target.userManagerList = finder.findRequiredViewAsType(source, R.id.user_manager_list, "field 'userManagerList'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // After the first unbind the stored target is null, so a second call throws instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.searchMessage = null;
      target.editMessage = null;
      target.userManagerList = null;

      this.target = null;
    }
  }
}
