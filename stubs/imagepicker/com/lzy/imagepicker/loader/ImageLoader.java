// Stand-in for com.lzy.imagepicker.loader.ImageLoader (ImagePicker library, not served on Maven Central).
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/** Loads a picture (file path or URL) into an ImageView for the picker screens and the app's image grids. */
public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
