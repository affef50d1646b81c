package xdnj.towerlock2.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.ImageInfo;

/**
 * A full-screen viewer of pictures by URL: swipe between them, "n/total" shows where you are, a tap
 * closes it.
 */
public class PicShowDialog extends Dialog {
    private final Context context;
    private final ArrayList<ImageInfo> imageInfos;
    private final int position;
    private TextView indexView;

    public PicShowDialog(Context context, ArrayList<ImageInfo> imageInfos, int position) {
        super(context, R.style.CoreUi_PicShow);
        this.context = context;
        this.imageInfos = imageInfos;
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coreui_pic_show_dialog);
        ViewPager viewPager = (ViewPager) findViewById(R.id.pic_show_pager);
        indexView = (TextView) findViewById(R.id.pic_show_index);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                showIndex(page);
            }
        });
        viewPager.setCurrentItem(position);
        showIndex(position);
    }

    private void showIndex(int page) {
        indexView.setText((page + 1) + "/" + imageInfos.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageInfos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int page) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            ImageInfo info = imageInfos.get(page);
            Glide.with(context).load(info.getUrl()).apply(new RequestOptions().fitCenter()).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int page, Object object) {
            container.removeView((View) object);
        }
    }
}
