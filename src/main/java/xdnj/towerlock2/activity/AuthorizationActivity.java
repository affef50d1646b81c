/*
 * Shows two authorization pages in a pager with tappable tab labels and a title-bar menu that can
 * open a scan screen or a pre-authorization request. initView builds the pager and colors the
 * labels, initData reads the caller's limit value, and initListener wires up the labels. The pager
 * listener keeps the label colors matched to the visible page. Tapping the right button builds a
 * popup menu whose first item is visible only when that limit is "1". Each return to the screen
 * disconnects the Bluetooth module.
 */
package xdnj.towerlock2.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.preauth.PreAuthApplyActivity;
import xdnj.towerlock2.adapter.TabFragmentPagerAdapter;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.fragment.AuthorizationTomeFragment;
import xdnj.towerlock2.fragment.MyAuthorizationFragment;
import xdnj.towerlock2.home.DisBleScanActivity;
import xdnj.towerlock2.view.PopupMenu;

/**
 * 授权
 */

public class AuthorizationActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.my_authorization)
    TextView my_authorization;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.yaoshi)
    Button yaoshi;
    @BindView(R.id.authorizationtome)
    TextView authorizationtome;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.authorization_viewpager)
    ViewPager authorization_viewpager;

    @BindView(R.id.xierulanya)
    Button xierulanya;
    @BindView(R.id.check_all)
    CheckBox checkAll;


    PopupMenu mPopupMenu;

    /**
     * Read from the "limit" extra. It is null when the extra is absent, which hides the first menu
     * item.
     */
    String authLimit;
    private List<Fragment> list;
    private TabFragmentPagerAdapter adapter;


    @Override
    public int getLayout() {
        return R.layout.activity_authorization;
    }


    @Override
    public void initView() {
        ButterKnife.bind(this);
        center.setText(getString(R.string.menu_ShouQuan));
        right.setPadding(20,20,20,20);
        right.setImageResource(R.drawable.gengduo3);
        // The colors set at the end of this method match page 0, so the labels are right even
        // before this listener first reports a page.
        authorization_viewpager.setOnPageChangeListener(new MyPagerChangeListener());
        list = new ArrayList<>();
        // Page order matters: index 0 belongs to the authorizationtome label and index 1 to
        // my_authorization, as both onClick and onPageSelected assume.
        list.add(new AuthorizationTomeFragment());
        list.add(new MyAuthorizationFragment());
        adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), list);
        authorization_viewpager.setAdapter(adapter);
        authorization_viewpager.setCurrentItem(0);
        my_authorization.setTextColor(Color.parseColor("#666666"));
        authorizationtome.setTextColor(Color.parseColor("#00adef"));
    }

    @Override
    public void initData() {
        // The cast throws ClassCastException if the caller put a serializable value that is not a
        // String under "limit".
        authLimit = (String) getIntent().getSerializableExtra("limit");
    }


    @Override
    public void initListener() {
        my_authorization.setOnClickListener(this);
        authorizationtome.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.authorizationtome:
                authorization_viewpager.setCurrentItem(0);
                break;
            case R.id.my_authorization:
                authorization_viewpager.setCurrentItem(1);
                break;


            default:
                break;
        }
    }


    @OnClick({R.id.left, R.id.yaoshi, R.id.right, R.id.xierulanya, R.id.check_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.yaoshi:
                break;
            case R.id.right:
                View menuLayout = getLayoutInflater().inflate(R.layout.toolbar_menu_author, null);

                LinearLayout item1 = (LinearLayout) menuLayout.findViewById(R.id.item1);
                // "1".equals does not throw on a null authLimit and treats null like any other
                // value, so the item is hidden.
                if ("1".equals(authLimit)) {
                    item1.setVisibility(View.VISIBLE);
                } else {
                    item1.setVisibility(View.GONE);
                }


                // Measuring with two zero specs (unspecified mode) gives the menu its natural
                // size. menuWidth needs that size because the view has not been laid out before it
                // is shown.
                menuLayout.measure(0, 0);

                mPopupMenu = new PopupMenu((ViewGroup) menuLayout);

                mPopupMenu.setMenuItemBackgroundColor(Color.WHITE);
                mPopupMenu.setMenuItemHoverBackgroundColor(0x22000000);
                mPopupMenu.setOnMenuItemSelectedListener(new PopupMenu.OnMenuItemSelectedListener() {
                    @Override
                    public void onMenuItemSelected(int positon, View menuItem) {
                        // Position 0 opens the scan screen with TAG "3", position 1 opens the
                        // pre-authorization apply screen, and any other position does nothing.
                        if (positon == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("TAG", "3");
                            intent.setClass(AuthorizationActivity.this, DisBleScanActivity.class);
                            startActivity(intent);

                        }
                        if (positon == 1) {
                            Intent intent = new Intent();
                            intent.setClass(AuthorizationActivity.this, PreAuthApplyActivity.class);
                            startActivity(intent);
                        }

                    }
                });

                // menuWidth is captured once, so every later toggle reuses this first measurement.
                final float menuWidth = menuLayout.getMeasuredWidth();

                final View menu = findViewById(R.id.right);

                // The first tap builds the menu and replaces the right button's click listener,
                // then shows it; each later tap toggles it.
                menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPopupMenu.isShowing()) {
                            mPopupMenu.dismiss();
                        } else {

                            // The x offset is the button width minus the menu width. For example,
                            // a 120 px button and a 400 px menu give -280, and the 0.0f term has
                            // no effect.
                            mPopupMenu.show(menu, (int) (menu.getWidth() - 0.0f - menuWidth), 0);
                        }
                    }
                });
                // Runs the new listener at once; mPopupMenu is not showing yet, so this click
                // takes the show branch.
                menu.performClick();
                break;
            case R.id.xierulanya:

                break;
            case R.id.check_all:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the shared Bluetooth module to disconnect on every resume, including after
        // returning from the scan screen that the menu opens.
        BleModule.getInstance().disconnect();
    }

    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int postion) {
            // Colors the selected page's label #00adef and the other label #666666. Any position
            // other than 0 or 1 leaves the colors unchanged.
            switch (postion) {
                case 0:
                    my_authorization.setTextColor(Color.parseColor("#666666"));
                    authorizationtome.setTextColor(Color.parseColor("#00adef"));
                    break;
                case 1:
                    authorizationtome.setTextColor(Color.parseColor("#666666"));
                    my_authorization.setTextColor(Color.parseColor("#00adef"));
                    break;
            }

        }
    }
}
