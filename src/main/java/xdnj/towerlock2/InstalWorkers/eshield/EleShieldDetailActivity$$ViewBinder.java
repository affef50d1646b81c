/*
 * Binds EleShieldDetailActivity's views for ButterKnife. The InnerUnbinder constructor resolves
 * every required view from source into the activity's fields, casting each to its field type. It
 * attaches debounced click listeners on left and ib_add_user, and both call onViewClicked. unbind
 * clears all the fields and both listeners, after which the unbinder cannot be used again.
 */
package xdnj.towerlock2.InstalWorkers.eshield;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;
import xdnj.towerlock2.common.widgets.ListViewForScrollView;

public class EleShieldDetailActivity$$ViewBinder<T extends EleShieldDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends EleShieldDetailActivity> implements Unbinder {
    protected T target;

    private View leftView;

    /**
     * Saved so unbind can remove the listener from the add-user view without going through the
     * activity field.
     */
    private View ibAddUserView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      // castView casts to the type of target.left, so the layout's left view must be compatible
      // with ImageButton.
      target.left = finder.castView(view, R.id.left, "field 'left'");
      leftView = view;
      // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double
      // tap on back or add user runs onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      // The remaining TextViews are display-only and get no listeners.
      target.tvDeviceId = finder.findRequiredViewAsType(source, R.id.tv_device_id, "field 'tvDeviceId'", TextView.class);
      target.tvDeviceType = finder.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
      target.tvBaseNo = finder.findRequiredViewAsType(source, R.id.tv_base_no, "field 'tvBaseNo'", TextView.class);
      target.tvBaseName = finder.findRequiredViewAsType(source, R.id.tv_base_name, "field 'tvBaseName'", TextView.class);
      target.tvAreaName = finder.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tvAreaName'", TextView.class);
      target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.tvInstallPeople = finder.findRequiredViewAsType(source, R.id.tv_Install_people, "field 'tvInstallPeople'", TextView.class);
      target.tvInstallAccount = finder.findRequiredViewAsType(source, R.id.tv_Install_account, "field 'tvInstallAccount'", TextView.class);
      target.tvDeviceStutas = finder.findRequiredViewAsType(source, R.id.tv_device_stutas, "field 'tvDeviceStutas'", TextView.class);
      target.tvWifi = finder.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
      view = finder.findRequiredView(source, R.id.ib_add_user, "field 'ibAddUser' and method 'onViewClicked'");
      // ib_add_user is bound to an ImageView field, so any ImageView subclass in the layout is
      // accepted.
      target.ibAddUser = finder.castView(view, R.id.ib_add_user, "field 'ibAddUser'");
      ibAddUserView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Both lists use ListViewForScrollView, and the activity sets their adapters later, not
      // here.
      target.lvUsers = finder.findRequiredViewAsType(source, R.id.lv_users, "field 'lvUsers'", ListViewForScrollView.class);
      target.lvDatas = finder.findRequiredViewAsType(source, R.id.lv_datas, "field 'lvDatas'", ListViewForScrollView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a double unbind: target is set to null at the end, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.tvDeviceId = null;
      target.tvDeviceType = null;
      target.tvBaseNo = null;
      target.tvBaseName = null;
      target.tvAreaName = null;
      target.tvAddress = null;
      target.tvTime = null;
      target.tvInstallPeople = null;
      target.tvInstallAccount = null;
      target.tvDeviceStutas = null;
      target.tvWifi = null;
      target.ibAddUser = null;
      target.lvUsers = null;
      target.lvDatas = null;

      // Listener removal uses the saved views because the activity fields above have already been
      // set to null.
      leftView.setOnClickListener(null);
      leftView = null;
      ibAddUserView.setOnClickListener(null);
      ibAddUserView = null;

      this.target = null;
    }
  }
}
