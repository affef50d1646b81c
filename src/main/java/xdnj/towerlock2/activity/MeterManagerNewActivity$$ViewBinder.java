/*
 * Binds each view field of a MeterManagerNewActivity to the view found under its layout id in the
 * given source, and wires the connection-type row's click to the activity's onViewClicked. bind
 * creates an InnerUnbinder, and its constructor does every lookup at once. unbind later nulls each
 * field, removes the one click listener it set and drops the target, so a second unbind throws.
 * Each lookup is required, so a missing view or a view of the wrong type fails during binding
 * rather than on first use.
 */
package xdnj.towerlock2.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

/**
 * The Finder decides how ids are resolved against source; the returned Unbinder is the only handle
 * for undoing these bindings.
 */
public class MeterManagerNewActivity$$ViewBinder<T extends xdnj.towerlock2.activity.MeterManagerNewActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends xdnj.towerlock2.activity.MeterManagerNewActivity> implements Unbinder {
    /**
     * Held so unbind can clear the target's fields; it is set to null at the end of unbind, which
     * is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Keeps the clickable view so unbind can detach its listener after the matching target field
     * has been nulled.
     */
    private View view2131821527;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
      target.meterTerminalId = finder.findRequiredViewAsType(source, R.id.meter_terminal_id, "field 'meterTerminalId'", TextView.class);
      target.txTerminalId = finder.findRequiredViewAsType(source, R.id.tx_terminal_id, "field 'txTerminalId'", TextView.class);
      target.txSign = finder.findRequiredViewAsType(source, R.id.tx_sign, "field 'txSign'", TextView.class);
      target.ivSign = finder.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
      target.relativeLayout3 = finder.findRequiredViewAsType(source, R.id.relativeLayout3, "field 'relativeLayout3'", RelativeLayout.class);
      target.imageView = finder.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
      target.textView10 = finder.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
      target.addMeter = finder.findRequiredViewAsType(source, R.id.add_meter, "field 'addMeter'", Button.class);
      target.isBind = finder.findRequiredViewAsType(source, R.id.is_bind, "field 'isBind'", RelativeLayout.class);
      target.listView = finder.findRequiredViewAsType(source, R.id.meter_listview, "field 'listView'", ListView.class);
      target.swiperefreshlayout = finder.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
      target.btnOk = finder.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
      target.llButton = finder.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", RelativeLayout.class);
      // One lookup serves both the field and the click handler, and the description names both
      // uses in the failure message.
      view = finder.findRequiredView(source, R.id.select_connect_type, "field 'selectConnectType' and method 'onViewClicked'");
      target.selectConnectType = (LinearLayout) finder.castView(view, R.id.select_connect_type, "field 'selectConnectType'");
      view2131821527 = view;
      // The debouncing listener stops a burst of taps from each reaching onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.txConnectType = finder.findRequiredViewAsType(source, R.id.tx_connect_type, "field 'txConnectType'", TextView.class);
      target.add_meternew = finder.findRequiredViewAsType(source, R.id.add_meternew, "field 'add_meternew'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind reaches this check with target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.rlTitle = null;
      target.meterTerminalId = null;
      target.txTerminalId = null;
      target.txSign = null;
      target.ivSign = null;
      target.relativeLayout3 = null;
      target.imageView = null;
      target.textView10 = null;
      target.addMeter = null;
      target.isBind = null;
      target.listView = null;
      target.swiperefreshlayout = null;
      target.btnOk = null;
      target.llButton = null;
      target.selectConnectType = null;
      target.txConnectType = null;
      target.add_meternew = null;

      // The listener is removed before the reference is dropped, so the view no longer calls back
      // into the activity after unbind.
      view2131821527.setOnClickListener(null);
      view2131821527 = null;

      this.target = null;
    }
  }
}
