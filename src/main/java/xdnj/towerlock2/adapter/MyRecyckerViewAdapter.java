/*
 * Lists vendors in a RecyclerView, one radio button per vendor name. The checked state of each
 * position lives in a SparseBooleanArray, not in the views, so recycled rows show the right state.
 * Each user check change is recorded there and then forwarded with its position to the
 * RadioButtonClick set by the caller.
 */
package xdnj.towerlock2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.AddElectricMeterActivity;
import xdnj.towerlock2.bean.AddOperatorsBean;

public class MyRecyckerViewAdapter extends RecyclerView.Adapter<MyRecyckerViewAdapter.MyViewHolder> {

    private final Context context;
    private List<AddOperatorsBean.VendorListBean> vendorList;
    private MyViewHolder viewHolder;
    /**
     * Maps an adapter position to its checked state, and positions never touched read as false.
     * States are independent, so several rows can be checked at once.
     */
    private final SparseBooleanArray checkedPositions = new SparseBooleanArray();
    public RadioButtonClick radioButtonClick;

    public MyRecyckerViewAdapter(AddElectricMeterActivity context, List<AddOperatorsBean.VendorListBean> vendorNewList) {
        this.context = context;
        vendorList=vendorNewList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.radio_button_layout, viewGroup, false);
        viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.operatorId.setText(vendorList.get(position).getVendorname());
        // The old listener is cleared first so that restoring the state of a recycled holder does
        // not record it under the previous position or fire the callback.
        holder.radio.setOnCheckedChangeListener(null);
        holder.radio.setChecked(checkedPositions.get(position));
        holder.radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedPositions.put(position, isChecked);
                // radioButtonClick is called without a null check, so setRadioButtonClick must be
                // called before the user can tap a row.
                radioButtonClick.click(buttonView,isChecked,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return vendorList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final RadioButton radio;
        private final TextView operatorId;

        public MyViewHolder(View itemView) {
            super(itemView);
            radio = (RadioButton) itemView.findViewById(R.id.radios);
            operatorId = (TextView) itemView.findViewById(R.id.operator_id);
        }
    }

    public void setRadioButtonClick(RadioButtonClick radioButtonClick){
        this.radioButtonClick=radioButtonClick;
    }

    public interface RadioButtonClick{
        public void click(CompoundButton view,boolean isChecked,int position);
    }
}
