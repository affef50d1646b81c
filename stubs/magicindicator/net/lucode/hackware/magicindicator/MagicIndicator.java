// Stand-in for MagicIndicator's MagicIndicator (library not served): the container of a navigator; passes the
// pager's selection and scrolling to it (ViewPagerHelper.bind) and turns a tapped title into a page change.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MagicIndicator extends FrameLayout {
    private CommonNavigator navigator;
    private ViewPager viewPager;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        if (this.navigator == navigator) {
            return;
        }
        removeAllViews();
        this.navigator = navigator;
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (viewPager != null) {
                navigator.onPageSelected(viewPager.getCurrentItem());
            }
        }
    }

    void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        onPageSelected(viewPager.getCurrentItem());
    }

    /** A title was tapped: the bound pager goes to that page (which selects the title). */
    public void selectPage(int index) {
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        } else {
            onPageSelected(index);
        }
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }
}
