/*
 * Message screen with two tabs, system and alarm messages, paged in a ViewPager under a sliding
 * underline indicator. initView finds the views, wires clicks and the page listener, and sets a
 * placeholder adapter. initData sizes the indicator to half the screen width and replaces that
 * adapter with one holding SystemMessageFragment and AlarmMessageFragment. Label taps and swipes
 * both end in updateTabs, which highlights the active label and shows the edit button only on the
 * system tab.
 */
package xdnj.towerlock2.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.CompileSystemMessageActivity;
import xdnj.towerlock2.adapter.MessageViewPagerAdapter;
import xdnj.towerlock2.adapter.MyMessagePagerAdapter;
import xdnj.towerlock2.itfc.ICallBackListener;

public class MessageFragment extends BaseFragment implements View.OnClickListener, ICallBackListener {
    private View view;
    private CheckBox left;
    private TextView center, txRight;
    private TextView systemMessages, alarmMessages;
    private ViewPager viewPager;
    private TabPageIndicator tabPageIndicator;
    /**
     * Static, so one listener is shared by every instance; it is set through setCallBackListener.
     */
    public static ICallBackListener listener;
    /**
     * Set true on the system tab or after tapping edit, and false on the alarm tab.
     */
    private boolean isShow;
    private View indicator;
    /**
     * These values are also the ViewPager page indexes, since switchTabs passes them straight to
     * setCurrentItem.
     */
    public static final int TABS_SYSTEM_MESSAGE = 0;
    public static final int TABS_ALARM_MESSAGE = 1;

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    @Override
    public View initView() {
        view = View.inflate(activity, R.layout.fragment_message, null);
        left = (CheckBox) view.findViewById(R.id.left1);
        center = (TextView) view.findViewById(R.id.center1);
        txRight = (TextView) view.findViewById(R.id.tx_right1);

        viewPager = (ViewPager) view.findViewById(R.id.message_viewpager);

        systemMessages = (TextView) view.findViewById(R.id.system_messages);
        alarmMessages = (TextView) view.findViewById(R.id.alarm_messages);

        indicator = view.findViewById(R.id.view_indicator);

        center.setText(getString(R.string.message));
        txRight.setText(getString(R.string.edit));

        txRight.setOnClickListener(this);
        systemMessages.setOnClickListener(this);
        alarmMessages.setOnClickListener(this);

        // The left checkbox is hidden here and hidden again in onStart.
        left.setVisibility(View.GONE);

        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // With only two pages, a limit of 2 keeps both alive while switching.
        viewPager.setOffscreenPageLimit(2);
        MessageViewPagerAdapter messageViewPagerAdapter = new MessageViewPagerAdapter();
        // Placeholder only; initData sets the adapter that holds the real pages.
        viewPager.setAdapter(messageViewPagerAdapter);

        return view;
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void initData() {
        super.initData();
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();
        // Half the width because there are two tabs; on a 1080 px screen the indicator is 540 px.
        indicator.getLayoutParams().width = width / 2;

        // 添加fragment
        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(new SystemMessageFragment());
        fragmentList.add(new AlarmMessageFragment());


        // The child fragment manager is used because the pages are fragments nested in this one.
        viewPager.setAdapter(new MyMessagePagerAdapter(getChildFragmentManager(), fragmentList));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The title and the hidden checkbox are restored every time the fragment starts again.
        center.setText(getString(R.string.message));
        left.setVisibility(View.GONE);
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_right1:
                // Edit opens CompileSystemMessageActivity with request code 1.
                isShow = true;

                Intent in = new Intent();
                in.setClass(activity, CompileSystemMessageActivity.class);
                startActivityForResult(in, 1);
                break;

            case R.id.system_messages:
                switchTabs(TABS_SYSTEM_MESSAGE);
                break;

            case R.id.alarm_messages:
                switchTabs(TABS_ALARM_MESSAGE);
                break;
            default:
                break;

        }
    }


    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    private void switchTabs(int tab) {
        // Labels are updated first; if the page actually changes, setCurrentItem also fires
        // onPageSelected, which applies the same update again.
        updateTabs(tab);
        viewPager.setCurrentItem(tab);
    }

    private void updateTabs(int position) {
        // Position 0 is the system tab; any other position is treated as the alarm tab.
        if (position == 0) {
            isShow = true;
            txRight.setVisibility(View.VISIBLE);

            systemMessages.setTextColor(getResources().getColor(
                    R.color.color_blue));
            alarmMessages.setTextColor(getResources().getColor(
                    R.color.color_text_9));
            // The active label is animated up to 1.2 times its size and the other back to normal
            // size.
            ViewPropertyAnimator.animate(systemMessages).scaleX(1.2f);
            ViewPropertyAnimator.animate(systemMessages).scaleY(1.2f);

            ViewPropertyAnimator.animate(alarmMessages).scaleX(1.0f);
            ViewPropertyAnimator.animate(alarmMessages).scaleY(1.0f);

        } else {
            isShow = false;
            txRight.setVisibility(View.GONE);

            alarmMessages.setTextColor(getResources().getColor(
                    R.color.color_blue));
            systemMessages.setTextColor(getResources().getColor(
                    R.color.color_text_9));

            ViewPropertyAnimator.animate(alarmMessages).scaleX(1.2f);
            ViewPropertyAnimator.animate(alarmMessages).scaleY(1.2f);

            ViewPropertyAnimator.animate(systemMessages).scaleX(1.0f);
            ViewPropertyAnimator.animate(systemMessages).scaleY(1.0f);
        }

    }


    @Override
    public void onItemClick(View view) {

    }

    public static void setCallBackListener(ICallBackListener callBackListener) {
        listener = callBackListener;
    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float potionOffset, int positionOffsetPixels) {
            //1.指示器宽
            int width = indicator.getWidth();
            //2.偏移的距离
            int moveX = position * width;
            float moveXPotion = width * potionOffset;
            int finalMove = (int) (moveX + moveXPotion);
            ViewHelper.setTranslationX(indicator, finalMove);
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the labels in step when the user swipes instead of tapping.
            updateTabs(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


}
