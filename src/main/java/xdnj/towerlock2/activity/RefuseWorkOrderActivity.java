/*
 * Lets the user refuse a work order, either by picking one of three preset reasons or by typing
 * their own, and then submits the refusal to the server. The radio group listener sets reason and
 * isOther. The confirm button calls refuse, which takes the typed text when the free-text option
 * is checked, rejects an empty reason, and posts the order code with status 3. An input filter
 * limits the typed text to characters isRightChar accepts, at most 50. On success the screen posts
 * two MessageEvents and closes half a second later. onFailure just closes the loading dialog, and
 * onError also shows the server's message.
 */
package xdnj.towerlock2.activity;

import android.support.annotation.IdRes;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xdnj.towerlock2.R;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

public class RefuseWorkOrderActivity extends BaseActivity {

    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.rb_4)
    RadioButton rb4;
    @BindView(R.id.ll_edit_text)
    LinearLayout llEditText;
    @BindView(R.id.bt_ok)
    Button btOk;

    @BindView(R.id.rg_reson)
    RadioGroup rgReson;
    /**
     * Refusal text sent to the server. The three preset options set it, and refuse overwrites it
     * with the typed text when the free-text option is checked; it is null until one of these
     * happens.
     */
    private String reason;
    /**
     * Work-order code from the ORDERNO extra, sent as the code parameter.
     */
    private String orderNo;
    /**
     * True while the fourth option is checked; refuse then reads the reason from etOther.
     */
    Boolean isOther = false;

    @BindView(R.id.et_other)
    EditText etOther;

    @Override
    public int getLayout() {
        return R.layout.activity_refuse_workorder;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.refuse));

        rgReson.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == rb1.getId()) {
                    llEditText.setVisibility(View.GONE);
                    reason = getString(R.string.too_far_cannot_ontime);
                    isOther = false;
                }
                if (checkedId == rb2.getId()) {
                    llEditText.setVisibility(View.GONE);
                    reason = getString(R.string.on_holiday);
                    isOther = false;
                }
                if (checkedId == rb3.getId()) {
                    llEditText.setVisibility(View.GONE);
                    reason = getString(R.string.workOrder_repeat_cannot_receive);
                    isOther = false;
                }
                // Choosing the free-text option leaves any earlier preset in reason; refuse
                // replaces it with the typed text.
                if (checkedId == rb4.getId()) {
                    llEditText.setVisibility(View.VISIBLE);
                    isOther = true;
                }
            }
        });

        InputFilter filter = new InputFilter() {
            //过滤非汉字、字母、数字
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Any disallowed character rejects the whole inserted chunk: returning an empty
                // string leaves dest unchanged, so pasting ab# inserts nothing. Returning null
                // accepts the input as typed.
                for (int i = start; i < end; i++) {
                    if (!isRightChar(source.charAt(i))) {

                        return "";

                    }

                }

                return null;

            }

        };
        // The character filter runs first, then LengthFilter caps the field at 50 characters.
        etOther.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(50)});  //过滤特殊字符
    }

    /**
     * Accepts a character if isChinese or isWord does; a space, for example, passes neither.
     */
    public boolean isRightChar(char c) {
        return isChinese(c) || isWord(c) ;
    }

    public static boolean isWord(char c) {
        // Without the Unicode flag, \w matches one ASCII letter, digit or underscore, so accented
        // Latin letters are rejected.
        String regEx = "[\\w]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(c + "");
        return m.matches();
    }


    private boolean isChinese(char c) {

        // Besides CJK ideographs, this also admits general punctuation, CJK symbols and
        // punctuation, and halfwidth and fullwidth forms such as fullwidth letters.
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);

        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {

            return true;

        }

        return false;

    }

    @Override
    public void initData() {
        // Cast to String, so the ORDERNO extra must be a String or absent; if it is absent,
        // orderNo stays null.
        orderNo = (String) getIntent().getSerializableExtra("ORDERNO");
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.left, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.bt_ok:
                refuse();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {

    }


    private void refuse() {
        // A preset reason is kept only when the free-text option is not checked.
        if (isOther) {
            if (etOther.getText() == null || "".equals(etOther.getText())) {
                return;
            } else {
                // The trimmed text replaces the preset; if it is blank, the check below stops with
                // the prompt.
                reason = etOther.getText().toString().trim();
            }
        }

        if (reason == null || "".equals(reason)) {
            ToastUtils.show(this, getString(R.string.please_select_refuse_reason));
            return;
        }
        String port = "/workorder/setStatus";

        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("code", orderNo);
        // Status 3 is sent as text; the success path below posts the same 3 in its button event.
        requestParam.putStr("status", String.valueOf(3));
        requestParam.putStr("refuseReason", reason);
        // Parameters go out as the string from toEncryptStr. The loading dialog shown before the
        // request is dismissed in every outcome callback.
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(RefuseWorkOrderActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A failed request shows no message; only the dialog is closed.
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e(data);
                ToastUtils.show(RefuseWorkOrderActivity.this, getString(R.string.commit_success));
                // refuseSuccessful is posted first, then a button event carrying 3, for any
                // EventBus subscriber.
                MessageEvent messageEvent = new MessageEvent("refuseSuccessful");
                EventBus.getDefault().post(messageEvent);
                EventBus.getDefault().post(new MessageEvent("button", Integer.valueOf(3)));
                // The timer finishes the activity after 500 ms, and cancel ends the timer's thread
                // after this single run.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        finish();
                    }
                }, 500);
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                ToastUtils.show(RefuseWorkOrderActivity.this, errorMsg);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
