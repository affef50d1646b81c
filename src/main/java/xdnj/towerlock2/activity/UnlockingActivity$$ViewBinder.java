/*
 * Fills UnlockingActivity's view fields from the layout views that the given Finder resolves in
 * source, and sends clicks on four of those views to the activity's onViewClicked. bind only
 * creates an InnerUnbinder, and that constructor does every lookup, cast and listener
 * registration. unbind undoes this: it nulls each target field, removes the four click listeners
 * and drops the target reference. A second unbind call throws, so each binding must be released
 * exactly once.
 */
package xdnj.towerlock2.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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

public class UnlockingActivity$$ViewBinder<T extends xdnj.towerlock2.activity.UnlockingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call creates a new unbinder, so each bind needs its own unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the four clickable views, because unbind must still reach those views
   * after the target's fields have been nulled.
   */
  protected static class InnerUnbinder<T extends xdnj.towerlock2.activity.UnlockingActivity> implements Unbinder {
    protected T target;

    /**
     * These four fields keep, in declaration order, the tx_ble, bt_unlock, left and bt_leave_base1
     * views, which are the ones given click listeners below.
     */
    private View view2131821765;

    private View view2131821450;

    private View view2131820650;

    private View view2131821752;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Required lookups fail when the id is absent; the quoted text names the binding in that
      // error.
      target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
      target.txJfname = finder.findRequiredViewAsType(source, R.id.tx_jfname, "field 'txJfname'", TextView.class);
      target.lljifang = finder.findRequiredViewAsType(source, R.id.lljifang, "field 'lljifang'", LinearLayout.class);
      target.txJfNo = finder.findRequiredViewAsType(source, R.id.tx_jfNo, "field 'txJfNo'", TextView.class);
      target.txJfmen = finder.findRequiredViewAsType(source, R.id.tx_jfmen, "field 'txJfmen'", TextView.class);
      target.lljifangNo = finder.findRequiredViewAsType(source, R.id.lljifangNo, "field 'lljifangNo'", LinearLayout.class);
      target.txAuthcode = finder.findRequiredViewAsType(source, R.id.tx_authcode, "field 'txAuthcode'", TextView.class);
      target.llAuthcode = finder.findRequiredViewAsType(source, R.id.ll_authcode, "field 'llAuthcode'", LinearLayout.class);
      target.txBleInfo = finder.findRequiredViewAsType(source, R.id.tx_ble_info, "field 'txBleInfo'", TextView.class);
      // A clickable view is first found untyped, so the same View can be cast into the field, kept
      // for unbind and given a listener.
      view = finder.findRequiredView(source, R.id.tx_ble, "field 'txBle' and method 'onViewClicked'");
      target.txBle = finder.castView(view, R.id.tx_ble, "field 'txBle'");
      view2131821765 = view;
      // The debouncing listener collapses rapid repeated clicks into one call; onViewClicked then
      // tells the four views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.imSearch = finder.findRequiredViewAsType(source, R.id.im_search, "field 'imSearch'", ImageView.class);
      target.llble = finder.findRequiredViewAsType(source, R.id.llble, "field 'llble'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.bt_unlock, "field 'btUnlock' and method 'onViewClicked'");
      target.btUnlock = finder.castView(view, R.id.bt_unlock, "field 'btUnlock'");
      view2131821450 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      view2131820650 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      view = finder.findRequiredView(source, R.id.bt_leave_base1, "field 'btLeaveBase' and method 'onViewClicked'");
      target.btLeaveBase = finder.castView(view, R.id.bt_leave_base1, "field 'btLeaveBase'");
      view2131821752 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.leaveTip = finder.findRequiredViewAsType(source, R.id.leave_tip, "field 'leaveTip'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails here instead of nulling
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBar = null;
      target.txJfname = null;
      target.lljifang = null;
      target.txJfNo = null;
      target.txJfmen = null;
      target.lljifangNo = null;
      target.txAuthcode = null;
      target.llAuthcode = null;
      target.txBleInfo = null;
      target.txBle = null;
      target.imSearch = null;
      target.llble = null;
      target.btUnlock = null;
      target.left = null;
      target.center = null;
      target.right = null;
      target.btLeaveBase = null;
      target.recyclerView = null;
      target.leaveTip = null;

      // Listeners are cleared through the saved references, since the matching target fields were
      // nulled just above.
      view2131821765.setOnClickListener(null);
      view2131821765 = null;
      view2131821450.setOnClickListener(null);
      view2131821450 = null;
      view2131820650.setOnClickListener(null);
      view2131820650 = null;
      view2131821752.setOnClickListener(null);
      view2131821752 = null;

      // Clearing the target makes any later unbind hit the check above.
      this.target = null;
    }
  }
}
