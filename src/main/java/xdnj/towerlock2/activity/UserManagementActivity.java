/*
 * Shows the users of one company in a list, filters them as text is typed, and lets rows be edited
 * or deleted on the server. initView reads the company id and name from the launching intent, and
 * onResume calls loadData. loadData fetches the full list into jsonObjects, copies it into list,
 * builds a new adapter over list and reapplies the current filter. search rebuilds list from
 * jsonObjects, so jsonObjects holds the last reply and list holds what is shown. Row callbacks
 * either open AddUserPermissionActivity with the row's details or, after a confirm dialog, call
 * deleteUser, which reloads on success.
 */
package xdnj.towerlock2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.MyBaseAdapter;
import xdnj.towerlock2.bean.DeleteBean;
import xdnj.towerlock2.bean.MyUserManagerBean;
import xdnj.towerlock2.holder.BaseHolder;
import xdnj.towerlock2.holder.MyUserManagerHolder;
import xdnj.towerlock2.itfc.MyCallBack;
import xdnj.towerlock2.itfc.MyCallBacks;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.CustomDialog;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.xlistview.XListView;

public class UserManagementActivity extends BaseActivity implements View.OnClickListener,XListView.IXListViewListener {
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.search_message)
    ImageView searchMessage;
    @BindView(R.id.edit_message)
    EditText editMessage;
    @BindView(R.id.user_manager_list)
    ListView userManagerList;
    private MyUserManagerBean myUserManagerBean;
    /**
     * jsonObjects is the unfiltered result of the last load and is replaced by a new object on
     * each success; list is the filtered rows shown by the adapter, so it is cleared and refilled
     * but never replaced.
     */
    private ArrayList<MyUserManagerBean> jsonObjects = new ArrayList<>(), list = new ArrayList<>();
    private ArrayList<MyUserManagerBean> arrayList;
    private String userName;
    private String account;
    private String roleName;
    /**
     * Null until the first successful load; search checks it before notifying.
     */
    private MyBaseAdapter<MyUserManagerBean> myBaseAdapter;
    private Type type;
    /**
     * Kept in a field so the Yes and No listeners in showMyDialog can dismiss the dialog they
     * belong to.
     */
    private CustomDialog customDialog;
    private String companyId;
    private String companyName;
    private String mobile;

    @Override
    public int getLayout() {
        return R.layout.activity_user_management;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Both extras are read as serializable values and cast to String; they go with every list
        // request and are passed on to AddUserPermissionActivity.
        companyId = (String) intent.getSerializableExtra("companyId");
         companyName = (String) intent.getSerializableExtra("companyName");
        center.setText(getString(R.string.user_manager));
        editMessage.setHint(getString(R.string.please_enter_account_or_username));
        right.setImageResource(R.drawable.tianjia1);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        // Filtering runs on every text change, so each keystroke rebuilds the shown list from the
        // full one.
        editMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                search(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //搜索
    private void search(CharSequence message) {
        // Each user is kept when the whole typed text is a substring of its mobile or user name.
        // For example, typing 0001 keeps a user whose mobile is 13800001111. An empty text is
        // contained in every string, so clearing the box shows all loaded users again.
        list.clear();
        for (MyUserManagerBean lists : jsonObjects) {
              if (lists.getMobile().contains(message) || lists.getUserName().contains(message)) {
                list.add(lists);
            }
        }
        // Before the first load there is no adapter yet; list is still refilled, but loadData
        // clears and rebuilds it anyway.
        if (myBaseAdapter != null) {
            myBaseAdapter.notifyDataSetChanged();
        }

    }

    private void showSearchView() {
        userManagerList.setAdapter(new MyBaseAdapter<MyUserManagerBean>(jsonObjects) {
            @Override
            public BaseHolder getHolder() {
                return new MyUserManagerHolder();
            }
        });
        userManagerList.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // Only the loading indicator is shown here; loadData, called from onResume, dismisses it
        // in its failure, success and error callbacks.
        LoadingDialog.show(this, "");
    }

    private void loadData() {
        String port = "userInfo/getUserListAll";
        // The request carries the signed-in account from preferences and the company id, sent in
        // the form produced by toEncryptStr.
        RequestParam param =new RequestParam();
        param.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        param.putStr("companyId", companyId);
        OkHttpHelper.getInstance()
                .get(port, param.toEncryptStr(), new BaseCallback() {
                    @Override
                    public void onRequestBefore() {
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        LoadingDialog.dimiss();
                        LogUtils.d(e.toString());
                    }

                    @Override
                    public void onSuccess(Response response, String data) {
                        LogUtils.e(data);
                        // Both lists are emptied before parsing so a reload never appends to
                        // earlier rows.
                        list.clear();
                        jsonObjects.clear();
                        LoadingDialog.dimiss();
                        Gson gson = new Gson();
                        type = new TypeToken<ArrayList<MyUserManagerBean>>() {
                        }.getType();
                        // Gson returns a new list, so jsonObjects now refers to a different object
                        // than before, while list keeps its identity and receives a copy of every
                        // row.
                        jsonObjects = gson.fromJson(data, type);
                        list.addAll(jsonObjects);
                        if (list != null) {
                                // A fresh adapter is built on every successful load, each creating
                                // holders wired to the edit and delete callback below.
                                myBaseAdapter = new MyBaseAdapter<MyUserManagerBean>(list) {
                                @Override
                                public BaseHolder getHolder() {
                                    MyUserManagerHolder myUserManagerHolder = new MyUserManagerHolder();
                                    myUserManagerHolder.setCallBackListener(new MyCallBack() {

                                        @Override
                                        public void startHolderCallBack3(Object myUserManagerBean, Boolean ifRedact) {
                                               MyUserManagerBean myUserManagerBean1 = (MyUserManagerBean) myUserManagerBean;
                                            // ifRedact true opens the edit screen for this row;
                                            // false asks for confirmation before deleting it.
                                            if (ifRedact) {
                                                Intent intent = new Intent(UserManagementActivity.this, AddUserPermissionActivity.class);
                                                // Action GET together with NOMBER 1 marks the edit
                                                // case; the add button in onClick sends NOMBER 2 and
                                                // sets no action.
                                                intent.setAction("GET");
                                                intent.putExtra("account", myUserManagerBean1.getAccount());
                                                intent.putExtra("otheraccount", myUserManagerBean1.getOtherAccount());
                                                intent.putExtra("userName", myUserManagerBean1.getUserName());
                                                intent.putExtra("roleName", myUserManagerBean1.getRoleName());
                                                intent.putExtra("roleId", myUserManagerBean1.getUserRole());
                                                intent.putExtra("companyId", companyId);
                                                intent.putExtra("companyName", companyName);
                                                intent.putExtra("NOMBER", 1);
                                                startActivity(intent);
                                            } else {
                                                showMyDialog(getString(R.string.is_delete_user), getString(R.string.point),myUserManagerBean1);
                                            }
                                        }
                                    });
                                    return myUserManagerHolder;
                                }
                            };
                            userManagerList.setAdapter(myBaseAdapter);
                            // Reapplying the current text keeps the filter in place after any
                            // reload, including the one after a delete or after returning from the
                            // edit screen.
                            search(editMessage.getText());
                        }
                    }

                    @Override
                    public void onError(Response response, String errorMsg) {
                        LoadingDialog.dimiss();
                        Log.e("user--------------log", errorMsg.toString());
                        ToastUtils.show(UserManagementActivity.this, errorMsg);
                    }
                });
    }

    @Override
    public void initListener() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call runs the generated binder, which fails if
        // any of the six ids is missing from the activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and again whenever the activity returns to the foreground, for
        // example after AddUserPermissionActivity finishes, so changes made there appear in the
        // list.
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.right:
                // The add path: no action is set and NOMBER is 2, which distinguishes it from the
                // edit path built in loadData.
                Intent intent = new Intent();
                intent.putExtra("NOMBER", 2);
                intent.putExtra("companyId", companyId);
                intent.putExtra("companyName", companyName);
                intent.setClass(UserManagementActivity.this, AddUserPermissionActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Adapter over jsonObjects whose holders get two listeners: one opens the edit screen with an
     * account, user name and role name, the other posts a delete request and toasts the server's
     * answer.
     */
    private class MyUserManagerBeanMyBaseAdapter extends MyBaseAdapter<MyUserManagerBean> {
        public MyUserManagerBeanMyBaseAdapter() {
            super(jsonObjects);
        }

        @Override
        public BaseHolder getHolder() {
            MyUserManagerHolder myUserManagerHolder = new MyUserManagerHolder();
            myUserManagerHolder.setCallBackListener(new MyCallBack() {
                @Override
                public void myStartActivity2() {
                    for (int i = 0; i < jsonObjects.size(); i++) {
                        myUserManagerBean = jsonObjects.get(i);
                        account = myUserManagerBean.getAccount();
                        userName = myUserManagerBean.getUserName();
                        roleName = myUserManagerBean.getRoleName();
                    }
                    Intent intent = new Intent(UserManagementActivity.this, AddUserPermissionActivity.class);
                    intent.setAction("GET");
                    intent.putExtra("account", account);
                    intent.putExtra("userName", userName);
                    intent.putExtra("roleName", roleName);
                    startActivity(intent);
                }
            });

            myUserManagerHolder.setCallBackListener1(new MyCallBacks() {
                @Override
                public void myStartActivity1() {
                    String port = "userInfo/deleteUser";
                    RequestParam param =new RequestParam();
                    param.putStr("account", userName);
                    param.putStr("modifier", SharePrefrenceUtils.getInstance().getAccount());
                    OkHttpHelper.getInstance()
                            .post(port, param.toEncryptStr(), new BaseCallback() {
                                @Override
                                public void onRequestBefore() {

                                }

                                @Override
                                public void onFailure(Request request, Exception e) {

                                }

                                @Override
                                public void onSuccess(Response response, String data) {
                                    DeleteBean deleteBean;
                                    Log.i("user-----------------log", data);
                                    Gson gson = new Gson();
                                    deleteBean = gson.fromJson(data, DeleteBean.class);
                                    // A resultCode of 0 shows the success text; any other value
                                    // shows the message the server sent in resultMes, and no
                                    // reload follows here, unlike deleteUser.
                                    if (Integer.valueOf(deleteBean.resultCode) == 0) {
                                        ToastUtils.show(UserManagementActivity.this, getString(R.string.delete_success));
                                    } else {
                                        ToastUtils.show(UserManagementActivity.this, deleteBean.resultMes);
                                    }

                                }

                                @Override
                                public void onError(Response response, String errorMsg) {
                                    Log.e("user-----------------log", errorMsg);
                                }
                            });
                }

            });
            return myUserManagerHolder;
        }
    }

    /**
     * The bean is final so the Yes listener can read its account when clicked; a delete is only
     * requested on Yes, and both buttons close the dialog.
     */
    private void showMyDialog(String message, String title, final MyUserManagerBean myUserManagerBean) {
                customDialog = new CustomDialog(UserManagementActivity.this);
                customDialog.setTitle(title);
                customDialog.setMessage(message);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {

            @Override
            public void onYesClick() {
                // The row's account is what deleteUser sends as the account to remove; the reply
                // is handled by deleteUser's own callback.
                deleteUser(myUserManagerBean.getAccount());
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
     * Posts the delete with the target account and the signed-in account as modifier. The loading
     * indicator is shown in onRequestBefore and dismissed in the failure, success and error
     * callbacks.
     */
    private void deleteUser(String account) {
        String port = "userInfo/deleteUser";
        RequestParam param =new RequestParam();
        param.putStr("account", account);
        param.putStr("modifier",SharePrefrenceUtils.getInstance().getAccount());

        OkHttpHelper.getInstance()
                .post(port, param.toEncryptStr(), new BaseCallback() {
                    @Override
                    public void onRequestBefore() {
                        LoadingDialog.show(UserManagementActivity.this,"");
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        LoadingDialog.dimiss();
                    }

                    @Override
                    public void onSuccess(Response response, String data) {
                        Gson gson = new Gson();
                        Map<String, String> resultMap = new HashMap<>();
                        // The reply is read as a map of strings, so a numeric resultCode is
                        // compared as its digits to pick the message.
                        resultMap = gson.fromJson(data, new TypeToken<Map<String, String>>() {
                        }.getType());
                        LoadingDialog.dimiss();
                        // resultCode "2" means the user tried to delete their own account. "3"
                        // means the user still has bound data. Only "0" is a delete; in every
                        // other case nothing is reloaded.
                        if ("2".equals(resultMap.get("resultCode"))) {
                            ToastUtils.show(UserManagementActivity.this, getString(R.string.cannot_delete_youself));
                        } else if ("3".equals(resultMap.get("resultCode"))) {
                            ToastUtils.show(UserManagementActivity.this, getString(R.string.cannot_delete_user_bind_data));
                        } else if ("0".equals(resultMap.get("resultCode"))) {
                            ToastUtils.show(UserManagementActivity.this, getString(R.string.delete_success));
                            // loadData refetches, rebuilds the adapter and reapplies the filter,
                            // so the removed row disappears from the shown list.
                            loadData();
                        } else {
                            // Any other code, or a reply without a resultCode key, lands here,
                            // because equals on a null value returns false.
                            ToastUtils.show(UserManagementActivity.this, getString(R.string.failed));
                        }
                    }

                    @Override
                    public void onError(Response response, String errorMsg) {
                        Log.e("user-----------------log", errorMsg);
                        LoadingDialog.dimiss();
                    }
                });
    }
}
