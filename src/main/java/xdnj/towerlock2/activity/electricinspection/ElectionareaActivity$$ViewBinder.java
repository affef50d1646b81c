/*
 * Looks up the five views of an ElectionareaActivity's layout and stores them in its fields. On
 * unbind it clears those fields and the held target, after which a second unbind throws.
 */
package xdnj.towerlock2.activity.electricinspection;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class ElectionareaActivity$$ViewBinder<T extends ElectionareaActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ElectionareaActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required and typed: left must be an ImageButton here, and the edit_mess_elect
     * and lv_electList views fill editMessage and electList.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.editMessage = finder.findRequiredViewAsType(source, R.id.edit_mess_elect, "field 'editMessage'", EditText.class);
      target.search_message_elect = finder.findRequiredViewAsType(source, R.id.search_message_elect, "field 'search_message_elect'", ImageView.class);
      target.electList = finder.findRequiredViewAsType(source, R.id.lv_electList, "field 'electList'", ListView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Throws on a repeated unbind because the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.center = null;
      target.left = null;
      target.editMessage = null;
      target.search_message_elect = null;
      target.electList = null;

      // Releasing the activity reference also marks this binder as used.
      this.target = null;
    }
  }
}
