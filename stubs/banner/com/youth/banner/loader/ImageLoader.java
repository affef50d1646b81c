// Stand-in for the Banner library's com.youth.banner.loader.ImageLoader (library not served): shows one of the
// Banner's images (a path, URL or whatever setImages() was given) in an ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
