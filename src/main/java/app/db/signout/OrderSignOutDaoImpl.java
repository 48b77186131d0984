/*
 * Writes run inside a Room transaction: the statement executes, setTransactionSuccessful marks it,
 * and endTransaction commits it or, if execution threw, rolls it back. After a commit, Room's
 * invalidation tracker refreshes every LiveData built on order_sign_out. Reads take a pooled
 * RoomSQLiteQuery and run it through DBUtil.query. They turn each cursor row into a new
 * entity.OrderEntity, setting fields by column name, then close the cursor and release the query
 * in finally. The observe methods give that same mapping to the invalidation tracker as a
 * Callable, which holds its query for as long as the LiveData lives. The writes move rows between
 * the read sets: setting signType by ext moves a row between getFailedUploads and
 * getPendingUploads, and setting syncStatus = 1 makes it eligible for getAllUploads.
 */
package app.db.signout;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Data access for the order_sign_out table; each row maps to entity.OrderEntity through 21 columns.
 * Fixed SQL sits in the SharedSQLiteStatement fields built once in the constructor, while
 * statements whose SQL depends on a list length are assembled per call. Writes select rows by ext,
 * expressNo or id, so a single call can change many rows. The read queries split the table by
 * whether signType is set.
 */
public final class OrderSignOutDaoImpl implements UploadStore {
    /**
     * Room database that every statement here is compiled against. Its transactions wrap each
     * write, and its invalidation tracker drives the LiveData queries.
     */
    private final RoomDatabase database;

    /**
     * Holds the 21-column INSERT OR REPLACE and binds one entity into it; insertUpload is the
     * caller within this class.
     */
    private final EntityInsertionAdapter insertionAdapter;

    /**
     * Its SQL is a DELETE keyed on id, so the list retryUploads passes in removes one row per
     * entity with a matching id.
     */
    private final EntityDeletionOrUpdateAdapter deletionOrUpdateAdapter;

    /**
     * Each SharedSQLiteStatement field caches one compiled statement. acquire hands out that
     * statement when no other caller holds it and compiles a new one otherwise. A release must
     * follow every acquire so the cached copy becomes free again. This one rewrites both picture
     * lists of the row with the bound id.
     */
    private final SharedSQLiteStatement updateLocalAndSignPicUrls;

    /**
     * Removes one named entry from the comma-separated picture lists of every row with the bound
     * ext; the SQL is traced in the constructor.
     */
    private final SharedSQLiteStatement removePicUrlsByExt;

    /**
     * Single-row delete keyed on id; binding NULL matches nothing, since id = NULL is never true
     * in SQL.
     */
    private final SharedSQLiteStatement deleteById;

    /**
     * Changes the company details and the receiver mobile of the one row with the bound id.
     */
    private final SharedSQLiteStatement updateExpressCompanyAndMobile;

    /**
     * Changes only the company details of the row with the bound id and leaves receiverMobile as
     * stored.
     */
    private final SharedSQLiteStatement updateExpressCompany;

    /**
     * Changes only receiverMobile of the row with the bound id.
     */
    private final SharedSQLiteStatement updateReceiverMobile;

    /**
     * Backs deleteUpload; it removes every row sharing the bound expressNo, however many there
     * are.
     */
    private final SharedSQLiteStatement deleteByExpressNo;

    /**
     * Empties the whole table; it takes no parameters.
     */
    private final SharedSQLiteStatement deleteAll;

    /**
     * Backs updateUploadError: it bumps the failure counter, records the message and restamps
     * createTime, all for one expressNo.
     */
    private final SharedSQLiteStatement updateFailure;

    /**
     * Backs updateUploadStatus, which sets signType and other for all rows of one ext.
     */
    private final SharedSQLiteStatement updateSignType;

    /**
     * Backs deleteUploadsBefore, which flags a single row by id.
     */
    private final SharedSQLiteStatement updateOtherUpStatus;

    /**
     * Backs updateUploadResult, which fills in location columns that are still empty.
     */
    private final SharedSQLiteStatement updateEmptyLocation;

    /**
     * Only wraps the database; every createQuery string is read when Room first compiles that
     * statement on acquire, so no SQL runs during construction.
     */
    public OrderSignOutDaoImpl(RoomDatabase __db) {
        this.database = __db;
        insertionAdapter = new EntityInsertionAdapter<entity.OrderEntity>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a new row that collides with an existing row on its primary key
                // or a unique constraint makes SQLite delete the old row first. Inserting an
                // entity whose id already exists therefore overwrites that row instead of failing.
                return "INSERT OR REPLACE INTO `order_sign_out` (`id`,`expressNo`,`expressCompanyId`,`expressCompanyLogo`,`expressCompanyName`,`receiverMobile`,`receiverName`,`signPicUrls`,`localPicUrls`,`operatorId`,`syncStatus`,`upFailCount`,`createTime`,`ext`,`signType`,`other`,`errorMessage`,`otherUpStatus`,`longitude`,`latitude`,`address`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, entity.OrderEntity value) {
                // Positions 1 to 21 follow the column list in createQuery, so adding or moving a
                // column means changing both together. getId returns a boxed Long, and unboxing
                // null would throw, so a missing id binds NULL instead.
                if(value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }

                // Android's bindString rejects a null argument, which is why each nullable text
                // field goes through this null-or-value branch.
                if(value.getExpressNo() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getExpressNo());
                }

                if(value.getExpressCompanyId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getExpressCompanyId());
                }

                if(value.getExpressCompanyLogo() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getExpressCompanyLogo());
                }

                if(value.getExpressCompanyName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getExpressCompanyName());
                }

                if(value.getReceiverMobile() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getReceiverMobile());
                }

                if(value.getReceiverName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getReceiverName());
                }

                if(value.getSignPicUrls() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getSignPicUrls());
                }

                if(value.getLocalPicUrls() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getLocalPicUrls());
                }

                if(value.getOperatorId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getOperatorId());
                }

                // syncStatus, upFailCount and createTime are bound without a null check, so an
                // insert always stores a number in these three columns.
                statement.bindLong(11, value.getSyncStatus());
                statement.bindLong(12, value.getUpFailCount());
                statement.bindLong(13, value.getCreateTime());
                // ext is the key that updateUploadErrors, updateUploadStatus, deleteUploads and
                // the tag and list queries select on. A row inserted with a NULL ext is reached by
                // none of them, because NULL equals nothing.
                if(value.getExt() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getExt());
                }

                // A NULL signType puts the new row in the set getFailedUploads reads; a non-null
                // one puts it in the sets filtered on signType IS NOT NULL.
                if(value.getSignType() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getSignType());
                }

                if(value.getOther() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getOther());
                }

                if(value.getErrorMessage() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getErrorMessage());
                }

                // otherUpStatus is bound as a plain number, like the other numeric columns.
                statement.bindLong(18, value.getOtherUpStatus());
                // Coordinates are stored as text. updateUploadResult treats an empty string here
                // the same as NULL, so both leave the row eligible for a location fill.
                if(value.getLongitude() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getLongitude());
                }

                if(value.getLatitude() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getLatitude());
                }

                // address is the last of the 21 slots; its index must stay equal to the column
                // count.
                if(value.getAddress() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getAddress());
                }

            }
        };
        deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<entity.OrderEntity>(__db) {
            @Override
            public String createQuery() {
                // handleMultiple binds each entity in turn into this one-parameter DELETE and
                // executes it, so a list of n entities runs n single-row deletes.
                return "DELETE FROM `order_sign_out` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, entity.OrderEntity value) {
                // An entity with a null id binds NULL, and id = NULL matches no row, so that
                // entity is passed over without an error.
                if(value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }

            }
        };
        updateLocalAndSignPicUrls = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Parameter 1 is localPicUrls and parameter 2 is signPicUrls, the reverse of their
                // positions 8 and 9 in the insert; the id is 3.
                return "update order_sign_out set localPicUrls = ? , signPicUrls = ? where id = ?";
            }
        };
        removePicUrlsByExt = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Wrapping each list in commas lets REPLACE match an entry only as a whole item.
                // With 'a,b,c' and parameter 'b', ',a,b,c,' becomes ',a,c,' and TRIM strips the
                // outer commas to give 'a,c'. Removing 'a' from 'a,b' gives 'b', and removing the
                // only item leaves ''. A NULL list stays NULL, because concatenating with NULL
                // yields NULL. With 'b,b', the two matches share a comma, so one 'b' remains.
                // Parameters: 1 local entry, 2 sign entry, 3 ext.
                return "\n" + "    UPDATE order_sign_out \n" + "    SET \n" + "        localPicUrls = TRIM(REPLACE(',' || localPicUrls || ',', ',' || ? || ',', ','), ','),\n" + "        signPicUrls = TRIM(REPLACE(',' || signPicUrls || ',', ',' || ? || ',', ','), ',')\n" + "    WHERE ext = ?\n";
            }
        };
        deleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from order_sign_out where id = ?";
            }
        };
        updateExpressCompanyAndMobile = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Bound in SET order: 1 expressCompanyId, 2 expressCompanyName, 3
                // expressCompanyLogo, 4 receiverMobile, 5 id. Name comes before logo here, unlike
                // the insert.
                return "update order_sign_out set expressCompanyId = ?,expressCompanyName=? , expressCompanyLogo = ? ,receiverMobile=?  where id = ?";
            }
        };
        updateExpressCompany = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same columns as the statement above minus receiverMobile, so the id moves to
                // parameter 4.
                return "update order_sign_out set expressCompanyId = ?,expressCompanyName=? , expressCompanyLogo = ? where id = ?";
            }
        };
        updateReceiverMobile = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Two parameters: 1 is receiverMobile and 2 is id.
                return "update order_sign_out set receiverMobile=?  where id = ?";
            }
        };
        deleteByExpressNo = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from order_sign_out where expressNo = ?";
            }
        };
        deleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause, one execution removes every row, and the next refresh of
                // each LiveData on this table then yields an empty list.
                return "delete from order_sign_out";
            }
        };
        updateFailure = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The counter is raised inside SQL from its stored value, so a row at 2 becomes 3
                // without a prior read, and two calls add 2. createTime is overwritten with the
                // bound time, which moves the row in every query ordered by createTime desc.
                // Parameters: 1 errorMessage, 2 createTime, 3 expressNo.
                return "update order_sign_out set upFailCount = upFailCount + 1 , errorMessage = ? ,createTime = ? where expressNo = ?";
            }
        };
        updateSignType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Parameters: 1 signType, 2 other, 3 ext; every row carrying that ext changes at
                // once.
                return "update order_sign_out set signType=? , other =?  where ext = ?";
            }
        };
        updateOtherUpStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The 1 is fixed in the SQL, so the only bound value is the id that selects the
                // row.
                return "update order_sign_out set otherUpStatus = 1  where id = ?";
            }
        };
        updateEmptyLocation = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A row qualifies when either coordinate is NULL or ''. A qualifying row gets all
                // three columns overwritten, including an address it already had. A row with both
                // coordinates set is left alone even if its address is empty.
                return "UPDATE order_sign_out SET longitude = ?, latitude = ?, address = ? WHERE (longitude IS NULL OR longitude = \'\' OR latitude IS NULL OR latitude = \'\')";
            }
        };
    }

    // This DAO needs no type converters.
    public static List getRequiredConverters() {
        // Collections.emptyList is immutable, so the returned list cannot be added to.
        return Collections.emptyList();
    }

    @Override
    public void updateUploadError(String error, String expressNo, long time) {
        // Room's guard that rejects this blocking call from within a suspending transaction
        // context. It runs before acquire, so a rejected call never takes the shared statement.
        database.assertNotSuspendingTransaction();
        // acquire is paired with the release in finally. If the release were skipped, the cached
        // statement would stay marked busy and every later call would compile a new one.
        SupportSQLiteStatement stmt = updateFailure.acquire();
        int _argIndex = 1;
        // A null error writes NULL into errorMessage, yet upFailCount still rises by one.
        if(error == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, error);
        }

        _argIndex = 2;
        // The time passed in becomes createTime for the matched rows, which re-sorts them in
        // getAllUploads, getPendingUploads, getFailedUploads and observeUpload.
        stmt.bindLong(_argIndex, time);
        _argIndex = 3;
        // A null expressNo binds NULL, which no row equals, so the call changes nothing.
        if(expressNo == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, expressNo);
        }

        // Only execution sits inside the transaction; binding is already done. If
        // executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
        // the update back.
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Kept in finally so that a failed update still frees the statement for the next
            // caller.
            updateFailure.release(stmt);
        }

    }

    @Override
    public void deleteUpload(String expressNo) {
        database.assertNotSuspendingTransaction();
        // Every row with this expressNo is removed, not only one; a null expressNo removes
        // nothing.
        SupportSQLiteStatement stmt = deleteByExpressNo.acquire();
        int _argIndex = 1;
        if(expressNo == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, expressNo);
        }

        // The delete commits in its own transaction. When it ends, Room's invalidation tracker
        // lets the observe methods rerun their queries.
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByExpressNo.release(stmt);
        }

    }

    @Override
    public List getUploadsByTag(String tag) {
        // No ORDER BY is given, so rows come back in whatever order SQLite scans them, unlike
        // observeUpload, which uses the same filter sorted by createTime.
        String _sql = "select * from order_sign_out where ext = ?";
        // Pooled query with one bind slot. The release in finally hands it back to the pool, so it
        // must not be touched after this method returns.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null tag binds NULL, and ext = NULL is never true, so the result is an empty list
        // rather than the rows whose ext is NULL.
        if(tag == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tag);
        }

        database.assertNotSuspendingTransaction();
        // false means the cursor is read directly rather than copied into memory first, and null
        // means no cancellation signal. The loop below drains the cursor before finally closes it.
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
         // Indexes are looked up by name once per query, so the mapping does not depend on the
         // column order of select *. A missing column throws IllegalArgumentException before any
         // row is read.
         int id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int expressNo = CursorUtil.getColumnIndexOrThrow(_cursor, "expressNo");
         int expressCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCompanyId");
         int expressCompanyLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCompanyLogo");
         int expressCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCompanyName");
         int receiverMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverMobile");
         int receiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
         int signPicUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "signPicUrls");
         int localPicUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "localPicUrls");
         int operatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorId");
         int syncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
         int upFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "upFailCount");
         int createTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
         int ext = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
         int signType = CursorUtil.getColumnIndexOrThrow(_cursor, "signType");
         int other = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
         int errorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
         int otherUpStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUpStatus");
         int longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
         int latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
         int address = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
         // Presized to the row count. A query that matches nothing returns an empty list, never
         // null.
         List _result = new ArrayList(_cursor.getCount());

            // Each row gets a fresh entity, so callers can change the returned objects without
            // affecting one another or the table.
            while(_cursor.moveToNext()) {
                entity.OrderEntity _item = new entity.OrderEntity();
                Long _tmpId;
                // Cursor.getLong would report a NULL column as 0, so the isNull check is what lets
                // the entity carry a null id.
                if(_cursor.isNull(id)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(id);
                }

                _item.setId(_tmpId);
                String _tmpExpressNo;
                if(_cursor.isNull(expressNo)) {
                    _tmpExpressNo = null;
                } else {
                    _tmpExpressNo = _cursor.getString(expressNo);
                }

                _item.setExpressNo(_tmpExpressNo);
                String _tmpExpressCompanyId;
                if(_cursor.isNull(expressCompanyId)) {
                    _tmpExpressCompanyId = null;
                } else {
                    _tmpExpressCompanyId = _cursor.getString(expressCompanyId);
                }

                _item.setExpressCompanyId(_tmpExpressCompanyId);
                String _tmpExpressCompanyLogo;
                if(_cursor.isNull(expressCompanyLogo)) {
                    _tmpExpressCompanyLogo = null;
                } else {
                    _tmpExpressCompanyLogo = _cursor.getString(expressCompanyLogo);
                }

                _item.setExpressCompanyLogo(_tmpExpressCompanyLogo);
                String _tmpExpressCompanyName;
                if(_cursor.isNull(expressCompanyName)) {
                    _tmpExpressCompanyName = null;
                } else {
                    _tmpExpressCompanyName = _cursor.getString(expressCompanyName);
                }

                _item.setExpressCompanyName(_tmpExpressCompanyName);
                String _tmpReceiverMobile;
                if(_cursor.isNull(receiverMobile)) {
                    _tmpReceiverMobile = null;
                } else {
                    _tmpReceiverMobile = _cursor.getString(receiverMobile);
                }

                _item.setReceiverMobile(_tmpReceiverMobile);
                String _tmpReceiverName;
                if(_cursor.isNull(receiverName)) {
                    _tmpReceiverName = null;
                } else {
                    _tmpReceiverName = _cursor.getString(receiverName);
                }

                _item.setReceiverName(_tmpReceiverName);
                String _tmpSignPicUrls;
                if(_cursor.isNull(signPicUrls)) {
                    _tmpSignPicUrls = null;
                } else {
                    _tmpSignPicUrls = _cursor.getString(signPicUrls);
                }

                _item.setSignPicUrls(_tmpSignPicUrls);
                String _tmpLocalPicUrls;
                if(_cursor.isNull(localPicUrls)) {
                    _tmpLocalPicUrls = null;
                } else {
                    _tmpLocalPicUrls = _cursor.getString(localPicUrls);
                }

                _item.setLocalPicUrls(_tmpLocalPicUrls);
                String _tmpOperatorId;
                if(_cursor.isNull(operatorId)) {
                    _tmpOperatorId = null;
                } else {
                    _tmpOperatorId = _cursor.getString(operatorId);
                }

                _item.setOperatorId(_tmpOperatorId);
                // These numeric columns go to setters without an isNull check. That matches the
                // insert, which always binds a number to them.
                _item.setSyncStatus(_cursor.getInt(syncStatus));
                _item.setUpFailCount(_cursor.getInt(upFailCount));
                _item.setCreateTime(_cursor.getLong(createTime));
                String _tmpExt;
                if(_cursor.isNull(ext)) {
                    _tmpExt = null;
                } else {
                    _tmpExt = _cursor.getString(ext);
                }

                _item.setExt(_tmpExt);
                String _tmpSignType;
                if(_cursor.isNull(signType)) {
                    _tmpSignType = null;
                } else {
                    _tmpSignType = _cursor.getString(signType);
                }

                _item.setSignType(_tmpSignType);
                String _tmpOther;
                if(_cursor.isNull(other)) {
                    _tmpOther = null;
                } else {
                    _tmpOther = _cursor.getString(other);
                }

                _item.setOther(_tmpOther);
                String _tmpErrorMessage;
                if(_cursor.isNull(errorMessage)) {
                    _tmpErrorMessage = null;
                } else {
                    _tmpErrorMessage = _cursor.getString(errorMessage);
                }

                _item.setErrorMessage(_tmpErrorMessage);
                _item.setOtherUpStatus(_cursor.getInt(otherUpStatus));
                String _tmpLongitude;
                if(_cursor.isNull(longitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getString(longitude);
                }

                _item.setLongitude(_tmpLongitude);
                String _tmpLatitude;
                if(_cursor.isNull(latitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getString(latitude);
                }

                _item.setLatitude(_tmpLatitude);
                String _tmpAddress;
                if(_cursor.isNull(address)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(address);
                }

                _item.setAddress(_tmpAddress);
                _result.add(_item);
            }

            // finally still runs after this return, closing the cursor and releasing the query.
            return _result;
        } finally {
            // The cursor closes before the query goes back to the pool, so no open cursor refers
            // to a query another caller may already hold.
            _cursor.close();
            _statement.release();
        }

    }

    @Override
    public void updateUploadErrors(String error, List exts, long time) {
        database.assertNotSuspendingTransaction();
        // The SQL is built on each call, because the IN list needs one placeholder per element of
        // exts.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("update order_sign_out set upFailCount = upFailCount + 1 , errorMessage = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ,createTime = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" where ext in (");
        // For exts ['a','b'], appendPlaceholders writes '?,?', giving '... where ext in (?,?)'.
        // error binds at 1, time at 2, 'a' at 3 and 'b' at 4. An empty list yields 'in ()', which
        // SQLite accepts and which matches no row. SQLite limits host parameters per statement, so
        // the list length is bounded.
        int _inputSize = exts.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        // Compiled fresh rather than taken from a SharedSQLiteStatement, because the SQL text
        // changes with the list size.
        SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        if(error == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, error);
        }

        _argIndex = 2;
        _stmt.bindLong(_argIndex, time);
        // Starts at 3 because error and time hold slots 1 and 2; it advances once per element, in
        // the list's own order.
        _argIndex = 3;
        Iterator _iterator = exts.iterator();

        while(_iterator.hasNext()) {
            String _item = (String)_iterator.next();
            // A null element binds NULL, which no ext equals, so it occupies a slot without
            // matching anything.
            if(_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }

            ++_argIndex;
        }

        // One statement in one transaction: all listed exts get the same error, the same
        // createTime and one more upFailCount, or none do if execution throws.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

    }

    @Override
    public long insertUpload(entity.OrderEntity orderSignOut) {
        database.assertNotSuspendingTransaction();
        // The insert gets its own transaction, so a failure rolls back and the observe methods see
        // the new row only after a commit.
        database.beginTransaction();

        long _rowId;
        try {
            // insertAndReturnId acquires the adapter's statement, binds the entity through bind
            // above, runs the insert and releases the statement. It returns SQLite's row id for
            // the inserted row, which is also the new row's id when REPLACE displaced an old one.
            long _result = insertionAdapter.insertAndReturnId(orderSignOut);
            database.setTransactionSuccessful();
            // Assigned only after setTransactionSuccessful; if the insert throws, the exception
            // propagates and no id is returned.
            _rowId = _result;
        } finally {
            database.endTransaction();
        }

        return _rowId;
    }

    @Override
    public void updateUploadStatus(String signType, String other, String ext) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = updateSignType.acquire();
        int _argIndex = 1;
        // A null signType sends every row with this ext to the set getFailedUploads reads. A
        // non-null value sends them to getPendingUploads and the signType observers, and to
        // getAllUploads once syncStatus is 1.
        if(signType == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, signType);
        }

        _argIndex = 2;
        // other is stored exactly as given, so null clears it; there is no keep-existing option.
        if(other == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, other);
        }

        _argIndex = 3;
        // All rows sharing the ext change together, and a null ext matches none.
        if(ext == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, ext);
        }

        // Commit here is what moves rows between the signType-filtered LiveData results on their
        // next refresh.
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateSignType.release(stmt);
        }

    }

    @Override
    public List getAllUploads() {
        // Needs both a set signType and syncStatus = 1, which deleteUploads sets by ext. Newest
        // createTime comes first, so updateUploadError's createTime rewrite can move a row up this
        // list.
        String _sql = "select * from order_sign_out where signType is not null and syncStatus = 1 order by createTime desc";
        // No parameters, so the pooled query is acquired with zero bind slots.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        // This runs on the caller's thread and blocks until the whole cursor is mapped, unlike the
        // LiveData variants, which run on Room's executor.
        Cursor _cursor = DBUtil.query(database, _statement, false, null);

        try {
         int id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int expressNo = CursorUtil.getColumnIndexOrThrow(_cursor, "expressNo");
         int expressCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCompanyId");
         int expressCompanyLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCompanyLogo");
         int expressCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCompanyName");
         int receiverMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverMobile");
         int receiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
         int signPicUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "signPicUrls");
         int localPicUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "localPicUrls");
         int operatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorId");
         int syncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
         int upFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "upFailCount");
         int createTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
         int ext = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
         int signType = CursorUtil.getColumnIndexOrThrow(_cursor, "signType");
         int other = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
         int errorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
         int otherUpStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUpStatus");
         int longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
         int latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
         int address = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
         // The capacity comes from getCount, which makes SQLite count the matches before the loop
         // starts reading them.
         List _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                entity.OrderEntity _item = new entity.OrderEntity();
                Long _tmpId;
                // Same null-safe id read as in the other queries; a row without an id yields an
                // entity whose getId is null.
                if(_cursor.isNull(id)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(id);
                }

                _item.setId(_tmpId);
                String _tmpExpressNo;
                if(_cursor.isNull(expressNo)) {
                    _tmpExpressNo = null;
                } else {
                    _tmpExpressNo = _cursor.getString(expressNo);
                }

                _item.setExpressNo(_tmpExpressNo);
                String _tmpExpressCompanyId;
                if(_cursor.isNull(expressCompanyId)) {
                    _tmpExpressCompanyId = null;
                } else {
                    _tmpExpressCompanyId = _cursor.getString(expressCompanyId);
                }

                _item.setExpressCompanyId(_tmpExpressCompanyId);
                String _tmpExpressCompanyLogo;
                if(_cursor.isNull(expressCompanyLogo)) {
                    _tmpExpressCompanyLogo = null;
                } else {
                    _tmpExpressCompanyLogo = _cursor.getString(expressCompanyLogo);
                }

                _item.setExpressCompanyLogo(_tmpExpressCompanyLogo);
                String _tmpExpressCompanyName;
                if(_cursor.isNull(expressCompanyName)) {
                    _tmpExpressCompanyName = null;
                } else {
                    _tmpExpressCompanyName = _cursor.getString(expressCompanyName);
                }

                _item.setExpressCompanyName(_tmpExpressCompanyName);
                String _tmpReceiverMobile;
                if(_cursor.isNull(receiverMobile)) {
                    _tmpReceiverMobile = null;
                } else {
                    _tmpReceiverMobile = _cursor.getString(receiverMobile);
                }

                _item.setReceiverMobile(_tmpReceiverMobile);
                String _tmpReceiverName;
                if(_cursor.isNull(receiverName)) {
                    _tmpReceiverName = null;
                } else {
                    _tmpReceiverName = _cursor.getString(receiverName);
                }

                _item.setReceiverName(_tmpReceiverName);
                String _tmpSignPicUrls;
                if(_cursor.isNull(signPicUrls)) {
                    _tmpSignPicUrls = null;
                } else {
                    _tmpSignPicUrls = _cursor.getString(signPicUrls);
                }

                _item.setSignPicUrls(_tmpSignPicUrls);
                String _tmpLocalPicUrls;
                if(_cursor.isNull(localPicUrls)) {
                    _tmpLocalPicUrls = null;
                } else {
                    _tmpLocalPicUrls = _cursor.getString(localPicUrls);
                }

                _item.setLocalPicUrls(_tmpLocalPicUrls);
                String _tmpOperatorId;
                if(_cursor.isNull(operatorId)) {
                    _tmpOperatorId = null;
                } else {
                    _tmpOperatorId = _cursor.getString(operatorId);
                }

                _item.setOperatorId(_tmpOperatorId);
                // Numeric columns are read directly, like the other readers; a NULL here would
                // reach the setter as 0.
                _item.setSyncStatus(_cursor.getInt(syncStatus));
                _item.setUpFailCount(_cursor.getInt(upFailCount));
                _item.setCreateTime(_cursor.getLong(createTime));
                String _tmpExt;
                if(_cursor.isNull(ext)) {
                    _tmpExt = null;
                } else {
                    _tmpExt = _cursor.getString(ext);
                }

                // ext is copied onto the entity, so callers can pass these values back to the
                // ext-keyed writes such as deleteUploads.
                _item.setExt(_tmpExt);
                String _tmpSignType;
                if(_cursor.isNull(signType)) {
                    _tmpSignType = null;
                } else {
                    _tmpSignType = _cursor.getString(signType);
                }

                _item.setSignType(_tmpSignType);
                String _tmpOther;
                if(_cursor.isNull(other)) {
                    _tmpOther = null;
                } else {
                    _tmpOther = _cursor.getString(other);
                }

                _item.setOther(_tmpOther);
                String _tmpErrorMessage;
                if(_cursor.isNull(errorMessage)) {
                    _tmpErrorMessage = null;
                } else {
                    _tmpErrorMessage = _cursor.getString(errorMessage);
                }

                _item.setErrorMessage(_tmpErrorMessage);
                _item.setOtherUpStatus(_cursor.getInt(otherUpStatus));
                String _tmpLongitude;
                if(_cursor.isNull(longitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getString(longitude);
                }

                _item.setLongitude(_tmpLongitude);
                String _tmpLatitude;
                if(_cursor.isNull(latitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getString(latitude);
                }

                _item.setLatitude(_tmpLatitude);
                String _tmpAddress;
                if(_cursor.isNull(address)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(address);
                }

                _item.setAddress(_tmpAddress);
                _result.add(_item);
            }

            // The list is complete and detached from the cursor before the cursor closes.
            return _result;
        } finally {
            _cursor.close();
            // Returns the zero-argument query to the pool for later callers.
            _statement.release();
        }

    }

    @Override
    public LiveData observeUploads() {
        // The whole table, with no filter and no order, so every write to order_sign_out changes
        // what observers may see.
        final String _sql = "select * from order_sign_out";
        // Acquired once and kept for the life of the LiveData, because the callable reruns this
        // same query on every refresh.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The LiveData watches order_sign_out, and false means the callable runs outside a
        // transaction. It reruns on Room's query executor when the LiveData becomes active and
        // after committed writes to the table while it has observers.
        return database.getInvalidationTracker().createLiveData(new String[]{"order_sign_out"}, false, new Callable() {
            // Releases the pooled query when the callable is garbage collected. Releasing it in
            // call would break the next refresh, which runs this query again.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List call() {
                // Each refresh opens a new cursor over the same query, so every emission is a
                // fresh snapshot.
                Cursor _cursor = DBUtil.query(database, _statement, false, null);

                List _list;
                try {
                    // Indexes are looked up again on every refresh, since each call gets a new
                    // cursor.
                    int id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int expressNo = CursorUtil.getColumnIndexOrThrow(_cursor, "expressNo");
                    int expressCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCompanyId");
                    int expressCompanyLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCompanyLogo");
                    int expressCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCompanyName");
                    int receiverMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverMobile");
                    int receiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
                    int signPicUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "signPicUrls");
                    int localPicUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "localPicUrls");
                    int operatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorId");
                    int syncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
                    int upFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "upFailCount");
                    int createTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    int ext = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
                    int signType = CursorUtil.getColumnIndexOrThrow(_cursor, "signType");
                    int other = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
                    int errorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
                    int otherUpStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUpStatus");
                    int longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    int latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    int address = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    List _result = new ArrayList(_cursor.getCount());

                    // Builds a complete new list per refresh; observers receive new entity objects
                    // each time rather than updated old ones.
                    while(_cursor.moveToNext()) {
                        entity.OrderEntity _item = new entity.OrderEntity();
                        Long _tmpId;
                        if(_cursor.isNull(id)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(id);
                        }

                        _item.setId(_tmpId);
                        String _tmpExpressNo;
                        if(_cursor.isNull(expressNo)) {
                            _tmpExpressNo = null;
                        } else {
                            _tmpExpressNo = _cursor.getString(expressNo);
                        }

                        _item.setExpressNo(_tmpExpressNo);
                        String _tmpExpressCompanyId;
                        if(_cursor.isNull(expressCompanyId)) {
                            _tmpExpressCompanyId = null;
                        } else {
                            _tmpExpressCompanyId = _cursor.getString(expressCompanyId);
                        }

                        _item.setExpressCompanyId(_tmpExpressCompanyId);
                        String _tmpExpressCompanyLogo;
                        if(_cursor.isNull(expressCompanyLogo)) {
                            _tmpExpressCompanyLogo = null;
                        } else {
                            _tmpExpressCompanyLogo = _cursor.getString(expressCompanyLogo);
                        }

                        _item.setExpressCompanyLogo(_tmpExpressCompanyLogo);
                        String _tmpExpressCompanyName;
                        if(_cursor.isNull(expressCompanyName)) {
                            _tmpExpressCompanyName = null;
                        } else {
                            _tmpExpressCompanyName = _cursor.getString(expressCompanyName);
                        }

                        _item.setExpressCompanyName(_tmpExpressCompanyName);
                        String _tmpReceiverMobile;
                        if(_cursor.isNull(receiverMobile)) {
                            _tmpReceiverMobile = null;
                        } else {
                            _tmpReceiverMobile = _cursor.getString(receiverMobile);
                        }

                        _item.setReceiverMobile(_tmpReceiverMobile);
                        String _tmpReceiverName;
                        if(_cursor.isNull(receiverName)) {
                            _tmpReceiverName = null;
                        } else {
                            _tmpReceiverName = _cursor.getString(receiverName);
                        }

                        _item.setReceiverName(_tmpReceiverName);
                        String _tmpSignPicUrls;
                        if(_cursor.isNull(signPicUrls)) {
                            _tmpSignPicUrls = null;
                        } else {
                            _tmpSignPicUrls = _cursor.getString(signPicUrls);
                        }

                        _item.setSignPicUrls(_tmpSignPicUrls);
                        String _tmpLocalPicUrls;
                        if(_cursor.isNull(localPicUrls)) {
                            _tmpLocalPicUrls = null;
                        } else {
                            _tmpLocalPicUrls = _cursor.getString(localPicUrls);
                        }

                        _item.setLocalPicUrls(_tmpLocalPicUrls);
                        String _tmpOperatorId;
                        if(_cursor.isNull(operatorId)) {
                            _tmpOperatorId = null;
                        } else {
                            _tmpOperatorId = _cursor.getString(operatorId);
                        }

                        _item.setOperatorId(_tmpOperatorId);
                        // Numeric columns are read straight into setters, as in the blocking
                        // queries.
                        _item.setSyncStatus(_cursor.getInt(syncStatus));
                        _item.setUpFailCount(_cursor.getInt(upFailCount));
                        _item.setCreateTime(_cursor.getLong(createTime));
                        String _tmpExt;
                        if(_cursor.isNull(ext)) {
                            _tmpExt = null;
                        } else {
                            _tmpExt = _cursor.getString(ext);
                        }

                        _item.setExt(_tmpExt);
                        String _tmpSignType;
                        if(_cursor.isNull(signType)) {
                            _tmpSignType = null;
                        } else {
                            _tmpSignType = _cursor.getString(signType);
                        }

                        _item.setSignType(_tmpSignType);
                        String _tmpOther;
                        if(_cursor.isNull(other)) {
                            _tmpOther = null;
                        } else {
                            _tmpOther = _cursor.getString(other);
                        }

                        _item.setOther(_tmpOther);
                        String _tmpErrorMessage;
                        if(_cursor.isNull(errorMessage)) {
                            _tmpErrorMessage = null;
                        } else {
                            _tmpErrorMessage = _cursor.getString(errorMessage);
                        }

                        _item.setErrorMessage(_tmpErrorMessage);
                        _item.setOtherUpStatus(_cursor.getInt(otherUpStatus));
                        String _tmpLongitude;
                        if(_cursor.isNull(longitude)) {
                            _tmpLongitude = null;
                        } else {
                            _tmpLongitude = _cursor.getString(longitude);
                        }

                        _item.setLongitude(_tmpLongitude);
                        String _tmpLatitude;
                        if(_cursor.isNull(latitude)) {
                            _tmpLatitude = null;
                        } else {
                            _tmpLatitude = _cursor.getString(latitude);
                        }

                        _item.setLatitude(_tmpLatitude);
                        String _tmpAddress;
                        if(_cursor.isNull(address)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(address);
                        }

                        _item.setAddress(_tmpAddress);
                        _result.add(_item);
                    }

                    // Assigned inside try so that finally can close the cursor before the list is
                    // returned.
                    _list = _result;
                } finally {
                    // Only the cursor is closed here; the query stays acquired for later refreshes
                    // and is released in finalize.
                    _cursor.close();
                }

                return _list;
            }
        });
    }

    @Override
    public List getUploadsByIds(List ids) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The elements are matched against ext, not id. For ['t1','t2'] the SQL ends 'where ext in
        // (?,?)' with 't1' at 1 and 't2' at 2, and every row carrying either ext is returned,
        // possibly several per element.
        _stringBuilder.append("select * from order_sign_out where ext in (");
        int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        // No fixed parameters come before the list, so the slot count is just the list size; an
        // empty list gives 'in ()' and an empty result.
        int _argCount = 0 + _inputSize;
        // The slot count sizes the pooled query's bind arrays, so it must equal the number of
        // placeholders appended above.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        Iterator _iterator = ids.iterator();

        while(_iterator.hasNext()) {
            String _item = (String)_iterator.next();
            // A null element binds NULL, which matches no ext.
            if(_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }

            ++_argIndex;
        }

        database.assertNotSuspendingTransaction();
        // The order of the result follows SQLite's scan, not the order of the given list, because
        // there is no ORDER BY.
        Cursor _cursor = DBUtil.query(database, _statement, false, null);

        try {
         // Same name-based index lookup as the other reads, done once before the loop.
         int id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int expressNo = CursorUtil.getColumnIndexOrThrow(_cursor, "expressNo");
         int expressCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCompanyId");
         int expressCompanyLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCompanyLogo");
         int expressCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCompanyName");
         int receiverMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverMobile");
         int receiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
         int signPicUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "signPicUrls");
         int localPicUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "localPicUrls");
         int operatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorId");
         int syncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
         int upFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "upFailCount");
         int createTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
         int ext = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
         int signType = CursorUtil.getColumnIndexOrThrow(_cursor, "signType");
         int other = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
         int errorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
         int otherUpStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUpStatus");
         int longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
         int latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
         int address = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
         List _result = new ArrayList(_cursor.getCount());

            // Rows map one-to-one onto entities; an ext shared by several rows produces several
            // entities.
            while(_cursor.moveToNext()) {
                entity.OrderEntity _item = new entity.OrderEntity();
                Long _tmpId;
                if(_cursor.isNull(id)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(id);
                }

                // Entities keep their stored id, which retryUploads uses to delete them again.
                _item.setId(_tmpId);
                String _tmpExpressNo;
                if(_cursor.isNull(expressNo)) {
                    _tmpExpressNo = null;
                } else {
                    _tmpExpressNo = _cursor.getString(expressNo);
                }

                _item.setExpressNo(_tmpExpressNo);
                String _tmpExpressCompanyId;
                if(_cursor.isNull(expressCompanyId)) {
                    _tmpExpressCompanyId = null;
                } else {
                    _tmpExpressCompanyId = _cursor.getString(expressCompanyId);
                }

                _item.setExpressCompanyId(_tmpExpressCompanyId);
                String _tmpExpressCompanyLogo;
                if(_cursor.isNull(expressCompanyLogo)) {
                    _tmpExpressCompanyLogo = null;
                } else {
                    _tmpExpressCompanyLogo = _cursor.getString(expressCompanyLogo);
                }

                _item.setExpressCompanyLogo(_tmpExpressCompanyLogo);
                String _tmpExpressCompanyName;
                if(_cursor.isNull(expressCompanyName)) {
                    _tmpExpressCompanyName = null;
                } else {
                    _tmpExpressCompanyName = _cursor.getString(expressCompanyName);
                }

                _item.setExpressCompanyName(_tmpExpressCompanyName);
                String _tmpReceiverMobile;
                if(_cursor.isNull(receiverMobile)) {
                    _tmpReceiverMobile = null;
                } else {
                    _tmpReceiverMobile = _cursor.getString(receiverMobile);
                }

                _item.setReceiverMobile(_tmpReceiverMobile);
                String _tmpReceiverName;
                if(_cursor.isNull(receiverName)) {
                    _tmpReceiverName = null;
                } else {
                    _tmpReceiverName = _cursor.getString(receiverName);
                }

                _item.setReceiverName(_tmpReceiverName);
                String _tmpSignPicUrls;
                if(_cursor.isNull(signPicUrls)) {
                    _tmpSignPicUrls = null;
                } else {
                    _tmpSignPicUrls = _cursor.getString(signPicUrls);
                }

                _item.setSignPicUrls(_tmpSignPicUrls);
                String _tmpLocalPicUrls;
                if(_cursor.isNull(localPicUrls)) {
                    _tmpLocalPicUrls = null;
                } else {
                    _tmpLocalPicUrls = _cursor.getString(localPicUrls);
                }

                _item.setLocalPicUrls(_tmpLocalPicUrls);
                String _tmpOperatorId;
                if(_cursor.isNull(operatorId)) {
                    _tmpOperatorId = null;
                } else {
                    _tmpOperatorId = _cursor.getString(operatorId);
                }

                _item.setOperatorId(_tmpOperatorId);
                // Numeric fields are copied without null checks, as everywhere in this class.
                _item.setSyncStatus(_cursor.getInt(syncStatus));
                _item.setUpFailCount(_cursor.getInt(upFailCount));
                _item.setCreateTime(_cursor.getLong(createTime));
                String _tmpExt;
                if(_cursor.isNull(ext)) {
                    _tmpExt = null;
                } else {
                    _tmpExt = _cursor.getString(ext);
                }

                _item.setExt(_tmpExt);
                String _tmpSignType;
                if(_cursor.isNull(signType)) {
                    _tmpSignType = null;
                } else {
                    _tmpSignType = _cursor.getString(signType);
                }

                _item.setSignType(_tmpSignType);
                String _tmpOther;
                if(_cursor.isNull(other)) {
                    _tmpOther = null;
                } else {
                    _tmpOther = _cursor.getString(other);
                }

                _item.setOther(_tmpOther);
                String _tmpErrorMessage;
                if(_cursor.isNull(errorMessage)) {
                    _tmpErrorMessage = null;
                } else {
                    _tmpErrorMessage = _cursor.getString(errorMessage);
                }

                _item.setErrorMessage(_tmpErrorMessage);
                _item.setOtherUpStatus(_cursor.getInt(otherUpStatus));
                String _tmpLongitude;
                if(_cursor.isNull(longitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getString(longitude);
                }

                _item.setLongitude(_tmpLongitude);
                String _tmpLatitude;
                if(_cursor.isNull(latitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getString(latitude);
                }

                _item.setLatitude(_tmpLatitude);
                String _tmpAddress;
                if(_cursor.isNull(address)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(address);
                }

                _item.setAddress(_tmpAddress);
                _result.add(_item);
            }

            // finally still closes the cursor and releases the query after this return.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

    }

    @Override
    public List getPendingUploads() {
        // Rows with a set signType, which is the complement of getFailedUploads, ordered newest
        // createTime first and read once.
        String _sql = "select * from order_sign_out where signType is not null order by createTime desc";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        // A blocking read on the caller's thread, like the other list-returning queries.
        Cursor _cursor = DBUtil.query(database, _statement, false, null);

        try {
         // Column indexes are looked up once per call.
         int id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int expressNo = CursorUtil.getColumnIndexOrThrow(_cursor, "expressNo");
         int expressCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCompanyId");
         int expressCompanyLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCompanyLogo");
         int expressCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCompanyName");
         int receiverMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverMobile");
         int receiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
         int signPicUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "signPicUrls");
         int localPicUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "localPicUrls");
         int operatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorId");
         int syncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
         int upFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "upFailCount");
         int createTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
         int ext = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
         int signType = CursorUtil.getColumnIndexOrThrow(_cursor, "signType");
         int other = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
         int errorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
         int otherUpStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUpStatus");
         int longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
         int latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
         int address = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
         List _result = new ArrayList(_cursor.getCount());

            // Each iteration reads one row into a new entity and appends it, keeping the
            // createTime-descending order.
            while(_cursor.moveToNext()) {
                entity.OrderEntity _item = new entity.OrderEntity();
                Long _tmpId;
                if(_cursor.isNull(id)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(id);
                }

                // A NULL id stays null on the entity instead of becoming 0.
                _item.setId(_tmpId);
                String _tmpExpressNo;
                if(_cursor.isNull(expressNo)) {
                    _tmpExpressNo = null;
                } else {
                    _tmpExpressNo = _cursor.getString(expressNo);
                }

                _item.setExpressNo(_tmpExpressNo);
                String _tmpExpressCompanyId;
                if(_cursor.isNull(expressCompanyId)) {
                    _tmpExpressCompanyId = null;
                } else {
                    _tmpExpressCompanyId = _cursor.getString(expressCompanyId);
                }

                _item.setExpressCompanyId(_tmpExpressCompanyId);
                String _tmpExpressCompanyLogo;
                if(_cursor.isNull(expressCompanyLogo)) {
                    _tmpExpressCompanyLogo = null;
                } else {
                    _tmpExpressCompanyLogo = _cursor.getString(expressCompanyLogo);
                }

                _item.setExpressCompanyLogo(_tmpExpressCompanyLogo);
                String _tmpExpressCompanyName;
                if(_cursor.isNull(expressCompanyName)) {
                    _tmpExpressCompanyName = null;
                } else {
                    _tmpExpressCompanyName = _cursor.getString(expressCompanyName);
                }

                _item.setExpressCompanyName(_tmpExpressCompanyName);
                String _tmpReceiverMobile;
                if(_cursor.isNull(receiverMobile)) {
                    _tmpReceiverMobile = null;
                } else {
                    _tmpReceiverMobile = _cursor.getString(receiverMobile);
                }

                _item.setReceiverMobile(_tmpReceiverMobile);
                String _tmpReceiverName;
                if(_cursor.isNull(receiverName)) {
                    _tmpReceiverName = null;
                } else {
                    _tmpReceiverName = _cursor.getString(receiverName);
                }

                _item.setReceiverName(_tmpReceiverName);
                String _tmpSignPicUrls;
                if(_cursor.isNull(signPicUrls)) {
                    _tmpSignPicUrls = null;
                } else {
                    _tmpSignPicUrls = _cursor.getString(signPicUrls);
                }

                _item.setSignPicUrls(_tmpSignPicUrls);
                String _tmpLocalPicUrls;
                if(_cursor.isNull(localPicUrls)) {
                    _tmpLocalPicUrls = null;
                } else {
                    _tmpLocalPicUrls = _cursor.getString(localPicUrls);
                }

                _item.setLocalPicUrls(_tmpLocalPicUrls);
                String _tmpOperatorId;
                if(_cursor.isNull(operatorId)) {
                    _tmpOperatorId = null;
                } else {
                    _tmpOperatorId = _cursor.getString(operatorId);
                }

                _item.setOperatorId(_tmpOperatorId);
                // The numeric columns are read as-is.
                _item.setSyncStatus(_cursor.getInt(syncStatus));
                _item.setUpFailCount(_cursor.getInt(upFailCount));
                _item.setCreateTime(_cursor.getLong(createTime));
                String _tmpExt;
                if(_cursor.isNull(ext)) {
                    _tmpExt = null;
                } else {
                    _tmpExt = _cursor.getString(ext);
                }

                // ext is preserved, so callers can feed these rows into deleteUploads to set
                // syncStatus = 1.
                _item.setExt(_tmpExt);
                String _tmpSignType;
                if(_cursor.isNull(signType)) {
                    _tmpSignType = null;
                } else {
                    _tmpSignType = _cursor.getString(signType);
                }

                _item.setSignType(_tmpSignType);
                String _tmpOther;
                if(_cursor.isNull(other)) {
                    _tmpOther = null;
                } else {
                    _tmpOther = _cursor.getString(other);
                }

                _item.setOther(_tmpOther);
                String _tmpErrorMessage;
                if(_cursor.isNull(errorMessage)) {
                    _tmpErrorMessage = null;
                } else {
                    _tmpErrorMessage = _cursor.getString(errorMessage);
                }

                _item.setErrorMessage(_tmpErrorMessage);
                _item.setOtherUpStatus(_cursor.getInt(otherUpStatus));
                String _tmpLongitude;
                if(_cursor.isNull(longitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getString(longitude);
                }

                _item.setLongitude(_tmpLongitude);
                String _tmpLatitude;
                if(_cursor.isNull(latitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getString(latitude);
                }

                _item.setLatitude(_tmpLatitude);
                String _tmpAddress;
                if(_cursor.isNull(address)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(address);
                }

                _item.setAddress(_tmpAddress);
                _result.add(_item);
            }

            // finally closes the cursor and releases the query after the return.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

    }

    @Override
    public void updateUploadResult(String longitude, String latitude, String address) {
        database.assertNotSuspendingTransaction();
        // One call fills every qualifying row at once; rows whose coordinates are both set are not
        // touched.
        SupportSQLiteStatement stmt = updateEmptyLocation.acquire();
        int _argIndex = 1;
        // A null or empty longitude written back leaves those rows matching the WHERE clause, so a
        // later call with real values can still fill them.
        if(longitude == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, longitude);
        }

        _argIndex = 2;
        if(latitude == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, latitude);
        }

        _argIndex = 3;
        if(address == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, address);
        }

        // The fill commits as a single update, so either all qualifying rows change or none do.
        database.beginTransaction();

        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateEmptyLocation.release(stmt);
        }

    }

    @Override
    public List getFailedUploads() {
        // Rows with signType IS NULL, newest createTime first; rows leave this set when
        // updateUploadStatus gives their ext a signType.
        String _sql = "select * from order_sign_out where signType is null order by createTime desc";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        // Blocking read like the others; the cursor is fully consumed before closing.
        Cursor _cursor = DBUtil.query(database, _statement, false, null);

        try {
         // Indexes are looked up by column name before the first row is read.
         int id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int expressNo = CursorUtil.getColumnIndexOrThrow(_cursor, "expressNo");
         int expressCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCompanyId");
         int expressCompanyLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCompanyLogo");
         int expressCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCompanyName");
         int receiverMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverMobile");
         int receiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
         int signPicUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "signPicUrls");
         int localPicUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "localPicUrls");
         int operatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorId");
         int syncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
         int upFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "upFailCount");
         int createTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
         int ext = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
         int signType = CursorUtil.getColumnIndexOrThrow(_cursor, "signType");
         int other = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
         int errorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
         int otherUpStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUpStatus");
         int longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
         int latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
         int address = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
         List _result = new ArrayList(_cursor.getCount());

            // Builds a new entity for each row with no signType.
            while(_cursor.moveToNext()) {
                entity.OrderEntity _item = new entity.OrderEntity();
                Long _tmpId;
                if(_cursor.isNull(id)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(id);
                }

                // The id keeps its null state when the column is NULL.
                _item.setId(_tmpId);
                String _tmpExpressNo;
                if(_cursor.isNull(expressNo)) {
                    _tmpExpressNo = null;
                } else {
                    _tmpExpressNo = _cursor.getString(expressNo);
                }

                _item.setExpressNo(_tmpExpressNo);
                String _tmpExpressCompanyId;
                if(_cursor.isNull(expressCompanyId)) {
                    _tmpExpressCompanyId = null;
                } else {
                    _tmpExpressCompanyId = _cursor.getString(expressCompanyId);
                }

                _item.setExpressCompanyId(_tmpExpressCompanyId);
                String _tmpExpressCompanyLogo;
                if(_cursor.isNull(expressCompanyLogo)) {
                    _tmpExpressCompanyLogo = null;
                } else {
                    _tmpExpressCompanyLogo = _cursor.getString(expressCompanyLogo);
                }

                _item.setExpressCompanyLogo(_tmpExpressCompanyLogo);
                String _tmpExpressCompanyName;
                if(_cursor.isNull(expressCompanyName)) {
                    _tmpExpressCompanyName = null;
                } else {
                    _tmpExpressCompanyName = _cursor.getString(expressCompanyName);
                }

                _item.setExpressCompanyName(_tmpExpressCompanyName);
                String _tmpReceiverMobile;
                if(_cursor.isNull(receiverMobile)) {
                    _tmpReceiverMobile = null;
                } else {
                    _tmpReceiverMobile = _cursor.getString(receiverMobile);
                }

                _item.setReceiverMobile(_tmpReceiverMobile);
                String _tmpReceiverName;
                if(_cursor.isNull(receiverName)) {
                    _tmpReceiverName = null;
                } else {
                    _tmpReceiverName = _cursor.getString(receiverName);
                }

                _item.setReceiverName(_tmpReceiverName);
                String _tmpSignPicUrls;
                if(_cursor.isNull(signPicUrls)) {
                    _tmpSignPicUrls = null;
                } else {
                    _tmpSignPicUrls = _cursor.getString(signPicUrls);
                }

                _item.setSignPicUrls(_tmpSignPicUrls);
                String _tmpLocalPicUrls;
                if(_cursor.isNull(localPicUrls)) {
                    _tmpLocalPicUrls = null;
                } else {
                    _tmpLocalPicUrls = _cursor.getString(localPicUrls);
                }

                _item.setLocalPicUrls(_tmpLocalPicUrls);
                String _tmpOperatorId;
                if(_cursor.isNull(operatorId)) {
                    _tmpOperatorId = null;
                } else {
                    _tmpOperatorId = _cursor.getString(operatorId);
                }

                _item.setOperatorId(_tmpOperatorId);
                // Numeric columns are copied directly.
                _item.setSyncStatus(_cursor.getInt(syncStatus));
                _item.setUpFailCount(_cursor.getInt(upFailCount));
                _item.setCreateTime(_cursor.getLong(createTime));
                String _tmpExt;
                if(_cursor.isNull(ext)) {
                    _tmpExt = null;
                } else {
                    _tmpExt = _cursor.getString(ext);
                }

                _item.setExt(_tmpExt);
                String _tmpSignType;
                if(_cursor.isNull(signType)) {
                    _tmpSignType = null;
                } else {
                    _tmpSignType = _cursor.getString(signType);
                }

                // Always null for these rows, given the WHERE clause, but read the same way as
                // elsewhere.
                _item.setSignType(_tmpSignType);
                String _tmpOther;
                if(_cursor.isNull(other)) {
                    _tmpOther = null;
                } else {
                    _tmpOther = _cursor.getString(other);
                }

                _item.setOther(_tmpOther);
                String _tmpErrorMessage;
                if(_cursor.isNull(errorMessage)) {
                    _tmpErrorMessage = null;
                } else {
                    _tmpErrorMessage = _cursor.getString(errorMessage);
                }

                _item.setErrorMessage(_tmpErrorMessage);
                _item.setOtherUpStatus(_cursor.getInt(otherUpStatus));
                String _tmpLongitude;
                if(_cursor.isNull(longitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getString(longitude);
                }

                _item.setLongitude(_tmpLongitude);
                String _tmpLatitude;
                if(_cursor.isNull(latitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getString(latitude);
                }

                _item.setLatitude(_tmpLatitude);
                String _tmpAddress;
                if(_cursor.isNull(address)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(address);
                }

                _item.setAddress(_tmpAddress);
                _result.add(_item);
            }

            // finally closes the cursor and releases the query after the return.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

    }

    @Override
    public LiveData observeFailedUploads() {
        // The filter is signType IS NOT NULL, the same rows getPendingUploads reads, here
        // unordered and refreshed live.
        final String _sql = "select * from order_sign_out where signType is not null";
        // Held for the life of the LiveData and released in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Reruns after each committed write to order_sign_out while the LiveData has observers.
        return database.getInvalidationTracker().createLiveData(new String[]{"order_sign_out"}, false, new Callable() {
            // The query cannot be released per call, because each refresh reuses it; release waits
            // until the callable is garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List call() {
                // A new cursor for each refresh over the retained query.
                Cursor _cursor = DBUtil.query(database, _statement, false, null);

                List _list;
                try {
                    // Column indexes are looked up by name on every refresh.
                    int id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int expressNo = CursorUtil.getColumnIndexOrThrow(_cursor, "expressNo");
                    int expressCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCompanyId");
                    int expressCompanyLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCompanyLogo");
                    int expressCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCompanyName");
                    int receiverMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverMobile");
                    int receiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
                    int signPicUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "signPicUrls");
                    int localPicUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "localPicUrls");
                    int operatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorId");
                    int syncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
                    int upFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "upFailCount");
                    int createTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    int ext = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
                    int signType = CursorUtil.getColumnIndexOrThrow(_cursor, "signType");
                    int other = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
                    int errorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
                    int otherUpStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUpStatus");
                    int longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    int latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    int address = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    List _result = new ArrayList(_cursor.getCount());

                    // A fresh list of fresh entities on each refresh.
                    while(_cursor.moveToNext()) {
                        entity.OrderEntity _item = new entity.OrderEntity();
                        Long _tmpId;
                        if(_cursor.isNull(id)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(id);
                        }

                        _item.setId(_tmpId);
                        String _tmpExpressNo;
                        if(_cursor.isNull(expressNo)) {
                            _tmpExpressNo = null;
                        } else {
                            _tmpExpressNo = _cursor.getString(expressNo);
                        }

                        _item.setExpressNo(_tmpExpressNo);
                        String _tmpExpressCompanyId;
                        if(_cursor.isNull(expressCompanyId)) {
                            _tmpExpressCompanyId = null;
                        } else {
                            _tmpExpressCompanyId = _cursor.getString(expressCompanyId);
                        }

                        _item.setExpressCompanyId(_tmpExpressCompanyId);
                        String _tmpExpressCompanyLogo;
                        if(_cursor.isNull(expressCompanyLogo)) {
                            _tmpExpressCompanyLogo = null;
                        } else {
                            _tmpExpressCompanyLogo = _cursor.getString(expressCompanyLogo);
                        }

                        _item.setExpressCompanyLogo(_tmpExpressCompanyLogo);
                        String _tmpExpressCompanyName;
                        if(_cursor.isNull(expressCompanyName)) {
                            _tmpExpressCompanyName = null;
                        } else {
                            _tmpExpressCompanyName = _cursor.getString(expressCompanyName);
                        }

                        _item.setExpressCompanyName(_tmpExpressCompanyName);
                        String _tmpReceiverMobile;
                        if(_cursor.isNull(receiverMobile)) {
                            _tmpReceiverMobile = null;
                        } else {
                            _tmpReceiverMobile = _cursor.getString(receiverMobile);
                        }

                        _item.setReceiverMobile(_tmpReceiverMobile);
                        String _tmpReceiverName;
                        if(_cursor.isNull(receiverName)) {
                            _tmpReceiverName = null;
                        } else {
                            _tmpReceiverName = _cursor.getString(receiverName);
                        }

                        _item.setReceiverName(_tmpReceiverName);
                        String _tmpSignPicUrls;
                        if(_cursor.isNull(signPicUrls)) {
                            _tmpSignPicUrls = null;
                        } else {
                            _tmpSignPicUrls = _cursor.getString(signPicUrls);
                        }

                        _item.setSignPicUrls(_tmpSignPicUrls);
                        String _tmpLocalPicUrls;
                        if(_cursor.isNull(localPicUrls)) {
                            _tmpLocalPicUrls = null;
                        } else {
                            _tmpLocalPicUrls = _cursor.getString(localPicUrls);
                        }

                        _item.setLocalPicUrls(_tmpLocalPicUrls);
                        String _tmpOperatorId;
                        if(_cursor.isNull(operatorId)) {
                            _tmpOperatorId = null;
                        } else {
                            _tmpOperatorId = _cursor.getString(operatorId);
                        }

                        _item.setOperatorId(_tmpOperatorId);
                        // Numeric columns are read without null checks.
                        _item.setSyncStatus(_cursor.getInt(syncStatus));
                        _item.setUpFailCount(_cursor.getInt(upFailCount));
                        _item.setCreateTime(_cursor.getLong(createTime));
                        String _tmpExt;
                        if(_cursor.isNull(ext)) {
                            _tmpExt = null;
                        } else {
                            _tmpExt = _cursor.getString(ext);
                        }

                        _item.setExt(_tmpExt);
                        String _tmpSignType;
                        if(_cursor.isNull(signType)) {
                            _tmpSignType = null;
                        } else {
                            _tmpSignType = _cursor.getString(signType);
                        }

                        _item.setSignType(_tmpSignType);
                        String _tmpOther;
                        if(_cursor.isNull(other)) {
                            _tmpOther = null;
                        } else {
                            _tmpOther = _cursor.getString(other);
                        }

                        _item.setOther(_tmpOther);
                        String _tmpErrorMessage;
                        if(_cursor.isNull(errorMessage)) {
                            _tmpErrorMessage = null;
                        } else {
                            _tmpErrorMessage = _cursor.getString(errorMessage);
                        }

                        _item.setErrorMessage(_tmpErrorMessage);
                        _item.setOtherUpStatus(_cursor.getInt(otherUpStatus));
                        String _tmpLongitude;
                        if(_cursor.isNull(longitude)) {
                            _tmpLongitude = null;
                        } else {
                            _tmpLongitude = _cursor.getString(longitude);
                        }

                        _item.setLongitude(_tmpLongitude);
                        String _tmpLatitude;
                        if(_cursor.isNull(latitude)) {
                            _tmpLatitude = null;
                        } else {
                            _tmpLatitude = _cursor.getString(latitude);
                        }

                        _item.setLatitude(_tmpLatitude);
                        String _tmpAddress;
                        if(_cursor.isNull(address)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(address);
                        }

                        _item.setAddress(_tmpAddress);
                        _result.add(_item);
                    }

                    // Assigned before finally so the cursor is closed before the list goes out.
                    _list = _result;
                } finally {
                    // Closes the cursor only; the query stays for the next refresh.
                    _cursor.close();
                }

                return _list;
            }
        });
    }

    @Override
    public void deleteUploads(Set tags) {
        database.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // No row is removed here. Each row whose ext is in tags gets syncStatus = 1, which makes
        // it eligible for getAllUploads. Tags {'x','y'} give 'where ext in (?,?)'; an empty set
        // updates nothing.
        _stringBuilder.append("update order_sign_out set syncStatus = 1  where ext in (");
        int _inputSize = tags.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // A Set has no fixed iteration order, but the binding order makes no difference to an IN
        // list.
        Iterator _iterator = tags.iterator();

        while(_iterator.hasNext()) {
            String _item = (String)_iterator.next();
            // A null tag binds NULL and matches no row.
            if(_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }

            ++_argIndex;
        }

        // The status change commits as one transaction, across every listed ext.
        database.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

    }

    @Override
    public void deleteUploadsBefore(long time) {
        database.assertNotSuspendingTransaction();
        // The time argument is bound as the id parameter. Only the row whose id equals that value
        // gets otherUpStatus = 1; other rows are unchanged and nothing is deleted.
        SupportSQLiteStatement stmt = updateOtherUpStatus.acquire();
        int _argIndex = 1;
        stmt.bindLong(_argIndex, time);
        // A single-row update in its own transaction; if no id matches, it commits with no change.
        database.beginTransaction();

        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateOtherUpStatus.release(stmt);
        }

    }

    @Override
    public void retryUploads(List orderEntities) {
        database.assertNotSuspendingTransaction();
        // All the deletes share one transaction, so either every listed entity's row goes or, if
        // one throws, none does.
        database.beginTransaction();

        try {
            // Deletes by each entity's id only; other fields are ignored, entities with a null id
            // are passed over, and an empty list commits an empty transaction.
            deletionOrUpdateAdapter.handleMultiple(orderEntities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

    }

    @Override
    public LiveData observeUpload(String tag) {
        // Rows with one ext, newest createTime first. The tag is bound once here, so each tag
        // needs its own LiveData.
        final String _sql = "select * from order_sign_out where ext = ? order by createTime desc";
        // One bind slot, filled before the LiveData is built and kept for every refresh.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null tag binds NULL, and the LiveData then always emits an empty list.
        if(tag == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tag);
        }

        // Refreshes after any committed write to the table, not only writes to rows with this ext.
        return database.getInvalidationTracker().createLiveData(new String[]{"order_sign_out"}, false, new Callable() {
            // Frees the pooled query once the callable is garbage collected, since every refresh
            // reuses the bound query.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List call() {
                // Each refresh queries with the tag bound at creation.
                Cursor _cursor = DBUtil.query(database, _statement, false, null);

                List _list;
                try {
                    // Indexes are looked up fresh on each refresh's cursor.
                    int id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int expressNo = CursorUtil.getColumnIndexOrThrow(_cursor, "expressNo");
                    int expressCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCompanyId");
                    int expressCompanyLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCompanyLogo");
                    int expressCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCompanyName");
                    int receiverMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverMobile");
                    int receiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
                    int signPicUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "signPicUrls");
                    int localPicUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "localPicUrls");
                    int operatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorId");
                    int syncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
                    int upFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "upFailCount");
                    int createTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    int ext = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
                    int signType = CursorUtil.getColumnIndexOrThrow(_cursor, "signType");
                    int other = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
                    int errorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
                    int otherUpStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUpStatus");
                    int longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    int latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    int address = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    List _result = new ArrayList(_cursor.getCount());

                    // New entities on every refresh, in createTime-descending order.
                    while(_cursor.moveToNext()) {
                        entity.OrderEntity _item = new entity.OrderEntity();
                        Long _tmpId;
                        if(_cursor.isNull(id)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(id);
                        }

                        _item.setId(_tmpId);
                        String _tmpExpressNo;
                        if(_cursor.isNull(expressNo)) {
                            _tmpExpressNo = null;
                        } else {
                            _tmpExpressNo = _cursor.getString(expressNo);
                        }

                        _item.setExpressNo(_tmpExpressNo);
                        String _tmpExpressCompanyId;
                        if(_cursor.isNull(expressCompanyId)) {
                            _tmpExpressCompanyId = null;
                        } else {
                            _tmpExpressCompanyId = _cursor.getString(expressCompanyId);
                        }

                        _item.setExpressCompanyId(_tmpExpressCompanyId);
                        String _tmpExpressCompanyLogo;
                        if(_cursor.isNull(expressCompanyLogo)) {
                            _tmpExpressCompanyLogo = null;
                        } else {
                            _tmpExpressCompanyLogo = _cursor.getString(expressCompanyLogo);
                        }

                        _item.setExpressCompanyLogo(_tmpExpressCompanyLogo);
                        String _tmpExpressCompanyName;
                        if(_cursor.isNull(expressCompanyName)) {
                            _tmpExpressCompanyName = null;
                        } else {
                            _tmpExpressCompanyName = _cursor.getString(expressCompanyName);
                        }

                        _item.setExpressCompanyName(_tmpExpressCompanyName);
                        String _tmpReceiverMobile;
                        if(_cursor.isNull(receiverMobile)) {
                            _tmpReceiverMobile = null;
                        } else {
                            _tmpReceiverMobile = _cursor.getString(receiverMobile);
                        }

                        _item.setReceiverMobile(_tmpReceiverMobile);
                        String _tmpReceiverName;
                        if(_cursor.isNull(receiverName)) {
                            _tmpReceiverName = null;
                        } else {
                            _tmpReceiverName = _cursor.getString(receiverName);
                        }

                        _item.setReceiverName(_tmpReceiverName);
                        String _tmpSignPicUrls;
                        if(_cursor.isNull(signPicUrls)) {
                            _tmpSignPicUrls = null;
                        } else {
                            _tmpSignPicUrls = _cursor.getString(signPicUrls);
                        }

                        _item.setSignPicUrls(_tmpSignPicUrls);
                        String _tmpLocalPicUrls;
                        if(_cursor.isNull(localPicUrls)) {
                            _tmpLocalPicUrls = null;
                        } else {
                            _tmpLocalPicUrls = _cursor.getString(localPicUrls);
                        }

                        _item.setLocalPicUrls(_tmpLocalPicUrls);
                        String _tmpOperatorId;
                        if(_cursor.isNull(operatorId)) {
                            _tmpOperatorId = null;
                        } else {
                            _tmpOperatorId = _cursor.getString(operatorId);
                        }

                        _item.setOperatorId(_tmpOperatorId);
                        // Numeric columns are read directly.
                        _item.setSyncStatus(_cursor.getInt(syncStatus));
                        _item.setUpFailCount(_cursor.getInt(upFailCount));
                        _item.setCreateTime(_cursor.getLong(createTime));
                        String _tmpExt;
                        if(_cursor.isNull(ext)) {
                            _tmpExt = null;
                        } else {
                            _tmpExt = _cursor.getString(ext);
                        }

                        _item.setExt(_tmpExt);
                        String _tmpSignType;
                        if(_cursor.isNull(signType)) {
                            _tmpSignType = null;
                        } else {
                            _tmpSignType = _cursor.getString(signType);
                        }

                        _item.setSignType(_tmpSignType);
                        String _tmpOther;
                        if(_cursor.isNull(other)) {
                            _tmpOther = null;
                        } else {
                            _tmpOther = _cursor.getString(other);
                        }

                        _item.setOther(_tmpOther);
                        String _tmpErrorMessage;
                        if(_cursor.isNull(errorMessage)) {
                            _tmpErrorMessage = null;
                        } else {
                            _tmpErrorMessage = _cursor.getString(errorMessage);
                        }

                        _item.setErrorMessage(_tmpErrorMessage);
                        _item.setOtherUpStatus(_cursor.getInt(otherUpStatus));
                        String _tmpLongitude;
                        if(_cursor.isNull(longitude)) {
                            _tmpLongitude = null;
                        } else {
                            _tmpLongitude = _cursor.getString(longitude);
                        }

                        _item.setLongitude(_tmpLongitude);
                        String _tmpLatitude;
                        if(_cursor.isNull(latitude)) {
                            _tmpLatitude = null;
                        } else {
                            _tmpLatitude = _cursor.getString(latitude);
                        }

                        _item.setLatitude(_tmpLatitude);
                        String _tmpAddress;
                        if(_cursor.isNull(address)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(address);
                        }

                        _item.setAddress(_tmpAddress);
                        _result.add(_item);
                    }

                    // Set inside try so the cursor closes in finally before the list is returned.
                    _list = _result;
                } finally {
                    // Closes the cursor only; the bound query lives on for the next refresh.
                    _cursor.close();
                }

                return _list;
            }
        });
    }

    @Override
    public LiveData observeAllUploads() {
        // GROUP BY ext with plain columns and no aggregate makes SQLite return one row per
        // distinct ext among rows with a signType. Each group's column values come from one
        // arbitrary row of that group, and rows with a NULL ext fold into a single group. No ORDER
        // BY is given.
        final String _sql = "select * from order_sign_out where signType is not null group by ext";
        // No parameters; the query is kept for the life of the LiveData.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Reruns on committed writes to order_sign_out while observed.
        return database.getInvalidationTracker().createLiveData(new String[]{"order_sign_out"}, false, new Callable() {
            // Releases the retained query when the callable is garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List call() {
                // Each refresh regroups the table from scratch.
                Cursor _cursor = DBUtil.query(database, _statement, false, null);

                List _list;
                try {
                    // Column indexes are resolved per refresh, as in the other observers.
                    int id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int expressNo = CursorUtil.getColumnIndexOrThrow(_cursor, "expressNo");
                    int expressCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCompanyId");
                    int expressCompanyLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCompanyLogo");
                    int expressCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCompanyName");
                    int receiverMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverMobile");
                    int receiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
                    int signPicUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "signPicUrls");
                    int localPicUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "localPicUrls");
                    int operatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorId");
                    int syncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
                    int upFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "upFailCount");
                    int createTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    int ext = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
                    int signType = CursorUtil.getColumnIndexOrThrow(_cursor, "signType");
                    int other = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
                    int errorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
                    int otherUpStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUpStatus");
                    int longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    int latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    int address = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    List _result = new ArrayList(_cursor.getCount());

                    // One entity per ext group; for each group, the id and other columns come from
                    // whichever row SQLite picked.
                    while(_cursor.moveToNext()) {
                        entity.OrderEntity _item = new entity.OrderEntity();
                        Long _tmpId;
                        if(_cursor.isNull(id)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(id);
                        }

                        _item.setId(_tmpId);
                        String _tmpExpressNo;
                        if(_cursor.isNull(expressNo)) {
                            _tmpExpressNo = null;
                        } else {
                            _tmpExpressNo = _cursor.getString(expressNo);
                        }

                        _item.setExpressNo(_tmpExpressNo);
                        String _tmpExpressCompanyId;
                        if(_cursor.isNull(expressCompanyId)) {
                            _tmpExpressCompanyId = null;
                        } else {
                            _tmpExpressCompanyId = _cursor.getString(expressCompanyId);
                        }

                        _item.setExpressCompanyId(_tmpExpressCompanyId);
                        String _tmpExpressCompanyLogo;
                        if(_cursor.isNull(expressCompanyLogo)) {
                            _tmpExpressCompanyLogo = null;
                        } else {
                            _tmpExpressCompanyLogo = _cursor.getString(expressCompanyLogo);
                        }

                        _item.setExpressCompanyLogo(_tmpExpressCompanyLogo);
                        String _tmpExpressCompanyName;
                        if(_cursor.isNull(expressCompanyName)) {
                            _tmpExpressCompanyName = null;
                        } else {
                            _tmpExpressCompanyName = _cursor.getString(expressCompanyName);
                        }

                        _item.setExpressCompanyName(_tmpExpressCompanyName);
                        String _tmpReceiverMobile;
                        if(_cursor.isNull(receiverMobile)) {
                            _tmpReceiverMobile = null;
                        } else {
                            _tmpReceiverMobile = _cursor.getString(receiverMobile);
                        }

                        _item.setReceiverMobile(_tmpReceiverMobile);
                        String _tmpReceiverName;
                        if(_cursor.isNull(receiverName)) {
                            _tmpReceiverName = null;
                        } else {
                            _tmpReceiverName = _cursor.getString(receiverName);
                        }

                        _item.setReceiverName(_tmpReceiverName);
                        String _tmpSignPicUrls;
                        if(_cursor.isNull(signPicUrls)) {
                            _tmpSignPicUrls = null;
                        } else {
                            _tmpSignPicUrls = _cursor.getString(signPicUrls);
                        }

                        _item.setSignPicUrls(_tmpSignPicUrls);
                        String _tmpLocalPicUrls;
                        if(_cursor.isNull(localPicUrls)) {
                            _tmpLocalPicUrls = null;
                        } else {
                            _tmpLocalPicUrls = _cursor.getString(localPicUrls);
                        }

                        _item.setLocalPicUrls(_tmpLocalPicUrls);
                        String _tmpOperatorId;
                        if(_cursor.isNull(operatorId)) {
                            _tmpOperatorId = null;
                        } else {
                            _tmpOperatorId = _cursor.getString(operatorId);
                        }

                        _item.setOperatorId(_tmpOperatorId);
                        // Numeric columns are read directly, like everywhere else.
                        _item.setSyncStatus(_cursor.getInt(syncStatus));
                        _item.setUpFailCount(_cursor.getInt(upFailCount));
                        _item.setCreateTime(_cursor.getLong(createTime));
                        String _tmpExt;
                        if(_cursor.isNull(ext)) {
                            _tmpExt = null;
                        } else {
                            _tmpExt = _cursor.getString(ext);
                        }

                        _item.setExt(_tmpExt);
                        String _tmpSignType;
                        if(_cursor.isNull(signType)) {
                            _tmpSignType = null;
                        } else {
                            _tmpSignType = _cursor.getString(signType);
                        }

                        _item.setSignType(_tmpSignType);
                        String _tmpOther;
                        if(_cursor.isNull(other)) {
                            _tmpOther = null;
                        } else {
                            _tmpOther = _cursor.getString(other);
                        }

                        _item.setOther(_tmpOther);
                        String _tmpErrorMessage;
                        if(_cursor.isNull(errorMessage)) {
                            _tmpErrorMessage = null;
                        } else {
                            _tmpErrorMessage = _cursor.getString(errorMessage);
                        }

                        _item.setErrorMessage(_tmpErrorMessage);
                        _item.setOtherUpStatus(_cursor.getInt(otherUpStatus));
                        String _tmpLongitude;
                        if(_cursor.isNull(longitude)) {
                            _tmpLongitude = null;
                        } else {
                            _tmpLongitude = _cursor.getString(longitude);
                        }

                        _item.setLongitude(_tmpLongitude);
                        String _tmpLatitude;
                        if(_cursor.isNull(latitude)) {
                            _tmpLatitude = null;
                        } else {
                            _tmpLatitude = _cursor.getString(latitude);
                        }

                        _item.setLatitude(_tmpLatitude);
                        String _tmpAddress;
                        if(_cursor.isNull(address)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(address);
                        }

                        _item.setAddress(_tmpAddress);
                        _result.add(_item);
                    }

                    // Assigned before finally closes the cursor.
                    _list = _result;
                } finally {
                    // Closes the cursor and keeps the query for the next refresh.
                    _cursor.close();
                }

                return _list;
            }
        });
    }

}
