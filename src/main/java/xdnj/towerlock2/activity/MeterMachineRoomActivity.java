/*
 * Shows the company's base list fetched from the server, lets the user filter it by typing, and
 * acts on a tapped entry according to the num extra. initView sets the title, starts the request,
 * builds the adapter over newList, and wires the list and text listeners. The request callback
 * fills newList and meterMachineRoomBean. The text listener rebuilds newList through search, and
 * the item listener uses the selected flag to choose between newList and the full list. The item
 * handler depends on num, which initData reads from the launching intent.
 */
package xdnj.towerlock2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.MyBaseAdapter;
import xdnj.towerlock2.bean.MeterMachineRoomBean;
import xdnj.towerlock2.bean.TextChageBean;
import xdnj.towerlock2.bean.UserDetailsBean;
import xdnj.towerlock2.holder.BaseHolder;
import xdnj.towerlock2.holder.BaseListNewHolder;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.xlistview.XListView;

public class MeterMachineRoomActivity extends BaseActivity implements XListView.IXListViewListener {
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.search_message)
    ImageView searchMessage;
    @BindView(R.id.edit_mess)
    EditText editMess;
    @BindView(R.id.jifang_list)
    ListView jifangList;
    /**
     * Holds the parsed server response; it stays null until the request succeeds, and the text
     * listener checks for that before searching.
     */
    private MeterMachineRoomBean meterMachineRoomBean;
    private MyBaseAdapter meterAdapter;
    /**
     * Holds the rows backing the adapter: the full list after loading, or the filtered matches
     * after a search.
     */
    private List<MeterMachineRoomBean.BaseListBean> newList = new ArrayList<>();
    /**
     * Set by search and cleared after opening the battery screen; when it is true and newList is
     * non-empty, a tapped position is read from newList instead of the full list.
     */
    private boolean selected = false;
    private String baseName;
    /**
     * Value of the num extra; 1 means the screen is picking a base for AddPaymentRecordsActivity,
     * and any other value opens BatteryLeftBatteryActivity.
     */
    private int num;
    private CharSequence text;

    @Override
    public int getLayout() {
        return R.layout.activity_machine_room;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.base_list));
        right.setVisibility(View.GONE);
        requestMeterMachineRoom();
        meterAdapter = new BaseListBeanMyBaseAdapter();
        jifangList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                right.setVisibility(View.GONE);
                // When the server list is empty, taps do nothing.
                if (MeterMachineRoomActivity.this.meterMachineRoomBean.getBaseList().size() > 0) {
                    if (num == 1) {
                        // Before any search, newList holds the full list in server order, so both
                        // sources give the same entry for a position.
                        MeterMachineRoomBean.BaseListBean item = selected && newList.size() != 0
                                ? newList.get(position) : meterMachineRoomBean.getBaseList().get(position);
                        intent = new Intent(MeterMachineRoomActivity.this, AddPaymentRecordsActivity.class);
                        intent.putExtra("baseNo", item.getBaseNo());
                        intent.putExtra("baseName", item.getBaseName());
                        // Returns baseNo and baseName to the caller under
                        // AddPaymentRecordsActivity.SELECTBASE_RESULT_CODE and closes this screen
                        // instead of opening a new one.
                        setResult(AddPaymentRecordsActivity.SELECTBASE_RESULT_CODE, intent);
                        finish();
                    } else {
                        if (selected == true && newList.size() != 0) {
                            String baseNo = newList.get(position).getBaseNo();
                            bundle.putString("baseNo", baseNo);
                        } else {
                            bundle.putString("baseNo", meterMachineRoomBean.getBaseList().get(position).getBaseNo());
                        }
                        intent = new Intent(MeterMachineRoomActivity.this, BatteryLeftBatteryActivity.class);
                        intent.putExtras(bundle);
                        // The filter flag, the stored query and the search box are reset before
                        // leaving.
                        selected = false;
                        text = "";
                        editMess.setText("");
                        startActivity(intent);
                    }
                }
            }
        });
        editMess.addTextChangedListener(new TextChageBean() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text = s;
                if (meterMachineRoomBean != null && meterMachineRoomBean.getBaseList().size() != 0) {
                    search(s);
                }
            }
        });
        jifangList.setAdapter(meterAdapter);
    }

    /**
     * Rebuilds newList from the full list by substring match on basenum or baseName. For example,
     * "A1" keeps entries whose number or name contains "A1", while an empty query keeps every
     * entry and so restores the full list.
     */
    private void search(CharSequence text) {
        newList.clear();
        selected = true;
        if (newList != null&&meterMachineRoomBean.getBaseList() !=null) {
            for (MeterMachineRoomBean.BaseListBean lists : meterMachineRoomBean.getBaseList()) {
                if (lists.getBasenum().contains(text) || lists.getBaseName().contains(text)) {
                    newList.add(lists);
                }
            }
        }
        meterAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.left, R.id.search_message, R.id.right})
    public void onViewClicked(View view) {
        // Only R.id.left has a case: it closes the activity.
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
        }
    }

    private class BaseListBeanMyBaseAdapter extends MyBaseAdapter<MeterMachineRoomBean.BaseListBean> {
        public BaseListBeanMyBaseAdapter() {
            super(newList);
        }

        @Override
        public BaseHolder getHolder() {
            BaseListNewHolder baseListHolder = new BaseListNewHolder();
            return baseListHolder;
        }
    }

    private void requestMeterMachineRoom() {
        // The company id comes from the user details saved in shared preferences, so a user
        // profile must already be stored.
        UserDetailsBean userDetailsBean = SharePrefrenceUtils.getInstance().getUserDetailsBean();
        String companyId = userDetailsBean.getCompanyId();
        String port = "elemeter/getBaseEleInfoByCompanyId";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyId", companyId);
        // The parameters are sent encrypted via toEncryptStr; the loading dialog shown before the
        // request is dismissed in all three outcome callbacks.
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(MeterMachineRoomActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e(data);
                Gson gson = new Gson();
                meterMachineRoomBean = gson.fromJson(data, MeterMachineRoomBean.class);
                if (meterMachineRoomBean.getBaseList() != null) {
                    // The entries are appended rather than replacing the list, so newList gains
                    // the server entries on top of whatever it already holds.
                    newList.addAll(meterMachineRoomBean.getBaseList());
                    // After the loop, baseName holds the name of the last entry.
                    for (int i = 0; i < newList.size(); i++) {
                        baseName = newList.get(i).getBaseName();
                    }
                }
                meterAdapter.notifyDataSetChanged();
            }


            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The num extra must be present in the launching intent, otherwise the unboxing cast
        // fails.
        num = (int) intent.getExtras().get("num");
    }

    /**
     * The XListView pull-to-refresh and load-more callbacks have no effect here.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void initListener() {

    }
}
