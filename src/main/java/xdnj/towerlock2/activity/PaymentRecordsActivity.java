/*
 * Lists electricity-meter payment records page by page in an XListView, optionally filtered by a
 * meter number typed into meterId. Each request posts pageNo, a page size of 10, the company id
 * and, in filtered mode, eleno. The success callback appends the rows to elepaymentNewList, the
 * one list that PayBaseAdapter and its holders read. The noChage flag picks the mode: the search
 * icon turns it on, while resume, pull-to-refresh and load-more reuse it. xListViewFooter, created
 * in initListener, must exist before the first page-1 reply.
 */
package xdnj.towerlock2.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.MyBaseAdapter;
import xdnj.towerlock2.bean.PaymentRecordsBean;
import xdnj.towerlock2.holder.BaseHolder;
import xdnj.towerlock2.holder.PaymentRecordsHolder;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.xlistview.XListView;
import xdnj.towerlock2.xlistview.XListViewFooter;

public class PaymentRecordsActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {


    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.meter_id)
    EditText meterId;
    @BindView(R.id.search_meter)
    ImageView searchMeter;
    @BindView(R.id.rl_select_id)
    RelativeLayout rlSelectId;
    @BindView(R.id.xlist_views)
    XListView xlistView;
    private MyBaseAdapter myBaseAdapter;
    private List<PaymentRecordsBean.ElepaymentListBean> elepaymentList;

    private PaymentRecordsBean paymentRecordsBean;
    /**
     * 1-based page to request; reset to 1 by resume, search, refresh and a cleared filter text,
     * and raised by one on each load-more.
     */
    private int pageNo = 1;


    @Override
    public int getLayout() {
        return R.layout.activity_payment_records;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.payment_records));
        right.setImageResource(R.drawable.add);

        // The adapter is built on elepaymentNewList, which its field initializer has already
        // created by now.
        myBaseAdapter = new PayBaseAdapter();

        xlistView.setXListViewListener(this);
        xlistView.setPullLoadEnable(true);

        searchMeterInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the add screen. It reloads from page 1
        // with the current meter filter mode.
        pageNo = 1;
        // Passes the field noChage, so a filter set by search stays in force after returning.
        requestPaymentRecourd(noChage);
    }

    /**
     * Latest text seen by the watcher; null until the first edit.
     */
    private CharSequence text;
    /**
     * Only the search icon sets this, and nothing here sets it back, so once a search ran every
     * later refresh sends eleno from the current text.
     */
    private boolean noChage = false;
    private void searchMeterInfo() {
        meterId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                text = s;

                // Before any search, typing changes no request.
                if (!noChage) {
                    return;
                }
                LogUtils.e(String.valueOf(s.length()));
                // Emptying the field in filtered mode reloads page 1 without eleno, yet the flag
                // stays on.
                if (s.length() == 0) {
                    pageNo = 1;
                    requestPaymentRecourd(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                LogUtils.e(s.toString());
            }
        });
    }


    private XListViewFooter xListViewFooter;
    private List<PaymentRecordsBean.ElepaymentListBean> elepaymentNewList = new ArrayList<>();
    private int pageSize = 10;

    /**
     * The parameter shadows the field; eleno is sent only when it is true and some text has been
     * typed.
     */
    private void requestPaymentRecourd(boolean noChage) {
        String companyid = SharePrefrenceUtils.getInstance().getCompanyid();
        RequestParam requestParam = new RequestParam();
        String url = "elemeter/getElePaymentListPage";
        if (noChage && text != null) {
            requestParam.putStr("eleno", text.toString());
        }
        requestParam.putInt("pageNo", pageNo);
        requestParam.putInt("pageSize", pageSize);
        requestParam.putStr("companyid", companyid);
        OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(PaymentRecordsActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();

                // Both indicators are stopped on every outcome so the list never stays in its
                // refreshing or loading state.
                xlistView.stopRefresh();
                xlistView.stopLoadMore();

            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();

                xlistView.stopRefresh();
                xlistView.stopLoadMore();

                LogUtils.e(data);

                Gson gson = new Gson();
                paymentRecordsBean = gson.fromJson(data, PaymentRecordsBean.class);

                elepaymentList = paymentRecordsBean.getElepaymentList();

                // Page 1 drops the rows gathered so far, so reloads replace the list while later
                // pages append to it.
                if (pageNo == 1) {
                    elepaymentNewList.clear();
                    xListViewFooter.hide();
                    xListViewFooter.setState(pageNo);
                }

                // A reply without a list adds nothing, which keeps earlier pages intact.
                if (elepaymentList != null) {
                    elepaymentNewList.addAll(elepaymentList);
                }

                // The same adapter is set again after each reply so the list redraws from the
                // updated rows.
                xlistView.setAdapter(myBaseAdapter);
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();

                xlistView.stopRefresh();
                xlistView.stopLoadMore();
                if (errorMsg != null) {
                    LogUtils.e(errorMsg);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {


        left.setOnClickListener(this);
        right.setOnClickListener(this);

        rlSelectId.setOnClickListener(this);
        searchMeter.setOnClickListener(this);
        meterId.setOnClickListener(this);


        xListViewFooter = new XListViewFooter(this);
    }

    @Override
    public void onClick(View v) {

        // Clicks from rlSelectId and meterId match no case and do nothing here.
        switch (v.getId()) {

            case R.id.left:
                finish();
                break;

            case R.id.right:

                Intent intent = new Intent();
                intent.setClass(PaymentRecordsActivity.this, AddPaymentRecordsActivity.class);
                // The add screen gets 2 as num and the stored account.
                intent.putExtra("num", 2);
                intent.putExtra("account", SharePrefrenceUtils.getInstance().getAccount());
                startActivity(intent);

                break;

            case R.id.search_meter:

                // The flag is set before the empty check, so tapping search with no text still
                // switches later loads to filtered mode.
                noChage = true;

                if (text == null || "".equals(text) || text.length() == 0) {
                    ToastUtils.show(PaymentRecordsActivity.this, getString(R.string.Input_meter_ID));
                    return;
                }
                pageNo = 1;
                requestPaymentRecourd(true);
                break;
        }
    }


    @Override
    public void onRefresh() {
        pageNo = 1;

        if (noChage) {
            requestPaymentRecourd(true);
        } else {
            requestPaymentRecourd(false);
        }

        LogUtils.e("下拉刷新");
    }

    @Override
    public void onLoadMore() {
        // Load-more asks for the next page in the current mode; the reply is appended because
        // pageNo is then above 1.
        pageNo++;

        if (noChage) {
            requestPaymentRecourd(true);
        } else {
            requestPaymentRecourd(false);
        }

        // The new request has only just been sent, so this reads the previous reply and the rows
        // accumulated so far. Nothing is checked before the first successful load.
        if (paymentRecordsBean != null && paymentRecordsBean.getRecordCount() <= elepaymentNewList.size()) {
            // For a record count of 25 with rows 10, 10 and 5 already loaded, the next pull shows
            // this toast while still requesting page 4.
            ToastUtils.show(PaymentRecordsActivity.this, getString(R.string.No_more_data));
        }

        LogUtils.e("上拉加载");

    }


    /**
     * An inner class, so it can pass elepaymentNewList to its base and holders; that list object
     * is never replaced, only cleared and refilled, so they see every update.
     */
    private class PayBaseAdapter extends MyBaseAdapter {

        public PayBaseAdapter() {
            super(elepaymentNewList);
        }

        @Override
        public BaseHolder getHolder() {
            // Each holder is given this activity and the shared row list.
            PaymentRecordsHolder paymentRecordsHolder = new PaymentRecordsHolder(PaymentRecordsActivity.this, elepaymentNewList);

            return paymentRecordsHolder;
        }
    }
}
