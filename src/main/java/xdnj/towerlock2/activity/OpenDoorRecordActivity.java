/*
 * Shows unlock records on four swipeable pages (today, week, month, all) and tells listeners
 * through EventBus which page and which unlock mode are selected. A tab click and a page swipe
 * both end in updateTabs for the label colours and postEventData for the event. The unlock mode
 * picked in a SelectDialog is kept in position and sent again with every later page change. The
 * arrow image turns 0→180 when the dialog opens, and turns 180→360 when a MyEnterEvent whose
 * message contains "DIALOG" arrives.
 */
package xdnj.towerlock2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.MyFragmentPagerAdapter;
import xdnj.towerlock2.bean.MyEnterEvent;
import xdnj.towerlock2.fragment.BaseFragment;
import xdnj.towerlock2.fragment.OpenDoorRecordAllFragment;
import xdnj.towerlock2.fragment.OpenDoorRecordMonthFragment;
import xdnj.towerlock2.fragment.OpenDoorRecordTodayFragment;
import xdnj.towerlock2.fragment.OpenDoorRecordWeekFragment;
import xdnj.towerlock2.home.DisBleScanActivity;
import xdnj.towerlock2.imageloader.SelectDialog;

public class OpenDoorRecordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.rl_today)
    RelativeLayout rlToday;
    @BindView(R.id.rl_week)
    RelativeLayout rlWeek;
    @BindView(R.id.rl_mouth)
    RelativeLayout rlMouth;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.tx_select_unlock_mode)
    TextView txSelectUnlockMode;
    @BindView(R.id.rl_select_mode)
    RelativeLayout rlSelectMode;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.today1)
    TextView today1;
    @BindView(R.id.week1)
    TextView week1;
    @BindView(R.id.mouth1)
    TextView mouth1;
    @BindView(R.id.all1)
    TextView all1;
    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.view_indicator)
    View indicator;
    /**
     * Page index last reported by onPageSelected, 0 until the first change. The dialog callback
     * sends it together with the newly picked mode.
     */
    private int selectedPosition;
    /**
     * Page indices in the order of the fragment list built in initData: 0 today, 1 week, 2 month,
     * 3 all.
     */
    public static final int TABS_SYSTEM_MESSAGE = 0;
    public static final int TABS_ALARM_MESSAGE = 1;
    public static final int TABS_MESSAGE = 2;
    public static final int TABS_ALL = 3;
    /**
     * Mode code that postEventData sends for any mode other than 0, 1 or 2, including the unset
     * value NOCHAGE.
     */
    public static final int ALL = 9;
    private SelectDialog dialog;
    private RotateAnimation rotateAnimation;
    /**
     * x and y are set when the dialog opens and reset to 0 by EnterToken. Here they are only
     * logged.
     */
    private float x;
    private float y;
    /**
     * Index of the chosen mode in the dialog list (0–3), or NOCHAGE (8) until the user picks one.
     */
    private int position=8;
    public static final int NOCHAGE=8;

    @Override
    public int getLayout() {
        return R.layout.activity_open_door_record;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.unlock_record));
        txRight.setText(getString(R.string.from_ble_key_read));
        rlSelectMode.setOnClickListener(this);
    }

    // 切换选项卡
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    private void switchTabs(int position) {
        updateTabs(position);
        viewPager.setCurrentItem(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EnterToken(MyEnterEvent messageEvent) {
        // The message is cast to String, so any other message type throws here.
        if (((String) (messageEvent.getMessage())).contains("DIALOG")) {
            // Turns the arrow from 180 back to 360 around its centre. This undoes the half turn
            // made when the dialog opened.
            rotateAnimation = new RotateAnimation(180f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(500);
            rotateAnimation.setFillAfter(true);
            imageview.startAnimation(rotateAnimation);
            x = 0;
            y = 0;
        }
    }

    /**
     * 刷新tab
     *
     * @param position 当前tab
     */
    private void updateTabs(int position) {
        // Exactly one label turns blue. Any position other than 0, 1 or 2 falls into the last
        // branch and highlights all1.
        if (position == TABS_SYSTEM_MESSAGE) {
            today1.setTextColor(getResources().getColor(R.color.color_blue));
            week1.setTextColor(getResources().getColor(R.color.color_text_9));
            mouth1.setTextColor(getResources().getColor(R.color.color_text_9));
            all1.setTextColor(getResources().getColor(R.color.color_text_9));
        } else if (position == TABS_ALARM_MESSAGE) {

            week1.setTextColor(getResources().getColor(R.color.color_blue));
            today1.setTextColor(getResources().getColor(R.color.color_text_9));
            mouth1.setTextColor(getResources().getColor(R.color.color_text_9));
            all1.setTextColor(getResources().getColor(R.color.color_text_9));

        } else if (position == TABS_MESSAGE) {
            mouth1.setTextColor(getResources().getColor(R.color.color_blue));
            week1.setTextColor(getResources().getColor(R.color.color_text_9));
            today1.setTextColor(getResources().getColor(R.color.color_text_9));
            all1.setTextColor(getResources().getColor(R.color.color_text_9));

        } else {
            all1.setTextColor(getResources().getColor(R.color.color_blue));
            week1.setTextColor(getResources().getColor(R.color.color_text_9));
            mouth1.setTextColor(getResources().getColor(R.color.color_text_9));
            today1.setTextColor(getResources().getColor(R.color.color_text_9));

        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;

            case R.id.rl_select_mode:
                // fillAfter keeps the arrow at 180 degrees after the 500 ms animation, until
                // EnterToken turns it the rest of the way.
                rotateAnimation = new RotateAnimation(0f, 180f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(500);
                rotateAnimation.setFillAfter(true);
                imageview.startAnimation(rotateAnimation);
                x = imageview.getX();
                y = imageview.getY();
                Log.e("X坐标", String.valueOf(x));
                Log.e("Y坐标", String.valueOf(y));


                // List order fixes the mode index that postEventData maps: 0 BLE key, 1 app, 2
                // remote, 3 all.
                List<String> names = new ArrayList<>();
                names.add(getString(R.string.ble_key_lock));
                names.add(getString(R.string.app_unlock));
                names.add(getString(R.string.Remote_unlock));
                names.add(getString(R.string.all));
                showDialog(new SelectDialog.SelectDialogListener() {

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // The position parameter hides the field, so the qualified name is needed
                        // to store the chosen mode.
                        txSelectUnlockMode.setText(names.get(position));
                        OpenDoorRecordActivity.this.position = position;
                        postEventData(position, selectedPosition);


                    }

                }, names);


                break;

            case R.id.rl_week:
                // Each tab posts the stored mode with its own page index before switching. While
                // position is still NOCHAGE, postEventData sends ALL, e.g. ("openType", 1, 9) for
                // the week tab.
                postEventData(position, 1);

                switchTabs(TABS_ALARM_MESSAGE);

                break;
            case R.id.rl_today:
                postEventData(position, 0);

                switchTabs(TABS_SYSTEM_MESSAGE);

                break;
            case R.id.rl_mouth:
                postEventData(position, 2);
                switchTabs(TABS_MESSAGE);
                break;

            case R.id.rl_all:
                postEventData(position, 3);

                switchTabs(TABS_ALL);

                break;
            case R.id.tx_right:
                // Opens DisBleScanActivity with the fixed extras TAG "5" and a BLEID string.
                Intent intent = new Intent();
                intent.putExtra("TAG", "5");
                intent.putExtra("BLEID", "XDYS-991112345678");
                intent.setClass(this, DisBleScanActivity.class);
                startActivity(intent);

                break;
            default:
                break;
        }
    }


    /**
     * Maps the mode index to a code: 0→1, 1→3, 2→4, and anything else (3 or 8) → ALL (9).
     * selectedPosition is passed through as the page index. For example, app mode on the month
     * page posts ("openType", 2, 3).
     */
    private void postEventData(int position, int selectedPosition) {
        if (position == 0) {
            EventBus.getDefault().post(new MyEnterEvent("openType", selectedPosition, 1));
        } else if (position == 1) {
            EventBus.getDefault().post(new MyEnterEvent("openType", selectedPosition, 3));
        } else if (position == 2) {
            EventBus.getDefault().post(new MyEnterEvent("openType", selectedPosition, 4));
        } else {
            EventBus.getDefault().post(new MyEnterEvent("openType", selectedPosition, ALL));
        }
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        // The dialog is built either way but shown only while the activity is not finishing, so no
        // window is attached to a closing activity.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public void initData() {
        // The order here has to match the tab constants, because updateTabs and switchTabs use the
        // same index for the pager page.
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        BaseFragment openDoorRecordTodayFragment, openDoorRecordWeekFragment,
                openDoorRecordMonthFragment, openDoorRecordAllFragment;
        openDoorRecordTodayFragment = new OpenDoorRecordTodayFragment();
        openDoorRecordWeekFragment = new OpenDoorRecordWeekFragment();
        openDoorRecordMonthFragment = new OpenDoorRecordMonthFragment();
        openDoorRecordAllFragment = new OpenDoorRecordAllFragment();
        fragmentList.add(openDoorRecordTodayFragment);
        fragmentList.add(openDoorRecordWeekFragment);
        fragmentList.add(openDoorRecordMonthFragment);
        fragmentList.add(openDoorRecordAllFragment);
        FragmentManager fm = getSupportFragmentManager();
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(fm, fragmentList);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // With four pages, a limit of 4 keeps every fragment attached instead of destroying and
        // recreating pages while swiping.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(myFragmentPagerAdapter);
        // The pager is already on page 0, so this does not fire onPageSelected and no event is
        // posted at startup.
        viewPager.setCurrentItem(0);


        // 指示条宽度为屏幕宽度的四分之一
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int ScreenWidth = wm.getDefaultDisplay().getWidth();
        LayoutParams lp = indicator.getLayoutParams();
        // A quarter of the screen width makes the bar as wide as one of the four tabs. The new
        // width is applied at the next layout pass.
        lp.width = ScreenWidth / 4;
    }

    @Override
    public void initListener() {

        rlToday.setOnClickListener(this);
        rlWeek.setOnClickListener(this);
        rlMouth.setOnClickListener(this);
        rlAll.setOnClickListener(this);
        txRight.setOnClickListener(this);
        left.setOnClickListener(this);
    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float potionOffset, int positionOffsetPixels) {
            // Offset is width × (page + fraction). For example, width 270, page 1 and a fraction
            // of 0.5 give 270 + 135 = 405 px.
            int width = indicator.getWidth();
            int one = width * position;
            float two = potionOffset * width;
            int finalX = (int) (one + two);
            ViewHelper.setTranslationX(indicator, finalX);
        }

        @Override
        public void onPageSelected(int positionNum) {
            updateTabs(positionNum);
            // Stored so the dialog callback can pair a newly picked mode with the page currently
            // shown.
            selectedPosition = positionNum;

            // Without a chosen mode, this posts ALL directly. That is the same event postEventData
            // would build for mode 8.
            if (OpenDoorRecordActivity.this.position==NOCHAGE){

                EventBus.getDefault().post(new MyEnterEvent("openType", selectedPosition, ALL));

            }else {

                postEventData(OpenDoorRecordActivity.this.position, positionNum);
            }

        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }


}
