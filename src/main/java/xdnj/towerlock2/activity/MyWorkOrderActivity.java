/*
 * Shows a six-page pager of work-order lists under a row of tab labels, with a sliding indicator
 * bar and a search box. initData fills fragmentList and the adapter, initView wires the search
 * box, and initListener registers the click targets. Clicks go through switchTabs and swipes
 * through MyOnPageChangeListener, and both reach updateTabs, which recolours the labels and
 * re-posts the latest search text. Search text leaves the activity only as MyEnterEvent posts on
 * EventBus, tagged per page by postEventData. Incoming MessageEvent posts and matching activity
 * results switch pages or post MyEvent.
 */
package xdnj.towerlock2.activity;

import android.content.Context;
import android.content.Intent;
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
public class MyWorkOrderActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.search_message)
    ImageView searchMessage;
    @BindView(R.id.edit_message)
    EditText editMessage;
    @BindView(R.id.work_ticket_all)
    TextView workTicketAll;
    @BindView(R.id.rl_work_ticket_all)
    RelativeLayout rlWorkTicketAll;
    @BindView(R.id.yi_zhipai)
    TextView yiZhipai;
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
    @BindView(R.id.rl_yi_zhipai)
    RelativeLayout rlYiZhipai;
    /**
     * The request and result codes are both 33. onActivityResult acts only when both match, so a
     * child activity must return result 33 for its status to be forwarded.
     */
    public int MYORDER_REQUEST_CODE = 33;
    public int MYORDER_RESULT_CODE = 33;

    private MyOrderBean myOrderBean;
    private BaseFragment overdueFragment;

    /**
     * These indices follow the order in which initData adds the fragments and the branch order of
     * postEventData and updateTabs. If one order changes without the others, the highlight or the
     * search goes to the wrong page.
     */
    public int ALL = 0;
    public int ASSIGNED = 1;
    public int HEAVE_ODER = 2;
    public int SINGLE = 3;
    public int FINISH = 4;
    public int OVERDUE = 5;

    /**
     * Index of the page shown, written only by onPageSelected. It stays 0 until the first page
     * change, and the search paths read it to tag their events.
     */
    private  int position;
    private String text;

    @Override
    public int getLayout() {
        return R.layout.activity_my_work_order;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.my_workOrder));
        searchData();
    }

    /**
     * 监听搜索输入
     * 通过EventBus将数据传递到各个Fragment中去
     */
    private void searchData() {
        // The listener fires on each edit, deletions included, so every change posts a fresh event
        // for the current page.
        editMessage.addTextChangedListener(new TextChageBean() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The latest text is kept so that updateTabs can post it again when the tab
                // changes.
                MyWorkOrderActivity.this.charSequence=charSequence;
                //这里的监听事件没有判断数据为空的情况
                postEventData(position,charSequence.toString());
            }
        });
    }

    /**
     * Maps page index 0 to 5 to a string tag and a one-based number; for example, page 2 posts
     * "HAVE_ORDER" with 3. Any other index posts nothing. pagerNum records the last index passed
     * in.
     */
    private void postEventData(int position,String text) {
        pagerNum=position;
        if (position==0){
            EventBus.getDefault().post(new MyEnterEvent("ALL",text,1));
        }else if (position==1){
            EventBus.getDefault().post(new MyEnterEvent("ASSIGNED",text,2));
        }else if (position==2){
            EventBus.getDefault().post(new MyEnterEvent("HAVE_ORDER",text,3));
        }else if (position==3){
            EventBus.getDefault().post(new MyEnterEvent("ORDER_SINGLE",text,4));
        }else if (position==4){
            EventBus.getDefault().post(new MyEnterEvent("ORDER_FINISH",text,5));
        }else if (position==5){
            EventBus.getDefault().post(new MyEnterEvent("ORDER_OVERDUE",text,6));
        }
    }

    private  int pagerNum=0;
    @Override
    public void initData() {
        BaseFragment allFragment = new WorkOrderAllFragment();
        BaseFragment sheetFragment = new WorkOrderAssignedFragment();
        BaseFragment orderFragment = new WorkHaveOrderFragment();
        BaseFragment singleFragment = new WorkOrderSingleFragment();
        BaseFragment finshFragment = new WorkOrderFinshFragment();
        BaseFragment overdueFragment = new WorkOrderOverdueFragment();
        fragmentList.add(allFragment);
        fragmentList.add(sheetFragment);
        fragmentList.add(orderFragment);
        fragmentList.add(singleFragment);
        fragmentList.add(finshFragment);
        fragmentList.add(overdueFragment);

        FragmentManager fragmentManager = getSupportFragmentManager();
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(fragmentManager,fragmentList);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // With a limit of 6 the pager keeps every one of the six pages alive, so switching tabs
        // does not destroy any fragment.
        viewPager.setOffscreenPageLimit(6);// 保留几个页面不销毁
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The indicator is one sixth of the display width; for example, 1080 px gives 180 px.
        // onPageScrolled can then place it by multiplying that width by the page index.
        int screenWidth = wm.getDefaultDisplay().getWidth();
        indicator.getLayoutParams().width=screenWidth/6;


    }

    /**
     * Runs on the main thread and handles two kinds of MessageEvent. "refuseSuccessful" jumps to
     * page 4 and posts MyEvent("overdue", 4). A "button" tag carries the target page index as an
     * Integer message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("refuseSuccessful")) {
            viewPager.setCurrentItem(4);
            EventBus.getDefault().post(new MyEvent("overdue", 4));
        }
        if ("button".equals(messageEvent.getTag())){
            int page= (Integer) messageEvent.getMessage();
            viewPager.setCurrentItem(page);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    private void switchTabs(int tab){
        updateTabs(tab);
        viewPager.setCurrentItem(tab);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MYORDER_REQUEST_CODE && resultCode == MYORDER_RESULT_CODE) {
            // The "STUTAS" extra goes through toString and Integer.valueOf, so it must hold a
            // decimal integer; "3" posts MyEvent("overdue", 3), and non-numeric text throws
            // NumberFormatException.
            String status=data.getSerializableExtra("STUTAS").toString();
            EventBus.getDefault().post(new MyEvent("overdue", Integer.valueOf(status)));
        }
    }

    /**
     * Exactly one label turns blue. Indices 0 to 4 each pick their own label, and every other
     * value, 5 included, falls to the last branch and highlights yiGuoqi.
     */
    private void updateTabs(int position) {
        int gray = getResources().getColor(R.color.color_text_9);
        int blue = getResources().getColor(R.color.color_blue);
        if (position == ALL) {
            workTicketAll.setTextColor(blue);
            yiZhipai.setTextColor(gray);
            yiJiedan.setTextColor(gray);
            yiJudan.setTextColor(gray);
            yiWancheng.setTextColor(gray);
            yiGuoqi.setTextColor(gray);
        } else if (position == ASSIGNED) {
            workTicketAll.setTextColor(gray);
            yiZhipai.setTextColor(blue);
            yiJiedan.setTextColor(gray);
            yiJudan.setTextColor(gray);
            yiWancheng.setTextColor(gray);
            yiGuoqi.setTextColor(gray);
        } else if (position == HEAVE_ODER) {
            workTicketAll.setTextColor(gray);
            yiZhipai.setTextColor(gray);
            yiJiedan.setTextColor(blue);
            yiJudan.setTextColor(gray);
            yiWancheng.setTextColor(gray);
            yiGuoqi.setTextColor(gray);
        } else if (position == SINGLE) {
            workTicketAll.setTextColor(gray);
            yiZhipai.setTextColor(gray);
            yiJiedan.setTextColor(gray);
            yiJudan.setTextColor(blue);
            yiWancheng.setTextColor(gray);
            yiGuoqi.setTextColor(gray);
        } else if (position == FINISH) {
            workTicketAll.setTextColor(gray);
            yiZhipai.setTextColor(gray);
            yiJiedan.setTextColor(gray);
            yiJudan.setTextColor(gray);
            yiWancheng.setTextColor(blue);
            yiGuoqi.setTextColor(gray);
        } else {
            workTicketAll.setTextColor(gray);
            yiZhipai.setTextColor(gray);
            yiJiedan.setTextColor(gray);
            yiJudan.setTextColor(gray);
            yiWancheng.setTextColor(gray);
            yiGuoqi.setTextColor(blue);
        }
        // charSequence stays null until the first edit, so no event is posted before any typing.
        // After that, the text is posted again under the new page index even when it is empty.
        if (charSequence!=null){
            postEventData(position,charSequence.toString());
        }
    }

   private CharSequence charSequence=null;

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.search_message:
                // Trimming makes input of only spaces count as empty, so it shows the prompt
                // instead of searching.
                text= editMessage.getText().toString().trim();
                if (text.equals("")){
                    ToastUtils.show(this,getString(R.string.please_enter_workOrder_no));
                }else{
                    // The search is tagged with the stored position, the last page reported by
                    // onPageSelected.
                    postEventData(position,text);
                }
                break;
            case R.id.rl_work_ticket_all:
                switchTabs(ALL);
                break;
            case R.id.rl_yi_zhipai:
                switchTabs(ASSIGNED);
                break;
            case R.id.rl_yi_jiedan:
                switchTabs(HEAVE_ODER);
                break;
            case R.id.rl_yi_judan:
                switchTabs(SINGLE);
                break;
            case R.id.rl_yi_wancheng:
                switchTabs(FINISH);
                break;
            case R.id.rl_yi_guoqi:
                switchTabs(OVERDUE);
                break;
            default:
                break;
        }
    }

    /**
     * 设置各个viewpager的监听器
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Holds the trimmed box text read on each page selection.
     */
    private   String text;
        @Override
        public void onPageScrolled(int position, float potionOffset, int positionOffsetPixels) {
            // The offset is width × (page + fraction). With width 180, position 2 and offset 0.5,
            // this gives 360 + 90 = 450 px. ViewHelper applies the translation through the
            // nineoldandroids library.
            int width = indicator.getWidth();
            int startX = width * position;
            float moveX = width * potionOffset;
            int finalX = (int) (startX + moveX);
            ViewHelper.setTranslationX(indicator, finalX);
        }

        @Override
        public void onPageScrollStateChanged(int arg1) {

        }

        @Override
        public void onPageSelected(int position) {
            // updateTabs receives the new page as an argument, so it posts with the right index
            // even though position is stored afterwards. The trimmed check below can post a second
            // event for the same page when the box holds non-blank text.
            updateTabs(position);
           MyWorkOrderActivity.this.position=position;
            text = editMessage.getText().toString().trim();
            if (!"".equals(text)){
                postEventData(position,text);
            }
        }
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        rlYiJudan.setOnClickListener(this);
        rlYiGuoqi.setOnClickListener(this);
        rlYiJiedan.setOnClickListener(this);
        rlYiZhipai.setOnClickListener(this);
        rlYiWancheng.setOnClickListener(this);
        searchMessage.setOnClickListener(this);
        rlWorkTicketAll.setOnClickListener(this);
    }

    /**
     * The list is created with the activity, before initData fills it, and its order fixes the
     * page indices.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
}
