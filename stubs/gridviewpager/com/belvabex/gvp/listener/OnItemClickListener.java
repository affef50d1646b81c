// Stand-in for the GridViewPager library's com.belvabex.gvp.listener.OnItemClickListener (library not served):
// told when an item of a GridViewPager page is tapped.
package com.belvabex.gvp.listener;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View view, int position, T data);
}
