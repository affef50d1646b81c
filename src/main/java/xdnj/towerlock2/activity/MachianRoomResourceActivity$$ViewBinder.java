/*
 * Generated binding code that connects the activity's annotated view fields to views found by id,
 * and wires the lljifang view's clicks to the activity's onViewClicked. bind creates an
 * InnerUnbinder, whose constructor does all the lookups at once and stores them into the target
 * activity. The InnerUnbinder holds the target and the clickable view until unbind, which clears
 * every bound field, removes the click listener and then drops the target. unbind is meant to be
 * called once per bind.
 */
package xdnj.towerlock2.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class MachianRoomResourceActivity$$ViewBinder<T extends MachianRoomResourceActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MachianRoomResourceActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener after the target's own lljifang field has
     * been set to null.
     */
    private View lljifangView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.chageJif = finder.findRequiredViewAsType(source, R.id.chage_jif, "field 'chageJif'", TextView.class);
      target.xianchangChage = finder.findRequiredViewAsType(source, R.id.xianchang_chage, "field 'xianchangChage'", ImageView.class);
      target.linearLayout = finder.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
      target.baseName = finder.findRequiredViewAsType(source, R.id.base_name, "field 'baseName'", TextView.class);
      // Looked up as a plain View first because the same view both fills the field and receives
      // the click listener; the description string names both uses for the error message.
      view = finder.findRequiredView(source, R.id.lljifang, "field 'lljifang' and method 'onViewClicked'");
      target.lljifang = (RelativeLayout) finder.castView(view, R.id.lljifang, "field 'lljifang'");
      lljifangView = view;
      // The debouncing listener drops rapid repeated taps, so one burst of clicks reaches
      // onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.lv_device, "field 'recyclerView'", RecyclerView.class);
      target.llVisible = finder.findRequiredViewAsType(source, R.id.ll_visible, "field 'llVisible'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails here instead of clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.chageJif = null;
      target.xianchangChage = null;
      target.linearLayout = null;
      target.baseName = null;
      target.lljifang = null;
      target.recyclerView = null;
      target.llVisible = null;

      lljifangView.setOnClickListener(null);
      lljifangView = null;

      this.target = null;
    }
  }
}
