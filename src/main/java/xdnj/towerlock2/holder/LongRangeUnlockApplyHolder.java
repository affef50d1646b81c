/*
 * Displays one remote-unlock application: site, coordinates, door, application time, review status
 * and an attached photo. The status code decides the result text and whether the refusal-reason
 * row appears. Glide fetches the photo from the server address stored in SharePrefrenceUtils,
 * followed by the /userInfo/detailApp endpoint, and tapping it opens a PicShowDialog on the same
 * address. The Activity passed to the constructor is both Glide's lifecycle owner and the dialog's
 * host.
 */
package xdnj.towerlock2.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import xdnj.towerlock2.MyApplication;
import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.ImageInfo;
import xdnj.towerlock2.bean.LongRangeUnlockApplyResultBean;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.UiUtils;
import xdnj.towerlock2.view.PicShowDialog;

public class LongRangeUnlockApplyHolder extends BaseHolder<LongRangeUnlockApplyResultBean.RemoteOpenLockListBean> {

    TextView baseName;
    TextView jifangNum;
    TextView jifangLat;
    TextView jifangLng;
    TextView jifangDoor;
    TextView applyTime;
    TextView applyResult;
    /**
     * Assigned after initView has run, so it can be used only from refreshView and the click
     * handlers.
     */
    Activity activity;
    ImageView imageView;
    TextView refuseCase;
    LinearLayout llRefuseCase;
    private ArrayList<ImageInfo> imageUrlList;

    public LongRangeUnlockApplyHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View initView() {
        View view = View.inflate(UiUtils.getContext()
                , R.layout.item_long_range_apply, null);
        baseName = (TextView) view.findViewById(R.id.base_name);
        jifangNum = (TextView) view.findViewById(R.id.jifang_num);
        jifangLat = (TextView) view.findViewById(R.id.jifang_lat);
        jifangLng = (TextView) view.findViewById(R.id.jifang_lng);
        jifangDoor = (TextView) view.findViewById(R.id.jifang_door);
        applyTime = (TextView) view.findViewById(R.id.apply_time);
        applyResult = (TextView) view.findViewById(R.id.apply_result);
        imageView = (ImageView) view.findViewById(R.id.img);
        refuseCase = (TextView) view.findViewById(R.id.refuse_case);
        llRefuseCase = (LinearLayout) view.findViewById(R.id.ll_refuse_case);
        return view;
    }

    @Override
    public void refreshView(int position) {
        baseName.setText(appInfo.getBasename());
        jifangNum.setText(appInfo.getBasenum());
        jifangLat.setText(appInfo.getLongitude());
        jifangLng.setText(appInfo.getLatitude());
        jifangDoor.setText(appInfo.getDoorname());
        // Cuts the last two characters off the creation time, so "10:05:33.0" becomes "10:05:33".
        applyTime.setText(appInfo.getCreateTime().substring(0,appInfo.getCreateTime().length() -2));
        int verifystatus = appInfo.getVerifystatus();
        // Hidden first so a recycled row that once showed a refusal does not keep its reason row;
        // only status 3 shows it again.
        llRefuseCase.setVisibility(View.GONE);
        // Status 1 means under review, 2 passed, 3 refused with a reason and 4 timed out; any
        // other code leaves the previous result text.
        switch (verifystatus) {
            case 1:
                applyResult.setText(MyApplication.getInstances().getString(R.string.auditting));
                break;
            case 2:
                applyResult.setText(MyApplication.getInstances().getString(R.string.pass));
                break;
            case 3:
                applyResult.setText(MyApplication.getInstances().getString(R.string.refuse));
                String resultcase = appInfo.getResultcase();
                // A missing reason still shows the row, filled with a fixed placeholder text.
                if (resultcase==null){
                    llRefuseCase.setVisibility(View.VISIBLE);
                    refuseCase.setText("无");
                }else {
                    llRefuseCase.setVisibility(View.VISIBLE);
                    refuseCase.setText(resultcase);
                }
                break;
            case 4:
                applyResult.setText(MyApplication.getInstances().getString(R.string.time_out));
                break;
            default:
                break;
        }
        Glide.with(activity).load(SharePrefrenceUtils.getInstance().getUrl()+"/userInfo/detailApp?fileUrl="+appInfo.getUrl()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh one-element list sized 200 by 200 and opens the dialog
                // at index 0; with no file path, nothing opens.
                imageUrlList = new ArrayList<>();
                if (appInfo.getUrl() != null) {
                    ImageInfo imageInfo = new ImageInfo(SharePrefrenceUtils.getInstance().getUrl() + "/userInfo/detailApp?fileUrl=" + appInfo.getUrl(), 200, 200);
                    imageUrlList.add(imageInfo);
                    if (imageUrlList != null && imageUrlList.size() != 0) {
                        PicShowDialog dialog = new PicShowDialog(activity, imageUrlList, 0);
                        dialog.show();
                    }
                }
            }
        });
    }
}
