/*
 * Binds WriteAuthorizationActivity's view fields to views in its layout and sends clicks on five
 * of them to its onViewClicked method. bind creates an InnerUnbinder, and its constructor does
 * every lookup at once, so every listed ID is expected in the layout. unbind then sets the
 * activity fields to null and detaches the click listeners. unbind may run only once per binding.
 */
package xdnj.towerlock2.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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

public class WriteAuthorizationActivity$$ViewBinder<T extends WriteAuthorizationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The source object is handed to the Finder, which resolves each ID against it. The caller
    // keeps the returned unbinder so it can release the bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views for the life of one binding. A null target means the
   * binding has already been cleared.
   */
  protected static class InnerUnbinder<T extends WriteAuthorizationActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener set on the left button. The other four view
     * fields do the same for right, check_all, xierulanya and yaoshi.
     */
    private View view2131820650;

    private View view2131820651;

    private View view2131821022;

    private View view2131821023;

    private View view2131821024;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A clickable view is fetched as a plain View first, so the same reference can take the
      // listener before it is cast for the typed field. The description string names the field and
      // method for the lookup's error text.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      view2131820650 = view;
      // All five clickable views forward to the same onViewClicked, which tells them apart by view
      // ID.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without a click handler are looked up and cast in one call, because no listener
      // needs the raw view.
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
      target.searchMessage = finder.findRequiredViewAsType(source, R.id.search_message, "field 'searchMessage'", ImageView.class);
      target.search = finder.findRequiredViewAsType(source, R.id.search, "field 'search'", LinearLayout.class);
      target.shouquanList = finder.findRequiredViewAsType(source, R.id.write_shouquan_list, "field 'shouquanList'", ListView.class);
      view = finder.findRequiredView(source, R.id.check_all, "field 'checkAll' and method 'onViewClicked'");
      target.checkAll = finder.castView(view, R.id.check_all, "field 'checkAll'");
      view2131821022 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rl2 = finder.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.xierulanya, "field 'xierulanya' and method 'onViewClicked'");
      target.xierulanya = finder.castView(view, R.id.xierulanya, "field 'xierulanya'");
      view2131821023 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.yaoshi, "field 'yaoshi' and method 'onViewClicked'");
      target.yaoshi = finder.castView(view, R.id.yaoshi, "field 'yaoshi'");
      view2131821024 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rlButtom = finder.findRequiredViewAsType(source, R.id.rl_buttom1, "field 'rlButtom'", RelativeLayout.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.editMessage2 = finder.findRequiredViewAsType(source, R.id.edit_message2, "field 'editMessage2'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call stops here instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.searchMessage = null;
      target.search = null;
      target.shouquanList = null;
      target.checkAll = null;
      target.rl2 = null;
      target.xierulanya = null;
      target.yaoshi = null;
      target.rlButtom = null;
      target.txRight = null;
      target.editMessage2 = null;

      // Listeners are removed before the view references are dropped. Each anonymous listener
      // captures target, so a view that kept its listener would still reach the activity.
      view2131820650.setOnClickListener(null);
      view2131820650 = null;
      view2131820651.setOnClickListener(null);
      view2131820651 = null;
      view2131821022.setOnClickListener(null);
      view2131821022 = null;
      view2131821023.setOnClickListener(null);
      view2131821023 = null;
      view2131821024.setOnClickListener(null);
      view2131821024 = null;

      // Clearing target last is what makes the guard above trip on a repeat call.
      this.target = null;
    }
  }
}
