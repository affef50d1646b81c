package com.belvabex.gvp;

public final class R {

    public static final class attr {
        public static final int fastScrollEnabled = 0x7f010215;
        public static final int fastScrollHorizontalThumbDrawable = 0x7f010218;
        public static final int fastScrollHorizontalTrackDrawable = 0x7f010219;
        public static final int fastScrollVerticalThumbDrawable = 0x7f010216;
        public static final int fastScrollVerticalTrackDrawable = 0x7f010217;
        public static final int horizontal_spacing = 0x7f0101c4;
        public static final int layoutManager = 0x7f010211;
        public static final int num_columns = 0x7f0101c2;
        public static final int page_size = 0x7f0101c1;
        public static final int reverseLayout = 0x7f010213;
        public static final int spanCount = 0x7f010212;
        public static final int stackFromEnd = 0x7f010214;
        public static final int vertical_spacing = 0x7f0101c3;
        public static final int scroll_bar_enable = 0x7f0101c5;
    }

    public static final class dimen {
        public static final int fastscroll_default_thickness = 0x7f0b0236;
        public static final int fastscroll_margin = 0x7f0b0237;
        public static final int fastscroll_minimum_range = 0x7f0b0238;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0b0262;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0b0263;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0b0264;
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 0x7f11001d;
        public static final int rv_rvg_pager = 0x7f110888;
    }

    public static final class layout {
        public static final int widget_recycler_view_pager = 0x7f04020e;
    }

    public static final class styleable {
        public static final int GridViewPager_page_size = 0;
        public static final int GridViewPager_num_columns = 1;
        public static final int GridViewPager_vertical_spacing = 2;
        public static final int GridViewPager_horizontal_spacing = 3;
        public static final int GridViewPager_scroll_bar_enable = 4;


        public static final int[] GridViewPager = {
                R.attr.page_size,
                R.attr.num_columns,
                R.attr.vertical_spacing,
                R.attr.horizontal_spacing,
                R.attr.scroll_bar_enable,
        };
        public static final int[] RecyclerView = {
                android.R.attr.orientation,
                android.R.attr.descendantFocusability,
                R.attr.layoutManager,
                R.attr.spanCount,
                R.attr.reverseLayout,
                R.attr.stackFromEnd,
                R.attr.fastScrollEnabled,
                R.attr.fastScrollVerticalThumbDrawable,
                R.attr.fastScrollVerticalTrackDrawable,
                R.attr.fastScrollHorizontalThumbDrawable,
                R.attr.fastScrollHorizontalTrackDrawable
        };
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int RecyclerView_fastScrollEnabled = 6;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;
    }
}
