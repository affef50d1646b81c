/*
 * Stores and queries authorization records in the local greenDAO table, scoped to the account
 * saved in SharePrefrenceUtils; each query method re-reads it into the shared account field before
 * building its query. Records are mostly removed by rewriting the status string rather than
 * deleting rows: "1" marks an active authorization, "0" a removed one, "2" a record inserted by
 * addAuthByBarcode, and "3" a removed status-"2" record. Opening counts are decremented through
 * updataOpenNum, which retires the record when the count runs out.
 */
package xdnj.towerlock2.greendao;

import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

import xdnj.towerlock2.MyApplication;
import xdnj.towerlock2.greendao.gen.AuthDao;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

public class AuthdbHelper implements AuthDbInterface
{
    /**
     * DAO taken once from the application's DaoSession; every read and write here goes through it.
     */
    AuthDao mAuthDao;

    Gson gson;

    private static AuthdbHelper mAuthdbHelperInstance;

    /**
     * Overwritten from preferences at the start of each query, so results follow the account saved
     * at call time, not when the helper was built.
     */
    private String account;

    public static AuthdbHelper getInstance()
    {
        // Double-checked creation: the outer check skips locking once the instance exists, and the
        // inner one stops two threads that both saw null from each building one.
        if (mAuthdbHelperInstance == null)
        {
            synchronized (AuthdbHelper.class)
            {
                if (mAuthdbHelperInstance == null)
                {
                    mAuthdbHelperInstance = new AuthdbHelper();
                }
            }
        }
        return mAuthdbHelperInstance;
    }

    public AuthdbHelper()
    {
        // Requires the application's DaoSession to exist when the helper is first built.
        mAuthDao = MyApplication.getInstances().getDaoSession().getAuthDao();
        gson = new Gson();
    }

    /**
     * Stamps each record with the current account, replacing any it carried, then inserts it one
     * by one; infoid has a unique index, so a record whose infoid is already stored makes insert
     * throw, leaving the earlier inserts in place.
     */
    public void add(List<Auth> authList)
    {
        account = SharePrefrenceUtils.getInstance().getAccount();
        for (Auth auth : authList)
        {
            auth.setAccount(account);
            LogUtils.e("getPaldid-----" + auth.getPaldid());
            LogUtils.e("add-----" + gson.toJson(auth).toString());
            mAuthDao.insert(auth);
        }
    }

    /**
     * Hard delete by primary key, unlike the status-based removals below.
     */
    public void delete(Auth auth)
    {
        mAuthDao.delete(auth);
    }

    /**
     * 查询所有有效授权
     * @return
     */
    public List<Auth> selAll()
    {
        account = SharePrefrenceUtils.getInstance().getAccount();
        // Active means status "1"; conditions passed together to where are ANDed, and ascending id
        // returns the oldest rows first.
        List<Auth> authList = mAuthDao.queryBuilder().where(AuthDao
                .Properties.Account.eq(account), AuthDao.Properties.Status
                .eq("1")).orderAsc(AuthDao.Properties.Id).list();
        LogUtils.e("selectAll------" + gson.toJson(authList));
        return authList;
    }

    /**
     * 查询所有有效授权(降序)
     * @return
     */
    public List<Auth> selAllDesc()
    {
        account = SharePrefrenceUtils.getInstance().getAccount();
        List<Auth> authList = mAuthDao.queryBuilder().where(AuthDao
                .Properties.Account.eq(account), AuthDao.Properties.Status
                .eq("1")).orderDesc(AuthDao.Properties.Id).list();
        LogUtils.e("selectDesc------" + gson.toJson(authList));
        return authList;
    }

    /**
     * 查询锁ID为8位的开锁权限
     * @return
     */
    public List<Auth> selZNYLAllDesc()
    {
        account = SharePrefrenceUtils.getInstance().getAccount();
        // Raw SQL condition on the lockid column: "12345678" has length 8 and matches, "1234567"
        // does not, and a null lockid never matches.
        List<Auth> authList = mAuthDao.queryBuilder().where(AuthDao
                .Properties.Account.eq(account), new WhereCondition
                .StringCondition("length(lockid) = 8"), AuthDao.Properties
                .Status.eq("1")).orderDesc(AuthDao.Properties.Id).list();
        LogUtils.e("selZNYLAllDesc------" + gson.toJson(authList));
        return authList;
    }

    /**
     * 查询所有中国移动动环门锁(降序)
     * @return
     */
    public List<Auth> selCmccAuthDesc()
    {
        account = SharePrefrenceUtils.getInstance().getAccount();
        // Authmode "3" picks one mode; selXDAuthDesc returns the rest.
        List<Auth> authList = mAuthDao.queryBuilder().where(AuthDao
                .Properties.Account.eq(account), AuthDao.Properties.Status
                .eq("1"), AuthDao.Properties.Authmode.eq("3")).orderDesc
                (AuthDao.Properties.Id).list();
        LogUtils.e("selectDesc------" + gson.toJson(authList));
        return authList;
    }

    /**
     * 查询所有非动环门锁的有效授权(降序)
     * @return
     */
    public List<Auth> selXDAuthDesc()
    {
        account = SharePrefrenceUtils.getInstance().getAccount();
        // notEq becomes SQL <>, so rows whose authmode is null are left out here as well as in
        // selCmccAuthDesc.
        List<Auth> authList = mAuthDao.queryBuilder().where(AuthDao
                .Properties.Account.eq(account), AuthDao.Properties.Status
                .eq("1"), AuthDao.Properties.Authmode.notEq("3")).orderDesc
                (AuthDao.Properties.Id).list();
        LogUtils.e("selectDesc------" + gson.toJson(authList));
        return authList;
    }

    public Auth selByAuthId(String authid)
    {
        account = SharePrefrenceUtils.getInstance().getAccount();
        // unique() returns null when nothing matches and throws if several active records for this
        // account share the authid.
        Auth selAuth = mAuthDao.queryBuilder().where(AuthDao.Properties
                .Account.eq(account), AuthDao.Properties.Status.eq("1"),
                AuthDao.Properties.Authid.eq(authid)).unique();
        return selAuth;
    }

    public void delByAuthid(String authid)
    {
        // A null authid or a missing record is ignored; otherwise the row is kept and only its
        // status becomes "0", so status-filtered queries stop returning it.
        if (authid != null)
        {
            Auth selAuth = selByAuthId(authid);
            if (selAuth != null)
            {
                LogUtils.e("DeleteData----" + gson.toJson(selAuth));
                selAuth.setStatus("0");
                mAuthDao.update(selAuth);
            }
        }
    }

    public int getNewId()
    {
        int intValue;
        account = SharePrefrenceUtils.getInstance().getAccount();
        // Combines as account AND (status "0" OR status "1"), so removed records still count;
        // sorting by infoid descending puts the largest first, e.g. infoids 3, 7 and 5 give 7.
        List<Auth> authList = mAuthDao.queryBuilder().where(AuthDao
                .Properties.Account.eq(account)).whereOr(AuthDao.Properties
                .Status.eq("0"), AuthDao.Properties.Status.eq("1"))
                .orderDesc(AuthDao.Properties.Infoid).list();
        if (authList.size() > 0)
        {
            LogUtils.e("InfoId----" + authList.get(0).getInfoid());
            intValue = authList.get(0).getInfoid();
        }
        else
        {
            // With no status "0" or "1" record for the account the result is 0.
            LogUtils.e("InfoId----" + String.valueOf(0));
            intValue = 0;
        }
        return intValue;
    }

    public int getOpenNum(String authid)
    {
        // Expects an active record whose opennum is a decimal integer; parseInt throws
        // NumberFormatException otherwise.
        return Integer.parseInt(selByAuthId(authid).getOpennum());
    }

    public void updataOpenNum(String authid)
    {
        Auth tempAuth = selByAuthId(authid);
        // With opennum "3" the record is updated to "2"; with "1", 1 - 1 = 0, so the record is
        // soft-deleted instead and its opennum stays "1".
        if (Integer.parseInt(selByAuthId(authid).getOpennum()) - 1 <= 0)
        {
            delByAuthid(authid);
        }
        else
        {
            tempAuth.setOpennum(String.valueOf(Integer.parseInt(selByAuthId
                    (authid).getOpennum()) - 1));
            mAuthDao.update(tempAuth);
        }
    }

    public String getManualAuthId(String baseNo, String lockId)
    {
        account = SharePrefrenceUtils.getInstance().getAccount();
        // Consecutive where calls are ANDed; among status "2" rows matching baseNo and lockid, the
        // first returned is used, or null when none match.
        List<Auth> authList = mAuthDao.queryBuilder().where(AuthDao
                .Properties.Account.eq(account)).where(AuthDao.Properties
                .Status.eq("2")).where(AuthDao.Properties.BaseNo.eq(baseNo))
                .where(AuthDao.Properties.Lockid.eq(lockId)).list();
        return authList.size() == 0 ? null : authList.get(0).getAuthid();
    }

    public void delManualAuthByAuthid(String authid)
    {
        account = SharePrefrenceUtils.getInstance().getAccount();
        // Retires a status "2" record by setting "3"; delByAuthidAndBarcode sets the same kind of
        // record to "0" instead.
        Auth selAuth = mAuthDao.queryBuilder().where(AuthDao
                .Properties.Account.eq(account), AuthDao.Properties
                .Status.eq("2"), AuthDao.Properties.Authid.eq(authid))
                .unique();
        if (selAuth != null)
        {
            LogUtils.e("DeleteData----" + gson.toJson(selAuth));
            selAuth.setStatus("3");
            mAuthDao.update(selAuth);
        }
    }

    public void addAuthByBarcode(String barCode, String authId)
    {
        account = SharePrefrenceUtils.getInstance().getAccount();
        // The record has no infoid; SQLite allows repeated NULLs in a unique index, so several
        // such records can coexist.
        Auth auth = new Auth();
        auth.setAuthid(authId);
        auth.setStatus("2");
        auth.setAuthcode(barCode);
        auth.setAccount(account);
        LogUtils.e("addAuthByBarcode-----" + gson.toJson(auth));
        mAuthDao.insert(auth);
    }

    public String selByBarcode(String barCode)
    {
        account = SharePrefrenceUtils.getInstance().getAccount();
        // Matches on authcode, where addAuthByBarcode stores the barcode, and returns that
        // record's authid or null.
        Auth selAuth = mAuthDao.queryBuilder().where(AuthDao.Properties
                        .Account.eq(account), AuthDao.Properties.Authcode.eq
                        (barCode), AuthDao.Properties.Status.eq("2"))
                        .unique();
        return selAuth == null ? null : selAuth.getAuthid();
    }

    public void delByAuthidAndBarcode(String authid)
    {
        if (authid != null)
        {
            account = SharePrefrenceUtils.getInstance().getAccount();
            Auth selAuth = mAuthDao.queryBuilder().where(AuthDao
                    .Properties.Account.eq(account), AuthDao.Properties
                    .Status.eq("2"), AuthDao.Properties.Authid.eq(authid))
                    .unique();
            if (selAuth != null)
            {
                LogUtils.e("DeleteData----" + gson.toJson(selAuth));
                selAuth.setStatus("0");
                mAuthDao.update(selAuth);
            }
        }
    }

}
