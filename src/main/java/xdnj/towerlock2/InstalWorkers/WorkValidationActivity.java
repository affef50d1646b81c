/*
 * Builds a validation form at runtime. initView calls createFlexRadioGroup, which adds five
 * FlexRadioGroup rows to llFlexRadioGroup and five text labels to llItem; setChildView fills each
 * row with three styled radio buttons. initData sets deviceType to "1" and then asks
 * InstallWokerApi.getDeviceForVerification for the devices of that type. The left view closes the
 * screen.
 */
package xdnj.towerlock2.InstalWorkers;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.FlexRadioGroup.FlexRadioGroup;
import xdnj.towerlock2.InstalWorkers.api.InstallWokerApi;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.utils.DpToPxUtils;

public class WorkValidationActivity extends BaseActivity {
    @BindView(R.id.ll_item)
    LinearLayout llItem;
    @BindView(R.id.ll_FlexRadioGroup)
    LinearLayout llFlexRadioGroup;
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.bt_return)
    Button btReturn;
    @BindView(R.id.bt_continue)
    Button btContinue;
    /**
     * Type code sent with the verification request. initData assigns it before getItem reads it.
     */
    String deviceType;      //设备类型



    @Override
    public int getLayout() {
        return R.layout.activity_work_validation;
    }

    @Override
    public void initView() {
        createFlexRadioGroup();
    }

    @Override
    public void initData() {
        deviceType="1";
        getItem();
    }

    @Override
    public void initListener() {

    }
    private void getItem()
    {
        // Sends deviceType with the request, and the outcome arrives through the four BaseCallback
        // methods.
        InstallWokerApi.getDeviceForVerification(deviceType, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String result) {

            }

            @Override
            public void onError(Response response, String errorMsg) {

            }
        });

    }


    private void createFlexRadioGroup()
    {
        // Each pass builds a new group and its own params object, giving five rows.
        for (int i=0;i<5;i++)
        {
            FlexRadioGroup RadioGroup=new FlexRadioGroup(this);
            // Width wraps the content and height is a fixed 90 pixels, because
            // LinearLayout.LayoutParams takes pixel values. The button sizes below are converted
            // from dp instead.
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,90);
            // 10 pixels of margin on the left and right; none on top or bottom.
            params.setMargins(10,0,10,0);
            RadioGroup.setLayoutParams(params);
            // The group gets its three buttons before it is attached to the container.
            setChildView(RadioGroup);
            llFlexRadioGroup.addView(RadioGroup);
        }


        //测试开锁
        for (int i=0;i<5;i++)
        {
            // A second loop adds five labels of the same fixed 90 pixel height and side margins to
            // llItem.
            TextView tv=new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 90);
            params.setMargins(10,0,10,0);
            tv.setLayoutParams(params);
            tv.setText("测试开锁");
            llItem.addView(tv);
        }
    }
    public void setChildView(FlexRadioGroup flexboxContainer)
    {
        // Three choices per group. Index 0, 1 and 2 pick the three texts in the switch below, so
        // the default branch is never reached.
        for (int i=0;i<3;i++)
        {

            // Inflating with a null parent gives the view no parent layout params, which is why
            // params are set explicitly below. The cast requires item_label's root element to be a
            // RadioButton.
            RadioButton radioButton= (RadioButton) getLayoutInflater().inflate(R.layout.item_label,null);
            // Each button's width and height are 65 dp and 25 dp, converted to pixels for the
            // current screen.
            FlexboxLayout.LayoutParams params=new FlexboxLayout.LayoutParams(DpToPxUtils.dpToPx(WorkValidationActivity.this,65),DpToPxUtils.dpToPx(WorkValidationActivity.this,25));
            params.setMargins(10,10,10,10);
            radioButton.setLayoutParams(params);
            radioButton.setTextSize(14);
            // A transparent button drawable hides the radio circle, so the button's state shows
            // only through its background and text color.
            radioButton.setButtonDrawable(android.R.color.transparent);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setPadding(10, 10, 10, 10);
            // A ColorStateList makes the text color follow the button's state, as defined in
            // word_color_selector.
            radioButton.setTextColor(getResources().getColorStateList(R.color.word_color_selector));


            String str = "";
            switch (i)
            {
                case 0:
                    str = "通过";
                    break;
                case 1:
                    str= "未通过";
                    break;
                case 2:
                    str = "不涉及";
                    break;
                default:
                    break;
            }
            radioButton.setText(str);

            // View.setBackground exists only from API level 16 (JELLY_BEAN). On older versions the
            // button keeps its inflated background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                radioButton.setBackground(getResources().getDrawable(R.drawable.radio_group_selector));
            // The button is added after all styling, so the group receives it with its final
            // layout params.
            flexboxContainer.addView(radioButton);

            radioButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });

        }



    }




    @OnClick({R.id.left, R.id.bt_return, R.id.bt_continue})
    public void onViewClicked(View view) {
        // Dispatches on view id, and the left view closes the activity.
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            default:
                break;
        }
    }
}
