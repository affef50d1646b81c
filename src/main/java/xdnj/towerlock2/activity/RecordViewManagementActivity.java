/*
 * Shows operation records in three swipeable pages (RKE, operator, authorization), each a
 * fragment, with tappable tab labels, a sliding indicator bar and one shared search field. The
 * shared state is the current page index in position and the last query in text. Tab taps, swipes,
 * the search button and clearing the field all end in an EventBus MyEnterEvent tagged RKE,
 * OPREATER or ACCREDIT by that index. initData builds the pager and sizes the indicator, and
 * initListener wires the tab and search clicks.
 */
package xdnj.towerlock2.activity;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.MyFragmentPagerAdapter;
import xdnj.towerlock2.bean.MyEnterEvent;
import xdnj.towerlock2.bean.TextChageBean;
import xdnj.towerlock2.fragment.BaseFragment;
import xdnj.towerlock2.fragment.RecordManagerAccreditFragment;
import xdnj.towerlock2.fragment.RecordManagerOpreaterFragment;
import xdnj.towerlock2.fragment.RecordManagerRKEFragment;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * 操作记录查询
 * 分RKE、操作员、授权三个页卡显示
 */
public class RecordViewManagementActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.view_indicator)
    View indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.rke)
    TextView rke;
    @BindView(R.id.operator)
    TextView operator;
    @BindView(R.id.auth)
    TextView auth;
    @BindView(R.id.image_Search)
    ImageView imageSearch;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.tx_select_mode)
    EditText txSelectMode;
    @BindView(R.id.rl_select_mode)
    RelativeLayout rlSelectMode;
    /**
     * Page indices: 0 is the RKE tab, 1 the operator tab and 2 the auth tab. They match the
     * fragment order in initData and the checks in updateTabs and postEventData.
     */
    public static final int TABS_SYSTEM_MESSAGE = 0;
    public static final int TABS_ALARM_MESSAGE = 1;
    public static final int TABS_MESSAGE = 2;
    /**
     * Index of the selected page. It starts at 0, the first page, and only onPageSelected changes
     * it.
     */
    private int position;
    /**
     * Trimmed text from the last search-button press, emptied when the field is cleared. Page
     * changes post it again, and it stays null until the first press or clear.
     */
    private String text;

    @Override
    public int getLayout() {
        return R.layout.activity_record_view_management;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.record_check_manager));

        left.setOnClickListener(this);
        // Clearing the field sends an empty, non-click query to the current page. Any other edit
        // posts nothing until the search button is pressed or the page changes.
        txSelectMode.addTextChangedListener(new TextChageBean() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入框被清空时，发送空的查询事件
                if (s.length() == 0) {
                    text = "";
                    postEventData(position, "", false);
                }

            }
        });
    }

    /**
     * 切换页卡
     *
     * @param pos
     */
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    private void switchTabs(int pos) {
        // Colors are updated before paging. setCurrentItem to a different page also triggers
        // onPageSelected, which repeats the color change and posts the current query.
        updateTabs(pos);
        viewPager.setCurrentItem(pos);
    }

    /**
     * 更新文字的颜色
     *
     * @param position
     */
    private void updateTabs(int position) {
        // The selected tab label turns color_blue and the other two turn color_text_9. Any index
        // other than 0 or 1 falls through to the auth tab.
        if (position == TABS_SYSTEM_MESSAGE) {
            rke.setTextColor(getResources().getColor(R.color.color_blue));
            auth.setTextColor(getResources().getColor(R.color.color_text_9));
            operator.setTextColor(getResources().getColor(R.color.color_text_9));
        } else if (position == TABS_ALARM_MESSAGE) {
            operator.setTextColor(getResources().getColor(R.color.color_blue));
            rke.setTextColor(getResources().getColor(R.color.color_text_9));
            auth.setTextColor(getResources().getColor(R.color.color_text_9));
        } else {
            operator.setTextColor(getResources().getColor(R.color.color_text_9));
            rke.setTextColor(getResources().getColor(R.color.color_text_9));
            auth.setTextColor(getResources().getColor(R.color.color_blue));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.image_Search:
                // text is stored even when blank, so a rejected search still replaces the query
                // that later page changes repost.
                text = txSelectMode.getText().toString().trim();
                if (text.equals("")) {
                    ToastUtils.show(this, getString(R.string.please_enter_base_no_or_name));
                } else {
                    // isClick true marks a search-button query. The field-clear and scroll paths
                    // send false.
                    postEventData(position, text, true);
                }
                break;
            case R.id.rke:
                switchTabs(TABS_SYSTEM_MESSAGE);
                break;
            case R.id.operator:
                switchTabs(TABS_ALARM_MESSAGE);
                break;
            case R.id.auth:
                switchTabs(TABS_MESSAGE);
                break;
            default:
                break;
        }
    }

    /**
     * 将监听到的数据通过eventbus 发送到相应的fragment
     *
     * @param position
     */
    private void postEventData(int position, String data, boolean isClick) {
        // The parameter shadows the position field; callers pass the field. 0 maps to RKE, 1 to
        // OPREATER and anything else to ACCREDIT, the same tags onPageSelected uses.
        if (position == 0) {
            EventBus.getDefault().post(new MyEnterEvent("RKE", data, isClick));
        } else if (position == 1) {
            EventBus.getDefault().post(new MyEnterEvent("OPREATER", data, isClick));
        } else {
            EventBus.getDefault().post(new MyEnterEvent("ACCREDIT", data, isClick));
        }
    }

    @Override
    public void initData() {
        // The fragment order here fixes the page indices: RKE at 0, operator at 1, authorization
        // at 2.
        List<Fragment> fragmentList = new ArrayList<>();
        BaseFragment keyRecord = new RecordManagerRKEFragment();
        BaseFragment alarmRecord = new RecordManagerOpreaterFragment();
        BaseFragment sysRecord = new RecordManagerAccreditFragment();
        fragmentList.add(keyRecord);
        fragmentList.add(alarmRecord);
        fragmentList.add(sysRecord);
        FragmentManager fragmentManager = getSupportFragmentManager();
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(fragmentManager, fragmentList);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // A limit of 3 covers more than the two neighbors a three-page pager can have, so all
        // three fragments are created up front and none is torn down while swiping.
        viewPager.setOffscreenPageLimit(3);//加载所有的fragment
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);

        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        // The indicator is one third of the screen width, one tab's share. For example, 1080 px
        // gives 360 px.
        int width = wm.getDefaultDisplay().getWidth();
        indicator.getLayoutParams().width = width / 3;
    }

    @Override
    public void initListener() {
        rke.setOnClickListener(this);
        auth.setOnClickListener(this);
        operator.setOnClickListener(this);
        imageSearch.setOnClickListener(this);

    }

    /**
     * Moves the indicator with the swipe. It keeps position, tab colors, the hint and the page's
     * query in step with the page shown.
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float potionOffset, int positionOffsetPixels) {
            // Translation is the position times the indicator width, plus the swipe fraction of
            // one width. With a 360 px indicator, position 1 and offset 0.5, it is 360 + 180 = 540
            // px, halfway between the second and third tabs.
            int width = indicator.getWidth();
            int startX = position * width;
            float moveX = potionOffset * width;
            int finalX = (int) (startX + moveX);
            ViewHelper.setTranslationX(indicator, finalX);
        }

        @Override
        public void onPageSelected(int position) {
            // Stored first, so postEventData and the search button address the new page.
            RecordViewManagementActivity.this.position = position;
            /**
             * 更新tabs的颜色和输入框提示，并发送查询事件
             */
            if (position == 0) {
                updateTabs(0);
                // Page 0 searches by base number or name; pages 1 and 2 share the
                // account-or-username hint.
                txSelectMode.setHint(getString(R.string.please_enter_base_no_or_name));
                // Sends the last query to the newly shown page as a click. Before any search or
                // clear, text is still null here.
                EventBus.getDefault().post(new MyEnterEvent("RKE", text, true));

            } else if (position == 1) {
                updateTabs(1);
                txSelectMode.setHint(getString(R.string.please_enter_account_or_username));
                EventBus.getDefault().post(new MyEnterEvent("OPREATER", text, true));

            } else {
                updateTabs(2);
                txSelectMode.setHint(getString(R.string.please_enter_account_or_username));
                EventBus.getDefault().post(new MyEnterEvent("ACCREDIT", text, true));

            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // ViewPager states above idle (0) are dragging and settling. Each one posts the
            // current query, with isClick false, to whichever page position names at that moment.
            if (state > 0) {
                postEventData(position, text, false);
            }

        }
    }
}
