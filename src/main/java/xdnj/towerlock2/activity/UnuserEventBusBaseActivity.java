/*
 * Base class for portrait-only screens. onCreate colours the status bar, inflates getLayout, binds
 * the views with ButterKnife, logs the class name, and then calls initData, initView and
 * initListener in that order. When a TokenEvent with show set to true arrives on the main thread,
 * EnterToken posts a MyEvent(true) and closes the screen. The event is only delivered if the
 * instance is registered with EventBus, which this class does not do itself.
 */
package xdnj.towerlock2.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.MyEvent;
import xdnj.towerlock2.bean.TokenEvent;
import xdnj.towerlock2.itfc.UiInterface;
import xdnj.towerlock2.utils.LogUtils;

public abstract  class UnuserEventBusBaseActivity extends FragmentActivity implements UiInterface {
    private String activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // setStatusBarColor exists from Lollipop onward, and the status bar colour only shows with
        // the system-bar-background flag set.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.blue2));
        }
        setContentView(getLayout());
        //黄油刀绑定
        ButterKnife.bind(this);
        // 从toString()中截取出类名
        String name = this.toString().substring(this.toString().lastIndexOf(".") + 1, this.toString().indexOf("@"));
        activity = name;
        // 将截取出来的字符串打印出来
        LogUtils.e("当前Activity：-----" + name);
        // All three run after binding, so bound fields are ready, and initData runs first so that
        // initView can use what it read.
        initData();
        initView();
        initListener();


    }


    // 接受Bus广播
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EnterToken(TokenEvent messageEvent) {
        boolean show = messageEvent.getShow();
        // A false show flag leaves the screen open and posts nothing.
        if (show) {
            EventBus.getDefault().post(new MyEvent(true));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
