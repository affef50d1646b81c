package xdnj.towerlock2.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Request;
import okhttp3.Response;
import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.MyOrderDetailsBean;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * One work order (extra ORDER_NO, its code), found among the user's received orders. An order not
 * yet taken (status "0") can be taken here (status 1, the "have order" page) or refused through
 * RefuseWorkOrderActivity.
 */
public class MyWorkOrderWeiJieDanActivity extends BaseActivity implements View.OnClickListener {

    private String orderNo;
    private MyOrderDetailsBean order;
    private int pageNo;
    private TextView txTitle;
    private TextView txCode;
    private TextView txBase;
    private TextView txDoor;
    private TextView txContent;
    private TextView txTime;
    private TextView txContact;
    private Button btReceive;
    private Button btRefuse;

    @Override
    public int getLayout() {
        return R.layout.activity_my_work_order_wei_jie_dan;
    }

    @Override
    public void initData() {
        orderNo = getIntent().getStringExtra("ORDER_NO");
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.center)).setText(getString(R.string.my_workOrder));
        txTitle = (TextView) findViewById(R.id.tx_order_title);
        txCode = (TextView) findViewById(R.id.tx_order_code);
        txBase = (TextView) findViewById(R.id.tx_order_base);
        txDoor = (TextView) findViewById(R.id.tx_order_door);
        txContent = (TextView) findViewById(R.id.tx_order_content);
        txTime = (TextView) findViewById(R.id.tx_order_time);
        txContact = (TextView) findViewById(R.id.tx_order_contact);
        btReceive = (Button) findViewById(R.id.bt_receive);
        btRefuse = (Button) findViewById(R.id.bt_refuse);
        getOrder();
    }

    @Override
    public void initListener() {
        findViewById(R.id.left).setOnClickListener(this);
        btReceive.setOnClickListener(this);
        btRefuse.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.bt_receive:
                receive();
                break;
            case R.id.bt_refuse:
                Intent intent = new Intent(this, RefuseWorkOrderActivity.class);
                intent.putExtra("ORDERNO", orderNo);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    private void getOrder() {
        RequestParam params = new RequestParam();
        params.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        params.putStr("wostatus", String.valueOf(-1));
        params.putStr("pageNo", String.valueOf(pageNo));
        params.putStr("pageSize", "50");
        OkHttpHelper.getInstance().get("workorder/myReceiveList", params.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(MyWorkOrderWeiJieDanActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                JsonObject object = new Gson().fromJson(data, JsonObject.class);
                int count = 0;
                if (object != null && object.has("list")) {
                    count = object.getAsJsonArray("list").size();
                    for (JsonElement element : object.getAsJsonArray("list")) {
                        MyOrderDetailsBean bean = new Gson().fromJson(element, MyOrderDetailsBean.class);
                        if (orderNo != null && orderNo.equals(bean.getCode())) {
                            order = bean;
                        }
                    }
                }
                if (order == null && count == 50) {
                    pageNo++;
                    getOrder();
                    return;
                }
                showOrder();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                ToastUtils.show(MyWorkOrderWeiJieDanActivity.this, errorMsg);
            }
        });
    }

    private void showOrder() {
        if (order == null) {
            ToastUtils.show(this, getString(R.string.get_data_failed));
            return;
        }
        txTitle.setText(order.getTitle());
        txCode.setText(order.getCode());
        txBase.setText(order.getBaseName() + "  " + order.getBasenum());
        txDoor.setText(order.getDoorName());
        txContent.setText(order.getWocontent());
        txTime.setText(order.getBdate() + " - " + order.getEdate());
        txContact.setText(order.getContact() + "  " + order.getCmobile());
        int visibility = "0".equals(order.getStatus()) ? View.VISIBLE : View.GONE;
        btReceive.setVisibility(visibility);
        btRefuse.setVisibility(visibility);
    }

    private void receive() {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("code", orderNo);
        requestParam.putStr("status", String.valueOf(1));
        OkHttpHelper.getInstance().post("/workorder/setStatus", requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(MyWorkOrderWeiJieDanActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                ToastUtils.show(MyWorkOrderWeiJieDanActivity.this, getString(R.string.commit_success));
                EventBus.getDefault().post(new MessageEvent("button", Integer.valueOf(2)));
                finish();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                ToastUtils.show(MyWorkOrderWeiJieDanActivity.this, errorMsg);
            }
        });
    }
}
