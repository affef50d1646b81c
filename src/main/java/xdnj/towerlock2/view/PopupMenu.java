package xdnj.towerlock2.view;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A drop-down menu made from a layout: each direct child of the layout is one item. Tapping an item
 * closes the menu and reports the item's index and view.
 */
public class PopupMenu {
    private final ViewGroup menuLayout;
    private final PopupWindow popupWindow;
    private OnMenuItemSelectedListener onMenuItemSelectedListener;
    private int backgroundColor = 0;
    private int hoverBackgroundColor = 0;

    public PopupMenu(ViewGroup menuLayout) {
        this.menuLayout = menuLayout;
        popupWindow = new PopupWindow(menuLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        for (int i = 0; i < menuLayout.getChildCount(); i++) {
            final int position = i;
            final View item = menuLayout.getChildAt(i);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (onMenuItemSelectedListener != null) {
                        onMenuItemSelectedListener.onMenuItemSelected(position, item);
                    }
                }
            });
        }
    }

    public void setOnMenuItemSelectedListener(OnMenuItemSelectedListener listener) {
        this.onMenuItemSelectedListener = listener;
    }

    public void setMenuItemBackgroundColor(int color) {
        backgroundColor = color;
        applyItemBackgrounds();
    }

    /**
     * The colour of an item while it is pressed.
     */
    public void setMenuItemHoverBackgroundColor(int color) {
        hoverBackgroundColor = color;
        applyItemBackgrounds();
    }

    private void applyItemBackgrounds() {
        for (int i = 0; i < menuLayout.getChildCount(); i++) {
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(blend(backgroundColor, hoverBackgroundColor)));
            background.addState(new int[]{}, new ColorDrawable(backgroundColor));
            menuLayout.getChildAt(i).setBackground(background);
        }
    }

    /**
     * overlay drawn over base, by the overlay's alpha.
     */
    private static int blend(int base, int overlay) {
        float a = ((overlay >>> 24) & 0xff) / 255f;
        float baseA = ((base >>> 24) & 0xff) / 255f;
        float outA = a + baseA * (1 - a);
        if (outA == 0) {
            return 0;
        }
        int r = (int) ((((base >> 16) & 0xff) * baseA * (1 - a) + ((overlay >> 16) & 0xff) * a) / outA);
        int g = (int) ((((base >> 8) & 0xff) * baseA * (1 - a) + ((overlay >> 8) & 0xff) * a) / outA);
        int b = (int) (((base & 0xff) * baseA * (1 - a) + (overlay & 0xff) * a) / outA);
        return ((int) (outA * 255 + 0.5f) << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Shows the menu below anchor, moved by xOffset and yOffset pixels.
     */
    public void show(View anchor, int xOffset, int yOffset) {
        popupWindow.showAsDropDown(anchor, xOffset, yOffset);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public interface OnMenuItemSelectedListener {
        void onMenuItemSelected(int position, View menuItem);
    }
}
