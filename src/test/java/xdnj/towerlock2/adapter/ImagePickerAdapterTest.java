package xdnj.towerlock2.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerAdapterTest {

    @Test
    public void addTileReportsMinusOneUntilTheLimit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<ImageItem> images = new ArrayList<>();
        ImagePickerAdapter adapter = new ImagePickerAdapter(activity, images, 2);
        final int[] clicked = {99};
        adapter.setOnItemClickListener((view, position) -> clicked[0] = position);
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new GridLayoutManager(activity, 3));
        ImagePickerAdapter.SelectedPicViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performClick();
        assertEquals(-1, clicked[0]);

        for (String path : new String[]{"/sdcard/a.jpg", "/sdcard/b.jpg"}) {
            ImageItem item = new ImageItem();
            item.path = path;
            images.add(item);
        }
        adapter.setImages(images);
        assertEquals(2, adapter.getItemCount());
        assertEquals(images, adapter.getImages());
        adapter.onBindViewHolder(holder, 1);
        holder.itemView.performClick();
        assertEquals(1, clicked[0]);
    }
}
