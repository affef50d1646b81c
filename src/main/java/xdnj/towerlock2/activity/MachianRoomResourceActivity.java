/*
 * Screen that lists the resources of one base, chosen through "baseNo" and "baseName" extras or
 * returned through onActivityResult. Each onResume with a base set posts the account and base
 * number to the resource-list endpoint, and MyBaseCallback parses the reply into jsonObjects. It
 * then installs a fresh adapter whose view, edit and delete buttons index into that list by
 * position. View opens a picture dialog, edit opens AddResourceActivity with num 2, and the
 * title-bar add button opens it with num 1. Delete asks for confirmation, posts the resource
 * number, and MyCallback reloads the list afterwards whatever the result.
 */
package xdnj.towerlock2.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.MachianRoomResourceAdapter;
import xdnj.towerlock2.bean.ImageInfo;
import xdnj.towerlock2.bean.ResourceListBean;
import xdnj.towerlock2.bean.ResultCodeBean;
import xdnj.towerlock2.bean.UploadPictureSuccessBean;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.CustomDialog;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.view.PicShowDialog;

/**
 * Describle :  设备资源管理
 */

public class MachianRoomResourceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.chage_jif)
    TextView chageJif;
    @BindView(R.id.xianchang_chage)
    ImageView xianchangChage;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.base_name)
    TextView baseName;
    @BindView(R.id.lljifang)
    RelativeLayout lljifang;
    @BindView(R.id.lv_device)
    RecyclerView recyclerView;
    @BindView(R.id.ll_visible)
    LinearLayout llVisible;
    private ResourceListBean resourceListBean;
    private MachianRoomResourceAdapter roomResourceAdapter;
    /**
     * Replaced wholesale on every list reply, so adapter positions always refer to the list from
     * the latest load.
     */
    private ArrayList<UploadPictureSuccessBean>  jsonObjects=new ArrayList<>();
    private Intent data;
    private ArrayList<ImageInfo> imageUrlList;
    private CustomDialog customDialog;
    private DialogInterface dialog;
    String selectBaseNo;//基站no
    String selectBaseName;//基站name
    /**
     * Only the first list load shows the loading dialog; nothing shown resets this flag, so later
     * reloads refresh silently.
     */
    private boolean isShow=true;

    @Override
    public int getLayout() {
        return R.layout.activity_machian_room_resource;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.base_resource_manager));
        baseName.setText(getString(R.string.selectBase));
        left.setOnClickListener(this);//左键的点击事件
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Overwrites the "select base" hint set two lines above whenever a base name was passed
        // in.
        baseName.setText(selectBaseName);
        llVisible.setVisibility(View.VISIBLE);
        right.setImageResource(R.drawable.add);
        // The add button needs a selected base; without one it only shows a toast and opens
        // nothing.
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null!=selectBaseNo){
                    Intent intent=new Intent();
                    intent.putExtra("baseName",selectBaseName);
                    intent.putExtra("baseNo",selectBaseNo);
                    // num 1 marks the add case for AddResourceActivity; editButton sends num 2 for
                    // the edit case.
                    intent.putExtra("num",1);
                    intent.setClass(MachianRoomResourceActivity.this,AddResourceActivity.class);
                    startActivityForResult(intent,1);
                }else{
                    ToastUtils.show(MachianRoomResourceActivity.this,getString(R.string.please_select_base));
                }

            }
        });
    }

    @Override
    public void initData() {
        // Reads the base passed in by the starting Intent; if these extras are absent both stay
        // null, and onResume then skips loading.
        selectBaseNo=(String) this.getIntent().getSerializableExtra("baseNo");
        selectBaseName=(String) this.getIntent().getSerializableExtra("baseName");
    }

    @Override
    public void initListener() {

    }

    /**
     * Also used by onActivityResult, so a result counts only for request code 1 that comes back
     * with result code 1.
     */
    public static int REQUEST_CODE = 1;
    public static int RESULT_CODE = 2;
    @OnClick(R.id.lljifang)
    public void onViewClicked() {
    }

    /**
     * Android delivers this before onResume, so a base chosen here is loaded by the onResume call
     * that follows.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.data=data;
        if (null!=data&&REQUEST_CODE==requestCode&&resultCode==1) {
            Bundle extras = data.getExtras();
                // String.valueOf turns a missing extra into the text "null" rather than a null
                // reference, so the onResume null check still lets a request go out.
                selectBaseNo=String.valueOf(extras.get("baseNo"));
                selectBaseName=String.valueOf(extras.get("baseName"));
                baseName.setText(selectBaseName);
                chageJif.setHint(getString(R.string.changeBase));
                llVisible.setVisibility(View.VISIBLE);
                right.setImageResource(R.drawable.add);
        }
    }

    /**
     * Sends the current account and the given base number through the encrypting request helper;
     * the reply is handled by MyBaseCallback.
     */
    private void showResource(String baseNo){
        String port = "/baseResource/getBaseResourceList";
        RequestParam param = new RequestParam();
        param.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        param.putStr("baseNo",baseNo);

        OkHttpHelper.getInstance().post(port,param.toEncryptStr(),new MyBaseCallback());
    }

    /**
     * Reloads on every return to the screen, which also refreshes the list after
     * AddResourceActivity closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(null!=selectBaseNo){
            showResource(selectBaseNo);
        }
    }

    private class MyBaseCallback extends BaseCallback{
        @Override
        public void onRequestBefore() {
            if (isShow) {
                LoadingDialog.show(MachianRoomResourceActivity.this, "");
                isShow=false;
            }
        }

        @Override
        public void onFailure(Request request, Exception e) {
            LoadingDialog.dimiss();
        }

        @Override
        public void onSuccess(Response response, String s) {
            // Every reply builds a new adapter and sets its button callbacks again, so the
            // callbacks always read the jsonObjects filled just above.
            LoadingDialog.dimiss();
            LogUtils.e(s);
            // The reply must be a JSON array of UploadPictureSuccessBean; the TypeToken keeps the
            // element type that Gson needs for the generic list.
            Type type=new TypeToken<ArrayList<UploadPictureSuccessBean>>(){}.getType();
            jsonObjects.clear();
            jsonObjects = new Gson().fromJson(s, type);
            roomResourceAdapter = new MachianRoomResourceAdapter(MachianRoomResourceActivity.this, jsonObjects);
            recyclerView.setAdapter(roomResourceAdapter);

            roomResourceAdapter.setRecyclerViewButtonClick(new MachianRoomResourceAdapter.RecyclerViewButtonClick() {

                @Override
                public void lookButton(View view, final int position) {
                    // Collects the picture paths of the tapped resource into the shared imageList,
                    // then turns each path into a 200 by 200 ImageInfo.
                    imageUrlList = new ArrayList<>();//查看
                    if (null!=imageUrlList){
                        imageUrlList.clear();
                    }
                    if (null!=imageList){
                        imageList.clear();
                    }
                    if (null!=jsonObjects){
                        // Only pictures of the tapped position are gathered, because imageList was
                        // cleared just above.
                        List<UploadPictureSuccessBean.ListBean> list = jsonObjects.get(position).getList();
                        for (int i = 0; i <list.size() ; i++) {
                            String resourcepic = list.get(i).getResourcepic();
                            imageList.add(resourcepic);
                        }
                    }
                    if (null == imageList || imageList.size() == 0) {
                        ToastUtils.show(MachianRoomResourceActivity.this,getString(R.string.no_pictures));
                    } else {

                        ImageInfo imageInfo;
                        if (null != imageList && imageList.size() != 0) {
                        // For example, two stored paths become two URLs of the form server URL +
                        // "/userInfo/detailApp?fileUrl=" + path, and the dialog opens at index 0,
                        // the first one.
                        for (int i = 0; i < imageList.size(); i++) {
                            //设置图片显示大小
                            imageInfo = new ImageInfo(
                                    SharePrefrenceUtils.getInstance().getUrl() +
                                            "/userInfo/detailApp?fileUrl=" + imageList.get(i), 200, 200);
                            imageUrlList.add(imageInfo);
                        }

                            if (null != imageUrlList && imageUrlList.size() != 0) {
                                PicShowDialog dialog = new PicShowDialog(MachianRoomResourceActivity.this, imageUrlList, 0);
                                dialog.show();
                            }else {
                                ToastUtils.show(MachianRoomResourceActivity.this, getString(R.string.no_pictures));
                            }
                        }
                    }
                }

                @Override
                public void editButton( View view, int position) {
                   ArrayList<String> imageLists=new ArrayList<>();
                    Intent intent=new Intent();
                    String name = jsonObjects.get(position).getName();
                    int amount = jsonObjects.get(position).getAmount();
                    int resourcestate = jsonObjects.get(position).getResourcestate();
                    String resourceno = jsonObjects.get(position).getResourceno();
                    if (null!=jsonObjects){
                        List<UploadPictureSuccessBean.ListBean> list = jsonObjects.get(position).getList();
                        for (int i = 0; i <list.size() ; i++) {
                           String resourcepic= list.get(i).getResourcepic();
                            imageLists.add(resourcepic);
                            // Placed again on every pass, which leaves the full list in the extra;
                            // a resource with no pictures sends no "imageList" extra.
                            intent.putStringArrayListExtra("imageList",imageLists);
                            Log.e("resourcepic",resourcepic);
                        }
                    }
                    intent.putExtra("name",name);
                    // amount is sent as a String, while resourcestate and num go as ints.
                    intent.putExtra("amount",String.valueOf(amount));
                    intent.putExtra("resourcestate",resourcestate);
                    intent.putExtra("num",2);
                    intent.putExtra("baseName",selectBaseName);
                    intent.putExtra("baseNo",selectBaseNo);
                    intent.putExtra("resourceno",resourceno);
                    intent.setClass(MachianRoomResourceActivity.this,AddResourceActivity.class);
                    startActivity(intent);
                }

                @Override
                public void cancleButton(View view, int position) {
                        // Deletion waits for the user to confirm in the dialog built by
                        // showMyDialoges.
                        dialog(position);
                }
            });

        }

        @Override
        public void onError(Response response, String s) {
            LoadingDialog.dimiss();
            LogUtils.e(s);
        }
    }



    private void dialog(final int position) {
        String message = getString(R.string.delete_it);
        showMyDialoges(message,getString(R.string.point),position);
    }
    /**
     * Builds a new CustomDialog on each call; the OK handler posts the delete for the resource at
     * position and closes the dialog straight away, without waiting for the reply.
     */
    private void showMyDialoges(String message,String title,final int position){
        customDialog = new CustomDialog(this);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                String port="baseResource/deleteBaseResource";
                RequestParam param = new RequestParam();
                param.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
                // The position is read from jsonObjects when OK is pressed, so it refers to
                // whichever list is current at that moment.
                param.putStr("resourceNo",jsonObjects.get(position).getResourceno());
                OkHttpHelper.getInstance().post(port, param.toEncryptStr(), new MyCallback());
                customDialog.dismiss();
            }
        });
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * Handles the delete reply, which is parsed as a ResultCodeBean.
     */
    private class MyCallback extends BaseCallback{
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(MachianRoomResourceActivity.this, "");
            }
            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }
            @Override
            public void onSuccess(Response response, String s) {
                LogUtils.e(s);
                LoadingDialog.dimiss();
                Gson gson=new Gson();
                ResultCodeBean resultCodeBean=gson.fromJson(s,ResultCodeBean.class);
                if (null!=resultCodeBean){
                    // The check is a substring test: "1" shows success and "0" shows failure, but
                    // any code containing the digit 1, such as "10", also counts as success.
                    if (resultCodeBean.getResultCode().contains("1")){
                        ToastUtils.show(MachianRoomResourceActivity.this,getResources().getString(R.string.success));
                    }else{
                        ToastUtils.show(MachianRoomResourceActivity.this,getResources().getString(R.string.failed));
                    }
                    // Reloads after either outcome, so the list shows the server's state once the
                    // delete reply arrives.
                    showResource(selectBaseNo);
                }
            }
            @Override
            public void onError(Response response, String s) {
                LogUtils.e(s);
                LoadingDialog.dimiss();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
    }

    /**
     * Only the left title-bar button is routed here, from initView; it closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left:
                finish();
                break;
        }
    }
    /**
     * Shared picture-path buffer that lookButton clears and refills on each tap.
     */
    ArrayList<String> imageList=new ArrayList<>();

}
