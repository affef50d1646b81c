/*
 * Drives the profile tab. It shows the stored user's details and a badge with the count of pending
 * messages, and offers entries for checking for updates, help, about, switching company and
 * logging out. initView inflates the layout, and findMyViewById reads its views in every onStart;
 * center, imageNum and xiaoxiNum come from the ButterKnife binding made in onCreateView instead.
 * An update goes from a version query to a confirm dialog, then to a download whose callbacks post
 * to a Handler, then to an install step. That step checks the unknown-sources permission on
 * Android O and up and compares the APK's signatures with the installed app's. Company switching
 * fetches the user's accounts, lists them in a dialog, logs in with the chosen one and restarts
 * the host activity through the Fragment2ActivityListsner callback the fragment registers on
 * itself.
 */
package xdnj.towerlock2.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.AboutUsActivity;
import xdnj.towerlock2.activity.EnterActivity;
import xdnj.towerlock2.activity.HelpActivity;
import xdnj.towerlock2.bean.LoginBean;
import xdnj.towerlock2.bean.LoginSelectCompanyBean;
import xdnj.towerlock2.bean.NumberBean;
import xdnj.towerlock2.bean.UserDetailsBean;
import xdnj.towerlock2.common.Fragment2ActivityListsner;
import xdnj.towerlock2.loading.DownLoadDiaLog;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.DownLoadCallBack;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.CustomDialog;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.utils.Utils;

/**
 * The PermissionsDispatcher processor generates MineFragmentPermissionsDispatcher from this
 * annotation, and initView calls it. The generated class routes results to the four annotated
 * methods at the end of the class.
 */
@RuntimePermissions
public class MineFragment extends BaseFragment implements View.OnClickListener, Fragment2ActivityListsner {
    private View view;
    private View update;
    private View about;
    private View help;
    private View userBind;
    private ImageView helpImageView;
    private ImageView updateImageView;
    private ImageView userBindImageView;
    private ImageView aboutImageView;
    private TextView profession;
    private TextView personName;
    private TextView personNum;
    private TextView company;
    private TextView updateText;
    private TextView userBindText;
    private TextView aboutText;
    TextView btnExitLogin;
    /**
     * SUCCESS and FAILED go into Message.what from the download callbacks. The handler matches
     * them by the literals 112 and 113, so a changed value needs the case label changed too.
     * Progress messages carry the percent itself in what, so these codes must differ from any
     * percent the downloader reports.
     */
    static int SUCCESS = 112;
    static int FAILED = 113;
    /**
     * Filled by ButterKnife in onCreateView, which runs before onStart, where setData writes the
     * screen title into it.
     */
    @BindView(R.id.center)
    TextView center;
    private UserDetailsBean userDetailsBean;
    private CustomDialog customDialog;
    private ListView list;
    /**
     * Count of pending messages from the last getMessageNum reply. Zero hides the badge.
     */
    private int authorize;
    CustomDialog customDialog1;
    /**
     * The same value appears as the literal case 10010 in onRequestPermissionsResult. Both must
     * stay equal.
     */
    private int INSTALL_PACKAGES_REQUESTCODE = 10010;
    Unbinder unbinder;
    /**
     * Set when a download succeeds. installApk reads it through checkIsAndroidO and the permission
     * and activity result handlers.
     */
    File newFile;
    /**
     * Help page address built in onClick before the platform id is appended.
     */
    private String url;
    private TextView bindJiFangText;
    private ImageView bindJiFangView;
    /**
     * Builder for the company picker. It is rebuilt each time showSelectCompanyDialog runs.
     */
    private AlertDialog.Builder dialog;

    /**
     * Created in onStart, so messages posted from the download callbacks are handled on the main
     * thread, where the dialogs and toasts can be shown.
     */
    Handler handler;
    /**
     * initView sets this to the fragment itself, so login's success path ends in this class's
     * clickFinish.
     */
    Fragment2ActivityListsner fragment2ActivityListsner;
    public void setFragment2ActivityListsner(Fragment2ActivityListsner fragment2ActivityListsner) {
        this.fragment2ActivityListsner = fragment2ActivityListsner;
    }

    @Override
    public View initView() {
        // Checks the two storage permissions and requests them if missing. showCamera runs when
        // they are granted.
        MineFragmentPermissionsDispatcher.showCameraWithCheck(this);
        // Registering itself here is what makes login call this fragment's clickFinish after a
        // company switch.
        setFragment2ActivityListsner(this);
        view = View.inflate(activity, R.layout.fragment_mine, null);

        return view;
    }

    private View bindDoorJiFang;
    private View rlChangeCompany;
    private ImageView rlChangeCompanyIv;
    private TextView rlChangeCompanyTv;
    private RelativeLayout manager;
    private TextView helpName;
    private LinearLayout information;

    @Override
    public void onStart() {
        // Views are looked up, filled and wired again on every start, so stored user details are
        // re-read whenever the tab becomes visible. The handler is also recreated each time.
        super.onStart();
        findMyViewById();
        setData();
        setClickListener();

        // 112 = download finished, 113 = download failed, anything else = progress update
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 112:
                        DownLoadDiaLog.dimiss();
                        // The finished-download prompt: choosing OK here is what starts
                        // installation, not the download callback.
                        showMyDialoges(getString(R.string.download_finish_is_install), getString(R.string.point));
                        ToastUtils.show(activity, getString(R.string.down_success));
                        break;
                    case 113:
                        DownLoadDiaLog.dimiss();
                        ToastUtils.show(activity, getString(R.string.down_failed));
                        break;
                    default:
                        // Reads the shared progress field rather than msg.what. onDownloading sets
                        // that field before sending, so both hold the same percent, and the
                        // progress dialog's first argument is passed as 1.
                        DownLoadDiaLog.setInterpolator(1, progress);
                        break;
                }
            }

        };


    }

    /**
     * Confirm dialog after a download. OK runs the install check before closing, cancel only
     * closes, and the APK is kept in newFile.
     */
    private void showMyDialoges(String message, String title) {
        customDialog = new CustomDialog(activity);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                checkIsAndroidO();
                customDialog.dismiss();
            }
        });
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * From API 26 a sideload needs the per-app unknown-sources grant. If canRequestPackageInstalls
     * is false, the user is sent to that settings screen with request code 10012. onActivityResult
     * calls this method again, so the check repeats until the grant exists or the user cancels.
     * Below O it installs at once.
     */
    private void checkIsAndroidO() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = activity.getPackageManager().canRequestPackageInstalls();
            if (b) {
                installApk(newFile);
            } else {
                //请求安装未知应用来源的权限
                customDialog1 = new CustomDialog(activity);
                customDialog1.setMessage(getString(R.string.unknow_app_tip_infomation));
                customDialog1.setTitle(getString(R.string.point));
                customDialog1.setNoOnclickListener(getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        customDialog1.dismiss();
                    }
                });
                customDialog1.setYesOnclickListener(getString(R.string.setting), new CustomDialog.onYesOnclickListener() {

                    @Override
                    public void onYesClick() {
                        // The package: URI opens this app's own entry on the unknown-sources
                        // screen instead of the full list.
                        Uri uri = Uri.parse("package:" + MineFragment.this.activity.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
                        // 10012 must match the case in onActivityResult, which closes this prompt
                        // and re-checks.
                        startActivityForResult(intent, 10012);
                    }
                });
                customDialog1.show();
            }
        } else {
            installApk(newFile);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 10010:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    installApk(newFile);
                } else {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    startActivityForResult(intent, 10012);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10012:
                customDialog1.dismiss();
                checkIsAndroidO();
                break;
        }
    }


    /**
     * GETs userInfo/getMessageNum with the account in encrypted form and parses the reply as
     * NumberBean. For example, authorize 3 shows the badge with text "3", and 0 hides it. Failures
     * and errors are only logged, so the badge keeps its last state.
     */
    private void chageNumber() {
        final String port = "userInfo/getMessageNum";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        OkHttpHelper.getInstance().get(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                Log.i("liu-----------------nan", e.toString());
            }

            @Override
            public void onSuccess(Response response, String data) {
                Log.i("liu-----------------nan", data);
                Gson gson = new Gson();
                NumberBean numberBean = gson.fromJson(data, NumberBean.class);
                authorize = numberBean.getAuthorize();
                Log.i("shu", String.valueOf(authorize));
                if (authorize == 0) {
                    imageNum.setVisibility(View.INVISIBLE);
                } else {
                    imageNum.setVisibility(View.VISIBLE);
                    xiaoxiNum.setText(String.valueOf(authorize));
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                Log.e("liu-----------------nan", errorMsg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here updates the badge each time the tab comes back to the foreground, not
        // only on first creation.
        chageNumber();
    }

    /**
     * Reads the cached UserDetailsBean. When it is null, only a toast appears, and none of the
     * text or icons below are set, so the rows keep what the layout declares.
     */
    private void setData() {
        userDetailsBean = SharePrefrenceUtils.getInstance().getUserDetailsBean();
        if (userDetailsBean == null) {
            ToastUtils.show(activity, getString(R.string.get_user_info_failed_login_again));
        } else {
            company.setText(userDetailsBean.getBelongCompany());
            personName.setText(userDetailsBean.getUserName());
            personNum.setText(userDetailsBean.getOtherAccount());
            profession.setText(userDetailsBean.getUserRole());
            // The update, about, help and change-company rows share child ids, so each row's icon
            // and label are set here rather than in the layout.
            updateImageView.setImageResource(R.drawable.gengxin1);
            aboutImageView.setImageResource(R.drawable.guanyuwomen1);
            helpImageView.setImageResource(R.drawable.icon_help);
            updateText.setText(getString(R.string.updata_software));
            aboutText.setText(getString(R.string.about_us));
            center.setText(getString(R.string.mine));
            helpName.setText(getString(R.string.help));
            rlChangeCompanyTv.setText(getString(R.string.mine_change_company));
            rlChangeCompanyIv.setImageResource(R.drawable.icon_switchingcompanies);
        }
    }

    /**
     * Badge icon and count shown by chageNumber, both bound through ButterKnife.
     */
    @BindView(R.id.image_num)
    ImageView imageNum;
    @BindView(R.id.xiaoxi_num)
    TextView xiaoxiNum;

    /**
     * Each row is an included layout with the same child ids iv_imageview and text_view. Children
     * are therefore looked up inside the row view: a search from the root would return only the
     * first match.
     */
    private void findMyViewById() {
        update = view.findViewById(R.id.update);
        about = view.findViewById(R.id.about);
        help = view.findViewById(R.id.help);
        btnExitLogin = (TextView) view.findViewById(R.id.btn_exit_login);
        helpImageView = (ImageView) help.findViewById(R.id.iv_imageview);
        helpName = (TextView) help.findViewById(R.id.text_view);
        updateImageView = (ImageView) update.findViewById(R.id.iv_imageview);
        aboutImageView = (ImageView) about.findViewById(R.id.iv_imageview);
        profession = (TextView) view.findViewById(R.id.profession);
        personName = (TextView) view.findViewById(R.id.person_name);
        personNum = (TextView) view.findViewById(R.id.person_num);

        company = (TextView) view.findViewById(R.id.company);
        rlChangeCompany = view.findViewById(R.id.rl_change_company);
        rlChangeCompanyIv = (ImageView) rlChangeCompany.findViewById(R.id.iv_imageview);
        rlChangeCompanyTv = (TextView) rlChangeCompany.findViewById(R.id.text_view);

        updateText = (TextView) update.findViewById(R.id.text_view);
        aboutText = (TextView) about.findViewById(R.id.text_view);
    }


    /**
     * Every row and the logout button share one listener, and onClick tells them apart by view id.
     */
    private void setClickListener() {
        update.setOnClickListener(this);
        about.setOnClickListener(this);
        btnExitLogin.setOnClickListener(this);
        help.setOnClickListener(this);
        rlChangeCompany.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView.
        unbinder1.unbind();
    }

    /**
     * Highest download percent seen so far. updataApp resets it to 0, and onDownloading forwards
     * only increases.
     */
    private int progress = 0;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_change_company:
                getCompanyInfo();
                break;
            case R.id.about:
                startActivity(new Intent().setClass(activity, AboutUsActivity.class));
                break;

            case R.id.update:
                // The settings prompt appears only when all three storage permissions are missing.
                // If any one is granted, the version query runs.
                LogUtils.e(getVersion());
                if (ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS)
                        != PackageManager.PERMISSION_GRANTED) {
                    AskForPermission(getString(R.string.need_file_permiss_please_open_setting));
                } else {
                    checkHasupData();
                }
                break;
            case R.id.help:
                // Help URL example: a stored "a/mobile/" becomes "a/company/mobile/help?platid=",
                // and platId "7" gives "a/company/mobile/help?platid=7". replace rewrites every
                // "mobile/" in the string. A URL without it gets the platform id appended
                // directly.
                Intent intent = new Intent();
                String urls = SharePrefrenceUtils.getInstance().getUrl();
                if (urls.contains("mobile/")){
                    url = urls.replace("mobile/", "company/mobile/help?platid=");
                }else {
                    url = SharePrefrenceUtils.getInstance().getUrl();
                }
                String platId = SharePrefrenceUtils.getInstance().getPlatId();
                intent.setClass(activity, HelpActivity.class);
                intent.putExtra("url", url+platId);
                startActivity(intent);
                LogUtils.e(url);
                break;
            case R.id.btn_exit_login:
                // Logout is not immediate: it opens a confirm dialog whose OK calls loginOut.
                onBackPressed();
                break;
        }
    }

    /**
     * POSTs the other account unencrypted and receives one entry per company the user belongs to.
     * With zero or one entry there is nothing to switch to, so a toast is shown. Otherwise each
     * entry becomes a row, and only companyName is displayed, while the account is looked up by
     * position later.
     */
    private void getCompanyInfo() {
        String port = "/userInfo/getUserCompanyByOtheraccount";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("otherAccount", SharePrefrenceUtils.getInstance().getOtherAccout());
        OkHttpHelper.getInstance().post_unEncrypt(port, requestParam, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(activity, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                List<Map<String, String>> listData = new ArrayList<Map<String, String>>();
                Gson gson = new Gson();
                final LoginSelectCompanyBean loginSelectCompanyBean = gson.fromJson(data, LoginSelectCompanyBean.class);
                if (loginSelectCompanyBean.getUserList().size() == 0 || loginSelectCompanyBean.getUserList().size() == 1) {
                    ToastUtils.show(activity, "此用户只在本公司");
                } else {
                    for (LoginSelectCompanyBean.UserListBean userListBean : loginSelectCompanyBean.getUserList()) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("companyName", userListBean.getCompanyName());
                        map.put("account", userListBean.getAccount());
                        listData.add(map);
                    }
                    // Must run before setAdapter, because showSelectCompanyDialog assigns list.
                    // Otherwise list would be null, or the list of a previous dialog.
                    showSelectCompanyDialog(loginSelectCompanyBean);
                    SimpleAdapter sim = new SimpleAdapter(activity, listData, android.R.layout.simple_list_item_1,
                            new String[]{"companyName"}, new int[]{android.R.id.text1});
                    list.setAdapter(sim);

                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * Builds a non-cancelable dialog from R.layout.list, so back and outside taps are ignored and
     * only the cancel_xx image closes it. A tapped position indexes the bean's user list, which
     * has the same order as the adapter rows, and logs in with that account. The dialog stays open
     * while the login runs.
     */
    private void showSelectCompanyDialog(final LoginSelectCompanyBean loginSelectCompanyBean) {
        dialog = new AlertDialog.Builder(activity, R.style.dialog);
        dialog.setCancelable(false);
        LayoutInflater factory = LayoutInflater.from(activity);
        View dialogView = factory.inflate(R.layout.list, null);
        View myDialog = factory.inflate(R.layout.dialog, null);
        list = (ListView) dialogView.findViewById(R.id.list_company);
        ImageView myCancel = (ImageView) dialogView.findViewById(R.id.cancel_xx);
        TextView view1 = (TextView) myDialog.findViewById(R.id.tv);
        dialog.setView(dialogView);
        final Dialog shownDialog = dialog.show();
        Window dialogWindow = shownDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Gravity is applied to the window after show, since getWindow is taken from the shown
        // dialog.
        dialogWindow.setGravity(Gravity.CENTER);//设置对话框位置
        dialogWindow.setAttributes(lp);
        list.setScrollbarFadingEnabled(true);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                login(loginSelectCompanyBean.getUserList().get(position).getAccount());
            }
        });
        myCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shownDialog.cancel();
            }
        });
    }

    /**
     * Used when the storage permissions are missing. The dialog's settings button leads to this
     * app's details page, where the user can grant them by hand.
     */
    private void AskForPermission(String title) {
        showDialogs(title, getString(R.string.point));
    }

    private void showDialogs(String title, String message) {
        customDialog = new CustomDialog(activity);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(getResources().getString(R.string.setting), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // The package: URI makes the system open this app's settings entry rather than a
                // general screen.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + MineFragment.this.activity.getPackageName()));
                startActivity(intent);
                customDialog.dismiss();
            }
        });
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    private void checkHasupData() {
        // The loading dialog is shown here, not in onRequestBefore, which is empty for this
        // request. Every callback path dismisses it.
        LoadingDialog.show(activity, "");
        String port = "/userInfo/getVersionNo";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("type", "android");
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Map<String, String> map = new HashMap<String, String>();
                Gson gson = new Gson();
                // Gson fills the map without type information, so a JSON number would arrive as a
                // Double. The checks below only match when resultCode is the JSON string "1".
                map = gson.fromJson(data, Map.class);
                if ("1".equals(map.get("resultCode"))) {
                    String versionCode = map.get("versionNo");
                    String address = map.get("downloadaddr");
                    // getVersion returns an empty string when the package lookup fails.
                    if ("".equals(getVersion())) {
                        ToastUtils.show(activity, getString(R.string.get_version_code_failed));
                    } else {
                        String version = getVersion();
                        // Equal strings skip comparison: server "2.0" with installed "2.0" gives
                        // the newest-version toast. Otherwise only a compareVersion result of 1
                        // offers the update, and any other result shows the same toast.
                        if (!versionCode.equals(version)) {
                            int ss = Utils.compareVersion(versionCode, getVersion());
                            if (ss == 1) {
                                showMyDialog(getString(R.string.discover_new_version) + versionCode + getString(R.string.sure_updata), getString(R.string.point), address);
                            } else {
                                ToastUtils.show(activity, getString(R.string.the_version_is_newest));

                            }
                        } else {
                            ToastUtils.show(activity, getString(R.string.the_version_is_newest));
                        }
                    }
                } else {
                    ToastUtils.show(activity, getString(R.string.get_download_address_failed));
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                ToastUtils.show(MineFragment.this.activity, errorMsg);
            }
        });
    }

    /**
     * Offer-update dialog. OK checks storage permission again, then records "YES" and starts the
     * download from the given address. When permission is missing, only the settings prompt
     * appears and no flag is written. Cancel records "NO".
     */
    private void showMyDialog(String message, String title, final String address) {
        customDialog = new CustomDialog(activity);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                if (ContextCompat.checkSelfPermission(MineFragment.this.activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(MineFragment.this.activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(MineFragment.this.activity,
                        Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS)
                        != PackageManager.PERMISSION_GRANTED) {
                    AskForPermission(getString(R.string.need_file_permiss_please_open_setting));
                } else {
                    SharePrefrenceUtils.getInstance().setUpdate("YES");
                    updataApp(address);
                }

                LogUtils.e(address);
                customDialog.dismiss();
            }
        });
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                SharePrefrenceUtils.getInstance().setUpdate("NO");
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * Returns the installed versionName. Any exception gives an empty string, which the update
     * check treats as a lookup failure.
     */
    public String getVersion() {
        String versionName;
        try {
            PackageManager manager = activity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }
        return versionName;
    }


    /**
     * A plain method, not an activity override. The logout button calls it.
     */
    public void onBackPressed() {
        showMyDialogs(getString(R.string.sure_login_out), getString(R.string.point));
    }

    /**
     * Logout confirm dialog: OK sends the server logout before closing.
     */
    private void showMyDialogs(String message, String title) {
        customDialog = new CustomDialog(activity);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                loginOut();
                customDialog.dismiss();
            }
        });
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * Local sign-out: it clears stored login data, saves the current versionCode, finishes the
     * activity and opens EnterActivity. loginOut's success path repeats the same steps.
     */
    private void exitLogin() {
        SharePrefrenceUtils.getInstance().clearLoginInfo();
        PackageManager manager = activity.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int currentVersion = info.versionCode;
        SharePrefrenceUtils.getInstance().setVersionCode(currentVersion);
        activity.finish();
        startActivity(new Intent().setClass(activity, EnterActivity.class));
    }

    /**
     * POSTs the account with the parameters sent as requestParam.toString(). Local login data is
     * cleared and EnterActivity opened only on success. Failure and error just dismiss the loading
     * dialog, so the user stays signed in on the device.
     */
    private void loginOut() {
        String port = "userInfo/loginOut";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        OkHttpHelper.getInstance().post_unEncrypt(port, requestParam.toString(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(activity, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e(data);
                SharePrefrenceUtils.getInstance().clearLoginInfo();
                PackageManager manager = activity.getPackageManager();
                PackageInfo info = null;
                try {
                    info = manager.getPackageInfo(activity.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                int currentVersion = info.versionCode;
                // The current versionCode is stored each time the user signs out.
                SharePrefrenceUtils.getInstance().setVersionCode(currentVersion);
                activity.finish();
                startActivity(new Intent().setClass(activity, EnterActivity.class));
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * Resets progress, shows a progress dialog with a maximum of 100, and downloads to
     * Xindongyunsuo/towerLock.apk on external storage. The three callbacks only post messages, and
     * the handler does all UI work.
     */
    private void updataApp(String url) {
        progress = 0;
        DownLoadDiaLog.show(activity, 100);
        OkHttpHelper.getInstance().downLoad(url, Environment.getExternalStorageDirectory() + "/Xindongyunsuo/", "towerLock.apk", new DownLoadCallBack() {
            @Override
            public void onDownloadFailed() {
                LogUtils.e("失败");
                Message message = new Message();
                message.what = FAILED;
                handler.sendMessage(message);
            }

            @Override
            public void onDownloading(int percent) {
                // Only increases are forwarded: reports of 10, 10, 12 send messages for 10 and 12.
                if (progress < percent) {
                    progress = percent;
                    Message message = new Message();
                    message.what = percent;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onDownloadSuccess(File file) {
                LogUtils.e("成功");
                Message message = new Message();
                message.what = SUCCESS;
                handler.sendMessage(message);
                // Stored for the install step, which only runs after the user confirms in the
                // dialog this message opens.
                newFile = file;
            }
        });
    }

    private void installApk(File file) {
        try {
            if (!hasSameSignatureAsApp(file)) {
                ToastUtils.show(activity, getString(R.string.down_failed));
                return;
            }
            String type = "application/vnd.android.package-archive";
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(activity, "xdnj.towerlock2", file);
                intent.setDataAndType(contentUri, type);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            } else {
                intent.setDataAndType(Uri.fromFile(file), type);

            }
            activity.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    /**
     * False when the archive can't be parsed, carries no signatures or has another package name.
     * Otherwise Arrays.equals compares the archive's signature array with the installed one,
     * element by element and in order. Any exception also gives false, so a failed check blocks
     * installation.
     */
    private boolean hasSameSignatureAsApp(File file) {
        try {
            PackageManager manager = activity.getPackageManager();
            PackageInfo archive = manager.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !activity.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = manager.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            LogUtils.e(e.toString());
            return false;
        }
    }

    /**
     * Builds the same installer intent as installApk, without the signature check.
     */
    public void openFileByIntent(File file) {
        try {
            String type = "application/vnd.android.package-archive";
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(activity, "xdnj.towerlock2", file);
                intent.setDataAndType(contentUri, type);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            } else {
                intent.setDataAndType(Uri.fromFile(file), type);

            }
            activity.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    Unbinder unbinder1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The body is empty: a grant triggers nothing more. The annotation only defines which
     * permissions the dispatcher requests from initView.
     */
    @NeedsPermission({
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showCamera() {
    }

    /**
     * The rationale step continues the request at once, without showing an explanation.
     */
    @OnShowRationale({
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showRationaleForCamera(PermissionRequest request) {
        request.proceed();
    }

    /**
     * A denial and a never-ask-again answer lead to the same toast, and the permissions are not
     * requested again here.
     */
    @OnPermissionDenied({
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onCameraDenied() {
        ToastUtils.show(activity, getString(R.string.you_refused_the_function_unuse));
    }

    @OnNeverAskAgain({
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onCameraNeverAskAgain() {
        ToastUtils.show(activity, getString(R.string.you_refused_the_function_unuse));
    }

    @Override
    public void clickFinish() {
        // Signed in under the chosen company: the home screen starts again with its data
        startActivity(new Intent(activity, activity.getClass()));
        activity.finish();
    }
    /**
     * POSTs the stored other account with the chosen company account as accountOnly. On success
     * the token is saved from one parse. userLoginToken comes from a second parse of the reply
     * with every space removed, which also strips spaces inside any string value. isLogin then
     * reads the stored state: true calls clickFinish through the registered listener, and false
     * shows a login-failed toast.
     */
    private void login(final String account) {
        final String port = "/userInfo/login";
        RequestParam param = new RequestParam();
        param.putStr("account", SharePrefrenceUtils.getInstance().getOtherAccout());
        param.putStr("devicename", "One");
        param.putStr("imei", "31354651321");
        param.putStr("accountOnly", account);
        OkHttpHelper.getInstance().post_unEncrypt(port, param.toString(), new BaseCallback() {

            @Override
            public void onRequestBefore() {
                LoadingDialog.show(activity, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, final String datas) {
                LogUtils.e(datas);
                LoadingDialog.dimiss();
                Gson gson = new Gson();
                LogUtils.e(datas);

                LoginBean loginBean = gson.fromJson(datas, LoginBean.class);
                SharePrefrenceUtils.getInstance().saveLoginInfo(loginBean.getAccount(), loginBean.getToken());
                LoginBean loginBean1 = gson.fromJson(datas.replace(" ",""), LoginBean.class);
                SharePrefrenceUtils.getInstance().setLoginToken(loginBean1.getUserLoginToken());
                if (SharePrefrenceUtils.getInstance().isLogin()) {
                    fragment2ActivityListsner.clickFinish();
                } else {
                    ToastUtils.show(activity, getString(R.string.login_failed));
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }
}
