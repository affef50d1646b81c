/*
 * Shows the areas of an account in a filterable list and returns the one tapped. initData reads an
 * optional account from the intent and fetches the area list; on success initListView turns each
 * area into a name/number map row backing a SimpleAdapter. Typing in the search box rebuilds those
 * same rows in place from the fetched areas, and a tap sends the tapped row's name and number back
 * as the activity result, then closes.
 */
package xdnj.towerlock2.discover;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

public class SelectAreaActivity extends BaseActivity {


    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.lv_area)
    ListView lvArea;
    @BindView(R.id.edit_message)
    EditText editMessage;
    private String newAccount;

   AreaListBean areaListBean ;
    private SimpleAdapter simpleAdapter;
    /**
     * Rows shown by the adapter; search and initListView refill this same list object, since the
     * adapter keeps a reference to it.
     */
    List<Map<String, String>> list = new ArrayList<>();
    private Map<String, String> map;

    @Override
    public int getLayout() {
        return R.layout.activity_select_area;
    }


    @Override
    public void initView() {
        center.setText(getString(R.string.select_area));
        editMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Typing before the fetch finishes, or after it found no areas, does nothing
                // because the adapter does not exist yet.
                if (areaListBean != null && areaListBean.getList() != null && simpleAdapter != null) {
                    search(s);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void search(CharSequence s) {
        // The list is emptied and refilled rather than replaced, so the adapter sees the new rows
        // after notifyDataSetChanged.
        list.clear();

        if (list != null ) {

            if (areaListBean.getList() != null){

            for (AreaListBean.ListBean lists : areaListBean.getList()) {
                // contains is case-sensitive substring matching: with areas North Park and South
                // Park, typing Park keeps both rows, typing North keeps one.
                if (lists.getAreaName().contains(s)) {
                    map = new HashMap<>();
                    map.put("areaName", lists.getAreaName());
                    map.put("areaNo", lists.getAreaNo());
                    list.add(map);
                }
            }
            //搜索框为空时，显示全部区域
            if (s.toString().length() == 0) {
                map.clear();
                list.clear();
                // An empty query already matches every name, but this branch rebuilds the full
                // list from scratch in fetched order.
                for (int i = 0; i < areaListBean.getList().size(); i++) {
                    map = new HashMap<>();

                    map.put("areaName", areaListBean.getList().get(i).getAreaName());
                    map.put("areaNo", areaListBean.getList().get(i).getAreaNo());
                    LogUtils.e(areaListBean.getList().get(i).getAreaName());
                    list.add(map);
                }



            }
            simpleAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void initData() {
        Intent intent1 = getIntent();
        // newAccount stays null when no account extra is passed, which makes the request fall back
        // to the saved account.
        newAccount = intent1.getExtras().get("account") == null ? null : String.valueOf(intent1.getExtras().get("account"));
        getAreaListData();
    }


    @Override
    public void initListener() {

    }

    @OnClick(R.id.left)
    public void onViewClicked() {
        finish();
    }


    private void getAreaListData() {
        String port = "/workorder/myAreaList";
        RequestParam requestParam = new RequestParam();
        // Uses the intent's account when given, otherwise the account saved in preferences.
        requestParam.putStr("account",newAccount==null?SharePrefrenceUtils.getInstance().getAccount():newAccount);

        OkHttpHelper.getInstance().get(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                // The loading dialog shown here is dismissed in each of the three outcome
                // callbacks.
                LoadingDialog.show(SelectAreaActivity.this, "");

            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();

            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(data);
                LoadingDialog.dimiss();

                Gson gson = new Gson();
                areaListBean=gson.fromJson(data,AreaListBean.class);
                // A null parse result or a missing list shows the no-data message, and the list is never built.
                if(areaListBean==null || areaListBean.getList()==null){
                    ToastUtils.show(SelectAreaActivity.this,getString(R.string.no_data));
                }else {
                    initListView();
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });

    }

    private void initListView() {
        // An empty list only shows the no-data toast; no adapter is set, so the list view stays
        // empty and search stays disabled.
        if (areaListBean.getList().size() < 1) {
            ToastUtils.show(this, getString(R.string.no_data));
        }

        else {
            for(int i=0;i<areaListBean.getList().size();i++){
                map=new HashMap<>();
                map.put("areaName",areaListBean.getList().get(i).getAreaName());
                map.put("areaNo",areaListBean.getList().get(i).getAreaNo());
                list.add(map);

            }
        // Only areaName is shown, in tx_area; areaNo rides along in each row map for the click
        // handler.
        simpleAdapter=new SimpleAdapter(this,list,R.layout.item_select_area,new String[]{"areaName"},new int[]{R.id.tx_area});

        lvArea.setAdapter(simpleAdapter);
        // One Intent and Bundle are shared by all clicks; the activity finishes on the first
        // click, so they are filled once.
        final Intent intent=new Intent();
        final Bundle bundle=new Bundle();
        lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AreaListBean.ListBean listBean=new AreaListBean.ListBean();
                // position indexes the current rows, which may be filtered, so the tapped area is
                // read from list rather than from areaListBean.
                listBean.setAreaName(list.get(position).get("areaName"));
                listBean.setAreaNo(list.get(position).get("areaNo"));
                bundle.putParcelable("AREA",listBean);
                intent.putExtra("AREA",bundle);
                // The result code comes from EnterLockIdActivity; the area sits under key AREA
                // inside a bundle that is itself stored under AREA.
                setResult(EnterLockIdActivity.SELECTAREA_RESULT_CODE,intent);
                finish();
            }
        });
        }
    }
}
