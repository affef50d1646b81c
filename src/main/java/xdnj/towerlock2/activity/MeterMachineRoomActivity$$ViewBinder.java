/*
 * Connects MeterMachineRoomActivity's view fields and click handling to a layout through
 * Butterknife's ViewBinder contract. bind creates an InnerUnbinder whose constructor looks up each
 * view by id, casts it into the matching activity field, and hooks three clickable views to
 * onViewClicked. The unbinder keeps its own references to those three views so that unbind can
 * detach their listeners after clearing the activity's fields, and it can be used only once.
 */
package xdnj.towerlock2.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class MeterMachineRoomActivity$$ViewBinder<T extends MeterMachineRoomActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The source object is whatever Finder searches, so all the binding work happens inside the
    // InnerUnbinder constructor.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MeterMachineRoomActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the left button; the other two view fields
     * do the same for right and search_message.
     */
    private View view2131820650;

    private View view2131820651;

    private View view2131821050;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string only feeds the exception Butterknife raises when the id is absent
      // from the layout, so a missing view fails at bind time rather than as a later null.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      view2131820650 = view;
      // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
      // forwards only one call to onViewClicked, which then dispatches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
      target.right = finder.castView(view, R.id.right, "field 'right'");
      view2131820651 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      view = finder.findRequiredView(source, R.id.search_message, "field 'searchMessage' and method 'onViewClicked'");
      target.searchMessage = finder.castView(view, R.id.search_message, "field 'searchMessage'");
      view2131821050 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.editMess = finder.findRequiredViewAsType(source, R.id.edit_mess, "field 'editMess'", EditText.class);
      target.jifangList = finder.findRequiredViewAsType(source, R.id.jifang_list, "field 'jifangList'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws, because the stored views were already
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.searchMessage = null;
      target.editMess = null;
      target.jifangList = null;

      view2131820650.setOnClickListener(null);
      view2131820650 = null;
      view2131820651.setOnClickListener(null);
      view2131820651 = null;
      view2131821050.setOnClickListener(null);
      view2131821050 = null;

      this.target = null;
    }
  }
}
