/*
 * Connects each view field of the DTU bind details activity to its view in the layout, and later
 * releases those references. bind builds an InnerUnbinder, and its constructor does all the
 * lookups through the Finder against the given source, casting each view to the field's declared
 * type. unbind sets every bound field to null and then drops the stored target. bind must
 * therefore run before unbind, and unbind can run only once per binding.
 */
package xdnj.towerlock2.installworkers2.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xdnj.towerlock2.R;

/**
 * The generic bound lets one binder serve the activity or any subclass of it, since it writes only
 * the fields that activity declares.
 */
@SuppressWarnings("unchecked")
public class DTUBindDetailsActivity$$ViewBinder<T extends xdnj.towerlock2.installworkers2.activity.DTUBindDetailsActivity> implements ViewBinder<T> {

    /**
     * All work happens inside the InnerUnbinder constructor. When bind returns, every listed field
     * is populated, unless a lookup has already thrown.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * target stays set while the bindings are live. A null target marks an unbinder that has
     * already been cleared.
     */
    protected static class InnerUnbinder<T extends xdnj.towerlock2.installworkers2.activity.DTUBindDetailsActivity> implements Unbinder {

        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is a required one, so a view missing from the source layout stops
            // binding with an error that names the quoted field. The class argument must match the
            // view's type in the layout.
            target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageButton.class);
            target.center = finder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
            target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
            target.tvBaseName = finder.findRequiredViewAsType(source, R.id.tv_base_name, "field 'tvBaseName'", TextView.class);
            target.ll1 = finder.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
            target.tvBaseNo = finder.findRequiredViewAsType(source, R.id.tv_base_no, "field 'tvBaseNo'", TextView.class);
            target.ll2 = finder.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
            target.tvArea = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
            target.ll3 = finder.findRequiredViewAsType(source, R.id.ll_3, "field 'll3'", LinearLayout.class);
            target.meterTerminalId = finder.findRequiredViewAsType(source, R.id.meter_terminal_id, "field 'meterTerminalId'", TextView.class);
            // Only txTerminalId and edEnterNb are cast to EditText, because the activity reads
            // typed input from these two. The other text views are bound as plain TextView.
            target.txTerminalId = finder.findRequiredViewAsType(source, R.id.tx_terminal_id, "field 'txTerminalId'", EditText.class);
            target.saoma = finder.findRequiredViewAsType(source, R.id.saoma, "field 'saoma'", ImageView.class);
            target.bleIdentification = finder.findRequiredViewAsType(source, R.id.ble_identification, "field 'bleIdentification'", TextView.class);
            target.edEnterCurrent = finder.findRequiredViewAsType(source, R.id.ed_enter_current, "field 'edEnterCurrent'", TextView.class);
            target.selectItem = finder.findRequiredViewAsType(source, R.id.select_item, "field 'selectItem'", RelativeLayout.class);
            target.meterType = finder.findRequiredViewAsType(source, R.id.meter_type, "field 'meterType'", TextView.class);
            target.txEnterType = finder.findRequiredViewAsType(source, R.id.tx_enter_type, "field 'txEnterType'", TextView.class);
            target.rlMeterTypes = finder.findRequiredViewAsType(source, R.id.rl_meter_types, "field 'rlMeterTypes'", RelativeLayout.class);
            target.bleIdentificationnb = finder.findRequiredViewAsType(source, R.id.ble_identificationnb, "field 'bleIdentificationnb'", TextView.class);
            target.edEnterNb = finder.findRequiredViewAsType(source, R.id.ed_enter_nb, "field 'edEnterNb'", EditText.class);
            target.ivBind = finder.findRequiredViewAsType(source, R.id.iv_bind, "field 'ivBind'", ImageView.class);
            target.unbind = finder.findRequiredViewAsType(source, R.id.unbind, "field 'unbind'", TextView.class);
            target.chage = finder.findRequiredViewAsType(source, R.id.chage, "field 'chage'", TextView.class);
            target.chagenb = finder.findRequiredViewAsType(source, R.id.chagenb, "field 'chagenb'", TextView.class);
            target.llTwoButton = finder.findRequiredViewAsType(source, R.id.ll_two_button, "field 'llTwoButton'", LinearLayout.class);
            target.btSensor = finder.findRequiredViewAsType(source, R.id.bt_sensor, "field 'btSensor'", Button.class);
            target.btTest = finder.findRequiredViewAsType(source, R.id.bt_test, "field 'btTest'", Button.class);
            target.llButton = finder.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // A second call to unbind reaches this check and throws instead of clearing the fields
            // again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling each field releases the activity's references to the views. This list has to
            // match the fields assigned in the constructor.
            target.left = null;
            target.center = null;
            target.right = null;
            target.tvBaseName = null;
            target.ll1 = null;
            target.tvBaseNo = null;
            target.ll2 = null;
            target.tvArea = null;
            target.ll3 = null;
            target.meterTerminalId = null;
            target.txTerminalId = null;
            target.saoma = null;
            target.bleIdentification = null;
            target.edEnterCurrent = null;
            target.selectItem = null;
            target.meterType = null;
            target.txEnterType = null;
            target.rlMeterTypes = null;
            target.bleIdentificationnb = null;
            target.edEnterNb = null;
            target.ivBind = null;
            target.unbind = null;
            target.chage = null;
            target.chagenb = null;
            target.llTwoButton = null;
            target.btSensor = null;
            target.btTest = null;
            target.llButton = null;

            // With target cleared, the guard above rejects any later unbind.
            this.target = null;
        }
    }
}
