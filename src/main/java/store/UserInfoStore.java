package store;

import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.courier.greendao.UserInfoDao;

import java.util.List;

import dao.DaoHolder;

/**
 * The logged-in courier, kept in the greenDAO USER_INFO table. Only one user is stored: saving a
 * user replaces whatever was there, so the next start reads back the last one logged in.
 */
public class UserInfoStore {

    private static UserInfoDao getDao() {
        return DaoHolder.getInstance().getDaoSession().getUserInfoDao();
    }

    public static void save(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        UserInfoDao dao = getDao();
        dao.deleteAll();
        dao.insertOrReplace(userInfo);
    }

    public static void saveUserInfo(UserInfo userInfo) {
        save(userInfo);
    }

    /**
     * Writes the changed fields of the stored user (same AccountId).
     */
    public static void update(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        getDao().insertOrReplace(userInfo);
    }

    /**
     * The stored user with its station, or null when nobody is logged in.
     */
    public static UserInfo getUserInfo() {
        List<UserInfo> list = getDao().loadAll();
        if (list == null || list.isEmpty()) {
            return null;
        }
        UserInfo userInfo = list.get(0);
        if (userInfo.getStationFirst() == null) {
            // the table has no station column: the station is kept beside the user, in StationStore
            userInfo.setStationFirst(StationStore.getLocalStation());
        }
        return userInfo;
    }

    public static void clear() {
        getDao().deleteAll();
    }
}
