/*
 * Sets up every screen that extends it: it locks portrait orientation, colors the status bar on
 * Android 5.0 and later, inflates the layout from getLayout, binds views and registers with the
 * default EventBus, then calls initData, initView and initListener in that order. A TokenEvent
 * whose show flag is true makes each registered screen post EnterAgian(true) and finish.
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
import xdnj.towerlock2.bean.EnterAgian;
import xdnj.towerlock2.bean.TokenEvent;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.itfc.UiInterface;
import xdnj.towerlock2.utils.LogUtils;

/***
 *    子类只需要完成这几件事： 加载布局 初始化数据 初始化监听器
 */

public abstract class BaseActivity extends FragmentActivity implements UiInterface {


    private static final String TAG_ = "BASE_ACTIVITY";
    private String activity;
    private MessageEvent messageEvent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // 当系统版本为5.0 及其以上的版本时， 设置状态栏的颜色（系统默认的状态栏需要自定义的）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.color_blue));
        }

        // Must come before ButterKnife.bind, which looks the bound views up in this inflated
        // layout.
        setContentView(getLayout());

        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        String s = toString();
        // Cuts the simple class name out of the default toString form, e.g.
        // "xdnj.towerlock2.activity.BatteryLeftBatteryActivity@1a2b" gives
        // "BatteryLeftBatteryActivity"; a toString with no "@" would make substring throw.
        activity = s.substring(s.lastIndexOf(".") + 1, s.indexOf("@"));

        LogUtils.e("当前Activity：-----" + activity);
        initData();
        initView();
        initListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EnterToken(TokenEvent messageEvent) {

        boolean show = messageEvent.getShow();
        if (show) {
            EventBus.getDefault().post(new EnterAgian(true));
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Screens whose name contains either string stay registered with EventBus after they are
        // destroyed.
        if (activity.contains("InstallLockActivity") || activity.contains("InstallLockNewActivity")) {

        } else {
            // 解绑EventBus
            EventBus.getDefault().unregister(this);
        }

    }


}
