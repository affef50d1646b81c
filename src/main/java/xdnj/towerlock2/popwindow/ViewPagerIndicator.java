package xdnj.towerlock2.popwindow;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The dots under a ViewPager: one per page, put into dotContainer, the current page's dot marked.
 */
public class ViewPagerIndicator implements ViewPager.OnPageChangeListener {
    private final ImageView[] dots;

    public ViewPagerIndicator(Context context, ViewPager viewPager, LinearLayout dotContainer, int count) {
        dots = new ImageView[count];
        int size = (int) (8 * context.getResources().getDisplayMetrics().density);
        dotContainer.removeAllViews();
        for (int i = 0; i < count; i++) {
            dots[i] = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            dotContainer.addView(dots[i], params);
        }
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < dots.length; i++) {
            dots[i].setImageResource(i == position ? xdnj.towerlock2.R.drawable.coreui_dot_selected
                    : xdnj.towerlock2.R.drawable.coreui_dot_normal);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
