/*
 * Connects the views of the machine-room screen to the matching fields of a
 * HomeMachineRoomActivity and disconnects them again. bind creates an InnerUnbinder, whose
 * constructor looks up each view in source by resource id, checks its type and stores it in a
 * field. unbind nulls the same fields in the same order and then drops its reference to the
 * activity. The activity's fields hold views only between these two calls, and unbind can run only
 * once per bind.
 */
package xdnj.towerlock2.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;
import xdnj.towerlock2.common.widgets.ListViewForScrollView;

public class HomeMachineRoomActivity$$ViewBinder<T extends HomeMachineRoomActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Each instance serves one bind: it keeps the reference to the activity it filled in, and
   * clearing that reference on unbind marks the bindings as gone.
   */
  protected static class InnerUnbinder<T extends HomeMachineRoomActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A view that is missing from source, or is not an instance of the requested class, makes
      // the lookup fail with an exception that names the field in the quoted string. The layout
      // must therefore contain every id listed here.
      target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      // The field and id names differ here: locationName1 receives the view with id
      // location_name2, so renaming either side means changing this line.
      target.locationName1 = finder.findRequiredViewAsType(source, R.id.location_name2, "field 'locationName1'", TextView.class);
      target.jizhanNum1 = finder.findRequiredViewAsType(source, R.id.jizhan_num1, "field 'jizhanNum1'", TextView.class);
      target.ll16 = finder.findRequiredViewAsType(source, R.id.ll_16, "field 'll16'", LinearLayout.class);
      target.jingdu1 = finder.findRequiredViewAsType(source, R.id.jingdu1, "field 'jingdu1'", TextView.class);
      target.weidu1 = finder.findRequiredViewAsType(source, R.id.weidu1, "field 'weidu1'", TextView.class);
      target.jiaoYan1 = finder.findRequiredViewAsType(source, R.id.jiao_yan1, "field 'jiaoYan1'", TextView.class);
      target.llItem11 = finder.findRequiredViewAsType(source, R.id.ll_item11, "field 'llItem11'", RelativeLayout.class);
      // recyclerview takes the view with id id_recyclerview1; a second RecyclerView is bound
      // further down to id_derecyclerview1.
      target.recyclerview = finder.findRequiredViewAsType(source, R.id.id_recyclerview1, "field 'recyclerview'", RecyclerView.class);
      target.rlRecycle1 = finder.findRequiredViewAsType(source, R.id.rl_recycle1, "field 'rlRecycle1'", RelativeLayout.class);
      // rl7 is typed as ImageView and takes the view with id relative_daohang, so that layout
      // element must be an ImageView or a subclass of it.
      target.rl7 = finder.findRequiredViewAsType(source, R.id.relative_daohang, "field 'rl7'", ImageView.class);
      target.changeMachineroom = finder.findRequiredViewAsType(source, R.id.change_machineroom, "field 'changeMachineroom'", TextView.class);
      target.txDeviceManager = finder.findRequiredViewAsType(source, R.id.tx_device_manager, "field 'txDeviceManager'", TextView.class);
      // The list is requested as ListViewForScrollView, so a plain ListView under this id would
      // fail the type check.
      target.pointdoorlv = finder.findRequiredViewAsType(source, R.id.pointdoorlv, "field 'pointdoorlv'", ListViewForScrollView.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
      target.homemchine_weihutren = finder.findRequiredViewAsType(source, R.id.homemchine_weihutren, "field 'homemchine_weihutren'", TextView.class);
      target.homemchine_weihutime = finder.findRequiredViewAsType(source, R.id.homemchine_weihutime, "field 'homemchine_weihutime'", TextView.class);
      target.homemchine_add = finder.findRequiredViewAsType(source, R.id.homemchine_add, "field 'homemchine_add'", TextView.class);
      target.dianweijiankong = finder.findRequiredViewAsType(source, R.id.dianweijiankong, "field 'dianweijiankong'", TextView.class);
      target.gongdianfangshi = finder.findRequiredViewAsType(source, R.id.gongdianfangshi, "field 'gongdianfangshi'", TextView.class);
      target.chuanganxinxi = finder.findRequiredViewAsType(source, R.id.chuanganxinxi, "field 'chuanganxinxi'", TextView.class);
      target.jiankongchuanshufangshi = finder.findRequiredViewAsType(source, R.id.jiankongchuanshufangshi, "field 'jiankongchuanshufangshi'", TextView.class);
      target.chuanganxinxi2 = finder.findRequiredViewAsType(source, R.id.chuanganxinxi2, "field 'chuanganxinxi2'", TextView.class);
      target.id_derecyclerview1 = finder.findRequiredViewAsType(source, R.id.id_derecyclerview1, "field 'id_derecyclerview1'", RecyclerView.class);
      target.huifushijian = finder.findRequiredViewAsType(source, R.id.huifushijian, "field 'huifushijian'", TextView.class);
      target.duandianshijian = finder.findRequiredViewAsType(source, R.id.duandianshijian, "field 'duandianshijian'", TextView.class);
      target.yiyongdianliang = finder.findRequiredViewAsType(source, R.id.yiyongdianliang, "field 'yiyongdianliang'", TextView.class);
      target.chuanshufangshi = finder.findRequiredViewAsType(source, R.id.chuanshufangshi, "field 'chuanshufangshi'", TextView.class);
      target.jiankongid = finder.findRequiredViewAsType(source, R.id.jiankongid, "field 'jiankongid'", TextView.class);
      target.duandianshichang = finder.findRequiredViewAsType(source, R.id.duandianshichang, "field 'duandianshichang'", TextView.class);
      target.textView11 = finder.findRequiredViewAsType(source, R.id.textView11, "field 'textView11'", TextView.class);
      target.homedianweileixing = finder.findRequiredViewAsType(source, R.id.homedianweileixing, "field 'homedianweileixing'", TextView.class);
      target.homemchineDianweileixing = finder.findRequiredViewAsType(source, R.id.homemchine_dianweileixing, "field 'homemchineDianweileixing'", TextView.class);
      target.homeweihutime = finder.findRequiredViewAsType(source, R.id.homeweihutime, "field 'homeweihutime'", TextView.class);
      target.homeweihuren = finder.findRequiredViewAsType(source, R.id.homeweihuren, "field 'homeweihuren'", TextView.class);
      target.homeadd = finder.findRequiredViewAsType(source, R.id.homeadd, "field 'homeadd'", TextView.class);
      target.relativeLine = finder.findRequiredViewAsType(source, R.id.relative_line, "field 'relativeLine'", RelativeLayout.class);
      // zzzzzzzzzzzz is fetched as a plain View with no type check; only its presence is required.
      target.zzzzzzzzzzzz = finder.findRequiredView(source, R.id.zzzzzzzzzzzz, "field 'zzzzzzzzzzzz'");
      target.lin_electric_details = finder.findRequiredViewAsType(source, R.id.lin_electric_details, "field 'lin_electric_details'", LinearLayout.class);
      target.Deviceinformation = finder.findRequiredViewAsType(source, R.id.Deviceinformation, "field 'Deviceinformation'", TextView.class);
      target.zhuapaitupian = finder.findRequiredViewAsType(source, R.id.zhuapaitupian, "field 'zhuapaitupian'", TextView.class);
      target.dianweijiankongLin = finder.findRequiredViewAsType(source, R.id.dianweijiankong_lin, "field 'dianweijiankongLin'", LinearLayout.class);
      // line is also fetched without a type, so any view class under this id is accepted.
      target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
      target.shifoubaojing = finder.findRequiredViewAsType(source, R.id.shifoubaojing, "field 'shifoubaojing'", TextView.class);
      // This is the last lookup. A new binding added to the activity needs a line here and a
      // matching null assignment in unbind.
      target.R_shifougaojing = finder.findRequiredViewAsType(source, R.id.R_shifougaojing, "field 'R_shifougaojing'", RelativeLayout.class);
    }

    /**
     * Clears the fields in the order they were assigned so the activity keeps no view after
     * unbind; a second call finds target null and throws IllegalStateException.
     */
    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.locationName1 = null;
      target.jizhanNum1 = null;
      target.ll16 = null;
      target.jingdu1 = null;
      target.weidu1 = null;
      target.jiaoYan1 = null;
      target.llItem11 = null;
      target.recyclerview = null;
      target.rlRecycle1 = null;
      target.rl7 = null;
      target.changeMachineroom = null;
      target.txDeviceManager = null;
      target.pointdoorlv = null;
      target.scrollView = null;
      target.homemchine_weihutren = null;
      target.homemchine_weihutime = null;
      target.homemchine_add = null;
      target.dianweijiankong = null;
      target.gongdianfangshi = null;
      target.chuanganxinxi = null;
      target.jiankongchuanshufangshi = null;
      target.chuanganxinxi2 = null;
      target.id_derecyclerview1 = null;
      target.huifushijian = null;
      target.duandianshijian = null;
      target.yiyongdianliang = null;
      target.chuanshufangshi = null;
      target.jiankongid = null;
      target.duandianshichang = null;
      target.textView11 = null;
      target.homedianweileixing = null;
      target.homemchineDianweileixing = null;
      target.homeweihutime = null;
      target.homeweihuren = null;
      target.homeadd = null;
      target.relativeLine = null;
      target.zzzzzzzzzzzz = null;
      target.lin_electric_details = null;
      target.Deviceinformation = null;
      target.zhuapaitupian = null;
      target.dianweijiankongLin = null;
      target.line = null;
      target.shifoubaojing = null;
      target.R_shifougaojing = null;

      // Dropping the activity reference last lets the null check above catch a repeated unbind,
      // and stops this object from keeping the activity reachable.
      this.target = null;
    }
  }
}
