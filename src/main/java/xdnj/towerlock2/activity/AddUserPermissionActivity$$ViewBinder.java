/*
 * Connects AddUserPermissionActivity to its layout. bind creates an InnerUnbinder, and its
 * constructor looks up each required view in the source and stores it in the matching activity
 * field. It also attaches click handlers to the left and btn_ok1 views, and both forward to
 * onViewClicked. These two views are kept in fields so unbind can detach their listeners later.
 * unbind undoes the work by clearing every field it set, and it can run only once per binding.
 */
package xdnj.towerlock2.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

public class AddUserPermissionActivity$$ViewBinder<T extends xdnj.towerlock2.activity.AddUserPermissionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns one binding. target stays non-null from construction until unbind, which is how a
   * repeated unbind is detected.
   */
  protected static class InnerUnbinder<T extends xdnj.towerlock2.activity.AddUserPermissionActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the left view so unbind can remove the listener attached in the constructor.
     */
    private View view2131820650;

    /**
     * Holds the btn_ok1 view for the same reason.
     */
    private View view2131820960;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // One lookup serves both the field and the click handler. The message names both, so a
      // missing view reports which bindings failed.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      view2131820650 = view;
      // The debouncing listener drops a quick second tap until the first has been handled. It then
      // passes the view to onViewClicked, which branches on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.userPeopleNum = finder.findRequiredViewAsType(source, R.id.user_people_num, "field 'userPeopleNum'", EditText.class);
      target.userPeopleName = finder.findRequiredViewAsType(source, R.id.user_people_name, "field 'userPeopleName'", EditText.class);
      target.superAdmin = finder.findRequiredViewAsType(source, R.id.super_admin, "field 'superAdmin'", TextView.class);
      target.chageUser = finder.findRequiredViewAsType(source, R.id.chage_user, "field 'chageUser'", ImageView.class);
      target.quanxianList = finder.findRequiredViewAsType(source, R.id.quanxian_list, "field 'quanxianList'", ListView.class);
      view = finder.findRequiredView(source, R.id.btn_ok1, "field 'btnOk' and method 'onViewClicked'");
      target.btnOk = finder.castView(view, R.id.btn_ok1, "field 'btnOk'");
      view2131820960 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.selectItem = finder.findRequiredViewAsType(source, R.id.select_item, "field 'selectItem'", RelativeLayout.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Stops a second unbind, because the fields below have already been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.userPeopleNum = null;
      target.userPeopleName = null;
      target.superAdmin = null;
      target.chageUser = null;
      target.quanxianList = null;
      target.btnOk = null;
      target.selectItem = null;
      target.txRight = null;

      // Listeners are detached before the references are dropped, so these views no longer call
      // into the activity.
      view2131820650.setOnClickListener(null);
      view2131820650 = null;
      view2131820960.setOnClickListener(null);
      view2131820960 = null;

      this.target = null;
    }
  }
}
