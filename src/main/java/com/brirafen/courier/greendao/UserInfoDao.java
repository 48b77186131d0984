/*
 * Maps UserInfo objects to rows of the USER_INFO SQLite table and back for greenDAO's AbstractDao
 * base class, keyed by the text AccountId. The Properties ordinals, the column order in
 * createTable, the 1-based parameter indexes in both bindValues methods and the cursor offsets in
 * readKey and both readEntity methods all describe one column order, so they must change together.
 * Writes pass through bindValues, which copies entity fields into a prepared statement. Reads pass
 * through readEntity, which builds or refills an entity from a cursor row starting at a given
 * column offset. Because the key is a string, an insert keeps the entity's own AccountId instead
 * of taking the SQLite row id.
 */
package com.brirafen.courier.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brirafen.courier.db.entity.UserInfo;

import dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO".
 */
public class UserInfoDao extends AbstractDao<UserInfo, String> {

    /**
     * Name of the table. createTable and dropTable repeat it as a quoted literal instead of
     * reading this constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument true marks the primary key. Each ordinal n in this list maps to
         * statement parameter n+1 in bindValues and to cursor column offset+n in readEntity, so
         * AccountId, ordinal 0, is parameter 1 and column offset+0.
         */
        public final static Property AccountId = new Property(0, String.class, "AccountId", true, "ACCOUNT_ID");
        public final static Property AccountMobile = new Property(1, String.class, "AccountMobile", false, "ACCOUNT_MOBILE");
        public final static Property AccountName = new Property(2, String.class, "AccountName", false, "ACCOUNT_NAME");
        public final static Property IDCardRealName = new Property(3, String.class, "IDCardRealName", false, "IDCARD_REAL_NAME");
        public final static Property AccountStatus = new Property(4, String.class, "AccountStatus", false, "ACCOUNT_STATUS");
        public final static Property Password = new Property(5, String.class, "password", false, "PASSWORD");
        public final static Property BelongCompanyName = new Property(6, String.class, "BelongCompanyName", false, "BELONG_COMPANY_NAME");
        /**
         * BelongCompanyId, AccountType and ExpressId are int, and FundRate is double. These four
         * primitive properties get NOT NULL columns in createTable and are bound without a null
         * check, while all String properties may be stored as NULL.
         */
        public final static Property BelongCompanyId = new Property(7, int.class, "BelongCompanyId", false, "BELONG_COMPANY_ID");
        public final static Property BelongDepartmentName = new Property(8, String.class, "BelongDepartmentName", false, "BELONG_DEPARTMENT_NAME");
        public final static Property Funds = new Property(9, String.class, "Funds", false, "FUNDS");
        /**
         * FundRate, ordinal 10, is the only floating-point property. It is stored in a REAL
         * column, bound with bindDouble at parameter 11 and read back with getDouble at offset+10.
         */
        public final static Property FundRate = new Property(10, double.class, "FundRate", false, "FUND_RATE");
        public final static Property Email = new Property(11, String.class, "Email", false, "EMAIL");
        public final static Property Categoryview = new Property(12, String.class, "Categoryview", false, "CATEGORYVIEW");
        public final static Property MainUser = new Property(13, String.class, "MainUser", false, "MAIN_USER");
        public final static Property Gender = new Property(14, String.class, "Gender", false, "GENDER");
        public final static Property HeadImg = new Property(15, String.class, "HeadImg", false, "HEAD_IMG");
        public final static Property AccountTypeName = new Property(16, String.class, "AccountTypeName", false, "ACCOUNT_TYPE_NAME");
        public final static Property AccountType = new Property(17, int.class, "AccountType", false, "ACCOUNT_TYPE");
        public final static Property ExpressName = new Property(18, String.class, "ExpressName", false, "EXPRESS_NAME");
        public final static Property ExpressId = new Property(19, int.class, "ExpressId", false, "EXPRESS_ID");
        public final static Property StationDetail = new Property(20, String.class, "StationDetail", false, "STATION_DETAIL");
        public final static Property Token = new Property(21, String.class, "Token", false, "TOKEN");
        public final static Property TokenExpireTime = new Property(22, String.class, "TokenExpireTime", false, "TOKEN_EXPIRE_TIME");
        public final static Property TenantId = new Property(23, String.class, "TenantId", false, "TENANT_ID");
        public final static Property MainLogo = new Property(24, String.class, "MainLogo", false, "MAIN_LOGO");
        /**
         * TenantName has the last ordinal, 25. A property appended after it would take ordinal 26,
         * parameter 27 and cursor column offset+26.
         */
        public final static Property TenantName = new Property(25, String.class, "TenantName", false, "TENANT_NAME");
    }

    /**
     * Hands both arguments to AbstractDao, which issues the statements that bindValues fills and
     * runs the queries whose cursors readKey and readEntity read.
     */
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "USER_INFO" (...), so
        // calling it on an existing table does nothing. With false, a second call fails because
        // the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Property ordinals, because readEntity reads by position
        // and not by name. Only ACCOUNT_ID and the four primitive-backed columns are NOT NULL, so
        // every other column accepts the NULL left by a null String field.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" +
                "\"ACCOUNT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: AccountId
                "\"ACCOUNT_MOBILE\" TEXT," + // 1: AccountMobile
                "\"ACCOUNT_NAME\" TEXT," + // 2: AccountName
                "\"IDCARD_REAL_NAME\" TEXT," + // 3: IDCardRealName
                "\"ACCOUNT_STATUS\" TEXT," + // 4: AccountStatus
                "\"PASSWORD\" TEXT," + // 5: password
                "\"BELONG_COMPANY_NAME\" TEXT," + // 6: BelongCompanyName
                "\"BELONG_COMPANY_ID\" INTEGER NOT NULL ," + // 7: BelongCompanyId
                "\"BELONG_DEPARTMENT_NAME\" TEXT," + // 8: BelongDepartmentName
                "\"FUNDS\" TEXT," + // 9: Funds
                "\"FUND_RATE\" REAL NOT NULL ," + // 10: FundRate
                "\"EMAIL\" TEXT," + // 11: Email
                "\"CATEGORYVIEW\" TEXT," + // 12: Categoryview
                "\"MAIN_USER\" TEXT," + // 13: MainUser
                "\"GENDER\" TEXT," + // 14: Gender
                "\"HEAD_IMG\" TEXT," + // 15: HeadImg
                "\"ACCOUNT_TYPE_NAME\" TEXT," + // 16: AccountTypeName
                "\"ACCOUNT_TYPE\" INTEGER NOT NULL ," + // 17: AccountType
                "\"EXPRESS_NAME\" TEXT," + // 18: ExpressName
                "\"EXPRESS_ID\" INTEGER NOT NULL ," + // 19: ExpressId
                "\"STATION_DETAIL\" TEXT," + // 20: StationDetail
                "\"TOKEN\" TEXT," + // 21: Token
                "\"TOKEN_EXPIRE_TIME\" TEXT," + // 22: TokenExpireTime
                "\"TENANT_ID\" TEXT," + // 23: TenantId
                "\"MAIN_LOGO\" TEXT," + // 24: MainLogo
                "\"TENANT_NAME\" TEXT);"); // 25: TenantName
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the SQL becomes DROP TABLE IF EXISTS "USER_INFO", which tolerates a
        // missing table. With false, dropping a table that is not there raises an error. Either
        // way, all stored UserInfo rows are gone afterwards.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Binds for an Android SQLiteStatement, filling parameters 1 through 26 in ordinal order. It
     * must stay identical to the DatabaseStatement overload below.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Clearing first resets every parameter to NULL. A null String field is skipped below, so
        // without this reset it would keep whatever a previous use of the same statement had bound
        // there instead of becoming NULL.
        stmt.clearBindings();

        // If AccountId is null, parameter 1 stays unbound, and the NOT NULL constraint on the
        // ACCOUNT_ID primary key column makes SQLite reject the row.
        String AccountId = entity.getAccountId();
        if (AccountId != null) {
            stmt.bindString(1, AccountId);
        }

        String AccountMobile = entity.getAccountMobile();
        if (AccountMobile != null) {
            stmt.bindString(2, AccountMobile);
        }

        String AccountName = entity.getAccountName();
        if (AccountName != null) {
            stmt.bindString(3, AccountName);
        }

        String IDCardRealName = entity.getIDCardRealName();
        if (IDCardRealName != null) {
            stmt.bindString(4, IDCardRealName);
        }

        String AccountStatus = entity.getAccountStatus();
        if (AccountStatus != null) {
            stmt.bindString(5, AccountStatus);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(6, password);
        }

        String BelongCompanyName = entity.getBelongCompanyName();
        if (BelongCompanyName != null) {
            stmt.bindString(7, BelongCompanyName);
        }
        // Primitive int fields are bound unconditionally through bindLong, so an unset field is
        // stored as 0. Here BelongCompanyId, ordinal 7, lands in parameter 8.
        stmt.bindLong(8, entity.getBelongCompanyId());

        String BelongDepartmentName = entity.getBelongDepartmentName();
        if (BelongDepartmentName != null) {
            stmt.bindString(9, BelongDepartmentName);
        }

        String Funds = entity.getFunds();
        if (Funds != null) {
            stmt.bindString(10, Funds);
        }
        // This shows the off-by-one mapping: FundRate has ordinal 10 but binds to parameter 11,
        // because statement parameters count from 1 while ordinals count from 0.
        stmt.bindDouble(11, entity.getFundRate());

        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(12, Email);
        }

        String Categoryview = entity.getCategoryview();
        if (Categoryview != null) {
            stmt.bindString(13, Categoryview);
        }

        String MainUser = entity.getMainUser();
        if (MainUser != null) {
            stmt.bindString(14, MainUser);
        }

        String Gender = entity.getGender();
        if (Gender != null) {
            stmt.bindString(15, Gender);
        }

        String HeadImg = entity.getHeadImg();
        if (HeadImg != null) {
            stmt.bindString(16, HeadImg);
        }

        String AccountTypeName = entity.getAccountTypeName();
        if (AccountTypeName != null) {
            stmt.bindString(17, AccountTypeName);
        }
        // AccountType, ordinal 17, binds to parameter 18, and ExpressId, ordinal 19, binds to
        // parameter 20 two steps below. Both follow the same rule of no null check, with long
        // widening from int.
        stmt.bindLong(18, entity.getAccountType());

        String ExpressName = entity.getExpressName();
        if (ExpressName != null) {
            stmt.bindString(19, ExpressName);
        }
        stmt.bindLong(20, entity.getExpressId());

        String StationDetail = entity.getStationDetail();
        if (StationDetail != null) {
            stmt.bindString(21, StationDetail);
        }

        String Token = entity.getToken();
        if (Token != null) {
            stmt.bindString(22, Token);
        }

        String TokenExpireTime = entity.getTokenExpireTime();
        if (TokenExpireTime != null) {
            stmt.bindString(23, TokenExpireTime);
        }

        String TenantId = entity.getTenantId();
        if (TenantId != null) {
            stmt.bindString(24, TenantId);
        }

        String MainLogo = entity.getMainLogo();
        if (MainLogo != null) {
            stmt.bindString(25, MainLogo);
        }

        // TenantName fills the final parameter, 26. That count must equal the number of columns
        // declared in createTable.
        String TenantName = entity.getTenantName();
        if (TenantName != null) {
            stmt.bindString(26, TenantName);
        }
    }

    /**
     * Binds for greenDAO's DatabaseStatement abstraction over the Database wrapper. Indexes, types
     * and null handling must match the SQLiteStatement overload line for line, or rows written
     * through one path would differ from rows written through the other.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        stmt.clearBindings();

        String AccountId = entity.getAccountId();
        if (AccountId != null) {
            stmt.bindString(1, AccountId);
        }

        String AccountMobile = entity.getAccountMobile();
        if (AccountMobile != null) {
            stmt.bindString(2, AccountMobile);
        }

        String AccountName = entity.getAccountName();
        if (AccountName != null) {
            stmt.bindString(3, AccountName);
        }

        String IDCardRealName = entity.getIDCardRealName();
        if (IDCardRealName != null) {
            stmt.bindString(4, IDCardRealName);
        }

        String AccountStatus = entity.getAccountStatus();
        if (AccountStatus != null) {
            stmt.bindString(5, AccountStatus);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(6, password);
        }

        String BelongCompanyName = entity.getBelongCompanyName();
        if (BelongCompanyName != null) {
            stmt.bindString(7, BelongCompanyName);
        }
        stmt.bindLong(8, entity.getBelongCompanyId());

        String BelongDepartmentName = entity.getBelongDepartmentName();
        if (BelongDepartmentName != null) {
            stmt.bindString(9, BelongDepartmentName);
        }

        String Funds = entity.getFunds();
        if (Funds != null) {
            stmt.bindString(10, Funds);
        }
        stmt.bindDouble(11, entity.getFundRate());

        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(12, Email);
        }

        String Categoryview = entity.getCategoryview();
        if (Categoryview != null) {
            stmt.bindString(13, Categoryview);
        }

        String MainUser = entity.getMainUser();
        if (MainUser != null) {
            stmt.bindString(14, MainUser);
        }

        String Gender = entity.getGender();
        if (Gender != null) {
            stmt.bindString(15, Gender);
        }

        String HeadImg = entity.getHeadImg();
        if (HeadImg != null) {
            stmt.bindString(16, HeadImg);
        }

        String AccountTypeName = entity.getAccountTypeName();
        if (AccountTypeName != null) {
            stmt.bindString(17, AccountTypeName);
        }
        stmt.bindLong(18, entity.getAccountType());

        String ExpressName = entity.getExpressName();
        if (ExpressName != null) {
            stmt.bindString(19, ExpressName);
        }
        stmt.bindLong(20, entity.getExpressId());

        String StationDetail = entity.getStationDetail();
        if (StationDetail != null) {
            stmt.bindString(21, StationDetail);
        }

        String Token = entity.getToken();
        if (Token != null) {
            stmt.bindString(22, Token);
        }

        String TokenExpireTime = entity.getTokenExpireTime();
        if (TokenExpireTime != null) {
            stmt.bindString(23, TokenExpireTime);
        }

        String TenantId = entity.getTenantId();
        if (TenantId != null) {
            stmt.bindString(24, TenantId);
        }

        String MainLogo = entity.getMainLogo();
        if (MainLogo != null) {
            stmt.bindString(25, MainLogo);
        }

        String TenantName = entity.getTenantName();
        if (TenantName != null) {
            stmt.bindString(26, TenantName);
        }
    }

    /**
     * Reads only the key from column offset+0 without building an entity. A SQL NULL there yields
     * null. The offset is the column at which this entity's columns begin in the cursor row.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(UserInfo entity) {
        // A null entity yields null instead of throwing. Otherwise the result is the entity's
        // AccountId, which may itself be null.
        if (entity != null) {
            return entity.getAccountId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(UserInfo entity) {
        // Only a null AccountId counts as having no key, so any non-null string, whatever its
        // content, makes this true.
        return entity.getAccountId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to AbstractDao that existing UserInfo objects can be changed. The setter-based
        // readEntity overload below depends on that.
        return true;
    }

    /**
     * Builds a new entity through the 26-argument UserInfo constructor, whose argument order
     * follows the ordinals. For example, with offset 0 AccountId comes from column 0 and
     * TenantName from column 25. With offset 5 they come from columns 5 and 30.
     */
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // String columns are checked with isNull so that SQL NULL becomes Java null rather than a
        // string. The int and double columns are read directly because createTable declares them
        // NOT NULL.
        UserInfo entity = new UserInfo(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // AccountId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // AccountMobile
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // AccountName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // IDCardRealName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // AccountStatus
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // password
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // BelongCompanyName
                cursor.getInt(offset + 7), // BelongCompanyId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // BelongDepartmentName
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Funds
                cursor.getDouble(offset + 10), // FundRate
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Email
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Categoryview
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // MainUser
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // Gender
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // HeadImg
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // AccountTypeName
                cursor.getInt(offset + 17), // AccountType
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // ExpressName
                cursor.getInt(offset + 19), // ExpressId
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // StationDetail
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // Token
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // TokenExpireTime
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // TenantId
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // MainLogo
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // TenantName
        );
        // The returned object is new on each call. Sharing instances, if wanted, is left to the
        // caller or the base class.
        return entity;
    }

    /**
     * Refills an existing object in place with the same column mapping. Every field is
     * overwritten, AccountId included, so the object takes on the key of whichever row the cursor
     * is on.
     */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Set order does not matter here, since each setter reads its own column. Only the
        // offset+n column index has to match the ordinal.
        entity.setAccountId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAccountMobile(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccountName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIDCardRealName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAccountStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPassword(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBelongCompanyName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBelongCompanyId(cursor.getInt(offset + 7));
        entity.setBelongDepartmentName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFunds(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // FundRate comes from column offset+10 via getDouble. It is the one non-String, non-int
        // read, matching the bindDouble in both bindValues methods.
        entity.setFundRate(cursor.getDouble(offset + 10));
        entity.setEmail(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCategoryview(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMainUser(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGender(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setHeadImg(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAccountTypeName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAccountType(cursor.getInt(offset + 17));
        entity.setExpressName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setExpressId(cursor.getInt(offset + 19));
        entity.setStationDetail(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setToken(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setTokenExpireTime(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTenantId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setMainLogo(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        // TenantName reads the last column, offset+25, so a row must supply at least 26 columns
        // from the offset onward.
        entity.setTenantName(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final String updateKeyAfterInsert(UserInfo entity, long rowId) {
        // Delegates to getKeyAfterInsert, so the key reported after an insert is whatever
        // AccountId the entity already held before the insert.
        return getKeyAfterInsert(entity, rowId);
    }

    /**
     * Ignores rowId and returns the entity's AccountId. A TEXT primary key is not an alias for the
     * SQLite rowid, so the row id says nothing about this key.
     */
    protected final String getKeyAfterInsert(UserInfo entity, long rowId) {
        return entity.getAccountId();
    }

}
