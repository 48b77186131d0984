package com.brirafen.couriers.db.room;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.d_2;

import app.db.signout.JobStore;
import app.db.signout.OrderInfoDao;
import app.db.signout.OrderInfoDaoImpl;
import app.db.signout.OrderSignOutDaoImpl;
import app.db.signout.PictureUpdateDaoImpl;
import app.db.signout.UploadStore;

import d1.a_2;

import e1.b_2;
import e1.e_2;

import g1.f_2;
import g1.g_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation over three tables: order_info, picture_update and order_sign_out.
 * Each table's DAO is created lazily, at most once per instance.
 */
public final class DiYiDatabase_Impl extends DiYiDatabase {
    /**
     * volatile is required by the double-checked getters below. Without it, another thread could
     * see a non-null reference to an object whose construction it does not yet see.
     */
    private volatile OrderInfoDao _orderInfoDao;

    private volatile JobStore _pictureUpdateDao;

    private volatile UploadStore _orderSignOutDao;

    /**
     * Builds the open helper whose callbacks create, drop and verify the three tables. The helper
     * is then wrapped through config.c, and that result is returned.
     */
    @Override
    protected g_2 h(d_2 config) {
        final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.b_2(4) {
            // Creates the three entity tables and room_master_table, then records the schema hash
            // under row id 42. INSERT OR REPLACE overwrites that row if it already exists.
            @Override
            public void a(final f_2 _db) {
                // `id` is INTEGER with a table-level PRIMARY KEY but no AUTOINCREMENT. SQLite
                // therefore treats it as the rowid and fills a null id with max+1, so an id freed
                // by deleting the top row can come back. picture_update and order_sign_out use
                // AUTOINCREMENT, so their ids are never reused.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `order_info` (`id` INTEGER, `ExpressNo` TEXT, `ExpressCompanyId` TEXT, `ExpressCompanyLogo` TEXT, `ExpressCompanyName` TEXT, `ExpressName` TEXT, `ReceiverMobile` TEXT, `ArrivePayAmount` TEXT, `InsteadPayAmount` TEXT, `huoHao` TEXT, `Time` INTEGER NOT NULL, `operateUser` TEXT, `Type` INTEGER NOT NULL, `ExpressOutType` INTEGER NOT NULL, `upStatus` INTEGER NOT NULL, `signDirection` TEXT, `signPicUrl` TEXT, `deliveryUser` TEXT, `ExpressOutRemark` TEXT, `ReasonType` TEXT, `PaymentType` INTEGER NOT NULL, `SendOrderId` TEXT, `upFailMsg` TEXT, `upFailCount` INTEGER NOT NULL, `fixedCoding` TEXT, `naturalCoding` TEXT, `codeType` TEXT, `SpecialOrder` INTEGER NOT NULL, `customerName` TEXT, `uploadFailReadStatus` INTEGER NOT NULL, `deliveryAddressCode` TEXT, `deliveryAddressName` TEXT, `smsType` INTEGER NOT NULL, `orderId` TEXT, `interceptCode` INTEGER NOT NULL, `phoneSource` TEXT, `extraParams` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `picture_update` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `expressNo` TEXT, `expressCode` TEXT, `receiverMobile` TEXT, `picUrl` TEXT, `picPath` TEXT, `createTime` INTEGER NOT NULL, `upStatus` INTEGER NOT NULL, `upServiceStatus` INTEGER NOT NULL, `type` INTEGER NOT NULL, `expressName` TEXT, `upFailMsg` TEXT, `uploadFailReadStatus` INTEGER NOT NULL, `userNo` TEXT, `originUrl` TEXT, `extraParams` TEXT, `otherUpStatus` INTEGER NOT NULL)");
                // Unlike the other two tables, several NOT NULL columns here have DEFAULT 0. An
                // insert that omits them stores 0 instead of failing.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `order_sign_out` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `expressNo` TEXT, `expressCompanyId` TEXT, `expressCompanyLogo` TEXT, `expressCompanyName` TEXT, `receiverMobile` TEXT, `receiverName` TEXT, `signPicUrls` TEXT, `localPicUrls` TEXT, `operatorId` TEXT, `syncStatus` INTEGER NOT NULL DEFAULT 0, `upFailCount` INTEGER NOT NULL DEFAULT 0, `createTime` INTEGER NOT NULL DEFAULT 0, `ext` TEXT, `signType` TEXT, `other` TEXT, `errorMessage` TEXT, `otherUpStatus` INTEGER NOT NULL DEFAULT 0, `longitude` TEXT, `latitude` TEXT, `address` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash literal is the same one passed as the first string to the
                // RoomOpenHelper constructor at the end of this call. Keep the two identical, and
                // change both whenever any CREATE statement above changes.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1d86597bd8821930ca26f32e3d949055')");
            }

            @Override
            public void b(final f_2 _db) {
                // Only the three entity tables are dropped. room_master_table and its stored hash
                // stay in place.
                _db.execSQL("DROP TABLE IF EXISTS `order_info`");
                _db.execSQL("DROP TABLE IF EXISTS `picture_update`");
                _db.execSQL("DROP TABLE IF EXISTS `order_sign_out`");
                if (DiYiDatabase_Impl.this.h != null && DiYiDatabase_Impl.this.h.size() > 0) {
                    d.a_2.a(DiYiDatabase_Impl.this.h.get(0));
                    throw null;
                }
            }

            @Override
            public void c(final f_2 _db) {
                if (DiYiDatabase_Impl.this.h != null && DiYiDatabase_Impl.this.h.size() > 0) {
                    d.a_2.a(DiYiDatabase_Impl.this.h.get(0));
                    throw null;
                }
            }

            @Override
            public void d(final f_2 _db) {
                DiYiDatabase_Impl.this.a = _db;
                DiYiDatabase_Impl.this.v(_db);
                if (DiYiDatabase_Impl.this.h != null && DiYiDatabase_Impl.this.h.size() > 0) {
                    d.a_2.a(DiYiDatabase_Impl.this.h.get(0));
                    throw null;
                }
            }

            @Override
            public void e(final f_2 _db) {
            }

            @Override
            public void f(final f_2 _db) {
                b_2.a(_db);
            }

            // Rebuilds the expected shape of each table and compares it with what is actually in
            // _db. The result carries true only when every table matches.
            @Override
            public RoomOpenHelper.c_2 g(final f_2 _db) {
                // Sized to the 37 columns of order_info. The capacity is only a hint, so adding a
                // column without changing it still works, with a resize.
                final HashMap<String, e_2.a_2> _columnsOrder = new HashMap<String, e_2.a_2>(37);
                // Each entry mirrors one column of the CREATE statement. The boolean is true
                // exactly where the DDL says NOT NULL, and only id carries 1 in the next slot,
                // matching PRIMARY KEY(`id`). A column added to the DDL but not here, or the
                // reverse, makes the check below fail.
                _columnsOrder.put("id", new e_2.a_2("id", "INTEGER", false, 1, null, 1));
                _columnsOrder.put("ExpressNo", new e_2.a_2("ExpressNo", "TEXT", false, 0, null, 1));
                _columnsOrder.put("ExpressCompanyId", new e_2.a_2("ExpressCompanyId", "TEXT", false, 0, null, 1));
                _columnsOrder.put("ExpressCompanyLogo", new e_2.a_2("ExpressCompanyLogo", "TEXT", false, 0, null, 1));
                _columnsOrder.put("ExpressCompanyName", new e_2.a_2("ExpressCompanyName", "TEXT", false, 0, null, 1));
                _columnsOrder.put("ExpressName", new e_2.a_2("ExpressName", "TEXT", false, 0, null, 1));
                _columnsOrder.put("ReceiverMobile", new e_2.a_2("ReceiverMobile", "TEXT", false, 0, null, 1));
                _columnsOrder.put("ArrivePayAmount", new e_2.a_2("ArrivePayAmount", "TEXT", false, 0, null, 1));
                _columnsOrder.put("InsteadPayAmount", new e_2.a_2("InsteadPayAmount", "TEXT", false, 0, null, 1));
                _columnsOrder.put("huoHao", new e_2.a_2("huoHao", "TEXT", false, 0, null, 1));
                _columnsOrder.put("Time", new e_2.a_2("Time", "INTEGER", true, 0, null, 1));
                _columnsOrder.put("operateUser", new e_2.a_2("operateUser", "TEXT", false, 0, null, 1));
                _columnsOrder.put("Type", new e_2.a_2("Type", "INTEGER", true, 0, null, 1));
                _columnsOrder.put("ExpressOutType", new e_2.a_2("ExpressOutType", "INTEGER", true, 0, null, 1));
                _columnsOrder.put("upStatus", new e_2.a_2("upStatus", "INTEGER", true, 0, null, 1));
                _columnsOrder.put("signDirection", new e_2.a_2("signDirection", "TEXT", false, 0, null, 1));
                _columnsOrder.put("signPicUrl", new e_2.a_2("signPicUrl", "TEXT", false, 0, null, 1));
                _columnsOrder.put("deliveryUser", new e_2.a_2("deliveryUser", "TEXT", false, 0, null, 1));
                _columnsOrder.put("ExpressOutRemark", new e_2.a_2("ExpressOutRemark", "TEXT", false, 0, null, 1));
                _columnsOrder.put("ReasonType", new e_2.a_2("ReasonType", "TEXT", false, 0, null, 1));
                _columnsOrder.put("PaymentType", new e_2.a_2("PaymentType", "INTEGER", true, 0, null, 1));
                _columnsOrder.put("SendOrderId", new e_2.a_2("SendOrderId", "TEXT", false, 0, null, 1));
                _columnsOrder.put("upFailMsg", new e_2.a_2("upFailMsg", "TEXT", false, 0, null, 1));
                _columnsOrder.put("upFailCount", new e_2.a_2("upFailCount", "INTEGER", true, 0, null, 1));
                _columnsOrder.put("fixedCoding", new e_2.a_2("fixedCoding", "TEXT", false, 0, null, 1));
                _columnsOrder.put("naturalCoding", new e_2.a_2("naturalCoding", "TEXT", false, 0, null, 1));
                _columnsOrder.put("codeType", new e_2.a_2("codeType", "TEXT", false, 0, null, 1));
                _columnsOrder.put("SpecialOrder", new e_2.a_2("SpecialOrder", "INTEGER", true, 0, null, 1));
                _columnsOrder.put("customerName", new e_2.a_2("customerName", "TEXT", false, 0, null, 1));
                _columnsOrder.put("uploadFailReadStatus", new e_2.a_2("uploadFailReadStatus", "INTEGER", true, 0, null, 1));
                _columnsOrder.put("deliveryAddressCode", new e_2.a_2("deliveryAddressCode", "TEXT", false, 0, null, 1));
                _columnsOrder.put("deliveryAddressName", new e_2.a_2("deliveryAddressName", "TEXT", false, 0, null, 1));
                _columnsOrder.put("smsType", new e_2.a_2("smsType", "INTEGER", true, 0, null, 1));
                _columnsOrder.put("orderId", new e_2.a_2("orderId", "TEXT", false, 0, null, 1));
                _columnsOrder.put("interceptCode", new e_2.a_2("interceptCode", "INTEGER", true, 0, null, 1));
                _columnsOrder.put("phoneSource", new e_2.a_2("phoneSource", "TEXT", false, 0, null, 1));
                _columnsOrder.put("extraParams", new e_2.a_2("extraParams", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysOrder = new HashSet<>(0);
                final HashSet _indicesOrder = new HashSet<>(0);
                final e_2 _infoOrder = new e_2("order_info", _columnsOrder, _foreignKeysOrder, _indicesOrder);
                final e_2 _existingOrder = e_2.a(_db, "order_info");
                // Comparison stops at the first table whose live shape differs. The failure text
                // names that table with expected and found forms, and later tables are not checked
                // in that pass.
                if (!_infoOrder.equals(_existingOrder)) {
                    return new RoomOpenHelper.c_2(false, "order_info(com.brirafen.couriers.db.entity.Order).\n"
                            + " Expected:\n" + _infoOrder + "\n"
                            + " Found:\n" + _existingOrder);
                }
                // Sized to the 17 columns of picture_update.
                final HashMap<String, e_2.a_2> _columnsPictureUpdate = new HashMap<String, e_2.a_2>(17);
                _columnsPictureUpdate.put("id", new e_2.a_2("id", "INTEGER", false, 1, null, 1));
                _columnsPictureUpdate.put("expressNo", new e_2.a_2("expressNo", "TEXT", false, 0, null, 1));
                _columnsPictureUpdate.put("expressCode", new e_2.a_2("expressCode", "TEXT", false, 0, null, 1));
                _columnsPictureUpdate.put("receiverMobile", new e_2.a_2("receiverMobile", "TEXT", false, 0, null, 1));
                _columnsPictureUpdate.put("picUrl", new e_2.a_2("picUrl", "TEXT", false, 0, null, 1));
                _columnsPictureUpdate.put("picPath", new e_2.a_2("picPath", "TEXT", false, 0, null, 1));
                _columnsPictureUpdate.put("createTime", new e_2.a_2("createTime", "INTEGER", true, 0, null, 1));
                _columnsPictureUpdate.put("upStatus", new e_2.a_2("upStatus", "INTEGER", true, 0, null, 1));
                _columnsPictureUpdate.put("upServiceStatus", new e_2.a_2("upServiceStatus", "INTEGER", true, 0, null, 1));
                _columnsPictureUpdate.put("type", new e_2.a_2("type", "INTEGER", true, 0, null, 1));
                _columnsPictureUpdate.put("expressName", new e_2.a_2("expressName", "TEXT", false, 0, null, 1));
                _columnsPictureUpdate.put("upFailMsg", new e_2.a_2("upFailMsg", "TEXT", false, 0, null, 1));
                _columnsPictureUpdate.put("uploadFailReadStatus", new e_2.a_2("uploadFailReadStatus", "INTEGER", true, 0, null, 1));
                _columnsPictureUpdate.put("userNo", new e_2.a_2("userNo", "TEXT", false, 0, null, 1));
                _columnsPictureUpdate.put("originUrl", new e_2.a_2("originUrl", "TEXT", false, 0, null, 1));
                _columnsPictureUpdate.put("extraParams", new e_2.a_2("extraParams", "TEXT", false, 0, null, 1));
                _columnsPictureUpdate.put("otherUpStatus", new e_2.a_2("otherUpStatus", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysPictureUpdate = new HashSet<>(0);
                final HashSet _indicesPictureUpdate = new HashSet<>(0);
                final e_2 _infoPictureUpdate = new e_2("picture_update", _columnsPictureUpdate, _foreignKeysPictureUpdate, _indicesPictureUpdate);
                final e_2 _existingPictureUpdate = e_2.a(_db, "picture_update");
                if (!_infoPictureUpdate.equals(_existingPictureUpdate)) {
                    return new RoomOpenHelper.c_2(false, "picture_update(com.brirafen.couriers.db.entity.PictureUpdate).\n"
                            + " Expected:\n" + _infoPictureUpdate + "\n"
                            + " Found:\n" + _existingPictureUpdate);
                }
                // Sized to the 21 columns of order_sign_out.
                final HashMap<String, e_2.a_2> _columnsOrderSignOut = new HashMap<String, e_2.a_2>(21);
                _columnsOrderSignOut.put("id", new e_2.a_2("id", "INTEGER", false, 1, null, 1));
                _columnsOrderSignOut.put("expressNo", new e_2.a_2("expressNo", "TEXT", false, 0, null, 1));
                _columnsOrderSignOut.put("expressCompanyId", new e_2.a_2("expressCompanyId", "TEXT", false, 0, null, 1));
                _columnsOrderSignOut.put("expressCompanyLogo", new e_2.a_2("expressCompanyLogo", "TEXT", false, 0, null, 1));
                _columnsOrderSignOut.put("expressCompanyName", new e_2.a_2("expressCompanyName", "TEXT", false, 0, null, 1));
                _columnsOrderSignOut.put("receiverMobile", new e_2.a_2("receiverMobile", "TEXT", false, 0, null, 1));
                _columnsOrderSignOut.put("receiverName", new e_2.a_2("receiverName", "TEXT", false, 0, null, 1));
                _columnsOrderSignOut.put("signPicUrls", new e_2.a_2("signPicUrls", "TEXT", false, 0, null, 1));
                _columnsOrderSignOut.put("localPicUrls", new e_2.a_2("localPicUrls", "TEXT", false, 0, null, 1));
                _columnsOrderSignOut.put("operatorId", new e_2.a_2("operatorId", "TEXT", false, 0, null, 1));
                // The "0" here must match DEFAULT 0 in the order_sign_out DDL. The same holds for
                // upFailCount, createTime and otherUpStatus. The other two tables declare no
                // defaults, so their entries pass null.
                _columnsOrderSignOut.put("syncStatus", new e_2.a_2("syncStatus", "INTEGER", true, 0, "0", 1));
                _columnsOrderSignOut.put("upFailCount", new e_2.a_2("upFailCount", "INTEGER", true, 0, "0", 1));
                _columnsOrderSignOut.put("createTime", new e_2.a_2("createTime", "INTEGER", true, 0, "0", 1));
                _columnsOrderSignOut.put("ext", new e_2.a_2("ext", "TEXT", false, 0, null, 1));
                _columnsOrderSignOut.put("signType", new e_2.a_2("signType", "TEXT", false, 0, null, 1));
                _columnsOrderSignOut.put("other", new e_2.a_2("other", "TEXT", false, 0, null, 1));
                _columnsOrderSignOut.put("errorMessage", new e_2.a_2("errorMessage", "TEXT", false, 0, null, 1));
                _columnsOrderSignOut.put("otherUpStatus", new e_2.a_2("otherUpStatus", "INTEGER", true, 0, "0", 1));
                _columnsOrderSignOut.put("longitude", new e_2.a_2("longitude", "TEXT", false, 0, null, 1));
                _columnsOrderSignOut.put("latitude", new e_2.a_2("latitude", "TEXT", false, 0, null, 1));
                _columnsOrderSignOut.put("address", new e_2.a_2("address", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysOrderSignOut = new HashSet<>(0);
                final HashSet _indicesOrderSignOut = new HashSet<>(0);
                final e_2 _infoOrderSignOut = new e_2("order_sign_out", _columnsOrderSignOut, _foreignKeysOrderSignOut, _indicesOrderSignOut);
                final e_2 _existingOrderSignOut = e_2.a(_db, "order_sign_out");
                if (!_infoOrderSignOut.equals(_existingOrderSignOut)) {
                    return new RoomOpenHelper.c_2(false, "order_sign_out(com.brirafen.couriers.db.entity.OrderSignOutEntity).\n"
                            + " Expected:\n" + _infoOrderSignOut + "\n"
                            + " Found:\n" + _existingOrderSignOut);
                }
                // Reached only when all three tables matched their expected shape.
                return new RoomOpenHelper.c_2(true, null);
            }
        }, "1d86597bd8821930ca26f32e3d949055", "0a1749629477a06fa0638700be54cbb4");
        final g_2.b_2 _sqliteConfig = g_2.b_2.a(config.a)
                .c(config.b)
                .b(_openHelper)
                .a();
        final g_2 _helper = config.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker g() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Table names listed here must match those created in the DDL above exactly. The map sizes
        // of 0 mean no shadow tables and no views are tracked.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "order_info","picture_update","order_sign_out");
    }

    @Override
    public List<a_2> j(Map autoMigrationSpecs) {
        // The list from Arrays.asList is fixed-size. Callers that try to add to it get
        // UnsupportedOperationException.
        return Arrays.asList(new a_2[0]);
    }

    @Override
    public Set o() {
        // A new mutable empty set is returned on every call, so callers never share it.
        final Set _autoMigrationSpecs = new HashSet<>();
        return _autoMigrationSpecs;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> p() {
        // A fresh map is built on each call. It is keyed by the DAO interface, not by the
        // implementation class.
        final Map<Class<?>, List<Class<?>>> _tempDaoFactoriesMap = new HashMap<Class<?>, List<Class<?>>>();
        _tempDaoFactoriesMap.put(OrderInfoDao.class, OrderInfoDaoImpl.emptyList());
        _tempDaoFactoriesMap.put(JobStore.class, PictureUpdateDaoImpl.emptyList());
        _tempDaoFactoriesMap.put(UploadStore.class, OrderSignOutDaoImpl.emptyList());
        return _tempDaoFactoriesMap;
    }

    /**
     * Double-checked lazy creation. The unlocked read returns quickly once the DAO exists. The
     * second check inside the lock stops two racing threads from each building one, so this
     * database object holds at most one instance.
     */
    @Override
    public OrderInfoDao getOrderSignOutDao() {
        if (_orderInfoDao != null) {
            return _orderInfoDao;
        } else {
            // All three getters lock on this. Creating one DAO therefore briefly blocks first-time
            // creation of the others.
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
