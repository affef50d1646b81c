/*
 * Shows the company list fetched from the server, filters it as the user types, and hands on the
 * chosen company. initData posts the saved account, parses the reply as a JSON array of string
 * maps into myData and copies it into list, the one list backing the SimpleAdapter. search
 * rebuilds list from myData on each text change and refreshes the adapter. Tapping a row reads
 * companyName and companyId from list and either opens UserManagementActivity, when a TAG extra
 * was passed, or returns them to the caller as a result.
 */
package xdnj.towerlock2.InstalWorkers;

import android.content.Intent;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.activity.UserManagementActivity;
import xdnj.towerlock2.bean.TextChageBean;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

public class SelectCompanyActivity extends BaseActivity {

    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.lv_company)
    ListView lvCompany;
    private Map<String,String> map=new HashMap<>();
    /**
     * Full, unfiltered company records from the server; each map is expected to carry companyName
     * and companyId.
     */
    List<Map<String,String>> myData=new ArrayList<>();
    SimpleAdapter simpleAdapter;
    /**
     * Visible, filtered records; this same instance is given to the adapter, so it is only cleared
     * and refilled, never reassigned.
     */
    List<Map<String,String>> list=new ArrayList<>();
    @BindView(R.id.search_message)
    ImageView searchMessage;
    @BindView(R.id.edit_message2)
    EditText editMessage2;
    String tag;
    @Override
    public int getLayout() {
        return R.layout.activity_select_company;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.select_company));
        editMessage2.setHint(getString(R.string.enter_company));
        // A missing TAG extra selects result-return mode below; any non-null value forwards to
        // UserManagementActivity instead.
        tag = (String) getIntent().getSerializableExtra("TAG");
        lvCompany.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the filtered list, not myData, so the tapped row matches what
                // is shown after a search.
                String name=list.get(position).get("companyName");
                String comId=list.get(position).get("companyId");
                if(tag!=null){
                    Intent intent=new Intent();
                    intent.putExtra("companyName",name);
                    intent.putExtra("companyId",comId);
                    intent.setClass(SelectCompanyActivity.this, UserManagementActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent=new Intent();
                    intent.putExtra("companyName",name);
                    intent.putExtra("companyId",comId);
                    // The caller reads companyName and companyId back from this intent under
                    // RESULT_CODE_COMPANY.
                    setResult(SimulateLoginActivity.RESULT_CODE_COMPANY,intent);
                    finish();
                }
            }
        });
        editMessage2.addTextChangedListener(new TextChageBean() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                search(s);
            }
        });
    }

    private void search(CharSequence s) {
       // Case-sensitive substring match: with "Alpha Tower" and "Beta" loaded, typing "Tow" keeps
       // only "Alpha Tower"; an empty query matches every name, so clearing the field restores the
       // full list.
       list.clear();
       for(Map<String,String> map:myData){
           if(map.get("companyName").contains(s)){
               list.add(map);
           }
       }
        // the adapter only exists once the company list has loaded
        if (simpleAdapter != null) {
            simpleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        String port="/companyInfo/getAllCompanyList";
        RequestParam requestParam = new RequestParam();
        // The body is the stored account, serialised by toEncryptStr before posting.
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(SelectCompanyActivity.this,"");

            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();

            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Gson gson =new Gson();
                Type type=new TypeToken<ArrayList<Map<String,String>>>(){}.getType();
                // Gson yields null for an empty body, hence the fallback to an empty list so
                // addAll and later searches still work.
                myData=gson.fromJson(data,type);
                if(myData==null){
                    myData=new ArrayList<>();
                }
                // Filling the existing list keeps it shared with search and the click handler
                // instead of replacing it.
                list.addAll(myData);
                // Only companyName is displayed, in tx_company of each row; companyId stays in the
                // map for the click handler.
                simpleAdapter =new SimpleAdapter(SelectCompanyActivity.this,list,R.layout.item_select_company,new String[]{"companyName"},new int[]{R.id.tx_company});
                lvCompany.setAdapter(simpleAdapter);
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                // The server's error text is shown to the user; the list stays empty and search
                // has no adapter to refresh.
                ToastUtils.show(SelectCompanyActivity.this,errorMsg);

            }
        });
    }

    @Override
    public void initListener() {

    }



    @OnClick(R.id.left)
    public void onViewClicked(View view) {
        // Only the left button is routed here, and it simply closes the screen without setting a
        // result.
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
        }
    }
}
