/*
 * Builds a two-level expandable list where each group row shows one base's name and its single
 * child row shows the base number plus one styled radio button per lock of that base. The adapter
 * keeps the caller's base list and reads each base's lock list from it on every bind. getGroupView
 * and getChildView inflate fresh rows on each call and store them, the flex group and the current
 * lock list in fields. showButton then reads those fields, so it only works right after
 * getChildView has set them for the same group. Every lock button shares the text colors and
 * background passed to the constructor.
 */
package xdnj.towerlock2.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import xdnj.towerlock2.FlexRadioGroup.DensityUtils;
import xdnj.towerlock2.FlexRadioGroup.FlexRadioGroup;
import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.BaseListBean;
import xdnj.towerlock2.utils.DpToPxUtils;
import xdnj.towerlock2.utils.UiUtils;

/**
 * 二级可扩展列表适配器
 */
public class MyExpandableListViewAdapter extends BaseExpandableListAdapter {

    private List<BaseListBean.ListBean> listBeanArrayList = new ArrayList<>();
    /**
     * Scratch list of all base names, refilled on every getGroupView call.
     */
    private List<String> listBeanArrayList1 = new ArrayList<>();
    private List<String> lockList1 = new ArrayList<>();
    private LayoutInflater inflater;
    private TextView weizhi;
    private ColorStateList colorStateList;
    private Drawable drawable;
    private RadioButton rb;
    private FlexRadioGroup onFlexRadioGroup;
    /**
     * Lock list of the group most recently bound in getChildView; showButton reads it.
     */
    private List<BaseListBean.ListBean.LockListBean> lockList;
    private List<BaseListBean.ListBean.LockListBean> lockListBeanList = new ArrayList<>();
    private String baseName;
    private FlexRadioGroup fblFilterPrice;
    private View inflate1;
    private View inflate2;
    private TextView jiFangNum;
    private String basenum;
    private String lockName;
    private boolean isFinish;

    /**
     * The lists are kept as passed, not copied. colorStateList and background style every lock
     * button.
     */
    public MyExpandableListViewAdapter(List listBeanArrayList, List<BaseListBean.ListBean.LockListBean> lockListBeanList, RadioButton rb, ColorStateList colorStateList, Drawable background) {
        this.listBeanArrayList= listBeanArrayList;
        this.lockListBeanList = lockListBeanList;
        this.rb=rb;
        this.colorStateList=colorStateList;
        this.drawable=background;
    }

    /**
     * With this empty array, createRadioButton adds nothing.
     */
    private String[] filterPrices = {};

    public interface OnAddClickListener {
        public void onClicks(FlexRadioGroup fblFilterPrice, View view, View inflate);
    }

    /**
     * Held for callers through setOnAddClickListener.
     */
    public OnAddClickListener onItemAddClick;
    //为事件设置监听器
    public void setOnAddClickListener(OnAddClickListener l){
        this.onItemAddClick=l;
    }

    @Override
    public int getGroupCount() {
        return listBeanArrayList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each base has exactly one child row, and that row holds all of its locks as buttons.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listBeanArrayList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        //获取基站对应的锁
        return listBeanArrayList.get(groupPosition).getLockList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        //Group 行
        inflate1 = View.inflate(UiUtils.getContext(), R.layout.jifang_new_item, null);
        // convertView is never reused, so each call inflates a new row and overwrites inflate1.
        weizhi = (TextView) inflate1.findViewById(R.id.xiangxi_weizhi1);
        listBeanArrayList1.clear();
        // Collects every base name so the row text can be taken by group index.
        for (int j = 0; j < listBeanArrayList.size(); j++) {
            baseName = listBeanArrayList.get(j).getBaseName();
            listBeanArrayList1.add(baseName);
        }
        // Each pass sets the same name, so the row ends up showing the base name at groupPosition.
        for (int i = 0; i < listBeanArrayList1.size(); i++) {
            String remoteType = listBeanArrayList1.get(groupPosition);
            weizhi.setText(remoteType);
        }
        return inflate1;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        //Child 行
        inflate2 = View.inflate(UiUtils.getContext(), R.layout.view_content, null);
        fblFilterPrice = (FlexRadioGroup) inflate2.findViewById(R.id.fbl_filter_price);
        jiFangNum = (TextView) inflate2.findViewById(R.id.bianhao);
        // The fields lockList and fblFilterPrice must be set before showButton, which reads them
        // instead of taking parameters.
        lockList = listBeanArrayList.get(groupPosition).getLockList();
        jiFangNum.setText(listBeanArrayList.get(groupPosition).getBasenum());
        createRadioButton(filterPrices,fblFilterPrice);

        showButton();

        return inflate2;
    }


    private void showButton() {
        // An empty lock list leaves the child row with only the base number.
        if (lockList.size()>0){
            fblFilterPrice.removeView(inflate1);
            for (int i = 0; i < lockList.size(); i++) {
                RadioButton rb = new RadioButton(UiUtils.getContext());
                // Each lock button gets a fixed size of 80 by 33 dp, converted to pixels for the
                // current context.
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(DpToPxUtils
                        .dpToPx(UiUtils.getContext(),80),DpToPxUtils.dpToPx(UiUtils.getContext(), 33));
                layoutParams.setMargins(10,10,10,10);
                rb.setLayoutParams(layoutParams);
                rb.setText(lockList.get(i).getLockName());
                rb.setTextSize(16);
                rb.setButtonDrawable(android.R.color.transparent);
                rb.setGravity(Gravity.CENTER);
                rb.setPadding(10,10,10,10);
                rb.setTextColor(colorStateList);
                // setBackground() 仅在 jellybean 及更新的版本上可用
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rb.setBackground(drawable);
                }
                fblFilterPrice.addView(rb);
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isFinish=true;
                    }
                });
            }
        }
    }

    private void createRadioButton(String[] filterItems, FlexRadioGroup flexRadioGroup) {
        fblFilterPrice = flexRadioGroup;
        float margins = DensityUtils.dp2px(UiUtils.getContext(), 60.0f);
        float width = DensityUtils.getWidth(UiUtils.getContext());
        for (String filterItem : filterItems) {
            rb.setText(filterItem);
            // Three buttons fit per line: with a width of 1080 and margins of 180, each button is
            // (1080 - 180) / 3 = 300 pixels wide.
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams((int) (width - margins) / 3, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            rb.setLayoutParams(layoutParams);
            flexRadioGroup.addView(rb);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
