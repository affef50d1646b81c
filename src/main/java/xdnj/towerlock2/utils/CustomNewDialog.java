package xdnj.towerlock2.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import xdnj.towerlock2.R;

/**
 * A notice with a title, a message and one button, which only calls its listener.
 */
public class CustomNewDialog extends Dialog {
    private Button yes;
    private TextView titleTv;
    private TextView messageTv;
    private String titleStr;
    private String messageStr;
    private String yesStr;
    private onYesOnclickListener yesOnclickListener;

    public CustomNewDialog(Context context) {
        super(context, R.style.CoreUi_CustomDialog);
    }

    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
        initData();
    }

    public void setTitle(String title) {
        titleStr = title;
        initData();
    }

    public void setMessage(String message) {
        messageStr = message;
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coreui_custom_new_dialog);
        setCanceledOnTouchOutside(false);
        yes = (Button) findViewById(R.id.yes);
        titleTv = (TextView) findViewById(R.id.title);
        messageTv = (TextView) findViewById(R.id.message);
        initData();
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                } else {
                    dismiss();
                }
            }
        });
    }

    private void initData() {
        if (yes == null) {
            return;
        }
        if (titleStr != null) {
            titleTv.setText(titleStr);
        }
        titleTv.setVisibility(titleStr == null || titleStr.isEmpty() ? View.GONE : View.VISIBLE);
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }
        messageTv.setVisibility(messageStr == null || messageStr.isEmpty() ? View.GONE : View.VISIBLE);
        if (yesStr != null) {
            yes.setText(yesStr);
        }
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }
}
