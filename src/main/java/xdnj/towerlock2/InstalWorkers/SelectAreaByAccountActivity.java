/*
 * Shows the areas available to an account and returns the one the user taps to the calling screen.
 * initData reads the account and num extras and requests the area list; on success, the parsed
 * AreaListBean fills list, which a SimpleAdapter displays. Typing in editMessage filters list in
 * place by area name and refreshes the adapter. Tapping a row packs that area into a result whose
 * code depends on num, and then the screen finishes.
 */
package xdnj.towerlock2.InstalWorkers;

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
import xdnj.towerlock2.activity.AddElectricMeterActivity;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.activity.MeterTerminalActivity;
import xdnj.towerlock2.discover.AreaListBean;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.ToastUtils;

public class SelectAreaByAccountActivity extends BaseActivity {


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
    private SimpleAdapter simpleAdapter;
    private String newAccount;
    /**
     * Chooses the result code: 1 uses AddBaseActivity's, 2 uses AddElectricMeterActivity's, and
     * any other value uses MeterTerminalActivity's.
     */
    private int num;
    AreaListBean areaListBean;
    private Map<String, String> map;
    /**
     * Backing data of simpleAdapter. search and initListView change this same list object, so the
     * adapter shows their changes after notifyDataSetChanged, and the row positions of clicks
     * index into it.
     */
    List<Map<String, String>> list = new ArrayList<>();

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


                // Filtering runs only once the area list has loaded.
                if (areaListBean != null && areaListBean.getList() != null) {
                    search(s);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //搜索
    private void search(CharSequence s) {
        // The list is rebuilt on every text change, keeping each area whose areaName contains the
        // typed text. The search only proceeds once simpleAdapter exists, which requires a
        // non-empty loaded list. An empty query is handled by the block below, which restores all
        // areas in server order.
        list.clear();
        if (list != null && simpleAdapter != null && areaListBean.getList() != null) {
            map.clear();
            for (AreaListBean.ListBean lists : areaListBean.getList()) {
                if (lists.getAreaName().contains(s)) {
                    map = new HashMap<String, String>();
                    map.put("areaName", lists.getAreaName());
                    map.put("areaNo", lists.getAreaNo());
                    //将view的所有值存储到一个list集合中
                    list.add(map);
                }

            }

            if (s.toString().length() == 0) {
                map.clear();
                list.clear();
                //将所有区域的名字和编号都存入到map中,然后存进list集合
                for (int i = 0; i < areaListBean.getList().size(); i++) {
                    map = new HashMap<String, String>();
                    map.put("areaName", areaListBean.getList().get(i).getAreaName());
                    map.put("areaNo", areaListBean.getList().get(i).getAreaNo());
                    LogUtils.e(areaListBean.getList().get(i).getAreaName());
                    list.add(map);
                }
            }
            simpleAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void initData() {
        // Both extras are required: account is converted with toString, and num is unboxed to an
        // int.
        newAccount = getIntent().getSerializableExtra("account").toString();
        num = (int) getIntent().getSerializableExtra("num");
        getAreaListData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void initListener() {

    }


    @OnClick(R.id.left)
    public void onViewClicked() {
        finish();
    }

    private void getAreaListData() {
        // GET request to the area-list endpoint with the account parameter serialized by
        // toEncryptStr. Every outcome dismisses the loading dialog shown in onRequestBefore.
        String port = "/workorder/myAreaList";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", newAccount);
        OkHttpHelper.getInstance().get(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(SelectAreaByAccountActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String result) {
                LogUtils.e(result);
                LoadingDialog.dimiss();
                Gson gson = new Gson();
                // Gson returns null for an empty body; in that case a no-data toast is shown and
                // list stays empty.
                areaListBean = gson.fromJson(result, AreaListBean.class);
                if (areaListBean == null) {
                    ToastUtils.show(SelectAreaByAccountActivity.this, getString(R.string.no_data));
                } else {
                    initListView();
                }
            }

            @Override
            public void onError(Response response, String msg) {
                LoadingDialog.dimiss();
            }
        });
    }

    private void initListView() {
        // Only a non-empty area list gets an adapter and a click handler. Otherwise the user sees
        // a no-data toast, and search stays inactive because simpleAdapter remains null.
        if (areaListBean.getList().size() >= 1) {
            //将所有区域的名字和编号都存入到map中,然后存进list集合
            for (int i = 0; i < areaListBean.getList().size(); i++) {
                map = new HashMap<String, String>();
                map.put("areaName", areaListBean.getList().get(i).getAreaName());
                map.put("areaNo", areaListBean.getList().get(i).getAreaNo());
                list.add(map);
            }
            //创建适配器
            simpleAdapter = new SimpleAdapter(this, list, R.layout.item_select_area, new String[]{"areaName"}, new int[]{R.id.tx_area});
            lvArea.setAdapter(simpleAdapter);
            // One Intent and one Bundle are created here and reused by every click; since the
            // screen finishes after the first tap, only one result is sent.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //将当前位置对应的区域返回给调用方
                    AreaListBean.ListBean area = new AreaListBean.ListBean();
                    // The tapped row is read from list, which holds the filtered rows, so the
                    // position matches what the user sees. The area is stored as a Parcelable in a
                    // Bundle under AREA, and that Bundle is itself the AREA extra, so callers must
                    // read the Bundle first.
                    if (num == 1) {//添加基站
                        area.setAreaName(list.get(position).get("areaName"));
                        area.setAreaNo(list.get(position).get("areaNo"));
                        bundle.putParcelable("AREA", area);
                        intent.putExtra("AREA", bundle);
                        setResult(AddBaseActivity.RESULT_CODE, intent);
                    } else if (num == 2) {//添加电表
                        area.setAreaName(list.get(position).get("areaName"));
                        area.setAreaNo(list.get(position).get("areaNo"));
                        bundle.putParcelable("AREA", area);
                        intent.putExtra("AREA", bundle);
                        setResult(AddElectricMeterActivity.RESULT_CODE, intent);
                    } else {
                        area.setAreaName(list.get(position).get("areaName"));
                        area.setAreaNo(list.get(position).get("areaNo"));
                        bundle.putParcelable("AREA", area);
                        intent.putExtra("AREA", bundle);
                        setResult(MeterTerminalActivity.RESULT_CODE, intent);
                    }

                    finish();
                }
            });
        } else {
            ToastUtils.show(this, getString(R.string.no_data));
        }
    }
}
