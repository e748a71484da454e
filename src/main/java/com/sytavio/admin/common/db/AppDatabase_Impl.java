/*
 * Implements the Room database for a single print_record table. createOpenHelper wires a
 * RoomOpenHelper delegate that Room calls to create, drop, validate and open the schema.
 * createInvalidationTracker registers that table for change tracking, clearAllTables empties it,
 * and appDao lazily builds the one DAO. onOpen stores the opened handle in mDatabase before the
 * invalidation tracker and the registered callbacks run. The DAO field is shared between threads
 * and is built at most once, under the instance lock.
 */
package com.sytavio.admin.common.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import dao.PrintRecordDao;
import dao.PrintRecordDao_Impl;
import androidx.room.util.TableInfo;

/**
 * The identity hash written into room_master_table must stay identical to the first hash passed to
 * RoomOpenHelper below. Change both together when the schema changes.
 */
public final class AppDatabase_Impl
  extends AppDatabase {

    /**
     * Volatile so that the unlocked first check in appDao sees a DAO fully published by another
     * thread.
     */
    private volatile PrintRecordDao printRecordDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 passed to the delegate is the schema version that RoomOpenHelper compares with the
        // version stored in the database file.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // waybill_no alone is the primary key, so each waybill number has at most one row,
                // and all three columns are NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `print_record` (`waybill_no` TEXT NOT NULL, `order_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`waybill_no`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id keeps exactly one hash row, even if table
                // creation runs again.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'be1db6bc5709437d1370e9ef369e118c')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used when Room migrates destructively: the table is dropped here, each
                // registered callback is told through onDestructiveMigration, and createAllTables
                // then builds the tables again.
                _db.execSQL("DROP TABLE IF EXISTS `print_record`");
                // mCallbacks is null when no callbacks were registered, so every loop over it is
                // guarded.
                if (AppDatabase_Impl.this.mCallbacks!= null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i ++) {
                        (((RoomDatabase.Callback)AppDatabase_Impl.this.mCallbacks.get(_i))).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Runs only when the database file is first created, after createAllTables, and
                // forwards to each callback in registration order.
                if (AppDatabase_Impl.this.mCallbacks!= null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i ++) {
                        (((RoomDatabase.Callback)AppDatabase_Impl.this.mCallbacks.get(_i))).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored before internalInitInvalidationTracker and the callbacks run, so they work against the
                // stored database.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks!= null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i ++) {
                        (((RoomDatabase.Callback)AppDatabase_Impl.this.mCallbacks.get(_i))).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // After any migration, the Room helper removes FTS synchronization triggers from
                // the database.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected shape of print_record: name, SQL type, NOT NULL, and primary-key
                // position, which is 1 for waybill_no and 0 for the columns outside the key, with
                // no default values.
                final HashMap<String, TableInfo.Column > _columnsPrintRecord = new HashMap<String, TableInfo.Column >(3);
                _columnsPrintRecord.put("waybill_no", new TableInfo.Column("waybill_no", "TEXT", true, 1, null, 1));
                _columnsPrintRecord.put("order_id", new TableInfo.Column("order_id", "TEXT", true, 0, null, 1));
                _columnsPrintRecord.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPrintRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPrintRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPrintRecord = new TableInfo("print_record", _columnsPrintRecord, _foreignKeysPrintRecord, _indicesPrintRecord);
                // TableInfo.read inspects the table that actually exists in the file. The
                // comparison covers columns, foreign keys and indices, so a column type or
                // nullability that differs from the expected shape fails validation.
                final TableInfo _existingPrintRecord = TableInfo.read(_db, "print_record");
                if (!_infoPrintRecord.equals(_existingPrintRecord)) {
                    // A false result makes Room fail the open, and this message shows the expected
                    // and the found table info side by side.
                    return new RoomOpenHelper.ValidationResult(false, "print_record(com.sytavio.admin.common.db.entities.PrintRecord).\n"
                            + " Expected:\n" + _infoPrintRecord + "\n"
                            + " Found:\n" + _existingPrintRecord);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "be1db6bc5709437d1370e9ef369e118c", "eb4d98e4cf4c20b160058b4c0d616e59");
        // The SQLite helper uses the builder's context and file name, and takes the RoomOpenHelper
        // as its callback, so the SQLite open lifecycle drives the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty and only
        // print_record is tracked. A new table must be added to the arguments here before
        // observers of it get notified.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "print_record");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the delete, the checkpoint and VACUUM
        // below do blocking disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `print_record`");
            super.setTransactionSuccessful();
        } finally {
            // The checkpoint and VACUUM sit in finally, after the transaction ends, so they run
            // even when the delete fails. VACUUM cannot run inside a transaction, so it is skipped
            // while an outer transaction is still open on this connection.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public PrintRecordDao appDao() {
        // Double-checked lazy creation. The fast path skips locking once the DAO exists, and the
        // second check under the lock stops two threads from each building one.
        if (printRecordDao != null) {
            return printRecordDao;
        } else {
            synchronized(this) {
                if(printRecordDao == null) {
                    printRecordDao = new PrintRecordDao_Impl(this);
                }
                return printRecordDao;
            }
        }
    }
}
