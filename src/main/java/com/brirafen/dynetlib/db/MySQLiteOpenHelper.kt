/*
 * Creates and holds the one SQLite database that buffers monitor records until they are uploaded.
 * AppMonitorController and MonitorController reach it only through instance. Until getInstance
 * runs with a non-null context, their writes return early and their reads give empty lists.
 */
package com.brirafen.dynetlib.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * 监控数据库: http_monitor 存接口调用记录, app_monitor 存应用事件, 等待上传到监控服务器.
 * getInstance(context) 在 DyMonitor 初始化时调用; 之前 instance 为 null, 记录不落库.
 */
class MySQLiteOpenHelper private constructor(context: Context) :
    SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    companion object {
        const val DB_NAME = "dy_monitor.db"
        const val DB_VERSION = 1
        const val TABLE_HTTP = "http_monitor"
        const val TABLE_APP = "app_monitor"

        /**
         * Volatile, so a thread that skips the lock in getInstance still sees a fully built
         * helper.
         */
        @Volatile
        var instance: MySQLiteOpenHelper? = null
            private set

        @JvmStatic
        fun getInstance(context: Context?): MySQLiteOpenHelper? {
            // A null context never creates the helper; the call just returns whatever instance
            // already holds, possibly null.
            if (instance == null && context != null) {
                synchronized(MySQLiteOpenHelper::class.java) {
                    if (instance == null) {
                        // Keeps the application context when there is one, so the helper does not
                        // hold on to the caller's own context.
                        instance = MySQLiteOpenHelper(context.applicationContext ?: context)
                    }
                }
            }
            return instance
        }
    }

    override fun onCreate(db: SQLiteDatabase) {
        // Both tables share these columns; locked defaults to 0, so every new row is waiting for
        // upload.
        val columns = "eventId INTEGER PRIMARY KEY AUTOINCREMENT, spanId TEXT, name TEXT, traceId TEXT, " +
                "parentId TEXT, kind INTEGER, code INTEGER, duration INTEGER, clientDuration INTEGER, " +
                "serverDuration INTEGER, startTime INTEGER, endTime INTEGER, errorMsg TEXT, lockNum INTEGER, " +
                "locked INTEGER DEFAULT 0"
        db.execSQL("CREATE TABLE $TABLE_HTTP ($columns)")
        // app_monitor is the same layout plus the type column that AppMonitorVo carries.
        db.execSQL("CREATE TABLE $TABLE_APP ($columns, type INTEGER)")
    }

    /**
     * An upgrade drops both tables and recreates them empty, so every buffered record is lost when
     * DB_VERSION rises.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_HTTP")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_APP")
        onCreate(db)
    }
}
