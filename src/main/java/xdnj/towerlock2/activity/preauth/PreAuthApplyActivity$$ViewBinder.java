/*
 * Connects PreAuthApplyActivity to its layout. At bind time it looks up every view the activity
 * uses, stores each in the matching activity field, and routes clicks on eight of them through
 * debouncing listeners to the activity's single onViewClicked handler. bind only creates an
 * InnerUnbinder, whose constructor does all lookups. The unbinder keeps the clicked views so that
 * unbind can later null the activity's fields and detach every listener. unbind may run at most
 * once per binding, since a second call throws.
 */
package xdnj.towerlock2.activity.preauth;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

import xdnj.towerlock2.FlexRadioGroup.FlexRadioGroup;
import xdnj.towerlock2.R;

/**
 * bind hands all work to the InnerUnbinder constructor, so the returned Unbinder is the only
 * handle for undoing these bindings and must be kept until the activity is torn down.
 */
public class PreAuthApplyActivity$$ViewBinder<T extends PreAuthApplyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns one binding of one activity instance: the target it filled in and the views it attached
   * click listeners to.
   */
  protected static class InnerUnbinder<T extends PreAuthApplyActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind; a null value marks the bindings as cleared and turns any
     * further unbind call into an exception.
     */
    protected T target;

    /**
     * Keeps a view that received a click listener so unbind can detach that listener without
     * another lookup; the seven similar fields below do the same for the other clickable views.
     */
    private View view2131820650;

    private View view2131820873;

    private View view2131820875;

    private View view2131821716;

    private View view2131821719;

    private View view2131821730;

    private View view2131821732;

    private View view2131820848;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws when the view is absent and puts the description string in the
      // message, so a layout lacking one of these views fails here instead of leaving a null field
      // behind.
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      // castView converts the found view to the field's declared type, a different type from the
      // one findRequiredViewAsType checks against an explicit class.
      target.left = finder.castView(view, R.id.left, "field 'left'");
      view2131820650 = view;
      // The debouncing listener suppresses rapid repeated clicks. Every bound click goes to the
      // same onViewClicked, which tells the views apart by their id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // findRequiredViewAsType also checks the view's class, so a layout that declares another
      // widget type for this id fails during binding rather than at first use.
      target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
      target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
      target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
      target.txSelectArea = finder.findRequiredViewAsType(source, R.id.tx_select_area, "field 'txSelectArea'", TextView.class);
      target.ivGo1 = finder.findRequiredViewAsType(source, R.id.iv_go1, "field 'ivGo1'", ImageView.class);
      view = finder.findRequiredView(source, R.id.ll_select_area, "field 'llSelectArea' and method 'onViewClicked'");
      target.llSelectArea = finder.castView(view, R.id.ll_select_area, "field 'llSelectArea'");
      view2131820873 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.txSelectBase = finder.findRequiredViewAsType(source, R.id.tx_select_base, "field 'txSelectBase'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_select_base, "field 'llSelectBase' and method 'onViewClicked'");
      target.llSelectBase = finder.castView(view, R.id.ll_select_base, "field 'llSelectBase'");
      view2131820875 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The activity fills this group with door checkboxes after a base is chosen and empties it
      // when the area or base changes.
      target.fblFilterPrice1 = finder.findRequiredViewAsType(source, R.id.fblFilterPrice1, "field 'fblFilterPrice1'", FlexRadioGroup.class);
      target.txAuthedor = finder.findRequiredViewAsType(source, R.id.tx_authedor, "field 'txAuthedor'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_select_user, "field 'rlSelectUser' and method 'onViewClicked'");
      target.rlSelectUser = finder.castView(view, R.id.rl_select_user, "field 'rlSelectUser'");
      view2131821716 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.txAuthType = finder.findRequiredViewAsType(source, R.id.tx_auth_type, "field 'txAuthType'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_auth_type, "field 'rlAuthType' and method 'onViewClicked'");
      target.rlAuthType = finder.castView(view, R.id.rl_auth_type, "field 'rlAuthType'");
      view2131821719 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.txStartTime = finder.findRequiredViewAsType(source, R.id.tx_start_time, "field 'txStartTime'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_select_start_time, "field 'rlSelectStartTime' and method 'onViewClicked'");
      target.rlSelectStartTime = finder.castView(view, R.id.rl_select_start_time, "field 'rlSelectStartTime'");
      view2131821730 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.txEndTime = finder.findRequiredViewAsType(source, R.id.tx_end_time, "field 'txEndTime'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_select_end_time, "field 'rlSelectEndTime' and method 'onViewClicked'");
      target.rlSelectEndTime = finder.castView(view, R.id.rl_select_end_time, "field 'rlSelectEndTime'");
      view2131821732 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llTimePicker = finder.findRequiredViewAsType(source, R.id.ll_time_picker, "field 'llTimePicker'", LinearLayout.class);
      target.llEnterAuthCount = finder.findRequiredViewAsType(source, R.id.ll_enter_auth_count, "field 'llEnterAuthCount'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
      target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
      view2131820848 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.txPreUser = finder.findRequiredViewAsType(source, R.id.tx_pre_user, "field 'txPreUser'", TextView.class);
      target.txAuthTypeTitle = finder.findRequiredViewAsType(source, R.id.tx_auth_type_title, "field 'txAuthTypeTitle'", TextView.class);
      target.etAuthCount = finder.findRequiredViewAsType(source, R.id.et_auth_count, "field 'etAuthCount'", EditText.class);
      // The binder adds no listeners to the seven week boxes; the activity attaches its own in
      // selRates after binding.
      target.checkbox1 = finder.findRequiredViewAsType(source, R.id.checkbox1, "field 'checkbox1'", CheckBox.class);
      target.checkbox2 = finder.findRequiredViewAsType(source, R.id.checkbox2, "field 'checkbox2'", CheckBox.class);
      target.checkbox3 = finder.findRequiredViewAsType(source, R.id.checkbox3, "field 'checkbox3'", CheckBox.class);
      target.checkbox4 = finder.findRequiredViewAsType(source, R.id.checkbox4, "field 'checkbox4'", CheckBox.class);
      target.checkbox5 = finder.findRequiredViewAsType(source, R.id.checkbox5, "field 'checkbox5'", CheckBox.class);
      target.checkbox6 = finder.findRequiredViewAsType(source, R.id.checkbox6, "field 'checkbox6'", CheckBox.class);
      target.checkbox7 = finder.findRequiredViewAsType(source, R.id.checkbox7, "field 'checkbox7'", CheckBox.class);
      target.llWeek = finder.findRequiredViewAsType(source, R.id.ll_week, "field 'llWeek'", LinearLayout.class);
    }

    /**
     * Undoes the constructor's work; the activity's fields are unusable afterwards, so nothing may
     * touch them once this has run.
     */
    @Override
    public void unbind() {
      // Works on a local copy so the null check and all field writes use the same reference.
      T target = this.target;
      // Fails loudly on a second call instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the target's fields drops the activity's references to the views.
      target.left = null;
      target.center = null;
      target.right = null;
      target.txRight = null;
      target.txSelectArea = null;
      target.ivGo1 = null;
      target.llSelectArea = null;
      target.txSelectBase = null;
      target.llSelectBase = null;
      target.fblFilterPrice1 = null;
      target.txAuthedor = null;
      target.rlSelectUser = null;
      target.txAuthType = null;
      target.rlAuthType = null;
      target.txStartTime = null;
      target.rlSelectStartTime = null;
      target.txEndTime = null;
      target.rlSelectEndTime = null;
      target.llTimePicker = null;
      target.llEnterAuthCount = null;
      target.btOk = null;
      target.txPreUser = null;
      target.txAuthTypeTitle = null;
      target.etAuthCount = null;
      target.checkbox1 = null;
      target.checkbox2 = null;
      target.checkbox3 = null;
      target.checkbox4 = null;
      target.checkbox5 = null;
      target.checkbox6 = null;
      target.checkbox7 = null;
      target.llWeek = null;

      // Each anonymous listener captures the target, so a view that stays alive after the activity
      // would otherwise keep the activity reachable through its listener.
      view2131820650.setOnClickListener(null);
      view2131820650 = null;
      view2131820873.setOnClickListener(null);
      view2131820873 = null;
      view2131820875.setOnClickListener(null);
      view2131820875 = null;
      view2131821716.setOnClickListener(null);
      view2131821716 = null;
      view2131821719.setOnClickListener(null);
      view2131821719 = null;
      view2131821730.setOnClickListener(null);
      view2131821730 = null;
      view2131821732.setOnClickListener(null);
      view2131821732 = null;
      view2131820848.setOnClickListener(null);
      view2131820848 = null;

      // Cleared last so the check at the top turns every later call into an exception.
      this.target = null;
    }
  }
}
