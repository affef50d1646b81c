package xdnj.towerlock2.popwindow;

import android.widget.PopupWindow;

/**
 * The "more" pop-up of the open-record screens. The maintenance report keeps a field of this type
 * but never builds one.
 */
public class OpenRecordMorePopWindow extends PopupWindow {
}
