/*
 * Wires the activity's layout views into its fields and routes their clicks to one handler. bind
 * only builds an InnerUnbinder, whose constructor does all the work. For each id it looks the view
 * up in the source through Finder and stores it in the matching field of the target. For eight
 * clickable views it also keeps its own reference and attaches a listener that calls
 * target.onViewClicked. unbind undoes both steps and can run only once after binding.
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
 * The caller keeps the returned Unbinder; calling its unbind is the only way to release the
 * bindings made here.
 */
public class EMCUBindDetailsActivity$$ViewBinder<T extends EMCUBindDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and every view that got a click listener, so that unbind can detach exactly
   * those listeners later.
   */
  protected static class InnerUnbinder<T extends EMCUBindDetailsActivity> implements Unbinder {
    /**
     * Becomes null after unbind, and unbind checks it to detect a second call.
     */
    protected T target;

    /**
     * This field and the seven like it each keep one view that got a click listener, because
     * unbind must reach those views after the target's own fields are cleared.
     */
    private View view2131820650;

    private View view2131820651;

    private View view2131821193;

    private View view2131821135;

    private View view2131821210;

    private View view2131820848;

    private View view2131821202;

    private View view2131821196;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // One local holds each clickable view from lookup, through the typed cast into the target
      // field, to listener registration.
      View view;
      // Required lookup: if the id is missing from the source, binding fails with an exception
      // that quotes this description instead of leaving the field null.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      // castView converts to the declared type of target.left, so a layout element of another type
      // fails here rather than at first use.
      target.left = finder.castView(view, R.id.left, "field 'left'");
      view2131820650 = view;
      // The debouncing listener lets a rapid double tap produce a single onViewClicked call, and
      // that call receives the clicked view so the handler can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without click handling are found and type-checked in one call and need no extra
      // reference, since unbind only nulls their fields.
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
      // The field is a RelativeLayout in the activity; castView infers that from the assignment
      // target.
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
      target.tvCrrutEle = finder.findRequiredViewAsType(source, R.id.tv_crrut_ele, "field 'tvCrrutEle'", TextView.class);
      target.tvHistoryEle = finder.findRequiredViewAsType(source, R.id.tv_history_ele, "field 'tvHistoryEle'", TextView.class);
      target.tvStutas = finder.findRequiredViewAsType(source, R.id.tv_stutas, "field 'tvStutas'", TextView.class);
      target.tvRelayStutas = finder.findRequiredViewAsType(source, R.id.tv_relay_stutas, "field 'tvRelayStutas'", TextView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      // Both list views use the project's ListViewForScrollView type, so the layout must declare
      // that class for these ids.
      target.lvUploadInfo = finder.findRequiredViewAsType(source, R.id.lv_upload_info, "field 'lvUploadInfo'", ListViewForScrollView.class);
      target.lvLoadInfo = finder.findRequiredViewAsType(source, R.id.lv_load_info, "field 'lvLoadInfo'", ListViewForScrollView.class);
      target.llDeviceInfo = finder.findRequiredViewAsType(source, R.id.ll_device_info, "field 'llDeviceInfo'", LinearLayout.class);
      // The add-load button, confirm button, type selector and port selector below follow the same
      // find, cast, remember and listen sequence as the views above.
      view = finder.findRequiredView(source, R.id.iv_add_load, "field 'ivAddLoad' and method 'onViewClicked'");
      target.ivAddLoad = finder.castView(view, R.id.iv_add_load, "field 'ivAddLoad'");
      view2131821210 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
      target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
      view2131820848 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.txEmcuType1 = finder.findRequiredViewAsType(source, R.id.tx_emcu_type1, "field 'txEmcuType1'", TextView.class);
      target.tvEmcuType = finder.findRequiredViewAsType(source, R.id.tv_emcu_type, "field 'tvEmcuType'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_select_emcu_type, "field 'llSelectEmcuType' and method 'onViewClicked'");
      target.llSelectEmcuType = finder.castView(view, R.id.ll_select_emcu_type, "field 'llSelectEmcuType'");
      view2131821202 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.txSelectDtuPort = finder.findRequiredViewAsType(source, R.id.tx_select_dtu_port, "field 'txSelectDtuPort'", TextView.class);
      target.txDtuPort = finder.findRequiredViewAsType(source, R.id.tx_dtu_port, "field 'txDtuPort'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_select_dtu_port, "field 'llSelectDtuPort' and method 'onViewClicked'");
      target.llSelectDtuPort = finder.castView(view, R.id.ll_select_dtu_port, "field 'llSelectDtuPort'");
      view2131821196 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind, or one after a failed bind, throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every bound field stops the activity from holding views after its layout is torn
      // down.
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
      target.tvCrrutEle = null;
      target.tvHistoryEle = null;
      target.tvStutas = null;
      target.tvRelayStutas = null;
      target.tvTime = null;
      target.lvUploadInfo = null;
      target.lvLoadInfo = null;
      target.llDeviceInfo = null;
      target.ivAddLoad = null;
      target.btOk = null;
      target.txEmcuType1 = null;
      target.tvEmcuType = null;
      target.llSelectEmcuType = null;
      target.txSelectDtuPort = null;
      target.txDtuPort = null;
      target.llSelectDtuPort = null;

      // Each listener captures the target, so removing it stops the view from keeping the activity
      // reachable through the anonymous listener.
      view2131820650.setOnClickListener(null);
      view2131820650 = null;
      view2131820651.setOnClickListener(null);
      view2131820651 = null;
      view2131821193.setOnClickListener(null);
      view2131821193 = null;
      view2131821135.setOnClickListener(null);
      view2131821135 = null;
      view2131821210.setOnClickListener(null);
      view2131821210 = null;
      view2131820848.setOnClickListener(null);
      view2131820848 = null;
      view2131821202.setOnClickListener(null);
      view2131821202 = null;
      view2131821196.setOnClickListener(null);
      view2131821196 = null;

      // Clearing the target last marks this binder as used, which triggers the exception on a
      // repeated call.
      this.target = null;
    }
  }
}
