/*
 * Binds one repair history record to a repair row, including its picture. The Context given to the
 * constructor supplies the string resources and the Glide request scope, so it must be usable
 * before refreshView runs. refreshView fills the text fields and maps lock type and repair status
 * codes to localized text and row visibility. It also loads the picture from a URL built from the
 * stored server base and sets a click handler that opens that picture in a PicShowDialog.
 */
package xdnj.towerlock2.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.HistoryBean;
import xdnj.towerlock2.bean.ImageInfo;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.UiUtils;
import xdnj.towerlock2.view.PicShowDialog;

public class MyHistoryHolder extends BaseHolder<HistoryBean.DataBean> {

    /**
     * Supplies resources and the Glide and dialog context; set only by the constructor.
     */
    private Context context;
    private TextView location;
    private TextView txBaseNum;
    private TextView jfDoor;
    private TextView lockType;
    private TextView repairReasons;
    private TextView repairTime;
    private TextView reportedStatus;
    private TextView handlerPerson;
    private TextView handlerType;
    private TextView workOrderNum;
    private ImageView image;
    /**
     * Rebuilt on each picture click and handed to the dialog.
     */
    private ArrayList<ImageInfo> imageUrlList;
    private RelativeLayout rlHandlerType;
    private RelativeLayout rlNum;


    public MyHistoryHolder(Context context) {

        this.context = context;
    }

    @Override
    public View initView() {
        View view = View.inflate(UiUtils.getContext(), R.layout.repair_item, null);
        location = (TextView) view.findViewById(R.id.details_location);
        txBaseNum = (TextView) view.findViewById(R.id.tx_base_num);
        jfDoor = (TextView) view.findViewById(R.id.jf_door);

        lockType = (TextView) view.findViewById(R.id.lock_type);
        repairReasons = (TextView) view.findViewById(R.id.repair_reasons);
        repairTime = (TextView) view.findViewById(R.id.repair_time);
        reportedStatus = (TextView) view.findViewById(R.id.reported_status);
        handlerPerson = (TextView) view.findViewById(R.id.handler_person);
        handlerType = (TextView) view.findViewById(R.id.handler_type);
        workOrderNum = (TextView) view.findViewById(R.id.work_order_num);
        image = (ImageView) view.findViewById(R.id.image_p);
        rlNum = (RelativeLayout) view.findViewById(R.id.rl_num);
        rlHandlerType = (RelativeLayout) view.findViewById(R.id.rl_handler_type);
        return view;
    }

    @Override
    public void refreshView(int position) {

        location.setText(appInfo.getBaseName());
        txBaseNum.setText(appInfo.getBasenum());
        jfDoor.setText(appInfo.getDoorName());
        int locktype = appInfo.getLocktype();
        if (String.valueOf(locktype) != null && !String.valueOf(locktype).equals("")) {
            // Lock type codes 1 to 4 select a lock name. Any other code shows the 'other'
            // text.
            if (locktype == 1) {
                lockType.setText(context.getResources().getString(R.string.Spiritual_lock));

            } else if (locktype == 2) {
                lockType.setText(context.getResources().getString(R.string.Cabinet_lock));

            } else if (locktype == 3) {
                lockType.setText(context.getResources().getString(R.string.Electric_cabinet_lock));
            } else if (locktype == 4) {
                lockType.setText(context.getResources().getString(R.string.Manhole_covers_lock));

            } else {
                lockType.setText(context.getResources().getString(R.string.other));
            }
        }

        repairReasons.setText(appInfo.getRepairContent());
        repairTime.setText(appInfo.getCreatertime());
        // The status label first shows the record's description. Statuses 1 to 3 then overwrite it
        // with a localized label, so any other status keeps the description.
        reportedStatus.setText(appInfo.getDesc());
        handlerPerson.setText(appInfo.getCreater());
        int repairStatus = appInfo.getRepairStatus();
        if (String.valueOf(repairStatus) != null && !String.valueOf(repairStatus).equals("")) {
            // Status 1 shows the handler type row and hides the order number row. Statuses 2 and 3 hide the handler type row and
            // show the order number row. Row visibility is only changed in these branches.
            if (repairStatus == 1) {
                reportedStatus.setText(context.getResources().getString(R.string.untreated));
                handlerType.setText(R.string.pending);
                rlHandlerType.setVisibility(View.VISIBLE);
                rlNum.setVisibility(View.GONE);
            } else if (repairStatus == 2) {
                reportedStatus.setText(context.getResources().getString(R.string.Processed));
                rlHandlerType.setVisibility(View.GONE);
                rlNum.setVisibility(View.VISIBLE);
            } else if (repairStatus == 3) {
                reportedStatus.setText(context.getResources().getString(R.string.rejected));
                rlHandlerType.setVisibility(View.GONE);
                rlNum.setVisibility(View.VISIBLE);
            }
        }
        // The order number is set for every status, even when its row is hidden.
        workOrderNum.setText(appInfo.getOrderno());

        if (appInfo.getRepairpic() != null) {
            // Builds the picture URL from the stored server base, for example "a.jpg" becomes base
            // + "/userInfo/detailApp?fileUrl=a.jpg". With no picture the layout's placeholder is shown.
            Glide.with(context).load(SharePrefrenceUtils.getInstance().getUrl() + "/userInfo/detailApp?fileUrl=" + appInfo.getRepairpic()).into(image);
        } else {
            // Loading the local drawable through Glide, rather than setting it directly, also
            // replaces any earlier request aimed at this same image view.
            Glide.with(context).load(R.drawable.pictures_no).into(image);
        }
        // With no picture the click does nothing; otherwise it shows the same URL that Glide
        // loaded.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageUrlList = new ArrayList<>();

                if (appInfo.getRepairpic() != null) {

                    // Wraps that URL in a one-entry list, and the dialog opens at index 0, the
                    // only entry.
                    ImageInfo imageInfo = new ImageInfo(SharePrefrenceUtils.getInstance().getUrl() + "/userInfo/detailApp?fileUrl=" + appInfo.getRepairpic(), 200, 200);
                    imageUrlList.add(imageInfo);
                    if (imageUrlList == null || imageUrlList.size() == 0) {
                        return;
                    }
                    PicShowDialog dialog = new PicShowDialog(context, imageUrlList, 0);
                    dialog.show();

                }

            }
        });


    }
}
