/*
 * Shows one user-management row with account, user name and role, and turns taps on its edit and
 * delete buttons into a call on the inherited myCallBack. initView inflates user_management_item
 * and caches the views. refreshView fills the texts and registers the holder as click listener for
 * both buttons. The boolean passed back tells the callback which button was tapped: true for edit,
 * false for delete.
 */
package xdnj.towerlock2.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.MyUserManagerBean;
import xdnj.towerlock2.utils.UiUtils;

public class MyUserManagerHolder extends BaseHolder<MyUserManagerBean> implements View.OnClickListener {
    private TextView zhangHao;
    private TextView name;
    private TextView character;
    private ImageView ivBianji;
    private TextView quanxian;
    private Button btnBianji;
    private Button btnShanchu;
    private EventBus eventBus;

    @Override
    public View initView() {
        View view = View.inflate(UiUtils.getContext(), R.layout.user_management_item, null);
         zhangHao = view.findViewById(R.id.zhang_hao);
         ivBianji = view.findViewById(R.id.iv_bianji);
         name = view.findViewById(R.id.name);
         character = view.findViewById(R.id.character);
         btnBianji =view.findViewById(R.id.btn_bianji);
         btnShanchu = view.findViewById(R.id.btn_shanchu);
        eventBus = new EventBus();
        return view;
    }

    @Override
    public void refreshView(int position) {
        zhangHao.setText(appInfo.getOtherAccount());
        name.setText(appInfo.getUserName());
        character.setText(appInfo.getRoleName());
        // Listeners are set again on each refresh. onClick reads appInfo when the tap happens, so
        // it reports the user bound at that moment.
        btnBianji.setOnClickListener(this);
        btnShanchu.setOnClickListener(this);
    }

    public void myHolderCallBack(MyUserManagerBean myUserManagerBean,Boolean isBianji,String rolename){
        myCallBack.startHolderCallBack3(myUserManagerBean,isBianji);

    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id; any other id does nothing.
        switch (v.getId()){
            case R.id.btn_bianji:
                myHolderCallBack(appInfo,true,appInfo.getRoleName());
                break;
            case R.id.btn_shanchu:
                myHolderCallBack(appInfo,false,appInfo.getRoleName());
                break;
            default:break;
        }
    }
}
