// Stand-in for the ViewPagerIndicator library's com.viewpagerindicator.TabPageIndicator (served only as an apklib):
// the code only declares a field of this type, so it is a plain horizontally scrolling view.
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class TabPageIndicator extends HorizontalScrollView {

    public TabPageIndicator(Context context) {
        super(context);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
