// Stand-in for MagicIndicator's CommonNavigatorAdapter (library not served): gives a CommonNavigator its titles
// (one per pager page) and its indicator (may be null).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
