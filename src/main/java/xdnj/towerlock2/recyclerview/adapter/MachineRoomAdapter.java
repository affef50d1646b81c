/*
 * Binds each JsonBean to a row showing base name, base number and address, and passes taps on the
 * row's item_ layout to the listener set through setOnItemClickListner. It overrides
 * materialRippleLayout and bindData from BaseRecyclerViewAdapter. materialRippleLayout wraps item_
 * in a ripple whose colour comes from the application's background colour resource. The num value
 * given at construction picks a row variant: 999 reveals the llthree block and shows or hides the
 * monitor and electricity labels from the item's counts.
 */
package xdnj.towerlock2.recyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;

import java.util.List;

import xdnj.towerlock2.MyApplication;
import xdnj.towerlock2.R;

public class MachineRoomAdapter extends BaseRecyclerViewAdapter<JsonBean> {
    /**
     * Stays null until setOnItemClickListner is called, and the click handler calls it without a
     * check, so it must be set before any row is tapped.
     */
    protected OnItemClickListner onItemClickListner;

    /**
     * Fixed for the adapter's lifetime; only 999 changes what bindData does.
     */
    private  int num;
    public MachineRoomAdapter(Context context, List<JsonBean> datas, int layoutId,int num) {
        super(context, datas, layoutId);
        this.num=num;

    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {
        if (String.valueOf(R.id.item_)!=null){
            MaterialRippleLayout.on(holder.getView(R.id.item_))
                    .rippleOverlay(true)
                    .rippleAlpha(0.2f)
                    .rippleColor(MyApplication.getInstances().getBaseContext().getResources().getColor(R.color.background))
                    .rippleHover(true)
                    .create();
        }

    }

    @Override
    protected void bindData(final BaseRecyclerViewHolder holder, JsonBean data, final int position) {
        RelativeLayout item_click = holder.getView(R.id.item_);
        TextView tx_base_Naem = holder.getView(R.id.weizhi);
        TextView tx_base_Number = holder.getView(R.id.lanya_id);
        TextView tx_base_address = holder.getView(R.id.xiangxi_weizhi);
        // For any num other than 999, including 0, the llthree block and its labels are not
        // touched and keep the layout's own visibility.
        if (num!=0){
            if (num==999){
                LinearLayout ltv = holder.getView(R.id.llthree);
                ltv.setVisibility(View.VISIBLE);
                TextView meterCount = holder.getView(R.id.meter);
                TextView monitor = holder.getView(R.id.monitor);
                TextView electricity = holder.getView(R.id.electricity);
                // contains("1") matches a 1 anywhere in the count text: "1" and "10" show the
                // label, "0" and "2" hide it. Both branches set visibility, so a reused row never
                // keeps the previous item's state.
                if (data.getDevicecount().contains("1")){
                    monitor.setVisibility(View.VISIBLE);
                }else {
                    monitor.setVisibility(View.GONE);
                }
                if (data.getElemetercount().contains("1")){
                    electricity.setVisibility(View.VISIBLE);
                }else {
                    electricity.setVisibility(View.GONE);
                }
            }
        }
        tx_base_Naem.setText(data.getBaseName());
        tx_base_Number.setText(data.getBaseNo());
        tx_base_address.setText(data.getBaseAddress());

        // A new listener is attached on each bind, and position is captured as final, so the
        // callback reports the position the row had when it was bound.
        item_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListner.onItemClickListner(v, position);
            }
        });
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public interface OnItemClickListner {
        void onItemClickListner(View v, int position);
    }

}
