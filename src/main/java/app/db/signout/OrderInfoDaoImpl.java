/*
 * Stores, deletes and reads `OrderInfo2` records in the `order_info` table of a Room database,
 * mapping each object field to one column in both directions. Writes bind an entity's fields into
 * pooled SQLite statements and run them inside a database transaction, so a failure leaves no
 * partial change. Reads bind their filter values into a `RoomSQLiteQuery`, walk the resulting
 * cursor and build one `OrderInfo2` per row, reading the same 37 columns that the insert writes.
 * Every method first checks that it is not being called inside a suspending Room transaction, and
 * every pooled statement, query and cursor is released or closed in a `finally` block.
 */
package app.db.signout;

import android.database.Cursor;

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
import java.util.List;

import orderinfo.OrderInfo2;

/**
 * Turns `OrderInfoDao` calls into SQL against `order_info`. The insert SQL, the bind indexes in
 * `bindEntity` and the column names read back in both queries have to agree, so adding or renaming
 * a column means changing all three.
 */
public final class OrderInfoDaoImpl implements OrderInfoDao {
    /**
     * The database that every adapter and shared statement below is built on. Transactions begun
     * on it by one method wrap the statement that method runs.
     */
    private final RoomDatabase database;

    /**
     * Writes one `OrderInfo2` as one row. Because the SQL is `INSERT OR REPLACE`, a row that
     * clashes on a uniqueness constraint is replaced instead of the insert failing.
     */
    private final EntityInsertionAdapter<OrderInfo2> insertionAdapterOfOrderInfo;

    /**
     * Deletes entities by their `id` column only; no other field of the passed object affects
     * which row is removed.
     */
    private final EntityDeletionOrUpdateAdapter<OrderInfo2> deletionAdapterOfOrderInfo;

    private final SharedSQLiteStatement preparedStmtOfMarkUploadFailRead;

    private final SharedSQLiteStatement preparedStmtOfMarkUploadingByType;

    private final SharedSQLiteStatement preparedStmtOfUpdateStatus;

    private final SharedSQLiteStatement preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement preparedStmtOfDeleteByExpressNoAndType;

    private final SharedSQLiteStatement preparedStmtOfDeleteByExpressNo;

    private final SharedSQLiteStatement preparedStmtOfDeleteBefore;

    /**
     * Builds the two entity adapters and the shared statements, each tied to the same
     * `roomDatabase`. Each one supplies its SQL through `createQuery`.
     */
    public OrderInfoDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapterOfOrderInfo = new EntityInsertionAdapter<OrderInfo2>(roomDatabase) {
            @Override
            public String createQuery() {
                // The column list gives the parameter positions: `id` is 1, `ExpressNo` is 2 and
                // so on up to `extraParams` at 37, matching the 37 placeholders. A column added
                // here needs one more `?` and a matching bind index in `bindEntity`.
                return "INSERT OR REPLACE INTO `order_info` (`id`,`ExpressNo`,`ExpressCompanyId`,`ExpressCompanyLogo`,`ExpressCompanyName`,`ExpressName`,`ReceiverMobile`,`ArrivePayAmount`,`InsteadPayAmount`,`huoHao`,`Time`,`operateUser`,`Type`,`ExpressOutType`,`upStatus`,`signDirection`,`signPicUrl`,`deliveryUser`,`ExpressOutRemark`,`ReasonType`,`PaymentType`,`SendOrderId`,`upFailMsg`,`upFailCount`,`fixedCoding`,`naturalCoding`,`codeType`,`SpecialOrder`,`customerName`,`uploadFailReadStatus`,`deliveryAddressCode`,`deliveryAddressName`,`smsType`,`orderId`,`interceptCode`,`phoneSource`,`extraParams`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, OrderInfo2 orderInfo) {
                // Delegates to `bindEntity`, which does the per-field work, so the adapter's
                // insert path always binds all 37 parameters.
                bindEntity(statement, orderInfo);
            }

            // Binds each field to its position in the insert SQL. Object-typed getters are checked
            // for null and bound as SQL NULL when null. Integer and flag fields are bound directly
            // with no null branch.
            public void bindEntity(SupportSQLiteStatement statement, OrderInfo2 orderInfo) {
                // A null `id` is bound as NULL instead of being unboxed. Calling `longValue()` on
                // a null `Long` would throw.
                if (orderInfo.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, orderInfo.getId().longValue());
                }
                if (orderInfo.getExpressNo() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, orderInfo.getExpressNo());
                }
                if (orderInfo.getExpressCompanyId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, orderInfo.getExpressCompanyId());
                }
                if (orderInfo.getExpressCompanyLogo() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, orderInfo.getExpressCompanyLogo());
                }
                if (orderInfo.getExpressCompanyName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, orderInfo.getExpressCompanyName());
                }
                if (orderInfo.getExpressName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, orderInfo.getExpressName());
                }
                if (orderInfo.getReceiverMobile() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, orderInfo.getReceiverMobile());
                }
                // The two amount fields are bound as text, not numbers. The queries read them back
                // with `getString`, so the stored text round-trips unchanged.
                if (orderInfo.getArrivePayAmount() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, orderInfo.getArrivePayAmount());
                }
                if (orderInfo.getInsteadPayAmount() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, orderInfo.getInsteadPayAmount());
                }
                if (orderInfo.getHuoHao() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, orderInfo.getHuoHao());
                }
                // `Time` is bound with `bindLong` without a null check. `queryRecentByExpressNo`
                // sorts on this column and the table's `Time < ?` delete compares it, so it is
                // kept as a plain number.
                statement.bindLong(11, orderInfo.getTime());
                if (orderInfo.getOperateUser() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, orderInfo.getOperateUser());
                }
                // `Type`, `ExpressOutType` and `upStatus` are bound as integers.
                // `queryByExpressNoAndTypes` matches `Type` against integer arguments, so the
                // value must stay numeric.
                statement.bindLong(13, orderInfo.getType());
                statement.bindLong(14, orderInfo.getExpressOutType());
                statement.bindLong(15, orderInfo.getUpStatus());
                if (orderInfo.getSignDirection() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, orderInfo.getSignDirection());
                }
                if (orderInfo.getSignPicUrl() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, orderInfo.getSignPicUrl());
                }
                if (orderInfo.getDeliveryUser() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, orderInfo.getDeliveryUser());
                }
                if (orderInfo.getExpressOutRemark() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, orderInfo.getExpressOutRemark());
                }
                if (orderInfo.getReasonType() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, orderInfo.getReasonType());
                }
                // `PaymentType` is bound as an integer. A string-typed field would take the
                // null-checked `bindString` path used by its neighbours instead.
                statement.bindLong(21, orderInfo.getPaymentType());
                if (orderInfo.getSendOrderId() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, orderInfo.getSendOrderId());
                }
                if (orderInfo.getUpFailMsg() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, orderInfo.getUpFailMsg());
                }
                // `upFailCount` is stored as a number with no null branch. Reading it back uses
                // `getInt`, which is the inverse of this bind.
                statement.bindLong(24, orderInfo.getUpFailCount());
                if (orderInfo.getFixedCoding() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, orderInfo.getFixedCoding());
                }
                if (orderInfo.getNaturalCoding() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, orderInfo.getNaturalCoding());
                }
                if (orderInfo.getCodeType() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, orderInfo.getCodeType());
                }
                // SpecialOrder is stored as 1/0
                statement.bindLong(28, orderInfo.isSpecialOrder() ? 1 : 0);
                if (orderInfo.getCustomerName() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, orderInfo.getCustomerName());
                }
                // `uploadFailReadStatus` is bound as an integer. The table's shared update
                // statement compares this column with 0 and sets it to 1.
                statement.bindLong(30, orderInfo.getUploadFailReadStatus());
                if (orderInfo.getDeliveryAddressCode() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, orderInfo.getDeliveryAddressCode());
                }
                if (orderInfo.getDeliveryAddressName() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, orderInfo.getDeliveryAddressName());
                }
                // `smsType` and, below, `interceptCode` are integer columns bound without a null
                // check, like the other primitive-valued fields.
                statement.bindLong(33, orderInfo.getSmsType());
                if (orderInfo.getOrderId() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, orderInfo.getOrderId());
                }
                statement.bindLong(35, orderInfo.getInterceptCode());
                if (orderInfo.getPhoneSource() == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, orderInfo.getPhoneSource());
                }
                // `extraParams` is the last parameter, so the early `return` after binding NULL
                // only skips the `bindString` call that follows. It behaves the same as an `else`
                // branch would.
                if (orderInfo.getExtraParams() == null) {
                    statement.bindNull(37);
                    return;
                }
                statement.bindString(37, orderInfo.getExtraParams());
            }
        };
        // Removes rows one entity at a time. It is used by `deleteAll(List)`, which passes each
        // list element through `bind` before running the statement.
        this.deletionAdapterOfOrderInfo = new EntityDeletionOrUpdateAdapter<OrderInfo2>(roomDatabase) {
            @Override
            public String createQuery() {
                // Matching is on `id` alone. Two objects with the same `id` but different other
                // fields delete the same row.
                return "DELETE FROM `order_info` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, OrderInfo2 orderInfo) {
                bindDelete(statement, orderInfo);
            }

            // Binds the entity's `id` as the only parameter. A null `id` binds NULL, and `id =
            // NULL` is never true in SQL, so deleting an object that has no id removes no row.
            public void bindDelete(SupportSQLiteStatement statement, OrderInfo2 orderInfo) {
                if (orderInfo.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, orderInfo.getId().longValue());
                }
            }
        };
        this.preparedStmtOfMarkUploadFailRead = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE order_info SET UploadFailReadStatus = 1 WHERE upStatus in (7,8,9,10) AND UploadFailReadStatus = 0";
            }
        };
        this.preparedStmtOfMarkUploadingByType = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE order_info SET upStatus = 1 WHERE Type = ? AND upStatus = 0";
            }
        };
        this.preparedStmtOfUpdateStatus = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE order_info SET upStatus =? WHERE upStatus =?";
            }
        };
        this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM order_info";
            }
        };
        this.preparedStmtOfDeleteByExpressNoAndType = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE  FROM order_info WHERE ExpressNo=? AND Type = ?";
            }
        };
        this.preparedStmtOfDeleteByExpressNo = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE  FROM order_info WHERE ExpressNo=?";
            }
        };
        this.preparedStmtOfDeleteBefore = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE  FROM order_info WHERE Time < ?";
            }
        };
    }

    public static List<Class<?>> emptyList() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll(List<OrderInfo2> orderInfos) {
        // Checked before the transaction starts, so a misuse from inside a suspending Room
        // transaction is reported before any database state changes.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Binds and executes the delete statement once per element. For example, a list of
            // three entities with ids 4, 9 and 12 runs three `DELETE ... WHERE id = ?` statements
            // inside the one transaction.
            this.deletionAdapterOfOrderInfo.handleMultiple(orderInfos);
            // Marks the transaction for commit. This is reached only if every delete succeeded.
            // Without it, `endTransaction` would roll the deletes back.
            this.database.setTransactionSuccessful();
            return;
        } finally {
            // Runs on both the normal return and on an exception. It commits if the transaction
            // was marked successful and rolls back otherwise, so the transaction is never left
            // open.
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteByExpressNo(String expressNo) {
        this.database.assertNotSuspendingTransaction();
        // Takes the pooled statement for this SQL. It must be handed back with `release` once
        // finished, which the `finally` block does even when the delete throws.
        SupportSQLiteStatement statement = this.preparedStmtOfDeleteByExpressNo.acquire();
        if (expressNo == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, expressNo);
        }
        // The parameter is bound before the transaction opens, so only the execute step runs
        // inside it.
        this.database.beginTransaction();
        try {
            // `executeUpdateDelete` runs the delete. Its affected-row count is not returned to the
            // caller.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return;
        } finally {
            this.database.endTransaction();
            // Released only after the transaction has ended, so the statement is not returned to
            // the pool while its delete may still be rolled back.
            this.preparedStmtOfDeleteByExpressNo.release(statement);
        }
    }

    @Override
    public List<OrderInfo2> queryByExpressNoAndTypes(String expressNo, int... types) {
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("SELECT * FROM order_info WHERE ExpressNo =");
        stringBuilder.append("?");
        stringBuilder.append(" AND Type in (");
        // The number of type placeholders equals the number of values passed. For `types = {1, 3}`
        // the SQL becomes `SELECT * FROM order_info WHERE ExpressNo =? AND Type in (?,?)`.
        int count = types.length;
        // one placeholder per requested type
        StringUtil.appendPlaceholders(stringBuilder, count);
        stringBuilder.append(")");
        // The query needs `count + 1` bind slots: one for `expressNo` plus one per type. For `{1,
        // 3}` that is 3 slots.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(stringBuilder.toString(), count + 1);
        // A null `expressNo` binds NULL, so the equality never matches and the result is an empty
        // list.
        if (expressNo == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, expressNo);
        }
        // Type values start at slot 2 because slot 1 holds `expressNo`. For `{1, 3}`, 1 goes to
        // slot 2 and 3 to slot 3.
        int argIndex = 2;
        for (int type : types) {
            roomSQLiteQuery.bindLong(argIndex, type);
            argIndex++;
        }
        this.database.assertNotSuspendingTransaction();
        // The `false` means the cursor is read as returned, not copied first, and the `null` means
        // no cancellation signal is used. The cursor must be closed, which the `finally` block
        // does.
        Cursor cursor = DBUtil.query(this.database, roomSQLiteQuery, false, null);
        try {
            // Every column index is resolved once by name before the row loop, so each row reads
            // by index. If any named column is absent from the result, `getColumnIndexOrThrow`
            // throws before any row is mapped.
            int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfExpressNo = CursorUtil.getColumnIndexOrThrow(cursor, "ExpressNo");
            int indexOfExpressCompanyId = CursorUtil.getColumnIndexOrThrow(cursor, "ExpressCompanyId");
            int indexOfExpressCompanyLogo = CursorUtil.getColumnIndexOrThrow(cursor, "ExpressCompanyLogo");
            int indexOfExpressCompanyName = CursorUtil.getColumnIndexOrThrow(cursor, "ExpressCompanyName");
            int indexOfExpressName = CursorUtil.getColumnIndexOrThrow(cursor, "ExpressName");
            int indexOfReceiverMobile = CursorUtil.getColumnIndexOrThrow(cursor, "ReceiverMobile");
            int indexOfArrivePayAmount = CursorUtil.getColumnIndexOrThrow(cursor, "ArrivePayAmount");
            int indexOfInsteadPayAmount = CursorUtil.getColumnIndexOrThrow(cursor, "InsteadPayAmount");
            int indexOfHuoHao = CursorUtil.getColumnIndexOrThrow(cursor, "huoHao");
            int indexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "Time");
            int indexOfOperateUser = CursorUtil.getColumnIndexOrThrow(cursor, "operateUser");
            int indexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "Type");
            int indexOfExpressOutType = CursorUtil.getColumnIndexOrThrow(cursor, "ExpressOutType");
            int indexOfUpStatus = CursorUtil.getColumnIndexOrThrow(cursor, "upStatus");
            int indexOfSignDirection = CursorUtil.getColumnIndexOrThrow(cursor, "signDirection");
            int indexOfSignPicUrl = CursorUtil.getColumnIndexOrThrow(cursor, "signPicUrl");
            int indexOfDeliveryUser = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryUser");
            int indexOfExpressOutRemark = CursorUtil.getColumnIndexOrThrow(cursor, "ExpressOutRemark");
            int indexOfReasonType = CursorUtil.getColumnIndexOrThrow(cursor, "ReasonType");
            int indexOfPaymentType = CursorUtil.getColumnIndexOrThrow(cursor, "PaymentType");
            int indexOfSendOrderId = CursorUtil.getColumnIndexOrThrow(cursor, "SendOrderId");
            int indexOfUpFailMsg = CursorUtil.getColumnIndexOrThrow(cursor, "upFailMsg");
            int indexOfUpFailCount = CursorUtil.getColumnIndexOrThrow(cursor, "upFailCount");
            int indexOfFixedCoding = CursorUtil.getColumnIndexOrThrow(cursor, "fixedCoding");
            int indexOfNaturalCoding = CursorUtil.getColumnIndexOrThrow(cursor, "naturalCoding");
            int indexOfCodeType = CursorUtil.getColumnIndexOrThrow(cursor, "codeType");
            int indexOfSpecialOrder = CursorUtil.getColumnIndexOrThrow(cursor, "SpecialOrder");
            int indexOfCustomerName = CursorUtil.getColumnIndexOrThrow(cursor, "customerName");
            int indexOfUploadFailReadStatus = CursorUtil.getColumnIndexOrThrow(cursor, "uploadFailReadStatus");
            int indexOfDeliveryAddressCode = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryAddressCode");
            int indexOfDeliveryAddressName = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryAddressName");
            int indexOfSmsType = CursorUtil.getColumnIndexOrThrow(cursor, "smsType");
            int indexOfOrderId = CursorUtil.getColumnIndexOrThrow(cursor, "orderId");
            int indexOfInterceptCode = CursorUtil.getColumnIndexOrThrow(cursor, "interceptCode");
            int indexOfPhoneSource = CursorUtil.getColumnIndexOrThrow(cursor, "phoneSource");
            int indexOfExtraParams = CursorUtil.getColumnIndexOrThrow(cursor, "extraParams");
            // Pre-sized to the cursor's row count so adding rows does not grow the list. The list
            // is returned even when it stays empty.
            ArrayList<OrderInfo2> arrayList = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so `moveToNext` both advances and ends the
            // loop. With no matching rows the body never runs and an empty list, not null, is
            // returned.
            while (cursor.moveToNext()) {
                OrderInfo2 orderInfo = new OrderInfo2();
                // `id` is read into a `Long`, so a NULL column stays null instead of becoming 0 as
                // `getLong` alone would give.
                Long id;
                if (cursor.isNull(indexOfId)) {
                    id = null;
                } else {
                    id = cursor.getLong(indexOfId);
                }
                orderInfo.setId(id);
                // Each text column is checked with `isNull` first, so SQL NULL becomes a Java null
                // field. This mirrors the null branches used when binding.
                orderInfo.setExpressNo(cursor.isNull(indexOfExpressNo) ? null : cursor.getString(indexOfExpressNo));
                orderInfo.setExpressCompanyId(cursor.isNull(indexOfExpressCompanyId) ? null : cursor.getString(indexOfExpressCompanyId));
                orderInfo.setExpressCompanyLogo(cursor.isNull(indexOfExpressCompanyLogo) ? null : cursor.getString(indexOfExpressCompanyLogo));
                orderInfo.setExpressCompanyName(cursor.isNull(indexOfExpressCompanyName) ? null : cursor.getString(indexOfExpressCompanyName));
                orderInfo.setExpressName(cursor.isNull(indexOfExpressName) ? null : cursor.getString(indexOfExpressName));
                orderInfo.setReceiverMobile(cursor.isNull(indexOfReceiverMobile) ? null : cursor.getString(indexOfReceiverMobile));
                orderInfo.setArrivePayAmount(cursor.isNull(indexOfArrivePayAmount) ? null : cursor.getString(indexOfArrivePayAmount));
                orderInfo.setInsteadPayAmount(cursor.isNull(indexOfInsteadPayAmount) ? null : cursor.getString(indexOfInsteadPayAmount));
                orderInfo.setHuoHao(cursor.isNull(indexOfHuoHao) ? null : cursor.getString(indexOfHuoHao));
                // `Time` and the integer columns that follow are read with `getLong`/`getInt`
                // without an `isNull` check, matching how they are bound without one.
                orderInfo.setTime(cursor.getLong(indexOfTime));
                orderInfo.setOperateUser(cursor.isNull(indexOfOperateUser) ? null : cursor.getString(indexOfOperateUser));
                orderInfo.setType(cursor.getInt(indexOfType));
                orderInfo.setExpressOutType(cursor.getInt(indexOfExpressOutType));
                orderInfo.setUpStatus(cursor.getInt(indexOfUpStatus));
                orderInfo.setSignDirection(cursor.isNull(indexOfSignDirection) ? null : cursor.getString(indexOfSignDirection));
                orderInfo.setSignPicUrl(cursor.isNull(indexOfSignPicUrl) ? null : cursor.getString(indexOfSignPicUrl));
                orderInfo.setDeliveryUser(cursor.isNull(indexOfDeliveryUser) ? null : cursor.getString(indexOfDeliveryUser));
                orderInfo.setExpressOutRemark(cursor.isNull(indexOfExpressOutRemark) ? null : cursor.getString(indexOfExpressOutRemark));
                orderInfo.setReasonType(cursor.isNull(indexOfReasonType) ? null : cursor.getString(indexOfReasonType));
                orderInfo.setPaymentType(cursor.getInt(indexOfPaymentType));
                orderInfo.setSendOrderId(cursor.isNull(indexOfSendOrderId) ? null : cursor.getString(indexOfSendOrderId));
                orderInfo.setUpFailMsg(cursor.isNull(indexOfUpFailMsg) ? null : cursor.getString(indexOfUpFailMsg));
                orderInfo.setUpFailCount(cursor.getInt(indexOfUpFailCount));
                orderInfo.setFixedCoding(cursor.isNull(indexOfFixedCoding) ? null : cursor.getString(indexOfFixedCoding));
                orderInfo.setNaturalCoding(cursor.isNull(indexOfNaturalCoding) ? null : cursor.getString(indexOfNaturalCoding));
                orderInfo.setCodeType(cursor.isNull(indexOfCodeType) ? null : cursor.getString(indexOfCodeType));
                // Any non-zero stored value becomes `true`. A stored 1 gives `true` and 0 gives
                // `false`, reversing the 1/0 written by the insert.
                orderInfo.setSpecialOrder((cursor.getInt(indexOfSpecialOrder) != 0));
                orderInfo.setCustomerName(cursor.isNull(indexOfCustomerName) ? null : cursor.getString(indexOfCustomerName));
                orderInfo.setUploadFailReadStatus(cursor.getInt(indexOfUploadFailReadStatus));
                orderInfo.setDeliveryAddressCode(cursor.isNull(indexOfDeliveryAddressCode) ? null : cursor.getString(indexOfDeliveryAddressCode));
                orderInfo.setDeliveryAddressName(cursor.isNull(indexOfDeliveryAddressName) ? null : cursor.getString(indexOfDeliveryAddressName));
                orderInfo.setSmsType(cursor.getInt(indexOfSmsType));
                orderInfo.setOrderId(cursor.isNull(indexOfOrderId) ? null : cursor.getString(indexOfOrderId));
                orderInfo.setInterceptCode(cursor.getInt(indexOfInterceptCode));
                orderInfo.setPhoneSource(cursor.isNull(indexOfPhoneSource) ? null : cursor.getString(indexOfPhoneSource));
                orderInfo.setExtraParams(cursor.isNull(indexOfExtraParams) ? null : cursor.getString(indexOfExtraParams));
                arrayList.add(orderInfo);
            }
            // The list is returned from inside the `try`, so the `finally` still closes the cursor
            // and releases the query after the return value is ready.
            return arrayList;
        } finally {
            // The cursor is closed before the query is returned to the pool. Both steps run even
            // if mapping a row throws.
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    @Override
    public List<OrderInfo2> queryRecentByExpressNo(String expressNo) {
        // The SQL is fixed, so a one-slot query is acquired from the pool. It is given back by
        // `release` in the `finally` block.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM order_info WHERE ExpressNo =? ORDER BY Time DESC LIMIT 20", 1);
        // A null `expressNo` binds NULL, which matches no row, so the method returns an empty
        // list.
        if (expressNo == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, expressNo);
        }
        this.database.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor and without a cancellation signal, as in
        // `queryByExpressNoAndTypes`.
        Cursor cursor = DBUtil.query(this.database, roomSQLiteQuery, false, null);
        try {
            // Indexes are resolved once by name, the same way as in `queryByExpressNoAndTypes`.
            // The row mapping that follows repeats that method's field by field.
            int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfExpressNo = CursorUtil.getColumnIndexOrThrow(cursor, "ExpressNo");
            int indexOfExpressCompanyId = CursorUtil.getColumnIndexOrThrow(cursor, "ExpressCompanyId");
            int indexOfExpressCompanyLogo = CursorUtil.getColumnIndexOrThrow(cursor, "ExpressCompanyLogo");
            int indexOfExpressCompanyName = CursorUtil.getColumnIndexOrThrow(cursor, "ExpressCompanyName");
            int indexOfExpressName = CursorUtil.getColumnIndexOrThrow(cursor, "ExpressName");
            int indexOfReceiverMobile = CursorUtil.getColumnIndexOrThrow(cursor, "ReceiverMobile");
            int indexOfArrivePayAmount = CursorUtil.getColumnIndexOrThrow(cursor, "ArrivePayAmount");
            int indexOfInsteadPayAmount = CursorUtil.getColumnIndexOrThrow(cursor, "InsteadPayAmount");
            int indexOfHuoHao = CursorUtil.getColumnIndexOrThrow(cursor, "huoHao");
            int indexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "Time");
            int indexOfOperateUser = CursorUtil.getColumnIndexOrThrow(cursor, "operateUser");
            int indexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "Type");
            int indexOfExpressOutType = CursorUtil.getColumnIndexOrThrow(cursor, "ExpressOutType");
            int indexOfUpStatus = CursorUtil.getColumnIndexOrThrow(cursor, "upStatus");
            int indexOfSignDirection = CursorUtil.getColumnIndexOrThrow(cursor, "signDirection");
            int indexOfSignPicUrl = CursorUtil.getColumnIndexOrThrow(cursor, "signPicUrl");
            int indexOfDeliveryUser = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryUser");
            int indexOfExpressOutRemark = CursorUtil.getColumnIndexOrThrow(cursor, "ExpressOutRemark");
            int indexOfReasonType = CursorUtil.getColumnIndexOrThrow(cursor, "ReasonType");
            int indexOfPaymentType = CursorUtil.getColumnIndexOrThrow(cursor, "PaymentType");
            int indexOfSendOrderId = CursorUtil.getColumnIndexOrThrow(cursor, "SendOrderId");
            int indexOfUpFailMsg = CursorUtil.getColumnIndexOrThrow(cursor, "upFailMsg");
            int indexOfUpFailCount = CursorUtil.getColumnIndexOrThrow(cursor, "upFailCount");
            int indexOfFixedCoding = CursorUtil.getColumnIndexOrThrow(cursor, "fixedCoding");
            int indexOfNaturalCoding = CursorUtil.getColumnIndexOrThrow(cursor, "naturalCoding");
            int indexOfCodeType = CursorUtil.getColumnIndexOrThrow(cursor, "codeType");
            int indexOfSpecialOrder = CursorUtil.getColumnIndexOrThrow(cursor, "SpecialOrder");
            int indexOfCustomerName = CursorUtil.getColumnIndexOrThrow(cursor, "customerName");
            int indexOfUploadFailReadStatus = CursorUtil.getColumnIndexOrThrow(cursor, "uploadFailReadStatus");
            int indexOfDeliveryAddressCode = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryAddressCode");
            int indexOfDeliveryAddressName = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryAddressName");
            int indexOfSmsType = CursorUtil.getColumnIndexOrThrow(cursor, "smsType");
            int indexOfOrderId = CursorUtil.getColumnIndexOrThrow(cursor, "orderId");
            int indexOfInterceptCode = CursorUtil.getColumnIndexOrThrow(cursor, "interceptCode");
            int indexOfPhoneSource = CursorUtil.getColumnIndexOrThrow(cursor, "phoneSource");
            int indexOfExtraParams = CursorUtil.getColumnIndexOrThrow(cursor, "extraParams");
            // Sized from the cursor's count, which here is at most 20 because of the `LIMIT`.
            ArrayList<OrderInfo2> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                OrderInfo2 orderInfo = new OrderInfo2();
                // A NULL `id` stays null. Otherwise the stored value is boxed into a `Long`.
                Long id = !cursor.isNull(indexOfId) ? Long.valueOf(cursor.getLong(indexOfId)) : null;
                orderInfo.setId(id);
                orderInfo.setExpressNo(cursor.isNull(indexOfExpressNo) ? null : cursor.getString(indexOfExpressNo));
                orderInfo.setExpressCompanyId(cursor.isNull(indexOfExpressCompanyId) ? null : cursor.getString(indexOfExpressCompanyId));
                orderInfo.setExpressCompanyLogo(cursor.isNull(indexOfExpressCompanyLogo) ? null : cursor.getString(indexOfExpressCompanyLogo));
                orderInfo.setExpressCompanyName(cursor.isNull(indexOfExpressCompanyName) ? null : cursor.getString(indexOfExpressCompanyName));
                orderInfo.setExpressName(cursor.isNull(indexOfExpressName) ? null : cursor.getString(indexOfExpressName));
                orderInfo.setReceiverMobile(cursor.isNull(indexOfReceiverMobile) ? null : cursor.getString(indexOfReceiverMobile));
                orderInfo.setArrivePayAmount(cursor.isNull(indexOfArrivePayAmount) ? null : cursor.getString(indexOfArrivePayAmount));
                orderInfo.setInsteadPayAmount(cursor.isNull(indexOfInsteadPayAmount) ? null : cursor.getString(indexOfInsteadPayAmount));
                orderInfo.setHuoHao(cursor.isNull(indexOfHuoHao) ? null : cursor.getString(indexOfHuoHao));
                orderInfo.setTime(cursor.getLong(indexOfTime));
                orderInfo.setOperateUser(cursor.isNull(indexOfOperateUser) ? null : cursor.getString(indexOfOperateUser));
                orderInfo.setType(cursor.getInt(indexOfType));
                orderInfo.setExpressOutType(cursor.getInt(indexOfExpressOutType));
                orderInfo.setUpStatus(cursor.getInt(indexOfUpStatus));
                orderInfo.setSignDirection(cursor.isNull(indexOfSignDirection) ? null : cursor.getString(indexOfSignDirection));
                orderInfo.setSignPicUrl(cursor.isNull(indexOfSignPicUrl) ? null : cursor.getString(indexOfSignPicUrl));
                orderInfo.setDeliveryUser(cursor.isNull(indexOfDeliveryUser) ? null : cursor.getString(indexOfDeliveryUser));
                orderInfo.setExpressOutRemark(cursor.isNull(indexOfExpressOutRemark) ? null : cursor.getString(indexOfExpressOutRemark));
                orderInfo.setReasonType(cursor.isNull(indexOfReasonType) ? null : cursor.getString(indexOfReasonType));
                orderInfo.setPaymentType(cursor.getInt(indexOfPaymentType));
                orderInfo.setSendOrderId(cursor.isNull(indexOfSendOrderId) ? null : cursor.getString(indexOfSendOrderId));
                orderInfo.setUpFailMsg(cursor.isNull(indexOfUpFailMsg) ? null : cursor.getString(indexOfUpFailMsg));
                orderInfo.setUpFailCount(cursor.getInt(indexOfUpFailCount));
                orderInfo.setFixedCoding(cursor.isNull(indexOfFixedCoding) ? null : cursor.getString(indexOfFixedCoding));
                orderInfo.setNaturalCoding(cursor.isNull(indexOfNaturalCoding) ? null : cursor.getString(indexOfNaturalCoding));
                orderInfo.setCodeType(cursor.isNull(indexOfCodeType) ? null : cursor.getString(indexOfCodeType));
                // Non-zero means `true`. This matches how the insert stores the flag as 1 or 0.
                orderInfo.setSpecialOrder((cursor.getInt(indexOfSpecialOrder) != 0));
                orderInfo.setCustomerName(cursor.isNull(indexOfCustomerName) ? null : cursor.getString(indexOfCustomerName));
                orderInfo.setUploadFailReadStatus(cursor.getInt(indexOfUploadFailReadStatus));
                orderInfo.setDeliveryAddressCode(cursor.isNull(indexOfDeliveryAddressCode) ? null : cursor.getString(indexOfDeliveryAddressCode));
                orderInfo.setDeliveryAddressName(cursor.isNull(indexOfDeliveryAddressName) ? null : cursor.getString(indexOfDeliveryAddressName));
                orderInfo.setSmsType(cursor.getInt(indexOfSmsType));
                orderInfo.setOrderId(cursor.isNull(indexOfOrderId) ? null : cursor.getString(indexOfOrderId));
                orderInfo.setInterceptCode(cursor.getInt(indexOfInterceptCode));
                orderInfo.setPhoneSource(cursor.isNull(indexOfPhoneSource) ? null : cursor.getString(indexOfPhoneSource));
                orderInfo.setExtraParams(cursor.isNull(indexOfExtraParams) ? null : cursor.getString(indexOfExtraParams));
                arrayList.add(orderInfo);
            }
            // Rows are added in cursor order, so the newest-first sort from the SQL carries over
            // into the list.
            return arrayList;
        } finally {
            // Closed and released in `finally` so that neither the cursor nor the pooled query is
            // kept after an exception.
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    @Override
    public void insert(OrderInfo2 orderInfo) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter binds all 37 fields through `bindEntity` and runs the insert. Any
            // exception skips `setTransactionSuccessful`, so `endTransaction` rolls back.
            this.insertionAdapterOfOrderInfo.insert(orderInfo);
            this.database.setTransactionSuccessful();
            return;
        } finally {
            // Always ends the transaction begun above. The insert is committed only when
            // `setTransactionSuccessful` was reached.
            this.database.endTransaction();
        }
    }
}
