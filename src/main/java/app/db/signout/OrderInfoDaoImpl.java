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

import entity.OrderInfo2;

/**
 * Reads and writes the order_info table. Each SharedSQLiteStatement field holds one fixed SQL
 * text, returned by its e() override, which is bound and run by the matching method.
 */
public final class OrderInfoDaoImpl implements OrderInfoDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<OrderInfo2> insertionAdapterOfOrderInfo;

    private final EntityDeletionOrUpdateAdapter<OrderInfo2> deletionAdapterOfOrderInfo;

    private final SharedSQLiteStatement preparedStmtOfMarkUploadFailRead;

    private final SharedSQLiteStatement preparedStmtOfMarkUploadingByType;

    private final SharedSQLiteStatement preparedStmtOfUpdateStatus;

    private final SharedSQLiteStatement preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement preparedStmtOfDeleteByExpressNoAndType;

    private final SharedSQLiteStatement preparedStmtOfDeleteByExpressNo;

    private final SharedSQLiteStatement preparedStmtOfDeleteBefore;

    public OrderInfoDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapterOfOrderInfo = new EntityInsertionAdapter<OrderInfo2>(roomDatabase) {
            @Override
            public String e() {
                // The 37 placeholders follow this column list in order. Each bind index below must
                // match a column's position here, e.g. 11 is `Time` and 28 is `SpecialOrder`. A
                // new column needs an entry here, a bind at the matching index, and a read in both
                // query methods.
                return "INSERT OR REPLACE INTO `order_info` (`id`,`ExpressNo`,`ExpressCompanyId`,`ExpressCompanyLogo`,`ExpressCompanyName`,`ExpressName`,`ReceiverMobile`,`ArrivePayAmount`,`InsteadPayAmount`,`huoHao`,`Time`,`operateUser`,`Type`,`ExpressOutType`,`upStatus`,`signDirection`,`signPicUrl`,`deliveryUser`,`ExpressOutRemark`,`ReasonType`,`PaymentType`,`SendOrderId`,`upFailMsg`,`upFailCount`,`fixedCoding`,`naturalCoding`,`codeType`,`SpecialOrder`,`customerName`,`uploadFailReadStatus`,`deliveryAddressCode`,`deliveryAddressName`,`smsType`,`orderId`,`interceptCode`,`phoneSource`,`extraParams`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void i(SupportSQLiteStatement statement, OrderInfo2 orderInfo) {
                bindEntity(statement, orderInfo);
            }

            public void bindEntity(SupportSQLiteStatement statement, OrderInfo2 orderInfo) {
                // A null field binds SQL NULL instead of being skipped. Skipping it would leave
                // the placeholder unbound for this row.
                if (orderInfo.q() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, orderInfo.q().longValue());
                }
                if (orderInfo.k() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, orderInfo.k());
                }
                if (orderInfo.g() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, orderInfo.g());
                }
                if (orderInfo.h() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, orderInfo.h());
                }
                if (orderInfo.i() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, orderInfo.i());
                }
                if (orderInfo.j() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, orderInfo.j());
                }
                if (orderInfo.z() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, orderInfo.z());
                }
                if (orderInfo.a() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, orderInfo.a());
                }
                if (orderInfo.r() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, orderInfo.r());
                }
                if (orderInfo.p() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, orderInfo.p());
                }
                // The columns at indexes 11, 13, 14, 15, 21, 24, 30, 33 and 35 are bound from
                // primitives, so they never receive NULL from this adapter. The query methods read
                // them back without an isNull check.
                statement.bindLong(11, orderInfo.E());
                if (orderInfo.u() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, orderInfo.u());
                }
                statement.bindLong(13, orderInfo.F());
                statement.bindLong(14, orderInfo.m());
                statement.bindLong(15, orderInfo.I());
                if (orderInfo.B() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, orderInfo.B());
                }
                if (orderInfo.C() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, orderInfo.C());
                }
                if (orderInfo.f() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, orderInfo.f());
                }
                if (orderInfo.l() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, orderInfo.l());
                }
                if (orderInfo.y() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, orderInfo.y());
                }
                statement.bindLong(21, orderInfo.w());
                if (orderInfo.A() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, orderInfo.A());
                }
                if (orderInfo.H() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, orderInfo.H());
                }
                statement.bindLong(24, orderInfo.G());
                if (orderInfo.o() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, orderInfo.o());
                }
                if (orderInfo.t() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, orderInfo.t());
                }
                if (orderInfo.b() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, orderInfo.b());
                }
                // SpecialOrder is stored as 1/0
                statement.bindLong(28, orderInfo.L() ? 1 : 0);
                if (orderInfo.c() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, orderInfo.c());
                }
                statement.bindLong(30, orderInfo.J());
                if (orderInfo.d() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, orderInfo.d());
                }
                if (orderInfo.e() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, orderInfo.e());
                }
                statement.bindLong(33, orderInfo.D());
                if (orderInfo.v() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, orderInfo.v());
                }
                statement.bindLong(35, orderInfo.s());
                if (orderInfo.x() == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, orderInfo.x());
                }
                // This is the last bound column, so the null branch returns early. Any column
                // added after extraParams must be bound before this check, or its placeholder
                // stays unbound whenever this value is null.
                if (orderInfo.n() == null) {
                    statement.bindNull(37);
                    return;
                }
                statement.bindString(37, orderInfo.n());
            }
        };
        this.deletionAdapterOfOrderInfo = new EntityDeletionOrUpdateAdapter<OrderInfo2>(roomDatabase) {
            @Override
            public String e() {
                // Deletion matches on id alone, and no other field of the entity affects which row
                // goes.
                return "DELETE FROM `order_info` WHERE `id` = ?";
            }

            @Override
            public void i(SupportSQLiteStatement statement, OrderInfo2 orderInfo) {
                bindDelete(statement, orderInfo);
            }

            public void bindDelete(SupportSQLiteStatement statement, OrderInfo2 orderInfo) {
                // An entity whose id is null binds NULL. "id = NULL" matches no row, so such an
                // entity is silently not deleted.
                if (orderInfo.q() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, orderInfo.q().longValue());
                }
            }
        };
        this.preparedStmtOfMarkUploadFailRead = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String e() {
                // The column is spelled UploadFailReadStatus here and uploadFailReadStatus
                // elsewhere. SQLite column names ignore case, so both refer to the same column.
                // Requiring the flag to be 0 means a repeat call changes no rows already marked,
                // and rows with upStatus outside 7 to 10 are never touched.
                return "UPDATE order_info SET UploadFailReadStatus = 1 WHERE upStatus in (7,8,9,10) AND UploadFailReadStatus = 0";
            }
        };
        this.preparedStmtOfMarkUploadingByType = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String e() {
                // Only rows of the given Type that are in status 0 move to 1. Rows already in any
                // other status keep it.
                return "UPDATE order_info SET upStatus = 1 WHERE Type = ? AND upStatus = 0";
            }
        };
        this.preparedStmtOfUpdateStatus = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String e() {
                // The first placeholder is the new status and the second is the status to match.
                // Swapping the binds reverses the transition. Every row with the old status moves,
                // whatever its Type.
                return "UPDATE order_info SET upStatus =? WHERE upStatus =?";
            }
        };
        this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String e() {
                // There is no WHERE clause, so every row in order_info is removed.
                return "DELETE FROM order_info";
            }
        };
        this.preparedStmtOfDeleteByExpressNoAndType = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String e() {
                // Both ExpressNo and Type must match, so other types under the same ExpressNo are
                // kept.
                return "DELETE  FROM order_info WHERE ExpressNo=? AND Type = ?";
            }
        };
        this.preparedStmtOfDeleteByExpressNo = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String e() {
                // Every row with this ExpressNo is removed, whatever its Type.
                return "DELETE  FROM order_info WHERE ExpressNo=?";
            }
        };
        this.preparedStmtOfDeleteBefore = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String e() {
                // The comparison is strict, so a row whose Time equals the cutoff is kept.
                return "DELETE  FROM order_info WHERE Time < ?";
            }
        };
    }

    /**
     * Returns the shared immutable empty list, so adding to it throws
     * UnsupportedOperationException.
     */
    public static List<Class<?>> emptyList() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll(List<OrderInfo2> orderInfos) {
        this.database.d();
        this.database.e();
        try {
            this.deletionAdapterOfOrderInfo.k(orderInfos);
            // B() is reached only when k() returns normally. i() in finally runs either way,
            // including when k() throws.
            this.database.B();
            return;
        } finally {
            this.database.i();
        }
    }

    @Override
    public void deleteByExpressNo(String expressNo) {
        this.database.d();
        // The statement comes from the shared holder and is bound before the try block. It is
        // released only in the finally below.
        SupportSQLiteStatement statement = this.preparedStmtOfDeleteByExpressNo.b();
        // A null expressNo binds SQL NULL. "ExpressNo = NULL" matches nothing, so nothing is
        // deleted, not even rows whose ExpressNo is null.
        if (expressNo == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, expressNo);
        }
        this.database.e();
        try {
            statement.p();
            // B() is reached only when p() returns normally. i() in finally runs either way.
            this.database.B();
            return;
        } finally {
            // Both calls sit in finally, so the statement is handed back through release even when
            // p() throws. This matters because the same statement object is shared by every call.
            this.database.i();
            this.preparedStmtOfDeleteByExpressNo.release(statement);
        }
    }

    @Override
    public List<OrderInfo2> queryByExpressNoAndTypes(String expressNo, int... types) {
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("SELECT * FROM order_info WHERE ExpressNo =");
        stringBuilder.append("?");
        stringBuilder.append(" AND Type in (");
        // types must not be null, because its length is read unconditionally. An empty array gives
        // "Type in ()". SQLite accepts that as an always-false test, so the result is an empty
        // list.
        int count = types.length;
        // one placeholder per requested type
        StringUtil.appendPlaceholders(stringBuilder, count);
        stringBuilder.append(")");
        // The argument count is one for expressNo plus one per type. For example, types {1, 3}
        // builds "... ExpressNo =? AND Type in (?,?)" with 3 arguments: expressNo at 1 and the
        // types at 2 and 3.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(stringBuilder.toString(), count + 1);
        // A null expressNo binds SQL NULL. "ExpressNo = NULL" is never true, so no rows come back,
        // not even rows whose ExpressNo is null.
        if (expressNo == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, expressNo);
        }
        int argIndex = 2;
        // Types are bound from index 2 up, in array order, after expressNo at 1.
        for (int type : types) {
            roomSQLiteQuery.bindLong(argIndex, type);
            argIndex++;
        }
        this.database.d();
        Cursor cursor = DBUtil.query(this.database, roomSQLiteQuery, false, null);
        try {
            // Each index is looked up once per query and used for every row below.
            int indexOfId = CursorUtil.e(cursor, "id");
            int indexOfExpressNo = CursorUtil.e(cursor, "ExpressNo");
            int indexOfExpressCompanyId = CursorUtil.e(cursor, "ExpressCompanyId");
            int indexOfExpressCompanyLogo = CursorUtil.e(cursor, "ExpressCompanyLogo");
            int indexOfExpressCompanyName = CursorUtil.e(cursor, "ExpressCompanyName");
            int indexOfExpressName = CursorUtil.e(cursor, "ExpressName");
            int indexOfReceiverMobile = CursorUtil.e(cursor, "ReceiverMobile");
            int indexOfArrivePayAmount = CursorUtil.e(cursor, "ArrivePayAmount");
            int indexOfInsteadPayAmount = CursorUtil.e(cursor, "InsteadPayAmount");
            int indexOfHuoHao = CursorUtil.e(cursor, "huoHao");
            int indexOfTime = CursorUtil.e(cursor, "Time");
            int indexOfOperateUser = CursorUtil.e(cursor, "operateUser");
            int indexOfType = CursorUtil.e(cursor, "Type");
            int indexOfExpressOutType = CursorUtil.e(cursor, "ExpressOutType");
            int indexOfUpStatus = CursorUtil.e(cursor, "upStatus");
            int indexOfSignDirection = CursorUtil.e(cursor, "signDirection");
            int indexOfSignPicUrl = CursorUtil.e(cursor, "signPicUrl");
            int indexOfDeliveryUser = CursorUtil.e(cursor, "deliveryUser");
            int indexOfExpressOutRemark = CursorUtil.e(cursor, "ExpressOutRemark");
            int indexOfReasonType = CursorUtil.e(cursor, "ReasonType");
            int indexOfPaymentType = CursorUtil.e(cursor, "PaymentType");
            int indexOfSendOrderId = CursorUtil.e(cursor, "SendOrderId");
            int indexOfUpFailMsg = CursorUtil.e(cursor, "upFailMsg");
            int indexOfUpFailCount = CursorUtil.e(cursor, "upFailCount");
            int indexOfFixedCoding = CursorUtil.e(cursor, "fixedCoding");
            int indexOfNaturalCoding = CursorUtil.e(cursor, "naturalCoding");
            int indexOfCodeType = CursorUtil.e(cursor, "codeType");
            int indexOfSpecialOrder = CursorUtil.e(cursor, "SpecialOrder");
            int indexOfCustomerName = CursorUtil.e(cursor, "customerName");
            int indexOfUploadFailReadStatus = CursorUtil.e(cursor, "uploadFailReadStatus");
            int indexOfDeliveryAddressCode = CursorUtil.e(cursor, "deliveryAddressCode");
            int indexOfDeliveryAddressName = CursorUtil.e(cursor, "deliveryAddressName");
            int indexOfSmsType = CursorUtil.e(cursor, "smsType");
            int indexOfOrderId = CursorUtil.e(cursor, "orderId");
            int indexOfInterceptCode = CursorUtil.e(cursor, "interceptCode");
            int indexOfPhoneSource = CursorUtil.e(cursor, "phoneSource");
            int indexOfExtraParams = CursorUtil.e(cursor, "extraParams");
            // The list is presized to the row count. Every row reuses the column indexes found
            // before the loop, so the order of columns in "SELECT *" does not matter.
            ArrayList<OrderInfo2> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                OrderInfo2 orderInfo = new OrderInfo2();
                Long id;
                // id is the only numeric column read into a nullable Long, so a NULL id stays null
                // on the entity instead of becoming a number.
                if (cursor.isNull(indexOfId)) {
                    id = null;
                } else {
                    id = cursor.getLong(indexOfId);
                }
                orderInfo.c0(id);
                orderInfo.W(cursor.isNull(indexOfExpressNo) ? null : cursor.getString(indexOfExpressNo));
                orderInfo.S(cursor.isNull(indexOfExpressCompanyId) ? null : cursor.getString(indexOfExpressCompanyId));
                orderInfo.T(cursor.isNull(indexOfExpressCompanyLogo) ? null : cursor.getString(indexOfExpressCompanyLogo));
                orderInfo.U(cursor.isNull(indexOfExpressCompanyName) ? null : cursor.getString(indexOfExpressCompanyName));
                orderInfo.V(cursor.isNull(indexOfExpressName) ? null : cursor.getString(indexOfExpressName));
                orderInfo.l0(cursor.isNull(indexOfReceiverMobile) ? null : cursor.getString(indexOfReceiverMobile));
                orderInfo.M(cursor.isNull(indexOfArrivePayAmount) ? null : cursor.getString(indexOfArrivePayAmount));
                orderInfo.d0(cursor.isNull(indexOfInsteadPayAmount) ? null : cursor.getString(indexOfInsteadPayAmount));
                orderInfo.b0(cursor.isNull(indexOfHuoHao) ? null : cursor.getString(indexOfHuoHao));
                // Time is read without an isNull check. This matches the insert side, which always
                // binds a number here.
                orderInfo.r0(cursor.getLong(indexOfTime));
                orderInfo.g0(cursor.isNull(indexOfOperateUser) ? null : cursor.getString(indexOfOperateUser));
                orderInfo.s0(cursor.getInt(indexOfType));
                orderInfo.Y(cursor.getInt(indexOfExpressOutType));
                orderInfo.v0(cursor.getInt(indexOfUpStatus));
                orderInfo.n0(cursor.isNull(indexOfSignDirection) ? null : cursor.getString(indexOfSignDirection));
                orderInfo.o0(cursor.isNull(indexOfSignPicUrl) ? null : cursor.getString(indexOfSignPicUrl));
                orderInfo.R(cursor.isNull(indexOfDeliveryUser) ? null : cursor.getString(indexOfDeliveryUser));
                orderInfo.X(cursor.isNull(indexOfExpressOutRemark) ? null : cursor.getString(indexOfExpressOutRemark));
                orderInfo.k0(cursor.isNull(indexOfReasonType) ? null : cursor.getString(indexOfReasonType));
                orderInfo.i0(cursor.getInt(indexOfPaymentType));
                orderInfo.m0(cursor.isNull(indexOfSendOrderId) ? null : cursor.getString(indexOfSendOrderId));
                orderInfo.u0(cursor.isNull(indexOfUpFailMsg) ? null : cursor.getString(indexOfUpFailMsg));
                orderInfo.t0(cursor.getInt(indexOfUpFailCount));
                orderInfo.a0(cursor.isNull(indexOfFixedCoding) ? null : cursor.getString(indexOfFixedCoding));
                orderInfo.f0(cursor.isNull(indexOfNaturalCoding) ? null : cursor.getString(indexOfNaturalCoding));
                orderInfo.N(cursor.isNull(indexOfCodeType) ? null : cursor.getString(indexOfCodeType));
                // Any nonzero stored value reads back as true, not just the 1 written on insert.
                orderInfo.q0((cursor.getInt(indexOfSpecialOrder) != 0));
                orderInfo.O(cursor.isNull(indexOfCustomerName) ? null : cursor.getString(indexOfCustomerName));
                orderInfo.w0(cursor.getInt(indexOfUploadFailReadStatus));
                orderInfo.P(cursor.isNull(indexOfDeliveryAddressCode) ? null : cursor.getString(indexOfDeliveryAddressCode));
                orderInfo.Q(cursor.isNull(indexOfDeliveryAddressName) ? null : cursor.getString(indexOfDeliveryAddressName));
                orderInfo.p0(cursor.getInt(indexOfSmsType));
                orderInfo.h0(cursor.isNull(indexOfOrderId) ? null : cursor.getString(indexOfOrderId));
                orderInfo.e0(cursor.getInt(indexOfInterceptCode));
                orderInfo.j0(cursor.isNull(indexOfPhoneSource) ? null : cursor.getString(indexOfPhoneSource));
                orderInfo.Z(cursor.isNull(indexOfExtraParams) ? null : cursor.getString(indexOfExtraParams));
                arrayList.add(orderInfo);
            }
            return arrayList;
        } finally {
            // The cursor is closed in finally, so it is closed even when mapping a row throws.
            cursor.close();
            roomSQLiteQuery.s();
        }
    }

    @Override
    public List<OrderInfo2> queryRecentByExpressNo(String expressNo) {
        // At most 20 rows come back, newest Time first. Rows with equal Time have no defined order
        // among themselves.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM order_info WHERE ExpressNo =? ORDER BY Time DESC LIMIT 20", 1);
        if (expressNo == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, expressNo);
        }
        this.database.d();
        Cursor cursor = DBUtil.query(this.database, roomSQLiteQuery, false, null);
        try {
            // Each index is looked up once per query and used for every row below.
            int indexOfId = CursorUtil.e(cursor, "id");
            int indexOfExpressNo = CursorUtil.e(cursor, "ExpressNo");
            int indexOfExpressCompanyId = CursorUtil.e(cursor, "ExpressCompanyId");
            int indexOfExpressCompanyLogo = CursorUtil.e(cursor, "ExpressCompanyLogo");
            int indexOfExpressCompanyName = CursorUtil.e(cursor, "ExpressCompanyName");
            int indexOfExpressName = CursorUtil.e(cursor, "ExpressName");
            int indexOfReceiverMobile = CursorUtil.e(cursor, "ReceiverMobile");
            int indexOfArrivePayAmount = CursorUtil.e(cursor, "ArrivePayAmount");
            int indexOfInsteadPayAmount = CursorUtil.e(cursor, "InsteadPayAmount");
            int indexOfHuoHao = CursorUtil.e(cursor, "huoHao");
            int indexOfTime = CursorUtil.e(cursor, "Time");
            int indexOfOperateUser = CursorUtil.e(cursor, "operateUser");
            int indexOfType = CursorUtil.e(cursor, "Type");
            int indexOfExpressOutType = CursorUtil.e(cursor, "ExpressOutType");
            int indexOfUpStatus = CursorUtil.e(cursor, "upStatus");
            int indexOfSignDirection = CursorUtil.e(cursor, "signDirection");
            int indexOfSignPicUrl = CursorUtil.e(cursor, "signPicUrl");
            int indexOfDeliveryUser = CursorUtil.e(cursor, "deliveryUser");
            int indexOfExpressOutRemark = CursorUtil.e(cursor, "ExpressOutRemark");
            int indexOfReasonType = CursorUtil.e(cursor, "ReasonType");
            int indexOfPaymentType = CursorUtil.e(cursor, "PaymentType");
            int indexOfSendOrderId = CursorUtil.e(cursor, "SendOrderId");
            int indexOfUpFailMsg = CursorUtil.e(cursor, "upFailMsg");
            int indexOfUpFailCount = CursorUtil.e(cursor, "upFailCount");
            int indexOfFixedCoding = CursorUtil.e(cursor, "fixedCoding");
            int indexOfNaturalCoding = CursorUtil.e(cursor, "naturalCoding");
            int indexOfCodeType = CursorUtil.e(cursor, "codeType");
            int indexOfSpecialOrder = CursorUtil.e(cursor, "SpecialOrder");
            int indexOfCustomerName = CursorUtil.e(cursor, "customerName");
            int indexOfUploadFailReadStatus = CursorUtil.e(cursor, "uploadFailReadStatus");
            int indexOfDeliveryAddressCode = CursorUtil.e(cursor, "deliveryAddressCode");
            int indexOfDeliveryAddressName = CursorUtil.e(cursor, "deliveryAddressName");
            int indexOfSmsType = CursorUtil.e(cursor, "smsType");
            int indexOfOrderId = CursorUtil.e(cursor, "orderId");
            int indexOfInterceptCode = CursorUtil.e(cursor, "interceptCode");
            int indexOfPhoneSource = CursorUtil.e(cursor, "phoneSource");
            int indexOfExtraParams = CursorUtil.e(cursor, "extraParams");
            ArrayList<OrderInfo2> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                OrderInfo2 orderInfo = new OrderInfo2();
                // Same null handling as the other query: a NULL id gives a null Long.
                Long id = !cursor.isNull(indexOfId) ? Long.valueOf(cursor.getLong(indexOfId)) : null;
                orderInfo.c0(id);
                orderInfo.W(cursor.isNull(indexOfExpressNo) ? null : cursor.getString(indexOfExpressNo));
                orderInfo.S(cursor.isNull(indexOfExpressCompanyId) ? null : cursor.getString(indexOfExpressCompanyId));
                orderInfo.T(cursor.isNull(indexOfExpressCompanyLogo) ? null : cursor.getString(indexOfExpressCompanyLogo));
                orderInfo.U(cursor.isNull(indexOfExpressCompanyName) ? null : cursor.getString(indexOfExpressCompanyName));
                orderInfo.V(cursor.isNull(indexOfExpressName) ? null : cursor.getString(indexOfExpressName));
                orderInfo.l0(cursor.isNull(indexOfReceiverMobile) ? null : cursor.getString(indexOfReceiverMobile));
                orderInfo.M(cursor.isNull(indexOfArrivePayAmount) ? null : cursor.getString(indexOfArrivePayAmount));
                orderInfo.d0(cursor.isNull(indexOfInsteadPayAmount) ? null : cursor.getString(indexOfInsteadPayAmount));
                orderInfo.b0(cursor.isNull(indexOfHuoHao) ? null : cursor.getString(indexOfHuoHao));
                orderInfo.r0(cursor.getLong(indexOfTime));
                orderInfo.g0(cursor.isNull(indexOfOperateUser) ? null : cursor.getString(indexOfOperateUser));
                orderInfo.s0(cursor.getInt(indexOfType));
                orderInfo.Y(cursor.getInt(indexOfExpressOutType));
                orderInfo.v0(cursor.getInt(indexOfUpStatus));
                orderInfo.n0(cursor.isNull(indexOfSignDirection) ? null : cursor.getString(indexOfSignDirection));
                orderInfo.o0(cursor.isNull(indexOfSignPicUrl) ? null : cursor.getString(indexOfSignPicUrl));
                orderInfo.R(cursor.isNull(indexOfDeliveryUser) ? null : cursor.getString(indexOfDeliveryUser));
                orderInfo.X(cursor.isNull(indexOfExpressOutRemark) ? null : cursor.getString(indexOfExpressOutRemark));
                orderInfo.k0(cursor.isNull(indexOfReasonType) ? null : cursor.getString(indexOfReasonType));
                orderInfo.i0(cursor.getInt(indexOfPaymentType));
                orderInfo.m0(cursor.isNull(indexOfSendOrderId) ? null : cursor.getString(indexOfSendOrderId));
                orderInfo.u0(cursor.isNull(indexOfUpFailMsg) ? null : cursor.getString(indexOfUpFailMsg));
                orderInfo.t0(cursor.getInt(indexOfUpFailCount));
                orderInfo.a0(cursor.isNull(indexOfFixedCoding) ? null : cursor.getString(indexOfFixedCoding));
                orderInfo.f0(cursor.isNull(indexOfNaturalCoding) ? null : cursor.getString(indexOfNaturalCoding));
                orderInfo.N(cursor.isNull(indexOfCodeType) ? null : cursor.getString(indexOfCodeType));
                orderInfo.q0((cursor.getInt(indexOfSpecialOrder) != 0));
                orderInfo.O(cursor.isNull(indexOfCustomerName) ? null : cursor.getString(indexOfCustomerName));
                orderInfo.w0(cursor.getInt(indexOfUploadFailReadStatus));
                orderInfo.P(cursor.isNull(indexOfDeliveryAddressCode) ? null : cursor.getString(indexOfDeliveryAddressCode));
                orderInfo.Q(cursor.isNull(indexOfDeliveryAddressName) ? null : cursor.getString(indexOfDeliveryAddressName));
                orderInfo.p0(cursor.getInt(indexOfSmsType));
                orderInfo.h0(cursor.isNull(indexOfOrderId) ? null : cursor.getString(indexOfOrderId));
                orderInfo.e0(cursor.getInt(indexOfInterceptCode));
                orderInfo.j0(cursor.isNull(indexOfPhoneSource) ? null : cursor.getString(indexOfPhoneSource));
                orderInfo.Z(cursor.isNull(indexOfExtraParams) ? null : cursor.getString(indexOfExtraParams));
                arrayList.add(orderInfo);
            }
            return arrayList;
        } finally {
            // The cursor is closed in finally, so it is closed even when mapping a row throws.
            cursor.close();
            roomSQLiteQuery.s();
        }
    }

    @Override
    public void insert(OrderInfo2 orderInfo) {
        this.database.d();
        this.database.e();
        try {
            // Because the SQL is INSERT OR REPLACE, a row that clashes with an existing one on a
            // uniqueness constraint replaces that row instead of failing.
            this.insertionAdapterOfOrderInfo.k(orderInfo);
            // B() is reached only when k() returns normally. i() in finally runs either way.
            this.database.B();
            return;
        } finally {
            this.database.i();
        }
    }
}
