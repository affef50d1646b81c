/*
 * Shows a paged, searchable list of base stations loaded from the server, and can open a detail
 * screen for a tapped row. Every load goes through getBaseData, which posts the query and page
 * number. On success it either replaces the shared list behind the adapter (page 1) or adds to it.
 * The text and pageNo fields carry the current filter and page between search clicks, clearing the
 * search box, pull-to-refresh, onResume and load-more; all of these except load-more restart at
 * page 1. bleId, read in initData, decides whether tapping a row opens anything.
 */
package xdnj.towerlock2.InstalWorkers;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.adapter.MyBaseAdapter;
import xdnj.towerlock2.bean.AllBaseListBean;
import xdnj.towerlock2.holder.AllBaseListHolder;
import xdnj.towerlock2.holder.BaseHolder;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.xlistview.XListView;

//全部基站列表
public class MachineRoomAllActivity extends BaseActivity implements XListView.IXListViewListener {

    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.edit_mess)
    EditText editMessage;
    @BindView(R.id.search_message)
    ImageView searchMessage;
    @BindView(R.id.rl_select_mode)
    RelativeLayout rlSelectMode;
    @BindView(R.id.jifang_list)
    XListView jifangList;


    private ListBeanMyBaseAdapter adapter;
    private List<AllBaseListBean.ListBean> listBean = new ArrayList<>();
    private List<AllBaseListBean.ListBean> list = new ArrayList<>();

    private List<AllBaseListBean.ListBean> myData = new ArrayList<>();
    private boolean start;
    private int num = 0;
    private int pageSize = 20;      //每页条数
    private int pageNo = 1;        //页数
    /**
     * This holds the latest parsed response, from whichever query produced it. onLoadMore reads
     * its page count, and null means no response has arrived yet.
     */
    private AllBaseListBean bases;
    private String text = "";   //查询基站信息
    private double baseLatitude;    //基站纬度
    private double baseLongitude;   //基站经度
    private String myLocationLongitude;
    private String myLocationLatitude;
    private AllBaseListBean.ListBean baseBean;
    private String account , newAccount , companyid;
    /**
     * Set only when the launching intent carries BLEID; while it is non-null, tapping a row opens
     * no screen.
     */
    private String bleId;

    @Override
    public int getLayout() {
        return R.layout.activity_machine_rooms;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.base_list));
        right.setImageResource(R.drawable.add);
        adapter = new ListBeanMyBaseAdapter();
        jifangList.setPullLoadEnable(true);
        jifangList.setXListViewListener(this);
        jifangList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Example: with 20 rows, positions 1 to 20 map to list indexes 0 to 19. Position
                // 0, or anything past 20, returns with no effect.
                if (list == null || list.size() == 0 || position < 1 || position > list.size()) {
                    return;
                }
                //列表项（位置减去下拉刷新头部）
                baseBean = list.get(position - 1);
                // The coordinates are parsed and baseBean is stored even when bleId is set and
                // nothing is opened.
                baseLatitude = Double.parseDouble(baseBean.getBaseLatitude());
                baseLongitude = Double.parseDouble(baseBean.getBaseLongitude());
                //未传入蓝牙ID时打开基站详情
                if (bleId == null){
                    String baseNo = baseBean.getBaseNo(); //基站编号
                    Intent intent = new Intent(MachineRoomAllActivity.this, BaseDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("listBean", (Parcelable) list.get(position - 1));
                    bundle.putString("baseNo", baseNo);
                    // The parcelled row and its base number travel inside bundle1. The account,
                    // base number and both coordinate pairs go as top-level extras.
                    intent.putExtra("bundle1", bundle);
                    intent.putExtra("account", newAccount);
                    intent.putExtra("basenum", list.get(position - 1).getBasenum());
                    intent.putExtra("baseLongitude", baseLongitude);
                    intent.putExtra("baseLatitude", baseLatitude);
                    intent.putExtra("myLocationLongitude", myLocationLongitude);
                    intent.putExtra("myLocationLatitude", myLocationLatitude);
                    startActivity(intent);
                }

            }
        });

        jifangList.setAdapter(adapter);

        editMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Only an emptied field triggers a load: clearing the text drops the filter and
                // reloads page 1. Typing a new query waits for the search button.
                if ("".equals(charSequence) || charSequence.length() == 0) {
                    text = "";
                    pageNo = 1;
                    getBaseData("",1);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        myLocationLongitude = String.valueOf(extras.get("myLocationLongitude"));
        myLocationLatitude = String.valueOf(extras.get("myLocationLatitude"));
        // account is optional; without it, both account fields stay null and the detail screen
        // receives a null account.
        if (extras.getSerializable("account") != null){
            newAccount = extras.getSerializable("account").toString();
            account = newAccount;
        }
        companyid = extras.getSerializable("companyid").toString();
        Log.i("dev-----------------log",myLocationLongitude+"-----------------------"+myLocationLatitude);

        if (getIntent().getSerializableExtra("BLEID") != null){
            bleId = getIntent().getSerializableExtra("BLEID").toString();
        }
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.left, R.id.search_message, R.id.right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.search_message:
                // A search restarts at page 1, so its response replaces the current rows instead
                // of adding to them.
                text = editMessage.getText().toString().trim();
                pageNo = 1;
                getBaseData(text,1);
                break;
            case R.id.right:
                Intent intent = new Intent();
                intent.setClass(MachineRoomAllActivity.this , AddBaseActivity.class);
                // The new-base screen gets the account and company id from shared preferences, not
                // from the extras read in initData.
                intent.putExtra("account" , SharePrefrenceUtils.getInstance().getInstallationAccount());
                intent.putExtra("companyid" , SharePrefrenceUtils.getInstance().getInstallationCompanyid());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SharePrefrenceUtils.getInstance().getIsFinish().equals("finish")){
            finish();
        }
        // Every resume clears the filter and reloads page 1. This also gives the first load after
        // creation, since the list starts empty.
        text = "";
        pageNo = 1;
        getBaseData("",1);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * The pageNo parameter shadows the field, and the callbacks below read the parameter. So a
     * response clears the rows only when it was requested as page 1, whatever the field holds by
     * then.
     */
    private void getBaseData(String qvalue,int pageNo) {
        LoadingDialog.show(this, "");
        String port = "/base/getAllBaseListByAccount";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getInstallationAccount());
        requestParam.putStr("companyid", SharePrefrenceUtils.getInstance().getInstallationCompanyid());
        requestParam.putStr("qvalue", qvalue);
        requestParam.putInt("pageNo", pageNo);
        requestParam.putInt("pageSize", pageSize);
        // Each of onFailure, onSuccess and onError dismisses the loading dialog shown above and
        // ends any refresh or load-more animation.
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
                jifangList.stopRefresh();
                jifangList.stopLoadMore();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e(data);
                Gson gson = new Gson();
                jifangList.stopRefresh();
                jifangList.stopLoadMore();
                // Example: a search asks for page 1, and its 20 rows replace the old ones. A
                // following load-more asks for page 2, and its 20 rows are added, giving 40.
                if (pageNo == 1) {
                    list.clear();
                }
                bases = gson.fromJson(data, AllBaseListBean.class);
                // A missing or empty list keeps the existing rows; for page 1 that leaves the list
                // empty.
                if (bases.getList() != null && bases.getList().size() != 0) {
                    list.addAll(bases.getList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                jifangList.stopRefresh();
                jifangList.stopLoadMore();
            }
        });
    }

    @Override
    public void onRefresh() {
        // text holds the last searched query, so refresh and load-more keep the same filter.
        pageNo = 1;
        getBaseData(text,1);
    }

    @Override
    public void onLoadMore() {
        // The field is incremented before the check, so the next request asks for the following
        // page. Paging stops once the page number passes the last response's page count.
        if (bases == null) {
            pageNo = 1;
            getBaseData(text, pageNo);
            return;
        }
        pageNo++;
        // Example: with a page count of 3 and pageNo at 3, the field becomes 4, nothing is
        // requested and a toast is shown. The field stays past the count until a refresh, search
        // or resume sets it back to 1.
        if (pageNo > bases.getPageCount()) {
            ToastUtils.show(MachineRoomAllActivity.this, getString(R.string.No_more_data));
        } else {
            getBaseData(text,pageNo);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and click handlers through the binder, which throws if a
        // required id is missing from the content view.
        ButterKnife.bind(this);
    }

    private class ListBeanMyBaseAdapter extends MyBaseAdapter<AllBaseListBean.ListBean> {

        public ListBeanMyBaseAdapter() {
            // The adapter uses the activity's own list object, so that list must be cleared and
            // filled in place, never reassigned, for notifyDataSetChanged to show the changes.
            super(list);
        }

        @Override
        public BaseHolder getHolder() {
            AllBaseListHolder baseListHolder = new AllBaseListHolder();
            return baseListHolder;
        }
    }
}
