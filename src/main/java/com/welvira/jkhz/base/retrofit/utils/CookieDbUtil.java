/*
 * Lazily created single instance that saves, updates and looks up CookieResult rows by url in the
 * app's greenDAO database. Each operation opens the writable database and starts a new DaoMaster
 * session, so no session state is kept between calls.
 */
package com.welvira.jkhz.base.retrofit.utils;

import android.database.sqlite.SQLiteDatabase;

import com.welvira.jkhz.base.retrofit.http.cookie.CookieResult;
import com.welvira.jkhz.comm.MyApplication;
import com.welvira.jkhz.dao.CookieResultDao;
import com.welvira.jkhz.dao.DaoMaster;
import com.welvira.jkhz.manager.YaoyueManager;

import java.util.List;

/**
 * description：请求结果缓存的数据库工具
 */
public class CookieDbUtil {
    private static CookieDbUtil db;
    private DaoMaster.DevOpenHelper openHelper;

    private CookieDbUtil() {
        openHelper = new DaoMaster.DevOpenHelper(MyApplication.sContext, YaoyueManager.YAOYUE_DB_NAME);
    }

    /**
     * Double-checked creation under the class lock, so that concurrent first calls normally build
     * one helper.
     */
    public static CookieDbUtil getInstance() {
        if (db == null) {
            synchronized (CookieDbUtil.class) {
                if (db == null) {
                    db = new CookieDbUtil();
                }
            }
        }
        return db;
    }

    /**
     * A new session on every call; the open helper keeps the underlying database.
     */
    private CookieResultDao getDao() {
        SQLiteDatabase database = openHelper.getWritableDatabase();
        return new DaoMaster(database).newSession().getCookieResultDao();
    }

    public void saveCookie(CookieResult info) {
        getDao().insert(info);
    }

    public void updateCookie(CookieResult info) {
        getDao().update(info);
    }

    /**
     * Returns the first row whose url matches, or null when there is none; HttpManager updates
     * rows in place, so it keeps one row per url.
     */
    public CookieResult queryCookieBy(String url) {
        List<CookieResult> list = getDao().queryBuilder().where(CookieResultDao.Properties.Url.eq(url)).list();
        return list.isEmpty() ? null : list.get(0);
    }
}
