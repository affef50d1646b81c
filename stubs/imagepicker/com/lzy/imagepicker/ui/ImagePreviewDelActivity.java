// Stand-in for com.lzy.imagepicker.ui.ImagePreviewDelActivity (ImagePicker library, not served on Maven Central).
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

import xdnj.towerlock2.R;

/**
 * Shows the pictures of EXTRA_IMAGE_ITEMS one per page, starting at EXTRA_SELECTED_IMAGE_POSITION.
 * The delete button removes the shown picture after a confirmation. Leaving the screen (back, or the
 * last picture deleted) returns the remaining list under EXTRA_IMAGE_ITEMS with RESULT_CODE_BACK.
 */
public class ImagePreviewDelActivity extends Activity {
    private static final String STATE_ITEMS = "ip_items";

    private ArrayList<ImageItem> items;
    private ViewPager pager;
    private TextView title;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.imagepicker_preview);
        if (savedInstanceState != null) {
            items = (ArrayList<ImageItem>) savedInstanceState.getSerializable(STATE_ITEMS);
        }
        if (items == null) {
            ArrayList<ImageItem> given = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
            items = given == null ? new ArrayList<ImageItem>() : new ArrayList<>(given);
        }
        int position = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
        title = (TextView) findViewById(R.id.ip_title);
        pager = (ViewPager) findViewById(R.id.ip_pager);
        pager.setAdapter(new PreviewAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        if (position > 0 && position < items.size()) {
            pager.setCurrentItem(position, false);
        }
        updateTitle();
        findViewById(R.id.ip_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.ip_btn_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_ITEMS, items);
    }

    private void updateTitle() {
        title.setText(items.isEmpty() ? "" : getString(R.string.ip_preview_title, pager.getCurrentItem() + 1, items.size()));
    }

    private void confirmDelete() {
        if (items.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(R.string.ip_delete_confirm)
                .setNegativeButton(R.string.ip_cancel, null)
                .setPositiveButton(R.string.ip_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteCurrent();
                    }
                })
                .show();
    }

    private void deleteCurrent() {
        int position = pager.getCurrentItem();
        if (position < 0 || position >= items.size()) {
            return;
        }
        items.remove(position);
        if (items.isEmpty()) {
            onBackPressed();
            return;
        }
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(Math.min(position, items.size() - 1), false);
        updateTitle();
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_BACK, data);
        finish();
    }

    private class PreviewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(ImagePreviewDelActivity.this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setTag(items.get(position));
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ImageGridActivity.display(ImagePreviewDelActivity.this, items.get(position).path, image,
                    getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /** After a deletion the pages are rebuilt, so no page keeps showing a removed picture. */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
