/*
 * Binds nine layout views of RemoteUnlockActivity into its annotated fields and later clears them.
 * bind returns an InnerUnbinder whose constructor looks up each view by id in the source through
 * the Finder and casts it to the field's type. unbind nulls those same fields and the unbinder's
 * own target reference, so a second unbind call throws IllegalStateException.
 */
package xdnj.towerlock2.activity;

import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class RemoteUnlockActivity$$ViewBinder<T extends RemoteUnlockActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run inside the constructor, so every field is set by the time bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RemoteUnlockActivity> implements
      Unbinder {
    /**
     * Holds the activity only until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is absent or the view has another type, and the
      // quoted text names the field in that error; note that listview1 receives the view whose id
      // is listview2.
      target.listview1 = finder.findRequiredViewAsType(source, R.id.listview2, "field 'listview1'", ExpandableListView.class);
      target.expandableLinearlayout = finder.findRequiredViewAsType(source, R.id.expandable_linearlayout, "field 'expandableLinearlayout'", LinearLayout.class);
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.btApply = finder.findRequiredViewAsType(source, R.id.bt_leave_base1, "field 'btApply'", Button.class);
      target.relativeAll = finder.findRequiredViewAsType(source, R.id.relative_all, "field 'relativeAll'", RelativeLayout.class);
      target.framelayout = finder.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // This guard makes unbind one-shot: after the first call target is null and any repeat
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.listview1 = null;
      target.expandableLinearlayout = null;
      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.btApply = null;
      target.relativeAll = null;
      target.framelayout = null;

      // Dropping the reference releases the activity and arms the guard above.
      this.target = null;
    }
  }
}
