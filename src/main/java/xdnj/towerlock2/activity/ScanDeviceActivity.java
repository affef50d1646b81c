/*
 * Device manager screen with two pages in a ViewPager: a BLE device fragment and a Wi-Fi device
 * fragment. An indicator bar half the screen wide slides under the tab labels in step with the
 * swipe offset. Selecting a page, by tapping a label or by swiping, recolors the labels and shows
 * txRight only on the BLE page. The left button finishes the activity, and leaving the screen
 * dismisses LoadingDialog.
 */
package xdnj.towerlock2.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.MyMessagePagerAdapter;
import xdnj.towerlock2.fragment.BaseFragment;
import xdnj.towerlock2.fragment.BleDeviceFragment;
import xdnj.towerlock2.fragment.WifiDeviceFragment;
import xdnj.towerlock2.loading.LoadingDialog;

public class ScanDeviceActivity extends BaseActivity {
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.tx_ble)
    TextView txBle;
    @BindView(R.id.tx_wifi)
    TextView txWifi;
    @BindView(R.id.view_indicator)
    View viewIndicator;
    @BindView(R.id.vp_device)
    ViewPager vpDevice;

    /**
     * Used as the page positions of the BLE page (0) and the Wi-Fi page (1), in the order the
     * fragments are added.
     */
    public static final int TABS_SYSTEM_MESSAGE = 0;
    public static final int TABS_ALARM_MESSAGE = 1;

    @Override
    public int getLayout() {
        return R.layout.activity_scan_device;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.device_manager));
    }

    @Override
    public void initData() {
        //获取屏幕宽度
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        //设置滑动条的宽度为屏幕的一半
        ViewGroup.LayoutParams lp = viewIndicator.getLayoutParams();
        // Two tabs, so each gets half the screen: a 1080 px wide display gives a 540 px bar.
        lp.width = width / 2;
        //1.准备数据
        List<BaseFragment> fragmentList = new ArrayList<>();
        // The order of insertion sets the page index that the tab clicks and updateTabs rely on.
        fragmentList.add(new BleDeviceFragment());
        fragmentList.add(new WifiDeviceFragment());
        //2.设置适配器
        MyMessagePagerAdapter messagePagerAdapter = new MyMessagePagerAdapter(getSupportFragmentManager(), fragmentList);
        vpDevice.setAdapter(messagePagerAdapter);
        //3.监听页面变化
        vpDevice.addOnPageChangeListener(new MyOnPageChangeListener());
        //4.tab按钮设置点击事件
        txBle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Colors update at once. setCurrentItem then also fires onPageSelected when the
                // page actually changes, which calls updateTabs again with the same position.
                updateTabs(TABS_SYSTEM_MESSAGE);
                vpDevice.setCurrentItem(0);

            }
        });
        txWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabs(TABS_ALARM_MESSAGE);
                vpDevice.setCurrentItem(1);

            }
        });
    }


    @Override
    public void initListener() {

    }

    @OnClick(R.id.left)
    public void onViewClicked() {
        finish();
    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float potionOffset, int positionOffsetPixels) {
            //滚动时执行，position第几页,potionOffset偏移百分比,positionOffsetPixels偏移的值
            //实时更新滑动条的位置
            //获取移动的距离：当前页的起点+页内的偏移
            int width = viewIndicator.getWidth();
            // The bar moves one bar width per page. With width 540, position 0 and offset 0.5 give
            // 0 + 270 = 270; position 1 with offset 0 gives 540.
            int startX = position * width;
            //获取页内的偏移距离
            float toX = width * potionOffset;
            //加起来就是移动距离
            int finalX = (int) (startX + toX);
            // nineoldandroids ViewHelper sets the translation, so the bar moves without a layout
            // pass.
            ViewHelper.setTranslationX(viewIndicator, finalX);
        }

        @Override
        public void onPageSelected(int position) {
            //某一页显示时执行
            updateTabs(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            //滚动状态变化时执行，静止-拖拽时
        }
    }

    private void updateTabs(int position) {
        // Position 0 selects the BLE tab; any other position takes the Wi-Fi branch. Both branches
        // animate both labels to scale 1.0, so only color and txRight visibility differ between
        // tabs.
        if (position == TABS_SYSTEM_MESSAGE) {
            txRight.setVisibility(View.VISIBLE);
            txBle.setTextColor(getResources().getColor(R.color.color_blue));
            txWifi.setTextColor(getResources().getColor(R.color.color_text_9));
            ViewPropertyAnimator.animate(txBle).scaleX(1.0f);
            ViewPropertyAnimator.animate(txBle).scaleY(1.0f);
            ViewPropertyAnimator.animate(txWifi).scaleX(1.0f);
            ViewPropertyAnimator.animate(txWifi).scaleY(1.0f);
        } else {
            txRight.setVisibility(View.GONE);
            txBle.setTextColor(getResources().getColor(R.color.color_text_9));
            txWifi.setTextColor(getResources().getColor(R.color.color_blue));
            ViewPropertyAnimator.animate(txWifi).scaleX(1.0f);
            ViewPropertyAnimator.animate(txWifi).scaleY(1.0f);
            ViewPropertyAnimator.animate(txBle).scaleX(1.0f);
            ViewPropertyAnimator.animate(txBle).scaleY(1.0f);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog still showing once the screen is destroyed.
        LoadingDialog.dimiss();
    }
}
