// Stand-in for com.lzy.imagepicker.ui.ImageGridActivity (ImagePicker library, not served on Maven Central).
package com.lzy.imagepicker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import xdnj.towerlock2.R;

/**
 * Lists the pictures on the device (MediaStore, newest first) in a grid; the user ticks up to
 * ImagePicker's select limit and taps done. The result (RESULT_CODE_ITEMS) carries, under
 * EXTRA_RESULT_ITEMS, the pictures the caller passed as already chosen ("MYIMAGES") followed by the
 * ones ticked here. The camera cell, or the extra EXTRAS_TAKE_PICKERS on opening, takes a photo with
 * the camera app and returns it the same way.
 */
public class ImageGridActivity extends Activity {
    /** boolean extra: open the camera at once instead of the grid. */
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";
    /** ArrayList&lt;ImageItem&gt; extra: pictures the caller has already; they lead the result. */
    static final String EXTRAS_CHOSEN_IMAGES = "MYIMAGES";

    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_PERMISSION_STORAGE = 1;
    private static final int REQUEST_PERMISSION_CAMERA = 2;
    private static final String STATE_PHOTO_URI = "ip_photo_uri";
    private static final String STATE_PHOTO_PATH = "ip_photo_path";
    private static final String STATE_SELECTED = "ip_selected";

    private final ArrayList<ImageItem> images = new ArrayList<>();
    private ArrayList<ImageItem> selected = new ArrayList<>();
    private ArrayList<ImageItem> chosenBefore;
    private int selectLimit;
    private boolean showCamera;
    private boolean takeOnly;
    /** MediaStore row the camera writes the photo into (null when the camera returns a thumbnail). */
    private Uri photoUri;
    private String photoPath;

    private GridView gridView;
    private TextView emptyView;
    private Button doneButton;
    private GridAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImagePicker picker = ImagePicker.getInstance();
        selectLimit = picker.getSelectLimit();
        showCamera = picker.isShowCamera();
        takeOnly = getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false);
        chosenBefore = (ArrayList<ImageItem>) getIntent().getSerializableExtra(EXTRAS_CHOSEN_IMAGES);
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable(STATE_PHOTO_URI);
            photoPath = savedInstanceState.getString(STATE_PHOTO_PATH);
            ArrayList<ImageItem> saved = (ArrayList<ImageItem>) savedInstanceState.getSerializable(STATE_SELECTED);
            if (saved != null) {
                selected = saved;
            }
        }
        if (takeOnly) {
            if (savedInstanceState == null) {
                takePhoto();
            }
            return;
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.imagepicker_grid);
        gridView = (GridView) findViewById(R.id.ip_grid);
        emptyView = (TextView) findViewById(R.id.ip_empty);
        doneButton = (Button) findViewById(R.id.ip_btn_done);
        findViewById(R.id.ip_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(selected);
            }
        });
        adapter = new GridAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (showCamera && position == 0) {
                    if (selected.size() >= selectLimit) {
                        showLimitToast();
                    } else {
                        takePhoto();
                    }
                } else {
                    toggle(adapter.getItem(position));
                }
            }
        });
        updateDoneButton();
        if (hasPermissions(storagePermission())) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{storagePermission()}, REQUEST_PERMISSION_STORAGE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_PHOTO_URI, photoUri);
        outState.putString(STATE_PHOTO_PATH, photoPath);
        outState.putSerializable(STATE_SELECTED, selected);
    }

    private static String storagePermission() {
        return Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES"
                : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    private String[] cameraPermissions() {
        if (Build.VERSION.SDK_INT < 29) {
            return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.CAMERA};
    }

    private boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            if (granted) {
                loadImages();
            } else {
                Toast.makeText(this, R.string.ip_no_permission, Toast.LENGTH_SHORT).show();
                showEmpty();
            }
        } else if (requestCode == REQUEST_PERMISSION_CAMERA) {
            if (granted) {
                launchCamera();
            } else {
                Toast.makeText(this, R.string.ip_no_permission, Toast.LENGTH_SHORT).show();
                if (takeOnly) {
                    finish();
                }
            }
        }
    }

    /** Reads every picture MediaStore knows, newest first. */
    private void loadImages() {
        images.clear();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                ImageItem item = new ImageItem();
                item.path = path;
                item.name = cursor.getString(1);
                item.addTime = cursor.getLong(2);
                images.add(item);
            }
        } catch (SecurityException e) {
            Toast.makeText(this, R.string.ip_no_permission, Toast.LENGTH_SHORT).show();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        adapter.notifyDataSetChanged();
        showEmpty();
    }

    private void showEmpty() {
        emptyView.setVisibility(images.isEmpty() && !showCamera ? View.VISIBLE : View.GONE);
    }

    private void toggle(ImageItem item) {
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() >= selectLimit) {
            showLimitToast();
            return;
        } else {
            selected.add(item);
        }
        adapter.notifyDataSetChanged();
        updateDoneButton();
    }

    private void showLimitToast() {
        Toast.makeText(this, getString(R.string.ip_select_limit, Math.max(selectLimit, 0)), Toast.LENGTH_SHORT).show();
    }

    private void updateDoneButton() {
        if (selected.isEmpty()) {
            doneButton.setText(R.string.ip_done);
            doneButton.setEnabled(false);
            doneButton.setTextColor(getResources().getColor(R.color.ip_bar_text_disabled));
        } else {
            doneButton.setText(getString(R.string.ip_done_count, selected.size(), selectLimit));
            doneButton.setEnabled(true);
            doneButton.setTextColor(getResources().getColor(R.color.ip_bar_text));
        }
    }

    private void takePhoto() {
        if (hasPermissions(cameraPermissions())) {
            launchCamera();
        } else {
            ActivityCompat.requestPermissions(this, cameraPermissions(), REQUEST_PERMISSION_CAMERA);
        }
    }

    /**
     * Asks the camera app for a full-size photo written into a new MediaStore row; where no row can be
     * made, the camera's returned thumbnail is saved to a file instead.
     */
    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoUri = null;
        photoPath = null;
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            photoUri = null;
        }
        if (photoUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            dropPhotoRow();
            Toast.makeText(this, R.string.ip_no_camera, Toast.LENGTH_SHORT).show();
            if (takeOnly) {
                finish();
            }
        }
    }

    private void dropPhotoRow() {
        if (photoUri != null) {
            try {
                getContentResolver().delete(photoUri, null, null);
            } catch (RuntimeException ignored) {
                // the row may already be gone
            }
            photoUri = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        String path = resultCode == RESULT_OK ? savedPhotoPath(data) : null;
        if (path == null) {
            dropPhotoRow();
            if (takeOnly) {
                finish();
            }
            return;
        }
        ImageItem item = new ImageItem();
        item.path = path;
        item.name = new File(path).getName();
        item.addTime = System.currentTimeMillis() / 1000;
        ArrayList<ImageItem> picked = new ArrayList<>(selected);
        picked.add(item);
        returnResult(picked);
    }

    /** The file the photo was written to, or null when the camera gave nothing. */
    private String savedPhotoPath(Intent data) {
        if (photoUri != null) {
            Cursor cursor = null;
            try {
                cursor = getContentResolver().query(photoUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(0);
                    if (path != null && new File(path).length() > 0) {
                        return path;
                    }
                }
            } catch (RuntimeException ignored) {
                // fall back to the thumbnail below
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        Bitmap thumbnail = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
        if (thumbnail == null) {
            return null;
        }
        dropPhotoRow();
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /** Finishes with the caller's earlier pictures followed by the picked ones. */
    private void returnResult(List<ImageItem> picked) {
        ArrayList<ImageItem> result = new ArrayList<>();
        if (chosenBefore != null) {
            result.addAll(chosenBefore);
        }
        for (ImageItem item : picked) {
            if (!result.contains(item)) {
                result.add(item);
            }
        }
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, result);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    /** Shows a picture through the app's ImageLoader, or decodes a local file itself when none is set. */
    static void display(Activity activity, String path, ImageView imageView, int width, int height) {
        ImageLoader loader = ImagePicker.getInstance().getImageLoader();
        if (loader != null) {
            loader.displayImage(activity, path, imageView, width, height);
            return;
        }
        imageView.setImageBitmap(path == null ? null : decode(path, Math.max(width, 1), Math.max(height, 1)));
    }

    private static Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public ImageItem getItem(int position) {
            return showCamera ? (position == 0 ? null : images.get(position - 1)) : images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.imagepicker_grid_item, parent, false);
            int size = gridView.getColumnWidth() > 0 ? gridView.getColumnWidth()
                    : getResources().getDisplayMetrics().widthPixels / 3;
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            ImageView image = (ImageView) view.findViewById(R.id.ip_item_image);
            View mask = view.findViewById(R.id.ip_item_mask);
            TextView check = (TextView) view.findViewById(R.id.ip_item_check);
            TextView camera = (TextView) view.findViewById(R.id.ip_item_camera);
            ImageItem item = getItem(position);
            if (item == null) {
                camera.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
                mask.setVisibility(View.GONE);
                check.setVisibility(View.GONE);
                return view;
            }
            camera.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            check.setVisibility(View.VISIBLE);
            display(ImageGridActivity.this, item.path, image, size, size);
            int index = selected.indexOf(item);
            mask.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
            check.setText(index >= 0 ? String.valueOf(index + 1) : "");
            check.setBackgroundColor(getResources().getColor(index >= 0 ? R.color.ip_check_on : R.color.ip_check_off));
            return view;
        }
    }
}
