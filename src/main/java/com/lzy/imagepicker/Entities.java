/*
 * Keeps one lazily created shared Entities instance whose ArrayList of ImageItem is stored by
 * reference, not copied, so one caller can set a list and another can later read it back.
 */
package com.lzy.imagepicker;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class Entities {

    private static Entities entities;
    ArrayList<ImageItem> imageItems = null;

    public void setImageList(ArrayList<ImageItem> data) {
        imageItems = data;
    }

    public ArrayList<ImageItem> getImageItems() {
        return imageItems;
    }

    private Entities() {
    }

    public static Entities getInstance() {
        synchronized (Entities.class) {
            if (entities == null) {
                entities = new Entities();
            }
        }
        return entities;
    }

}
