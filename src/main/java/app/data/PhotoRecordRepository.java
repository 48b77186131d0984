/*
 * Keeps sign-out order records in the Room database so that a save replaces the earlier rows for
 * the same order number. When a stored record still at status 0 is replaced by one with another
 * status, saveRecord first cancels that order's photo jobs through PhotoUploadManager.
 */
package app.data;

import app.db.signout.OrderInfoDao;
import orderinfo.OrderInfo2;

import com.brirafen.courier.MyApplication;
import com.brirafen.couriers.db.room.DiYiDatabase;

import java.util.List;

public abstract class PhotoRecordRepository {
    public static OrderInfoDao getPhotoDao() {
        return DiYiDatabase.Companion.getInstance(MyApplication.getInstance()).getOrderSignOutDao();
    }

    public static void deleteByOrderNo(String orderNo) {
        getPhotoDao().deleteByOrderNo(orderNo);
    }

    /**
     * Removes only rows that match both order number and status before inserting.
     */
    public static void replaceRecord(OrderInfo2 info) {
        getPhotoDao().deleteAll(getPhotoDao().findByKeyAndStatus(info.getOrderNo(), info.getUpStatus()));
        getPhotoDao().insertInfo(info);
    }

    public static synchronized void saveRecord(OrderInfo2 info) {
        if (info == null) {
            return;
        }
        List list = getPhotoDao().findByKey(info.getOrderNo());
        // Only the first stored row's status is checked.
        if (list.size() > 0 && ((OrderInfo2) list.get(0)).getUpStatus() == 0 && info.getUpStatus() != 0) {
            PhotoUploadManager.deleteByOrderNo(info.getOrderNo());
        }
        getPhotoDao().deleteAll(list);
        getPhotoDao().insertInfo(info);
    }
}
