package dao;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

/**
 * Process-wide holder of the greenDAO database: {@link #init(Context)} opens it once at start-up,
 * {@link #getInstance()} hands out the holder and its session.
 */
public class DaoHolder {
    private static final String DB_NAME = "courier.db";

    private static volatile DaoHolder instance;

    private DaoSession daoSession;

    private DaoHolder() {
    }

    public static DaoHolder getInstance() {
        if (instance == null) {
            synchronized (DaoHolder.class) {
                if (instance == null) {
                    instance = new DaoHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Opens (and creates on first use) the database file with the application context; a schema
     * upgrade keeps the stored tables.
     */
    public synchronized void init(Context context) {
        if (daoSession != null) {
            return;
        }
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context.getApplicationContext(), DB_NAME) {
        };
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Drops the cached entities of every DAO, so the next reads come from the database.
     */
    public void clearCache() {
        if (daoSession != null) {
            daoSession.clear();
        }
    }
}
