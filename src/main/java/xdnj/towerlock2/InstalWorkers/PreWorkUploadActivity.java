/*
 * Lets a worker take or pick up to four photos before work, then compresses them into one
 * comma-joined Base64 string. The string is saved in a WorkRecord, and the binding screen that
 * matches the device type is opened. The image grid adapter reports taps through onItemClick: the
 * add tile opens a camera-or-album dialog that launches the picker, and the other tiles open a
 * preview where images can be deleted. Both return through onActivityResult, which refreshes
 * imagePreviewList (the list install reads) and the adapter. The ImagePicker singleton is shared
 * state: it is configured once in initImagePicker, and its select limit is narrowed on each
 * launch.
 */
package xdnj.towerlock2.InstalWorkers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.adapter.ImagePickerAdapter;
import xdnj.towerlock2.greendao.work.WorkRecord;
import xdnj.towerlock2.greendao.work.WorkRecordDbHelper;
import xdnj.towerlock2.imageloader.GlideImageLoader;
import xdnj.towerlock2.imageloader.SelectDialog;
import xdnj.towerlock2.installworkers2.activity.DTUBindDetailsActivity;
import xdnj.towerlock2.installworkers2.activity.EMCUBindDetailsActivity;
import xdnj.towerlock2.installworkers2.activity.SPCBindDetailsActivity;
import xdnj.towerlock2.utils.Base64;
import xdnj.towerlock2.utils.DateUtil;
import xdnj.towerlock2.utils.ImageFactory;

/*
* 施工前拍照
* */
public class PreWorkUploadActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {


    /**
     * Upper bound on photos. It sizes the adapter and the picker's select limit, and each picker
     * launch is allowed this number minus the photos already in selImageList.
     */
    private int maxImgCount = 4;               //允许选择图片最大数
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.recycler_image2)
    RecyclerView recyclerImage;
    @BindView(R.id.bt_return)
    Button btReturn;
    @BindView(R.id.bt_continue)
    Button btContinue;
    private ArrayList<ImageItem> images;
    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Adapter position that onItemClick treats as the add tile rather than as an image index.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Photos currently chosen. onActivityResult replaces its contents, the picker and the preview
     * receive it as the already-chosen images, and install encodes each entry's path.
     */
    private ArrayList<ImageItem> imagePreviewList = new ArrayList<>();
    String baseName,baseNum,baseNo,mValue,areaName;
    /**
     * Read from the device_type extra in initData; install maps 1, 2 and 3 to the DTU, EMCU and
     * SPC binding screens.
     */
    int deviceType = 0;

    @Override
    public int getLayout() {
        return R.layout.activity_pre_work_upload;
    }

    @Override
    public void initView() {
        center.setText("施工前拍照");
        recyclerImage.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerImage.setHasFixedSize(true);
        recyclerImage.setAdapter(adapter);
        initWidget();
        initImagePicker();
    }

    @Override
    public void initData() {
        // The casts unbox the serializable extras, so device_type must be present as an Integer;
        // the String extras may be absent and then stay null.
        deviceType = (int) getIntent().getSerializableExtra("device_type");
        baseNum = (String) getIntent().getSerializableExtra("base_num");
        baseNo = (String) getIntent().getSerializableExtra("base_no");
        areaName = (String) getIntent().getSerializableExtra("area_name");
        baseName = (String) getIntent().getSerializableExtra("base_name");
    }

    @Override
    public void initListener() {

    }

    /**
     * The back arrow and bt_return both just close this screen; only bt_continue goes on to
     * install.
     */
    @OnClick({R.id.left, R.id.bt_return, R.id.bt_continue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.bt_return: //退出
                finish();
                break;
            case R.id.bt_continue://继续绑定
                install();
                break;
        }
    }

    /**
     * Encodes the photos, stores the record, then navigates. The database insert runs before
     * startActivity, so the record is already saved when the next screen opens.
     */
    private void install() {
        //逻辑处理
        String allImage = "";
        for (int i = 0; i < imagePreviewList.size(); i++) {
            String repairPic = imagePreviewList.get(i).path;
            //图片压缩
            ImageFactory imageFactory = new ImageFactory();
            Bitmap bitmap = imageFactory.ratio(repairPic, 360, 600);//设置了压缩
            String imageBase64 = Base64.bitmapToBase64(bitmap);
            // The first image starts the string and later ones are appended after a comma, so
            // three photos give "a,b,c" with no leading comma; with no photos allImage stays
            // empty.
            if (i == 0) {
                allImage = imageBase64;
            } else {
                allImage = allImage + "," + imageBase64;
            }

        }
        WorkRecord workRecord = new WorkRecord();
        workRecord.setAfterPic(allImage);
        workRecord.setDeviceType(String.valueOf(deviceType));
        workRecord.setCreatTime(DateUtil.getcurrentTime());
        Intent intent = new Intent();
        // All three cases forward the same base identifiers and the tag "add"; only the target
        // binding activity differs, chosen by deviceType 1, 2 or 3.
        switch (deviceType) {
            case 1:   //集中器id
                intent.setClass(PreWorkUploadActivity.this, DTUBindDetailsActivity.class);
                intent.putExtra("base_no", baseNo);
                intent.putExtra("base_name", baseName);
                intent.putExtra("area_name", areaName);
                intent.putExtra("base_num", baseNum);
                intent.putExtra("tag", "add");
                break;
            case 2: //电表
                intent.setClass(PreWorkUploadActivity.this, EMCUBindDetailsActivity.class);
                intent.putExtra("base_no", baseNo);
                intent.putExtra("base_name", baseName);
                intent.putExtra("area_name", areaName);
                intent.putExtra("base_num", baseNum);
                intent.putExtra("tag", "add");
                break;
            case 3: //设备id
                intent.setClass(PreWorkUploadActivity.this, SPCBindDetailsActivity.class);
                intent.putExtra("base_no", baseNo);
                intent.putExtra("base_name", baseName);
                intent.putExtra("area_name", areaName);
                intent.putExtra("base_num", baseNum);
                intent.putExtra("tag", "add");
                break;
        }
        WorkRecordDbHelper.getInstance().add(workRecord);
        startActivity(intent);
    }

    private void initImagePicker() {
        // These settings go to the shared ImagePicker instance, so they persist for later picker
        // launches. The select limit set here is overwritten with the remaining quota each time
        // onItemClick launches the picker.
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
    /**
     * Creates selImageList and the adapter over it, then attaches a four-column grid. This must
     * run before any result arrives, because every onActivityResult branch uses adapter.
     */
    private void initWidget() {
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(PreWorkUploadActivity.this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);

        recyclerImage.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerImage.setHasFixedSize(true);
        recyclerImage.setAdapter(adapter);
    }
    @Override
    public void onItemClick(View view, int position) {
        // Position -1 (IMAGE_ITEM_ADD) offers camera or album; any other position is taken as an
        // index into imagePreviewList for the preview.
        switch (position) {
            case IMAGE_ITEM_ADD:
                List<String> names = new ArrayList<>();
                names.add(getString(R.string.photograph));
                names.add(getString(R.string.photo_album));
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Both choices set the picker limit to the remaining quota (for example,
                        // with one photo already chosen, 4 - 1 = 3) and pass the chosen list under
                        // MYIMAGES. Case 0 also sets TAKE to open the camera directly. Both
                        // results come back with REQUEST_CODE_SELECT.
                        switch (position) {
                            case 0: // 直接调起相机
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent = new Intent(PreWorkUploadActivity.this, ImageGridActivity.class);
                                intent.putExtra("num", 4);
                                intent.putExtra("TAKE", true); // 是否是直接打开相机
                                intent.putExtra("MYIMAGES", imagePreviewList); //已经选过的图片
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1:
                                //打开选择
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent1 = new Intent(PreWorkUploadActivity.this, ImageGridActivity.class);
                                intent1.putExtra("num", 4);
                                intent1.putExtra("MYIMAGES", imagePreviewList); //已经选过的图片
                                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                break;
                        }
                    }
                }, names);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                intentPreview.putExtra("extra_image_items", imagePreviewList);
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    /**
     * The dialog is shown only while the activity is not finishing, so no window opens for a
     * closing screen; the dialog is returned in either case.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs both the expected result code and the matching request code; 1004 and
        // 4112 are handled the same way for picker results.
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                imagePreviewList.clear();
                // The returned items replace imagePreviewList, which install and later picker or
                // preview launches read. This branch passes the items to the adapter but leaves
                // selImageList as it was.
                imagePreviewList.addAll(images);
                if (images != null) {
                    adapter.setImages(images);
                }
            }
        } else if (resultCode == 1005) {
            //预览图片返回, 再次更新已经选择的图片
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // After preview, the returned list replaces both imagePreviewList and
                // selImageList, so images deleted in the preview leave the grid and free picker
                // quota; an empty list clears the grid.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                imagePreviewList.clear();
                imagePreviewList.addAll(images);
                if (images.size() != 0) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.notifyDataSetChanged();
                    adapter.setImages(selImageList);
                } else {
                    selImageList.clear();
                    adapter.notifyDataSetChanged();
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == 4112) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                imagePreviewList.clear();
                imagePreviewList.addAll(images);
                if (images != null) {
                    adapter.setImages(images);
                }
            }
        }

    }
}
