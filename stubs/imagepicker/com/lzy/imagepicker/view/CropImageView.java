// Stand-in for com.lzy.imagepicker.view.CropImageView (ImagePicker library, not served on Maven Central).
// The app only names the crop frame's shape (ImagePicker.setStyle); it never turns cropping on.
package com.lzy.imagepicker.view;

public class CropImageView {
    /** Shape of the crop frame. */
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
