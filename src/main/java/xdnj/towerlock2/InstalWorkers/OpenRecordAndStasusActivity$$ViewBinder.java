/*
 * Wires the activity's view fields to views found by resource id, and clears them again later.
 * bind creates an InnerUnbinder. Its constructor looks up each field's view in the source and
 * assigns it to the target. The returned unbinder's unbind nulls the same fields and drops its own
 * target reference. Each binding can be unbound only once, because a second call finds the target
 * already cleared and throws.
 */
package xdnj.towerlock2.InstalWorkers;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

/**
 * T lets the same binder serve OpenRecordAndStasusActivity or a subclass of it. Every field it
 * writes is declared without an access modifier on that activity, so it can be reached from this
 * package.
 */
public class OpenRecordAndStasusActivity$$ViewBinder<T extends OpenRecordAndStasusActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens inside the constructor, so the target's fields are set before this
    // returns. The caller keeps the returned unbinder to undo them.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OpenRecordAndStasusActivity> implements Unbinder {
    /**
     * Held only until unbind runs; afterwards null marks this binding as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required. findRequiredViewAsType fails if the id is missing from the source
      // or the view is not of the given class, and the quoted field name goes into that error
      // message.
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.unclockTime = finder.findRequiredViewAsType(source, R.id.unclock_time, "field 'unclockTime'", TextView.class);
      target.jifangNumber = finder.findRequiredViewAsType(source, R.id.jifang_number, "field 'jifangNumber'", TextView.class);
      target.txBaseDoor = finder.findRequiredViewAsType(source, R.id.tx_base_door, "field 'txBaseDoor'", TextView.class);
      target.unclockStyle = finder.findRequiredViewAsType(source, R.id.unclock_style, "field 'unclockStyle'", TextView.class);
      target.unlockResult = finder.findRequiredViewAsType(source, R.id.unlock_result, "field 'unlockResult'", TextView.class);
      target.unlockAccount = finder.findRequiredViewAsType(source, R.id.unlock_account, "field 'unlockAccount'", TextView.class);
      target.unlockUserName = finder.findRequiredViewAsType(source, R.id.unlock_user_name, "field 'unlockUserName'", TextView.class);
      target.keyId = finder.findRequiredViewAsType(source, R.id.key_id, "field 'keyId'", TextView.class);
      target.txLockId = finder.findRequiredViewAsType(source, R.id.tx_lock_id, "field 'txLockId'", TextView.class);
      target.txLockType = finder.findRequiredViewAsType(source, R.id.tx_lock_type, "field 'txLockType'", TextView.class);
      target.txOfArea = finder.findRequiredViewAsType(source, R.id.tx_of_area, "field 'txOfArea'", TextView.class);
      target.txTime = finder.findRequiredViewAsType(source, R.id.tx_time, "field 'txTime'", TextView.class);
      target.txDoorStutas = finder.findRequiredViewAsType(source, R.id.tx_door_stutas, "field 'txDoorStutas'", TextView.class);
      target.txDoorCiStutas = finder.findRequiredViewAsType(source, R.id.tx_door_ci_stutas, "field 'txDoorCiStutas'", TextView.class);
      target.txLockBoltStutas = finder.findRequiredViewAsType(source, R.id.tx_lock_bolt_stutas, "field 'txLockBoltStutas'", TextView.class);
      target.llDoorStatus = finder.findRequiredViewAsType(source, R.id.ll_door_status, "field 'llDoorStatus'", LinearLayout.class);
      target.agentAccount2 = finder.findRequiredViewAsType(source, R.id.agentAccount2, "field 'agentAccount2'", TextView.class);
      target.rl18 = finder.findRequiredViewAsType(source, R.id.rl_18, "field 'rl18'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind. Copying to a local first lets the fields below be cleared
      // through it even though this.target is dropped at the end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // The nulls mirror the constructor's assignments one for one, so a field bound there must
      // also be cleared here or the activity keeps holding that view.
      target.left = null;
      target.center = null;
      target.right = null;
      target.unclockTime = null;
      target.jifangNumber = null;
      target.txBaseDoor = null;
      target.unclockStyle = null;
      target.unlockResult = null;
      target.unlockAccount = null;
      target.unlockUserName = null;
      target.keyId = null;
      target.txLockId = null;
      target.txLockType = null;
      target.txOfArea = null;
      target.txTime = null;
      target.txDoorStutas = null;
      target.txDoorCiStutas = null;
      target.txLockBoltStutas = null;
      target.llDoorStatus = null;
      target.agentAccount2 = null;
      target.rl18 = null;

      // Clearing the reference is what makes any later unbind hit the exception above.
      this.target = null;
    }
  }
}
