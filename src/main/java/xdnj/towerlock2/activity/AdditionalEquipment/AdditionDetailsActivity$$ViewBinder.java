/*
 * Connects the detail screen's title bar and five text views to the activity's fields, looking
 * each one up by layout id in the given source and casting it to the field's declared type. bind
 * hands all the work to InnerUnbinder, whose constructor fills the fields at once and keeps the
 * target so that unbind can later null every field it set.
 */
package xdnj.towerlock2.activity.AdditionalEquipment;

import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import xdnj.towerlock2.R;

public class AdditionDetailsActivity$$ViewBinder<T extends xdnj.towerlock2.activity.AdditionalEquipment.AdditionDetailsActivity> implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends xdnj.towerlock2.activity.AdditionalEquipment.AdditionDetailsActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
      // field name is only the text used in that error.
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.tvAddid = finder.findRequiredViewAsType(source, R.id.tv_addid, "field 'tvAddid'", TextView.class);
      target.tvAddArea = finder.findRequiredViewAsType(source, R.id.tv_add_area, "field 'tvAddArea'", TextView.class);
      target.tvAddCreatetime = finder.findRequiredViewAsType(source, R.id.tv_add_createtime, "field 'tvAddCreatetime'", TextView.class);
      target.tvAddType = finder.findRequiredViewAsType(source, R.id.tv_add_type, "field 'tvAddType'", TextView.class);
      target.tvAddCreatepeople = finder.findRequiredViewAsType(source, R.id.tv_add_createpeople, "field 'tvAddCreatepeople'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.tvAddid = null;
      target.tvAddArea = null;
      target.tvAddCreatetime = null;
      target.tvAddType = null;
      target.tvAddCreatepeople = null;

      this.target = null;
    }
  }
}
