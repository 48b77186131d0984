/*
 * Implements a Room database over three SQLite tables, order_info, picture_update and
 * order_sign_out, and hands out one data-access object per table. Room calls createOpenHelper to
 * get a RoomOpenHelper whose delegate creates, drops and checks the schema, and whose onOpen
 * stores the live connection and starts the invalidation tracker. The tracker is built by
 * createInvalidationTracker over the same three table names. The three DAO getters each build
 * their implementation on first use and then return that cached instance, all locking on this
 * database object. clearAllTables wipes every row from the three tables in one transaction.
 */
package com.brirafen.couriers.db.room;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;

import app.db.signout.JobStore;
import app.db.signout.OrderInfoDao;
import app.db.signout.OrderInfoDaoImpl;
import app.db.signout.OrderSignOutDaoImpl;
import app.db.signout.PictureUpdateDaoImpl;
import app.db.signout.UploadStore;

import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for the three tables; DAO instances are cached per database object, and the schema
 * is checked against the open file each time Room validates it.
 */
public final class DiYiDatabase_Impl extends DiYiDatabase {
    /**
     * Cache for the getter that builds an OrderInfoDaoImpl; volatile so the unlocked first read in
     * that getter sees a fully built instance published by another thread.
     */
    private volatile OrderInfoDao _orderInfoDao;

    /**
     * Cache for getPictureUpdateDao, filled once under the lock on this and read without it
     * afterwards.
     */
    private volatile JobStore _pictureUpdateDao;

    /**
     * Cache for getOrderDao, which stores an OrderSignOutDaoImpl here the first time it is asked.
     */
    private volatile UploadStore _orderSignOutDao;

    /**
     * Builds the low-level helper by wrapping the schema delegate in a RoomOpenHelper and passing
     * it as the SQLite callback, so Room's create, upgrade and open steps run through the delegate
     * below.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 4 is passed to the delegate, and the two strings after the delegate are
        // the expected identity hashes that RoomOpenHelper compares with the one stored in
        // room_master_table before it trusts the file.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // order_info keeps its INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite
                // assigns a rowid when id is null on insert but may reuse ids of deleted rows.
                // Every column typed INTEGER NOT NULL here must stay notNull=true in
                // onValidateSchema, or validation fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `order_info` (`id` INTEGER, `ExpressNo` TEXT, `ExpressCompanyId` TEXT, `ExpressCompanyLogo` TEXT, `ExpressCompanyName` TEXT, `ExpressName` TEXT, `ReceiverMobile` TEXT, `ArrivePayAmount` TEXT, `InsteadPayAmount` TEXT, `huoHao` TEXT, `Time` INTEGER NOT NULL, `operateUser` TEXT, `Type` INTEGER NOT NULL, `ExpressOutType` INTEGER NOT NULL, `upStatus` INTEGER NOT NULL, `signDirection` TEXT, `signPicUrl` TEXT, `deliveryUser` TEXT, `ExpressOutRemark` TEXT, `ReasonType` TEXT, `PaymentType` INTEGER NOT NULL, `SendOrderId` TEXT, `upFailMsg` TEXT, `upFailCount` INTEGER NOT NULL, `fixedCoding` TEXT, `naturalCoding` TEXT, `codeType` TEXT, `SpecialOrder` INTEGER NOT NULL, `customerName` TEXT, `uploadFailReadStatus` INTEGER NOT NULL, `deliveryAddressCode` TEXT, `deliveryAddressName` TEXT, `smsType` INTEGER NOT NULL, `orderId` TEXT, `interceptCode` INTEGER NOT NULL, `phoneSource` TEXT, `extraParams` TEXT, PRIMARY KEY(`id`))");
                // AUTOINCREMENT makes SQLite keep picture_update ids increasing and never reuse
                // one, even after rows are deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `picture_update` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `expressNo` TEXT, `expressCode` TEXT, `receiverMobile` TEXT, `picUrl` TEXT, `picPath` TEXT, `createTime` INTEGER NOT NULL, `upStatus` INTEGER NOT NULL, `upServiceStatus` INTEGER NOT NULL, `type` INTEGER NOT NULL, `expressName` TEXT, `upFailMsg` TEXT, `uploadFailReadStatus` INTEGER NOT NULL, `userNo` TEXT, `originUrl` TEXT, `extraParams` TEXT, `otherUpStatus` INTEGER NOT NULL)");
                // The NOT NULL integer columns declare DEFAULT 0, so SQL inserts that omit them
                // still succeed; these defaults are also recorded as "0" in onValidateSchema and
                // must match for validation to pass.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `order_sign_out` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `expressNo` TEXT, `expressCompanyId` TEXT, `expressCompanyLogo` TEXT, `expressCompanyName` TEXT, `receiverMobile` TEXT, `receiverName` TEXT, `signPicUrls` TEXT, `localPicUrls` TEXT, `operatorId` TEXT, `syncStatus` INTEGER NOT NULL DEFAULT 0, `upFailCount` INTEGER NOT NULL DEFAULT 0, `createTime` INTEGER NOT NULL DEFAULT 0, `ext` TEXT, `signType` TEXT, `other` TEXT, `errorMessage` TEXT, `otherUpStatus` INTEGER NOT NULL DEFAULT 0, `longitude` TEXT, `latitude` TEXT, `address` TEXT)");
                // Room's bookkeeping table keeps a single row holding the identity hash of this
                // schema, written on creation and read back on later opens to detect a schema
                // change.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1d86597bd8821930ca26f32e3d949055')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                // Only the entity tables are dropped; room_master_table survives, and
                // createAllTables overwrites its row with INSERT OR REPLACE when the schema is
                // rebuilt.
                _db.execSQL("DROP TABLE IF EXISTS `order_info`");
                _db.execSQL("DROP TABLE IF EXISTS `picture_update`");
                _db.execSQL("DROP TABLE IF EXISTS `order_sign_out`");
                // Callbacks are told after the drop, so a callback sees an empty file; mCallbacks
                // can be null when none were registered, hence the check.
                if (DiYiDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : DiYiDatabase_Impl.this.mCallbacks) {
                        _callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase _db) {
                // Runs after createAllTables on a brand-new file, so registered callbacks can seed
                // rows into tables that already exist.
                if (DiYiDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : DiYiDatabase_Impl.this.mCallbacks) {
                        _callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                // The connection is stored before the tracker is initialised because the tracker
                // runs its setup statements on this database; user callbacks come last so they see
                // a ready database.
                DiYiDatabase_Impl.this.mDatabase = _db;
                DiYiDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (DiYiDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : DiYiDatabase_Impl.this.mCallbacks) {
                        _callback.onOpen(_db);
                    }
                }
            }

            // Nothing to restore after migrations, as this schema declares no FTS tables.
            @Override
            public void onPostMigrate(final SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase _db) {
                // Removes Room's FTS sync triggers before migrations run so they cannot fire on
                // half-migrated tables; the shadow-table map in createInvalidationTracker is
                // empty, so there are none to rebuild afterwards.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                // Builds the expected description of each table and compares it with what is
                // actually in the file; the first table that differs ends the check with a failure
                // message, so a later table's mismatch is reported only once earlier ones match.
                // Initial map sizes equal the column counts, for example 37 for order_info.
                final HashMap<String, TableInfo.Column> _columnsOrder = new HashMap<String, TableInfo.Column>(37);
                // Column arguments are name, SQL type, notNull, primary-key position and default
                // value; id has position 1 as the sole key column and notNull false because the
                // CREATE statement omits NOT NULL on it.
                _columnsOrder.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsOrder.put("ExpressNo", new TableInfo.Column("ExpressNo", "TEXT", false, 0, null, 1));
                _columnsOrder.put("ExpressCompanyId", new TableInfo.Column("ExpressCompanyId", "TEXT", false, 0, null, 1));
                _columnsOrder.put("ExpressCompanyLogo", new TableInfo.Column("ExpressCompanyLogo", "TEXT", false, 0, null, 1));
                _columnsOrder.put("ExpressCompanyName", new TableInfo.Column("ExpressCompanyName", "TEXT", false, 0, null, 1));
                _columnsOrder.put("ExpressName", new TableInfo.Column("ExpressName", "TEXT", false, 0, null, 1));
                _columnsOrder.put("ReceiverMobile", new TableInfo.Column("ReceiverMobile", "TEXT", false, 0, null, 1));
                _columnsOrder.put("ArrivePayAmount", new TableInfo.Column("ArrivePayAmount", "TEXT", false, 0, null, 1));
                _columnsOrder.put("InsteadPayAmount", new TableInfo.Column("InsteadPayAmount", "TEXT", false, 0, null, 1));
                _columnsOrder.put("huoHao", new TableInfo.Column("huoHao", "TEXT", false, 0, null, 1));
                // Time is declared INTEGER NOT NULL in createAllTables, so notNull is true here;
                // changing one side without the other makes the comparison fail.
                _columnsOrder.put("Time", new TableInfo.Column("Time", "INTEGER", true, 0, null, 1));
                _columnsOrder.put("operateUser", new TableInfo.Column("operateUser", "TEXT", false, 0, null, 1));
                _columnsOrder.put("Type", new TableInfo.Column("Type", "INTEGER", true, 0, null, 1));
                _columnsOrder.put("ExpressOutType", new TableInfo.Column("ExpressOutType", "INTEGER", true, 0, null, 1));
                _columnsOrder.put("upStatus", new TableInfo.Column("upStatus", "INTEGER", true, 0, null, 1));
                _columnsOrder.put("signDirection", new TableInfo.Column("signDirection", "TEXT", false, 0, null, 1));
                _columnsOrder.put("signPicUrl", new TableInfo.Column("signPicUrl", "TEXT", false, 0, null, 1));
                _columnsOrder.put("deliveryUser", new TableInfo.Column("deliveryUser", "TEXT", false, 0, null, 1));
                _columnsOrder.put("ExpressOutRemark", new TableInfo.Column("ExpressOutRemark", "TEXT", false, 0, null, 1));
                _columnsOrder.put("ReasonType", new TableInfo.Column("ReasonType", "TEXT", false, 0, null, 1));
                _columnsOrder.put("PaymentType", new TableInfo.Column("PaymentType", "INTEGER", true, 0, null, 1));
                _columnsOrder.put("SendOrderId", new TableInfo.Column("SendOrderId", "TEXT", false, 0, null, 1));
                _columnsOrder.put("upFailMsg", new TableInfo.Column("upFailMsg", "TEXT", false, 0, null, 1));
                _columnsOrder.put("upFailCount", new TableInfo.Column("upFailCount", "INTEGER", true, 0, null, 1));
                _columnsOrder.put("fixedCoding", new TableInfo.Column("fixedCoding", "TEXT", false, 0, null, 1));
                _columnsOrder.put("naturalCoding", new TableInfo.Column("naturalCoding", "TEXT", false, 0, null, 1));
                _columnsOrder.put("codeType", new TableInfo.Column("codeType", "TEXT", false, 0, null, 1));
                _columnsOrder.put("SpecialOrder", new TableInfo.Column("SpecialOrder", "INTEGER", true, 0, null, 1));
                _columnsOrder.put("customerName", new TableInfo.Column("customerName", "TEXT", false, 0, null, 1));
                _columnsOrder.put("uploadFailReadStatus", new TableInfo.Column("uploadFailReadStatus", "INTEGER", true, 0, null, 1));
                _columnsOrder.put("deliveryAddressCode", new TableInfo.Column("deliveryAddressCode", "TEXT", false, 0, null, 1));
                _columnsOrder.put("deliveryAddressName", new TableInfo.Column("deliveryAddressName", "TEXT", false, 0, null, 1));
                _columnsOrder.put("smsType", new TableInfo.Column("smsType", "INTEGER", true, 0, null, 1));
                _columnsOrder.put("orderId", new TableInfo.Column("orderId", "TEXT", false, 0, null, 1));
                _columnsOrder.put("interceptCode", new TableInfo.Column("interceptCode", "INTEGER", true, 0, null, 1));
                _columnsOrder.put("phoneSource", new TableInfo.Column("phoneSource", "TEXT", false, 0, null, 1));
                _columnsOrder.put("extraParams", new TableInfo.Column("extraParams", "TEXT", false, 0, null, 1));
                // The tables declare no foreign keys or indices, so both sets are empty and any
                // index added in the file would make the comparison fail.
                final HashSet _foreignKeysOrder = new HashSet<>(0);
                final HashSet _indicesOrder = new HashSet<>(0);
                final TableInfo _infoOrder = new TableInfo("order_info", _columnsOrder, _foreignKeysOrder, _indicesOrder);
                // Reads the real column, key and index layout of order_info from the open database
                // for comparison with the expected layout.
                final TableInfo _existingOrder = TableInfo.read(_db, "order_info");
                // On mismatch the message carries both layouts, which RoomOpenHelper reports as a
                // failed validation instead of opening the database.
                if (!_infoOrder.equals(_existingOrder)) {
                    return new RoomOpenHelper.ValidationResult(false, "order_info(com.brirafen.couriers.db.entity.Order).\n"
                            + " Expected:\n" + _infoOrder + "\n"
                            + " Found:\n" + _existingOrder);
                }
                final HashMap<String, TableInfo.Column> _columnsPictureUpdate = new HashMap<String, TableInfo.Column>(17);
                // picture_update follows the same rule: id at primary-key position 1 and nullable,
                // matching INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL.
                _columnsPictureUpdate.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsPictureUpdate.put("expressNo", new TableInfo.Column("expressNo", "TEXT", false, 0, null, 1));
                _columnsPictureUpdate.put("expressCode", new TableInfo.Column("expressCode", "TEXT", false, 0, null, 1));
                _columnsPictureUpdate.put("receiverMobile", new TableInfo.Column("receiverMobile", "TEXT", false, 0, null, 1));
                _columnsPictureUpdate.put("picUrl", new TableInfo.Column("picUrl", "TEXT", false, 0, null, 1));
                _columnsPictureUpdate.put("picPath", new TableInfo.Column("picPath", "TEXT", false, 0, null, 1));
                _columnsPictureUpdate.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                _columnsPictureUpdate.put("upStatus", new TableInfo.Column("upStatus", "INTEGER", true, 0, null, 1));
                _columnsPictureUpdate.put("upServiceStatus", new TableInfo.Column("upServiceStatus", "INTEGER", true, 0, null, 1));
                _columnsPictureUpdate.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsPictureUpdate.put("expressName", new TableInfo.Column("expressName", "TEXT", false, 0, null, 1));
                _columnsPictureUpdate.put("upFailMsg", new TableInfo.Column("upFailMsg", "TEXT", false, 0, null, 1));
                _columnsPictureUpdate.put("uploadFailReadStatus", new TableInfo.Column("uploadFailReadStatus", "INTEGER", true, 0, null, 1));
                _columnsPictureUpdate.put("userNo", new TableInfo.Column("userNo", "TEXT", false, 0, null, 1));
                _columnsPictureUpdate.put("originUrl", new TableInfo.Column("originUrl", "TEXT", false, 0, null, 1));
                _columnsPictureUpdate.put("extraParams", new TableInfo.Column("extraParams", "TEXT", false, 0, null, 1));
                _columnsPictureUpdate.put("otherUpStatus", new TableInfo.Column("otherUpStatus", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysPictureUpdate = new HashSet<>(0);
                final HashSet _indicesPictureUpdate = new HashSet<>(0);
                final TableInfo _infoPictureUpdate = new TableInfo("picture_update", _columnsPictureUpdate, _foreignKeysPictureUpdate, _indicesPictureUpdate);
                final TableInfo _existingPictureUpdate = TableInfo.read(_db, "picture_update");
                if (!_infoPictureUpdate.equals(_existingPictureUpdate)) {
                    return new RoomOpenHelper.ValidationResult(false, "picture_update(com.brirafen.couriers.db.entity.PictureUpdate).\n"
                            + " Expected:\n" + _infoPictureUpdate + "\n"
                            + " Found:\n" + _existingPictureUpdate);
                }
                final HashMap<String, TableInfo.Column> _columnsOrderSignOut = new HashMap<String, TableInfo.Column>(21);
                _columnsOrderSignOut.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsOrderSignOut.put("expressNo", new TableInfo.Column("expressNo", "TEXT", false, 0, null, 1));
                _columnsOrderSignOut.put("expressCompanyId", new TableInfo.Column("expressCompanyId", "TEXT", false, 0, null, 1));
                _columnsOrderSignOut.put("expressCompanyLogo", new TableInfo.Column("expressCompanyLogo", "TEXT", false, 0, null, 1));
                _columnsOrderSignOut.put("expressCompanyName", new TableInfo.Column("expressCompanyName", "TEXT", false, 0, null, 1));
                _columnsOrderSignOut.put("receiverMobile", new TableInfo.Column("receiverMobile", "TEXT", false, 0, null, 1));
                _columnsOrderSignOut.put("receiverName", new TableInfo.Column("receiverName", "TEXT", false, 0, null, 1));
                _columnsOrderSignOut.put("signPicUrls", new TableInfo.Column("signPicUrls", "TEXT", false, 0, null, 1));
                _columnsOrderSignOut.put("localPicUrls", new TableInfo.Column("localPicUrls", "TEXT", false, 0, null, 1));
                _columnsOrderSignOut.put("operatorId", new TableInfo.Column("operatorId", "TEXT", false, 0, null, 1));
                // The default "0" must equal the DEFAULT 0 text in the CREATE statement; a
                // migration that adds this column with another default, or none, would fail here.
                _columnsOrderSignOut.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", true, 0, "0", 1));
                _columnsOrderSignOut.put("upFailCount", new TableInfo.Column("upFailCount", "INTEGER", true, 0, "0", 1));
                _columnsOrderSignOut.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, "0", 1));
                _columnsOrderSignOut.put("ext", new TableInfo.Column("ext", "TEXT", false, 0, null, 1));
                _columnsOrderSignOut.put("signType", new TableInfo.Column("signType", "TEXT", false, 0, null, 1));
                _columnsOrderSignOut.put("other", new TableInfo.Column("other", "TEXT", false, 0, null, 1));
                _columnsOrderSignOut.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0, null, 1));
                _columnsOrderSignOut.put("otherUpStatus", new TableInfo.Column("otherUpStatus", "INTEGER", true, 0, "0", 1));
                _columnsOrderSignOut.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, 1));
                _columnsOrderSignOut.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, 1));
                _columnsOrderSignOut.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysOrderSignOut = new HashSet<>(0);
                final HashSet _indicesOrderSignOut = new HashSet<>(0);
                final TableInfo _infoOrderSignOut = new TableInfo("order_sign_out", _columnsOrderSignOut, _foreignKeysOrderSignOut, _indicesOrderSignOut);
                final TableInfo _existingOrderSignOut = TableInfo.read(_db, "order_sign_out");
                if (!_infoOrderSignOut.equals(_existingOrderSignOut)) {
                    return new RoomOpenHelper.ValidationResult(false, "order_sign_out(com.brirafen.couriers.db.entity.OrderSignOutEntity).\n"
                            + " Expected:\n" + _infoOrderSignOut + "\n"
                            + " Found:\n" + _existingOrderSignOut);
                }
                // Reached only when all three tables matched, so the open can go on.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "1d86597bd8821930ca26f32e3d949055", "0a1749629477a06fa0638700be54cbb4");
        // The file name comes from the Room configuration; a null name gives an in-memory database
        // with SupportSQLiteOpenHelper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openHelper)
                .build();
        // The factory from the configuration decides which SQLite implementation backs the helper,
        // and the delegate above is reached through the callback set on it.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Empties the three tables in one transaction, then checkpoints and vacuums the file.
     */
    @Override
    public void clearAllTables() {
        // Fails fast when called on the main thread, unless main-thread queries were allowed in
        // the configuration, since the deletes and VACUUM can take long.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Room's own beginTransaction is used so the invalidation tracker learns of the
            // deletes when the transaction ends.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `order_info`");
            _db.execSQL("DELETE FROM `picture_update`");
            _db.execSQL("DELETE FROM `order_sign_out`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a DELETE throws; without setTransactionSuccessful the transaction
            // rolls back, the checkpoint and VACUUM below still run, and the exception then
            // propagates.
            super.endTransaction();
            // A full WAL checkpoint copies the log into the main file before VACUUM rewrites it;
            // the returned cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer
            // transaction is still open on this connection, for example if the caller itself began
            // one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views are declared, so both maps are empty and the tracker
        // watches only the three plain tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers registered on any of these three names are notified after writes to that table
        // end.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "order_info","picture_update","order_sign_out");
    }

    @Override
    public List<Migration> getAutoMigrations(Map autoMigrationSpecs) {
        // No auto-migrations are declared, so version changes rely on migrations or destructive
        // fallback given in the database configuration.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        // Empty because there are no auto-migrations that would need spec classes.
        final Set _autoMigrationSpecs = new HashSet<>();
        return _autoMigrationSpecs;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the list returned by a static method on its implementation
        // class; Room uses these lists to check that the needed type converters were supplied.
        final Map<Class<?>, List<Class<?>>> _tempDaoFactoriesMap = new HashMap<Class<?>, List<Class<?>>>();
        // Keyed by OrderInfoDao, the same interface that getOrderSignOutDao returns.
        _tempDaoFactoriesMap.put(OrderInfoDao.class, OrderInfoDaoImpl.emptyList());
        _tempDaoFactoriesMap.put(JobStore.class, PictureUpdateDaoImpl.getConverters());
        _tempDaoFactoriesMap.put(UploadStore.class, OrderSignOutDaoImpl.getRequiredConverters());
        return _tempDaoFactoriesMap;
    }

    @Override
    public OrderInfoDao getOrderSignOutDao() {
        // Double-checked locking: the fast path reads the volatile cache without locking, and the
        // second null check inside the lock stops two threads from each building an instance.
        if (_orderInfoDao != null) {
            return _orderInfoDao;
        } else {
            // All three getters lock on this database object, so building one DAO briefly blocks
            // the first call of the others.
            synchronized(this) {
                if(_orderInfoDao == null) {
                    _orderInfoDao = new OrderInfoDaoImpl(this);
                }
                return _orderInfoDao;
            }
        }
    }

    @Override
    public JobStore getPictureUpdateDao() {
        // Same lazy pattern; PictureUpdateDaoImpl receives this database and is returned as a
        // JobStore.
        if (_pictureUpdateDao != null) {
            return _pictureUpdateDao;
        } else {
            synchronized(this) {
                if(_pictureUpdateDao == null) {
                    _pictureUpdateDao = new PictureUpdateDaoImpl(this);
                }
                return _pictureUpdateDao;
            }
        }
    }

    @Override
    public UploadStore getOrderDao() {
        // Same lazy pattern; the cached instance is an OrderSignOutDaoImpl returned as an
        // UploadStore.
        if (_orderSignOutDao != null) {
            return _orderSignOutDao;
        } else {
            synchronized(this) {
                if(_orderSignOutDao == null) {
                    _orderSignOutDao = new OrderSignOutDaoImpl(this);
                }
                return _orderSignOutDao;
            }
        }
    }
}
