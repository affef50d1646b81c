// Stand-in for the GridViewPager library's com.belvabex.gvp.widget.GridViewPager (library not served): a ViewPager
// whose pages are grids (RecyclerViews with num_columns columns) of page_size items each, taken from a GVPAdapter.
// Its attributes and page layout come from the first commit's com.belvabex.gvp.R (ids pinned in res/values/public.xml).
package com.belvabex.gvp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvabex.gvp.R;
import com.belvabex.gvp.adapter.GVPAdapter;
import com.belvabex.gvp.listener.OnItemClickListener;

public class GridViewPager extends ViewPager {
    private int pageSize = 9;
    private int numColumns = 3;
    private int verticalSpacing;
    private int horizontalSpacing;
    private boolean scrollBarEnable;
    private GVPAdapter adapter;

    public GridViewPager(Context context) {
        this(context, null);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GridViewPager);
            pageSize = a.getInteger(R.styleable.GridViewPager_page_size, pageSize);
            numColumns = a.getInteger(R.styleable.GridViewPager_num_columns, numColumns);
            verticalSpacing = a.getDimensionPixelSize(R.styleable.GridViewPager_vertical_spacing, 0);
            horizontalSpacing = a.getDimensionPixelSize(R.styleable.GridViewPager_horizontal_spacing, 0);
            scrollBarEnable = a.getBoolean(R.styleable.GridViewPager_scroll_bar_enable, false);
            a.recycle();
        }
    }

    public void setGVPAdapter(GVPAdapter adapter) {
        this.adapter = adapter;
        setAdapter(new PagesAdapter());
    }

    /** Items per page; the pages are laid out again. */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        notifyDataSetChanged();
    }

    /** Shows the adapter's items again (new count, new bind). */
    public void notifyDataSetChanged() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    private class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            int count = adapter == null ? 0 : adapter.getCount();
            return (count + pageSize - 1) / pageSize;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int page) {
            View pageView = LayoutInflater.from(getContext()).inflate(R.layout.widget_recycler_view_pager, container, false);
            RecyclerView grid = pageView.findViewById(R.id.rv_rvg_pager);
            grid.setLayoutManager(new GridLayoutManager(getContext(), numColumns));
            grid.setVerticalScrollBarEnabled(scrollBarEnable);
            grid.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int index = parent.getChildAdapterPosition(view);
                    outRect.left = index % numColumns == 0 ? 0 : horizontalSpacing;
                    outRect.top = index < numColumns ? 0 : verticalSpacing;
                }
            });
            grid.setAdapter(new PageItemsAdapter(page * pageSize));
            container.addView(pageView);
            return pageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /** The items of one page: adapter positions first .. first + pageSize - 1. */
    private class PageItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int first;

        PageItemsAdapter(int first) {
            this.first = first;
        }

        @Override
        public int getItemCount() {
            return Math.max(0, Math.min(pageSize, adapter.getCount() - first));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(adapter.getLayoutResId(), parent, false);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int index) {
            final int position = first + index;
            final Object data = adapter.getItem(position);
            adapter.bind(holder.itemView, position, data);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnItemClickListener listener = adapter.getOnItemClickListener();
                    if (listener != null) {
                        listener.onItemClick(view, position, data);
                    }
                }
            });
        }
    }
}
