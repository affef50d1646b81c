/*
 * Binds MessageActivity's six annotated fields, covering the title bar, search image, text input
 * and message list, to views through ButterKnife; bind creates InnerUnbinder, whose constructor
 * looks up each view, and unbind reverses that once.
 */
package xdnj.towerlock2.activity;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class MessageActivity$$ViewBinder<T extends xdnj.towerlock2.activity.MessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends xdnj.towerlock2.activity.MessageActivity> implements Unbinder {
    protected T target;

    /**
     * Every lookup is required: a missing id or a view of another type makes
     * findRequiredViewAsType throw, naming the field from the quoted text, and the fields after it
     * are then left unset.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.searchMessage = finder.findRequiredViewAsType(source, R.id.search_message, "field 'searchMessage'", ImageView.class);
      target.editMessage1 = finder.findRequiredViewAsType(source, R.id.edit_message1, "field 'editMessage1'", EditText.class);
      target.messageList = finder.findRequiredViewAsType(source, R.id.message_list, "field 'messageList'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Clearing target at the end of unbind makes this check reject any second call with an
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.searchMessage = null;
      target.editMessage1 = null;
      target.messageList = null;

      this.target = null;
    }
  }
}
