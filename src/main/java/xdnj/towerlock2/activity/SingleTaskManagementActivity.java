/*
 * Shows the task-management screen with a title, an add icon on the right and a back button on the
 * left. initListener sends clicks on both buttons to onClick. In onClick, left closes the screen,
 * and right opens AddProcessingSingleActivity2 and then closes this one.
 */
package xdnj.towerlock2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import xdnj.towerlock2.R;

public class SingleTaskManagementActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.search_message)
    ImageView searchMessage;
    @BindView(R.id.edit_message)
    EditText editMessage;
    @BindView(R.id.work_ticket_all)
    TextView workTicketAll;
    @BindView(R.id.wei_jiedan)
    TextView weiJiedan;
    @BindView(R.id.yi_jiedan)
    TextView yiJiedan;
    @BindView(R.id.yi_judan)
    TextView yiJudan;
    @BindView(R.id.yi_wancheng)
    TextView yiWancheng;
    @BindView(R.id.fl_work_ticket)
    FrameLayout flWorkTicket;

    @Override
    public int getLayout() {
        return R.layout.activity_single_task_management;
    }

    @Override
    public void initView() {
        right.setImageResource(R.drawable.tianjia);
        center.setText(getString(R.string.task_management));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // onClick's two cases depend on these registrations, because the view binder for this
        // screen sets no click listeners.
        left.setOnClickListener(this);
        right.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.right://新增处置单
                intent = new Intent();
                intent.setClass(this, AddProcessingSingleActivity2.class);
                startActivity(intent);
                // Calling finish after startActivity takes this screen off the back stack, so
                // leaving the add screen returns to whatever was below this one.
                finish();
                break;
            default:
                break;
        }
    }
}
