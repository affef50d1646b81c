/*
 * Runs the electricity-meter inspection screen. The user picks an area, then a site in that area,
 * which loads the site's meter numbers from the server; then picks a meter, attaches up to three
 * photos and submits. The area and site pickers are started for a result, and each reply resets
 * the selections that depend on it. Submission checks the selections, then compresses and
 * Base64-encodes the photos on a worker thread and joins them with "@". A main-thread Handler then
 * posts them with the meter number and, on a response, clears the photos and opens the history
 * screen. The fields areano, baseno, eleid and selImageList carry the shared state between these
 * handlers.
 */
package xdnj.towerlock2.activity.electricinspection;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.activity.electricinspection.api.ElectAPI;
import xdnj.towerlock2.activity.electricinspection.bean.BaseDetailsNewBean;
import xdnj.towerlock2.activity.electricinspection.bean.Electbean;
import xdnj.towerlock2.adapter.liebiaoceaAdapter;
import xdnj.towerlock2.utils.ImageFactory;
import xdnj.towerlock2.imageloader.GlideImageLoader;
import xdnj.towerlock2.imageloader.SelectDialog;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.utils.Base64;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.TimeThread;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * Screen state lives in plain fields set by click handlers and onActivityResult; initView wires
 * views, the photo grid and listeners once.
 */
public class MyWatThourMeterActivity extends BaseActivity {
    TimeThread timeThread;
    TextView timetext;
    TextView tv_Current_user;
    RecyclerView recyclerImage;//图片
    RelativeLayout rela_selection_area;//选择区域
    TextView tv_selective_meter;
    TextView tv_Electric_number;
    TextView tv_area_name;
    TextView btn_elec_base;
    TextView tv_elect_basename;
    ImageView img_histroy;//查看历史记录;
    TextView text_selection_area;
    TextView center;
    ImageView left;
    Button bnt_elect_commit;

    /**
     * Backed by the same selImageList instance, so each change to that list is followed by
     * adapter.setImages to refresh the grid.
     */
    ImagePickerElecAdapter adapter;

    /**
     * Holds every photo attached so far; never more than maxImgCount, because each picker launch
     * is limited to the remaining free slots.
     */
    ArrayList<ImageItem> selImageList = new ArrayList<>(); // 当前选择的所有图片
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE = 100;
    /**
     * pixelW and pixelH are the target size passed to imageFactory.ratio before encoding each
     * photo.
     */
    int pixelW = 360;
    int pixelH = 600;
    /**
     * Accumulates the "@"-joined Base64 payload; commitData resets it to empty before each run so
     * earlier submissions do not leak in.
     */
    String newImagePath = "";
    private String imageBase64; //上传的图片
    ImageFactory imageFactory = new ImageFactory();//压缩的类
    int maxImgCount = 3;//可发送图片的最大张数
    /**
     * Meter numbers shown in the meter dialog; a dialog position indexes straight into this list,
     * and it is cleared whenever the area or site changes.
     */
    List<String> selective_meter = new ArrayList<>();//设备编号名称列表
    /**
     * Both codes are compared against resultCode, not requestCode, in onActivityResult, so the
     * picker screens must return them as their result code.
     */
    private static final int GO_AREA_CODE = 0x12e;
    private static final int GO_BASE_LIST_CODE = 0x12f;
    String areaname = "";
    String areano = "";
    /**
     * Latest batch returned by the image picker; it is appended to selImageList rather than
     * replacing it.
     */
    ArrayList<ImageItem> images1 = new ArrayList<>();
    /**
     * An empty eleid means no meter is chosen; both the history button and commitData refuse to
     * proceed then.
     */
    String eleid = "";
    /**
     * Stays null until the first meter list for a site has been parsed; the meter dialog shows a
     * message instead of selecting while it is null.
     */
    Electbean elecbean; //电表Bean类
    String basename;
    String baseno;
    BaseDetailsNewBean imagefiles;

    @Override
    public int getLayout() {
        return R.layout.activity_my_wat_thour_meter;
    }

    @Override
    public void initView() {
        timetext = (TextView) findViewById(R.id.timetext);
        tv_Current_user = (TextView) findViewById(R.id.tv_Current_user);
        tv_selective_meter = (TextView) findViewById(R.id.tv_selective_meter);
        recyclerImage = (RecyclerView) findViewById(R.id.recycler_elec_image);
        rela_selection_area = (RelativeLayout) findViewById(R.id.rela_selection_area);
        tv_Electric_number = (TextView) findViewById(R.id.tv_Electric_number);
        tv_area_name = (TextView) findViewById(R.id.tv_area_name);
        btn_elec_base = (TextView) findViewById(R.id.btn_elec_base);
        tv_elect_basename = (TextView) findViewById(R.id.tv_elect_basename);
        img_histroy = (ImageView) findViewById(R.id.img_histroy);
        text_selection_area = (TextView) findViewById(R.id.text_selection_area);
        center = (TextView) findViewById(R.id.center);
        left = (ImageView) findViewById(R.id.left);
        bnt_elect_commit = (Button) findViewById(R.id.bnt_elect_commit);
        // The clock runnable is handed the time label and started on its own thread, separate from
        // the UI thread.
        timeThread = new TimeThread(timetext);
        new Thread(timeThread).start();
        adapter = new ImagePickerElecAdapter(this, selImageList, maxImgCount);//初始化图片Adapter
        tv_Current_user.setText(SharePrefrenceUtils.getInstance().getUserName());//当前用户
        initImagePicker();//配置图片选择控件
        // Three photos per row; scrolling is switched off so the grid never scrolls on its own.
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(this, 3);
        layoutManager.setScrollEnabled(false);//禁止纵向滚动
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);//设置为纵向排列
        recyclerImage.setLayoutManager(layoutManager);
        recyclerImage.setHasFixedSize(true);//固定recycleview大小
        recyclerImage.setAdapter(adapter);
        adapter.setOnItemDeleteClickListener(new liebiaoceaAdapter.onItemDeleteListener() {
            @Override
            public void onDeleteClick(int p) {
                delpic(p);
            }
        });
        // Taps come back with a position; selectPic only reacts to IMAGE_ITEM_ADD, so tapping an
        // existing photo does nothing.
        adapter.setOnItemClickListener(new ImagePickerElecAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectPic(1, position);
            }
        });
        mtitle();
        initlister();

    }


    private void mtitle() {
        center.setText("电表巡检");
    }


    private void initlister() {
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        img_histroy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyWatThourMeterActivity.this, HistoricalRecordsofMeterInspection.class);
                // The history screen is keyed by the meter number, so it opens only once a meter
                // is chosen.
                if (eleid != null && eleid != "") {
                    intent.putExtra("eleno", eleid);
                    startActivity(intent);
                } else {
                    ToastUtils.show(MyWatThourMeterActivity.this, "请先选择电表");
                }
            }
        });
        bnt_elect_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitData();
            }
        });
        btn_elec_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A site list needs an area, so the area number chosen earlier is forwarded with
                // the "elect" tag.
                if (areano == null || areano.isEmpty()) {
                    ToastUtils.show(MyWatThourMeterActivity.this, "请先选择区域");
                } else {
                    Intent intent = new Intent(MyWatThourMeterActivity.this, BaselistActivity.class);
                    intent.putExtra("areano", areano);
                    intent.putExtra("TAG", "elect");
                    startActivityForResult(intent, GO_BASE_LIST_CODE);
                }
            }
        });
        rela_selection_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//选择区域
                Intent intent = new Intent(MyWatThourMeterActivity.this, ElectionareaActivity.class);
                startActivityForResult(intent, GO_AREA_CODE);
            }
        });
        tv_selective_meter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//选择电表
                // The dialog lists selective_meter; choosing an entry stores it as eleid and
                // writes it into both meter labels.
                showDialogshow(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // elecbean is null before any site list has loaded; after a load with no
                        // meters the dialog simply has no entries.
                        if (elecbean == null) {
                            ToastUtils.show(MyWatThourMeterActivity.this, "所选点位无机房");
                        } else {
                            tv_selective_meter.setText(selective_meter.get(position));
                            tv_Electric_number.setText("电表Id:" + selective_meter.get(position));
                            eleid = selective_meter.get(position);
                        }
                    }
                }, selective_meter);
            }
        });

    }

    @Override
    public void initData() {
    }

    /*
     * 单张删除item
     */
    private void delpic(int p) {
        // Removing by index shifts later photos down one place; setImages redraws the grid with
        // the new positions.
        selImageList.remove(p);
        adapter.setImages(selImageList);
    }

    /**
     * 初始化图片选择框
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //不允许裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        // This is only the starting limit; selectPic overwrites it with the remaining free slots
        // before each launch.
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    /**
     * 获取当前点位下的电表列表
     */
    private void getElemeterByBasenoList(String basess) {
        // The request carries the stored account and the chosen site number; a loading dialog
        // covers it until success, failure or error dismisses it.
        ElectAPI.getElemeterByBasenoList(SharePrefrenceUtils.getInstance().getAccount(), basess, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(MyWatThourMeterActivity.this,"");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e("电表列表" + data);
                LoadingDialog.dimiss();
                // The reply is parsed into elecbean; an empty list leaves selective_meter
                // untouched and only shows a message.
                elecbean = new Gson().fromJson(data, Electbean.class);
                if (elecbean.getList().size() == 0) {
                    ToastUtils.show(MyWatThourMeterActivity.this, "所选点位无电表");
                } else {
                    try {
                        for (int i = 0; i < elecbean.getList().size(); i++) {
                            // Entries without a meter number are skipped with a message, so dialog
                            // positions count only the entries that have a number.
                            if (elecbean.getList().get(i).getEleno()!=null){
                                selective_meter.add(elecbean.getList().get(i).getEleno());
                            }else {
                                ToastUtils.show(MyWatThourMeterActivity.this, "电表编号错误");
                            }
                        }
                    } catch (Exception e) {
                        tv_Electric_number.setText("--");
                        tv_selective_meter.setText("--");
                        selective_meter.clear();
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }

        });
    }


    private void selectPic(final int type, int position) {
        // Only the add tile triggers the picker; any other position falls through to the empty
        // default.
        switch (position) {
            case IMAGE_ITEM_ADD:
                // The dialog offers a single option, so only position 0 is handled below.
                List<String> names = new ArrayList<>();
                names.add(getString(R.string.photograph));
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0: // 直接调起相机
                                //打开选择,本次允许选择的数量
                                if (type == 1) {
                                    // Limits this launch to the free slots: with 3 allowed and 1
                                    // already attached, the picker allows 2.
                                    ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                    Intent intent = new Intent(MyWatThourMeterActivity.this, ImageGridActivity.class);
                                    intent.putExtra("num", 0);
                                    intent.putExtra("TAKE", true);
                                    startActivityForResult(intent, REQUEST_CODE);
                                }
                                break;
                        }
                    }
                }, names);
                break;
            default:
        }
    }

    /**
     * 底部显示dialog
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        // show() is skipped while the activity is finishing, because the dialog cannot attach to a
        // window that is going away; the dialog is still returned.
        if (!isFinishing())
            dialog.show();
        return dialog;
    }

    /**
     * 电表选择弹框
     */
    private SelectDialog showDialogshow(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!isFinishing())
            dialog.show();
        return dialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are matched on the library's result code plus this screen's request code,
        // and the new items are appended.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE) {
                images1 = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images1 != null) {
                    selImageList.addAll(images1);
                    adapter.setImages(selImageList);
                }
            }
        }
        // A new area clears everything below it: site number and name, meter list, meter id and
        // their labels.
        if (resultCode == GO_AREA_CODE) {
            areaname = data.getStringExtra("areaname");
            areano = data.getStringExtra("areano");
            text_selection_area.setText(areaname);
            tv_area_name.setText(areaname);
            selective_meter.clear(); //电表编号
            baseno = "";//现场点位编号名称
            basename = "";//现场点位名称
            eleid = "";//电表ID
            btn_elec_base.setText("请选择点位");
            tv_elect_basename.setText("--");
            tv_selective_meter.setText("");
            tv_Electric_number.setText("电表ID:--");
        }
        // A new site starts the meter-list request, then clears the previous meter selection and
        // its labels.
        if (resultCode == GO_BASE_LIST_CODE) {
            basename = data.getStringExtra("basename");
            baseno = data.getStringExtra("baseno");
            getElemeterByBasenoList(baseno);
            btn_elec_base.setText(basename);
            tv_elect_basename.setText(basename);
            selective_meter.clear();
            eleid = "";//电表ID
            tv_selective_meter.setText("");
            tv_Electric_number.setText("电表ID:--");
        }

    }

    private void commitData() {
        // Checks run in order: area, site, meter, then at least one photo. The first failure shows
        // a message and stops the commit.
        if (areano == null || areano == "") {
            ToastUtils.show(this, "请选择区域");
            return;
        }
        if (baseno == null || baseno == "") {
            ToastUtils.show(this, "请选择点位");
            return;
        }
        if (eleid == null || eleid == "") {
            ToastUtils.show(this, "请选择电表");
            return;
        }
        if (selImageList.size() == 0) {
            ToastUtils.show(this, "请最少上传一张图片");
            return;
        }
        // The loading dialog stays up through compression and upload; only the upload callbacks
        // dismiss it.
        LoadingDialog.show(this,"");
        newImagePath = "";
        //图片压缩
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int j = 0; j < selImageList.size(); j++) {
                    String path1 = selImageList.get(j).path;
                    // Each photo is read from its file path and scaled toward the 360 by 600
                    // target before Base64 encoding.
                    Bitmap bm = imageFactory.ratio(path1, pixelW, pixelH);
                    imageBase64 = Base64.bitmapToBase64(bm);
                    //多图上传用“@”区分
                    if (j < selImageList.size() - 1) {
                        String newimgabe = imageBase64 + "@";
                        newImagePath += newimgabe;
                    } else {
                        newImagePath += imageBase64;
                        // The message is sent only after the last photo has been appended, so the
                        // upload always sees the complete joined payload.
                        Message msg = new Message();
                        msg.what = 12;
                        mHandler.sendMessage(msg);
                    }
                }
            }
        }).start();


    }

    /**
     * Created on the main thread, so handleMessage runs there; message 12 is the only one acted on
     * and starts the upload.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 12:
                    UpdateData();
                    break;
            }
        }
    };

    private void UpdateData() {
        // Posts to the stored base URL plus the fixed endpoint, sending the account, the meter
        // number, the joined images and the other account as form parameters.
        OkHttpUtils.post().url(SharePrefrenceUtils.getInstance().getUrl() + "elemeter/addElemeaterImg")
                .addParams("account", String.valueOf(SharePrefrenceUtils.getInstance().getAccount()))
                .addParams("eleno", String.valueOf(eleid))
                .addParams("img", newImagePath)
                .addParams("otherAccount", SharePrefrenceUtils.getInstance().getOtherAccout())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                // On error only the loading dialog closes; the photos and selections stay, so the
                // user can submit again.
                LoadingDialog.dimiss();
            }

            @Override
            public void onResponse(String data, int id) {
                // Any response that reaches here is shown as success; the photos are cleared and
                // the history for the same meter is opened.
                LoadingDialog.dimiss();
                LogUtils.e(data);
                ToastUtils.show(MyWatThourMeterActivity.this, "添加成功");
                selImageList.clear();
                adapter.setImages(selImageList);
                Intent intent = new Intent(MyWatThourMeterActivity.this, HistoricalRecordsofMeterInspection.class);
                intent.putExtra("eleno", eleid);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initListener() {

    }


    /**
     * A grid layout whose vertical scrolling can be turned off without changing how items are laid
     * out.
     */
    public class CustomGridLayoutManager extends GridLayoutManager {
        private boolean isScrollEnabled = true;

        public CustomGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        public void setScrollEnabled(boolean flag) {
            this.isScrollEnabled = flag;
        }

        @Override
        public boolean canScrollVertically() {
            //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
            return isScrollEnabled && super.canScrollVertically();
        }
    }
}
