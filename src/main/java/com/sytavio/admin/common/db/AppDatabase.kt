/*
 * Defines the Room database for the print_record table and hands out one lazily built, shared
 * instance; getInstance simply delegates to getDatabase.
 */
package com.sytavio.admin.common.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.sytavio.admin.common.db.entities.PrintRecord

import dao.PrintRecordDao

@Database(entities = [PrintRecord::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun appDao(): PrintRecordDao

    companion object {
        fun getInstance(context: Context): AppDatabase = getDatabase(context)

        @Volatile
        private var instance: AppDatabase? = null

        /**
         * The unlocked check returns the cached instance cheaply; the second check under the lock
         * stops two racing threads from each building a database.
         */
        fun getDatabase(context: Context): AppDatabase =

            //双层 if 判断的单例，只有在单例为空第一次创建的才会锁定，提高了效率
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "app_database")
                    .build()
                    .also {
                        instance = it
                    }
            }
    }

}
