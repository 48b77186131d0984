/*
 * Static helpers over the greenDAO courier order table, each reaching it through getDao() on the
 * session held by DaoHolder. Rows are matched by express number and type, and an upload status of
 * 0 marks a waiting row while 1 marks one that has been claimed. claimPendingByType moves waiting
 * rows to status 1 and writes them back through insertAll, so type-100 rows it claims drop out of
 * findPending and appear in findUploaded.
 */
package app.data;

import dao.DaoHolder;
import model.CourierOrder;

import com.brirafen.courier.greendao.CourierOrderDao;

import java.util.ArrayList;
import java.util.List;

public abstract class CourierOrderRepository {
    public static CourierOrderDao getDao() {
        return DaoHolder.getInstance().getDaoSession().getCourierOrderDao();
    }

    /**
     * Deletes in one statement without detaching entities, so objects already loaded for these
     * rows stay in the session's cache.
     */
    public static void deleteByExpressAndType(String expressNo, int type) {
        getDao().queryBuilder().where(CourierOrderDao.Properties.ExpressNo.eq(expressNo), CourierOrderDao.Properties.Type.eq(Integer.valueOf(type))).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static List findPending() {
        return getDao().queryBuilder().where(CourierOrderDao.Properties.Type.eq(Integer.valueOf(100)), CourierOrderDao.Properties.UpStatus.eq(Integer.valueOf(0))).orderDesc(CourierOrderDao.Properties.Time).build().list();
    }

    /**
     * The query has no ordering. A null or empty result comes back as an empty list with nothing
     * written; otherwise the same objects are set to 1, saved and returned.
     */
    public static List claimPendingByType(int type) {
        List waitList = getDao().queryBuilder().where(CourierOrderDao.Properties.Type.eq(Integer.valueOf(type)), CourierOrderDao.Properties.UpStatus.eq(Integer.valueOf(0))).list();
        if (waitList == null || waitList.size() == 0) {
            if (waitList == null) {
                waitList = new ArrayList();
            }
            return waitList;
        }
        for (CourierOrder order : (List<CourierOrder>) waitList) {
            order.setUpStatus(1);
        }
        insertAll(waitList);
        return waitList;
    }

    public static List findUploaded(int limit) {
        return getDao().queryBuilder().where(CourierOrderDao.Properties.Type.eq(Integer.valueOf(100)), CourierOrderDao.Properties.UpStatus.eq(Integer.valueOf(1))).limit(limit).orderDesc(CourierOrderDao.Properties.Time).build().list();
    }

    /**
     * Insert-or-replace in one transaction, so a row whose key already exists is overwritten
     * rather than duplicated.
     */
    public static void insertAll(List orders) {
        getDao().insertOrReplaceInTx(orders);
    }

    /**
     * Every type-100 row with the order's express number is deleted in one transaction first; both
     * branches end in the same plain insert.
     */
    public static void replaceOrder(CourierOrder order) {
        List<CourierOrder> list = new ArrayList();
        list.addAll(getDao().queryBuilder().where(CourierOrderDao.Properties.ExpressNo.eq(order.getExpressNo()), CourierOrderDao.Properties.Type.eq(Integer.valueOf(100))).list());
        if (list.size() >= 1) {
            getDao().deleteInTx(list);
            getDao().insert(order);
            return;
        }
        getDao().insert(order);
    }
}
