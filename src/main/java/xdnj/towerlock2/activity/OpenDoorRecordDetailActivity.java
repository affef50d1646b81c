/*
 * Shows the details of one door-open log entry. initData reads the log id from the launching
 * Intent, and getOpenDoor posts it with the stored account to openLog/getOpenLockInfoImage. The
 * reply is parsed with Gson into OpenRecordDetailBean and written into the views that ButterKnife
 * bound in onCreate, so the views must be bound before the reply arrives. Picture paths arrive
 * comma-separated in the first filename entry and fill a horizontal RecyclerView. Tapping a
 * picture turns every path into a full URL and opens PicShowDialog at that position.
 */
package xdnj.towerlock2.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.ImagePickerAdapter;
import xdnj.towerlock2.adapter.OpenDoorDetailLookPicAdapter;
import xdnj.towerlock2.bean.ImageInfo;
import xdnj.towerlock2.bean.OpenRecordDetailBean;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.view.PicShowDialog;

public class OpenDoorRecordDetailActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {


    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.tx_base_num)
    TextView txBaseNum;
    @BindView(R.id.tx_open_type)
    TextView txOpenType;
    @BindView(R.id.tx_open_time)
    TextView txOpenTime;
    @BindView(R.id.tx_out_time)
    TextView txOutTime;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.tx_open_user)
    TextView txOpenUser;
    @BindView(R.id.tx_open_account)
    TextView txOpenAccount;
    @BindView(R.id.tx_open_result)
    TextView txOpenResult;

    /**
     * Id of the log entry to show; getStringExtra yields null when the Intent lacks the extra.
     */
    String logId;
    @BindView(R.id.tx_right)
    TextView txRight;
    /**
     * Full-size picture list handed to PicShowDialog, rebuilt from scratch on every tap.
     */
    private ArrayList<ImageInfo> imageUrlList;
    /**
     * Last parsed reply; stays null until a success callback has parsed one.
     */
    private OpenRecordDetailBean openRecordDetailBean;
    @BindView(R.id.newAgentAccount)
    TextView newAgentAccount;
    @BindView(R.id.rl_17)
    RelativeLayout rl17;
    @BindView(R.id.tx_open_aim)
    TextView txOpenAim;

    @Override
    public int getLayout() {
        return R.layout.activity_open_door_record_detail;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.open_door_detail));
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

        logId = getIntent().getStringExtra("logId");

        getOpenDoor();
    }

    @Override
    public void initListener() {

    }

    private ImagePickerAdapter adapter;

    @Override
    public void onItemClick(View view, int position) {

    }

    public static final int REQUEST_CODE_PREVIEW = 101;

    /**
     * Sends one request and does all the view filling in its success callback; each of the three
     * end callbacks dismisses the loading dialog shown in onRequestBefore.
     */
    private void getOpenDoor() {

        String port = "openLog/getOpenLockInfoImage";

        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("logId", logId);


        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(OpenDoorRecordDetailActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A transport failure only closes the dialog, leaving the views empty with no
                // message to the user.
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();

                Log.i("xdnj1234", data);

                Gson gson = new Gson();
                // Gson yields null for an empty body, which the next check turns into a failure
                // toast.
                openRecordDetailBean = gson.fromJson(data, OpenRecordDetailBean.class);

                if (openRecordDetailBean == null) {
                    ToastUtils.show(OpenDoorRecordDetailActivity.this, "失败");
                    return;
                }

                if (openRecordDetailBean.getOpenLogmesg() == null) {
                    ToastUtils.show(OpenDoorRecordDetailActivity.this, "失败");
                    return;
                }

                // Codes other than "1", "3" and "4" match no case and leave the view's text as it
                // is; the same goes for results other than 0 and 1 below.
                switch (openRecordDetailBean.getOpenLogmesg().getOpenType()) {
                    case "1":
                        txOpenType.setText(getString(R.string.ble_key_unlock));
                        break;
                    case "4":
                        txOpenType.setText(getString(R.string.Remote_unlock));
                        break;
                    case "3":
                        txOpenType.setText(getString(R.string.app_unlock));
                        break;
                }

                switch (openRecordDetailBean.getOpenLogmesg().getOpenResult()) {
                    case 0:
                        txOpenResult.setText(getString(R.string.unlock_failed));
                        break;
                    case 1:
                        txOpenResult.setText(getString(R.string.unlock_success));
                        break;
                }

                txBaseNum.setText(openRecordDetailBean.getOpenLogmesg().getBasenum());

                // The last two characters of the time text are cut off, so a 21-character value
                // shows its first 19; a null time shows an empty string.
                txOpenTime.setText(openRecordDetailBean.getOpenLogmesg().getOpenTime() == null ? "" :
                        openRecordDetailBean.getOpenLogmesg().getOpenTime().
                                substring(0, openRecordDetailBean.getOpenLogmesg().getOpenTime().length() - 2)
                );
                txOutTime.setText(openRecordDetailBean.getOpenLogmesg().getOutTime() == null ? "" :
                        openRecordDetailBean.getOpenLogmesg().getOutTime().
                                substring(0, openRecordDetailBean.getOpenLogmesg().getOutTime().length() - 2)
                );
                txOpenUser.setText(openRecordDetailBean.getOpenLogmesg().getUserName());
                txOpenAccount.setText(openRecordDetailBean.getOpenLogmesg().getOtherAccount());
                String newAgentAccountPara = openRecordDetailBean.getOpenLogmesg().getAgentAccount();
                // The agent account row is hidden only for null, so an empty account still shows
                // the row with blank text.
                if (newAgentAccountPara == null) {
                    rl17.setVisibility(View.GONE);
                } else {
                    rl17.setVisibility(View.VISIBLE);
                    newAgentAccount.setText(openRecordDetailBean.getOpenLogmesg().getAgentAccount());
                }
                ArrayList<ImageInfo> imagePaths = new ArrayList<>();

                LinearLayoutManager mLayoutManager = new LinearLayoutManager(OpenDoorRecordDetailActivity.this);
                mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


                rvPic.setLayoutManager(mLayoutManager);
                // Fixed size tells the RecyclerView that adapter changes will not alter its own
                // dimensions.
                rvPic.setHasFixedSize(true);

                // the first entry holds all picture paths, comma-separated
                String s = openRecordDetailBean.getOpenLogmesg().getFilename().get(0);
                // For "a.jpg,b.jpg" this gives two paths, and an empty string gives one empty
                // path.
                final String[] picUrls = s.split(",");

                txOpenAim.setText(openRecordDetailBean.getOpenLogmesg().getOpenReason());

                // The adapter receives the raw paths; the callback below gets the tapped position
                // and works from the same array.
                rvPic.setAdapter(new OpenDoorDetailLookPicAdapter(OpenDoorRecordDetailActivity.this, picUrls, new OpenDoorDetailLookPicAdapter.MyItemCallback() {
                    @Override
                    protected void myClickItem(int position, Bitmap bitmap) {

                        // A new list is made per tap, so entries from an earlier tap never
                        // accumulate.
                        imageUrlList = new ArrayList<ImageInfo>();
                        if (picUrls==null || picUrls.length==0){
                            return;
                        }
                        for (int i = 0; i < picUrls.length; i++) {
                            String s = picUrls[i];

                            // Each path is appended to the stored base URL, so path a.jpg becomes
                            // base + "/userInfo/detailApp?fileUrl=a.jpg", with 200 by 200 passed
                            // as its size.
                            ImageInfo imageInfo = new ImageInfo(SharePrefrenceUtils
                                    .getInstance().getUrl() + "/userInfo/detailApp?fileUrl=" + s, 200, 200);
                            imageUrlList.add(imageInfo);
                        }

                        if (imageUrlList == null || imageUrlList.size() == 0) {
                            return;
                        }

                        // The dialog gets all pictures and starts at the tapped position, which
                        // lines up because the list follows picUrls in order.
                        PicShowDialog dialog = new PicShowDialog(OpenDoorRecordDetailActivity.this, imageUrlList, position);
                        dialog.show();
                    }
                }));
            }

            @Override
            public void onError(Response response, String errorMsg) {

                // Error replies close the dialog and are only logged.
                LoadingDialog.dimiss();
                LogUtils.e(errorMsg);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first; ButterKnife.bind then fills every @BindView field from the
        // activity's layout, failing if a required id is absent.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
