package xdnj.towerlock2.FlexRadioGroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

/**
 * A FlexboxLayout whose RadioButtons behave as one radio group, wrapping onto new lines as they
 * fill the width (the group always wraps): checking one unchecks the others. Other children (check boxes) are left alone.
 */
public class FlexRadioGroup extends FlexboxLayout {
    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                uncheckOthers(buttonView);
            }
        }
    };

    public FlexRadioGroup(Context context) {
        this(context, null);
    }

    public FlexRadioGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFlexWrap(FlexWrap.WRAP);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof RadioButton) {
            ((RadioButton) child).setOnCheckedChangeListener(childListener);
            if (((RadioButton) child).isChecked()) {
                uncheckOthers((RadioButton) child);
            }
        }
    }

    private void uncheckOthers(CompoundButton checked) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != checked && child instanceof RadioButton && ((RadioButton) child).isChecked()) {
                ((RadioButton) child).setChecked(false);
            }
        }
    }
}
