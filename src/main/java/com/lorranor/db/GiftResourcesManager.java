/*
 * A lazily created singleton. On first use it opens the database with the application context and
 * keeps one DAO for all later calls. Each method then runs a single insert, update, delete or
 * query on that DAO, on the calling thread.
 */
package com.lorranor.db;

import android.content.Context;

import java.util.List;

/**
 * The local table of gift animation packages ("ds.db", table GIFT_RESOURCES): which gifts exist on
 * the server and how far each one's download got (GiftResources.status, 2 = downloaded).
 */
public class GiftResourcesManager {

    private static final String DB_NAME = "ds.db";
    public static final int STATUS_DOWNLOADED = 2;

    private static GiftResourcesManager instance;
    private GiftResourcesDao dao;

    /**
     * Synchronized so two threads cannot create two managers.
     */
    public static synchronized GiftResourcesManager getInstance() {
        if (instance == null) {
            instance = new GiftResourcesManager();
        }
        return instance;
    }

    /**
     * Built once: the first caller's context opens the database and later contexts are ignored.
     * The application context is used so that no Activity is held.
     */
    private synchronized GiftResourcesDao dao(Context context) {
        if (dao == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
            dao = new DaoMaster(helper.getWritableDb()).newSession().getGiftResourcesDao();
        }
        return dao;
    }

    public void addGiftResources(Context context, GiftResources resources) {
        // insert fills the id of resources through updateKeyAfterInsert.
        dao(context).insert(resources);
    }

    public void updateGiftResources(Context context, GiftResources resources) {
        // update and delete find the row by id, so resources must carry the id from an insert or a
        // query.
        dao(context).update(resources);
    }

    public void deleteGiftResources(Context context, GiftResources resources) {
        dao(context).delete(resources);
    }

    /** The row of this gift id, or null. */
    public GiftResources unique(Context context, String giftId) {
        // limit(1): if several rows share the gift id, only one of them comes back.
        List<GiftResources> list = dao(context).queryBuilder()
                .where(GiftResourcesDao.Properties.Gift_id.eq(giftId))
                .limit(1)
                .list();
        return list.isEmpty() ? null : list.get(0);
    }

    public List<GiftResources> queryGiftResourcesAll(Context context) {
        return dao(context).queryBuilder().list();
    }

    /** The gifts whose download finished. */
    public List<GiftResources> queryGiftResourcesFinish(Context context) {
        // Matches status 2 only, so rows that are waiting, downloading or failed are left out.
        return dao(context).queryBuilder()
                .where(GiftResourcesDao.Properties.Status.eq(STATUS_DOWNLOADED))
                .list();
    }
}
