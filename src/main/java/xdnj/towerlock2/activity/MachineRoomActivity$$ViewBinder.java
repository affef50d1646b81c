/*
 * Binds a MachineRoomActivity's views to its fields, routes clicks on three of them to the
 * activity's onViewClicked, and undoes all of this on request. bind only creates an InnerUnbinder,
 * whose constructor does every lookup and registers every listener. The views that get listeners
 * are also kept in this class's own fields, so unbind can detach them later. unbind may run once:
 * it nulls the activity's fields, clears the three listeners and drops the target, and a second
 * call throws IllegalStateException.
 */
package xdnj.towerlock2.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import xdnj.towerlock2.R;

public class MachineRoomActivity$$ViewBinder<T extends MachineRoomActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All binding work happens in the InnerUnbinder constructor, so the returned object both holds
    // the bindings and is the handle that releases them.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MachineRoomActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the view that received a click listener in the constructor so unbind can remove it;
     * the next two fields do the same for their views.
     */
    private View view2131820651;

    private View view2131820650;

    private View view2131821050;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the view is missing, and the description names the field and
      // method that needed it; the same view is then cast to the field's type.
      view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
      target.right = finder.castView(view, R.id.right, "field 'right'");
      view2131820651 = view;
      // Each of the three listeners passes the clicked view on, so onViewClicked tells them apart
      // by id; DebouncingOnClickListener suppresses repeated clicks in quick succession.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without a click handler are looked up and type-checked in one call.
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      view2131820650 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.search_message, "field 'searchMessage' and method 'onViewClicked'");
      target.searchMessage = finder.castView(view, R.id.search_message, "field 'searchMessage'");
      view2131821050 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.editMessage = finder.findRequiredViewAsType(source, R.id.edit_mess, "field 'editMessage'", EditText.class);
      target.rlSelectMode = finder.findRequiredViewAsType(source, R.id.rl_select_mode, "field 'rlSelectMode'", RelativeLayout.class);
      target.mRecycleView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecycleView'", RecyclerView.class);
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
      target.recyclerRadiobutton = finder.findRequiredViewAsType(source, R.id.recycler_radiobutton, "field 'recyclerRadiobutton'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is null only after an earlier unbind, so it also serves as the bound flag and a
      // second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.right = null;
      target.center = null;
      target.left = null;
      target.searchMessage = null;
      target.editMessage = null;
      target.rlSelectMode = null;
      target.mRecycleView = null;
      target.swipeToLoadLayout = null;
      target.recyclerRadiobutton = null;

      // Listeners are removed through the views stored in this class, because the activity's
      // fields were set to null just above.
      view2131820651.setOnClickListener(null);
      view2131820651 = null;
      view2131820650.setOnClickListener(null);
      view2131820650 = null;
      view2131821050.setOnClickListener(null);
      view2131821050 = null;

      // Clearing target last marks this unbinder as used.
      this.target = null;
    }
  }
}
