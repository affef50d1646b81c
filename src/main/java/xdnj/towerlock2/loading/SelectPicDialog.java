/*
 * Shows a dialog where the user builds a small image selection in a three-column grid and confirms
 * with a button. show() creates a fresh list and ImagePickerAdapter each time, so earlier
 * selections are dropped; addPic() appends picked images and pushes the list to the adapter, and
 * setBtnClick() wires the confirm button. Both of those read static fields set by show(), so
 * show() must run first.
 */
package xdnj.towerlock2.loading;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.ImagePickerAdapter;

public class SelectPicDialog extends Dialog {
    private static SelectPicDialog dialog;
    private static RecyclerView recyclerView;
    private static Button btn;

    private static ArrayList<ImageItem> selImageList;
    private static ImagePickerAdapter adapter;
    /**
     * Cap handed to ImagePickerAdapter on each show().
     */
    private static int maxImgCount = 3;

    public SelectPicDialog(Context context) {
        super(context);
    }

    public SelectPicDialog(Context context, int theme) {
        super(context, theme);
    }

    public static SelectPicDialog show(Context context, ImagePickerAdapter.OnRecyclerViewItemClickListener listener) {
        dialog = new SelectPicDialog(context, R.style.Custom_Progress);
        dialog.setContentView(R.layout.layout_select_pic_dialog);

        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(context, selImageList, maxImgCount);

        recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_image);
        btn = (Button) dialog.findViewById(R.id.btn_ok);
        // Three columns, so the default three images fill one row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(listener);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Dims the screen behind more (0.5) than the progress dialogs (0.3).
        lp.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(lp);
        if (dialog != null) {

            dialog.show();

        }

        return dialog;
    }

    public static void dimiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public static void addPic(ArrayList<ImageItem> images) {
        // Appends rather than replaces: adding two images and then one leaves three in the list,
        // and the whole list is passed to the adapter again.
        selImageList.addAll(images);
        adapter.setImages(selImageList);
    }

    public static void setBtnClick(View.OnClickListener listener){
        btn.setOnClickListener(listener);
    }

}
