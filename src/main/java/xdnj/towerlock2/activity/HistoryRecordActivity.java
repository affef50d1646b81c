/*
 * Shows history records split across four pages (untreated, processed, dismissed, all), each a
 * fragment in a ViewPager, with a row of tab labels and a sliding indicator above it. Tapping a
 * label or swiping keeps the label colours, the indicator offset and the current page in step.
 * Each page change posts a MyEnterEvent on the default EventBus carrying a category tag, the
 * trimmed search text and a code from 1 to 4. The search button posts the typed text for the
 * current page, and clearing the search box posts an empty query for the page last requested. The
 * fields pagerNum, position and text carry this state between the listeners.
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
import xdnj.towerlock2.fragment.HistoryRecordAllFragment;
import xdnj.towerlock2.fragment.HistoryRecordDismissFragment;
import xdnj.towerlock2.fragment.HistoryRecordProcessedFragment;
import xdnj.towerlock2.fragment.HistoryRecordUntreatedFragment;
import xdnj.towerlock2.utils.ToastUtils;

//历史记录界面
public class HistoryRecordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.tx_select_unlock_mode)
    EditText txSelectMode;
    @BindView(R.id.image_search)
    ImageView imageSearch;
    @BindView(R.id.text_untreated)
    TextView textUntreated;
    @BindView(R.id.text_processed)
    TextView textProcessed;
    @BindView(R.id.text_dismissed)
    TextView textDismissed;
    @BindView(R.id.text_all_data)
    TextView textAllData;
    @BindView(R.id.view_indicator)
    View indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * pagerNum is the page index last passed to postEventData; the search-box watcher reads it to
     * pick which category to re-request once the box is emptied. The position field below is set
     * only in onPageSelected and is used by the search button, so it is 0 until the first page
     * change.
     */
    private int pagerNum;
    //EventBus传值
    private int position;
    /**
     * Trimmed search text, read again from the box on each search click and each page change
     * before it is posted.
     */
    private String text;
    /**
     * Page indices for switchTabs; 0 to 3 follow the order in which initData adds the fragments,
     * so TABS_SYSTEM_MESSAGE opens the untreated page and TABS_ALL the all-records page.
     */
    public static final int TABS_SYSTEM_MESSAGE = 0;
    public static final int TABS_ALARM_MESSAGE = 1;
    public static final int TABS_MESSAGE = 2;
    public static final int TABS_ALL = 3;

    @Override
    public int getLayout() {
        return R.layout.activity_history_record;
    }

    @Override
    public void initView() {
        //更改toolbar的标题
        center.setText(getResources().getString(R.string.Maintenance_Report));
        //动态监听EditText里的输入事件，并获取输入框当前内容
        txSelectMode.addTextChangedListener(new TextChageBean() {
            // Only a change that leaves the box empty does anything: it posts the unfiltered
            // request for page pagerNum with empty text and a code one above the page index, e.g.
            // pagerNum 1 posts ("PROCESSED", "", 2). Typing non-empty text posts nothing;
            // filtering waits for the search button.
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                if (s.length() == 0) {
                    if (pagerNum == 0) {
                        EventBus.getDefault().post(new MyEnterEvent("UNTREATED", "", 1));
                    } else if (pagerNum == 1) {
                        EventBus.getDefault().post(new MyEnterEvent("PROCESSED", "", 2));
                    } else if (pagerNum == 2) {
                        EventBus.getDefault().post(new MyEnterEvent("DISMISS", "", 3));
                    } else {
                        EventBus.getDefault().post(new MyEnterEvent("ALLHISTORY", "", 4));
                    }
                }
            }

        });
    }

    //EventBus发送的请求数据
    private void postEventData(int position, String text) {
        // Recording the page here lets the text watcher later re-request the same page once the
        // box is cleared.
        pagerNum = position;
        if (text == null && text.equals("")) {
            if (pagerNum == 0) {
                EventBus.getDefault().post(new MyEnterEvent("UNTREATED", "", 1));
            } else if (pagerNum == 1) {
                EventBus.getDefault().post(new MyEnterEvent("PROCESSED", "", 2));
            } else if (pagerNum == 2) {
                EventBus.getDefault().post(new MyEnterEvent("DISMISS", "", 3));
            } else {
                EventBus.getDefault().post(new MyEnterEvent("ALLHISTORY", "", 4));
            }
        } else {
            // Posts the search text under the page's category, e.g. position 2 with text "A12"
            // gives ("DISMISS", "A12", 3); any index above 2 maps to ALLHISTORY with code 4.
            if (position == 0) {
                EventBus.getDefault().post(new MyEnterEvent("UNTREATED", text, 1));
            } else if (position == 1) {
                EventBus.getDefault().post(new MyEnterEvent("PROCESSED", text, 2));
            } else if (position == 2) {
                EventBus.getDefault().post(new MyEnterEvent("DISMISS", text, 3));
            } else {
                EventBus.getDefault().post(new MyEnterEvent("ALLHISTORY", text, 4));
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    private void switchTabs(int currentTab) {
        // The colours change here directly. When the item really changes, ViewPager also calls
        // onPageSelected, which recolours again, stores the position and posts a request, so
        // tapping the tab already shown posts nothing.
        updateTabs(currentTab);//判断已选中项的颜色改变
        viewPager.setCurrentItem(currentTab);//设置当前选项位置
    }

    /**
     * Exactly one label turns blue and the other three use result_view; any position other than 0,
     * 1 or 2 highlights the all-data label.
     */
    private void updateTabs(int position) {
        if (position == 0) {
            textUntreated.setTextColor(getResources().getColor(R.color.color_blue));
            textProcessed.setTextColor(getResources().getColor(R.color.result_view));
            textDismissed.setTextColor(getResources().getColor(R.color.result_view));
            textAllData.setTextColor(getResources().getColor(R.color.result_view));
        } else if (position == 1) {
            textUntreated.setTextColor(getResources().getColor(R.color.result_view));
            textProcessed.setTextColor(getResources().getColor(R.color.color_blue));
            textDismissed.setTextColor(getResources().getColor(R.color.result_view));
            textAllData.setTextColor(getResources().getColor(R.color.result_view));
        } else if (position == 2) {
            textUntreated.setTextColor(getResources().getColor(R.color.result_view));
            textProcessed.setTextColor(getResources().getColor(R.color.result_view));
            textDismissed.setTextColor(getResources().getColor(R.color.color_blue));
            textAllData.setTextColor(getResources().getColor(R.color.result_view));
        } else {
            textUntreated.setTextColor(getResources().getColor(R.color.result_view));
            textProcessed.setTextColor(getResources().getColor(R.color.result_view));
            textDismissed.setTextColor(getResources().getColor(R.color.result_view));
            textAllData.setTextColor(getResources().getColor(R.color.color_blue));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            // Whitespace-only input trims to empty and only shows the prompt. Otherwise the text
            // is sent for the page held in position.
            case R.id.image_search:
                text = txSelectMode.getText().toString().trim();
                if (text.equals("")) {
                    ToastUtils.show(HistoryRecordActivity.this, getString(R.string.please_enter_base_no_or_name));
                } else {
                    postEventData(position, text);
                }
                break;
            case R.id.text_untreated:
                switchTabs(TABS_SYSTEM_MESSAGE);
                break;
            case R.id.text_processed:
                switchTabs(TABS_ALARM_MESSAGE);
                break;
            case R.id.text_dismissed:
                switchTabs(TABS_MESSAGE);
                break;
            case R.id.text_all_data:
                switchTabs(TABS_ALL);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // The order of the fragments fixes each category's page index. It must stay in line with
        // the tab constants, updateTabs and the category mapping in postEventData.
        List<Fragment> list = new ArrayList<Fragment>();
        HistoryRecordUntreatedFragment historyRecordUntreatedFragment = new HistoryRecordUntreatedFragment();
        HistoryRecordProcessedFragment historyRecordProcessedFragment = new HistoryRecordProcessedFragment();
        HistoryRecordDismissFragment historyRecordDismissFragment = new HistoryRecordDismissFragment();
        HistoryRecordAllFragment historyRecordAllFragment = new HistoryRecordAllFragment();

        list.add(historyRecordUntreatedFragment);
        list.add(historyRecordProcessedFragment);
        list.add(historyRecordDismissFragment);
        list.add(historyRecordAllFragment);
        FragmentManager mFragmentManager = getSupportFragmentManager();//获取管理器
        MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(mFragmentManager, list);

        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // A limit of 4 covers the three pages next to any page, so all four fragments stay created
        // while the activity lives.
        viewPager.setOffscreenPageLimit(4);//预加载4个页面
        viewPager.setAdapter(mAdapter);//设置适配器
        viewPager.setCurrentItem(0);//默认选择第一项

        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        // The indicator spans one tab, e.g. a 1080 px screen gives 270 px, which onPageScrolled
        // also uses as the step per page.
        int screenWidth = wm.getDefaultDisplay().getWidth();
        indicator.getLayoutParams().width = screenWidth / 4;

    }
    @Override
    public void initListener() {
        // Only the back button, the search icon and the four tab labels reach onClick; the
        // right-hand button and text get no listener here.
        textUntreated.setOnClickListener(this);
        textAllData.setOnClickListener(this);
        textProcessed.setOnClickListener(this);
        textDismissed.setOnClickListener(this);
        imageSearch.setOnClickListener(this);
        left.setOnClickListener(this);
    }

    //ViewPager页面滑动的监听事件
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float potionOffset, int positionOffsetPixels) {
            // Moves the indicator by (position + offset) tab widths, e.g. width 270, position 1
            // and offset 0.5 place it at 405 px, halfway between the second and third tabs.
            int width = indicator.getWidth();
            int startX = (int) (position * width + potionOffset * width);
            ViewHelper.setTranslationX(indicator, startX);
        }

        /**
         * The position is stored before the box is read, so the post carries the current search
         * text, possibly empty, for the newly selected page.
         */
        @Override
        public void onPageSelected(int position) {
            updateTabs(position);//滑动后通过Tab的颜色改变标识当前页面
            HistoryRecordActivity.this.position = position;
            text = txSelectMode.getText().toString().trim();
            //通过EventBus发送请求数据
            postEventData(position, text);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

}
