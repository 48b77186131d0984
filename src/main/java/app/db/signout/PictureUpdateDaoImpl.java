/*
 * Stores and queries picture records in the SQLite table picture_update through Room, turning each
 * row into a BoxRecord and back. Writes use three paths: an insertion adapter that inserts or
 * replaces whole records, a deletion adapter that removes rows by id, and pooled SQL statements
 * that change or delete rows matching expressNo, userNo, picPath, type or status values. Reads
 * bind their arguments into a pooled query, walk the cursor and copy each row's seventeen columns
 * into a BoxRecord, or into a single string for the two path lists. Every write runs inside its
 * own transaction, and one read is also offered as LiveData that reruns whenever the table
 * changes.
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

import entity.BoxRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every member below works on the one RoomDatabase given to the constructor; no method keeps
 * results between calls, so each read goes to the table afresh.
 */
public final class PictureUpdateDaoImpl implements JobStore {
  /**
   * Database that owns the transactions, compiles the statements and hands out cursors; every
   * statement and adapter below is bound to it.
   */
  private final RoomDatabase database;

  /**
   * Writes a whole BoxRecord with INSERT OR REPLACE, so a record whose key already exists
   * overwrites that row instead of failing.
   */
  private final EntityInsertionAdapter<BoxRecord> insertAdapter;

  /**
   * Deletes the row whose id equals the record's id; no other field of the record takes part in
   * the match.
   */
  private final EntityDeletionOrUpdateAdapter<BoxRecord> deleteAdapter;

  private final SharedSQLiteStatement markReadStatement;

  private final SharedSQLiteStatement deleteOlderStatement;

  private final SharedSQLiteStatement deleteByExpressNoStatement;

  /**
   * Removes rows for one expressNo, limited to those with upStatus -1 and type 1; used by
   * cancelJob.
   */
  private final SharedSQLiteStatement deleteFailedStatement;

  /**
   * Removes rows matching both an expressNo and a type value; used by updateJobAttempts.
   */
  private final SharedSQLiteStatement deleteByExpressAndTypeStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Removes every row for one expressNo regardless of status or type; used by deleteJobsByTag.
   */
  private final SharedSQLiteStatement deleteExpressNoStatement;

  /**
   * Removes every row whose userNo equals the bound text; used by deleteJobById.
   */
  private final SharedSQLiteStatement deleteByUserNoStatement;

  private final SharedSQLiteStatement deleteByExpressAndPathStatement;

  /**
   * Removes every row whose picPath equals the bound text; used by deleteJob.
   */
  private final SharedSQLiteStatement deleteByPicPathStatement;

  /**
   * Writes upFailMsg and sets otherUpStatus to 2 for one expressNo, skipping rows already at
   * otherUpStatus 1; used by renameJob.
   */
  private final SharedSQLiteStatement updateFailMsgOtherStatement;

  /**
   * Writes upFailMsg for every row of one expressNo with no status filter; used by setJobStatus.
   */
  private final SharedSQLiteStatement updateFailMsgStatement;

  /**
   * Sets upStatus to 1 on the single row with the bound id; used by deleteJobsBefore.
   */
  private final SharedSQLiteStatement updateUpStatusStatement;

  /**
   * Builds the adapters and statements once; each SharedSQLiteStatement compiles its SQL lazily
   * and reuses it, so the constructor itself runs no SQL.
   */
  public PictureUpdateDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<BoxRecord>(__db) {
      @Override
      public String createQuery() {
        // The seventeen placeholders follow this column order exactly, and bind below fills them
        // by position, so a new or reordered column needs the list, the placeholders, bind and
        // every reader changed together.
        return "INSERT OR REPLACE INTO `picture_update` (`id`,`expressNo`,`expressCode`,`receiverMobile`,`picUrl`,`picPath`,`createTime`,`upStatus`,`upServiceStatus`,`type`,`expressName`,`upFailMsg`,`uploadFailReadStatus`,`userNo`,`originUrl`,`extraParams`,`otherUpStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BoxRecord entity) {
        // A null id is written as NULL, leaving the table's key rules to decide the stored key.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getExpressNo() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getExpressNo());
        }
        if (entity.getExpressCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getExpressCode());
        }
        if (entity.getReceiverMobile() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getReceiverMobile());
        }
        if (entity.getPicUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPicUrl());
        }
        if (entity.getPicPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPicPath());
        }
        // createTime, upStatus, upServiceStatus and type go in without a null branch, so these
        // four columns always receive a number.
        statement.bindLong(7, entity.getCreateTime());
        statement.bindLong(8, entity.getUpStatus());
        statement.bindLong(9, entity.getUpServiceStatus());
        statement.bindLong(10, entity.getType());
        if (entity.getExpressName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getExpressName());
        }
        if (entity.getUpFailMsg() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getUpFailMsg());
        }
        // uploadFailReadStatus is bound as a number at position 13, between upFailMsg and userNo,
        // matching the column list.
        statement.bindLong(13, entity.getUploadFailReadStatus());
        if (entity.getUserNo() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getUserNo());
        }
        if (entity.getOriginUrl() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getOriginUrl());
        }
        if (entity.getExtraParams() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getExtraParams());
        }
        // Position 17 is the last placeholder; binding past it or leaving it unbound would break
        // the statement.
        statement.bindLong(17, entity.getOtherUpStatus());
      }
    };
    // Adapter used by insertJobs and updateJob; it deletes by id alone.
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<BoxRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `picture_update` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BoxRecord entity) {
        // A null id binds NULL, and since `id = NULL` is never true in SQL, such a record deletes
        // nothing.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.markReadStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE picture_update SET UploadFailReadStatus = 1 WHERE upStatus = 4 AND UploadFailReadStatus = 0";
        return _query;
      }
    };
    this.deleteOlderStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM picture_update WHERE createTime < ?";
        return _query;
      }
    };
    this.deleteByExpressNoStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM picture_update WHERE expressNo=?";
        return _query;
      }
    };
    // Both filters are literals in the SQL, so only the expressNo is bound; a row with upStatus -1
    // but a type other than 1 stays.
    this.deleteFailedStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM picture_update WHERE expressNo=? AND upStatus = -1 AND type = 1";
        return _query;
      }
    };
    // ExpressNo here and expressNo elsewhere name the same column because SQLite column names
    // ignore case.
    this.deleteByExpressAndTypeStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM picture_update WHERE ExpressNo=? AND type = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM picture_update";
        return _query;
      }
    };
    // Deletes across every upStatus and type for the matched expressNo.
    this.deleteExpressNoStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM picture_update WHERE expressNo=?";
        return _query;
      }
    };
    // Deleting by userNo can remove rows for many expressNo values at once.
    this.deleteByUserNoStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM picture_update WHERE userNo=?";
        return _query;
      }
    };
    this.deleteByExpressAndPathStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM picture_update WHERE expressNo=? and picPath=?";
        return _query;
      }
    };
    // Matches on the exact stored path text; two rows with the same picPath are both removed.
    this.deleteByPicPathStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM picture_update WHERE  picPath=?";
        return _query;
      }
    };
    // The `otherUpStatus != 1` test protects rows already at 1 from being reset to 2; a NULL
    // otherUpStatus would also fail that test, though bind always writes a number there.
    this.updateFailMsgOtherStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update picture_update set upFailMsg = ?, otherUpStatus = 2 where expressNo=? and otherUpStatus != 1";
        return _query;
      }
    };
    // Overwrites upFailMsg for all rows of the expressNo; binding NULL as the first argument
    // clears the message.
    this.updateFailMsgStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update picture_update set upFailMsg = ? where expressNo=?";
        return _query;
      }
    };
    // Matches one row by id and forces upStatus to 1; if no row has that id nothing changes.
    this.updateUpStatusStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE picture_update  SET upStatus = 1  WHERE id=?";
        return _query;
      }
    };
  }

  /**
   * Reports that this store needs no type converters, since every column maps to a string or
   * number directly.
   */
  public static List<Class<?>> getConverters() {
    return Collections.emptyList();
  }

  /**
   * Removes each given record by its id inside one transaction, so either every matching row goes
   * or, on an exception, none do; records whose id is absent from the table are passed over
   * without error.
   */
  @Override
  public void insertJobs(final List<BoxRecord> records) {
    // Room's guard that refuses blocking work while a coroutine-based transaction is open on this
    // thread.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handleMultiple runs the delete once per record; a null list element would fail inside the
      // adapter and roll the whole batch back.
      deleteAdapter.handleMultiple(records);
      database.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; any exception before
      // it rolls the deletes back.
      database.endTransaction();
    }
  }

  /**
   * Deletes every row whose picPath equals the argument; a null path binds NULL and therefore
   * matches no row.
   */
  @Override
  public void deleteJob(final String PicPath) {
    database.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, which must go back through release even if
    // execution throws, as the finally block does.
    final SupportSQLiteStatement _stmt = deleteByPicPathStatement.acquire();
    int _argIndex = 1;
    if (PicPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, PicPath);
    }
    // The transaction begins after binding, so a bind failure leaves no open transaction.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Release comes after endTransaction so the statement is not reused while its transaction is
      // still open.
      deleteByPicPathStatement.release(_stmt);
    }
  }

  /**
   * Inserts or replaces each record in one transaction; any failure part way rolls back all of the
   * list's writes.
   */
  @Override
  public void updateJobs(final List<BoxRecord> records) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(records);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns rows with upStatus 1 whose userNo, read as an integer, is below the argument. Null and
   * empty userNo values are filtered first. Example: with the argument 200, a row holding userNo
   * "120" and upStatus 1 is returned, while "250" or an upStatus of 0 is not.
   */
  @Override
  public List<BoxRecord> getJobsBefore(final long userNo) {
    // The CAST lets userNo, stored as text, be compared numerically, so "99" sorts below "120"
    // here even though it would not as text.
    final String _sql = "SELECT * FROM picture_update WHERE userNo IS NOT NULL AND userNo != '' AND CAST(userNo AS INTEGER) < ? AND upStatus = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single numeric argument fills the only placeholder; the upStatus filter is fixed in the
    // SQL.
    _statement.bindLong(_argIndex, userNo);
    database.assertNotSuspendingTransaction();
    // Runs the query outside a transaction and without cancellation; the cursor must be closed in
    // the finally block below.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are looked up by name once before the loop; getColumnIndexOrThrow throws if
      // the table lacks one of these columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExpressNo = CursorUtil.getColumnIndexOrThrow(_cursor, "expressNo");
      final int _cursorIndexOfExpressCode = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCode");
      final int _cursorIndexOfReceiverMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverMobile");
      final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "picUrl");
      final int _cursorIndexOfPicPath = CursorUtil.getColumnIndexOrThrow(_cursor, "picPath");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upStatus");
      final int _cursorIndexOfUpServiceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upServiceStatus");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfExpressName = CursorUtil.getColumnIndexOrThrow(_cursor, "expressName");
      final int _cursorIndexOfUpFailMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "upFailMsg");
      final int _cursorIndexOfUploadFailReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadFailReadStatus");
      final int _cursorIndexOfUserNo = CursorUtil.getColumnIndexOrThrow(_cursor, "userNo");
      final int _cursorIndexOfOriginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "originUrl");
      final int _cursorIndexOfExtraParams = CursorUtil.getColumnIndexOrThrow(_cursor, "extraParams");
      final int _cursorIndexOfOtherUpStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUpStatus");
      // The list is sized to the cursor's row count, and an empty result gives an empty list,
      // never null.
      final List<BoxRecord> _result = new ArrayList<BoxRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BoxRecord _item;
        final Long _tmpId;
        // id is read as a nullable Long so a NULL key comes back as null instead of 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpExpressNo;
        if (_cursor.isNull(_cursorIndexOfExpressNo)) {
          _tmpExpressNo = null;
        } else {
          _tmpExpressNo = _cursor.getString(_cursorIndexOfExpressNo);
        }
        final String _tmpExpressCode;
        if (_cursor.isNull(_cursorIndexOfExpressCode)) {
          _tmpExpressCode = null;
        } else {
          _tmpExpressCode = _cursor.getString(_cursorIndexOfExpressCode);
        }
        final String _tmpReceiverMobile;
        if (_cursor.isNull(_cursorIndexOfReceiverMobile)) {
          _tmpReceiverMobile = null;
        } else {
          _tmpReceiverMobile = _cursor.getString(_cursorIndexOfReceiverMobile);
        }
        final String _tmpPicUrl;
        if (_cursor.isNull(_cursorIndexOfPicUrl)) {
          _tmpPicUrl = null;
        } else {
          _tmpPicUrl = _cursor.getString(_cursorIndexOfPicUrl);
        }
        final String _tmpPicPath;
        if (_cursor.isNull(_cursorIndexOfPicPath)) {
          _tmpPicPath = null;
        } else {
          _tmpPicPath = _cursor.getString(_cursorIndexOfPicPath);
        }
        // The four numeric fields are read without a null check, so a NULL stored there would come
        // back as 0.
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmpUpStatus;
        _tmpUpStatus = _cursor.getInt(_cursorIndexOfUpStatus);
        final int _tmpUpServiceStatus;
        _tmpUpServiceStatus = _cursor.getInt(_cursorIndexOfUpServiceStatus);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpExpressName;
        if (_cursor.isNull(_cursorIndexOfExpressName)) {
          _tmpExpressName = null;
        } else {
          _tmpExpressName = _cursor.getString(_cursorIndexOfExpressName);
        }
        final String _tmpUpFailMsg;
        if (_cursor.isNull(_cursorIndexOfUpFailMsg)) {
          _tmpUpFailMsg = null;
        } else {
          _tmpUpFailMsg = _cursor.getString(_cursorIndexOfUpFailMsg);
        }
        final int _tmpUploadFailReadStatus;
        _tmpUploadFailReadStatus = _cursor.getInt(_cursorIndexOfUploadFailReadStatus);
        // The constructor takes the first thirteen columns; the remaining four are set through
        // setters right after.
        _item = new BoxRecord(_tmpId,_tmpExpressNo,_tmpExpressCode,_tmpReceiverMobile,_tmpPicUrl,_tmpPicPath,_tmpCreateTime,_tmpUpStatus,_tmpUpServiceStatus,_tmpType,_tmpExpressName,_tmpUpFailMsg,_tmpUploadFailReadStatus);
        final String _tmpUserNo;
        if (_cursor.isNull(_cursorIndexOfUserNo)) {
          _tmpUserNo = null;
        } else {
          _tmpUserNo = _cursor.getString(_cursorIndexOfUserNo);
        }
        // userNo, originUrl, extraParams and otherUpStatus are filled after construction, so each
        // must be set here or the record keeps the constructor's defaults.
        _item.setUserNo(_tmpUserNo);
        final String _tmpOriginUrl;
        if (_cursor.isNull(_cursorIndexOfOriginUrl)) {
          _tmpOriginUrl = null;
        } else {
          _tmpOriginUrl = _cursor.getString(_cursorIndexOfOriginUrl);
        }
        _item.setOriginUrl(_tmpOriginUrl);
        final String _tmpExtraParams;
        if (_cursor.isNull(_cursorIndexOfExtraParams)) {
          _tmpExtraParams = null;
        } else {
          _tmpExtraParams = _cursor.getString(_cursorIndexOfExtraParams);
        }
        _item.setExtraParams(_tmpExtraParams);
        final int _tmpOtherUpStatus;
        _tmpOtherUpStatus = _cursor.getInt(_cursorIndexOfOtherUpStatus);
        _item.setOtherUpStatus(_tmpOtherUpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the query returns both to their pools even when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the picPath of every row whose userNo equals the argument, newest createTime first;
   * the argument name does not change that the match is on userNo.
   */
  @Override
  public List<String> getJobsByTag(final String expressNo) {
    final String _sql = "SELECT picPath FROM picture_update WHERE userNo=? order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, which matches no userNo, giving an empty list.
    if (expressNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, expressNo);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Column 0 is the only selected column, picPath; a NULL path is added to the list as null
        // rather than skipped.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one record matching both expressNo and type, or null when none exists. With no ORDER
   * BY, which of several matching rows comes back is up to SQLite.
   */
  @Override
  public BoxRecord getJobByIdAndType(final String expressNo, final int type) {
    final String _sql = "SELECT * FROM picture_update WHERE expressNo=? And type =? Limit 1";
    // The 2 tells the pooled query how many arguments it holds, matching the two placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (expressNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, expressNo);
    }
    _argIndex = 2;
    // type is bound at position 2 as a number; expressNo has already filled position 1.
    _statement.bindLong(_argIndex, type);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExpressNo = CursorUtil.getColumnIndexOrThrow(_cursor, "expressNo");
      final int _cursorIndexOfExpressCode = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCode");
      final int _cursorIndexOfReceiverMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverMobile");
      final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "picUrl");
      final int _cursorIndexOfPicPath = CursorUtil.getColumnIndexOrThrow(_cursor, "picPath");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upStatus");
      final int _cursorIndexOfUpServiceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upServiceStatus");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfExpressName = CursorUtil.getColumnIndexOrThrow(_cursor, "expressName");
      final int _cursorIndexOfUpFailMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "upFailMsg");
      final int _cursorIndexOfUploadFailReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadFailReadStatus");
      final int _cursorIndexOfUserNo = CursorUtil.getColumnIndexOrThrow(_cursor, "userNo");
      final int _cursorIndexOfOriginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "originUrl");
      final int _cursorIndexOfExtraParams = CursorUtil.getColumnIndexOrThrow(_cursor, "extraParams");
      final int _cursorIndexOfOtherUpStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUpStatus");
      final BoxRecord _result;
      // moveToFirst is false on an empty result, which sends control to the null branch.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpExpressNo;
        if (_cursor.isNull(_cursorIndexOfExpressNo)) {
          _tmpExpressNo = null;
        } else {
          _tmpExpressNo = _cursor.getString(_cursorIndexOfExpressNo);
        }
        final String _tmpExpressCode;
        if (_cursor.isNull(_cursorIndexOfExpressCode)) {
          _tmpExpressCode = null;
        } else {
          _tmpExpressCode = _cursor.getString(_cursorIndexOfExpressCode);
        }
        final String _tmpReceiverMobile;
        if (_cursor.isNull(_cursorIndexOfReceiverMobile)) {
          _tmpReceiverMobile = null;
        } else {
          _tmpReceiverMobile = _cursor.getString(_cursorIndexOfReceiverMobile);
        }
        final String _tmpPicUrl;
        if (_cursor.isNull(_cursorIndexOfPicUrl)) {
          _tmpPicUrl = null;
        } else {
          _tmpPicUrl = _cursor.getString(_cursorIndexOfPicUrl);
        }
        final String _tmpPicPath;
        if (_cursor.isNull(_cursorIndexOfPicPath)) {
          _tmpPicPath = null;
        } else {
          _tmpPicPath = _cursor.getString(_cursorIndexOfPicPath);
        }
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmpUpStatus;
        _tmpUpStatus = _cursor.getInt(_cursorIndexOfUpStatus);
        final int _tmpUpServiceStatus;
        _tmpUpServiceStatus = _cursor.getInt(_cursorIndexOfUpServiceStatus);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpExpressName;
        if (_cursor.isNull(_cursorIndexOfExpressName)) {
          _tmpExpressName = null;
        } else {
          _tmpExpressName = _cursor.getString(_cursorIndexOfExpressName);
        }
        final String _tmpUpFailMsg;
        if (_cursor.isNull(_cursorIndexOfUpFailMsg)) {
          _tmpUpFailMsg = null;
        } else {
          _tmpUpFailMsg = _cursor.getString(_cursorIndexOfUpFailMsg);
        }
        final int _tmpUploadFailReadStatus;
        _tmpUploadFailReadStatus = _cursor.getInt(_cursorIndexOfUploadFailReadStatus);
        // Same mapping as the list readers: thirteen constructor values, then four setters.
        _result = new BoxRecord(_tmpId,_tmpExpressNo,_tmpExpressCode,_tmpReceiverMobile,_tmpPicUrl,_tmpPicPath,_tmpCreateTime,_tmpUpStatus,_tmpUpServiceStatus,_tmpType,_tmpExpressName,_tmpUpFailMsg,_tmpUploadFailReadStatus);
        final String _tmpUserNo;
        if (_cursor.isNull(_cursorIndexOfUserNo)) {
          _tmpUserNo = null;
        } else {
          _tmpUserNo = _cursor.getString(_cursorIndexOfUserNo);
        }
        _result.setUserNo(_tmpUserNo);
        final String _tmpOriginUrl;
        if (_cursor.isNull(_cursorIndexOfOriginUrl)) {
          _tmpOriginUrl = null;
        } else {
          _tmpOriginUrl = _cursor.getString(_cursorIndexOfOriginUrl);
        }
        _result.setOriginUrl(_tmpOriginUrl);
        final String _tmpExtraParams;
        if (_cursor.isNull(_cursorIndexOfExtraParams)) {
          _tmpExtraParams = null;
        } else {
          _tmpExtraParams = _cursor.getString(_cursorIndexOfExtraParams);
        }
        _result.setExtraParams(_tmpExtraParams);
        final int _tmpOtherUpStatus;
        _tmpOtherUpStatus = _cursor.getInt(_cursorIndexOfOtherUpStatus);
        _result.setOtherUpStatus(_tmpOtherUpStatus);
      } else {
        // A missing row yields null, so callers must check before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets upFailMsg to the second argument on every row of the given expressNo. Note the arguments
   * swap places: the second parameter fills placeholder 1 and the first fills placeholder 2.
   */
  @Override
  public void setJobStatus(final String expressNo, final String chargeAmount) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateFailMsgStatement.acquire();
    int _argIndex = 1;
    // The message text goes first because it stands before the WHERE clause in the SQL.
    if (chargeAmount == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chargeAmount);
    }
    _argIndex = 2;
    // A null expressNo binds NULL and updates no row.
    if (expressNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, expressNo);
    }
    database.beginTransaction();
    try {
      // executeUpdateDelete returns the changed row count, which is discarded here.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateFailMsgStatement.release(_stmt);
    }
  }

  /**
   * Sets upStatus to 1 on the one row whose id equals the argument; nothing is deleted and no time
   * comparison is made.
   */
  @Override
  public void deleteJobsBefore(final long timeThreshold) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateUpStatusStatement.acquire();
    int _argIndex = 1;
    // The long argument fills the id placeholder; an id with no row leaves the table unchanged.
    _stmt.bindLong(_argIndex, timeThreshold);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateUpStatusStatement.release(_stmt);
    }
  }

  /**
   * Deletes all rows for the given expressNo in one transaction; a null argument deletes nothing.
   */
  @Override
  public void deleteJobsByTag(final String expressNo) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteExpressNoStatement.acquire();
    int _argIndex = 1;
    if (expressNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, expressNo);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteExpressNoStatement.release(_stmt);
    }
  }

  /**
   * Returns a LiveData of all records whose userNo equals the argument, newest first, recomputed
   * each time Room reports a change to picture_update.
   */
  @Override
  public LiveData<List<BoxRecord>> observeJob(final String expressNo) {
    final String _sql = "SELECT * FROM picture_update WHERE userNo=? order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Arguments are bound once here, so the returned LiveData stays tied to this userNo for its
    // whole life.
    if (expressNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, expressNo);
    }
    // The table name array tells the invalidation tracker what to watch; false means the query is
    // not wrapped in a transaction.
    return this.database.getInvalidationTracker().createLiveData(
            new String[]{"picture_update"}, false, new Callable<List<BoxRecord>>() {
      @Override
      public List<BoxRecord> call() throws Exception {
        // Each rerun queries with the same bound statement; the cursor is closed per run but the
        // statement is kept for the next one.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExpressNo = CursorUtil.getColumnIndexOrThrow(_cursor, "expressNo");
          final int _cursorIndexOfExpressCode = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCode");
          final int _cursorIndexOfReceiverMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverMobile");
          final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "picUrl");
          final int _cursorIndexOfPicPath = CursorUtil.getColumnIndexOrThrow(_cursor, "picPath");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upStatus");
          final int _cursorIndexOfUpServiceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upServiceStatus");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfExpressName = CursorUtil.getColumnIndexOrThrow(_cursor, "expressName");
          final int _cursorIndexOfUpFailMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "upFailMsg");
          final int _cursorIndexOfUploadFailReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadFailReadStatus");
          final int _cursorIndexOfUserNo = CursorUtil.getColumnIndexOrThrow(_cursor, "userNo");
          final int _cursorIndexOfOriginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "originUrl");
          final int _cursorIndexOfExtraParams = CursorUtil.getColumnIndexOrThrow(_cursor, "extraParams");
          final int _cursorIndexOfOtherUpStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUpStatus");
          // An empty table or no matching userNo gives an empty list as the LiveData's value, not
          // null.
          final List<BoxRecord> _result = new ArrayList<BoxRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BoxRecord _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpExpressNo;
            if (_cursor.isNull(_cursorIndexOfExpressNo)) {
              _tmpExpressNo = null;
            } else {
              _tmpExpressNo = _cursor.getString(_cursorIndexOfExpressNo);
            }
            final String _tmpExpressCode;
            if (_cursor.isNull(_cursorIndexOfExpressCode)) {
              _tmpExpressCode = null;
            } else {
              _tmpExpressCode = _cursor.getString(_cursorIndexOfExpressCode);
            }
            final String _tmpReceiverMobile;
            if (_cursor.isNull(_cursorIndexOfReceiverMobile)) {
              _tmpReceiverMobile = null;
            } else {
              _tmpReceiverMobile = _cursor.getString(_cursorIndexOfReceiverMobile);
            }
            final String _tmpPicUrl;
            if (_cursor.isNull(_cursorIndexOfPicUrl)) {
              _tmpPicUrl = null;
            } else {
              _tmpPicUrl = _cursor.getString(_cursorIndexOfPicUrl);
            }
            final String _tmpPicPath;
            if (_cursor.isNull(_cursorIndexOfPicPath)) {
              _tmpPicPath = null;
            } else {
              _tmpPicPath = _cursor.getString(_cursorIndexOfPicPath);
            }
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final int _tmpUpStatus;
            _tmpUpStatus = _cursor.getInt(_cursorIndexOfUpStatus);
            final int _tmpUpServiceStatus;
            _tmpUpServiceStatus = _cursor.getInt(_cursorIndexOfUpServiceStatus);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpExpressName;
            if (_cursor.isNull(_cursorIndexOfExpressName)) {
              _tmpExpressName = null;
            } else {
              _tmpExpressName = _cursor.getString(_cursorIndexOfExpressName);
            }
            final String _tmpUpFailMsg;
            if (_cursor.isNull(_cursorIndexOfUpFailMsg)) {
              _tmpUpFailMsg = null;
            } else {
              _tmpUpFailMsg = _cursor.getString(_cursorIndexOfUpFailMsg);
            }
            final int _tmpUploadFailReadStatus;
            _tmpUploadFailReadStatus = _cursor.getInt(_cursorIndexOfUploadFailReadStatus);
            _item = new BoxRecord(_tmpId,_tmpExpressNo,_tmpExpressCode,_tmpReceiverMobile,_tmpPicUrl,_tmpPicPath,_tmpCreateTime,_tmpUpStatus,_tmpUpServiceStatus,_tmpType,_tmpExpressName,_tmpUpFailMsg,_tmpUploadFailReadStatus);
            final String _tmpUserNo;
            if (_cursor.isNull(_cursorIndexOfUserNo)) {
              _tmpUserNo = null;
            } else {
              _tmpUserNo = _cursor.getString(_cursorIndexOfUserNo);
            }
            _item.setUserNo(_tmpUserNo);
            final String _tmpOriginUrl;
            if (_cursor.isNull(_cursorIndexOfOriginUrl)) {
              _tmpOriginUrl = null;
            } else {
              _tmpOriginUrl = _cursor.getString(_cursorIndexOfOriginUrl);
            }
            _item.setOriginUrl(_tmpOriginUrl);
            final String _tmpExtraParams;
            if (_cursor.isNull(_cursorIndexOfExtraParams)) {
              _tmpExtraParams = null;
            } else {
              _tmpExtraParams = _cursor.getString(_cursorIndexOfExtraParams);
            }
            _item.setExtraParams(_tmpExtraParams);
            final int _tmpOtherUpStatus;
            _tmpOtherUpStatus = _cursor.getInt(_cursorIndexOfOtherUpStatus);
            _item.setOtherUpStatus(_tmpOtherUpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the callable is finalized by the garbage collector,
      // because every rerun needs it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Inserts or replaces one record inside its own transaction.
   */
  @Override
  public void insertJob(final BoxRecord record) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // OR REPLACE in the adapter's SQL means an existing row with the same key is overwritten
      // rather than causing a conflict error.
      insertAdapter.insert(record);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Deletes every row whose userNo equals the argument; the parameter matches userNo, not id.
   */
  @Override
  public void deleteJobById(final String userNo) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByUserNoStatement.acquire();
    int _argIndex = 1;
    // A null userNo binds NULL, which SQL equality never matches, so nothing is deleted.
    if (userNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userNo);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByUserNoStatement.release(_stmt);
    }
  }

  /**
   * Sets otherUpStatus to status for every row whose picPath is in the list and returns how many
   * rows changed. Example: status 2 with two paths builds `... SET otherUpStatus = ? WHERE picPath
   * IN (?,?)`, binds 2 at 1 and the paths at 2 and 3.
   */
  @Override
  public int countJobs(final List<String> picPaths, final int status) {
    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE picture_update SET otherUpStatus = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE picPath IN (");
    // A null list throws NullPointerException here, before any SQL runs.
    final int _inputSize = picPaths.size();
    // One placeholder is added per path, so the SQL text changes with list size.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call instead of pooled, since the placeholder count varies from call
    // to call.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    // Paths start at position 2 because the status value took position 1.
    _argIndex = 2;
    for (String _item : picPaths) {
      // A null path binds NULL, which the IN test never matches.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    database.beginTransaction();
    try {
      // The changed row count is returned only after the statement succeeds; an exception rolls
      // back and no count is returned.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns every record whose upStatus is one of the given values, in no set order. Example:
   * getJobsByStatus(0, -1) builds `... WHERE upStatus in (?,?)` and binds 0 at position 1 and -1
   * at 2.
   */
  @Override
  public List<BoxRecord> getJobsByStatus(final int... upStatus) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM picture_update WHERE upStatus in (");
    // A null array throws NullPointerException here.
    final int _inputSize = upStatus.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of status values, since the SQL has no other
    // placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each status fills the next position in the order given; duplicates are harmless, matching
    // the same rows once.
    for (int _item : upStatus) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExpressNo = CursorUtil.getColumnIndexOrThrow(_cursor, "expressNo");
      final int _cursorIndexOfExpressCode = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCode");
      final int _cursorIndexOfReceiverMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverMobile");
      final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "picUrl");
      final int _cursorIndexOfPicPath = CursorUtil.getColumnIndexOrThrow(_cursor, "picPath");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upStatus");
      final int _cursorIndexOfUpServiceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upServiceStatus");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfExpressName = CursorUtil.getColumnIndexOrThrow(_cursor, "expressName");
      final int _cursorIndexOfUpFailMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "upFailMsg");
      final int _cursorIndexOfUploadFailReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadFailReadStatus");
      final int _cursorIndexOfUserNo = CursorUtil.getColumnIndexOrThrow(_cursor, "userNo");
      final int _cursorIndexOfOriginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "originUrl");
      final int _cursorIndexOfExtraParams = CursorUtil.getColumnIndexOrThrow(_cursor, "extraParams");
      final int _cursorIndexOfOtherUpStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUpStatus");
      // The list is sized to the cursor's row count, and no match gives an empty list.
      final List<BoxRecord> _result = new ArrayList<BoxRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BoxRecord _item_1;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpExpressNo;
        if (_cursor.isNull(_cursorIndexOfExpressNo)) {
          _tmpExpressNo = null;
        } else {
          _tmpExpressNo = _cursor.getString(_cursorIndexOfExpressNo);
        }
        final String _tmpExpressCode;
        if (_cursor.isNull(_cursorIndexOfExpressCode)) {
          _tmpExpressCode = null;
        } else {
          _tmpExpressCode = _cursor.getString(_cursorIndexOfExpressCode);
        }
        final String _tmpReceiverMobile;
        if (_cursor.isNull(_cursorIndexOfReceiverMobile)) {
          _tmpReceiverMobile = null;
        } else {
          _tmpReceiverMobile = _cursor.getString(_cursorIndexOfReceiverMobile);
        }
        final String _tmpPicUrl;
        if (_cursor.isNull(_cursorIndexOfPicUrl)) {
          _tmpPicUrl = null;
        } else {
          _tmpPicUrl = _cursor.getString(_cursorIndexOfPicUrl);
        }
        final String _tmpPicPath;
        if (_cursor.isNull(_cursorIndexOfPicPath)) {
          _tmpPicPath = null;
        } else {
          _tmpPicPath = _cursor.getString(_cursorIndexOfPicPath);
        }
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmpUpStatus;
        _tmpUpStatus = _cursor.getInt(_cursorIndexOfUpStatus);
        final int _tmpUpServiceStatus;
        _tmpUpServiceStatus = _cursor.getInt(_cursorIndexOfUpServiceStatus);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpExpressName;
        if (_cursor.isNull(_cursorIndexOfExpressName)) {
          _tmpExpressName = null;
        } else {
          _tmpExpressName = _cursor.getString(_cursorIndexOfExpressName);
        }
        final String _tmpUpFailMsg;
        if (_cursor.isNull(_cursorIndexOfUpFailMsg)) {
          _tmpUpFailMsg = null;
        } else {
          _tmpUpFailMsg = _cursor.getString(_cursorIndexOfUpFailMsg);
        }
        final int _tmpUploadFailReadStatus;
        _tmpUploadFailReadStatus = _cursor.getInt(_cursorIndexOfUploadFailReadStatus);
        // The local is named _item_1 because _item is already the loop variable over the status
        // array above.
        _item_1 = new BoxRecord(_tmpId,_tmpExpressNo,_tmpExpressCode,_tmpReceiverMobile,_tmpPicUrl,_tmpPicPath,_tmpCreateTime,_tmpUpStatus,_tmpUpServiceStatus,_tmpType,_tmpExpressName,_tmpUpFailMsg,_tmpUploadFailReadStatus);
        final String _tmpUserNo;
        if (_cursor.isNull(_cursorIndexOfUserNo)) {
          _tmpUserNo = null;
        } else {
          _tmpUserNo = _cursor.getString(_cursorIndexOfUserNo);
        }
        _item_1.setUserNo(_tmpUserNo);
        final String _tmpOriginUrl;
        if (_cursor.isNull(_cursorIndexOfOriginUrl)) {
          _tmpOriginUrl = null;
        } else {
          _tmpOriginUrl = _cursor.getString(_cursorIndexOfOriginUrl);
        }
        _item_1.setOriginUrl(_tmpOriginUrl);
        final String _tmpExtraParams;
        if (_cursor.isNull(_cursorIndexOfExtraParams)) {
          _tmpExtraParams = null;
        } else {
          _tmpExtraParams = _cursor.getString(_cursorIndexOfExtraParams);
        }
        _item_1.setExtraParams(_tmpExtraParams);
        final int _tmpOtherUpStatus;
        _tmpOtherUpStatus = _cursor.getInt(_cursorIndexOfOtherUpStatus);
        _item_1.setOtherUpStatus(_tmpOtherUpStatus);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns at most limit records with upStatus 0 whose type equals the first argument, newest
   * createTime first. Example: (2, 5) gives up to five rows of type 2 still at upStatus 0. A limit
   * of 0 returns an empty list.
   */
  @Override
  public List<BoxRecord> getJobsInRange(final int status, final int limit) {
    // upStatus 0 is fixed in the SQL; the first argument fills the type placeholder, not a status
    // test.
    final String _sql = "SELECT * FROM picture_update WHERE upStatus = 0 And type =? ORDER BY createTime DESC LIMIt ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    _argIndex = 2;
    // The limit is bound as a number; in SQLite a negative LIMIT removes the cap.
    _statement.bindLong(_argIndex, limit);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExpressNo = CursorUtil.getColumnIndexOrThrow(_cursor, "expressNo");
      final int _cursorIndexOfExpressCode = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCode");
      final int _cursorIndexOfReceiverMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverMobile");
      final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "picUrl");
      final int _cursorIndexOfPicPath = CursorUtil.getColumnIndexOrThrow(_cursor, "picPath");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upStatus");
      final int _cursorIndexOfUpServiceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upServiceStatus");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfExpressName = CursorUtil.getColumnIndexOrThrow(_cursor, "expressName");
      final int _cursorIndexOfUpFailMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "upFailMsg");
      final int _cursorIndexOfUploadFailReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadFailReadStatus");
      final int _cursorIndexOfUserNo = CursorUtil.getColumnIndexOrThrow(_cursor, "userNo");
      final int _cursorIndexOfOriginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "originUrl");
      final int _cursorIndexOfExtraParams = CursorUtil.getColumnIndexOrThrow(_cursor, "extraParams");
      final int _cursorIndexOfOtherUpStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUpStatus");
      final List<BoxRecord> _result = new ArrayList<BoxRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BoxRecord _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpExpressNo;
        if (_cursor.isNull(_cursorIndexOfExpressNo)) {
          _tmpExpressNo = null;
        } else {
          _tmpExpressNo = _cursor.getString(_cursorIndexOfExpressNo);
        }
        final String _tmpExpressCode;
        if (_cursor.isNull(_cursorIndexOfExpressCode)) {
          _tmpExpressCode = null;
        } else {
          _tmpExpressCode = _cursor.getString(_cursorIndexOfExpressCode);
        }
        final String _tmpReceiverMobile;
        if (_cursor.isNull(_cursorIndexOfReceiverMobile)) {
          _tmpReceiverMobile = null;
        } else {
          _tmpReceiverMobile = _cursor.getString(_cursorIndexOfReceiverMobile);
        }
        final String _tmpPicUrl;
        if (_cursor.isNull(_cursorIndexOfPicUrl)) {
          _tmpPicUrl = null;
        } else {
          _tmpPicUrl = _cursor.getString(_cursorIndexOfPicUrl);
        }
        final String _tmpPicPath;
        if (_cursor.isNull(_cursorIndexOfPicPath)) {
          _tmpPicPath = null;
        } else {
          _tmpPicPath = _cursor.getString(_cursorIndexOfPicPath);
        }
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmpUpStatus;
        _tmpUpStatus = _cursor.getInt(_cursorIndexOfUpStatus);
        final int _tmpUpServiceStatus;
        _tmpUpServiceStatus = _cursor.getInt(_cursorIndexOfUpServiceStatus);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpExpressName;
        if (_cursor.isNull(_cursorIndexOfExpressName)) {
          _tmpExpressName = null;
        } else {
          _tmpExpressName = _cursor.getString(_cursorIndexOfExpressName);
        }
        final String _tmpUpFailMsg;
        if (_cursor.isNull(_cursorIndexOfUpFailMsg)) {
          _tmpUpFailMsg = null;
        } else {
          _tmpUpFailMsg = _cursor.getString(_cursorIndexOfUpFailMsg);
        }
        final int _tmpUploadFailReadStatus;
        _tmpUploadFailReadStatus = _cursor.getInt(_cursorIndexOfUploadFailReadStatus);
        _item = new BoxRecord(_tmpId,_tmpExpressNo,_tmpExpressCode,_tmpReceiverMobile,_tmpPicUrl,_tmpPicPath,_tmpCreateTime,_tmpUpStatus,_tmpUpServiceStatus,_tmpType,_tmpExpressName,_tmpUpFailMsg,_tmpUploadFailReadStatus);
        final String _tmpUserNo;
        if (_cursor.isNull(_cursorIndexOfUserNo)) {
          _tmpUserNo = null;
        } else {
          _tmpUserNo = _cursor.getString(_cursorIndexOfUserNo);
        }
        _item.setUserNo(_tmpUserNo);
        final String _tmpOriginUrl;
        if (_cursor.isNull(_cursorIndexOfOriginUrl)) {
          _tmpOriginUrl = null;
        } else {
          _tmpOriginUrl = _cursor.getString(_cursorIndexOfOriginUrl);
        }
        _item.setOriginUrl(_tmpOriginUrl);
        final String _tmpExtraParams;
        if (_cursor.isNull(_cursorIndexOfExtraParams)) {
          _tmpExtraParams = null;
        } else {
          _tmpExtraParams = _cursor.getString(_cursorIndexOfExtraParams);
        }
        _item.setExtraParams(_tmpExtraParams);
        final int _tmpOtherUpStatus;
        _tmpOtherUpStatus = _cursor.getInt(_cursorIndexOfOtherUpStatus);
        _item.setOtherUpStatus(_tmpOtherUpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the originUrl of every row whose userNo equals the argument, newest first; nulls stay
   * in the list as null entries.
   */
  @Override
  public List<String> getJobsByName(final String expressNo) {
    final String _sql = "SELECT originUrl FROM picture_update WHERE userNo=? order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (expressNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, expressNo);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Column 0 is originUrl, the only selected column.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes the rows of the given expressNo that have upStatus -1 and type 1; other rows of that
   * expressNo remain.
   */
  @Override
  public void cancelJob(final String chargeAmount) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteFailedStatement.acquire();
    int _argIndex = 1;
    // The single argument fills the expressNo placeholder; null matches nothing.
    if (chargeAmount == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chargeAmount);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteFailedStatement.release(_stmt);
    }
  }

  /**
   * Writes newPath into upFailMsg and sets otherUpStatus to 2 for rows of expressNo whose
   * otherUpStatus is not 1. Example: an expressNo with rows at otherUpStatus 0 and 1 gets only the
   * first row changed; the row at 1 keeps its old message and status.
   */
  @Override
  public void renameJob(final String expressNo, final String newPath) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateFailMsgOtherStatement.acquire();
    int _argIndex = 1;
    // newPath fills position 1, the SET value, and expressNo position 2, the WHERE value.
    if (newPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newPath);
    }
    _argIndex = 2;
    if (expressNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, expressNo);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateFailMsgOtherStatement.release(_stmt);
    }
  }

  /**
   * Returns full records whose userNo equals the argument exactly, newest createTime first; there
   * is no prefix match in the SQL.
   */
  @Override
  public List<BoxRecord> getJobsByPrefix(final String expressNo) {
    final String _sql = "SELECT * FROM picture_update WHERE userNo=? order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (expressNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, expressNo);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExpressNo = CursorUtil.getColumnIndexOrThrow(_cursor, "expressNo");
      final int _cursorIndexOfExpressCode = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCode");
      final int _cursorIndexOfReceiverMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverMobile");
      final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "picUrl");
      final int _cursorIndexOfPicPath = CursorUtil.getColumnIndexOrThrow(_cursor, "picPath");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upStatus");
      final int _cursorIndexOfUpServiceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upServiceStatus");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfExpressName = CursorUtil.getColumnIndexOrThrow(_cursor, "expressName");
      final int _cursorIndexOfUpFailMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "upFailMsg");
      final int _cursorIndexOfUploadFailReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadFailReadStatus");
      final int _cursorIndexOfUserNo = CursorUtil.getColumnIndexOrThrow(_cursor, "userNo");
      final int _cursorIndexOfOriginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "originUrl");
      final int _cursorIndexOfExtraParams = CursorUtil.getColumnIndexOrThrow(_cursor, "extraParams");
      final int _cursorIndexOfOtherUpStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUpStatus");
      // The list is sized to the cursor's row count, and no match gives an empty list.
      final List<BoxRecord> _result = new ArrayList<BoxRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BoxRecord _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpExpressNo;
        if (_cursor.isNull(_cursorIndexOfExpressNo)) {
          _tmpExpressNo = null;
        } else {
          _tmpExpressNo = _cursor.getString(_cursorIndexOfExpressNo);
        }
        final String _tmpExpressCode;
        if (_cursor.isNull(_cursorIndexOfExpressCode)) {
          _tmpExpressCode = null;
        } else {
          _tmpExpressCode = _cursor.getString(_cursorIndexOfExpressCode);
        }
        final String _tmpReceiverMobile;
        if (_cursor.isNull(_cursorIndexOfReceiverMobile)) {
          _tmpReceiverMobile = null;
        } else {
          _tmpReceiverMobile = _cursor.getString(_cursorIndexOfReceiverMobile);
        }
        final String _tmpPicUrl;
        if (_cursor.isNull(_cursorIndexOfPicUrl)) {
          _tmpPicUrl = null;
        } else {
          _tmpPicUrl = _cursor.getString(_cursorIndexOfPicUrl);
        }
        final String _tmpPicPath;
        if (_cursor.isNull(_cursorIndexOfPicPath)) {
          _tmpPicPath = null;
        } else {
          _tmpPicPath = _cursor.getString(_cursorIndexOfPicPath);
        }
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmpUpStatus;
        _tmpUpStatus = _cursor.getInt(_cursorIndexOfUpStatus);
        final int _tmpUpServiceStatus;
        _tmpUpServiceStatus = _cursor.getInt(_cursorIndexOfUpServiceStatus);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpExpressName;
        if (_cursor.isNull(_cursorIndexOfExpressName)) {
          _tmpExpressName = null;
        } else {
          _tmpExpressName = _cursor.getString(_cursorIndexOfExpressName);
        }
        final String _tmpUpFailMsg;
        if (_cursor.isNull(_cursorIndexOfUpFailMsg)) {
          _tmpUpFailMsg = null;
        } else {
          _tmpUpFailMsg = _cursor.getString(_cursorIndexOfUpFailMsg);
        }
        final int _tmpUploadFailReadStatus;
        _tmpUploadFailReadStatus = _cursor.getInt(_cursorIndexOfUploadFailReadStatus);
        // Only the first thirteen columns go to the constructor; the four setters below complete
        // the record.
        _item = new BoxRecord(_tmpId,_tmpExpressNo,_tmpExpressCode,_tmpReceiverMobile,_tmpPicUrl,_tmpPicPath,_tmpCreateTime,_tmpUpStatus,_tmpUpServiceStatus,_tmpType,_tmpExpressName,_tmpUpFailMsg,_tmpUploadFailReadStatus);
        final String _tmpUserNo;
        if (_cursor.isNull(_cursorIndexOfUserNo)) {
          _tmpUserNo = null;
        } else {
          _tmpUserNo = _cursor.getString(_cursorIndexOfUserNo);
        }
        _item.setUserNo(_tmpUserNo);
        final String _tmpOriginUrl;
        if (_cursor.isNull(_cursorIndexOfOriginUrl)) {
          _tmpOriginUrl = null;
        } else {
          _tmpOriginUrl = _cursor.getString(_cursorIndexOfOriginUrl);
        }
        _item.setOriginUrl(_tmpOriginUrl);
        final String _tmpExtraParams;
        if (_cursor.isNull(_cursorIndexOfExtraParams)) {
          _tmpExtraParams = null;
        } else {
          _tmpExtraParams = _cursor.getString(_cursorIndexOfExtraParams);
        }
        _item.setExtraParams(_tmpExtraParams);
        final int _tmpOtherUpStatus;
        _tmpOtherUpStatus = _cursor.getInt(_cursorIndexOfOtherUpStatus);
        _item.setOtherUpStatus(_tmpOtherUpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Resets upStatus and UploadFailReadStatus to 0 on rows whose type equals statusToSet and whose
   * expressNo is in the list. Example: (1, two numbers) builds `... WHERE type=? AND expressNo in
   * (?,?)`, binding 1 at 1 and the numbers at 2 and 3.
   */
  @Override
  public void updateJobStatuses(final int statusToSet, final List<String> expressNos) {
    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // UploadFailReadStatus resolves to the uploadFailReadStatus column since SQLite column names
    // ignore case.
    _stringBuilder.append("UPDATE picture_update  SET upStatus = 0,UploadFailReadStatus = 0 WHERE type=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND expressNo in (");
    // A null list throws NullPointerException here, before the statement is built.
    final int _inputSize = expressNos.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled per call, since the placeholder count depends on the list size.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    // statusToSet fills the type test, not a status column.
    _stmt.bindLong(_argIndex, statusToSet);
    _argIndex = 2;
    // expressNo values fill positions from 2 onward in list order; a null entry binds NULL and
    // matches no row.
    for (String _item : expressNos) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Deletes every row matching both expressNo and type; nothing is counted or incremented.
   */
  @Override
  public void updateJobAttempts(final String expressNo, final int type) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByExpressAndTypeStatement.acquire();
    int _argIndex = 1;
    if (expressNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, expressNo);
    }
    _argIndex = 2;
    // type is bound as a number at position 2 after expressNo.
    _stmt.bindLong(_argIndex, type);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByExpressAndTypeStatement.release(_stmt);
    }
  }

  /**
   * Deletes the row whose id equals the record's id, inside a transaction; no field is updated.
   */
  @Override
  public void updateJob(final BoxRecord record) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle runs the id-based delete once; a record with a null id removes nothing.
      deleteAdapter.handle(record);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns full records whose userNo equals the argument, newest first, read once without
   * watching for later changes.
   */
  @Override
  public List<BoxRecord> getJobsByOwner(final String expressNo) {
    final String _sql = "SELECT * FROM picture_update WHERE userNo=? order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL and yields an empty list.
    if (expressNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, expressNo);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExpressNo = CursorUtil.getColumnIndexOrThrow(_cursor, "expressNo");
      final int _cursorIndexOfExpressCode = CursorUtil.getColumnIndexOrThrow(_cursor, "expressCode");
      final int _cursorIndexOfReceiverMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverMobile");
      final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "picUrl");
      final int _cursorIndexOfPicPath = CursorUtil.getColumnIndexOrThrow(_cursor, "picPath");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upStatus");
      final int _cursorIndexOfUpServiceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upServiceStatus");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfExpressName = CursorUtil.getColumnIndexOrThrow(_cursor, "expressName");
      final int _cursorIndexOfUpFailMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "upFailMsg");
      final int _cursorIndexOfUploadFailReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadFailReadStatus");
      final int _cursorIndexOfUserNo = CursorUtil.getColumnIndexOrThrow(_cursor, "userNo");
      final int _cursorIndexOfOriginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "originUrl");
      final int _cursorIndexOfExtraParams = CursorUtil.getColumnIndexOrThrow(_cursor, "extraParams");
      final int _cursorIndexOfOtherUpStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUpStatus");
      // The list is sized to the cursor's row count, and no match gives an empty list.
      final List<BoxRecord> _result = new ArrayList<BoxRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BoxRecord _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpExpressNo;
        if (_cursor.isNull(_cursorIndexOfExpressNo)) {
          _tmpExpressNo = null;
        } else {
          _tmpExpressNo = _cursor.getString(_cursorIndexOfExpressNo);
        }
        final String _tmpExpressCode;
        if (_cursor.isNull(_cursorIndexOfExpressCode)) {
          _tmpExpressCode = null;
        } else {
          _tmpExpressCode = _cursor.getString(_cursorIndexOfExpressCode);
        }
        final String _tmpReceiverMobile;
        if (_cursor.isNull(_cursorIndexOfReceiverMobile)) {
          _tmpReceiverMobile = null;
        } else {
          _tmpReceiverMobile = _cursor.getString(_cursorIndexOfReceiverMobile);
        }
        final String _tmpPicUrl;
        if (_cursor.isNull(_cursorIndexOfPicUrl)) {
          _tmpPicUrl = null;
        } else {
          _tmpPicUrl = _cursor.getString(_cursorIndexOfPicUrl);
        }
        final String _tmpPicPath;
        if (_cursor.isNull(_cursorIndexOfPicPath)) {
          _tmpPicPath = null;
        } else {
          _tmpPicPath = _cursor.getString(_cursorIndexOfPicPath);
        }
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmpUpStatus;
        _tmpUpStatus = _cursor.getInt(_cursorIndexOfUpStatus);
        final int _tmpUpServiceStatus;
        _tmpUpServiceStatus = _cursor.getInt(_cursorIndexOfUpServiceStatus);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpExpressName;
        if (_cursor.isNull(_cursorIndexOfExpressName)) {
          _tmpExpressName = null;
        } else {
          _tmpExpressName = _cursor.getString(_cursorIndexOfExpressName);
        }
        final String _tmpUpFailMsg;
        if (_cursor.isNull(_cursorIndexOfUpFailMsg)) {
          _tmpUpFailMsg = null;
        } else {
          _tmpUpFailMsg = _cursor.getString(_cursorIndexOfUpFailMsg);
        }
        final int _tmpUploadFailReadStatus;
        _tmpUploadFailReadStatus = _cursor.getInt(_cursorIndexOfUploadFailReadStatus);
        // Same thirteen-value constructor as the other readers; keep all readers in step if the
        // constructor's parameters change.
        _item = new BoxRecord(_tmpId,_tmpExpressNo,_tmpExpressCode,_tmpReceiverMobile,_tmpPicUrl,_tmpPicPath,_tmpCreateTime,_tmpUpStatus,_tmpUpServiceStatus,_tmpType,_tmpExpressName,_tmpUpFailMsg,_tmpUploadFailReadStatus);
        final String _tmpUserNo;
        if (_cursor.isNull(_cursorIndexOfUserNo)) {
          _tmpUserNo = null;
        } else {
          _tmpUserNo = _cursor.getString(_cursorIndexOfUserNo);
        }
        // The four setter-filled fields follow, in the same order as in the other readers.
        _item.setUserNo(_tmpUserNo);
        final String _tmpOriginUrl;
        if (_cursor.isNull(_cursorIndexOfOriginUrl)) {
          _tmpOriginUrl = null;
        } else {
          _tmpOriginUrl = _cursor.getString(_cursorIndexOfOriginUrl);
        }
        _item.setOriginUrl(_tmpOriginUrl);
        final String _tmpExtraParams;
        if (_cursor.isNull(_cursorIndexOfExtraParams)) {
          _tmpExtraParams = null;
        } else {
          _tmpExtraParams = _cursor.getString(_cursorIndexOfExtraParams);
        }
        _item.setExtraParams(_tmpExtraParams);
        final int _tmpOtherUpStatus;
        _tmpOtherUpStatus = _cursor.getInt(_cursorIndexOfOtherUpStatus);
        _item.setOtherUpStatus(_tmpOtherUpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are returned in this order even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
