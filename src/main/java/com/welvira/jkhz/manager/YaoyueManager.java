/*
 * Keeps a singleton around a greenDAO SQLite database named by YAOYUE_DB_NAME that stores Entry
 * records, located in practice by their url. Every operation opens a new DaoMaster and DaoSession
 * on the helper's database, so no session state carries over between calls. Two lookups exist:
 * queryEntry prefixes the url with the current IM account, while queryaEntry uses it as given.
 * saveEntry and saveUpdateEntry both upsert by url, copying an existing row's id before updating;
 * savedEntry relies on insertOrReplace by key alone.
 */
package com.welvira.jkhz.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.comm.MyApplication;
import com.welvira.jkhz.dao.DaoMaster;
import com.welvira.jkhz.dao.DaoSession;
import com.welvira.jkhz.dao.EntryDao;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 功能描述: 通过单例模式来获得YaoyueManager类的对象    先检查sManager是否为空，如果为空则创建一个实例对象，如果不为空则返回实例对象
 */
public class YaoyueManager {
    public static final String YAOYUE_DB_NAME = "yaoyue_db";
    /**
     * This field is public and may be set to null from outside; both database getters recreate it
     * in that case.
     */
    public DaoMaster.DevOpenHelper mHelper;
    private final String TAG = this.getClass().getSimpleName();
    private Context mContext;
    private static YaoyueManager sManager;

    private YaoyueManager() {
        // MyApplication.sContext must already be set before the first getInstance call, because
        // the helper is built from it here.
        mContext = MyApplication.sContext;
        mHelper = new DaoMaster.DevOpenHelper(mContext, YAOYUE_DB_NAME);
    }

    //获取本类对象，单例模式
    public static YaoyueManager getInstance() {
        //保证线程安全，因此检查两次，防止线程同步问题
        if (sManager == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (YaoyueManager.class) {
                if (sManager == null) {
                    sManager = new YaoyueManager();
                }
            }
        }
        return sManager;
    }

    //获取可写的数据库
    private SQLiteDatabase getWritableDatabase() {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(mContext, YAOYUE_DB_NAME);
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        return db;
    }

    //获取只读数据库
    private SQLiteDatabase getReadableDateBase() {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(mContext, YAOYUE_DB_NAME);
        }
        SQLiteDatabase db = mHelper.getReadableDatabase();
        return db;
    }

    /**
     * 插入代办，同url已存在时更新
     */
    public void saveEntry(Entry entry) {
        // A fresh session per call means no entity cache is shared with other methods.
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        EntryDao taskDao = daoSession.getEntryDao();

        // 保存数据
        LogUtils.i(TAG, "====saveEntry======72=======" + entry.getUrl());
        /**
         * 查询一条数据
         */
        QueryBuilder<Entry> builder = taskDao.queryBuilder();
        builder.where(EntryDao.Properties.Url.eq(entry.getUrl()));
        // If several rows share the url, only the first returned row is used.
        List<Entry> list = builder.list();
        if (list != null && !list.isEmpty()) {
            Entry entry1 = list.get(0);
            // Copying the stored id makes the update below overwrite that row instead of adding a
            // duplicate with the same url.
            entry.setId(entry1.getId());
            updateEntry(entry);
            LogUtils.i(TAG, "=======saveEntry======UPDATE=======" + entry1.getUrl());
        } else {
            taskDao.insert(entry);
            LogUtils.i(TAG, "====saveEntry======INSERT=======");
        }
    }

    /**
     * 插入代办
     */
    public void savedEntry(Entry entry) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        EntryDao taskDao = daoSession.getEntryDao();

        // Matches only on the entity key: an entry whose id matches an existing row replaces it,
        // and any other entry is inserted. No url lookup is done.
        taskDao.insertOrReplace(entry);
    }

    /**
     * 删除代办
     */
    public void deleteEntry(Entry entry) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        EntryDao taskDao = daoSession.getEntryDao();
        // Deletion is by the entity's key, so the entry passed in needs its id set, as the ones
        // returned by the query methods have.
        taskDao.delete(entry);
    }

    /**
     * 删除代办
     */
    public void delete(String entry) {
        LogUtils.i(TAG, "====delete====1==" + entry);
        // The lookup goes through queryEntry, so delete("x") removes the row whose url is the IM
        // account followed by "x".
        Entry entry1 = queryEntry(entry);
        if (entry1 != null) {
            LogUtils.i(TAG, "====delete====2==" + entry);
            deleteEntry(entry1);
        }
    }

    /**
     * 删除所有代办
     */
    public void deleteAll() {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        EntryDao taskDao = daoSession.getEntryDao();
        // Removes every row in the table, whichever account it belongs to.
        taskDao.deleteAll();
    }

    /**
     * 更改代办
     */
    public void updateEntry(Entry entry) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        EntryDao taskDao = daoSession.getEntryDao();
        taskDao.update(entry);
    }

    /**
     * 更改代办，不存在时插入
     */
    public void saveUpdateEntry(Entry entry) {
        // Uses the unprefixed lookup, so the entry's url must already be in its stored form.
        // Unlike saveEntry, a missing row is written with insertOrReplace.
        Entry entry1 = queryaEntry(entry.getUrl());
        if (entry1 != null) {
            entry.setId(entry1.getId());
            updateEntry(entry);
        } else {
            savedEntry(entry);
        }
    }

    /**
     * 查询一条数据，url前加上当前IM账号
     */
    public Entry queryEntry(String url) {
        String im_account = SharePrefUtils.getInstance().getIm_Account();
        // For example, account "u1" and url "/a" give the stored key "u1/a".
        url = im_account + url;
        DaoMaster daoMaster = new DaoMaster(getReadableDateBase());
        DaoSession daoSession = daoMaster.newSession();
        EntryDao taskDao = daoSession.getEntryDao();
        QueryBuilder<Entry> builder = taskDao.queryBuilder();
        builder.where(EntryDao.Properties.Url.eq(url));
        List<Entry> entries = builder.list();
        // Returns the first match, or null when nothing matches.
        return entries == null || entries.isEmpty() ? null : entries.get(0);
    }

    /**
     * 查询一条数据
     */
    public Entry queryaEntry(String url) {
        DaoMaster daoMaster = new DaoMaster(getReadableDateBase());
        DaoSession daoSession = daoMaster.newSession();
        EntryDao taskDao = daoSession.getEntryDao();
        QueryBuilder<Entry> builder = taskDao.queryBuilder();
        builder.where(EntryDao.Properties.Url.eq(url));
        List<Entry> entries = builder.list();
        return entries == null || entries.isEmpty() ? null : entries.get(0);
    }

    /**
     * 查询多条数据
     */
    public List<Entry> queryAll() {
        DaoMaster daoMaster = new DaoMaster(getReadableDateBase());
        DaoSession daoSession = daoMaster.newSession();
        EntryDao taskDao = daoSession.getEntryDao();
        QueryBuilder<Entry> builder = taskDao.queryBuilder();
        //builder.list()是获得全部数据
        return builder.list();
    }
}
