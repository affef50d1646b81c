/*
 * Shows a paged list of unlock records, either for one base when the intent carries "baseNo" or
 * for the current account with a base-name search. initData picks the mode, sets which header
 * controls are visible and requests the first page. Pull-to-refresh, load-more, the search button,
 * clearing the search text and the unlock-type picker all call getOpenRecordByAccount or
 * getOpenRecordByBase, which share pageNo and jsonBeanList. Each successful page is parsed with
 * Gson, turned into JsonBean rows by setJsonBeanData and appended to the list the adapter
 * displays. Tapping a row in account mode reopens this activity for that base, and in base mode it
 * opens the record detail screen.
 */
package xdnj.towerlock2.activity.openrecord;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.MyApplication;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.activity.OpenDoorRecordDetailActivity;
import xdnj.towerlock2.activity.openrecord.api.OpenRecordAPI;
import xdnj.towerlock2.activity.openrecord.bean.OpenDoorByBaseNoBean;
import xdnj.towerlock2.home.DisBleScanActivity;
import xdnj.towerlock2.imageloader.SelectDialog;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.recyclerview.adapter.JsonBean;
import xdnj.towerlock2.recyclerview.adapter.OpenDoorRecordAdapter;
import xdnj.towerlock2.recyclerview.view.DividerItemDecoration;
import xdnj.towerlock2.recyclerview.view.FooterView;
import xdnj.towerlock2.recyclerview.view.HeaderView;
import xdnj.towerlock2.utils.DateUtil;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.Utils;
import xdnj.towerlock2.view.PopupMenu;

public class OpenRecordListByBaseActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, OpenDoorRecordAdapter.OnItemClickListner {

    @BindView(R.id.edit_mess)
    EditText editMess;
    @BindView(R.id.search_message)
    ImageView searchMessage;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tx_select_open_mode)
    TextView txSelectOpenMode;
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.tx_select_unlock_mode)
    TextView txSelectUnlockMode;
    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.rl_select_mode)
    RelativeLayout rlSelectMode;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView mRecycleView;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * The next page to request. Every path that restarts the list resets it to 1 and clears
     * jsonBeanList, and it only goes up after a non-empty page, so an empty page makes the next
     * load-more ask for the same page again.
     */
    int pageNo = 1;
    int pageSize = 10;
    /**
     * Handed by reference to the adapter in initRecyclerView, so it must be cleared and appended
     * in place and never reassigned.
     */
    private List<JsonBean> jsonBeanList = new ArrayList<>();
    /**
     * Holds only the raw records of the most recent page and is replaced on each successful
     * response.
     */
    private List<OpenDoorByBaseNoBean.ListBean> mList = new ArrayList<>();
    private OpenDoorRecordAdapter openDoorRecordAdapter;
    private OpenDoorByBaseNoBean openRecordBean;
    private PopupMenu mPopupMenu;

    @Override
    public int getLayout() {
        return R.layout.activity_open_record_by_base;
    }

    /**
     * Unlock-type filter sent with the base query, where "" means all types. The picker sets it to
     * "1", "3", "4" or "" for positions 0 to 3.
     */
    String openType="";
    /**
     * Base-name filter for the account query. It stays "" until the search button is pressed and
     * goes back to "" when the search box is emptied.
     */
    String baseName = "";


    @Override
    public void initView() {
        center.setText(getString(R.string.open_lock_record));
        right.setPadding(20, 20, 20, 20);
        right.setImageResource(R.drawable.gengduo3);

        // The first tap builds the menu, installs a toggling listener in place of this one, and
        // shows the menu.
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View menuLayout = getLayoutInflater().inflate(R.layout.open_record_pop_window_layout, null);
                // Measuring with UNSPECIFIED before the layout is attached gives its natural
                // width, which is used for the x offset below.
                menuLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                mPopupMenu = new PopupMenu((ViewGroup) menuLayout);
                mPopupMenu.setMenuItemBackgroundColor(0xFFFFFFFF);
                mPopupMenu.setMenuItemHoverBackgroundColor(0x22000000);

                mPopupMenu.setOnMenuItemSelectedListener(new PopupMenu.OnMenuItemSelectedListener() {
                    @Override
                    public void onMenuItemSelected(int positon, View menuItem) {
                        //扫码连接
                        if (positon == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("TAG", "5");
                            intent.setClass(OpenRecordListByBaseActivity.this, DisBleScanActivity.class);
                            startActivity(intent);
                        }
                        //开锁统计
                        if (positon == 1) {
                            Intent intent = new Intent();
                            intent.setClass(OpenRecordListByBaseActivity.this, OpenDoorStatisticsActivity.class);
                            startActivity(intent);
                        }
                    }
                });

                //获取菜单的宽度
                final float menuWidth = menuLayout.getMeasuredWidth();
                final View menu2 = findViewById(R.id.right);
                // menu2 is the same view as right, so this replaces the listener that is running
                // now. The first tap builds and shows the menu, and later taps toggle it.
                menu2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //如果已经打开，则关闭
                        if (mPopupMenu.isShowing()) {
                            mPopupMenu.dismiss();
                        } else {
                            // The x offset is the button width minus the menu width. For example,
                            // a 120 px button and a 300 px menu give -180.
                            mPopupMenu.show(menu2, (int) (menu2.getWidth() - 0 - menuWidth), 20);
                        }


                    }


                });
                // Shown here directly because the toggling listener above only handles later taps.
                mPopupMenu.show(menu2, (int) (menu2.getWidth() - 0 - menuWidth), 20);

            }
        });

        // Unlock-type picker, which initData only makes visible in base mode.
        rlSelectMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final List<String> names = new ArrayList<>();
                names.add(getString(R.string.ble_key_lock));
                names.add(getString(R.string.app_unlock));
                names.add(getString(R.string.Remote_unlock));
                names.add(getString(R.string.all));
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        txSelectUnlockMode.setText(names.get(position));
                        // Maps the picked row to the code the server filters on. For example, row
                        // 2 (remote unlock) sets openType to "4", and row 3 (all) sets "" so that
                        // no type is sent.
                        switch (position) {
                            case 0:
                                openType = "1";
                                break;
                            case 1:
                                openType = "3";
                                break;
                            case 2:
                                openType = "4";
                                break;
                            case 3:
                                openType = "";
                                break;
                        }

                        // The page is reset and the rows cleared before the query, so the filtered
                        // results replace the old rows instead of being appended to them. The
                        // screen is not redrawn until a callback calls notifyDataSetChanged.
                        jsonBeanList.clear();
                        pageNo = 1;
                        getOpenRecordByBase(openType);
                    }
                }, names);
            }
        });
        initRecyclerView();
        editMess.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This acts only when the box becomes empty, which reloads the unfiltered account
                // list from page 1. Typing text does nothing until the search button is pressed.
                if ((editMess.getText() == null) || "".equals(String.valueOf(editMess.getText()))) {
                    baseName="";
                    pageNo=1;
                    jsonBeanList.clear();
                    getOpenRecordByAccount(baseName);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    String account;
    String baseNo;
    String isaccount = "";

    @Override
    public void initData() {
        // A missing extra leaves baseNo null, which selects account mode here and in every later
        // branch.
        baseNo = (String) getIntent().getSerializableExtra("baseNo");
        isaccount = getIntent().getStringExtra("TAG");
        // account is only filled when TAG is "isaccount", which onItemClickListner sets when
        // opening a base from the account list. Otherwise in base mode account stays null and is
        // passed that way to getOpenDoorByBaseNo.
        if (isaccount != null && "" != isaccount && isaccount.equals("isaccount")) {
            account = SharePrefrenceUtils.getInstance().getAccount();
        }
        // Account mode shows the menu button and search bar and hides the unlock-type picker. Base
        // mode below does the reverse.
        if (baseNo == null) {
            right.setVisibility(View.VISIBLE);
            rlSearch.setVisibility(View.VISIBLE);
            rlSelectMode.setVisibility(View.GONE);
            account = SharePrefrenceUtils.getInstance().getAccount();
            getOpenRecordByAccount(baseName);
        } else {
            right.setVisibility(View.GONE);
            rlSearch.setVisibility(View.GONE);
            rlSelectMode.setVisibility(View.VISIBLE);
            getOpenRecordByBase(openType);
        }
    }

    @Override
    public void initListener() {
    }

    /**
     * The parameter shadows the openType field, and every caller passes that field.
     */
    private void getOpenRecordByBase(String openType) {
        OpenRecordAPI.getOpenDoorByBaseNo(account, baseNo, openType, pageNo, pageSize, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                // The loading dialog opened here is dismissed in each of the three outcome
                // callbacks.
                LoadingDialog.show(OpenRecordListByBaseActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A failure still redraws the list, so rows cleared by a refresh or filter
                // disappear, and it stops both swipe indicators so the layout doesn't stay in its
                // loading state.
                openDoorRecordAdapter.notifyDataSetChanged();
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Gson gson = new Gson();
                openRecordBean = gson.fromJson(data, OpenDoorByBaseNoBean.class);
                mList = openRecordBean.getList();
                // Only a non-empty page advances pageNo and adds rows. An empty page leaves both
                // unchanged, which is how the end of the list shows up.
                if (mList.size() != 0) {
                    pageNo++;
                    setJsonBeanData();
                }
                openDoorRecordAdapter.notifyDataSetChanged();
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
            }

            @Override
            public void onError(Response response, String errorMsg) {
                openDoorRecordAdapter.notifyDataSetChanged();
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                LoadingDialog.dimiss();
            }
        });
    }

    private void getOpenRecordByAccount(String baseName) {
        // Reads the account straight from preferences rather than from the account field, and
        // filters by the baseName parameter.
        OpenRecordAPI.getOpenDoorByAccount(SharePrefrenceUtils.getInstance().getAccount(), baseName, pageNo, pageSize, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                // The callback handling mirrors getOpenRecordByBase: show the dialog before the
                // request, then redraw, stop the swipe indicators and dismiss the dialog on every
                // outcome.
                LoadingDialog.show(OpenRecordListByBaseActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                openDoorRecordAdapter.notifyDataSetChanged();
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Gson gson = new Gson();
                openRecordBean = gson.fromJson(data, OpenDoorByBaseNoBean.class);
                mList = openRecordBean.getList();
                if (mList.size() != 0) {
                    pageNo++;
                    setJsonBeanData();
                }
                openDoorRecordAdapter.notifyDataSetChanged();
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
            }

            @Override
            public void onError(Response response, String errorMsg) {
                openDoorRecordAdapter.notifyDataSetChanged();
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                LoadingDialog.dimiss();
            }
        });
    }

    private void initRecyclerView() {
        // The adapter keeps jsonBeanList itself, so later appends only need notifyDataSetChanged.
        // It must exist before any request completes, because every callback calls it.
        openDoorRecordAdapter = new OpenDoorRecordAdapter(this, jsonBeanList, R.layout.open_door_record_item);
        mRecycleView.setAdapter(openDoorRecordAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.addItemDecoration(new DividerItemDecoration(
                this, 1));
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        openDoorRecordAdapter.setOnItemClickListner(this);
        // This activity handles the pull-down and pull-up gestures through onRefresh and
        // onLoadMore.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * Converts every record in mList into a display row and appends it to jsonBeanList, after the
     * rows of earlier pages.
     */
    private void setJsonBeanData() {
        for (int i = 0; i < mList.size(); i++) {
            JsonBean jsonBean = new JsonBean();
            // Timestamps are passed to DateUtil.stampToDate as their string form.
            jsonBean.setOpenDoorTime(DateUtil.stampToDate(String.valueOf(mList.get(i).getOpentime())));
            jsonBean.setBaseNo(mList.get(i).getBaseno());
            jsonBean.setBaseName(mList.get(i).getBasenme());
            jsonBean.setDoorName(mList.get(i).getDoorname());
            jsonBean.setAccount(mList.get(i).getOpendooraccount());
            String outTime = DateUtil.stampToDate(String.valueOf(mList.get(i).getOuttime()));
            outTime = Utils.checkEmpty(outTime);


            // outTime comes from the leave timestamp and is set only when checkEmpty yields a
            // non-empty string.
            if (!outTime.equals("")) {
                jsonBean.setOutTime(outTime);
            }

            // The detail screen later receives this logid value, read back through getLockId.
            jsonBean.setLockId(mList.get(i).getLogid());
            jsonBean.setHandlerType(mList.get(i).getBasetypename());
            // Open-type codes "1", "4" and "3" match the picker codes, and each gets its label.
            // Any other code leaves the row's type label unset.
            if ("1".equals(mList.get(i).getOpentype())) {
                jsonBean.setOpenDoorLockType(MyApplication.getInstances().getString(R.string.ble_key_unlock));
            }
            if ("4".equals(mList.get(i).getOpentype())) {
                jsonBean.setOpenDoorLockType(MyApplication.getInstances().getString(R.string.long_range_unlock));
            }

            if ("3".equals(mList.get(i).getOpentype())) {
                jsonBean.setOpenDoorLockType(MyApplication.getInstances().getString(R.string.app_unlock));
            }
            // Only a result of exactly 1 counts as success. Every other value, 0 included, is
            // shown as failed.
            if (mList.get(i).getOpenresult() == 1) {
                jsonBean.setOpenResult(MyApplication.getInstances().getString(R.string.unlock_success));
            } else {
                jsonBean.setOpenResult(MyApplication.getInstances().getString(R.string.unlock_failed));
            }
            jsonBeanList.add(jsonBean);
        }
    }

    @Override
    public void onRefresh() {
        // A pull-down starts again from page 1 with an empty list in whichever mode is active,
        // keeping the current name or type filter.
        pageNo = 1;
        jsonBeanList.clear();
        if (baseNo == null) {
            account = SharePrefrenceUtils.getInstance().getAccount();
            getOpenRecordByAccount(baseName);
        } else {
            getOpenRecordByBase(openType);
        }
    }

    @Override
    public void onLoadMore() {
        // Unlike refresh, this keeps the rows and requests the current pageNo, so the new page is
        // appended below them.
        if (baseNo == null) {
            account = SharePrefrenceUtils.getInstance().getAccount();
            getOpenRecordByAccount(baseName);

        } else {
            getOpenRecordByBase(openType);
        }
    }

    @Override
    public void onItemClickListner(View v, int position) {
        // In account mode a row opens this same activity for that row's base. TAG "isaccount"
        // makes the new instance fill account from preferences for its base query.
        if (baseNo == null) {
            Intent intent = new Intent();
            account = SharePrefrenceUtils.getInstance().getAccount();
            intent.putExtra("baseNo", jsonBeanList.get(position).getBaseNo());
            intent.putExtra("TAG", "isaccount");
            intent.setClass(OpenRecordListByBaseActivity.this, OpenRecordListByBaseActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            // In base mode the row's log id goes to the detail screen under "logId".
            intent.putExtra("logId", jsonBeanList.get(position).getLockId());
            intent.setClass(this, OpenDoorRecordDetailActivity.class);
            startActivity(intent);
        }

    }

    /**
     * The dialog is only shown while the activity is not finishing, but it is always returned.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fills the @BindView fields and registers the @OnClick handler for left and
        // search_message.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.left, R.id.search_message})
    public void onViewClicked(View view) {
        // search_message restarts the account query from page 1 with the trimmed search text, for
        // example "  A12 " becomes "A12". left closes the screen.
        switch (view.getId()) {
            case R.id.search_message:
                jsonBeanList.clear();
                pageNo = 1;
                baseName = editMess.getText().toString().trim();
                getOpenRecordByAccount(baseName);
                break;
            case R.id.left:
                finish();
                break;
        }
    }
}
