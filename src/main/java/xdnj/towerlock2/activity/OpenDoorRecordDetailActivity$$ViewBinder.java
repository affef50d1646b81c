/*
 * Looks up each view of the open-door record detail screen by resource id, stores it in the
 * matching field of the activity, and later sets those fields back to null. bind only creates an
 * InnerUnbinder, whose constructor does every lookup. The returned Unbinder is meant for a single
 * unbind call, since a second call finds its target cleared and throws IllegalStateException.
 */
package xdnj.towerlock2.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class OpenDoorRecordDetailActivity$$ViewBinder<T extends xdnj.towerlock2.activity.OpenDoorRecordDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All fourteen lookups run inside this constructor, so bind returns only once every field is
    // filled, or fails at the first view that is missing or of another class.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends xdnj.towerlock2.activity.OpenDoorRecordDetailActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup casts to the given class; the quoted field name only serves to name
      // the field in the failure message.
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.txBaseNum = finder.findRequiredViewAsType(source, R.id.tx_base_num, "field 'txBaseNum'", TextView.class);
      target.txOpenType = finder.findRequiredViewAsType(source, R.id.tx_open_type, "field 'txOpenType'", TextView.class);
      target.txOpenTime = finder.findRequiredViewAsType(source, R.id.tx_open_time, "field 'txOpenTime'", TextView.class);
      target.txOutTime = finder.findRequiredViewAsType(source, R.id.tx_out_time, "field 'txOutTime'", TextView.class);
      target.rvPic = finder.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
      target.txOpenUser = finder.findRequiredViewAsType(source, R.id.tx_open_user, "field 'txOpenUser'", TextView.class);
      target.txOpenAccount = finder.findRequiredViewAsType(source, R.id.tx_open_account, "field 'txOpenAccount'", TextView.class);
      target.txOpenResult = finder.findRequiredViewAsType(source, R.id.tx_open_result, "field 'txOpenResult'", TextView.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.newAgentAccount = finder.findRequiredViewAsType(source, R.id.newAgentAccount, "field 'newAgentAccount'", TextView.class);
      target.rl17 = finder.findRequiredViewAsType(source, R.id.rl_17, "field 'rl17'", RelativeLayout.class);
      target.txOpenAim = finder.findRequiredViewAsType(source, R.id.tx_open_aim, "field 'txOpenAim'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails here instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.txBaseNum = null;
      target.txOpenType = null;
      target.txOpenTime = null;
      target.txOutTime = null;
      target.rvPic = null;
      target.txOpenUser = null;
      target.txOpenAccount = null;
      target.txOpenResult = null;
      target.txRight = null;
      target.newAgentAccount = null;
      target.rl17 = null;
      target.txOpenAim = null;

      // Dropping the reference lets the activity be collected and arms the check above for any
      // later call.
      this.target = null;
    }
  }
}
