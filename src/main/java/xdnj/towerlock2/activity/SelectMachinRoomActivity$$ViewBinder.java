/*
 * Finds the select-room screen's views in source, stores them in the activity's fields, and routes
 * clicks on the left view to onViewClicked. unbind later undoes all of that. bind only creates an
 * InnerUnbinder, and every lookup happens in its constructor. A missing or mistyped view therefore
 * fails at bind time. unbind clears each field and the kept click view, and can run once per
 * binding.
 */
package xdnj.towerlock2.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;
import xdnj.towerlock2.xlistview.XListView;

public class SelectMachinRoomActivity$$ViewBinder<T extends SelectMachinRoomActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectMachinRoomActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the left view so that unbind can detach its click listener after target.left has
     * already been set to null.
     */
    private View view2131820650;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails if R.id.left is not in source, and the message names both the field
      // and the click method that depend on it.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      view2131820650 = view;
      // The debouncing listener ignores taps that arrive before it re-enables itself on a later
      // main-thread pass, so a double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.editMessage = finder.findRequiredViewAsType(source, R.id.edit_message, "field 'editMessage'", EditText.class);
      target.searchMessage = finder.findRequiredViewAsType(source, R.id.search_message, "field 'searchMessage'", ImageView.class);
      target.listView = finder.findRequiredViewAsType(source, R.id.lv_area, "field 'listView'", XListView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind on the same InnerUnbinder gets here, because the first one set target to
      // null as its last step.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.editMessage = null;
      target.searchMessage = null;
      target.listView = null;

      // Uses the kept view rather than target.left, which is already null by this point.
      view2131820650.setOnClickListener(null);
      view2131820650 = null;

      this.target = null;
    }
  }
}
