/*
 * Shows the lock authorizations of the logged-in account as a searchable list and lets each entry
 * be opened for unlocking, deleted or shared. On creation it posts the account and the highest
 * local id to auth/getAuthListByAccount. saveAuthData maps a parsed reply into Auth rows and
 * stores them through AuthdbHelper, and showView redraws the list from the database, which is also
 * the fallback when the request fails. authInfos holds what the list displays, while myAuthInfos
 * keeps the unfiltered copy that searchs filters. Row holders report actions through a callback
 * that routes to gotoUnlcok, showMyDialog or the share upload.
 */
package xdnj.towerlock2.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.YjAuthUnlockActivity;
import xdnj.towerlock2.adapter.MyBaseAdapter;
import xdnj.towerlock2.bean.AuthorizationBean;
import xdnj.towerlock2.bean.TextChageBean;
import xdnj.towerlock2.bletooth.BleOperate;
import xdnj.towerlock2.bletooth.Utils;
import xdnj.towerlock2.bletooth.WriteBean;
import xdnj.towerlock2.greendao.Auth;
import xdnj.towerlock2.greendao.AuthdbHelper;
import xdnj.towerlock2.holder.BaseHolder;
import xdnj.towerlock2.holder.MyAuthorizationHolder;
import xdnj.towerlock2.itfc.MyCallBack;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.CustomDialog;
import xdnj.towerlock2.utils.CustomNewDialog;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.MyDateUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.view.PopupMenu;
import xdnj.towerlock2.wx_share.BleWriteDataEntry;
import xdnj.towerlock2.wx_share.WxShareConstants;

/**
 * 获取授权列表（针对基站和区域）
 */

public class AuthorizationTomeFragment extends BaseFragment {

    public static int REQUEST_CODE = 18; // 请求码
    public static int RESULT_CODE = 19; // 返回码
    @BindView(R.id.meter_id)
    EditText editMessage2;
    @BindView(R.id.search_meter)
    ImageView searchMeter;
    @BindView(R.id.search)
    RelativeLayout search;
    @BindView(R.id.shouquan_list)
    ListView shouquanList;
    @BindView(R.id.check_all)
    CheckBox checkAll;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.xierulanya)
    Button xierulanya;
    @BindView(R.id.yaoshi)
    Button yaoshi;
    @BindView(R.id.rl_buttom)
    RelativeLayout rlButtom;
    /**
     * Read once when the fragment object is constructed; saveAuthData stamps this value on every
     * stored row, while the requests read the account afresh.
     */
    private String account = SharePrefrenceUtils.getInstance().getAccount();

    private AuthorizationBean authorizationBean;

    private List<AuthorizationBean.AuthListBean> authbeans;

    /**
     * Rows currently displayed; showView replaces this list on each reload, and searchs empties it
     * and refills it in place.
     */
    public List<Auth> authInfos = new ArrayList<>();
    private View view;

    private CustomNewDialog customNewDialog;
    private PopupMenu mPopupMenu;

    /**
     * Changed only by authEdit; true means edit mode is on.
     */
    private boolean isEdit = false;

    boolean isAllSelected = false;

    List<Auth> writeAuths = new ArrayList<>();

    private boolean isClicked;
    private boolean isSelected;
    private AuthMyBaseAdapter authMyBaseAdapter;
    private CustomDialog customDialog;
    private int index = 1;
    private String tag = "SQ";

    @Override
    public View initView() {
        view = View.inflate(getActivity(), R.layout.fragment_blank, null);
        // Views must be bound before anything below touches editMessage2 or searchMeter, and
        // before the request callbacks reach shouquanList.
        ButterKnife.bind(this, view);

        // Starts the fetch. On success with a parsed body the list is filled after saving it; on
        // failure or error it is filled straight from the database; a reply that parses to null
        // only shows a toast.
        getServiceAuthData();

        editMessage2.setHint(getString(R.string.please_enter_base_no));
        editMessage2.clearFocus();

        authMyBaseAdapter = new AuthMyBaseAdapter();

        searchMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The query is trimmed before matching, so surrounding spaces never make a row
                // miss.
                searchs(editMessage2.getText().toString().trim());

                editMessage2.clearFocus();
                hideInput();
            }
        });

        setSearchMessage();

        return view;
    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null while the window has no decor view yet, and in that case
        // there is no window token to hide the keyboard from.
        View v = activity.getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private List<AuthorizationBean.AuthListBean> authList;

    private void setSearchMessage() {

        // Typing filters only when the field becomes empty; non-empty text is matched only when
        // the search icon is tapped.
        editMessage2.addTextChangedListener(new TextChageBean() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // 清空输入时恢复完整列表
                if (s == null || "".equals(s.toString())) {
                    // An empty query matches every row whose base number and base name are both
                    // non-null, because every string contains the empty sequence.
                    searchs(s);
                }

            }
        });

    }

    /**
     * Unfiltered copy taken by showView; searchs reads from here, so successive searches never
     * narrow an already filtered list.
     */
    private List<Auth> myAuthInfos = new ArrayList<>();

    /**
     * Rebuilds authInfos from myAuthInfos, keeping rows whose baseNo or basename contains the
     * query. Example: with query "12", a row with baseNo "A123" and basename "East" is kept, and
     * one with baseNo "B45" and basename "North" is dropped. A row with a null baseNo or basename
     * is never kept.
     */
    private void searchs(CharSequence s) {
        authInfos.clear();

        if (authInfos != null) {
            for (Auth list : myAuthInfos) {
                String baseNo = list.getBaseNo();
                String baseName = list.getBasename();

                if (baseNo != null) {
                    if (baseName != null) {
                        if (baseNo.contains(s) || baseName.contains(s)) {
                            authInfos.add(list);
                        }
                    }
                }

            }

            // The list is refreshed only when its adapter is a BaseAdapter; before any adapter is
            // set, the filtered list changes without a redraw.
            if (shouquanList.getAdapter() instanceof BaseAdapter) {
                ((BaseAdapter) shouquanList.getAdapter()).notifyDataSetChanged();
            }
        }

    }

    private void getServiceAuthData() {
        String port = "auth/getAuthListByAccount";
        RequestParam requestParam = new RequestParam();
        // The highest id from the local store is sent as "id", with "0" used when it comes back as
        // an empty string.
        String maxId = String.valueOf(AuthdbHelper.getInstance().getNewId());
        if (maxId == null || "".equals(maxId)) {
            maxId = "0";
        }
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("id", maxId);

        // RequestParam encrypts the parameters into one string before posting. The loading dialog
        // opened in onRequestBefore is dismissed first thing in every outcome callback.
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(getActivity(), "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
                // Failure still shows the rows already stored locally.
                showView();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();

                Gson gson = new Gson();
                authorizationBean = gson.fromJson(data, AuthorizationBean.class);
                LogUtils.e("------------+++++++++++++++++++-----------" + data);
                // authList is taken before the null check. A null bean leaves it null, shows a
                // no-data toast and skips both saving and redraw.
                authList = authorizationBean != null ? authorizationBean.getAuthList() : null;

                if (authorizationBean == null) {
                    ToastUtils.show(getActivity(), getString(R.string.No_data_to_display));
                    return;
                }

                ///更新UI
                shouquanList.setAdapter(new AuthMyBaseAdapter());

                saveAuthData();

            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                showView();
            }

        });
    }

    /**
     * Adapter over authInfos whose rows use MyAuthorizationHolder with no action callback; only
     * the adapter built in showView attaches callbacks.
     */
    private class AuthMyBaseAdapter extends MyBaseAdapter<Auth> {

        public AuthMyBaseAdapter() {
            super(authInfos);
        }

        @Override
        public BaseHolder getHolder() {
            return new MyAuthorizationHolder();
        }
    }

    /**
     * Reloads authInfos from the database, copies the result into myAuthInfos (the search source),
     * and rebinds the list.
     */
    private void showView() {
        LoadingDialog.show(getActivity(), "");
        authInfos = AuthdbHelper.getInstance().selAllDesc();
        // Copy rather than alias, so that later filtering of authInfos by searchs leaves the
        // search source intact.
        myAuthInfos = new ArrayList<>(authInfos);
        shouquanList.setAdapter(new MyBaseAdapter<Auth>(authInfos) {
            @Override
            public BaseHolder getHolder() {
                MyAuthorizationHolder myAuthorizationHolder = new MyAuthorizationHolder();

                // Each holder gets its own callback. The int it reports is treated as an action
                // code, not a row index: 0 opens unlocking, 1 asks to delete, and 2 uploads a
                // share record and then shares.
                myAuthorizationHolder.setCallBackListener(new MyCallBack() {
                    @Override
                    public void startHolderAndPositionCallBack(Object object, int position) {
                        Auth auth = (Auth) object;
                        switch (position) {
                            case 0:
                                gotoUnlcok(auth);
                                break;

                            case 1:

                                showMyDialog(auth);

                                break;
                            case 2:
                                // The share goes out only after the server accepts the upload;
                                // failure and error both end in a Sharing_failure toast, with
                                // nothing shared.
                                String port = "lock/uploadShareOpenLock";
                                RequestParam requestParam = new RequestParam();
                                requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
                                // The other account is read from getUserDetailsBean without a
                                // check, so user details must already be stored when sharing.
                                requestParam.putStr("otherAccount", SharePrefrenceUtils.getInstance().getUserDetailsBean().getOtherAccount());
                                requestParam.putStr("authid", auth.getAuthid());

                                OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
                                    @Override
                                    public void onRequestBefore() {
                                        LoadingDialog.show(getActivity(), "");
                                    }

                                    @Override
                                    public void onFailure(Request request, Exception e) {
                                        LoadingDialog.dimiss();

                                        ToastUtils.show(getActivity(), getString(R.string.Sharing_failure));
                                    }

                                    @Override
                                    public void onSuccess(Response response, String data) {
                                        LoadingDialog.dimiss();
                                        share2WX(auth);
                                        LogUtils.e("+++++++++++++++" + data);

                                    }

                                    @Override
                                    public void onError(Response rsesponse, String errorMsg) {
                                        LoadingDialog.dimiss();

                                        ToastUtils.show(getActivity(), getString(R.string.Sharing_failure));
                                    }
                                });
                                break;
                        }
                    }
                });

                return myAuthorizationHolder;
            }
        });
        LoadingDialog.dimiss();
    }

    /**
     * Deletion needs confirmation: only the yes button calls deleteAuth, and both buttons close
     * the dialog.
     */
    public void showMyDialog(final Auth auth) {
        customDialog = new CustomDialog(getActivity());
        customDialog.setTitle(getString(R.string.point));
        customDialog.setMessage(getString(R.string.sure_delete));
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                deleteAuth(auth);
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
     * Removes the row from the database by authid and reloads through showView. The reload also
     * refreshes myAuthInfos, so a later search no longer finds the deleted row.
     */
    private void deleteAuth(Auth auth) {
        AuthdbHelper.getInstance().delByAuthid(auth.getAuthid());
        showView();
    }

    /**
     * Checks the time window for the authorization mode before opening YjAuthUnlockActivity; modes
     * other than "1" and "2" pass without any check.
     */
    private void gotoUnlcok(Auth auth) {

        switch (auth.getAuthmode()) {
            case "1":
                // Mode "1" is a date range: MyDateUtils.isInDate must find the current moment
                // between begintime and endtime.
                if (!MyDateUtils.isInDate(new Date(System.currentTimeMillis()), auth.getBegintime(), auth.getEndtime())) {
                    ToastUtils.show(getActivity(), getString(R.string.Not_in_the_unlocked_time));
                    return;
                }
                break;
            case "2":
                Calendar cal = Calendar.getInstance();
                cal.setTime(new Date(System.currentTimeMillis()));
                // Calendar counts Sunday as 1, so subtracting 1 gives Sunday 0 through Saturday 6.
                // Example: on a Wednesday DAY_OF_WEEK is 4, so week is 3; a rate of "135" contains
                // "3", and only the time-of-day check remains.
                int week = cal.get(Calendar.DAY_OF_WEEK) - 1;
                if (!auth.getRate().contains(String.valueOf(week)) || !MyDateUtils.isInTime(System.currentTimeMillis(), auth.getBegintime(), auth.getEndtime())) {
                    ToastUtils.show(getActivity(), getString(R.string.Not_in_the_unlocked_time));
                    return;
                }
                break;
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The Auth travels as a Parcelable under "AUTH", wrapped in a Bundle stored under
        // "BUNDLE"; the receiving activity must unwrap both keys.
        bundle.putParcelable("AUTH", auth);
        intent.putExtra("BUNDLE", bundle);
        intent.setClass(getActivity(), YjAuthUnlockActivity.class);
        startActivity(intent);

    }

    /**
     * Encodes the authorization into a command for the lock and passes it as hex to
     * WxShareConstants.sendWxShare, together with a text giving the validity window, base name and
     * door name.
     */
    private void share2WX(Auth auth) {

        WriteBean writeBean = new WriteBean();
        writeBean.setLockId(auth.getLockid());
        writeBean.setnKey(auth.getAuthcode());

        writeBean.setCmd(0x03);
        if (auth.getBegintime() != null && auth.getEndtime() != null) {

            // Removing dashes, spaces and colons turns a time written as yyyy-MM-dd HH:mm:ss into
            // the 14 digits yyyyMMddHHmmss.
            writeBean.setStartTime(auth.getBegintime().replace("-", "").replace(" ", "").replace(":", ""));
            writeBean.setEndTime(auth.getEndtime().replace("-", "").replace(" ", "").replace(":", ""));

            writeBean.setUserCode("1111");
            writeBean.setStatus("1");

            BleWriteDataEntry writeDataEntry = new BleWriteDataEntry();
            // displayWriteValue serializes the WriteBean into bytes, and bytesToHexString turns
            // them into the text that is shared.
            byte[] bytes = writeDataEntry.displayWriteValue(writeBean);
            String unlockData = Utils.bytesToHexString(bytes);

            WxShareConstants.sendWxShare(getActivity(), unlockData, auth.getBegintime() + "至" + auth.getEndtime() + auth.getBasename() + auth.getDoorname(), "");
        } else {
            // Without both a begin and an end time, no command is built and nothing is shared.
            ToastUtils.show(getActivity(), "数据组织错误");
        }

    }

    BleOperate bleOperate = new BleOperate();

    private List<AuthorizationBean.AuthListBean> listBean = new ArrayList<>();

    /**
     * Maps the server reply into Auth rows: one per base authorization, then one per area
     * authorization. It writes them in a single add call, reloads authInfos and redraws through
     * showView.
     */
    private void saveAuthData() {

        authbeans = authorizationBean.getAuthList();
        List<AuthorizationBean.AreaAuthlistBean> areaAuthlistBean = authorizationBean.getAreaAuthlist();

        List<Auth> auths = new ArrayList<>();
        LogUtils.e(String.valueOf(auths));
        for (int i = 0; i < authbeans.size(); i++) {
            Auth auth = new Auth();
            auth.setAccount(account);
            auth.setApplytype(authbeans.get(i).getApplyType());
            auth.setStatus("1");
            auth.setAuthcode(authbeans.get(i).getNkey());
            auth.setAuthid(authbeans.get(i).getAuthId());
            auth.setAuthmode(authbeans.get(i).getAuthType());

            // osmode is "true1" for authType "1" and "1" for every other type.
            if ("1".equals(authbeans.get(i).getAuthType())) {


                auth.setOsmode("true1");
            } else {
                auth.setOsmode("1");
            }
            auth.setBaseid(authbeans.get(i).getBaseNo());
            auth.setBasename(authbeans.get(i).getBaseName());
            // Integer.valueOf throws NumberFormatException on a non-numeric id, which aborts the
            // whole save before anything is written; the same holds for parseInt in the area loop.
            auth.setInfoid(Integer.valueOf(authbeans.get(i).getId()));
            // A null or empty area name falls back to the company name, and a null lock number
            // falls back to the company area value.
            auth.setAreaName((authbeans.get(i).getAreaName() == null || "".equals(authbeans.get(i).getAreaName())) ? authbeans.get(i).getCompanyName() : authbeans.get(i).getAreaName());
            auth.setLockid(authbeans.get(i).getLockNo() == null ? authbeans.get(i).getAuthCompanyArea() : authbeans.get(i).getLockNo());
            auth.setDoorname(authbeans.get(i).getDoorName());
            auth.setRate(authbeans.get(i).getRate());
            auth.setOpennum(authbeans.get(i).getOpenNum());
            auth.setBaseNo(authbeans.get(i).getBasenum());
            auth.setCreatetime(authbeans.get(i).getAuthDate());
            auth.setLockStatus(authbeans.get(i).getBluetoothId());
            auth.setRealLockId(authbeans.get(i).getLockId());

            // Modes "1", "11" and "21" take their window from the date fields, and modes "2", "12"
            // and "22" from the time fields. Any other mode leaves begintime and endtime unset.
            if ("1".equals(auth.getAuthmode())) {
                auth.setBegintime(authbeans.get(i).getBeginDate());
                auth.setEndtime(authbeans.get(i).getEndDate());
            }
            if ("2".equals(auth.getAuthmode())) {
                auth.setBegintime(authbeans.get(i).getBeginTime());
                auth.setEndtime(authbeans.get(i).getEndTime());
            }
            if ("11".equals(auth.getAuthmode())) {
                auth.setBegintime(authbeans.get(i).getBeginDate());
                auth.setEndtime(authbeans.get(i).getEndDate());
            }
            if ("12".equals(auth.getAuthmode())) {
                auth.setBegintime(authbeans.get(i).getBeginTime());
                auth.setEndtime(authbeans.get(i).getEndTime());
            }
            if ("21".equals(auth.getAuthmode())) {
                auth.setBegintime(authbeans.get(i).getBeginDate());
                auth.setEndtime(authbeans.get(i).getEndDate());
            }
            if ("22".equals(auth.getAuthmode())) {
                auth.setBegintime(authbeans.get(i).getBeginTime());
                auth.setEndtime(authbeans.get(i).getEndTime());
            }

            auth.setPaldid(SharePrefrenceUtils.getInstance().getPlatId());
            auths.add(auth);
        }

        // Area authorizations are all stored with mode "3", with the area number as lockid and
        // their dates as the window. gotoUnlcok applies no time check to mode "3".
        for (int i = 0; i < areaAuthlistBean.size(); i++) {
            Auth auth = new Auth();
            auth.setAccount(account);
            auth.setBegintime(areaAuthlistBean.get(i).getBeginDate());
            auth.setEndtime(areaAuthlistBean.get(i).getEndDate());
            auth.setLockid(areaAuthlistBean.get(i).getAreano());
            auth.setAuthcode(areaAuthlistBean.get(i).getNkey());
            auth.setAuthmode("3");
            auth.setStatus("1");
            auth.setAuthid(areaAuthlistBean.get(i).getAuthId());
            auth.setInfoid(Integer.parseInt(areaAuthlistBean.get(i).getId()));
            auth.setAreaName(areaAuthlistBean.get(i).getAreaName());
            auth.setCreatetime(areaAuthlistBean.get(i).getCreateDate());

            auth.setPaldid(SharePrefrenceUtils.getInstance().getPlatId());

            auths.add(auth);
        }
        // The list is then reloaded from the database rather than built from the mapped objects,
        // so the display reflects the whole store.
        AuthdbHelper.getInstance().add(auths);
        authInfos = AuthdbHelper.getInstance().selAllDesc();

        for (int i = 0; i < authInfos.size(); i++) {
            LogUtils.e("第" + i + "个" + authInfos.get(i).getPaldid());
        }

        showView();
    }

    /**
     * Toggles edit mode. Leaving it reloads the list, and entering it is refused with a toast when
     * there are no rows.
     */
    private void authEdit() {
        if (isEdit) {
            showView();
            isEdit = false;
        } else {
            if (authInfos == null || authInfos.size() == 0) {
                ToastUtils.show(getActivity(), getString(R.string.null_auth_info));
            } else {
                isEdit = true;
            }
        }
    }

}
