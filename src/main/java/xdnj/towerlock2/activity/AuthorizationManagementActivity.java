/*
 * Lists authorization requests fetched for the logged-in account and lets the user approve or
 * refuse them. loadData posts one request for up to 1000 rows and keeps the parsed bean. It splits
 * the rows by authResult into arrayList1 ("2") and arrayList2 ("1" or "0"), then shows the full
 * list. Three tab buttons swap the ListView adapter, and the visible underline view records the
 * current tab; search reads it to pick which list to filter. Row holders report an approve or
 * refuse through a callback, each answer posts auth/approvalAuth, and a success reloads everything
 * on the all tab.
 */
package xdnj.towerlock2.activity;

import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.MyBaseAdapter;
import xdnj.towerlock2.bean.AuthorizationManagementBean;
import xdnj.towerlock2.bean.TextChageBean;
import xdnj.towerlock2.holder.AuthorizationMangementHolder;
import xdnj.towerlock2.holder.BaseHolder;
import xdnj.towerlock2.itfc.MyCallBacks;
import xdnj.towerlock2.itfc.MyOnClickListener;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

/**
 * 授权管理
 **/
public class AuthorizationManagementActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.image_searchs)
    ImageView searchMessage;
    @BindView(R.id.all)
    LinearLayout all;
    @BindView(R.id.dai_shenpi)
    LinearLayout daiShenpi;
    @BindView(R.id.yi_shenpi)
    LinearLayout yiShenpi;

    @BindView(R.id.list_weihu)
    ListView listWeihu;
    @BindView(R.id.tx_select_unlock_modes)
    EditText editMessage;
    /**
     * The last parsed server response. It is null until the first successful load, and most tab
     * and search methods check it before reading rows.
     */
    private AuthorizationManagementBean authorizationManagementBean;
    private List<AuthorizationManagementBean.ListBean> list;
    private AlertDialog.Builder dialog;
    private List<AuthorizationManagementBean.ListBean> mList;
    private ListBeanMyBaseAdapter listBeanMyBaseAdapter;
    private MyBaseAdapter<AuthorizationManagementBean.ListBean> myBaseAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_authorization_management;
    }

    @BindView(R.id.dai_shenpi_text)
    TextView daiShenpiText;
    @BindView(R.id.yi_shenpi_text)
    TextView yiShenpiText;
    @BindView(R.id.all_text)
    TextView allText;
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.line_2)
    View line2;
    @BindView(R.id.line_3)
    View line3;
    /**
     * Replaced by the newest holder each time setAdapter, setPassAdapter or ListBeanMyBaseAdapter
     * builds one, so it refers to the last row view created.
     */
    private AuthorizationMangementHolder authorizationMangementHolder;
    private ArrayList<String> myArrayList1;
    private ArrayList<String> myArrayList2;
    public MyOnClickListener chageState;
    private String authResult;
    /**
     * Holds the otherAccount of the last row seen by the load loop; accountOf falls back to it
     * when no row matches an authId.
     */
    private String otherAccount;
    /**
     * Rows whose authResult is "2", refilled on each load. search2 filters these.
     */
    private ArrayList<AuthorizationManagementBean.ListBean> arrayList1 = new ArrayList<>();
    /**
     * Rows whose authResult is "1" or "0", refilled on each load. setApproved and search3 show
     * these.
     */
    private ArrayList<AuthorizationManagementBean.ListBean> arrayList2 = new ArrayList<>();
    @BindView(R.id.rl_select_mode)
    RelativeLayout rlSelectMode;
    private String authId;
    /**
     * These are match buffers for search, search2 and search3 respectively. Each search rebuilds
     * its own buffer and hands it to a new adapter.
     */
    private List<AuthorizationManagementBean.ListBean> searchList = new ArrayList<>();

    private List<AuthorizationManagementBean.ListBean> searchList1 = new ArrayList<>();
    private List<AuthorizationManagementBean.ListBean> searchList2 = new ArrayList<>();
    private EditText isEditext1;
    private EditText isEditext2;
    private EditText isEditext3;


    @Override
    public void initView() {
        // The screen starts on the all tab, with blue text and only the first underline showing;
        // loadData sets the same state again.
        center.setText(R.string.shouquanguanli);
        left.setOnClickListener(this);
        all.setOnClickListener(this);
        daiShenpi.setOnClickListener(this);
        yiShenpi.setOnClickListener(this);
        searchMessage.setOnClickListener(this);

        editMessage.setHint(getString(R.string.input_user_account));
        allText.setTextColor(ContextCompat.getColor(this, R.color.color_blue));
        line1.setVisibility(View.VISIBLE);
        line2.setVisibility(View.GONE);
        line3.setVisibility(View.GONE);
        isEditext1 = editMessage;
        loadData();
        listBeanMyBaseAdapter = new ListBeanMyBaseAdapter();
        // Every edit of the single search box reruns search, which picks the current tab's list,
        // so filtering happens live while typing.
        editMessage.addTextChangedListener(new TextChageBean() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                search(charSequence);

            }
        });
        if (isEditext2 != null) {
            isEditext2.addTextChangedListener(new TextChageBean() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    search2(charSequence);
                }
            });
        }
        if (isEditext3 != null) {
            isEditext3.addTextChangedListener(new TextChageBean() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    search3(charSequence);
                }
            });
        }
        // The filter receives each inserted chunk at once. Returning "" drops the whole chunk if
        // any char fails isRightChar, and returning null keeps it unchanged. Example: pasting
        // "ab-1" inserts nothing because of the '-', while typing "ab1" keeps all three chars.
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!isRightChar(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }

        };
        // setFilters replaces any filters set earlier, including ones from the layout, so this is
        // the only filter on the box.
        editMessage.setFilters(new InputFilter[]{filter});
    }

    /**
     * Rebuilds searchList2 from arrayList2 using a case-sensitive substring match on otherAccount,
     * then shows it. An empty query matches every row.
     */
    private void search3(CharSequence charSequence) {
        searchList2.clear();
        if (searchList2 != null) {
            for (AuthorizationManagementBean.ListBean lists : arrayList2) {
                if (lists.getOtherAccount().contains(charSequence)) {
                    searchList2.add(lists);
                }
            }
        }
        showSearchView2();
    }

    /**
     * Works like search3, but over arrayList1 into searchList1, which holds the rows with
     * authResult "2".
     */
    private void search2(CharSequence charSequence) {
        searchList1.clear();
        if (searchList1 != null) {
            for (AuthorizationManagementBean.ListBean lists : arrayList1) {
                if (lists.getOtherAccount().contains(charSequence)) {
                    searchList1.add(lists);
                }
            }
        }
        showSearchView1();
    }

    /**
     * 校验是否有效字符：汉字、数字、字母、下划线
     */
    public boolean isRightChar(char c) {
        // A char passes when it is an ASCII letter, digit or underscore, or a CJK unified
        // ideograph. Spaces and punctuation fail.
        return isChinese(c) || isWord(c);
    }

    /**
     * 判断是否为字母、数字或下划线
     */
    public static boolean isWord(char c) {
        // Without UNICODE_CHARACTER_CLASS, \w matches only [a-zA-Z0-9_], so accented letters fail
        // here.
        String regEx = "[\\w]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(c + "");
        return m.matches();
    }

    /**
     * 判断是否为汉字
     */
    private boolean isChinese(char c) {
        // Only the main CJK Unified Ideographs block counts. Ideographs in the extension blocks,
        // and CJK punctuation, return false.
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
            return true;
        }
        return false;
    }

    /**
     * Searches the full server list on the All tab; the pending and processed tabs, marked by
     * their underline, search their own rows. Clearing first keeps repeated keystrokes from piling
     * up matches.
     */
    private void search(CharSequence charSequence) {
        if (line2.getVisibility() == View.VISIBLE) {
            search2(charSequence);
            return;
        }
        if (line3.getVisibility() == View.VISIBLE) {
            search3(charSequence);
            return;
        }
        searchList.clear();
        // The bean checks cover typing before any response has been parsed: the buffer stays
        // empty, and an empty list is shown.
        if (searchList != null && authorizationManagementBean != null && authorizationManagementBean.getList() != null) {
            for (AuthorizationManagementBean.ListBean lists : authorizationManagementBean.getList()) {
                if (lists.getOtherAccount().contains(charSequence)) {
                    searchList.add(lists);
                }
            }
        }
        showSearchView();

    }

    /**
     * Shows searchList1 using holders from listBeanMyBaseAdapter, which come with the approve and
     * refuse callback attached.
     */
    private void showSearchView1() {
        listWeihu.setAdapter(new MyBaseAdapter<AuthorizationManagementBean.ListBean>(searchList1) {
            @Override
            public BaseHolder getHolder() {
                return listBeanMyBaseAdapter.getHolder();
            }


        });
        listWeihu.setVisibility(View.VISIBLE);
    }

    /**
     * The holders here are built without a callback listener, the same as in setRefuseAdapter.
     */
    private void showSearchView2() {
        listWeihu.setAdapter(new MyBaseAdapter<AuthorizationManagementBean.ListBean>(searchList2) {
            @Override
            public BaseHolder getHolder() {
                return new AuthorizationMangementHolder();
            }


        });
        listWeihu.setVisibility(View.VISIBLE);
    }

    /**
     * Shows searchList for the all tab, using callback-wired holders borrowed from
     * listBeanMyBaseAdapter.
     */
    private void showSearchView() {
        listWeihu.setAdapter(new MyBaseAdapter<AuthorizationManagementBean.ListBean>(searchList) {
            @Override
            public BaseHolder getHolder() {
                return listBeanMyBaseAdapter.getHolder();
            }


        });
        listWeihu.setVisibility(View.VISIBLE);
    }


    private void loadData() {
        line1.setVisibility(View.VISIBLE);
        line2.setVisibility(View.GONE);
        line3.setVisibility(View.GONE);
        allText.setTextColor(ContextCompat.getColor(this, R.color.color_blue));
        daiShenpiText.setTextColor(ContextCompat.getColor(this, R.color.color_text_6));
        yiShenpiText.setTextColor(ContextCompat.getColor(this, R.color.color_text_6));
        String port = "auth/getApprovalAuthList";

        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        // The request asks for page 1 with a page size of 1000, so it returns at most 1000 rows
        // and no later page is requested.
        requestParam.putInt("pageNo", 1);
        requestParam.putInt("pageSize", 1000);
        // onRequestBefore shows the loading dialog, and each of onFailure, onError and onSuccess
        // dismisses it.
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(AuthorizationManagementActivity.this, "");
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
                // The new bean replaces the previous one, so tab switches, searches and accountOf
                // all read this response afterwards.
                authorizationManagementBean = gson.fromJson(data, AuthorizationManagementBean.class);
                // Clearing both split lists first keeps rows from an earlier load out of the tabs.
                arrayList1.clear();
                arrayList2.clear();
                if (authorizationManagementBean.getList() != null) {
                    list = authorizationManagementBean.getList();
                    searchList.addAll(list);
                    myArrayList2 = new ArrayList<>();
                    // Example: authResult values "2", "1", "0" and null put one row in arrayList1
                    // and two in arrayList2. The null row appears only in the full list.
                    for (int i = 0; i < list.size(); i++) {
                        String authResult = list.get(i).getAuthResult();
                        if (authResult != null) {
                            if (authResult.equals(String.valueOf(2))) {
                                arrayList1.add(list.get(i));
                            }
                            if (authResult.equals(String.valueOf(1)) || authResult.equals(String.valueOf(0))) {

                                arrayList2.add(list.get(i));
                            }
                        }
                        // These are overwritten on every pass, so after the loop they hold the
                        // last item's values.
                        otherAccount = list.get(i).getOtherAccount();
                        authId = list.get(i).getAuthId();
                    }
                }
                // Shows the whole response rather than a split, matching the all tab that loadData
                // selected.
                setAdapter();
            }

            // Sends the account to userInfo/getMessageNum and only logs the reply; the other
            // callbacks are empty.
            private void chageNumber() {
                String apiPort = "userInfo/getMessageNum";
                RequestParam requestParam = new RequestParam();
                requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
                OkHttpHelper.getInstance().get(apiPort, requestParam.toEncryptStr(), new BaseCallback() {
                    @Override
                    public void onRequestBefore() {

                    }

                    @Override
                    public void onFailure(Request request, Exception e) {

                    }

                    @Override
                    public void onSuccess(Response response, String data) {
                        LogUtils.e(data);

                    }

                    @Override
                    public void onError(Response response, String errorMsg) {

                    }
                });
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
    }


    @Override
    public void onClick(View v) {
        // Tab clicks change which underline is visible, and search reads that later. The all tab
        // reloads from the server instead of reusing the parsed bean.
        switch (v.getId()) {
            case R.id.all:
                loadData();
                break;
            case R.id.left:
                this.finish();
                break;
            case R.id.image_searchs:
                // Searches with whatever text is in the box when the button is tapped.
                search(editMessage.getText());
                break;
            case R.id.dai_shenpi:
                waitApproval();
                isEditext2 = editMessage;
                break;
            case R.id.yi_shenpi:
                setApproved();
                isEditext3 = editMessage;
                break;
            default:
                break;
        }

    }


    /**
     * Rebuilds the pending rows from the full list with the same "2" filter rather than reusing
     * arrayList1. With a missing or empty list the adapter is not replaced.
     */
    private void waitApproval() {
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.VISIBLE);
        line3.setVisibility(View.GONE);
        allText.setTextColor(ContextCompat.getColor(this, R.color.color_text_6));
        daiShenpiText.setTextColor(ContextCompat.getColor(this, R.color.color_blue));
        yiShenpiText.setTextColor(ContextCompat.getColor(this, R.color.color_text_6));
        List<AuthorizationManagementBean.ListBean> mList = new ArrayList<>();
        if (authorizationManagementBean != null && authorizationManagementBean.getList() != null && authorizationManagementBean.getList().size() != 0) {
            for (AuthorizationManagementBean.ListBean bean : authorizationManagementBean.getList()) {
                //"authResult": 0(拒绝)   1(通过)   2（审批中）
                if ("2".equals(bean.getAuthResult())) {
                    mList.add(bean);
                }
            }
            listWeihu.setAdapter(new MyBaseAdapter<AuthorizationManagementBean.ListBean>(mList) {
                @Override
                public BaseHolder getHolder() {
                    // Every row view gets a fresh holder wired to the same answer callback. The
                    // object passed back is cast to ListBean to read its authId.
                    AuthorizationMangementHolder authorizationMangementHolder = new AuthorizationMangementHolder();
                    authorizationMangementHolder.setCallBackListener1(new MyCallBacks() {
                        @Override
                        public void startHolderCallBack3(Object object, Boolean aBoolean) {
                            AuthorizationManagementBean.ListBean data = (AuthorizationManagementBean.ListBean) object;
                            // true approves (authResult "1"). false asks first and sends the
                            // refusal ("0") on OK.
                            if (aBoolean) {
                                requestNetWorkPass(data.getAuthId());

                            } else {
                                showDiaLog(data.getAuthId());
                            }
                        }
                    });
                    return authorizationMangementHolder;
                }
            });
        }
    }

    /**
     * Attaches the answer callback to the last stored holder, if there is one, then shows
     * arrayList1 through setPassAdapter. Holders built by that adapter get no callback of their
     * own.
     */
    private void setApprovalPending() {
        if (authorizationMangementHolder != null) {
            authorizationMangementHolder.setCallBackListener1(new MyCallBacks() {
                @Override
                public void startHolderCallBack3(Object object, Boolean aBoolean) {
                    AuthorizationManagementBean.ListBean data = (AuthorizationManagementBean.ListBean) object;
                    if (aBoolean) {
                        requestNetWorkPass(data.getAuthId());

                    } else {
                        showDiaLog(data.getAuthId());
                    }
                }
            });
        }
        setPassAdapter(arrayList1);

    }

    /**
     * Each holder created here is stored in authorizationMangementHolder, replacing the previous
     * one.
     */
    private void setPassAdapter(ArrayList<AuthorizationManagementBean.ListBean> list) {
        listWeihu.setAdapter(new MyBaseAdapter<AuthorizationManagementBean.ListBean>(list) {
            @Override
            public BaseHolder getHolder() {
                authorizationMangementHolder = new AuthorizationMangementHolder();
                return authorizationMangementHolder;
            }
        });
    }

    /**
     * Shows arrayList2, the rows already answered with "1" or "0", on the third tab.
     */
    private void setApproved() {

        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        line3.setVisibility(View.VISIBLE);
        allText.setTextColor(ContextCompat.getColor(this, R.color.color_text_6));
        daiShenpiText.setTextColor(ContextCompat.getColor(this, R.color.color_text_6));
        yiShenpiText.setTextColor(ContextCompat.getColor(this, R.color.color_blue));
        // A missing or empty list leaves the adapter as it is, as on the pending tab.
        if (authorizationManagementBean != null && authorizationManagementBean.getList() != null && authorizationManagementBean.getList().size() != 0) {
            setRefuseAdapter(arrayList2);
        }

    }

    /**
     * The holders are built without setCallBackListener1, so no approve or refuse handler is
     * attached to these rows.
     */
    private void setRefuseAdapter(ArrayList<AuthorizationManagementBean.ListBean> list) {
        listWeihu.setAdapter(new MyBaseAdapter<AuthorizationManagementBean.ListBean>(list) {
            @Override
            public BaseHolder getHolder() {
                AuthorizationMangementHolder authorizationMangementHolder1 = new AuthorizationMangementHolder();
                return authorizationMangementHolder1;
            }
        });
    }

    /**
     * Shows every row of the latest response. Each holder gets the answer callback and is also
     * stored in authorizationMangementHolder. The bean is read without a null check; the only
     * caller, the load success path, has already dereferenced it.
     */
    private void setAdapter() {
        mList = authorizationManagementBean.getList();
        listWeihu.setAdapter(new MyBaseAdapter<AuthorizationManagementBean.ListBean>(mList) {
            @Override
            public BaseHolder getHolder() {
                authorizationMangementHolder = new AuthorizationMangementHolder();
                authorizationMangementHolder.setCallBackListener1(new MyCallBacks() {
                    @Override
                    public void startHolderCallBack3(Object object, Boolean aBoolean) {
                        AuthorizationManagementBean.ListBean data = (AuthorizationManagementBean.ListBean) object;
                        if (aBoolean) {
                            requestNetWorkPass(data.getAuthId());
                        } else {
                            showDiaLog(data.getAuthId());
                        }
                    }
                });
                return authorizationMangementHolder;
            }
        });
    }

    /**
     * Adapter whose getHolder builds callback-wired holders. showSearchView and showSearchView1
     * borrow only that method, so the mList passed to super is not what those views display.
     */
    private class ListBeanMyBaseAdapter extends MyBaseAdapter<AuthorizationManagementBean.ListBean> {
        public ListBeanMyBaseAdapter() {
            super(mList);
        }

        @Override
        public BaseHolder getHolder() {
            authorizationMangementHolder = new AuthorizationMangementHolder();
            authorizationMangementHolder.setCallBackListener1(new MyCallBacks() {
                @Override
                public void startHolderCallBack3(Object object, Boolean aBoolean) {
                    AuthorizationManagementBean.ListBean data = (AuthorizationManagementBean.ListBean) object;
                    if (aBoolean) {
                        requestNetWorkPass(data.getAuthId());
                    } else {
                        showDiaLog(data.getAuthId());
                    }
                }
            });
            return authorizationMangementHolder;
        }
    }

    /**
     * Asks before refusing; its OK button sends the refusal of authId.
     */
    private void showDiaLog(final String authId) {
        // Only a positive button is set, so closing the dialog any other way sends nothing. The
        // Builder is kept in the dialog field and replaced on each call.
        dialog = new AlertDialog.Builder(this).setTitle(getString(R.string.sure_delete)).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                requestNetWorkRefuse(authId);
            }
        });
        dialog.show();
    }

    /**
     * The otherAccount of the loaded row with this authId (the applicant being answered).
     */
    private String accountOf(String authId) {
        // Reads authorizationManagementBean without a null check, so this must run after a load
        // has parsed a response.
        for (AuthorizationManagementBean.ListBean row : authorizationManagementBean.getList()) {
            if (authId != null && authId.equals(row.getAuthId())) {
                return row.getOtherAccount();
            }
        }
        // When no row has this authId, the account of the last row in the load loop is returned
        // instead.
        return otherAccount;
    }

    /**
     * Sends authResult "1" for the given authId together with the applicant's account.
     */
    private void requestNetWorkPass(String authId) {
        String port = "auth/approvalAuth";

        RequestParam requestParam = new RequestParam();
        requestParam.putStr("authId", authId);
        requestParam.putStr("authResult", String.valueOf(1));
        requestParam.putStr("authAccount", accountOf(authId));

        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(AuthorizationManagementActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e(data);
                // Reloading instead of editing the row locally keeps the bean, arrayList1 and
                // arrayList2 in step with the server. It also returns the screen to the all tab.
                loadData();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * The same as requestNetWorkPass except that authResult is "0", so a refusal also returns the
     * screen to the all tab after success.
     */
    private void requestNetWorkRefuse(String authId) {
        String port = "auth/approvalAuth";

        RequestParam requestParam = new RequestParam();
        requestParam.putStr("authId", authId);
        requestParam.putStr("authResult", String.valueOf(0));
        requestParam.putStr("authAccount", accountOf(authId));

        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(AuthorizationManagementActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e(data);
                loadData();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }
}
