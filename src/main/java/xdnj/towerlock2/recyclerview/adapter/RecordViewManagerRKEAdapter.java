/*
 * Binds each lock event JsonBean to a display-only row: base name and number, door name, lock id
 * and type, area, creation time, and door, magnetic and bolt states. The door-state text also
 * decides the colour of its own label, and the stored Context supplies the normal colour. The
 * ripple hook is empty and no click listener is attached.
 */
package xdnj.towerlock2.recyclerview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.R;

public class RecordViewManagerRKEAdapter extends BaseRecyclerViewAdapter<JsonBean> {
    /**
     * Used only in bindData to read the normal door-state colour resource.
     */
    private Context context;
    public RecordViewManagerRKEAdapter(Context context, List<JsonBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context=context;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }
    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBean data, int position) {
        TextView baseName = holder.getView(R.id.baseName);
        TextView account_number_1 = holder.getView(R.id.account_number_1);
        TextView jifang_namese = holder.getView(R.id.jifang_namese);
        TextView suoxin_id = holder.getView(R.id.suoxin_id);
        TextView suoxin_modle = holder.getView(R.id.suoxin_modle);
        TextView location = holder.getView(R.id.location);
        TextView time5 = holder.getView(R.id.time5);
        TextView mensuo_state = holder.getView(R.id.mensuo_state);
        TextView menci_state = holder.getView(R.id.menci_state);
        TextView suoshe_state = holder.getView(R.id.suoshe_state);
        data.getBaseName();

        baseName.setText(data.getBaseName());
        account_number_1.setText(data.getBasenum());
        jifang_namese.setText(data.getDoorName());
        suoxin_id.setText(data.getLockId());

        // Lock type text containing "null" anywhere is shown as empty text.
        if (!data.getLockType().contains("null")){
            suoxin_modle.setText(data.getLockType());
        } else {
            suoxin_modle.setText("");
        }
        // Area name, creation time and door state are set as returned.
        location.setText(data.getAreaName());
        time5.setText(data.getCreatTime());
        mensuo_state.setText(data.getDooState());
        // When the door state contains 报警, the label is shown in red; any other state restores
        // the layout's colour, since the row view may have shown an alarm before.
        if (data.getDooState().contains("报警")){
            mensuo_state.setTextColor(Color.RED);
        } else {
            mensuo_state.setTextColor(context.getResources().getColor(R.color.coreui_text_dark));
        }
        // Magnetic and bolt states are shown as returned and never coloured.
        menci_state.setText(data.getMagneticState());
        suoshe_state.setText(data.getBoltState());


    }
}
