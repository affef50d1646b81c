/*
 * Screen for adding a resource to a base, or, when the intent's "num" extra is 2, for resubmitting
 * one with its name, amount and image URLs filled in. Confirming checks the name and amount and
 * posts the resource. On a "1" result it sends a second request with images: in mode 1 every
 * selected image is scaled and Base64-joined with "@", otherwise server URLs and newly picked
 * local files are split and sent apart. selImageList holds the picked images and is shared by the
 * adapter, the picker results in onActivityResult and the upload builders. The mode is also saved
 * in shared preferences, which addDevice and uploadPicture read instead of the field.
 */
package xdnj.towerlock2.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.ImagePickerAdapter;
import xdnj.towerlock2.bean.AddResourceBean;
import xdnj.towerlock2.bean.ResultCodeBean;
import xdnj.towerlock2.bean.TextChageBean;
import xdnj.towerlock2.imageloader.GlideImageLoader;
import xdnj.towerlock2.imageloader.SelectDialog;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.Base64;
import xdnj.towerlock2.utils.ImageFactory;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * Serves as its own click listener for the confirm button and the status text, and as the image
 * adapter's item listener.
 */
public class AddResourceActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener, View.OnClickListener {


    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.base_name)
    TextView txBaseName;
    @BindView(R.id.edt_device_name)
    EditText edtDeviceName;
    @BindView(R.id.edt_device_num)
    EditText edtDeviceNum;
    @BindView(R.id.tx_device_status)
    TextView txDeviceStatus;
    @BindView(R.id.bt_ok)
    Button btOk;
    @BindView(R.id.recycler_image2)
    RecyclerView recyclerImage;
    /**
     * Joins Base64 images or URL lists into one request string: three items give "a@b@c", with
     * nothing after the last.
     */
    private static final String SEPARATOR = "@";
    public static final String PIC_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xdnj/";
    private TextChageBean mTextWatcher;
    private String resourceno;
    private String paths;
    private String getResourceno;
    private int numBer;

    private int maxImgCount = 3;               //允许选择图片最大数
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Position the adapter reports for its add cell; onItemClick matches it.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    private ArrayList<ImageItem> images;
    private ArrayList<ImageItem> imageUrlList = new ArrayList<>();
    private ArrayList<ImageItem> imageNewUrlList = new ArrayList<>();
    private ArrayList<ImageItem> selImageList;
    private ImagePickerAdapter adapter;
    String newImagePathBase64 = "";
    ArrayList<String> imageList = new ArrayList<>();
    private String imgUrls = "";
    private String base64Code = "";
    /**
     * Split used when images are resent: entries that are not local files, kept as they are, and
     * local files to be sent as Base64.
     */
    ArrayList<String> oldImageUrlList = new ArrayList<>();
    ArrayList<String> newImageUrlList = new ArrayList<>();
    ArrayList<String> allImageUrlList = new ArrayList<>();
    private String path1;
    private String imageBase64s;
    private String name;
    private String amounts;
    private int resourcestate;
    private String imgUrles = "";
    private ArrayList<String> getImageList;
    private String imageUrl;
    /**
     * Handed to the picker and preview screens as the current images; it is replaced whenever a
     * result comes back.
     */
    private ArrayList<ImageItem> imagePreviewList = new ArrayList<>();
    private String imageBase64;
    private boolean isResource = false;
    String baseName;
    String baseNo;

    @Override
    public int getLayout() {
        return R.layout.activity_add_resource;
    }

    @Override
    public void initView() {
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        center.setText(R.string.add_resources);
        getNumText();
        // getNumText has to run before this line because it is what assigns mTextWatcher.
        edtDeviceNum.addTextChangedListener(mTextWatcher);

        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // One rejected character drops the whole inserted chunk, so pasting "ab!" inserts
                // nothing; returning null keeps the input as typed.
                for (int i = start; i < end; i++) {
                    if (!isRightChar(source.charAt(i))) {

                        return "";
                    }
                }
                return null;
            }
        };
        // Character check first, then a cap of 20 characters.
        edtDeviceName.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(20)});
        btOk.setOnClickListener(this);
        txDeviceStatus.setOnClickListener(this);
        // initData always calls initWidget, which repeats this setup with a new adapter, so the
        // adapter set here is replaced.
        recyclerImage.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerImage.setHasFixedSize(true);
        recyclerImage.setAdapter(adapter);
    }

    //输入框减少禁止输入0
    private void getNumText() {

        mTextWatcher = new TextChageBean() {


            @Override
            public void afterTextChanged(Editable s) {

                String text = s.toString();
                int len = s.toString().length();
                // A lone "0" is cleared, so the amount cannot start with zero; a later zero, as in
                // "10", passes.
                if (len == 1 && text.equals("0")) {
                    s.clear();
                    ToastUtils.show(AddResourceActivity.this, getResources().getString(R.string.enter_the_number));
                }
                // A fourth character clears the whole field, so typing "1000" leaves it empty and
                // 999 is the longest amount kept.
                if (len > 3) {
                    s.clear();
                    ToastUtils.show(AddResourceActivity.this, getResources().getString(R.string.enter_for_number));

                }
            }
        };
    }

    /*******禁止输入特殊字符****/
    public boolean isRightChar(char c) {
        return isChinese(c) || isWord(c);  //含中文字符,数字,字母,下划线
    }

    /**
     * 是否是数字，包含字母及下划线
     */
    public static boolean isWord(char c) {
        // In Java, \w without UNICODE_CHARACTER_CLASS matches only ASCII letters, digits and
        // underscore, so accented letters fail.
        String regEx = "[\\w]";
        // The pattern is compiled again on every call, which means once per inserted character.
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(c + "");
        return m.matches();
    }

    /**
     * 是否是中文
     */
    private boolean isChinese(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        // Only these three CJK blocks count; CJK punctuation and the later ideograph extensions
        // return false.
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) {
            return true;
        }
        return false;
    }

    private void initImagePicker() {
        // Configures the library's shared ImagePicker instance; each call resets the selection
        // limit to maxImgCount.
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

    private void initWidget() {
        // A new list and adapter replace the old ones, so images held before are lost unless the
        // caller copies them back, as onActivityResult does.
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        recyclerImage.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerImage.setHasFixedSize(true);
        recyclerImage.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // String.valueOf turns a missing extra into the text "null", and that text is what gets
        // shown and later sent as baseNo.
        baseName = String.valueOf(getIntent().getSerializableExtra("baseName"));
        baseNo = String.valueOf(getIntent().getSerializableExtra("baseNo"));
        txBaseName.setText(baseName);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Unboxing throws if "num" is absent. Its value picks the mode and is saved, so addDevice
        // and uploadPicture still see it after numBer changes.
        numBer = (int) extras.get("num");
        SharePrefrenceUtils.getInstance().saveNum(String.valueOf(numBer));
        // Mode 2: fill in the fields and turn the passed image URLs into ImageItems for the grid.
        if (numBer == 2) {
            String name1 = (String) extras.get("name");
            String amount = (String) extras.get("amount");
            int resourcestate1 = (int) extras.get("resourcestate");
            resourceno = (String) extras.get("resourceno");
            SharePrefrenceUtils.getInstance().saveResourceno(resourceno);
            edtDeviceName.setText(name1);
            edtDeviceNum.setText(amount);
            // Only state 1 sets the status text; any other state leaves the text as laid out.
            if (resourcestate1 == 1) {
                txDeviceStatus.setText(getResources().getString(R.string.normal));
            }

            // This must come before the list fills below, because initWidget creates selImageList
            // and the adapter.
            initWidget();
            initImagePicker();
            getImageList = intent.getStringArrayListExtra("imageList");
            if (getImageList != null) {
                for (int i = 0; i < getImageList.size(); i++) {
                    ImageItem imageItem = new ImageItem();
                    imageUrl = getImageList.get(i);
                    LogUtils.e(imageUrl);
                    imageItem.path = imageUrl;
                    imageUrlList.add(imageItem);
                }
                // The same items seed both the grid and the list handed to the picker and preview
                // screens.
                selImageList.addAll(imageUrlList);
                imagePreviewList.addAll(imageUrlList);
                adapter.setImages(selImageList);
            }

        } else {
            initWidget();
            initImagePicker();
        }

    }

    @Override
    public void initListener() {


    }

    //添加设备
    private void addDevice() {
        String port = "baseResource/addBaseResource";
        RequestParam requestParam = new RequestParam();
        // The mode is read from preferences, not from numBer, so setting numBer to 2 after a
        // preview return does not change this branch.
        int num = Integer.parseInt(SharePrefrenceUtils.getInstance().getNum());
        if (num != 1) {
            String resourceNo = SharePrefrenceUtils.getInstance().getResourceNo();
            // Uses the resource number saved in initData.
            requestParam.putStr("resourceNo", resourceNo);
        }
        requestParam.putStr("name", name);
        requestParam.putStr("amount", amounts);
        requestParam.putStr("baseNo", baseNo);
        requestParam.putInt("resourcestate", 1);
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                // The loading dialog shown here stays up on success, because the image upload's
                // callbacks are the ones that dismiss it.
                LoadingDialog.show(AddResourceActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(data);
                Gson gson = new Gson();
                AddResourceBean addResourceBean = gson.fromJson(data, AddResourceBean.class);
                // Kept for the mode-1 image upload, which sends it as resourceNo.
                getResourceno = addResourceBean.getResourceno();
                // Only an exact "1" counts here; the image upload callbacks accept any code that
                // contains "1".
                if (addResourceBean.getResultCode().equals("1")) {
                    ToastUtils.show(AddResourceActivity.this, getString(R.string.add_success));
                    uploadPicture();
                } else {
                    LoadingDialog.dimiss();
                    ToastUtils.show(AddResourceActivity.this, getString(R.string.add_failure));
                }


            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                ToastUtils.show(AddResourceActivity.this, errorMsg);

            }
        });
    }

    // list 、set去重
    public void removeDuplicateWithOrder(List list) {
        // HashSet.add returns false for an element already seen, so only first occurrences are
        // kept, in order: [a,b,a,c] becomes [a,b,c]. The list is refilled in place, so callers'
        // references stay valid.
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        list.clear();
        list.addAll(newList);
    }


    //上传图片
    private void uploadPicture() {
        String apiPath = "baseResource/addBaseResourceInfoImg";
        ImageFactory imageFactory = new ImageFactory();
        // Both branches post to apiPath. Mode 1 sends only Base64 images; any other mode sends
        // kept URLs and new images separately.
        int nums = Integer.parseInt(SharePrefrenceUtils.getInstance().getNum());
        if (nums == 1) {
            addMacianRoomData(imageFactory, apiPath);
        } else {
            compileMacianRoomData(imageFactory, apiPath);
        }

    }

    private void compileMacianRoomData(ImageFactory imageFactory, String apiPath) {
        //逻辑判断，添加图片的值和图片修改的值
        for (int i = 0; i < selImageList.size(); i++) {
            String path = selImageList.get(i).path;
            allImageUrlList.add(path);
        }
        // Each grid path is paired with each original server URL. A path containing
        // "/storage/emulated/" goes to the new list; for any other path, the server URL at j goes
        // to the old list. With originals [u1,u2] and grid [u1, /storage/emulated/x.jpg], old gets
        // u1,u2 and new gets x twice. Nothing is sorted when no URLs came with the intent.
        for (int i = 0; i < allImageUrlList.size(); i++) {
            String newUrl = allImageUrlList.get(i);
            if (getImageList != null) {
                for (int j = 0; j < getImageList.size(); j++) {
                    String getImageUrl = getImageList.get(j);
                    if (newUrl.contains("/storage/emulated/")) {
                        newImageUrlList.add(newUrl);
                    } else {
                        oldImageUrlList.add(getImageUrl);
                    }
                }
            }
        }
        // This collapses the repeats the nested loop produces, keeping the order of first
        // appearance.
        removeDuplicateWithOrder(oldImageUrlList);
        removeDuplicateWithOrder(newImageUrlList);

        for (int i = 0; i < oldImageUrlList.size(); i++) {
            path1 = oldImageUrlList.get(i);
            // Adds "@" after every entry but the last, so [u1,u2] gives "u1@u2".
            if (i < oldImageUrlList.size() - 1) {
                String newImageBase64 = path1 + SEPARATOR;
                imgUrles += newImageBase64;
            } else {
                imgUrles += path1;
            }
        }
        for (int i = 0; i < newImageUrlList.size(); i++) {
            paths = newImageUrlList.get(i);
            // Each local file is scaled through ImageFactory.ratio with 240 and 400, then
            // Base64-encoded before joining.
            Bitmap bitmap = imageFactory.ratio(paths, 240.0F, 400.0F);
            imageBase64s = Base64.bitmapToBase64(bitmap);
            if (newImageUrlList != null) {
                if (i < newImageUrlList.size() - 1) {
                    String newImageBase64 = imageBase64s + SEPARATOR;
                    base64Code += newImageBase64;
                } else {
                    base64Code += imageBase64s;
                }
            }

        }
        compileMacianRoomPiture(apiPath);
    }

    //修改设备上传图片
    private void compileMacianRoomPiture(String apiPath) {

        String s = SharePrefrenceUtils.getInstance().getResourceNo();

        // Sent through OkHttpUtils as form fields with the base URL from preferences, not through
        // RequestParam's toEncryptStr; judge carries the current numBer.
        OkHttpUtils.post().url(SharePrefrenceUtils.getInstance().getUrl() + apiPath)
                .addParams("judge", String.valueOf(numBer))
                .addParams("imgUrls", String.valueOf(imgUrles))//图片路径集合
                .addParams("resourceNo", s)//资源id
                .addParams("companyId", SharePrefrenceUtils.getInstance().getCompanyid())
                .addParams("account", SharePrefrenceUtils.getInstance().getAccount())
                .addParams("base64Code", String.valueOf(base64Code))//图片base64集合

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialog.dimiss();
                        ToastUtils.show(AddResourceActivity.this, getResources().getString(R.string.failed));
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        LogUtils.e(s);
                        LoadingDialog.dimiss();
                        Gson gson = new Gson();
                        ResultCodeBean resultCodeBean = gson.fromJson(s, ResultCodeBean.class);
                        // A null parse result counts as failure. Success and failure both close
                        // the screen and differ only in the toast.
                        if (resultCodeBean != null && resultCodeBean.getResultCode().contains("1")) {
                            ToastUtils.show(AddResourceActivity.this, getResources().getString(R.string.success));
                            AddResourceActivity.this.finish();
                        } else {
                            ToastUtils.show(AddResourceActivity.this, getResources().getString(R.string.failed));
                            AddResourceActivity.this.finish();
                        }

                    }
                });

    }

    //添加设备上传图片
    private void addMacianRoomData(ImageFactory imageFactory, String apiPath) {
        for (int i = 0; i < selImageList.size(); i++) {
            // Every grid image is treated as a local file on this path: each is scaled,
            // Base64-encoded and joined with "@". imageList only records the paths.
            path1 = selImageList.get(i).path;
            imageList.add(path1);
            Bitmap bitmap = imageFactory.ratio(path1, 240.0F, 400.0F);
            imageBase64 = Base64.bitmapToBase64(bitmap);
            if (i < selImageList.size() - 1) {
                String newImageBase64 = imageBase64 + SEPARATOR;
                newImagePathBase64 += newImageBase64;
            } else {
                newImagePathBase64 += imageBase64;
            }
        }
        addMachianRoomePicture(apiPath);
    }

    //添加设备上传图片
    private void addMachianRoomePicture(String apiPath) {
        // imgUrls is sent empty. resourceNo is the number addDevice's response returned, so this
        // has to run only after that response.
        OkHttpUtils.post().url(SharePrefrenceUtils.getInstance().getUrl() + apiPath)
                .addParams("judge", String.valueOf(numBer))
                .addParams("imgUrls", "")//图片路径集合
                .addParams("resourceNo", getResourceno)//资源id
                .addParams("companyId", SharePrefrenceUtils.getInstance().getCompanyid())
                .addParams("account", SharePrefrenceUtils.getInstance().getAccount())
                .addParams("base64Code", newImagePathBase64)//图片base64集合

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error closes only the loading dialog; the screen stays open.
                        LoadingDialog.dimiss();
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        LoadingDialog.dimiss();
                        LogUtils.e(s);
                        Gson gson = new Gson();
                        ResultCodeBean resultCodeBean = gson.fromJson(s, ResultCodeBean.class);
                        // Same handling as the other upload: the screen closes on either result.
                        if (resultCodeBean != null && resultCodeBean.getResultCode().contains("1")) {
                            ToastUtils.show(AddResourceActivity.this, getResources().getString(R.string.success));
                            AddResourceActivity.this.finish();
                        } else {
                            ToastUtils.show(AddResourceActivity.this, getResources().getString(R.string.failed));
                            AddResourceActivity.this.finish();
                        }

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // The list and adapter are rebuilt on every return; the images selected so far are carried
        // over into the new list, and a returned result (which holds them too) replaces them below.
        ArrayList<ImageItem> previousImages = selImageList;
        initWidget();
        if (previousImages != null) {
            selImageList.addAll(previousImages);
        }
        adapter.setImages(selImageList);
        // Re-applies the picker settings, which resets the selection limit to maxImgCount.
        initImagePicker();
        //添加图片返回
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                isResource = true;
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Both branches clear and refill the same two lists; the else branch also creates
                // getImageList, leaving it non-null but empty.
                if (getImageList != null) {
                    getImageList.clear();
                    newImageUrlList.clear();
                    oldImageUrlList.clear();

                    for (int i = 0; i < images.size(); i++) {
                        String path = images.get(i).path;
                        if (path.contains("/storage/emulated/")) {
                            newImageUrlList.add(path);
                        } else {
                            oldImageUrlList.add(path);
                        }
                    }

                } else {
                    getImageList = new ArrayList<String>();
                    newImageUrlList.clear();
                    oldImageUrlList.clear();
                    for (int i = 0; i < images.size(); i++) {
                        String path = images.get(i).path;
                        if (path.contains("/storage/emulated/")) {
                            newImageUrlList.add(path);
                        } else {
                            oldImageUrlList.add(path);
                        }
                    }
                }
                // removeDuplicate keeps the first occurrence of each path.
                removeDuplicate(oldImageUrlList);
                removeDuplicate(newImageUrlList);
                imagePreviewList.clear();
                // Next time the picker or preview opens, it gets exactly this result.
                imagePreviewList.addAll(images);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
            //预览图片返回
        } else if (resultCode == 1005) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                isResource = true;
                if (getImageList != null) {
                    getImageList.clear();
                    newImageUrlList.clear();
                    oldImageUrlList.clear();
                    for (int i = 0; i < images.size(); i++) {
                        String path = images.get(i).path;
                        if (path.contains("/storage/emulated/")) {
                            newImageUrlList.add(path);
                        } else {
                            oldImageUrlList.add(path);
                        }
                    }
                } else {
                    getImageList = new ArrayList<String>();
                    newImageUrlList.clear();
                    oldImageUrlList.clear();
                    for (int i = 0; i < images.size(); i++) {
                        String path = images.get(i).path;
                        if (path.contains("/storage/emulated/")) {
                            newImageUrlList.add(path);
                        } else {
                            oldImageUrlList.add(path);
                        }
                    }
                }
                removeDuplicate(oldImageUrlList);
                removeDuplicate(newImageUrlList);
                imagePreviewList.clear();
                imagePreviewList.addAll(images);
                // An empty result also clears the mode-1 Base64 string.
                if (images.size() != 0) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.notifyDataSetChanged();
                    adapter.setImages(selImageList);
                } else {
                    selImageList.clear();
                    newImagePathBase64 = "";
                    adapter.notifyDataSetChanged();
                    adapter.setImages(selImageList);
                }
                // From now on the image upload sends judge as 2; the mode saved in preferences
                // stays as it was.
                numBer = 2;
            }
        }

    }

    //去除重复元素
    public List removeDuplicate(List list) {
        // Pairwise scan that keeps the first occurrence of each element. j runs from the end, so a
        // removal never shifts an index still to be checked: [a,b,a,c,b] becomes [a,b,c]. The same
        // list is changed in place and returned.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).equals(list.get(i))) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter passes IMAGE_ITEM_ADD for its add cell and the image's index otherwise.
        switch (position) {
            case IMAGE_ITEM_ADD:
                //打开选择,本次允许选择的数量
                List<String> names = new ArrayList<>();
                names.add(getString(R.string.photograph));

                showDialog(new SelectDialog.SelectDialogListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        switch (position) {
                            case 0: // 直接调起相机
                                // Limits the picker to the free slots: with one of three images
                                // chosen, two more may be picked.
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent = new Intent(AddResourceActivity.this, ImageGridActivity.class);
                                intent.putExtra("num", 3);
                                intent.putExtra("TAKE", true);
                                intent.putExtra("MYIMAGES", imagePreviewList);

                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1:
                                //打开选择
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intents = new Intent(AddResourceActivity.this, ImageGridActivity.class);
                                intents.putExtra("num", 3);
                                intents.putExtra("MYIMAGES", imagePreviewList);
                                startActivityForResult(intents, REQUEST_CODE_SELECT);
                                break;

                        }
                    }
                }, names);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The preview gets the full image list and the tapped index; its result is handled
                // under REQUEST_CODE_PREVIEW.
                intentPreview.putExtra("extra_image_items", imagePreviewList);
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);
                if (String.valueOf(numBer) != null) {
                    intentPreview.putExtra("num", 2);
                }
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }


    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        // The dialog is shown only while the activity is not finishing, but it is returned either
        // way.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_ok:
                // Trimmed name and amount are stored in fields that addDevice reads.
                name = edtDeviceName.getText().toString().trim();
                amounts = edtDeviceNum.getText().toString().trim();
                // An empty name or amount, or an amount of 0, is rejected before any request;
                // thanks to || short-circuiting, parseInt runs only on a non-empty amount.
                if ("".equals(name) || "".equals(amounts) || Integer.parseInt(amounts) == 0) {
                    ToastUtils.show(this, getResources().getString(R.string.input_all_info));

                } else {
                    addDevice();
                }
                break;
            case R.id.tx_device_status:
                List<String> names = new ArrayList<>();
                names.add(getResources().getString(R.string.normal));

                showDialog(new SelectDialog.SelectDialogListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The dialog position is stored as resourcestate; with a single entry it
                        // is 0.
                        resourcestate = position;

                        for (int i = 0; i < names.size(); i++) {
                            String status = names.get(position);
                            txDeviceStatus.setText(status);

                        }
                    }
                }, names);
                break;

        }

    }
}
