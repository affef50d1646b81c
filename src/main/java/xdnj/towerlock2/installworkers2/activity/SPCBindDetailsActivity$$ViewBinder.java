/*
 * Binds the views of SPCBindDetailsActivity and routes their clicks. bind creates an
 * InnerUnbinder, and its constructor does all the work: it looks up each view in the given source,
 * stores it in the matching target field, and sets a click listener on eight of them. Every
 * listener forwards to the one target.onViewClicked method, which tells the views apart by id. The
 * unbind call reverses this: it clears every target field, removes the eight listeners and drops
 * the target, and it must run only once.
 */
package xdnj.towerlock2.installworkers2.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;
import xdnj.towerlock2.common.widgets.ListViewForScrollView;

/**
 * Any failure to find or cast a required view happens inside this call, while the InnerUnbinder is
 * being built, so no partial Unbinder is returned.
 */
public class SPCBindDetailsActivity$$ViewBinder<T extends SPCBindDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target plus each view that got a listener, because unbind has to reach those views
   * again after the target's fields are nulled.
   */
  protected static class InnerUnbinder<T extends SPCBindDetailsActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind, and that null is the guard that makes a second unbind
     * throw.
     */
    protected T target;

    /**
     * These eight fields each hold one clickable view for the lifetime of the binding, so unbind
     * can detach its listener; each is written once in the constructor and nulled once in unbind.
     */
    private View view2131820650;

    private View view2131820651;

    private View view2131821193;

    private View view2131821135;

    private View view2131821797;

    private View view2131821210;

    private View view2131821141;

    private View view2131821142;

    /**
     * Every lookup here is required: a missing id, or a view whose class does not fit the field,
     * throws an exception whose message names the field, so the layout must contain all of these
     * views.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Clickable views follow four steps: find the view untyped, cast it to the field's declared
      // type, remember it in a view field, then attach the listener; the description string names
      // both the field and the method so an error points at either.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      view2131820650 = view;
      // ButterKnife's debouncing listener drops repeat clicks that arrive before it re-enables
      // itself on the main thread, so a fast double tap on a button such as the bind icon reaches
      // onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views with no click handler take a single typed lookup, which both finds and casts, and no
      // reference to them is kept outside the target.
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
      target.tvBaseName = finder.findRequiredViewAsType(source, R.id.tv_base_name, "field 'tvBaseName'", TextView.class);
      target.ll1 = finder.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
      target.tvBaseNo = finder.findRequiredViewAsType(source, R.id.tv_base_no, "field 'tvBaseNo'", TextView.class);
      target.ll2 = finder.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
      target.tvArea = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
      target.ll3 = finder.findRequiredViewAsType(source, R.id.ll_3, "field 'll3'", LinearLayout.class);
      target.txBaseDoor = finder.findRequiredViewAsType(source, R.id.tx_base_door, "field 'txBaseDoor'", TextView.class);
      target.txDtu = finder.findRequiredViewAsType(source, R.id.tx_dtu, "field 'txDtu'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_select_dtu, "field 'llSelectDtu' and method 'onViewClicked'");
      target.llSelectDtu = finder.castView(view, R.id.ll_select_dtu, "field 'llSelectDtu'");
      view2131821193 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.txEmcuNo = finder.findRequiredViewAsType(source, R.id.tx_emcu_no, "field 'txEmcuNo'", TextView.class);
      target.etEmcuNo = finder.findRequiredViewAsType(source, R.id.et_emcu_no, "field 'etEmcuNo'", EditText.class);
      view = finder.findRequiredView(source, R.id.iv_bind, "field 'ivBind' and method 'onViewClicked'");
      target.ivBind = finder.castView(view, R.id.iv_bind, "field 'ivBind'");
      view2131821135 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
      target.tvAllPort = finder.findRequiredViewAsType(source, R.id.tv_all_port, "field 'tvAllPort'", TextView.class);
      target.tvTransType = finder.findRequiredViewAsType(source, R.id.tv_trans_type, "field 'tvTransType'", TextView.class);
      target.tvStutas = finder.findRequiredViewAsType(source, R.id.tv_stutas, "field 'tvStutas'", TextView.class);
      target.tvSoftVersion = finder.findRequiredViewAsType(source, R.id.tv_soft_version, "field 'tvSoftVersion'", TextView.class);
      target.tvHardwareVersion = finder.findRequiredViewAsType(source, R.id.tv_hardware_version, "field 'tvHardwareVersion'", TextView.class);
      target.tvInstaller = finder.findRequiredViewAsType(source, R.id.tv_installer, "field 'tvInstaller'", TextView.class);
      target.tvInstallDate = finder.findRequiredViewAsType(source, R.id.tv_install_date, "field 'tvInstallDate'", TextView.class);
      target.tvUploadDate = finder.findRequiredViewAsType(source, R.id.tv_upload_date, "field 'tvUploadDate'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_add_sensor, "field 'ivAddSensor' and method 'onViewClicked'");
      target.ivAddSensor = finder.castView(view, R.id.iv_add_sensor, "field 'ivAddSensor'");
      view2131821797 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Both sensor and load lists are looked up as ListViewForScrollView, so the layout must use
      // that class for these ids.
      target.lvSensorInfo = finder.findRequiredViewAsType(source, R.id.lv_sensor_info, "field 'lvSensorInfo'", ListViewForScrollView.class);
      view = finder.findRequiredView(source, R.id.iv_add_load, "field 'ivAddLoad' and method 'onViewClicked'");
      target.ivAddLoad = finder.castView(view, R.id.iv_add_load, "field 'ivAddLoad'");
      view2131821210 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.lvLoadInfo = finder.findRequiredViewAsType(source, R.id.lv_load_info, "field 'lvLoadInfo'", ListViewForScrollView.class);
      target.llDeviceInfo = finder.findRequiredViewAsType(source, R.id.ll_device_info, "field 'llDeviceInfo'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.bt_sensor, "field 'btSensor' and method 'onViewClicked'");
      target.btSensor = finder.castView(view, R.id.bt_sensor, "field 'btSensor'");
      view2131821141 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.bt_test, "field 'btTest' and method 'onViewClicked'");
      target.btTest = finder.castView(view, R.id.bt_test, "field 'btTest'");
      view2131821142 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * Can be called only once; a second call, or a call after the target was cleared, throws
     * IllegalStateException with "Bindings already cleared."
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling all thirty-two target fields means the activity holds none of the bound views
      // after unbinding, so any later use of them in the activity fails with a null reference.
      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.tvBaseName = null;
      target.ll1 = null;
      target.tvBaseNo = null;
      target.ll2 = null;
      target.tvArea = null;
      target.ll3 = null;
      target.txBaseDoor = null;
      target.txDtu = null;
      target.llSelectDtu = null;
      target.txEmcuNo = null;
      target.etEmcuNo = null;
      target.ivBind = null;
      target.tvTip = null;
      target.tvAllPort = null;
      target.tvTransType = null;
      target.tvStutas = null;
      target.tvSoftVersion = null;
      target.tvHardwareVersion = null;
      target.tvInstaller = null;
      target.tvInstallDate = null;
      target.tvUploadDate = null;
      target.ivAddSensor = null;
      target.lvSensorInfo = null;
      target.ivAddLoad = null;
      target.lvLoadInfo = null;
      target.llDeviceInfo = null;
      target.btSensor = null;
      target.btTest = null;

      // Each stored view loses its listener before the reference is dropped, so no listener still
      // holding the target survives on a view that outlives the binding.
      view2131820650.setOnClickListener(null);
      view2131820650 = null;
      view2131820651.setOnClickListener(null);
      view2131820651 = null;
      view2131821193.setOnClickListener(null);
      view2131821193 = null;
      view2131821135.setOnClickListener(null);
      view2131821135 = null;
      view2131821797.setOnClickListener(null);
      view2131821797 = null;
      view2131821210.setOnClickListener(null);
      view2131821210 = null;
      view2131821141.setOnClickListener(null);
      view2131821141 = null;
      view2131821142.setOnClickListener(null);
      view2131821142 = null;

      // Cleared last, after all other cleanup has run, so the guard at the top of this method only
      // trips on a truly repeated call.
      this.target = null;
    }
  }
}
