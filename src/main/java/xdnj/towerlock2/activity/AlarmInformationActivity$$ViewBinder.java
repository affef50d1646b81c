/*
 * Binds AlarmInformationActivity's views. bind returns an InnerUnbinder whose constructor looks up
 * each view by resource id on source, casts it, stores it in the matching target field and sends
 * clicks on the left button and btn_ok to target.onViewClicked. The unbinder keeps the target and
 * the two clicked views so that unbind can undo all of it, and unbind may run only once, since a
 * second call finds target cleared and throws.
 */
package xdnj.towerlock2.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class AlarmInformationActivity$$ViewBinder<T extends AlarmInformationActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // All binding happens in the constructor, so the target's fields are already filled when bind
    // returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AlarmInformationActivity> implements Unbinder {
    /**
     * Becomes null after unbind, and unbind uses that as its already-cleared flag.
     */
    protected T target;

    /**
     * Kept only so that unbind can detach the click listener from the left button.
     */
    private View view2131820650;

    /**
     * Holds the btn_ok view for the same reason.
     */
    private View view2131820905;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredView throws instead of returning null when the layout lacks this id, and the
      // description string names the field and method in that error.
      View view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = (ImageButton) finder.castView(view, R.id.left, "field 'left'");
      view2131820650 = view;
      // The debouncing listener drops a click that arrives while an earlier debounced click is
      // still pending, so a double tap does not call onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // findRequiredViewAsType does the lookup and a checked cast to the given class together, and
      // fails with the field name if the view has another type.
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.baojinTime = finder.findRequiredViewAsType(source, R.id.baojin_time, "field 'baojinTime'", TextView.class);
      target.rl10 = finder.findRequiredViewAsType(source, R.id.rl_10, "field 'rl10'", RelativeLayout.class);
      target.rl11 = finder.findRequiredViewAsType(source, R.id.rl_11, "field 'rl11'", RelativeLayout.class);
      target.bjJizhanNum = finder.findRequiredViewAsType(source, R.id.bj_jizhan_num, "field 'bjJizhanNum'", TextView.class);
      target.jizhanName = finder.findRequiredViewAsType(source, R.id.jizhan_name, "field 'jizhanName'", TextView.class);
      target.jizhanMen = finder.findRequiredViewAsType(source, R.id.jizhan_men, "field 'jizhanMen'", TextView.class);
      target.suoxinId = finder.findRequiredViewAsType(source, R.id.suoxin_id, "field 'suoxinId'", TextView.class);
      target.suoxinXh = finder.findRequiredViewAsType(source, R.id.suoxin_xh, "field 'suoxinXh'", TextView.class);
      target.suoshuQuyu = finder.findRequiredViewAsType(source, R.id.suoshu_quyu, "field 'suoshuQuyu'", TextView.class);
      target.menciZhuangtai = finder.findRequiredViewAsType(source, R.id.menci_zhuangtai, "field 'menciZhuangtai'", TextView.class);
      target.shesuoStatus = finder.findRequiredViewAsType(source, R.id.shesuo_status, "field 'shesuoStatus'", TextView.class);
      target.rl12 = finder.findRequiredViewAsType(source, R.id.rl_12, "field 'rl12'", LinearLayout.class);
      target.recly2 = finder.findRequiredViewAsType(source, R.id.recly2, "field 'recly2'", RecyclerView.class);
      target.rl13 = finder.findRequiredViewAsType(source, R.id.rl_13, "field 'rl13'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
      target.btnOk = (Button) finder.castView(view, R.id.btn_ok, "field 'btnOk'");
      view2131820905 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.jifangmen = finder.findRequiredViewAsType(source, R.id.jifangmen, "field 'jifangmen'", TextView.class);
      target.linearButton = finder.findRequiredViewAsType(source, R.id.linear_button, "field 'linearButton'", LinearLayout.class);
      target.jzName = finder.findRequiredViewAsType(source, R.id.jz_name, "field 'jzName'", TextView.class);
      target.rlMc = finder.findRequiredViewAsType(source, R.id.rl_mc, "field 'rlMc'", RelativeLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind fails here with a clear message instead of failing later on a null field.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields lets the views be collected while the activity object itself lives on.
      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.baojinTime = null;
      target.rl10 = null;
      target.rl11 = null;
      target.bjJizhanNum = null;
      target.jizhanName = null;
      target.jizhanMen = null;
      target.suoxinId = null;
      target.suoxinXh = null;
      target.suoshuQuyu = null;
      target.menciZhuangtai = null;
      target.shesuoStatus = null;
      target.rl12 = null;
      target.recly2 = null;
      target.rl13 = null;
      target.btnOk = null;
      target.jifangmen = null;
      target.linearButton = null;
      target.jzName = null;
      target.rlMc = null;

      // Removing the listeners drops their references to target, which would otherwise stay
      // reachable from the views.
      view2131820650.setOnClickListener(null);
      view2131820650 = null;
      view2131820905.setOnClickListener(null);
      view2131820905 = null;

      this.target = null;
    }
  }
}
