/*
 * Wires EnterLockIdActivity's annotated view fields to the views in its layout and sends clicks on
 * six of those views to the activity's single onViewClicked handler. bind passes the work to
 * InnerUnbinder. Its constructor looks up each required view by id, casts it to the field's type
 * and stores it on the target; for clickable views it also keeps its own reference so the listener
 * can be removed later. unbind undoes all of this: it nulls every field it set, detaches the six
 * listeners and drops the target, so each binding can be released once.
 */
package xdnj.towerlock2.discover;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
 * The type bound lets the same binder serve EnterLockIdActivity or any subclass, since every field
 * it writes is declared on that class.
 */
public class EnterLockIdActivity$$ViewBinder<T extends EnterLockIdActivity> implements ViewBinder<T>
{
    @Override
    public Unbinder bind(Finder finder, T target, Object source)
    {
        // All lookups and listener wiring happen at once in the constructor, so a required view
        // that is absent from the layout is reported here rather than on first use; the caller
        // keeps the returned Unbinder to release the views.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends EnterLockIdActivity> implements Unbinder
    {
        /**
         * Set once in the constructor and cleared at the end of unbind; unbind treats a null value
         * as proof it has already run.
         */
        protected T target;

        /**
         * These six fields hold the views that got click listeners. They are kept apart from the
         * target's fields so unbind can still reach each view after it has nulled those fields.
         */
        private View view2131820873;

        private View view2131820875;

        private View view2131821282;

        private View view2131820650;

        private View view2131820651;

        private View view2131820848;

        protected InnerUnbinder(final T target, Finder finder, Object source)
        {
            this.target = target;

            View view;
            // Each clickable view goes through the same four steps: find it, throwing if it is
            // absent; cast it, with an error label naming the field; remember it for unbind;
            // attach a listener.
            view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
            target.left = (ImageButton) finder.castView(view, R.id.left, "field 'left'");
            view2131820650 = view;
            // DebouncingOnClickListener ignores further clicks until the main thread has processed
            // the current one, so a fast double tap calls onViewClicked once; all six listeners
            // forward to that method, which switches on the view id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
            // Views without a click handler use findRequiredViewAsType, which does the lookup and
            // the typed cast in one call.
            target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
            view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
            target.right = (ImageButton) finder.castView(view, R.id.right, "field 'right'");
            view2131820651 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
            target.txSelectArea = finder.findRequiredViewAsType(source, R.id.tx_select_area, "field 'txSelectArea'", TextView.class);
            view = finder.findRequiredView(source, R.id.ll_select_area, "field 'llSelectArea' and method 'onViewClicked'");
            target.llSelectArea = (LinearLayout) finder.castView(view, R.id.ll_select_area, "field 'llSelectArea'");
            view2131820873 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
            target.txSelectBase = finder.findRequiredViewAsType(source, R.id.tx_select_base, "field 'txSelectBase'", TextView.class);
            view = finder.findRequiredView(source, R.id.ll_select_base, "field 'llSelectBase' and method 'onViewClicked'");
            target.llSelectBase = (LinearLayout) finder.castView(view, R.id.ll_select_base, "field 'llSelectBase'");
            view2131820875 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
            // The layout id fblFilterPrice1 differs from the field name; the label names the field
            // so an error message points to the Java side.
            target.fblFilterPrice = finder.findRequiredViewAsType(source, R.id.fblFilterPrice1, "field 'fblFilterPrice'", FlexRadioGroup.class);
            view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
            target.btOk = (Button) finder.castView(view, R.id.bt_ok, "field 'btOk'");
            view2131820848 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
            target.txLockId = finder.findRequiredViewAsType(source, R.id.tx_lock_id, "field 'txLockId'", TextView.class);
            target.txQrcode = finder.findRequiredViewAsType(source, R.id.tx_qrcode, "field 'txQrcode'", TextView.class);
            target.txLockType = finder.findRequiredViewAsType(source, R.id.tx_lock_type, "field 'txLockType'", TextView.class);
            target.rlLockType = finder.findRequiredViewAsType(source, R.id.rl_lock_type, "field 'rlLockType'", RelativeLayout.class);
            // ll_lock is the last clickable view; the activity opens its lock-model picker from
            // this click.
            view = finder.findRequiredView(source, R.id.ll_lock, "field 'llLock' and method 'onViewClicked'");
            target.llLock = (LinearLayout) finder.castView(view, R.id.ll_lock, "field 'llLock'");
            view2131821282 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
            // The remaining lookups cover the gateway and camera inputs, which the activity reads
            // and shows or hides itself.
            target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
            target.etIp = finder.findRequiredViewAsType(source, R.id.et_ip, "field 'etIp'", AutoCompleteTextView.class);
            target.etId = finder.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
            target.edType = finder.findRequiredViewAsType(source, R.id.ed_type, "field 'edType'", EditText.class);
            target.etMac = finder.findRequiredViewAsType(source, R.id.et_mac, "field 'etMac'", EditText.class);
            target.edCom = finder.findRequiredViewAsType(source, R.id.ed_com, "field 'edCom'", EditText.class);
            target.rlSelectCom = finder.findRequiredViewAsType(source, R.id.rl_select_com, "field 'rlSelectCom'", RelativeLayout.class);
            target.llConfig = finder.findRequiredViewAsType(source, R.id.ll_config, "field 'llConfig'", LinearLayout.class);
            target.etCamareId = finder.findRequiredViewAsType(source, R.id.et_camare_id, "field 'etCamareId'", EditText.class);
            target.ivSaomaId = finder.findRequiredViewAsType(source, R.id.iv_saoma_id, "field 'ivSaomaId'", ImageButton.class);
            target.etCamareIp = finder.findRequiredViewAsType(source, R.id.et_camare_ip, "field 'etCamareIp'", EditText.class);
            target.rlCamareId = finder.findRequiredViewAsType(source, R.id.rl_camare_id, "field 'rlCamareId'", RelativeLayout.class);
            target.rlCamareIp = finder.findRequiredViewAsType(source, R.id.rl_camare_ip, "field 'rlCamareIp'", RelativeLayout.class);
        }

        @Override
        public void unbind()
        {
            // Copying to a local and checking for null makes a second unbind throw
            // IllegalStateException instead of writing into an activity that was already released.
            T target = this.target;
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");

            // Every field set in the constructor is nulled, so the activity stops holding its
            // views once unbound.
            target.left = null;
            target.center = null;
            target.right = null;
            target.txSelectArea = null;
            target.llSelectArea = null;
            target.txSelectBase = null;
            target.llSelectBase = null;
            target.fblFilterPrice = null;
            target.btOk = null;
            target.txLockId = null;
            target.txQrcode = null;
            target.txLockType = null;
            target.rlLockType = null;
            target.llLock = null;
            target.txRight = null;
            target.etIp = null;
            target.etId = null;
            target.edType = null;
            target.etMac = null;
            target.edCom = null;
            target.rlSelectCom = null;
            target.llConfig = null;
            target.etCamareId = null;
            target.ivSaomaId = null;
            target.etCamareIp = null;
            target.rlCamareId = null;
            target.rlCamareIp = null;

            // Each listener is removed before its reference is dropped, so the view can no longer
            // call back into the target.
            view2131820873.setOnClickListener(null);
            view2131820873 = null;
            view2131820875.setOnClickListener(null);
            view2131820875 = null;
            view2131820650.setOnClickListener(null);
            view2131820650 = null;
            view2131820651.setOnClickListener(null);
            view2131820651 = null;
            view2131820848.setOnClickListener(null);
            view2131820848 = null;
            view2131821282.setOnClickListener(null);
            view2131821282 = null;

            // Clearing target last marks this binder as spent for the null check at the top.
            this.target = null;
        }
    }
}
