/*
 * Fills the activity's annotated view fields from a source and later clears them. bind creates an
 * InnerUnbinder whose constructor looks up each of seven views by resource ID and type and assigns
 * it to the target; unbind nulls those same seven fields and drops the target reference. Each
 * unbinder can be cleared once, and a second unbind throws IllegalStateException.
 */
package xdnj.towerlock2.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class CompileSystemMessageActivity$$ViewBinder<T extends CompileSystemMessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CompileSystemMessageActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Field names and IDs do not match by number (left from left2, chieckBoxRead1 from
      // chieckBox_read2, relativeLayout from relative_layout3), so a layout change must keep
      // exactly these IDs; the quoted string names the field in ButterKnife's error when a
      // required view is missing or of another type.
      target.left = finder.findRequiredViewAsType(source, R.id.left2, "field 'left'", ImageView.class);
      target.center1 = finder.findRequiredViewAsType(source, R.id.center1, "field 'center1'", TextView.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right2, "field 'txRight'", TextView.class);
      target.recycler = finder.findRequiredViewAsType(source, R.id.compile_recycler_view, "field 'recycler'", RecyclerView.class);
      target.chieckBoxRead1 = finder.findRequiredViewAsType(source, R.id.chieckBox_read2, "field 'chieckBoxRead1'", RadioButton.class);
      target.chieckBoxCancle1 = finder.findRequiredViewAsType(source, R.id.chieckBox_cancle2, "field 'chieckBoxCancle1'", RadioButton.class);
      target.relativeLayout = finder.findRequiredViewAsType(source, R.id.relative_layout3, "field 'relativeLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center1 = null;
      target.txRight = null;
      target.recycler = null;
      target.chieckBoxRead1 = null;
      target.chieckBoxCancle1 = null;
      target.relativeLayout = null;

      this.target = null;
    }
  }
}
