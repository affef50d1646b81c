/*
 * Fetches the photos taken for one device and camera and shows them as a four-column grid. Tapping
 * a thumbnail opens a dialog over all the photos, starting at the tapped one. initData reads
 * deviceId and cameraId from the intent and calls getUrl. On success it collects each file name
 * and passes them to showsmPic, which builds the grid and its click handler. The failure and error
 * callbacks do nothing, so the grid simply stays empty.
 */
package xdnj.towerlock2.InstalWorkers;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.InstalWorkers.api.InstallWokerApi;
import xdnj.towerlock2.InstalWorkers.bean.TakePicBean;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.adapter.OpenDoorDetailLookPicAdapter;
import xdnj.towerlock2.bean.ImageInfo;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.view.PicShowDialog;

/**
 * 展示设备  拍照图片
 */

public class ShowTakePicActivity extends BaseActivity {
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.id_derecyclerview1)
    RecyclerView idDerecyclerview1;
    /**
     * Rebuilt from scratch on every thumbnail tap.
     */
    private ArrayList<ImageInfo> imageUrlList;

    @Override
    public int getLayout() {
        return R.layout.activity_show_take_pic;
    }

    @Override
    public void initView() {

        center.setText("照片浏览");


    }

    @Override
    public void initData() {
        // Both extras are cast straight to String.
        String deviceId = (String) getIntent().getSerializableExtra("deviceId");
        String cameraId= (String) getIntent().getSerializableExtra("cameraId");
        getUrl(deviceId,cameraId);
    }

    @Override
    public void initListener() {
    }

    /**
     * 获取设备拍照图片
     *
     * @param deviceId
     * @param cameraId
     */
    private void getUrl(String deviceId,String cameraId) {
        // The photo list arrives asynchronously; only onSuccess acts on it.
        InstallWokerApi.selectDevicePhoto(1, deviceId, cameraId, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String data) {

                List<String> img=new ArrayList<>();
                Gson gson=new Gson();
                // Each entry of pageData's data list adds its allFilename, in response order.
                TakePicBean takePicBean=gson.fromJson(data,TakePicBean.class);
               for (TakePicBean.PageDataBean.DataBean item:takePicBean.getPageData().getData()) {
                   img.add(item.getAllFilename());
               }
                showsmPic(img);
            }

            @Override
            public void onError(Response response, String errorMsg) {
            }
        });

    }

    /**
     * 展示图片
     */
    private void showsmPic(List<String> imageFileBean) {
        // Four columns, filled vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4,
                StaggeredGridLayoutManager.VERTICAL);
        idDerecyclerview1.setLayoutManager(layoutManager);
        idDerecyclerview1.setHasFixedSize(true);
        // Copies the names into an array, which the adapter takes and the click handler captures.
        final String[] picUrls = new String[imageFileBean.size()];
        for (int i = 0; i < imageFileBean.size(); i++) {
            picUrls[i] = imageFileBean.get(i);
        }
        // Keeps up to ten off-screen item views before RecyclerView recycles them.
        idDerecyclerview1.setItemViewCacheSize(10);
        idDerecyclerview1.setAdapter(new OpenDoorDetailLookPicAdapter(this, picUrls, new OpenDoorDetailLookPicAdapter.MyItemCallback() {
            @Override
            protected void myClickItem(int position, Bitmap bit) {
                imageUrlList = new ArrayList<>();
                if (picUrls == null || picUrls.length == 0) {
                    return;
                }
                for (int i = 0; i < picUrls.length; i++) {
                    String picUrl = picUrls[i];
                    // The full-size address is the stored base URL plus the detailApp path plus
                    // the file name. For example, a.jpg becomes base +
                    // "/userInfo/detailApp?fileUrl=a.jpg".
                    ImageInfo imageInfo = new ImageInfo(
                           SharePrefrenceUtils.getInstance().getUrl() + "/userInfo/detailApp?fileUrl=" + picUrl, 100, 100);
                    imageUrlList.add(imageInfo);
                }
                if (imageUrlList == null || imageUrlList.size() == 0) {
                    return;
                }


                //显示大图。
                final PicShowDialog dialog = new PicShowDialog(ShowTakePicActivity.this,
                        imageUrlList, position);
                // The dialog receives every image and the tapped index. For example, tapping the
                // third of five thumbnails opens it at index 2 with all five available.
                dialog.show();
            }
        }));
    }


    @OnClick(R.id.left)
    public void onViewClicked() {
        finish();
    }
}
