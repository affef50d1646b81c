/*
 * Stores work records per account through the WorkRecordDao from the application's shared
 * DaoSession, behind a lazily created single instance. Every method reloads the current account
 * from shared preferences before querying. Records are looked up and deleted by door id or by base
 * number within that account, and the two update methods also match device type. add and
 * updateByBaseNo call selAll afterwards, whose result is ignored, so its only effect there is
 * logging the account's records.
 */
package xdnj.towerlock2.greendao.work;

import com.google.gson.Gson;

import java.util.List;

import xdnj.towerlock2.MyApplication;
import xdnj.towerlock2.greendao.gen.WorkRecordDao;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

public class WorkRecordDbHelper {
    private static WorkRecordDbHelper mAuthdbHelperInstance;
    /**
     * Initialised at construction, so the application's DaoSession must exist before the first
     * getInstance call.
     */
    WorkRecordDao mWorkRecordDao = MyApplication.getInstances().getDaoSession().getWorkRecordDao();
    /**
     * The initial "1" is replaced by the stored account on the first method call.
     */
    private String account = "1";


    /**
     * Creates the instance on the first call; later calls return the same one.
     */
    public static WorkRecordDbHelper getInstance() {
        if (mAuthdbHelperInstance == null) {
            synchronized (WorkRecordDbHelper.class) {
                if (mAuthdbHelperInstance == null) {
                    mAuthdbHelperInstance = new WorkRecordDbHelper();
                }
            }
        }
        return mAuthdbHelperInstance;
    }

    Gson gson = new Gson();


    /**
     * 添加一条记录
     */
    public void add(WorkRecord workRecord) {
        account = SharePrefrenceUtils.getInstance().getAccount();
        workRecord.setAccount(account);
        LogUtils.e("add-----" + gson.toJson(workRecord).toString());
        // Plain insert: unlike insertOrReplace it does not overwrite an existing row with the same
        // key.
        mWorkRecordDao.insert(workRecord);
        selAll();

    }

    /**
     * 更新通过
     */
    public void updateByDoorId(String doorId, String deviceType) {
        WorkRecord workRecord = new WorkRecord();
        account = SharePrefrenceUtils.getInstance().getAccount();
        // unique() returns null when no record matches, which ends the method early, and throws
        // when several records share this account, door id and device type.
        WorkRecord workRecord1 = mWorkRecordDao.queryBuilder().where(WorkRecordDao.Properties.Account.eq(account), WorkRecordDao.Properties.DoorId.eq(doorId), WorkRecordDao.Properties.DeviceType.eq(deviceType)).unique();
        if (workRecord1 == null) {
            return;
        }
        workRecord = workRecord1;

        LogUtils.e("update-----" + gson.toJson(workRecord).toString());
        mWorkRecordDao.update(workRecord);
    }

    /**
     * 更新通过
     */
    public void updateByBaseNo(String baseNo, String deviceType) {
        WorkRecord workRecord = new WorkRecord();
        account = SharePrefrenceUtils.getInstance().getAccount();
        WorkRecord workRecord1 = mWorkRecordDao.queryBuilder().where(WorkRecordDao.Properties.Account.eq(account), WorkRecordDao.Properties.BaseNo.eq(baseNo), WorkRecordDao.Properties.DeviceType.eq(deviceType)).unique();
        if (workRecord1 == null) {
            return;
        }
        workRecord = workRecord1;

        mWorkRecordDao.update(workRecord);
        selAll();
    }

    public List<WorkRecord> selAll() {
        account = SharePrefrenceUtils.getInstance().getAccount();
        // Records of the current account in ascending id order.
        List<WorkRecord> workRecords = mWorkRecordDao.queryBuilder().where(WorkRecordDao.Properties.Account.eq(account)).orderAsc(WorkRecordDao.Properties.Id).list();
        LogUtils.e("selectAll------" + gson.toJson(workRecords));
        return workRecords;
    }


    public WorkRecord selWorkRecordByDoorId(String doorId) {
        account = SharePrefrenceUtils.getInstance().getAccount();
        // unique() throws if more than one record of the account has this door id, and returns
        // null when none does.
        WorkRecord workRecords = mWorkRecordDao.queryBuilder().where(WorkRecordDao.Properties.Account.eq(account),
                WorkRecordDao.Properties.DoorId.eq(doorId)).orderAsc(WorkRecordDao.Properties.Id).unique();
        LogUtils.e("select------" + gson.toJson(workRecords));
        return workRecords;
    }

    public WorkRecord selWorkRecordByBaseNo(String baseNo) {
        account = SharePrefrenceUtils.getInstance().getAccount();
        WorkRecord workRecords = mWorkRecordDao.queryBuilder().where(WorkRecordDao.Properties.Account.eq(account),
                WorkRecordDao.Properties.BaseNo.eq(baseNo)).orderAsc(WorkRecordDao.Properties.Id).unique();
        LogUtils.e("select------" + gson.toJson(workRecords));
        return workRecords;
    }


    /**
     * 删除，按照基站编号删除
     */
    public void deletByBaseNo(String baseNo) {
        // This lookup matches account and base number only, not device type as updateByBaseNo
        // does.
        WorkRecord workRecord = selWorkRecordByBaseNo(baseNo);
        // Logged before the null check; Gson serialises a null record as "null".
        LogUtils.e("delete------" + gson.toJson(workRecord));
        if (workRecord == null) {
            return;
        }
        mWorkRecordDao.delete(workRecord);
    }

    /**
     * 删除，按照门编号删除
     */
    public void deletByDoorId(String doorId) {
        WorkRecord workRecord = selWorkRecordByDoorId(doorId);
        LogUtils.e("delete------" + gson.toJson(workRecord));
        if (workRecord == null) {
            return;
        }
        mWorkRecordDao.delete(workRecord);
    }


}
