/*
 * Lists the entries of one unit, identified by the sacuuid, doNum and sacNo intent extras, and
 * lets the user add one through a picture-taking dialog. initData shows the ids and fetches the
 * list behind a loading dialog; after the add dialog reports success the list is fetched again
 * without it. Each successful response installs a fresh adapter over the returned rows. Images
 * chosen in the picker screen come back through onActivityResult and are handed to the add
 * dialog's static addPic.
 */
package xdnj.towerlock2.InstalWorkers.sac;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.InstalWorkers.api.InstallWokerApi;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.adapter.ImagePickerAdapter;
import xdnj.towerlock2.dailog.AddBeControlledSelectPicDialog;
import xdnj.towerlock2.imageloader.GlideImageLoader;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.utils.ToastUtils;

public class BeControlledListActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.tx_sac_id)
    TextView txSacId;
    @BindView(R.id.tx_do)
    TextView txDo;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Filled from intent extras in initData and passed with every list request and to the add
     * dialog.
     */
    String sacuuid;
    String donum;
    String sacNo;
    BeControlledListBean beControlledListBean;
    BeControlledListAdapter beControlledListAdapter;

    private ArrayList<ImageItem> selWorkImageList = new ArrayList<>();
    private ArrayList<ImageItem> workImages = new ArrayList<>();
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Holds the last list returned by the picker, from either a selection or a preview result.
     */
    ArrayList<ImageItem> images = null;
    private ArrayList<ImageItem> selImageList = new ArrayList<>(); //当前选择的所有图片

    /**
     * Passed as the picker's selection limit each time initImagePicker runs.
     */
    private int maxImgCount = 2;               //允许选择图片最大数
    @Override
    public int getLayout() {
        return R.layout.activity_be_controlled_list;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.sac_be_controlled));
        right.setImageResource(R.drawable.add);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
         // A missing extra leaves the field null, and that null is then passed to the list
         // request.
         sacuuid = (String) intent.getSerializableExtra("sacuuid");
         donum = (String) intent.getSerializableExtra("doNum");
         sacNo = (String) intent.getSerializableExtra("sacNo");
        txSacId .setText(sacNo);
        txDo.setText(donum);
        getControlledList(false);
    }

    @Override
    public void initListener() {

    }

    /**
     * Configures the shared ImagePicker singleton; it runs before every opening of the add dialog,
     * so settings changed on that instance elsewhere are reset to these values first.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    @OnClick({R.id.left, R.id.right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.right:
                initImagePicker();
               // On a successful add the list is fetched with isUpdata true, so the refresh
               // happens without the loading dialog.
               AddBeControlledSelectPicDialog.show(this,donum,sacuuid,this, new AddBeControlledSelectPicDialog.OnAddSucessListener() {
                    @Override
                    public void onAddSuccess() {
                        getControlledList(true);
                    }
                });
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("num", 0);
        intent.putExtra("TAKE",true);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a selection result for REQUEST_CODE_SELECT is used: its items are appended to
        // selImageList and pushed into the add dialog. A preview result for REQUEST_CODE_PREVIEW
        // is only stored in images, and any other result code, such as a cancel, is ignored.
        if (resultCode ==ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null){
                   AddBeControlledSelectPicDialog.addPic(images);
                    selImageList.addAll(images);
                }
            }
        }else if(resultCode ==ImagePicker.RESULT_CODE_BACK){
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);

            }
        }
    }

    /**
     * isUpdata picks the mode: false shows a loading dialog and dismisses it on success, failure
     * or error, while true shows nothing. For example initData passes false and the add dialog's
     * success callback passes true.
     */
    private void getControlledList(boolean isUpdata) {
        InstallWokerApi.getSacAirconditionList(sacuuid, donum, new BaseCallback() {

            @Override
            public void onRequestBefore() {
                if(!isUpdata){
                    LoadingDialog.show(BeControlledListActivity.this, "");
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (!isUpdata){
                    LoadingDialog.dimiss();
                }
            }

            @Override
            public void onSuccess(Response response, String data) {
                if (!isUpdata){
                    LoadingDialog.dimiss();
                }
                // The layout manager is set again on every success, and a resultCode of "1" is
                // treated as failure with a toast while any earlier adapter stays in place.
                beControlledListBean = new Gson().fromJson(data, BeControlledListBean.class);
                initRecyclerView();
                if ("1".equals(beControlledListBean.getResultCode())) {
                    ToastUtils.show(BeControlledListActivity.this, getString(R.string.failed));
                } else {
                    // A new adapter is built over the response's inner data list each time,
                    // replacing any earlier one rather than updating it.
                    beControlledListAdapter = new BeControlledListAdapter(BeControlledListActivity.this, beControlledListBean.getData().getData(), R.layout.item_sac_be_controlled_list);
                    rv.setAdapter(beControlledListAdapter);
                    beControlledListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                if (!isUpdata){
                    LoadingDialog.dimiss();
                }
            }
        });
    }

    /**
     * Sets a vertical linear layout and the default item animator; called from each successful
     * response before the adapter is set.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        rv.setLayoutManager(layoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
    }
}
