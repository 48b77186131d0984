/*
 * Defines the Room database behind three DAOs and hands out one shared instance, built the first
 * time it is asked for. Three chained migrations take the schema from version 1 to 4: 1→2 creates
 * order_sign_out, while 2→3 and 3→4 add columns to picture_update and order_sign_out. If no
 * migration path exists, Room drops and recreates the tables. Queries are allowed on the main
 * thread.
 */
package com.brirafen.couriers.db.room

import android.content.Context
import androidx.room.RoomDatabase
import androidx.room.Room
import androidx.room.migration.Migration
import app.db.signout.JobStore
import app.db.signout.OrderInfoDao
import app.db.signout.UploadStore
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room supplies the implementations of these abstract getters when it builds the instance.
 */
abstract class DiYiDatabase : RoomDatabase() {
    abstract fun getOrderDao(): UploadStore
    abstract fun getPictureUpdateDao(): JobStore
    abstract fun getOrderSignOutDao(): OrderInfoDao

    companion object {
        /**
         * Volatile makes a write from one thread visible to threads taking the unlocked read in
         * getDatabase.
         */
        @Volatile
        private var instance: DiYiDatabase? = null

        /**
         * 从1到2的迁移
         */
        private val migration1To2 = object : Migration(1, 2) {
            // IF NOT EXISTS leaves an existing table untouched, and syncStatus, upFailCount and
            // createTime start at 0 when a row omits them.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 创建新的表
                database.execSQL(

                    "CREATE TABLE IF NOT EXISTS `order_sign_out` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `expressNo` TEXT, `expressCompanyId` TEXT, `expressCompanyLogo` TEXT, `expressCompanyName` TEXT, `receiverMobile` TEXT, `receiverName` TEXT, `signPicUrls` TEXT, `localPicUrls` TEXT, `operatorId` TEXT, `syncStatus` INTEGER NOT NULL DEFAULT 0, `upFailCount` INTEGER NOT NULL DEFAULT 0, `createTime` INTEGER NOT NULL DEFAULT 0, `ext` TEXT)"
                )
            }

        }
        private val migration2To3 = object:Migration(2,3){
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite adds only one column per ALTER TABLE statement, hence six statements, and
                // existing rows read '' in each new text column.
                database.execSQL(
                    "ALTER TABLE picture_update ADD COLUMN  `userNo` TEXT DEFAULT ''"
                )
                database.execSQL(
                    "ALTER TABLE picture_update ADD COLUMN  `extraParams` TEXT DEFAULT ''"
                )

                database.execSQL(
                    "ALTER TABLE picture_update ADD COLUMN  `originUrl` TEXT DEFAULT ''"
                )

                database.execSQL(
                    "ALTER TABLE order_sign_out ADD COLUMN  `signType` TEXT DEFAULT ''"
                )
                database.execSQL(
                    "ALTER TABLE order_sign_out ADD COLUMN  `other` TEXT DEFAULT ''"
                )
                database.execSQL(
                    "ALTER TABLE order_sign_out ADD COLUMN  `errorMessage` TEXT DEFAULT ''"
                )
            }

        }

        private val migration3To4 = object:Migration(3,4){
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite accepts an added NOT NULL column only with a non-null default, so DEFAULT
                // 0 is required, and existing rows read 0.
                database.execSQL(
                    "ALTER TABLE picture_update ADD COLUMN  `otherUpStatus` INTEGER NOT NULL DEFAULT 0"
                )
                database.execSQL(
                    "ALTER TABLE order_sign_out ADD COLUMN  `otherUpStatus` INTEGER NOT NULL DEFAULT 0"
                )

                database.execSQL(
                    "ALTER TABLE order_sign_out ADD COLUMN  `longitude` TEXT DEFAULT ''"
                )

                database.execSQL(
                    "ALTER TABLE order_sign_out ADD COLUMN  `latitude` TEXT DEFAULT ''"
                )
                database.execSQL(
                    "ALTER TABLE order_sign_out ADD COLUMN  `address` TEXT DEFAULT ''"
                )
            }

        }

        /**
         * The application context keeps the singleton from holding a shorter-lived context. Room
         * chains the registered steps, so a version 1 file reaching version 4 runs 1→2, 2→3 and
         * 3→4 in order. A missing step triggers the destructive fallback, which loses stored rows.
         */
        private fun buildDatabase(context: Context): DiYiDatabase {
            return Room.databaseBuilder(
                context.applicationContext,
                DiYiDatabase::class.java, "DiyiCourierRoom.db"
            )
                .addMigrations(getMigration1To2())
                .addMigrations(getMigration2To3())
                .addMigrations(getMigration3To4())
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()
        }

        /** Same as getDatabase; the name the Java callers use. */
        fun getInstance(context: Context): DiYiDatabase = getDatabase(context)

        @Synchronized
        fun getDatabase(context: Context): DiYiDatabase {
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        /**
         * Each call returns the same shared migration object.
         */
        fun getMigration1To2(): Migration {
            return migration1To2
        }

        fun getMigration2To3(): Migration {
            return migration2To3
        }
        fun getMigration3To4(): Migration {
            return migration3To4
        }
    }
}
