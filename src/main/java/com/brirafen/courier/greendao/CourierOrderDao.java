/*
 * Maps CourierOrder objects to rows of the COURIER_ORDER SQLite table for greenDAO's AbstractDao,
 * keyed by an auto-increment Long id. The static schema methods create or drop the table. On
 * writes, the base class has one of the two bindValues overloads copy the fields into a prepared
 * statement, then stores the generated row id back through updateKeyAfterInsert. On reads, it
 * turns cursor rows into entities through readKey and readEntity. The Properties ordinals, the
 * column order in createTable and the indices used for binding and reading form one positional
 * contract, so a column added or moved in one place must be matched in all of them.
 */
package com.brirafen.courier.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import model.CourierOrder;

import dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COURIER_ORDER".
 */
public class CourierOrderDao extends AbstractDao<CourierOrder, Long> {

    /**
     * Unquoted table name; createTable and dropTable spell the same name inline, so a rename has
     * to change all three.
     */
    public static final String TABLENAME = "COURIER_ORDER";

    /**
     * Properties of entity CourierOrder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. The
         * ordinal is the cursor column after the offset and one less than the bind index: Status,
         * ordinal 14, is read from offset + 14 and bound at index 15. Id alone is the key and maps
         * to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property ExpressNo = new Property(1, String.class, "ExpressNo", false, "EXPRESS_NO");
        public final static Property ExpressCompanyId = new Property(2, String.class, "ExpressCompanyId", false, "EXPRESS_COMPANY_ID");
        public final static Property ExpressCompanyName = new Property(3, String.class, "ExpressCompanyName", false, "EXPRESS_COMPANY_NAME");
        public final static Property ExpressName = new Property(4, String.class, "ExpressName", false, "EXPRESS_NAME");
        public final static Property ExpressId = new Property(5, String.class, "ExpressId", false, "EXPRESS_ID");
        public final static Property CompanyCode = new Property(6, String.class, "CompanyCode", false, "COMPANY_CODE");
        public final static Property CompanyName = new Property(7, String.class, "CompanyName", false, "COMPANY_NAME");
        public final static Property ReceiverMobile = new Property(8, String.class, "ReceiverMobile", false, "RECEIVER_MOBILE");
        public final static Property PhoneNo = new Property(9, String.class, "PhoneNo", false, "PHONE_NO");
        /**
         * Primitive int and long properties such as this one match NOT NULL columns, so they are
         * bound and read without null checks, and a field never set is stored as 0.
         */
        public final static Property OperateType = new Property(10, int.class, "OperateType", false, "OPERATE_TYPE");
        public final static Property CreateTime = new Property(11, long.class, "CreateTime", false, "CREATE_TIME");
        public final static Property OperatorId = new Property(12, String.class, "OperatorId", false, "OPERATOR_ID");
        public final static Property AccountId = new Property(13, String.class, "AccountId", false, "ACCOUNT_ID");
        public final static Property Status = new Property(14, int.class, "Status", false, "STATUS");
        public final static Property UploadStatus = new Property(15, int.class, "UploadStatus", false, "UPLOAD_STATUS");
        public final static Property UserAccount = new Property(16, String.class, "UserAccount", false, "USER_ACCOUNT");
        public final static Property UpStatus = new Property(17, int.class, "UpStatus", false, "UP_STATUS");
        public final static Property Type = new Property(18, int.class, "Type", false, "TYPE");
        public final static Property Time = new Property(19, long.class, "Time", false, "TIME");
        public final static Property State = new Property(20, int.class, "State", false, "STATE");
    }

    public CourierOrderDao(DaoConfig config) {
        super(config);
    }

    public CourierOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists; with false, a second call fails because the table is
        // already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are listed in ordinal order from 0 to 20. AUTOINCREMENT makes SQLite choose ids
        // larger than any used before, so ids of deleted orders are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"COURIER_ORDER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"EXPRESS_NO\" TEXT ," + // 1: ExpressNo
                "\"EXPRESS_COMPANY_ID\" TEXT ," + // 2: ExpressCompanyId
                "\"EXPRESS_COMPANY_NAME\" TEXT ," + // 3: ExpressCompanyName
                "\"EXPRESS_NAME\" TEXT ," + // 4: ExpressName
                "\"EXPRESS_ID\" TEXT ," + // 5: ExpressId
                "\"COMPANY_CODE\" TEXT ," + // 6: CompanyCode
                "\"COMPANY_NAME\" TEXT ," + // 7: CompanyName
                "\"RECEIVER_MOBILE\" TEXT ," + // 8: ReceiverMobile
                "\"PHONE_NO\" TEXT ," + // 9: PhoneNo
                "\"OPERATE_TYPE\" INTEGER NOT NULL ," + // 10: OperateType
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 11: CreateTime
                "\"OPERATOR_ID\" TEXT ," + // 12: OperatorId
                "\"ACCOUNT_ID\" TEXT ," + // 13: AccountId
                "\"STATUS\" INTEGER NOT NULL ," + // 14: Status
                "\"UPLOAD_STATUS\" INTEGER NOT NULL ," + // 15: UploadStatus
                "\"USER_ACCOUNT\" TEXT ," + // 16: UserAccount
                "\"UP_STATUS\" INTEGER NOT NULL ," + // 17: UpStatus
                "\"TYPE\" INTEGER NOT NULL ," + // 18: Type
                "\"TIME\" INTEGER NOT NULL ," + // 19: Time
                "\"STATE\" INTEGER NOT NULL);"); // 20: State
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes every stored order; ifExists adds IF EXISTS so that a missing table is
        // not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURIER_ORDER\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity. Bind indices are 1-based, one
     * more than each property ordinal, and reference fields that are null are left unbound so
     * their column receives NULL.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CourierOrder entity) {
        // Resets every parameter to NULL first. The same statement can be bound again for another
        // entity, and without this step a null field of the second entity would keep the value
        // bound for the first.
        stmt.clearBindings();

        // A null Id leaves the key unbound, so on insert SQLite assigns a new rowid (say 8 for the
        // next row), which updateKeyAfterInsert then writes back; a set Id is inserted as given.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String ExpressNo = entity.getExpressNo();
        if (ExpressNo != null) {
            stmt.bindString(2, ExpressNo);
        }

        String ExpressCompanyId = entity.getExpressCompanyId();
        if (ExpressCompanyId != null) {
            stmt.bindString(3, ExpressCompanyId);
        }

        String ExpressCompanyName = entity.getExpressCompanyName();
        if (ExpressCompanyName != null) {
            stmt.bindString(4, ExpressCompanyName);
        }

        String ExpressName = entity.getExpressName();
        if (ExpressName != null) {
            stmt.bindString(5, ExpressName);
        }

        String ExpressId = entity.getExpressId();
        if (ExpressId != null) {
            stmt.bindString(6, ExpressId);
        }

        String CompanyCode = entity.getCompanyCode();
        if (CompanyCode != null) {
            stmt.bindString(7, CompanyCode);
        }

        String CompanyName = entity.getCompanyName();
        if (CompanyName != null) {
            stmt.bindString(8, CompanyName);
        }

        String ReceiverMobile = entity.getReceiverMobile();
        if (ReceiverMobile != null) {
            stmt.bindString(9, ReceiverMobile);
        }

        String PhoneNo = entity.getPhoneNo();
        if (PhoneNo != null) {
            stmt.bindString(10, PhoneNo);
        }
        // Primitive getters cannot return null, so these fields are bound unconditionally,
        // matching their NOT NULL columns.
        stmt.bindLong(11, entity.getOperateType());
        stmt.bindLong(12, entity.getCreateTime());

        String OperatorId = entity.getOperatorId();
        if (OperatorId != null) {
            stmt.bindString(13, OperatorId);
        }

        String AccountId = entity.getAccountId();
        if (AccountId != null) {
            stmt.bindString(14, AccountId);
        }
        stmt.bindLong(15, entity.getStatus());
        stmt.bindLong(16, entity.getUploadStatus());

        String UserAccount = entity.getUserAccount();
        if (UserAccount != null) {
            stmt.bindString(17, UserAccount);
        }
        stmt.bindLong(18, entity.getUpStatus());
        stmt.bindLong(19, entity.getType());
        stmt.bindLong(20, entity.getTime());
        stmt.bindLong(21, entity.getState());
    }

    /**
     * Same binding through greenDAO's DatabaseStatement wrapper instead of Android's
     * SQLiteStatement. Its index order must stay identical to the overload above, or one write
     * path would put fields into the wrong columns.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CourierOrder entity) {
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String ExpressNo = entity.getExpressNo();
        if (ExpressNo != null) {
            stmt.bindString(2, ExpressNo);
        }

        String ExpressCompanyId = entity.getExpressCompanyId();
        if (ExpressCompanyId != null) {
            stmt.bindString(3, ExpressCompanyId);
        }

        String ExpressCompanyName = entity.getExpressCompanyName();
        if (ExpressCompanyName != null) {
            stmt.bindString(4, ExpressCompanyName);
        }

        String ExpressName = entity.getExpressName();
        if (ExpressName != null) {
            stmt.bindString(5, ExpressName);
        }

        String ExpressId = entity.getExpressId();
        if (ExpressId != null) {
            stmt.bindString(6, ExpressId);
        }

        String CompanyCode = entity.getCompanyCode();
        if (CompanyCode != null) {
            stmt.bindString(7, CompanyCode);
        }

        String CompanyName = entity.getCompanyName();
        if (CompanyName != null) {
            stmt.bindString(8, CompanyName);
        }

        String ReceiverMobile = entity.getReceiverMobile();
        if (ReceiverMobile != null) {
            stmt.bindString(9, ReceiverMobile);
        }

        String PhoneNo = entity.getPhoneNo();
        if (PhoneNo != null) {
            stmt.bindString(10, PhoneNo);
        }
        stmt.bindLong(11, entity.getOperateType());
        stmt.bindLong(12, entity.getCreateTime());

        String OperatorId = entity.getOperatorId();
        if (OperatorId != null) {
            stmt.bindString(13, OperatorId);
        }

        String AccountId = entity.getAccountId();
        if (AccountId != null) {
            stmt.bindString(14, AccountId);
        }
        stmt.bindLong(15, entity.getStatus());
        stmt.bindLong(16, entity.getUploadStatus());

        String UserAccount = entity.getUserAccount();
        if (UserAccount != null) {
            stmt.bindString(17, UserAccount);
        }
        stmt.bindLong(18, entity.getUpStatus());
        stmt.bindLong(19, entity.getType());
        stmt.bindLong(20, entity.getTime());
        stmt.bindLong(21, entity.getState());
    }

    /**
     * Reads only the key column at the given offset; a NULL _id yields null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Creates an empty CourierOrder with the no-argument constructor and fills it through the
     * overload below, so both read paths share a single column mapping.
     */
    @Override
    public CourierOrder readEntity(Cursor cursor, int offset) {
        CourierOrder entity = new CourierOrder();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the current cursor row. offset is the
     * index of this entity's first column, and it is nonzero when the cursor holds other columns
     * first; column offset + n always feeds property ordinal n.
     */
    @Override
    public void readEntity(Cursor cursor, CourierOrder entity, int offset) {
        // Nullable columns are tested with isNull first so that SQL NULL becomes Java null; for
        // the Long id this keeps an absent key from turning into a number.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExpressNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExpressCompanyId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExpressCompanyName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExpressName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExpressId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCompanyCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCompanyName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReceiverMobile(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPhoneNo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Numeric columns are NOT NULL in the schema, so they go straight into primitive setters
        // without a null test; CreateTime and Time use getLong to keep the full 64-bit value.
        entity.setOperateType(cursor.getInt(offset + 10));
        entity.setCreateTime(cursor.getLong(offset + 11));
        entity.setOperatorId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAccountId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setStatus(cursor.getInt(offset + 14));
        entity.setUploadStatus(cursor.getInt(offset + 15));
        entity.setUserAccount(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUpStatus(cursor.getInt(offset + 17));
        entity.setType(cursor.getInt(offset + 18));
        entity.setTime(cursor.getLong(offset + 19));
        entity.setState(cursor.getInt(offset + 20));
     }

    /**
     * Called after an insert with the rowid SQLite produced. Storing it on the entity is what
     * makes hasKey true and gives later updates and deletes the key they look the row up by.
     */
    @Override
    protected final Long updateKeyAfterInsert(CourierOrder entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Accepts a null entity and returns null for it; otherwise returns the Id, which stays null
     * until one is assigned or written back after insert.
     */
    @Override
    public Long getKey(CourierOrder entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity, so the argument must not be null.
     */
    @Override
    public boolean hasKey(CourierOrder entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
