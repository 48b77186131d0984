/*
 * Maps ExpressCompany objects to rows of the EXPRESS_COMPANY SQLite table for greenDAO's
 * AbstractDao, with an auto-increment Long key. Writes go through one of the two bindValues
 * overloads and then updateKeyAfterInsert, and reads go through readKey and the two readEntity
 * variants. The Properties ordinals, the createTable column order and every bind and cursor index
 * must line up. New entities are built through an all-arguments constructor, while refreshes use
 * setters.
 */
package com.brirafen.courier.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brirafen.courier.db.entity.ExpressCompany;

import dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "EXPRESS_COMPANY".
 */
public class ExpressCompanyDao extends AbstractDao<ExpressCompany, Long> {

    public static final String TABLENAME = "EXPRESS_COMPANY";

    /**
     * Properties of entity ExpressCompany.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only key and maps to _id; property names copy the entity's casing,
         * lowercase for id and letters, while column names are always upper case.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ExpressName = new Property(1, String.class, "ExpressName", false, "EXPRESS_NAME");
        public final static Property ExpressId = new Property(2, String.class, "ExpressId", false, "EXPRESS_ID");
        /**
         * A primitive float stored in a REAL NOT NULL column. It is widened with bindDouble and
         * narrowed back with getFloat, which round-trips exactly: 0.1f is stored as
         * 0.10000000149011612 and reads back as 0.1f.
         */
        public final static Property SendFee = new Property(3, float.class, "SendFee", false, "SEND_FEE");
        public final static Property LogoUrl = new Property(4, String.class, "LogoUrl", false, "LOGO_URL");
        public final static Property BackgroudColor = new Property(5, String.class, "BackgroudColor", false, "BACKGROUD_COLOR");
        public final static Property Letters = new Property(6, String.class, "letters", false, "LETTERS");
        /**
         * SQLite has no boolean type, so both flags live in INTEGER NOT NULL columns.
         */
        public final static Property IsFaceSheet = new Property(7, boolean.class, "isFaceSheet", false, "IS_FACE_SHEET");
        public final static Property IsDocking = new Property(8, boolean.class, "IsDocking", false, "IS_DOCKING");
        public final static Property Category = new Property(9, int.class, "Category", false, "CATEGORY");
    }

    public ExpressCompanyDao(DaoConfig config) {
        super(config);
    }

    public ExpressCompanyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order follows ordinals 0 to 9; ifNotExists decides whether an existing table is
        // skipped or makes the statement fail.
        db.execSQL("CREATE TABLE " + constraint + "\"EXPRESS_COMPANY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EXPRESS_NAME\" TEXT ," + // 1: ExpressName
                "\"EXPRESS_ID\" TEXT ," + // 2: ExpressId
                "\"SEND_FEE\" REAL NOT NULL ," + // 3: SendFee
                "\"LOGO_URL\" TEXT ," + // 4: LogoUrl
                "\"BACKGROUD_COLOR\" TEXT ," + // 5: BackgroudColor
                "\"LETTERS\" TEXT ," + // 6: letters
                "\"IS_FACE_SHEET\" INTEGER NOT NULL ," + // 7: isFaceSheet
                "\"IS_DOCKING\" INTEGER NOT NULL ," + // 8: IsDocking
                "\"CATEGORY\" INTEGER NOT NULL);"); // 9: Category
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table and all stored companies; without ifExists a missing table is an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXPRESS_COMPANY\"";
        db.execSQL(sql);
    }

    /**
     * Clears old bindings, then binds each field at ordinal + 1. Null strings and a null id stay
     * unbound and so become NULL, and the null id lets SQLite assign the key.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ExpressCompany entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String ExpressName = entity.getExpressName();
        if (ExpressName != null) {
            stmt.bindString(2, ExpressName);
        }

        String ExpressId = entity.getExpressId();
        if (ExpressId != null) {
            stmt.bindString(3, ExpressId);
        }
        // Bound unconditionally because a primitive float cannot be null.
        stmt.bindDouble(4, entity.getSendFee());

        String LogoUrl = entity.getLogoUrl();
        if (LogoUrl != null) {
            stmt.bindString(5, LogoUrl);
        }

        String BackgroudColor = entity.getBackgroudColor();
        if (BackgroudColor != null) {
            stmt.bindString(6, BackgroudColor);
        }

        String letters = entity.getLetters();
        if (letters != null) {
            stmt.bindString(7, letters);
        }
        // Writes true as 1 and false as 0, the encoding that the != 0 test in readEntity reverses.
        stmt.bindLong(8, entity.getIsFaceSheet() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsDocking() ? 1L: 0L);
        stmt.bindLong(10, entity.getCategory());
    }

    /**
     * Mirror of the SQLiteStatement overload for greenDAO's DatabaseStatement; indices 1 to 10
     * must match it exactly.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ExpressCompany entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String ExpressName = entity.getExpressName();
        if (ExpressName != null) {
            stmt.bindString(2, ExpressName);
        }

        String ExpressId = entity.getExpressId();
        if (ExpressId != null) {
            stmt.bindString(3, ExpressId);
        }
        stmt.bindDouble(4, entity.getSendFee());

        String LogoUrl = entity.getLogoUrl();
        if (LogoUrl != null) {
            stmt.bindString(5, LogoUrl);
        }

        String BackgroudColor = entity.getBackgroudColor();
        if (BackgroudColor != null) {
            stmt.bindString(6, BackgroudColor);
        }

        String letters = entity.getLetters();
        if (letters != null) {
            stmt.bindString(7, letters);
        }
        stmt.bindLong(8, entity.getIsFaceSheet() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsDocking() ? 1L: 0L);
        stmt.bindLong(10, entity.getCategory());
    }

    /**
     * Returns the _id at offset, or null when that column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds the entity in one constructor call whose argument order must follow the ordinals. The
     * overload below maps the same columns through setters, so a schema change has to be made in
     * both places.
     */
    @Override
    public ExpressCompany readEntity(Cursor cursor, int offset) {
        ExpressCompany entity = new ExpressCompany( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ExpressName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ExpressId
            cursor.getFloat(offset + 3), // SendFee
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // LogoUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // BackgroudColor
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // letters
            cursor.getShort(offset + 7) != 0, // isFaceSheet
            cursor.getShort(offset + 8) != 0, // IsDocking
            cursor.getInt(offset + 9) // Category
        );
        return entity;
    }

    /**
     * Refills an existing entity from the row at offset, sending column offset + n to property
     * ordinal n, with the same null handling as the constructor path.
     */
    @Override
    public void readEntity(Cursor cursor, ExpressCompany entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExpressName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExpressId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendFee(cursor.getFloat(offset + 3));
        entity.setLogoUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBackgroudColor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLetters(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
        entity.setIsFaceSheet(cursor.getShort(offset + 7) != 0);
        entity.setIsDocking(cursor.getShort(offset + 8) != 0);
        entity.setCategory(cursor.getInt(offset + 9));
     }

    /**
     * Writes the rowid SQLite produced for the insert back into the entity's id and returns it as
     * the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(ExpressCompany entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for an entity without an id; hasKey below instead
     * requires a non-null entity.
     */
    @Override
    public Long getKey(ExpressCompany entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExpressCompany entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
