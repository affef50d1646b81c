// Stand-in for MagicIndicator's CommonNavigator (library not served): the adapter's titles in a horizontal row
// (scrolling when they don't fit) with the adapter's indicator under them; follows the pager's selection and
// scrolling, and a tap on a title selects that page (through the MagicIndicator it sits in).
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private final HorizontalScrollView scrollView;
    private final FrameLayout content;
    private final LinearLayout titleRow;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private int selectedIndex = -1;
    private float lastScrollSum;

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        content = new FrameLayout(context);
        titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        content.addView(titleRow, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        build();
    }

    private void build() {
        titleRow.removeAllViews();
        if (indicator instanceof View) {
            content.removeView((View) indicator);
        }
        titles.clear();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            titles.add(title);
            if (title instanceof View) {
                final int index = i;
                ((View) title).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getParent() instanceof MagicIndicator) {
                            ((MagicIndicator) getParent()).selectPage(index);
                        } else {
                            onPageSelected(index);
                        }
                    }
                });
                titleRow.addView((View) title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
        }
        indicator = adapter == null ? null : adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            content.addView((View) indicator, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        int selected = Math.max(0, Math.min(selectedIndex, count - 1));
        selectedIndex = -1;
        for (int i = 0; i < count; i++) {
            if (i != selected) {
                titles.get(i).onDeselected(i, count);
            }
        }
        if (count > 0) {
            onPageSelected(selected);
        }
    }

    public void onPageSelected(int position) {
        int count = titles.size();
        if (position < 0 || position >= count) {
            return;
        }
        if (selectedIndex >= 0 && selectedIndex < count && selectedIndex != position) {
            titles.get(selectedIndex).onDeselected(selectedIndex, count);
        }
        if (selectedIndex != position) {
            titles.get(position).onSelected(position, count);
        }
        selectedIndex = position;
        lastScrollSum = position;
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        View title = titleRow.getChildAt(position);
        if (title != null) {
            scrollView.smoothScrollTo(title.getLeft() - (scrollView.getWidth() - title.getWidth()) / 2, 0);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titles.size();
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        float sum = position + positionOffset;
        boolean leftToRight = sum >= lastScrollSum;
        lastScrollSum = sum;
        if (positionOffset == 0f || position + 1 >= count) {
            return;
        }
        if (leftToRight) {
            titles.get(position).onLeave(position, count, positionOffset, true);
            titles.get(position + 1).onEnter(position + 1, count, positionOffset, true);
        } else {
            titles.get(position + 1).onLeave(position + 1, count, 1f - positionOffset, false);
            titles.get(position).onEnter(position, count, 1f - positionOffset, false);
        }
    }
}
