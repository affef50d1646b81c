/*
 * Binds the five views of Gz_baozhangdian_meterActivity to its fields through ButterKnife and
 * clears them on unbind. The constructor looks each one up by id as a required view of the given
 * class, so a missing id or a wrong view class fails binding. unbind nulls the same fields and
 * then its own target, so a second call throws IllegalStateException.
 */
package xdnj.towerlock2.activity.gzNewAddBase;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class Gz_baozhangdian_meterActivity$$ViewBinder<T extends Gz_baozhangdian_meterActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends Gz_baozhangdian_meterActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageView.class);
      // Field and id names differ here: edit_mess_ele is filled from edit_mess_gzmeter, and the
      // search icon below from search_message_gzmeter.
      target.edit_mess_ele = finder.findRequiredViewAsType(source, R.id.edit_mess_gzmeter, "field 'edit_mess_ele'", EditText.class);
      target.search_message_ele = finder.findRequiredViewAsType(source, R.id.search_message_gzmeter, "field 'search_message_ele'", ImageView.class);
      target.list_gzmeter = finder.findRequiredViewAsType(source, R.id.list_gzmeter, "field 'list_gzmeter'", ListView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.center = null;
      target.left = null;
      target.edit_mess_ele = null;
      target.search_message_ele = null;
      target.list_gzmeter = null;

      this.target = null;
    }
  }
}
