/*
 * Wires NewAddBaseActivity's layout into its fields and click handling for ButterKnife. bind
 * creates an InnerUnbinder whose constructor looks up every required view in source by resource id
 * and assigns it to the matching field of the activity. For the ten clickable views it also
 * installs a debouncing listener that forwards to the single target.onViewClicked. Those clickable
 * views are kept in private fields so that unbind can later detach their listeners, null every
 * bound field of the activity and drop the target. unbind may run only once per binding.
 */
package xdnj.towerlock2.activity.gzNewAddBase;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

/**
 * Generic over T, so the same binder serves NewAddBaseActivity and any subclass; ButterKnife calls
 * bind with a Finder that knows how to look views up in source.
 */
public class NewAddBaseActivity$$ViewBinder<T extends NewAddBaseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All the lookup work happens in the InnerUnbinder constructor, so a missing view makes this
    // call fail before any Unbinder is returned.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views for the lifetime of one binding; it is the object a
   * caller must keep in order to undo the binding.
   */
  protected static class InnerUnbinder<T extends NewAddBaseActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; a null value is how unbind detects
     * a repeated call.
     */
    protected T target;

    /**
     * Each of these View fields keeps one clickable view only so unbind can remove the listener
     * set on it; none is read for any other purpose.
     */
    private View leftView;

    private View rlSelectAreaNewView;

    private View rlSelectShiNewView;

    private View rlSelectBaozhangNewView;

    private View llSelectBaseTypeView;

    private View llSelectOperatorNewView;

    private View txGetPositionNewView;

    private View txSelectPositionNewView;

    private View btOkNewView;

    private View rlSelectAreaView;

    /**
     * Each required lookup throws if the id is absent from source, and each cast throws if the
     * view's class does not fit the field; the quoted description names the field in that error.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each clickable view: it is looked up once as a plain View, cast into the field,
      // remembered in the matching private field, and then given a listener.
      View view;
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      leftView = view;
      // ButterKnife's debouncing listener suppresses further clicks across all such listeners
      // until it re-enables itself on the next pass of the main loop, so a quick double tap
      // reaches onViewClicked once; every clickable view routes to that one method, which switches
      // on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views with no click handler are looked up and cast in one step and are not remembered
      // here, because unbind only has to null their fields.
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      // tx_area_new feeds txArea and tx_area feeds tx_area: these are two distinct TextViews whose
      // field names differ only in naming style.
      target.txArea = finder.findRequiredViewAsType(source, R.id.tx_area_new, "field 'txArea'", TextView.class);
      target.tx_area = finder.findRequiredViewAsType(source, R.id.tx_area, "field 'tx_area'", TextView.class);
      // Same four steps as for left: look up, cast into the field, remember the view, attach the
      // forwarding listener.
      view = finder.findRequiredView(source, R.id.rl_select_area_new, "field 'rlSelectAreaNew' and method 'onViewClicked'");
      target.rlSelectAreaNew = finder.castView(view, R.id.rl_select_area_new, "field 'rlSelectAreaNew'");
      rlSelectAreaNewView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etBaseNoNew = finder.findRequiredViewAsType(source, R.id.et_base_no_new, "field 'etBaseNoNew'", EditText.class);
      view = finder.findRequiredView(source, R.id.rl_select_shi_new, "field 'rl_select_shi_new' and method 'onViewClicked'");
      target.rl_select_shi_new = finder.castView(view, R.id.rl_select_shi_new, "field 'rl_select_shi_new'");
      rlSelectShiNewView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tx_shi = finder.findRequiredViewAsType(source, R.id.tx_shi, "field 'tx_shi'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_select_baozhang_new, "field 'rl_select_baozhang_new' and method 'onViewClicked'");
      target.rl_select_baozhang_new = finder.castView(view, R.id.rl_select_baozhang_new, "field 'rl_select_baozhang_new'");
      rlSelectBaozhangNewView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etBaseNameNew = finder.findRequiredViewAsType(source, R.id.et_base_name_new, "field 'etBaseNameNew'", EditText.class);
      target.etBaseDoorNew = finder.findRequiredViewAsType(source, R.id.et_base_door_new, "field 'etBaseDoorNew'", EditText.class);
      target.etBaseAddressNew = finder.findRequiredViewAsType(source, R.id.et_base_address_new, "field 'etBaseAddressNew'", EditText.class);
      target.txSelectBaseTypeNew = finder.findRequiredViewAsType(source, R.id.tx_select_base_type_new, "field 'txSelectBaseTypeNew'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_select_base_type, "field 'llSelectBaseType' and method 'onViewClicked'");
      target.llSelectBaseType = finder.castView(view, R.id.ll_select_base_type, "field 'llSelectBaseType'");
      llSelectBaseTypeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.txSelectOperator = finder.findRequiredViewAsType(source, R.id.tx_select_operator, "field 'txSelectOperator'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_select_operator_new, "field 'llSelectOperatorNew' and method 'onViewClicked'");
      target.llSelectOperatorNew = finder.castView(view, R.id.ll_select_operator_new, "field 'llSelectOperatorNew'");
      llSelectOperatorNewView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etBaseLngNew = finder.findRequiredViewAsType(source, R.id.et_base_lng_new, "field 'etBaseLngNew'", EditText.class);
      target.etLatNew = finder.findRequiredViewAsType(source, R.id.et_lat_new, "field 'etLatNew'", EditText.class);
      view = finder.findRequiredView(source, R.id.tx_get_position_new, "field 'txGetPositionNew' and method 'onViewClicked'");
      target.txGetPositionNew = finder.castView(view, R.id.tx_get_position_new, "field 'txGetPositionNew'");
      txGetPositionNewView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tx_select_position_new, "field 'txSelectPositionNew' and method 'onViewClicked'");
      target.txSelectPositionNew = finder.castView(view, R.id.tx_select_position_new, "field 'txSelectPositionNew'");
      txSelectPositionNewView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.bt_ok_new, "field 'btOkNew' and method 'onViewClicked'");
      target.btOkNew = finder.castView(view, R.id.bt_ok_new, "field 'btOkNew'");
      btOkNewView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tx_baozhang = finder.findRequiredViewAsType(source, R.id.tx_baozhang, "field 'tx_baozhang'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_select_area, "field 'rl_select_area' and method 'onViewClicked'");
      target.rl_select_area = finder.castView(view, R.id.rl_select_area, "field 'rl_select_area'");
      rlSelectAreaView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * Reverses the constructor: the activity's fields are nulled first, then each remembered view
     * loses its listener, and the target reference is dropped last so the activity is no longer
     * held.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise reach the already-nulled view fields
      // below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.txArea = null;
      target.tx_area = null;
      target.rlSelectAreaNew = null;
      target.etBaseNoNew = null;
      target.rl_select_shi_new = null;
      target.tx_shi = null;
      target.rl_select_baozhang_new = null;
      target.etBaseNameNew = null;
      target.etBaseDoorNew = null;
      target.etBaseAddressNew = null;
      target.txSelectBaseTypeNew = null;
      target.llSelectBaseType = null;
      target.txSelectOperator = null;
      target.llSelectOperatorNew = null;
      target.etBaseLngNew = null;
      target.etLatNew = null;
      target.txGetPositionNew = null;
      target.txSelectPositionNew = null;
      target.btOkNew = null;
      target.tx_baozhang = null;
      target.rl_select_area = null;

      // Removing a listener releases the anonymous listener, which captured target, so the views
      // stop referencing the activity through it.
      leftView.setOnClickListener(null);
      leftView = null;
      rlSelectAreaNewView.setOnClickListener(null);
      rlSelectAreaNewView = null;
      rlSelectShiNewView.setOnClickListener(null);
      rlSelectShiNewView = null;
      rlSelectBaozhangNewView.setOnClickListener(null);
      rlSelectBaozhangNewView = null;
      llSelectBaseTypeView.setOnClickListener(null);
      llSelectBaseTypeView = null;
      llSelectOperatorNewView.setOnClickListener(null);
      llSelectOperatorNewView = null;
      txGetPositionNewView.setOnClickListener(null);
      txGetPositionNewView = null;
      txSelectPositionNewView.setOnClickListener(null);
      txSelectPositionNewView = null;
      btOkNewView.setOnClickListener(null);
      btOkNewView = null;
      rlSelectAreaView.setOnClickListener(null);
      rlSelectAreaView = null;

      this.target = null;
    }
  }
}
