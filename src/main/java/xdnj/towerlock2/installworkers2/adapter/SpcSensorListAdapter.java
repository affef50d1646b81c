/*
 * Lists the sensors of an SPC unit, one row per HandleSensorListBean, showing channel, sequence, a
 * description built from the sensor type codes, an editable serial number field and a status icon.
 * Tapping the icon of an inactive row (seqstatus 0) sends the position to OnItemClickListener.
 * Once the caller knows the result, it can call setItemStutas to change that row's icon without
 * rebinding, using boundHolders to find the holder. Every edit to a serial field sends the
 * position and full text to OnTextChangeListener.
 */
package xdnj.towerlock2.installworkers2.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.installworkers2.network.GetSpcSensorListBean;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewAdapter;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewHolder;

public class SpcSensorListAdapter extends BaseRecyclerViewAdapter<GetSpcSensorListBean.DataBean.HandleSensorListBean> {

    OnItemClickListener onItemClickListner;
    OnTextChangeListener mTextListener;
    BaseRecyclerViewHolder myHolder;
    /**
     * Maps each position to the holder that last bound it. bindData writes it and setItemStutas
     * reads it.
     */
    SparseArray<BaseRecyclerViewHolder> boundHolders = new SparseArray<>();

    boolean deleteOnclick;

    Context context;

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener){
        this.mTextListener = onTextChangeListener;
    }

    /**
     * Sets the icon for stutas on the holder last bound at position, if any.
     */
    public void setItemStutas(int position,int stutas){
        // Null when that position has never been bound, for example setItemStutas(3, 1) before row
        // 3 appears. The call then does nothing.
        BaseRecyclerViewHolder holder = boundHolders.get(position);
        if (holder == null) {
            return;
        }
        ImageView ivStutas = (ImageView) holder.getView(R.id.iv_stutas);
        // Only 0 and 1 change the icon. Other values leave it as it is.
        switch (stutas){
            case 0:
                ivStutas.setImageResource(R.drawable.bt_active_sensor);
                break;
            case 1:
                ivStutas.setImageResource(R.drawable.icon_devices_chenggong);
                break;
        }
    }

    public SpcSensorListAdapter(Context context, List<GetSpcSensorListBean.DataBean.HandleSensorListBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.deleteOnclick = deleteOnclick;
        this.context = context;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, final GetSpcSensorListBean.DataBean.HandleSensorListBean data, final int position) {
        // Marking the holder not recyclable keeps the holder stored for this position, and the
        // text watcher added below, tied to this row's data.
        holder.setIsRecyclable(false);
        myHolder = holder;
        boundHolders.put(position, holder);

        TextView tvPort = (TextView) holder.getView(R.id.tv_port);
        final EditText etSn = (EditText) holder.getView(R.id.et_sn);
        TextView tvSeq = (TextView) holder.getView(R.id.tv_seq);
        TextView tvdescrip = (TextView) holder.getView(R.id.tv_descript);
        ImageView ivStutas = (ImageView) holder.getView(R.id.iv_stutas);
        tvPort.setText(String.valueOf(data.getChannel()));
        tvSeq.setText(String.valueOf(data.getSeq()));

        // Types 1 and 2 use fixed labels. Type 3 prefixes the contNo to a wind label chosen by
        // ktz, for example contNo "2" with ktz 1 gives "2" followed by in_wind_sensor. Any other
        // combination leaves the description unchanged.
        if (data.getSentype()==1){
            tvdescrip.setText(context.getString(R.string.out_door_sensor));
        }
        if (data.getSentype()==2){
            tvdescrip.setText(context.getString(R.string.in_door_sensor));
        }
        if (data.getSentype() == 3){
            if (data.getKtz() ==1){
                tvdescrip.setText(data.getContNo()+context.getString(R.string.in_wind_sensor));
            }
            if (data.getKtz() == 2){
                tvdescrip.setText(data.getContNo()+context.getString(R.string.out_wind_sensor));
            }
            if (data.getKtz() == 3){
                tvdescrip.setText(data.getContNo()+context.getString(R.string.out_side_wind_sensor));
            }
        }
        // An activated sensor's serial number is locked.
        if (data.getSeqstatus()==1){
            etSn.setEnabled(false);
            etSn.setClickable(false);
        }
        // A null serial leaves the field's text unchanged.
        if (data.getSn()!=null){
            etSn.setText(data.getSn());
        }
        switch (data.getSeqstatus()){
            case 0://未激活
                ivStutas.setImageResource(R.drawable.bt_active_sensor);
                // Only inactive rows get a tap handler on the icon.
                ivStutas.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListner.onItemClickListner(position);
                    }
                });
                break;
            case 1://已激活
                ivStutas.setImageResource(R.drawable.icon_devices_chenggong);
                break;
        }
        // Added after the setText above, so filling the field from data.getSn() does not reach
        // this watcher.
        etSn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sends the whole current text rather than the change. mTextListener must be set
                // before the user types.
                mTextListener.onTextChanged(position,etSn.getText().toString());
            }
        });

    }

    public void setOnItemClickListner(OnItemClickListener onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public interface OnItemClickListener {

        /**
         * Receives the position of an inactive sensor whose icon was tapped.
         */
        void onItemClickListner(int position);

    }

    public interface OnTextChangeListener{
        /**
         * text is the complete field content after each edit.
         */
        void onTextChanged(int position, String text);
    }
}
