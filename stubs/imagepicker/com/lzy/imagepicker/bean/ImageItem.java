// Stand-in for com.lzy.imagepicker.bean.ImageItem (ImagePicker library, not served on Maven Central).
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** One picture: its file path (or URL), passed between the picker screens and the app as Serializable. */
public class ImageItem implements Serializable {
    public String name;
    public String path;
    public long addTime;

    /** Two items are the same picture when their paths are equal. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageItem)) {
            return false;
        }
        String other = ((ImageItem) o).path;
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
