package xdnj.towerlock2.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;

/**
 * The message pager's first adapter, set while the screen is built: it has no pages. The system
 * and alarm pages come with the MyMessagePagerAdapter that replaces it once the fragment's
 * activity is ready.
 */
public class MessageViewPagerAdapter extends PagerAdapter {

    public MessageViewPagerAdapter() {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
