/*
 * Hosts a six-page ViewPager of work-order lists, a matching row of tab labels with a sliding
 * indicator, and a search box whose text is pushed to the child pages over EventBus. Tab clicks
 * and incoming MessageEvents both drive the ViewPager. Its listener recolours the tabs, moves the
 * indicator and records the current page in position. Typed text, the search button and page
 * changes all call postEventData, which turns the page index into a MyEnterEvent for the children.
 * Views are bound and the bus registered in onCreateView, and both are released in onDestroyView.
 * initEvent and initData dereference bound fields, so they must run only while the views are
 * bound.
 */
package xdnj.towerlock2.activity.new_home.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.MyFragmentPagerAdapter;
import xdnj.towerlock2.bean.MyEnterEvent;
import xdnj.towerlock2.bean.MyEvent;
import xdnj.towerlock2.bean.MyOrderBean;
import xdnj.towerlock2.bean.TextChageBean;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.fragment.BaseFragment;
import xdnj.towerlock2.fragment.WorkHaveOrderFragment;
import xdnj.towerlock2.fragment.WorkOrderAllFragment;
import xdnj.towerlock2.fragment.WorkOrderAssignedFragment;
import xdnj.towerlock2.fragment.WorkOrderFinshFragment;
import xdnj.towerlock2.fragment.WorkOrderOverdueFragment;
import xdnj.towerlock2.fragment.WorkOrderSingleFragment;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * 我的工单
 */

public class WorkOrderFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These fields are filled by ButterKnife.bind in onCreateView and set back to null by
     * unbinder.unbind. They are usable only between those two calls.
     */
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.edit_message)
    EditText editMessage;
    @BindView(R.id.search_message)
    ImageView searchMessage;
    @BindView(R.id.work_ticket_all)
    TextView workTicketAll;
    @BindView(R.id.rl_work_ticket_all)
    RelativeLayout rlWorkTicketAll;
    @BindView(R.id.yi_zhipai)
    TextView yiZhipai;
    @BindView(R.id.rl_yi_zhipai)
    RelativeLayout rlYiZhipai;
    @BindView(R.id.yi_jiedan)
    TextView yiJiedan;
    @BindView(R.id.rl_yi_jiedan)
    RelativeLayout rlYiJiedan;
    @BindView(R.id.yi_judan)
    TextView yiJudan;
    @BindView(R.id.rl_yi_judan)
    RelativeLayout rlYiJudan;
    @BindView(R.id.yi_wancheng)
    TextView yiWancheng;
    @BindView(R.id.rl_yi_wancheng)
    RelativeLayout rlYiWancheng;
    @BindView(R.id.yi_guoqi)
    TextView yiGuoqi;
    @BindView(R.id.rl_yi_guoqi)
    RelativeLayout rlYiGuoqi;
    @BindView(R.id.view_indicator)
    View indicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * 我的工单请求码与返回码
     */
    public int MYORDER_REQUEST_CODE = 33;
    public int MYORDER_RESULT_CODE = 33;

    /**
     * 所有工单
     */
    public int ALL = 0;
    /**
     * 已指派
     */
    public int ASSIGNED = 1;
    /**
     * 待接单
     */
    public int HEAVE_ODER = 2;
    /**
     * 已接单
     */
    public int SINGLE = 3;
    /**
     * 已完成
     */
    public int FINISH = 4;
    /**
     * 已过期的工单
     */
    public int OVERDUE = 5;
    /**
     * Holds the trimmed search text read by the search button. The page listener has its own field
     * with the same name that shadows this one.
     */
    private String text;
    //设置显示界面位置
    private int position;
    private BaseFragment overdueFragment;
    /**
     * 最近一次发送EventBus事件的页面
     */
    private int pagerNum = 0;
    private MyOrderBean myOrderBean;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView. It must be set
     * before onDestroyView runs.
     */
    Unbinder unbinder;

    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Last text seen by the search box watcher. It is null until the first edit; after that it
     * stays non-null, so even cleared text is re-posted as an empty string by updateTabs.
     */
    private CharSequence charSequence = null;

    @Override
    public View initView() {
        // Inflates the layout with no parent, so no container layout params are applied to the
        // root.
        return View.inflate(activity, R.layout.fragment_work_order, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding and unregistering mirror bind and register in onCreateView. EventBus rejects
        // registering a subscriber that is still registered, so skipping the unregister would make
        // the next onCreateView throw.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Every tab row and the search icon route to onClick. left also gets the listener, but it
        // is hidden a few lines below.
        left.setOnClickListener(this);
        rlYiJudan.setOnClickListener(this);
        rlYiGuoqi.setOnClickListener(this);
        rlYiJiedan.setOnClickListener(this);
        rlYiZhipai.setOnClickListener(this);
        rlYiWancheng.setOnClickListener(this);
        searchMessage.setOnClickListener(this);
        rlWorkTicketAll.setOnClickListener(this);
        // Adds a new text watcher on each call, so calling initEvent again would post every edit
        // twice.
        searchData();
        left.setVisibility(View.GONE);
        center.setText(activity.getText(R.string.my_workOrder));
    }


    @Override
    public void initData() {
        super.initData();
        //------初始所有fragment
        BaseFragment allFragment = new WorkOrderAllFragment();
        //已指派
        BaseFragment sheetFragment = new WorkOrderAssignedFragment();
        //待接单
        BaseFragment orderFragment = new WorkHaveOrderFragment();
        //已接单
        BaseFragment singleFragment = new WorkOrderSingleFragment();
        //已完成
        BaseFragment finshFragment = new WorkOrderFinshFragment();
        //已过期
        BaseFragment overdueFragment = new WorkOrderOverdueFragment();

        //------把fragment 对象添加到一个集合里面----------
        fragmentList.clear();
        // List order fixes the page indices 0 to 5: all, assigned, waiting, accepted, finished,
        // overdue. These must line up with ALL..OVERDUE, the cases in postEventData and
        // updateTabs, and the onClick tab cases.
        fragmentList.add(allFragment);
        fragmentList.add(sheetFragment);
        fragmentList.add(orderFragment);
        fragmentList.add(singleFragment);
        fragmentList.add(finshFragment);
        fragmentList.add(overdueFragment);
        //--------创建适配器-----------
        FragmentManager fragmentManager = getChildFragmentManager();
        // The adapter receives the shared list, so its pages are the six fragments just added.
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(fragmentManager, fragmentList);
        //------给viewpager设置页面切换监听-----------
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        //----- 把6个页面都加载出来-----------
        viewPager.setOffscreenPageLimit(6);
        //----- 设置viewpager的适配器----------
        viewPager.setAdapter(pagerAdapter);
        //-------设置viewpager默认选中的界面-----
        viewPager.setCurrentItem(0);
        //设置指示器的宽度
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        //获取屏幕宽度
        Display display = windowManager.getDefaultDisplay();    //过时的方法
        // Raw display width in pixels. With six equal tabs the indicator gets width / 6; for
        // example, 1080 px gives 180 px, and integer division drops any remainder.
        int width = display.getWidth();      //过时的方法

        //设置指示器的宽为屏幕的宽的1/6
        indicator.getLayoutParams().width = width / 6;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view must exist before binding. Binding must precede any code that touches the
        // fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Registration is what lets onMoonEvent receive MessageEvents posted on the default bus.
        EventBus.getDefault().register(this);
        left.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * 搜索数据
     */
    private void searchData() {
        editMessage.addTextChangedListener(new TextChageBean() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every keystroke with the whole current text. Each edit therefore
                // re-posts the filter for the current page, including an empty string when the box
                // is cleared.
                charSequence = s;
                postEventData(position, charSequence.toString());
            }

        });
    }

    /**
     * 传递给子Fragment
     */
    private void postEventData(int position, String st) {
        pagerNum = position;
        // Each page gets its own tag and a code one higher than its index; for example, page 3
        // posts ORDER_SINGLE with 4. A position outside 0 to 5 posts nothing.
        if (position == 0) {//所有工单
            EventBus.getDefault().post(new MyEnterEvent("ALL", st, 1));

        } else if (position == 1) {  //已指派
            EventBus.getDefault().post(new MyEnterEvent("ASSIGNED", st, 2));

        } else if (position == 2) {//待接单
            EventBus.getDefault().post(new MyEnterEvent("HAVE_ORDER", st, 3));

        } else if (position == 3) {  //已接单
            EventBus.getDefault().post(new MyEnterEvent("ORDER_SINGLE", st, 4));

        } else if (position == 4) {//已完成
            EventBus.getDefault().post(new MyEnterEvent("ORDER_FINISH", st, 5));

        } else if (position == 5) { //已过期
            EventBus.getDefault().post(new MyEnterEvent("ORDER_OVERDUE", st, 6));

        }
    }

    /**
     * Drives the indicator position and the tab colours from ViewPager callbacks.
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private String text;

        @Override
        public void onPageScrolled(int position, float potionOffset, int positionOffsetPixels) {
            // The indicator moves in proportion to the swipe. Width 180, position 2 and offset 0.5
            // give 360 + 90 = 450 px, and the int cast drops fractional pixels.
            int width = indicator.getWidth();
            int leftX = position * width;
            //指示器移动的距离，根据比例
            float translationX = width * potionOffset;
            int startX = (int) (leftX + translationX);
            ViewHelper.setTranslationX(indicator, startX);
        }

        @Override
        public void onPageSelected(int positions) {
            // updateTabs runs with the new index before position is updated. It uses its own
            // argument, so it posts for the right page.
            updateTabs(positions);
            position = positions;
            text = editMessage.getText().toString().trim();
            // Blank or whitespace-only text is not pushed to the newly selected page here. A
            // non-blank box posts again after updateTabs may already have posted.
            if (!"".equals(text)) {
                postEventData(position, text);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

    /**
     * 根据位置更新按钮的状态颜色
     */
    private void updateTabs(int position) {
        int grey = getResources().getColor(R.color.color_text_9);
        int blue = getResources().getColor(R.color.color_blue);
        // Exactly one label turns blue. The final else covers OVERDUE and any other index, so an
        // out-of-range value highlights the overdue tab.
        if (position == ALL) {//选中的界面
            workTicketAll.setTextColor(blue);
            yiZhipai.setTextColor(grey);
            yiJiedan.setTextColor(grey);
            yiJudan.setTextColor(grey);
            yiWancheng.setTextColor(grey);
            yiGuoqi.setTextColor(grey);
        } else if (position == ASSIGNED) {//选中的界面
            workTicketAll.setTextColor(grey);
            yiZhipai.setTextColor(blue);
            yiJiedan.setTextColor(grey);
            yiJudan.setTextColor(grey);
            yiWancheng.setTextColor(grey);
            yiGuoqi.setTextColor(grey);
        } else if (position == HEAVE_ODER) {//选中的界面
            workTicketAll.setTextColor(grey);
            yiZhipai.setTextColor(grey);
            yiJiedan.setTextColor(blue);
            yiJudan.setTextColor(grey);
            yiWancheng.setTextColor(grey);
            yiGuoqi.setTextColor(grey);
        } else if (position == SINGLE) {//选中的界面
            workTicketAll.setTextColor(grey);
            yiZhipai.setTextColor(grey);
            yiJiedan.setTextColor(grey);
            yiJudan.setTextColor(blue);
            yiWancheng.setTextColor(grey);
            yiGuoqi.setTextColor(grey);
        } else if (position == FINISH) {//选中的界面
            workTicketAll.setTextColor(grey);
            yiZhipai.setTextColor(grey);
            yiJiedan.setTextColor(grey);
            yiJudan.setTextColor(grey);
            yiWancheng.setTextColor(blue);
            yiGuoqi.setTextColor(grey);
        } else {//选中的界面
            workTicketAll.setTextColor(grey);
            yiZhipai.setTextColor(grey);
            yiJiedan.setTextColor(grey);
            yiJudan.setTextColor(grey);
            yiWancheng.setTextColor(grey);
            yiGuoqi.setTextColor(blue);
        }
        // Once any edit has happened, re-posts the last typed text for the page just highlighted.
        if (charSequence != null) {
            postEventData(position, charSequence.toString());
        }
    }

    /**
     * Runs on the main thread because it moves the ViewPager. getMessage and getTag must be
     * non-null, or equals throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("refuseSuccessful")) {
            // A successful refusal jumps to index 4, the finished page in fragmentList, then posts
            // an event tagged overdue with 4.
            viewPager.setCurrentItem(4);
            EventBus.getDefault().post(new MyEvent("overdue", 4));
        }
        // This check is independent of the one above. For the button tag, the message must box an
        // Integer page index.
        if (messageEvent.getTag().equals("button")) {
            int page = (int) messageEvent.getMessage();
            viewPager.setCurrentItem(page);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_message:
                // The search button posts only non-blank text; blank input shows a prompt instead.
                text = editMessage.getText().toString().trim();
                if (text.equals("")) {
                    ToastUtils.show(activity, getString(R.string.please_enter_workOrder_no));
                } else {
                    postEventData(position, text);
                }
                break;

            case R.id.rl_work_ticket_all://所有工单
                // Each tab row calls switchTabs with the index of its page in fragmentList.
                switchTabs(ALL);
                break;
            case R.id.rl_yi_zhipai://已指派
                switchTabs(ASSIGNED);
                break;
            case R.id.rl_yi_jiedan://待接单
                switchTabs(HEAVE_ODER);
                break;
            case R.id.rl_yi_judan://已接单
                switchTabs(SINGLE);
                break;

            case R.id.rl_yi_wancheng://已完成
                switchTabs(FINISH);
                break;
            case R.id.rl_yi_guoqi://已过期的工单
                switchTabs(OVERDUE);
                break;

            default:
                break;
        }
    }

    /**
     * 根据传递的参数切换tab标签
     */
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    private void switchTabs(int tab) {
        // Colours the tabs immediately. If setCurrentItem actually changes the page,
        // onPageSelected calls updateTabs again and also updates position, which this method
        // leaves untouched.
        updateTabs(tab);
        viewPager.setCurrentItem(tab);
    }
}
