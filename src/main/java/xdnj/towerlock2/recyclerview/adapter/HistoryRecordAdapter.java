/*
 * Binds one repair-history record to a list row. It fills the text views from a JsonBean and uses
 * the numeric repairStatus to pick the status label and which of two sub-rows to show. It then
 * loads the record's picture with Glide. Tapping the picture opens a PicShowDialog over a one-item
 * list built from the same URL. The view fields are reassigned on every bindData call, so between
 * calls they refer to the most recently bound row.
 */
package xdnj.towerlock2.recyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.ImageInfo;
import xdnj.towerlock2.view.PicShowDialog;

public class HistoryRecordAdapter extends BaseRecyclerViewAdapter<JsonBean> {
    /**
     * Set once in the constructor and used for string resources, for Glide and as the dialog's
     * context.
     */
    private Context context;
    private RelativeLayout rlNum, rlHandlerType;
    private TextView location, txBaseNum, jfDoor, lockType, repairReasons, repairTime, reportedStatus, handlerPerson, handlerType;
    private TextView workOrderNum;
    private ImageView image;
    /**
     * Rebuilt on each picture tap, so it never carries images from an earlier tap or another row.
     */
    private ArrayList<ImageInfo> imageUrlList;

    public HistoryRecordAdapter(Context context, List<JsonBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    /**
     * Empty override, so these rows get no extra per-holder setup from this hook.
     */
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, final JsonBean data, final int position) {
        //基站位置
        location = holder.getView(R.id.details_location);
        //基站编号
        txBaseNum = holder.getView(R.id.tx_base_num);
        //基站门锁
        jfDoor = holder.getView(R.id.jf_door);
        //锁的型号
        lockType = holder.getView(R.id.lock_type);
        //报修原因
        repairReasons = holder.getView(R.id.repair_reasons);
        //报修时间
        repairTime = holder.getView(R.id.repair_time);
        //报修状态
        reportedStatus = holder.getView(R.id.reported_status);
        //处理人
        handlerPerson = holder.getView(R.id.handler_person);
        //处理方式
        handlerType = holder.getView(R.id.handler_type);
        // 工单编号
        workOrderNum = holder.getView(R.id.work_order_num);
        // 显示图片
        image = holder.getView(R.id.image_p);

        rlNum = (RelativeLayout) holder.getView(R.id.rl_num);
        rlHandlerType = (RelativeLayout) holder.getView(R.id.rl_handler_type);

        // Record fields go straight to their views. The creation time comes from getCreatTime with
        // ".0" removed, so "08:15:00.0" shows as "08:15:00".
        location.setText(data.getBaseName());
        txBaseNum.setText(data.getBasenum());
        jfDoor.setText(data.getDoorName());
        lockType.setText(data.getDevicerepairtypeConcent());
        repairReasons.setText(data.getRepairContent());
        repairTime.setText(data.getCreatTime());
        // Shows the record's describe text first. Statuses 1, 2 and 3 below overwrite it with a
        // fixed label, so only other values, including the default 0, keep it.
        reportedStatus.setText(data.getDescribe());
        handlerPerson.setText(data.getCreater());
        // 1代表未处理  2代表已处理   3代表已驳回
        int repairStatus = data.getRepairStatus();
        // A value other than 1, 2 or 3 matches no branch and leaves both sub-rows' visibility as
        // the layout or an earlier bind set it.
        if (String.valueOf(repairStatus) != null && !String.valueOf(repairStatus).equals("")) {
            // Unprocessed: show the handler-type row with the pending label and hide the number
            // row.
            if (repairStatus == 1){
                reportedStatus.setText(context.getResources().getString(R.string.untreated));
                handlerType.setText(R.string.pending);
                rlHandlerType.setVisibility(View.VISIBLE);
                rlNum.setVisibility(View.GONE);
            }else if (repairStatus == 2){
                reportedStatus.setText(context.getResources().getString(R.string.Processed));
                rlHandlerType.setVisibility(View.GONE);
                rlNum.setVisibility(View.VISIBLE);
            }else if (repairStatus == 3){
                reportedStatus.setText(context.getResources().getString(R.string.rejected));
                rlHandlerType.setVisibility(View.GONE);
                rlNum.setVisibility(View.VISIBLE);
            }
        }

        workOrderNum.setText(data.getOrderno());
        // A null URL, or one containing the text "null" anywhere, hides the picture. The else
        // branch sets GONE explicitly so a row without a picture does not keep an earlier
        // visibility.
        if (data.getImageUrl() != null && !data.getImageUrl().contains("null")){
            image.setVisibility(View.VISIBLE);
            Glide.with(context).load(data.getImageUrl()).into(image);
        }else {
            image.setVisibility(View.GONE);
        }

        // Attached on every bind whatever the visibility, but a GONE view receives no taps.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageUrlList = new ArrayList<>();
                if (data.getImageUrl() != null){
                    // Wraps the URL with fixed 200 by 200 dimensions and opens the dialog at index
                    // 0, which is the only entry.
                    ImageInfo imageInfo = new ImageInfo(data.getImageUrl(), 200, 200);
                    imageUrlList.add(imageInfo);
                    if (imageUrlList != null && imageUrlList.size() != 0){
                        PicShowDialog dialog = new PicShowDialog(context, imageUrlList, 0);
                        dialog.show();
                    }
                }
            }
        });
    }
}
