/*
 * Shows a paged, searchable list of base stations and returns the one the user picks to the
 * calling screen as an activity result. The num extra chooses among three sources. With num 3,
 * rows are posted from elemeter/getBaseByAreaCode into baseInfoNewList. With num 4,
 * InstallWokerApi.noBindSacBase is called and its rows are converted into baseListBeanList. Any
 * other value posts to workorder/myBaseListAll into baseListBeanList. onResume, pull-to-refresh,
 * load-more, the search icon and clearing the search box each reset or advance pageNo and rerun
 * the matching loader, whose success replaces or appends rows and calls initListView to refresh
 * the adapter and install the item click that sets the result and finishes.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import xdnj.towerlock2.InstalWorkers.api.InstallWokerApi;
import xdnj.towerlock2.InstalWorkers.sac.BindSacActivity;
import xdnj.towerlock2.InstalWorkers.sac.NoBindSacListBean;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.activity.MeterTerminalActivity;
import xdnj.towerlock2.adapter.MyBaseAdapter;
import xdnj.towerlock2.bean.NoBindMainchRoomBean;
import xdnj.towerlock2.discover.BaseListBean;
import xdnj.towerlock2.discover.EnterLockIdActivity;
import xdnj.towerlock2.holder.BaseHolder;
import xdnj.towerlock2.holder.SelectMonitorHolder;
import xdnj.towerlock2.holder.SelectMonitorNewHolder;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.xlistview.XListView;
import xdnj.towerlock2.xlistview.XListViewFooter;

public class SelectMonitorDeviceBaseActivity extends BaseActivity implements XListView.IXListViewListener, View.OnClickListener {
    @BindView(R.id.search_message)
    ImageView searchMessage;
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.lv_area)
    XListView xlistView;
    @BindView(R.id.edit_message)
    EditText editMessage;
    @BindView(R.id.is_bind)
    LinearLayout isBind;
    private SimpleAdapter simpleAdapter;
    //接参
    private String areaNo;
    /**
     * Last parsed page for modes other than 3; onLoadMore checks the size of its list to decide
     * whether another page exists, and in mode 4 it is rebuilt from the SAC response.
     */
    BaseListBean baseListBean = new BaseListBean();
    List<Map<String, String>> list = new ArrayList<>();
    List<Map<String, String>> beanList = new ArrayList();
    private HashMap<String, String> stringMap;
    private XListViewFooter xListViewFooter;
    /**
     * Rows asked for per request by both posted loaders; a returned page shorter than this tells
     * onLoadMore to stop, e.g. 50 asked and 37 returned means no further request.
     */
    private int pageSize = 50;
    /**
     * One-based page counter: page 1 replaces the shown rows, any later page appends to them.
     */
    private int pageNo = 1;
    //是否按关键字查询
    private boolean noChage = false;
    /**
     * Latest search box contents, updated on every change and sent as qvalue when a keyword query
     * is on.
     */
    private CharSequence text = "";
    /**
     * Rows shown in every mode but 3; the same list instance backs ListBeanMyBaseAdapter and its
     * holders, so it is cleared and refilled in place rather than reassigned.
     */
    private List<BaseListBean.ListBean> baseListBeanList = new ArrayList<>();
    private ListBeanBaseAdapter listBeanBaseAdapter;
    private ListBeanMyBaseAdapter listBeanMyBaseAdapter;
    private String newAccount;
    /**
     * Only the most recent mode 3 page, kept so onLoadMore can compare its size with pageSize.
     */
    private List<NoBindMainchRoomBean.BaseInfoListBean> baseInfoList;
    /**
     * Every mode 3 row loaded so far, shared in place with ListBeanBaseAdapter.
     */
    private List<NoBindMainchRoomBean.BaseInfoListBean> baseInfoNewList = new ArrayList<>();
    private NoBindSacListBean noBindSacListBean = new NoBindSacListBean();
    /**
     * Mode read from the intent: 3, 4 or anything else, selecting the loader, the adapter and the
     * result code.
     */
    private int num;

    @Override
    public int getLayout() {
        return R.layout.activity_select_areas;
    }

    @Override
    public void initView() {
        // Pull-down refresh and pull-up load more both call back into onRefresh and onLoadMore
        // through this listener.
        xlistView.setPullRefreshEnable(true);
        xlistView.setPullLoadEnable(true);
        xlistView.setXListViewListener(this);
        xListViewFooter = new XListViewFooter(this);
        center.setText(getString(R.string.selectBase));

        // Only mode 3 shows an add button; tapping it reaches onClick below.
        if (num == 3) {
            right.setImageResource(R.drawable.add);
            right.setOnClickListener(this);
        }
        editMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stored on every change, so the search icon and later pages always use the
                // current keyword.
                text = s;
                // Emptying the box reloads the unfiltered list for the current mode; typing a
                // keyword alone never starts a query.
                if (num == 3) {
                    if (s.length() == 0) {
                        lookNoBindMainchRoomMethord(false);
                    }
                } else if (num == 4) {
                    if (s.length() == 0) {
                        noBindSacBase();
                    }
                } else {
                    if (s.length() == 0) {
                        getBaseListData(false);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Posts one page of bases in areaNo for the installation company, filtered by text only when
     * noChage is true; the parameter shadows the field of the same name.
     */
    private void lookNoBindMainchRoomMethord(boolean noChage) {
        String port = "elemeter/getBaseByAreaCode";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyid", SharePrefrenceUtils.getInstance().getInstallationCompanyid());
        requestParam.putStr("areaCode", areaNo);
        if (noChage) {
            requestParam.putStr("qvalue", text.toString());
        }

        requestParam.putInt("pageSize", pageSize);
        requestParam.putInt("pageNo", pageNo);
        // The body is produced by toEncryptStr; the callbacks show a loading dialog first and, on
        // every outcome, close it and stop both list animations.
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(SelectMonitorDeviceBaseActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
                xlistView.stopLoadMore();
                xlistView.stopRefresh();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(data);
                xlistView.stopLoadMore();
                xlistView.stopRefresh();
                LoadingDialog.dimiss();
                Gson gson = new Gson();
                NoBindMainchRoomBean noBindMainchRoomBean = gson.fromJson(data, NoBindMainchRoomBean.class);
                // baseInfoList keeps just this page for onLoadMore's size check, while
                // baseInfoNewList accumulates.
                baseInfoList = noBindMainchRoomBean.getBaseInfoList();
                // On page 1 the old rows are dropped, so a refresh or new search doesn't pile onto
                // stale results.
                if (pageNo == 1) {
                    baseInfoNewList.clear();
                    xListViewFooter.hide();
                }
                baseInfoNewList.addAll(baseInfoList);
                initListView();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                xlistView.stopLoadMore();
                xlistView.stopRefresh();
            }
        });
    }

    @Override
    public void initData() {
        // areaNo and account arrive as serializable extras; account may be absent, in which case
        // getBaseListData falls back to the stored account.
        areaNo = (String) getIntent().getSerializableExtra("areaNo");
        newAccount = (String) getIntent().getSerializableExtra("account");
        // The num extra is required: casting a missing one to int throws NullPointerException.
        num = (int) getIntent().getSerializableExtra("num");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen, including after AddBaseActivity, reloads from page 1; modes
        // 3 and 4 load unfiltered, while other modes pass true so any earlier keyword still
        // applies.
        pageNo = 1;
        if (num == 3) {
            lookNoBindMainchRoomMethord(false);
        } else if (num == 4) {
            noBindSacBase();
        } else {
            getBaseListData(true);
        }
    }

    @Override
    public void initListener() {
        //数据适配器
        if (num == 3) {
            // Mode 3 renders baseInfoNewList; all other modes, mode 4 included, render
            // baseListBeanList.
            listBeanBaseAdapter = new ListBeanBaseAdapter();
            xlistView.setAdapter(listBeanBaseAdapter);
        } else {
            listBeanMyBaseAdapter = new ListBeanMyBaseAdapter();
            xlistView.setAdapter(listBeanMyBaseAdapter);
        }


        searchMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From here on, refresh and load more send the keyword as well.
                noChage = true;//再次加载时根据模糊查询
                // text is a CharSequence, so the equals check only matches the initial String; the
                // length check covers the Editable that later replaces it.
                if ("".equals(text) || text.length() == 0) {
                    ToastUtils.show(SelectMonitorDeviceBaseActivity.this, getString(R.string.please_enter_base_name));
                } else {
                    if (num == 3) {
                        lookNoBindMainchRoomMethord(true);
                    } else if (num == 4) {
                        noBindSacBase();
                    } else {
                        getBaseListData(true);
                    }
                }
            }

        });
    }

    @OnClick(R.id.left)
    public void onViewClicked() {
        finish();
    }

    //获取基站列表
    private void getBaseListData(boolean noChage) {
        // Posts one page of the account's bases in areaNo, adding qvalue only when noChage is
        // true; account falls back to the stored login when the intent gave none.
        String port = "workorder/myBaseListAll";
        RequestParam requestParam = new RequestParam();
        if (noChage) {
            requestParam.putStr("qvalue", text.toString());

        }
        requestParam.putStr("areaNo", areaNo);
        requestParam.putInt("pageSize", pageSize);
        requestParam.putInt("pageNo", pageNo);
        requestParam.putStr("account", newAccount == null ? SharePrefrenceUtils.getInstance().getAccount() : newAccount);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(SelectMonitorDeviceBaseActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
                xlistView.stopLoadMore();
                xlistView.stopRefresh();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(data);
                LoadingDialog.dimiss();
                xlistView.stopLoadMore();
                xlistView.stopRefresh();
                Gson gson = new Gson();
                // Each response replaces baseListBean; the null check skips the append when
                // fromJson yields no object.
                baseListBean = gson.fromJson(data, BaseListBean.class);
                if (pageNo == 1) {
                    baseListBeanList.clear();
                    xListViewFooter.hide();
                }
                if (baseListBean != null) {
                    baseListBeanList.addAll(baseListBean.getList());
                }
                initListView();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                xlistView.stopLoadMore();
                xlistView.stopRefresh();
            }
        });
    }

    private void initListView() {

        // Mode 3 swaps the list for the isBind placeholder when nothing has loaded; other modes
        // keep the list and toast when the latest page is empty.
        if (num == 3) {
            if (baseInfoNewList.size() < 1) {
                isBind.setVisibility(View.VISIBLE);
                xlistView.setVisibility(View.GONE);
            } else {
                isBind.setVisibility(View.GONE);
                xlistView.setVisibility(View.VISIBLE);
            }
            listBeanBaseAdapter.notifyDataSetChanged();
        } else if (num == 4) {
            if (baseListBean.getList().size() < 1) {
                ToastUtils.show(SelectMonitorDeviceBaseActivity.this, getString(R.string.no_data));
            }
            listBeanMyBaseAdapter.notifyDataSetChanged();
        } else {
            if (baseListBean.getList().size() < 1) {
                ToastUtils.show(SelectMonitorDeviceBaseActivity.this, getString(R.string.no_data));
            }
            listBeanMyBaseAdapter.notifyDataSetChanged();
        }
        // This Intent and Bundle are captured by the click handler installed below; each call to
        // initListView replaces the handler with a new pair.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Rows are read at position - 1, so tapping position 1 reads entry 0 of the mode's
                // list.
                if (num == 3) {
                    // Mode 3 rows are copied into a BaseListBean.ListBean so every mode returns
                    // the same parcelable under "BASE", differing only by result code.
                    BaseListBean.ListBean bean = new BaseListBean.ListBean();
                    bean.setBaseName(baseInfoNewList.get(position - 1).getBaseName());
                    bean.setBaseNo(baseInfoNewList.get(position - 1).getBaseNo());
                    bean.setBasenum(baseInfoNewList.get(position - 1).getBasenum());

                    bundle.putParcelable("BASE", bean);
                    intent.putExtra("BASE", bundle);
                    setResult(MeterTerminalActivity.SELECTBASE_RESULT_CODE, intent);

                } else if (num == 4) {
                    BaseListBean.ListBean bean = new BaseListBean.ListBean();
                    bean.setBaseName(baseListBeanList.get(position - 1).getBaseName());
                    bean.setBaseNo(baseListBeanList.get(position - 1).getBaseNo());
                    bean.setBasenum(baseListBeanList.get(position - 1).getBasenum());

                    bundle.putParcelable("BASE", bean);
                    intent.putExtra("BASE", bundle);
                    setResult(BindSacActivity.SELECTBASE_RESULT_CODE, intent);
                } else {
                    BaseListBean.ListBean bean = new BaseListBean.ListBean();
                    bean.setBaseName(baseListBeanList.get(position - 1).getBaseName());
                    bean.setBaseNo(baseListBeanList.get(position - 1).getBaseNo());
                    bean.setBasenum(baseListBeanList.get(position - 1).getBasenum());

                    bundle.putParcelable("BASE", bean);
                    intent.putExtra("BASE", bundle);
                    setResult(EnterLockIdActivity.SELECTBASE_RESULT_CODE, intent);
                }

                finish();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting pageNo to 1 makes the loader replace rather than append; the keyword flag
        // decides whether qvalue is sent, except in mode 4, whose loader always passes text.
        pageNo = 1;
        if (num == 3) {
            if (noChage) {
                lookNoBindMainchRoomMethord(true);
            } else {
                lookNoBindMainchRoomMethord(false);
            }
        } else if (num == 4) {
            noBindSacBase();
        } else {
            if (noChage) {
                getBaseListData(true);
            } else {
                getBaseListData(false);
            }
        }
    }

    @Override
    public void onLoadMore() {
        if (num == 3) {
            // A last page shorter than pageSize marks the end: 50 asked and 12 returned toasts and
            // stops without raising pageNo; a null baseInfoList, before any success, lets the
            // request go ahead.
            if (baseInfoList != null && baseInfoList.size() < pageSize) {
                ToastUtils.show(SelectMonitorDeviceBaseActivity.this, getString(R.string.No_more_data));
                xlistView.stopLoadMore();
                return;
            }
            // pageNo is raised before the request, so the loader appends because the page is no
            // longer 1.
            pageNo++;
            if (noChage) {
                lookNoBindMainchRoomMethord(true);
            } else {
                lookNoBindMainchRoomMethord(false);
            }
        } else if (num == 4) {
            // noBindSacBase asks for pages of 20.
            if (baseListBean.getList() != null && baseListBean.getList().size() < 20) {
                ToastUtils.show(SelectMonitorDeviceBaseActivity.this, getString(R.string.No_more_data));
                xlistView.stopLoadMore();
                return;
            }
            pageNo++;
            if (noChage) {
                noBindSacBase();
            } else {
                noBindSacBase();
            }
        } else {
            // The null checks let the first load more proceed when no page has been parsed yet.
            if (baseListBean != null && baseListBean.getList() != null && baseListBean.getList().size() < pageSize) {
                ToastUtils.show(SelectMonitorDeviceBaseActivity.this, getString(R.string.No_more_data));
                xlistView.stopLoadMore();
                return;
            }
            pageNo++;
            if (noChage) {
                getBaseListData(true);
            } else {
                getBaseListData(false);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Only the right button is handled; it opens AddBaseActivity with the installation account
        // and company, and onResume reloads the list when the user comes back.
        switch (v.getId()) {
            case R.id.right:
                Intent intent = new Intent();
                intent.putExtra("account", SharePrefrenceUtils.getInstance().getInstallationAccount());
                intent.putExtra("companyid", SharePrefrenceUtils.getInstance().getInstallationCompanyid());
                intent.setClass(this, AddBaseActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Backed by baseListBeanList itself, so clearing or adding to that list and then calling
     * notifyDataSetChanged is how new pages appear.
     */
    private class ListBeanMyBaseAdapter extends MyBaseAdapter<BaseListBean.ListBean> {
        public ListBeanMyBaseAdapter() {
            super(baseListBeanList);
        }

        @Override
        public BaseHolder getHolder() {
            // Each holder receives the same shared list the adapter uses.
            SelectMonitorHolder selectMonitorHolder = new SelectMonitorHolder(baseListBeanList);
            return selectMonitorHolder;
        }
    }

    /**
     * Same pattern for mode 3, backed by baseInfoNewList.
     */
    private class ListBeanBaseAdapter extends MyBaseAdapter<NoBindMainchRoomBean.BaseInfoListBean> {
        public ListBeanBaseAdapter() {
            super(baseInfoNewList);
        }

        @Override
        public BaseHolder getHolder() {
            SelectMonitorNewHolder selectMonitorNewHolder = new SelectMonitorNewHolder(baseInfoNewList);
            return selectMonitorNewHolder;
        }
    }

    //获取未绑定sac的基站
    private void noBindSacBase() {

        // Sends the company, areaNo, current text and pageNo through InstallWokerApi; text is sent
        // on every call, even when empty, regardless of noChage.
        InstallWokerApi.noBindSacBase(SharePrefrenceUtils.getInstance().getInstallationCompanyid(), areaNo, String.valueOf(text), pageNo,
                new BaseCallback() {
                    @Override
                    public void onRequestBefore() {
                        LoadingDialog.show(SelectMonitorDeviceBaseActivity.this, "");
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        LoadingDialog.dimiss();
                        xlistView.stopLoadMore();
                        xlistView.stopRefresh();
                    }

                    @Override
                    public void onSuccess(Response response, String data) {
                        LogUtils.e(data);
                        LoadingDialog.dimiss();
                        xlistView.stopLoadMore();
                        xlistView.stopRefresh();
                        Gson gson = new Gson();
                        noBindSacListBean = gson.fromJson(data, NoBindSacListBean.class);
                        // An empty or missing page shows the no-data toast, and on page 1 the
                        // shown rows are cleared.
                        if (noBindSacListBean.getData() != null && noBindSacListBean.getData().size() != 0) {
                            // Each SAC row is copied into a fresh list set on baseListBean, so
                            // onLoadMore's size check sees only this page and initListView's empty
                            // check works as in the other modes.
                            List<BaseListBean.ListBean> listBeans = new ArrayList<>();
                            baseListBean.setList(listBeans);
                            for (NoBindSacListBean.DataBean ls : noBindSacListBean.getData()) {
                                BaseListBean.ListBean l = new BaseListBean.ListBean();
                                l.setBaseNo(ls.getBaseno());
                                l.setBaseName(ls.getBasename());
                                l.setBasenum(ls.getBasenum());
                                baseListBean.getList().add(l);
                            }

                            // Page 1 replaces and later pages append, as in the other loaders.
                            if (pageNo == 1) {
                                baseListBeanList.clear();
                                xListViewFooter.hide();
                            }
                            if (baseListBean != null) {
                                baseListBeanList.addAll(baseListBean.getList());
                            }
                            initListView();
                        } else {
                            if (pageNo == 1) {
                                baseListBeanList.clear();
                            }
                            // An empty list rather than null gives initListView's size check a
                            // list to read and makes it show the no-data toast.
                            baseListBean.setList(new ArrayList<BaseListBean.ListBean>());
                            initListView();
                        }
                    }

                    @Override
                    public void onError(Response response, String errorMsg) {
                        LoadingDialog.dimiss();
                        xlistView.stopLoadMore();
                        xlistView.stopRefresh();
                    }
                });
    }
}
