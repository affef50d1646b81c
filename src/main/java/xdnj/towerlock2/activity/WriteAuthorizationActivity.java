/*
 * Lists stored pre-authorization records, lets the user tick some or all of them, and then writes
 * the ticked ones to a connected Bluetooth key or lock, or deletes them. initView picks a lock
 * type from the device name and connection type. It loads the matching records from the local
 * database into authInfos and keeps a full copy in MyAuthInfoss, which the search box filters
 * against. Ticking rows through the holder callback fills writeAuths. The write button then starts
 * a sequence that sends one record, waits for the device's reply in onMoonEvent, deletes the
 * acknowledged record and schedules the next one until the list is used up.
 */
package xdnj.towerlock2.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.MyBaseAdapter;
import xdnj.towerlock2.bean.AuthorizationBean;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleOperate;
import xdnj.towerlock2.bletooth.cmcckey.HandleDataUtils;
import xdnj.towerlock2.bletooth.cmcckey.CmccBleOperate;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.greendao.Auth;
import xdnj.towerlock2.greendao.AuthdbHelper;
import xdnj.towerlock2.holder.BaseHolder;
import xdnj.towerlock2.holder.MyAuthorizateEditHolder;
import xdnj.towerlock2.itfc.MyCallBack;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.utils.DateUtil;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.MyDateUtils;
import xdnj.towerlock2.utils.RegexUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

public class WriteAuthorizationActivity extends BaseActivity {

    /**
     * Request and result codes for onActivityResult. Only a result where both codes match starts a
     * write, using the bleName extra from the returned intent.
     */
    public static int REQUEST_CODE = 18;
    public static int RESULT_CODE = 19;
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.search_message)
    ImageView searchMessage;
    @BindView(R.id.search)
    LinearLayout search;
    @BindView(R.id.write_shouquan_list)
    ListView shouquanList;
    @BindView(R.id.check_all)
    CheckBox checkAll;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.xierulanya)
    Button xierulanya;
    @BindView(R.id.yaoshi)
    Button yaoshi;
    @BindView(R.id.rl_buttom1)
    RelativeLayout rlButtom;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.edit_message2)
    EditText editMessage2;
    private String account = SharePrefrenceUtils.getInstance().getAccount();
    /**
     * The rows currently shown after filtering. It is replaced by a fresh database query after a
     * write or delete, while MyAuthInfoss keeps the unfiltered set.
     */
    private List<Auth> authInfos;
    private AuthBaseAdapter authBaseAdapter;
    private boolean isEdit = false;
    boolean isAllSelected = false;
    /**
     * Records ticked for writing or deletion, in the order they were ticked. index counts through
     * this list, so the tick order decides the send order.
     */
    List<Auth> writeAuths = new ArrayList<>();
    /**
     * One-based position of the record being written. The write methods read element index-1, and
     * the counter goes back to 1 when a sequence finishes.
     */
    private int index = 1;
    BleOperate bleOperate = new BleOperate();
    CmccBleOperate cmccBleOperate = new CmccBleOperate();
    String bleName;

    @Override
    public int getLayout() {
        return R.layout.activity_writeauthorization;
    }

    @Override
    public void initView() {
        editMessage2.setHint(getString(R.string.please_enter_base_no));
        center.setText(getString(R.string.write_in_pre_auth_infomation));
        center.setTextColor(Color.WHITE);
        left.setImageResource(R.drawable.fanhui);
        // The device name passed in decides the CMCC path first. The BleModule connection type is
        // checked only when the name does not match.
        bleName = (String) getIntent().getSerializableExtra("bleName");
        // 31: CMCC key, 32: ZNYL lock, 29: other locks
        if(RegexUtils.checkIsCmccBleKey(bleName)){
            lockType = 31;
        }else if(BleModule.getInstance().getConnectionType() == 32){
            lockType = 32;
        }else{
            lockType = 29;
        }
        //查询SQLite的授权
        switch (lockType){
            case 29:
                authInfos = AuthdbHelper.getInstance().selXDAuthDesc();
                break;
            case 31:
                authInfos = AuthdbHelper.getInstance().selCmccAuthDesc();
                // The CMCC path first asks the key for its conversion key. The cmd 2 reply arrives
                // in onMoonEvent and is stored in convertKey, which each batch write then sends.
                cmccBleOperate.readconverScreteKey();
                break;
            case 32:
                authInfos = AuthdbHelper.getInstance().selZNYLAllDesc();
                // The ZNYL path asks for a random value after 500 ms. onMoonEvent uses the cmd 9
                // reply to log in before any authorization is sent.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        bleOperate.znylGetRandom();
                    }
                }, 500);
                break;
            default:
                authInfos = AuthdbHelper.getInstance().selAllDesc();
                break;
        }
        // MyAuthInfoss is the master copy. searchs empties authInfos and rebuilds it from this
        // copy, so the copy must be filled before the search listener is attached.
        MyAuthInfoss.addAll(authInfos);
        // When nothing was loaded, authEdit hides the bottom bar and shows a toast. Otherwise it
        // draws the list with every row unticked.
        authEdit();
        showSearchView();
        showEditView(isSelected);
        // Toggling select-all rebuilds the list with osmode set on every visible row. Turning it
        // off also empties writeAuths.
        checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showEditView(isChecked);
            }
        });
        setSearchData();

    }

    private void setSearchData() {
        editMessage2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchs(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Matches on the base number, and on the area name only when the base number is null. A row
     * whose base number does not match is dropped even if its area name matches. For example,
     * typing 12 keeps a row with baseNo A123 and drops one with baseNo B45 and area 12. An empty
     * query matches every non-null field, which brings back the whole list.
     */
    private void searchs(CharSequence s) {
        authInfos.clear();
        if (authInfos != null) {
            for (Auth authInfo : MyAuthInfoss) {
                String baseNo = authInfo.getBaseNo();
                String areaNo = authInfo.getAreaName();
                if(baseNo != null){
                    if (baseNo.contains(s)) {
                        authInfos.add(authInfo);
                    }
                }else if(areaNo != null){
                    if (areaNo.contains(s)) {
                        authInfos.add(authInfo);
                    }
                }
            }
            shouquanList.setAdapter(new AuthMyBaseAdapter(authInfos));
        }
    }

    @Override
    public void initData() {

    }
    @Override
    public void initListener() {
    }
    private void showSearchView() {

        // This adapter is bound to authInfos itself. showEditView replaces it soon after with an
        // adapter on a separate list.
        authBaseAdapter = new AuthBaseAdapter();
        shouquanList.setAdapter(authBaseAdapter);
        shouquanList.setVisibility(View.VISIBLE);
    }
    /**
     * The parameter hides the isAllSelected field, which this method leaves unchanged. When it is
     * true, writeAuths is replaced by the new list, so every visible row becomes a write target.
     * When it is false, the existing writeAuths is emptied. In both cases each row's osmode is set
     * to the string true or false.
     */
    private void showEditView(boolean isAllSelected) {
        List<Auth> authInfoss = new ArrayList<>();
        if(isAllSelected){
            writeAuths = authInfoss;
            for(Auth auth : authInfos){
                auth.setOsmode("true");
                authInfoss.add(auth);
            }
        }else {
            writeAuths.clear();
            for(Auth auth : authInfos){
                auth.setOsmode("false");
                authInfoss.add(auth);
            }
        }
        shouquanList.setAdapter(new AuthMyBaseAdapter(authInfoss));
    }

    int lockType;
    final List<Auth> MyAuthInfoss = new ArrayList<>();
    private AuthorizationBean authorizationBean;
    private boolean isSelected;
    List<Auth> areaAuths = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Runs on the main thread for each MessageEvent. Only events tagged BleModule are handled;
     * their message is JSON whose cmd and status keys choose the step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        LogUtils.e(messageEvent.getTag().toString());
        if (messageEvent.getTag() == "BleModule") {
            Map<String, String> map = new HashMap<String, String>();
            Gson gson = new Gson();
            Log.e("xdnj1234", messageEvent.getMessage().toString());
            map = gson.fromJson(messageEvent.getMessage().toString(), HashMap.class);
            // default comes first, so every lock type except 32, including 29 and 31, takes the
            // cmd 30 or 18 acknowledgement path.
            switch (lockType){
                default:
                    if ("30".equals(map.get("cmd")) && "true".equals(map.get("status"))||
                            ("18".equals(map.get("cmd")) && "true".equals(map.get("status")))) {
                        // A CMCC key was written the area entries (areaAuths), one at a time.
                        List<Auth> written = lockType == 31 ? areaAuths : writeAuths;
                        // Each acknowledged record is deleted from the database at once, so if a
                        // sequence stops partway only the unsent records stay stored.
                        AuthdbHelper.getInstance().delByAuthid(written.get(index-1).getAuthid());
                        // With three records, acknowledgements arrive for index 1, 2 and 3. After
                        // the third, index equals the size, so the counter resets and the list is
                        // reloaded from all stored records.
                        if (index >=written.size()) {
                            //已经下发完了
                            index = 1;
                            ToastUtils.show(this, getString(R.string.write_finish));
                            authInfos = AuthdbHelper.getInstance().selAllDesc();
                            MyAuthInfoss.clear();
                            MyAuthInfoss.addAll(authInfos);
                            LoadingDialog.dimiss();
                            showEditView(false);
                        } else {
                            // Otherwise the next record is sent 100 ms later on a timer thread.
                            // index is advanced inside the timer task, not here.
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    //延迟后的业务处理
                                    index++;
                                    //下发授权
                                    if (lockType == 31) writeAreaAuthData(); else writeAuthData(index);
                                }
                            }, 100);
                        }
                    } else if ("30".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        ToastUtils.show(this, getString(R.string.failed));
                    } else if ("2".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        // Kept for writeAreaAuthData, which sends it with each CMCC batch
                        // authorization.
                        convertKey = map.get("convertKey");
                    } else if ("2".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        ToastUtils.show(this, getString(R.string.failed));
                    }
                    break;
                case 32:
                    if ("9".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        // Characters 12 to 27 of the random reply, 16 in all, are passed to
                        // znylLogin.
                        String code = map.get("random").substring(12,28);
                        LogUtils.e(code);
                        bleOperate.znylLogin(code);
                    }
                    if ("81".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        int i = Integer.parseInt(map.get("index"));
                        // The device echoes the packet index it accepted. With authDataCount 3,
                        // acknowledgements for 0 and 1 trigger writeZnylAuth(1) and
                        // writeZnylAuth(2), and the one for 2 ends the sequence.
                        if ((i+1)>=authDataCount){
                            //已经下发完了
                            for(int k =0;k<writeAuths.size();k++){
                                // ZNYL records are deleted only after the last packet is accepted,
                                // and then the activity closes.
                                AuthdbHelper.getInstance().delByAuthid(writeAuths.get(k).getAuthid());
                            }
                            ToastUtils.show(this, getString(R.string.write_finish));
                            finish();
                        }else {
                           writeZnylAuth(i + 1);
                        }
                    }
                    break;
            }

        }

    }
    int authDataCount = 0;
    /**
     * Auth IDs packed into the current three-lock ZNYL packet; a slot with no record is set to
     * null.
     */
    String[] znylAuthids = new String[3];
    /**
     * check_all only sets isSelected here. The select-all itself is applied by the checked-change
     * listener set in initView.
     */
    @OnClick({R.id.left, R.id.check_all, R.id.xierulanya, R.id.yaoshi, R.id.right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.check_all:
                isSelected = true;
                break;
            case R.id.xierulanya:

                // Each row tick or untick also sets isSelected, so it reflects the last row
                // touched or a press of select-all.
                if (isSelected){
                    Timer timer = new Timer();
                    // The write starts after a one-second delay on a timer thread. The CMCC path
                    // sends only records whose authmode is 3, collected into areaAuths. ZNYL sends
                    // a header packet first. Other types walk writeAuths from the current index.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            //延迟后的业务处理
                            switch (lockType){
                                case 31:
                                    areaAuths.clear();
                                    for (Auth auth : writeAuths) {
                                        if ("3".equals(auth.getAuthmode())) {
                                            areaAuths.add(auth);
                                        }
                                    }
                                    writeAreaAuthData();
                                    break;
                                case 32:
                                    writeZnylAuthTitle();
                                    break;
                                default:
                                    writeAuthData(index);
                                    break;
                            }
                        }
                    }, 1000);
                }else {
                    ToastUtils.show(this,getString(R.string.please_select_auth_info));
                }
                break;
            case R.id.yaoshi:
                if (isSelected){
                    if (isAllSelected){
                        ToastUtils.show(this,getString(R.string.please_select_auth_info));
                        return;
                    }
                    // deleteData removes every record in writeAuths, not only the visible ones.
                    deleteData();
                }else {
                    ToastUtils.show(this,getString(R.string.please_select_auth_info));
                }
                break;
            case R.id.right:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A matching result re-reads the device name. A non-CMCC name keeps the current lockType,
        // and this switch has no ZNYL case, so every type except 31 writes through writeAuthData.
        if (REQUEST_CODE == requestCode && resultCode == RESULT_CODE) {
            bleName = (String) data.getSerializableExtra("bleName");
            if(RegexUtils.checkIsCmccBleKey(bleName)){
                lockType = 31;
            }
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    //延迟后的业务处理
                    switch (lockType){
                        case 31:
                            areaAuths.clear();
                            for (Auth auth : writeAuths) {
                                if ("3".equals(auth.getAuthmode())) {
                                    areaAuths.add(auth);
                                }
                            }
                            writeAreaAuthData();
                            break;
                        default:
                            writeAuthData(index);
                            break;
                    }
                }
            }, 500);
        }
    }

    /**
     * Sends one CMCC batch authorization for areaAuths[index-1]. The begin and end times are
     * turned into timestamps and then hex, the lock ID goes through origanazation2Hex, and the key
     * comes from the cmd 2 reply. The next record is sent only after onMoonEvent sees the
     * acknowledgement.
     */
    private void writeAreaAuthData() {
        if (areaAuths.size() == 0){
            ToastUtils.show(this, getString(R.string.please_select_auth_info));
        }else {
            cmccBleOperate.setbatchAuth("11223344",
                    Long.toHexString(MyDateUtils.date2Timestamp(areaAuths.get(index-1).getBegintime())),
                    Long.toHexString(MyDateUtils.date2Timestamp(areaAuths.get(index-1).getEndtime())),
                    HandleDataUtils.origanazation2Hex(areaAuths.get(index - 1).getLockid()),
                    convertKey);
        }
    }

    /**
     * isEdit flips on each call. From initView it runs once with isEdit false, so it either hides
     * the bottom bar for an empty result or draws the unticked list and sets isEdit.
     */
    private void authEdit() {
        if (isEdit) {
            isEdit = false;
        } else {
            if (authInfos == null || authInfos.size() == 0) {
                rlButtom.setVisibility(View.GONE);
                ToastUtils.show(this, getString(R.string.null_auth_info));
            } else {
                showEditView(false);
                isEdit = true;
            }
        }

    }

    /**
     * Binds to authInfos using holders created without a callback listener. It is shown only until
     * showEditView replaces it.
     */
    private class AuthBaseAdapter extends MyBaseAdapter<Auth> {
        public AuthBaseAdapter() {
            super(authInfos);
        }

        @Override
        public BaseHolder getHolder() {
            return new MyAuthorizateEditHolder();
        }
    }

    /**
     * Each holder gets a callback that keeps writeAuths in step with row ticks. Selecting a row
     * appends its Auth; deselecting removes it and unticks select-all.
     */
    private class AuthMyBaseAdapter extends MyBaseAdapter<Auth> {
        public AuthMyBaseAdapter(List<Auth> authInfoss) {
            super(authInfoss);
        }

        @Override
        public BaseHolder getHolder() {
            MyAuthorizateEditHolder myAuthorizateEditHolder = new MyAuthorizateEditHolder();
            myAuthorizateEditHolder.setCallBackListener(new MyCallBack() {
                @Override
                public void startHolderCallBack3(Object object, Boolean selected) {
                    isSelected = selected;
                    Auth auth = (Auth) object;
                    if (selected) {
                        Log.i("select--->","true");
                        auth.setOsmode("true");
                        writeAuths.add(auth);
                    }else{
                        Log.i("select--->","false");
                        auth.setOsmode("false");
                        writeAuths.remove(auth);
                        // setChecked(false) fires the checked-change listener. That listener calls
                        // showEditView(false), which empties writeAuths and unticks every row.
                        if (checkAll.isChecked()){
                            checkAll.setChecked(false);
                        }
                    }
                }
            });
            return myAuthorizateEditHolder;
        }
    }

    /**
     * Turns a string of digits 1 to 7 into a seven-character mask, with digit 7 first and digit 1
     * last. For example, rate 135 sets the positions for 1, 3 and 5, giving 0010101. Null gives an
     * empty string, and other characters are ignored.
     */
    private String getRateStr(String rate) {
        if (rate == null) {
            return "";
        } else {
            int[] arr = {0, 0, 0, 0, 0, 0, 0};
            StringBuffer sb = new StringBuffer();
            if (rate.contains("1")) {
                arr[6] = 1;
            }
            if (rate.contains("2")) {
                arr[5] = 1;
            }
            if (rate.contains("3")) {
                arr[4] = 1;
            }
            if (rate.contains("4")) {
                arr[3] = 1;
            }
            if (rate.contains("5")) {
                arr[2] = 1;
            }
            if (rate.contains("6")) {
                arr[1] = 1;
            }
            if (rate.contains("7")) {
                arr[0] = 1;
            }
            for (int i = 0; i < arr.length; i++) {
                sb.append(arr[i]);
            }
            LogUtils.e(sb.toString());
            return sb.toString();
        }
    }

    /**
     * Deletes every ticked record, then reloads all stored records rather than only those for the
     * current lock type. It then redraws the list unticked, with writeAuths emptied.
     */
    private void deleteData() {
        LoadingDialog.show(this, "");
        for (Auth myAuth : writeAuths) {
            AuthdbHelper.getInstance().delByAuthid(myAuth.getAuthid());
        }
        authInfos = AuthdbHelper.getInstance().selAllDesc();
        MyAuthInfoss.clear();
        MyAuthInfoss.addAll(authInfos);
        showEditView(false);
        LoadingDialog.dimiss();
    }

    /**
     * The header gives the number of packets: one header plus one per group of up to three locks.
     * Six records give 6/3+1 = 3, and seven give 7/3+2 = 4. The count is sent as two digits, so 3
     * becomes 03.
     */
    private void writeZnylAuthTitle() {
        if(writeAuths.size() == 0){
            ToastUtils.show(this, getString(R.string.please_select_auth_info));
        }else {
            if (writeAuths.size() % 3 == 0){//被3整除，刚好分组
                authDataCount = writeAuths.size()/3 + 1 ;//多加一条头部实体
            }else {//不能整除，在加1组
                authDataCount = writeAuths.size()/3 + 2 ;//多加一条头部实体
            }
            DecimalFormat f=new DecimalFormat("00");//格式化不足两位补0
            bleOperate.znylAuthTitle(f.format(authDataCount));//获取到了多少条的授权数量
        }
    }
    /**
     * Packet i carries records (i-1)*3 to (i-1)*3+2. With five records, packet 2 starts at record
     * 3, takes records 3 and 4, and fills the third slot with FFFFFFFF. The packet number is sent
     * in hex.
     */
    private void writeZnylAuth(int i){
        String lockId1,lockId2,lockId3;
        int authId = (i-1)*3;
        lockId1 = writeAuths.get(authId).getLockid();
        znylAuthids[0] = writeAuths.get(authId).getAuthid();
        if (authId+1 <= writeAuths.size()-1){
            lockId2 = writeAuths.get(authId+1).getLockid();
        }else {
            lockId2 = "FFFFFFFF";
            znylAuthids[1] = null;
        }
        if (authId+2 <= writeAuths.size()-1){
            lockId3 = writeAuths.get(authId+2).getLockid();
        }else {
            lockId3 = "FFFFFFFF";
            znylAuthids[2] = null;
        }
        bleOperate.znylAuthTitleLockId(Integer.toHexString(i), lockId1, lockId2, lockId3);
    }
    /**
     * Sends writeAuths[index-1] and picks the encoder by authmode. Modes 0, 10 and 20 use
     * writeCountAuth, modes 1, 11 and 21 use writeTimeAuth, and modes 2, 12 and 22 use
     * writeHzAuth.
     */
    private void writeAuthData(int index) {
        if (writeAuths.size() == 0){
            ToastUtils.show(this, getString(R.string.please_select_auth_info));
        }else {
            Auth auth = writeAuths.get(index - 1);
            String authId;
            // The record number becomes a hex ID padded to four characters: index 10 gives 000a,
            // and index 16 gives 0010. From 256 on, the ID is longer than four characters.
            if (index > 15) {
                authId = "00" + Integer.toHexString(index);
            } else {
                authId = "000" + Integer.toHexString(index);
            }
            switch (auth.getAuthmode()) {
                case "0":
                    writeCountAuth(authId, auth);
                    break;
                case "1":
                    writeTimeAuth(authId, auth);
                    break;
                case "10":
                    writeCountAuth(authId, auth);
                    break;
                case "11":
                    writeTimeAuth(authId, auth);
                    break;
                case "2":
                    writeHzAuth(authId, auth);
                    break;
                case "12":
                    writeHzAuth(authId, auth);
                    break;
                case "20":
                    writeCountAuth(authId, auth);
                    break;
                case "21":
                    writeTimeAuth(authId, auth);
                    break;
                case "22":
                    writeHzAuth(authId, auth);
                    break;
                case "3":
                    cmccBleOperate.setbatchAuth("11223344",
                            Long.toHexString(MyDateUtils.date2Timestamp(areaAuths.get(index-1).getBegintime())),
                            Long.toHexString(MyDateUtils.date2Timestamp(areaAuths.get(index-1).getEndtime())),
                            HandleDataUtils.origanazation2Hex(areaAuths.get(index - 1).getLockid()),
                            convertKey);
                    break;
            }
        }
    }

    String convertKey;
    /**
     * Passes the begin and end times unchanged. A null or empty authcode is replaced by the
     * literal XDYS1234, and addF pads the lock ID to 32 characters.
     */
    private void writeCountAuth(String authId, Auth auth) {
        bleOperate.preAuth(authId, Integer.parseInt(auth.getAuthmode()),
                Integer.parseInt(auth.getOpennum()),
                auth.getBegintime(), auth.getEndtime(),
                auth.getRate(),
                (auth.getAuthcode()==null||"".equals(auth.getAuthcode()))
                        ? "XDYS1234" : auth.getAuthcode(),
                addF(auth.getLockid())
        );
    }

    /**
     * Reformats both times as yyyyMMddHHmmss, with the begin time moved 60 000 ms earlier. If
     * parsing fails, date keeps its initial value, the current time. A null time is sent as an
     * empty string.
     */
    private void writeTimeAuth(String authId, Auth auth) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");
        String startTiem = "";
        String endTiem = "";
        if (auth.getBegintime() != null) {
            Date date = new Date();
            try {

                Long handleTime = DateUtil.getcurrentTimeMillis2(auth.getBegintime()) - 1*60*1000;
                String beginTime = DateUtil.getcurrentTimeMillis(handleTime);
                date = sdf.parse(beginTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            startTiem = sdf1.format(date);
        }
        if (auth.getEndtime() != null) {
            Date date = new Date();
            try {
                date = sdf.parse(auth.getEndtime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            endTiem = sdf1.format(date);
        }

        bleOperate.preAuth(authId, Integer.parseInt(auth.getAuthmode()),
                Integer.parseInt(auth.getOpennum()),
                startTiem, endTiem,
                auth.getRate(),
                (auth.getAuthcode()==null||"".equals(auth.getAuthcode()))
                        ? "XDYS1234" : auth.getAuthcode(),
                addF(auth.getLockid())
        );
    }

    /**
     * Removes the colons from both times, so 08:30:00 becomes 083000, and sends the rate as
     * getRateStr's seven-character mask.
     */
    private void writeHzAuth(String authId, Auth auth) {
        String startTiem = "";
        String endTiem = "";
        if (auth.getBegintime() != null) {
            startTiem = auth.getBegintime().replaceAll(":", "");
        }
        if (auth.getEndtime() != null) {
            endTiem = auth.getEndtime().replaceAll(":", "");
        }
        bleOperate.preAuth(authId,
                Integer.parseInt(auth.getAuthmode()), Integer.parseInt(auth.getOpennum()),
                startTiem, endTiem,
                getRateStr(auth.getRate()),
                (auth.getAuthcode()==null||"".equals(auth.getAuthcode()))
                        ? "XDYS1234" : auth.getAuthcode(),
                addF(auth.getLockid())
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    /**
     * Pads a lock ID on the right with F up to 32 characters; for example, ABCD gets 28 Fs added.
     * Null becomes 32 Fs, and an ID of 32 or more characters is returned unchanged.
     */
    public String addF(String lockId) {
        String buf = lockId;
        if (buf == null) {
            lockId = "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
        } else if (buf.length() != 32) {
            for (int j = 0; j < 32; j++) {
                if (buf.length() < 32) {
                    buf = buf + "F";
                }
            }
            lockId = buf;
        }
        return lockId;
    }
}
