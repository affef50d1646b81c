/*
 * Butter Knife binder for StatisticsFragment. bind() returns an InnerUnbinder whose constructor
 * looks up five views by id in source and assigns them to the fragment's fields. unbind() sets
 * those fields and its own target back to null, so each binder can be unbound only once.
 */
package xdnj.towerlock2.activity.new_home.fragment;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class StatisticsFragment$$ViewBinder<T extends StatisticsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends StatisticsFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails if the id is absent or the view has another type. The quoted field name
      // is used only in that failure message.
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.frgContent = finder.findRequiredViewAsType(source, R.id.frgContent, "field 'frgContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is null after the first unbind, so a second call throws here instead of
      // clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.frgContent = null;

      // Dropping the target reference makes a later unbind fail the check above.
      this.target = null;
    }
  }
}
