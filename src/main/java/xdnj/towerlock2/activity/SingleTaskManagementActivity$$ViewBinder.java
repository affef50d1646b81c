/*
 * Finds the eleven views of the task-management screen in source and stores each one in the
 * matching field of the activity. unbind sets those same fields back to null. No click listeners
 * are attached here. The activity's initListener registers left and right with its own onClick.
 */
package xdnj.towerlock2.activity;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class SingleTaskManagementActivity$$ViewBinder<T extends SingleTaskManagementActivity> implements ViewBinder<T> {
  /**
   * Returns the unbinder right away, and all lookups run in its constructor. A missing id
   * therefore fails during bind rather than on first use.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SingleTaskManagementActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws when the id is missing or the view is not of the given
      // class, and the quoted text names the field in that error.
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.searchMessage = finder.findRequiredViewAsType(source, R.id.search_message, "field 'searchMessage'", ImageView.class);
      target.editMessage = finder.findRequiredViewAsType(source, R.id.edit_message, "field 'editMessage'", EditText.class);
      target.workTicketAll = finder.findRequiredViewAsType(source, R.id.work_ticket_all, "field 'workTicketAll'", TextView.class);
      target.weiJiedan = finder.findRequiredViewAsType(source, R.id.wei_jiedan, "field 'weiJiedan'", TextView.class);
      target.yiJiedan = finder.findRequiredViewAsType(source, R.id.yi_jiedan, "field 'yiJiedan'", TextView.class);
      target.yiJudan = finder.findRequiredViewAsType(source, R.id.yi_judan, "field 'yiJudan'", TextView.class);
      target.yiWancheng = finder.findRequiredViewAsType(source, R.id.yi_wancheng, "field 'yiWancheng'", TextView.class);
      target.flWorkTicket = finder.findRequiredViewAsType(source, R.id.fl_work_ticket, "field 'flWorkTicket'", FrameLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // target is set to null at the end of the first unbind, so a repeated call throws instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After these assignments the activity no longer refers to the views, so the fields must not
      // be read again until another bind.
      target.left = null;
      target.center = null;
      target.right = null;
      target.searchMessage = null;
      target.editMessage = null;
      target.workTicketAll = null;
      target.weiJiedan = null;
      target.yiJiedan = null;
      target.yiJudan = null;
      target.yiWancheng = null;
      target.flWorkTicket = null;

      this.target = null;
    }
  }
}
