/*
 * Shows a searchable list of a company's users and hands the tapped user's account and name back
 * to the caller as an activity result. initData reads the company id from the intent, and initView
 * requests every user for that company. The response is stored in myData and copied into list,
 * which backs the adapter. Typing refills list from myData in place, and a row tap reads from
 * list, so positions always match what is on screen.
 */
package xdnj.towerlock2.InstalWorkers;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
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
import xdnj.towerlock2.utils.ToastUtils;

/**
 * 选择模拟登  用户
 */

public class SelectUserActivity extends BaseActivity {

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
    @BindView(R.id.edit_message2)
    EditText editMessage2;
    @BindView(R.id.lv_user)
    ListView lvUser;
    /**
     * Sent to the server as "companyid"; set only in initData.
     */
    private String id; // 公司 id
    private SimpleAdapter simpleAdapter;
    /**
     * Full, unfiltered user set from the server; the field is replaced wholesale when the response
     * arrives.
     */
    private List<Map<String, String>> myData = new ArrayList<>();
    /**
     * Rows currently shown. The adapter keeps this exact list object, so it is cleared and
     * refilled but never reassigned, or the adapter would stop seeing changes.
     */
    private List<Map<String, String>> list = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_select_user;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.select_user));
        editMessage2.setHint(getString(R.string.please_enter_account_or_username));
        getData();
        editMessage2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every edit, using the whole current text rather than only the changed
                // part.
                search(s);
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        lvUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the filtered list, so after a search row 0 is the first match,
                // not the first user the server returned.
                String account = list.get(position).get("account");
                String userName = list.get(position).get("userName");
                Intent intent = new Intent();
                intent.putExtra("account", account);
                intent.putExtra("userName", userName);
                // The caller reads the "account" and "userName" extras under this result code.
                setResult(SimulateLoginActivity.RESULT_CODE_USER, intent);
                finish();
            }
        });
    }

    /**
     * Rebuilds list with each user whose userName or otherAccount contains s (String.contains, so
     * case-sensitive), keeping server order. An empty s matches everyone and restores the full
     * list. Example: users Wang/w01 and Li/l02 with input "an" leave only Wang.
     */
    private void search(CharSequence s) {
        list.clear();
        for (Map<String, String> map : myData) {
            if (map.get("userName").contains(s) || map.get("otherAccount").contains(s)) {
                list.add(map);
            }
        }
        // the adapter only exists once the user list has loaded
        if (simpleAdapter != null) {
            simpleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts the encrypted company id to userInfo/getAllUserList. The loading dialog opens before
     * the request and closes on every outcome, but only a server error shows a toast.
     */
    private void getData() {
        String port = "userInfo/getAllUserList";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyid", id);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(SelectUserActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<Map<String, String>>>() {
                }.getType();
                // Parses the body as a JSON array of string-to-string maps.
                myData = gson.fromJson(data, type);
                // Copies rather than aliases, so later filtering of list never alters myData.
                list.addAll(myData);
                // Each row binds the userName value to tx_user and the otherAccount value to
                // tx_number.
                simpleAdapter = new SimpleAdapter(SelectUserActivity.this, list, R.layout.item_select_user, new String[]{"userName", "otherAccount"}, new int[]{R.id.tx_user, R.id.tx_number});
                lvUser.setAdapter(simpleAdapter);
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                ToastUtils.show(SelectUserActivity.this, errorMsg);
            }
        });
    }

    @Override
    public void initData() {
        // The caller must supply an "id" extra; whatever object it is, it is stored as its string
        // form.
        id = getIntent().getSerializableExtra("id").toString();
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.left)
    public void onViewClicked() {
        finish();
    }
}
