/*
 * Fills the ten view fields of OpenDoorRecordActivity1 with views looked up by id in the given
 * source, and clears them again on unbind. The bind method only creates an InnerUnbinder. Its
 * constructor does every lookup, and its unbind method sets each field back to null. Because
 * unbind also drops its own target reference, each unbinder can be used only once.
 */
package xdnj.towerlock2.activity;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class OpenDoorRecordActivity1$$ViewBinder<T extends OpenDoorRecordActivity1> implements ViewBinder<T> {
  /**
   * Because all lookups run in the InnerUnbinder constructor, a missing or mistyped view makes
   * this call fail instead of returning.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OpenDoorRecordActivity1> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when no view has this id or the view is not of the given
      // class; the quoted field name identifies the field in that failure.
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.openRecordListView = finder.findRequiredViewAsType(source, R.id.open_record_list_view, "field 'openRecordListView'", ListView.class);
      target.btnOk = finder.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
      target.seekbar = finder.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
      target.relativeLayout = finder.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
      target.tx = finder.findRequiredViewAsType(source, R.id.tx, "field 'tx'", TextView.class);
      target.ll = finder.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second call finds target already null (set below) and throws instead of touching the
      // activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.openRecordListView = null;
      target.btnOk = null;
      target.seekbar = null;
      target.relativeLayout = null;
      target.tx = null;
      target.ll = null;

      // Clearing the reference makes this unbinder single-use and lets the activity be released.
      this.target = null;
    }
  }
}
