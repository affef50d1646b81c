/*
 * Shows keys on three ViewPager pages, all, unbound and bound, with a tab row, a sliding indicator
 * and a search box. initView builds the pager, sizes the indicator to one third of the screen and
 * wires up the tab text views. Both tab taps and page swipes go through updateTabs, so the
 * highlighted tab follows the current page. The search is not run here: the search button, and
 * clearing the box, post a key_search MessageEvent on the default EventBus carrying the trimmed
 * text or an empty string.
 */
package xdnj.towerlock2.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.MyMessagePagerAdapter;
import xdnj.towerlock2.bean.TextChageBean;
import xdnj.towerlock2.bean.UserKeyBean;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.fragment.BaseFragment;
import xdnj.towerlock2.fragment.key.AllKeyFragment;
import xdnj.towerlock2.fragment.key.BindedKeyFragment;
import xdnj.towerlock2.fragment.key.UnbindKeyFragment;
import xdnj.towerlock2.imageloader.SelectDialog;
import xdnj.towerlock2.recyclerview.adapter.JsonBean;
import xdnj.towerlock2.recyclerview.adapter.KeyDistributionAdapter;
import xdnj.towerlock2.utils.CustomDialog;

public class KeyDistributionActivity extends BaseActivity implements View.OnClickListener {
    public static final int TABS_SYSTEM_MESSAGE = 0;
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    private String account;
    private String name;
    @BindView(R.id.edit_mess)
    EditText editMess;
    @BindView(R.id.search_message)
    ImageView searchMessage;
    @BindView(R.id.rl_select)
    RelativeLayout rlSelect;
    @BindView(R.id.vp_list)
    ViewPager vpList;
    @BindView(R.id.view_indicator)
    View viewIndicator;
    @BindView(R.id.tx_all)
    TextView txAll;
    @BindView(R.id.tx_unbind)
    TextView txUnbind;
    @BindView(R.id.tx_binde)
    TextView txBinde;
    private String phone;
    private SelectDialog dialog;
    private CustomDialog customDialog;
    private List<JsonBean> jsonBeanList = new ArrayList<>();
    private KeyDistributionAdapter distributionAdapter;
    private int pageNo = 1;
    private int pageSize = 10;
    private String text;
    private boolean noChage;
    private int type = 1;
    List<UserKeyBean.DataListBean> beanList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_key_distribution;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.key_distribution));
        editMess.addTextChangedListener(new TextChageBean() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Only emptying the box triggers a post, with an empty query, so clearing the text
                // resets the search without pressing the button. Typing other text posts nothing.
                if ("".equals(s) || s.length() == 0) {
                    pageNo = 1;
                    EventBus.getDefault().post(new MessageEvent("key_search", ""));
                }
            }
        });
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        // The indicator spans one tab: on a screen 1080 pixels wide it becomes 360 pixels, one
        // third for each of the three pages.
        viewIndicator.getLayoutParams().width = width / 3;

        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(new AllKeyFragment());
        fragmentList.add(new UnbindKeyFragment());
        fragmentList.add(new BindedKeyFragment());
        // The page order 0, 1, 2 matches the tab order all, unbind and binded that updateTabs and
        // the click listeners below assume.
        vpList.setAdapter(new MyMessagePagerAdapter(getSupportFragmentManager(), fragmentList));
        vpList.addOnPageChangeListener(new MyOnPageChangeListener());
        // The all tab starts highlighted because the pager opens on page 0.
        txAll.setTextColor(this.getResources().getColor(R.color.color_blue));
        txAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateTabs(0);
                vpList.setCurrentItem(0);
            }
        });
        txUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateTabs(1);
                vpList.setCurrentItem(1);
            }
        });

        txBinde.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabs(2);
                vpList.setCurrentItem(2);
            }
        });
    }

    /**
     * Colors the chosen tab blue and the other two grey. A position outside 0 to 2 leaves the
     * colors unchanged.
     */
    private void updateTabs(int position) {
        switch (position) {
            case 0:
                txAll.setTextColor(this.getResources().getColor(R.color.color_blue));
                txUnbind.setTextColor(this.getResources().getColor(R.color.color_text_9));
                txBinde.setTextColor(this.getResources().getColor(R.color.color_text_9));
                break;
            case 1:
                txAll.setTextColor(this.getResources().getColor(R.color.color_text_9));
                txUnbind.setTextColor(this.getResources().getColor(R.color.color_blue));
                txBinde.setTextColor(this.getResources().getColor(R.color.color_text_9));
                break;
            case 2:
                txAll.setTextColor(this.getResources().getColor(R.color.color_text_9));
                txUnbind.setTextColor(this.getResources().getColor(R.color.color_text_9));
                txBinde.setTextColor(this.getResources().getColor(R.color.color_blue));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; the views used by initView and initListener must already be
        // bound.
        ButterKnife.bind(this);
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        searchMessage.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.search_message:
                noChage = true;
                // The trimmed text may be empty, in which case the same empty query is posted as
                // when the box is cleared.
                text = editMess.getText().toString().trim();
                pageNo = 1;
                EventBus.getDefault().post(new MessageEvent("key_search", text));
                break;
        }
    }


    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float potionOffset, int positionOffsetPixels) {
            // Translation is the page index times the indicator width, plus the scroll fraction of
            // one width. With a 360-pixel indicator, position 1 and offset 0.5 give 360 + 180 =
            // 540 pixels, halfway between the second and third tabs.
            int width = viewIndicator.getWidth();
            int startX = position * width;
            float moveX = potionOffset * width;
            int finalX = (int) (startX + moveX);
            ViewHelper.setTranslationX(viewIndicator, finalX);

        }

        @Override
        public void onPageSelected(int position) {
            // This also runs for swipes, so the tab colors follow the page even when no tab was
            // tapped.
            updateTabs(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
