package xdnj.towerlock2.utils;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an EditText to at most maxLength characters: anything typed or pasted past the limit is cut
 * off and the tip is shown.
 */
public class EditTextLimitTextWatcher implements TextWatcher {
    private final Activity activity;
    private final EditText editText;
    private final int maxLength;
    private final String tip;

    public EditTextLimitTextWatcher(Activity activity, EditText editText, int maxLength, String tip) {
        this.activity = activity;
        this.editText = editText;
        this.maxLength = maxLength;
        this.tip = tip;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLength) {
            // Editing s re-enters this watcher once, with a length within the limit.
            s.delete(maxLength, s.length());
            editText.setSelection(s.length());
            ToastUtils.show(activity, tip);
        }
    }
}
