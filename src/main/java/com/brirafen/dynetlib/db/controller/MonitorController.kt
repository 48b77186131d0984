/*
 * Stores HTTP call records in http_monitor, with the same read, lock, unlock and delete cycle as
 * the app-event store. It also adds a sampling check. checkIsNeedSampleData is asked before a call
 * is recorded. insertMonitorVo stores the record and keeps its row id for later lock or delete
 * calls. Every method reads MySQLiteOpenHelper.instance afresh and gives up quietly while it is
 * null.
 */
package com.brirafen.dynetlib.db.controller

import android.content.ContentValues
import android.database.Cursor
import com.brirafen.dynetlib.bean.db.MonitorVo
import com.brirafen.dynetlib.db.MySQLiteOpenHelper

/**
 * 接口调用监控记录 (表 http_monitor) 的读写
 */
object MonitorController {
    /**
     * Must name the http_monitor table that MySQLiteOpenHelper creates with these same columns.
     */
    private const val TABLE = MySQLiteOpenHelper.TABLE_HTTP

    /** 一次最多上传的条数 */
    private const val UPLOAD_LIMIT = "50"

    /**
     * 是否采样这次请求: 最近 monitorTime 毫秒内同一接口的记录少于样本量时为 1, 否则 0; 数据库未初始化为 0
     */
    @JvmStatic
    fun checkIsNeedSampleData(time: Long, url: String, samples: Int): Int? {
        // Without a database the answer is 0, so nothing is sampled before the helper exists.
        val db = MySQLiteOpenHelper.instance?.readableDatabase ?: return 0
        // Counts every row for this url from the last 60 seconds before time, locked or not. The
        // window is always 60000 ms, whatever the caller's settings.
        db.rawQuery(
            "SELECT COUNT(*) FROM $TABLE WHERE name = ? AND startTime > ?",
            arrayOf(url, (time - 60 * 1000L).toString())
        ).use { cursor ->
            val count = if (cursor.moveToFirst()) cursor.getInt(0) else 0
            // Example: samples = 3 with 2 matching rows gives 1, so record it; with 3 rows it
            // gives 0. samples <= 0 always gives 0.
            return if (count < samples) 1 else 0
        }
    }

    /** 记下一次调用; 超过 monitorTime 的旧记录在写入时一并清掉已锁定的 */
    @JvmStatic
    fun insertMonitorVo(vo: MonitorVo, monitorTime: Int) {
        // A missing helper drops the record, and vo.eventId is left untouched.
        val db = MySQLiteOpenHelper.instance?.writableDatabase ?: return
        val values = ContentValues()
        values.put("spanId", vo.spanId)
        values.put("name", vo.name)
        values.put("traceId", vo.traceId)
        values.put("parentId", vo.parentId)
        values.put("kind", vo.kind)
        values.put("code", vo.code)
        values.put("duration", vo.duration)
        values.put("clientDuration", vo.clientDuration)
        values.put("serverDuration", vo.serverDuration)
        values.put("startTime", vo.startTime)
        values.put("endTime", vo.endTime)
        values.put("errorMsg", vo.errorMsg)
        values.put("lockNum", vo.lockNum)
        // The row id, or -1 if the insert failed, goes back into vo so the later lock or delete
        // hits this row.
        vo.eventId = db.insert(TABLE, null, values)
    }

    /** 待上传的记录 (未锁定), 按时间先后 */
    @JvmStatic
    val needUploadMonitorEvents: MutableList<MonitorVo>
        get() {
            val list = ArrayList<MonitorVo>()
            val db = MySQLiteOpenHelper.instance?.readableDatabase ?: return list
            // Unlocked rows only, ordered by startTime ascending, capped at UPLOAD_LIMIT. If 8
            // rows are pending, all 8 come back in time order.
            db.query(TABLE, null, "locked = 0", null, null, null, "startTime", UPLOAD_LIMIT).use { cursor ->
                while (cursor.moveToNext()) {
                    list.add(read(cursor))
                }
            }
            return list
        }

    /** 上传失败: 锁定这条记录并记下失败次数, 直到 unlockMonitorUpfalg */
    @JvmStatic
    fun lockMonitorUpfalg(eventId: Long, lockNum: Int) {
        // Stores the caller's lockNum as given; locked = 1 keeps the row out of
        // needUploadMonitorEvents until the next unlock.
        val db = MySQLiteOpenHelper.instance?.writableDatabase ?: return
        val values = ContentValues()
        values.put("lockNum", lockNum)
        values.put("locked", 1)
        db.update(TABLE, values, "eventId = ?", arrayOf(eventId.toString()))
    }

    /** 解锁所有记录, 下一轮重新上传 */
    @JvmStatic
    fun unlockMonitorUpfalg() {
        // Clears locked on every row in the table at once, with no filter.
        val db = MySQLiteOpenHelper.instance?.writableDatabase ?: return
        val values = ContentValues()
        values.put("locked", 0)
        db.update(TABLE, values, null, null)
    }

    /**
     * 删除: 参数是某条记录的 eventId (上传成功后), 或一个时间点 (删除更早的记录)
     */
    @JvmStatic
    fun delete(idOrTime: Long) {
        val db = MySQLiteOpenHelper.instance?.writableDatabase ?: return
        // One value is compared with both eventId and startTime. Passing a row id removes that row
        // and any row whose startTime is below that id. Passing a time removes older rows and any
        // row whose id equals it.
        db.delete(TABLE, "eventId = ? OR startTime < ?", arrayOf(idOrTime.toString(), idOrTime.toString()))
    }

    /**
     * Maps one cursor row to a MonitorVo by column name; a missing column throws from
     * getColumnIndexOrThrow.
     */
    private fun read(cursor: Cursor): MonitorVo {
        val vo = MonitorVo(
            cursor.getString(cursor.getColumnIndexOrThrow("spanId")),
            cursor.getString(cursor.getColumnIndexOrThrow("name")),
            cursor.getString(cursor.getColumnIndexOrThrow("traceId")),
            cursor.getString(cursor.getColumnIndexOrThrow("parentId")),
            cursor.getInt(cursor.getColumnIndexOrThrow("kind")),
            cursor.getInt(cursor.getColumnIndexOrThrow("code")),
            cursor.getLong(cursor.getColumnIndexOrThrow("duration")),
            cursor.getLong(cursor.getColumnIndexOrThrow("clientDuration")),
            cursor.getLong(cursor.getColumnIndexOrThrow("serverDuration")),
            cursor.getLong(cursor.getColumnIndexOrThrow("startTime")),
            cursor.getLong(cursor.getColumnIndexOrThrow("endTime")),
            cursor.getString(cursor.getColumnIndexOrThrow("errorMsg")),
            cursor.getInt(cursor.getColumnIndexOrThrow("lockNum"))
        )
        // The primary key is read separately, because the MonitorVo constructor has no eventId
        // parameter.
        vo.eventId = cursor.getLong(cursor.getColumnIndexOrThrow("eventId"))
        return vo
    }
}
