package com.sytavio.admin.common.db;

import androidx.room.RoomDatabase;
import androidx.room.g_2;
import androidx.room.k_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import dao.PrintRecordDao;
import dao.PrintRecordDao_Impl;
import l0.e_2;

/**
 * The identity hash written into room_master_table must stay identical to the first hash passed to
 * k_2 below. Change both together when the schema changes.
 */
public final class AppDatabase_Impl
  extends AppDatabase {

    private volatile PrintRecordDao printRecordDao;

    @Override
    protected n0.c_2 f(androidx.room.a_2 config) {
        k_2 _openCallback = new k_2(config, new k_2.a_2(1) {
            @Override
            public void a(n0.b_2 _db) {
                // waybill_no is the primary key, so the table holds at most one row per waybill
                // number.
                _db.q("CREATE TABLE IF NOT EXISTS `print_record` (`waybill_no` TEXT NOT NULL, `order_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`waybill_no`))");
                _db.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on id 42 keeps a single hash row, even when this runs again.
                _db.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'be1db6bc5709437d1370e9ef369e118c')");
            }

            @Override
            public void b(n0.b_2 _db) {
                // The table is dropped before any registered callback runs, so callbacks see the
                // database without print_record.
                _db.q("DROP TABLE IF EXISTS `print_record`");
                // h may be null, and then no callbacks run. The same guard appears in each loop.
                if (AppDatabase_Impl.this.h!= null) {
                    int _size = AppDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i ++) {
                        (((RoomDatabase.b_2)AppDatabase_Impl.this.h.get(_i))).b(_db);
                    }
                }
            }

            @Override
            protected void c(n0.b_2 _db) {
                if (AppDatabase_Impl.this.h!= null) {
                    int _size = AppDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i ++) {
                        (((RoomDatabase.b_2)AppDatabase_Impl.this.h.get(_i))).a(_db);
                    }
                }
            }

            @Override
            public void d(n0.b_2 _db) {
                // The handle is stored before o and the callbacks run, so they work against the
                // stored database.
                AppDatabase_Impl.this.a = _db;
                AppDatabase_Impl.this.o(_db);
                if (AppDatabase_Impl.this.h!= null) {
                    int _size = AppDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i ++) {
                        (((RoomDatabase.b_2)AppDatabase_Impl.this.h.get(_i))).c(_db);
                    }
                }
            }

            @Override
            public void e(n0.b_2 _db) {
            }

            @Override
            public void f(n0.b_2 _db) {
                l0.c_2 .a(_db);
            }

            @Override
            protected k_2 .b_2 g(n0.b_2 _db) {
                // These columns must mirror the CREATE TABLE above. Key position 1 marks
                // waybill_no as the primary key, and 0 marks the other columns.
                final HashMap<String, e_2 .a_2 > _columnsPrintRecord = new HashMap<String, e_2 .a_2 >(3);
                _columnsPrintRecord.put("waybill_no", new e_2 .a_2("waybill_no", "TEXT", true, 1, null, 1));
                _columnsPrintRecord.put("order_id", new e_2 .a_2("order_id", "TEXT", true, 0, null, 1));
                _columnsPrintRecord.put("timestamp", new e_2 .a_2("timestamp", "INTEGER", true, 0, null, 1));
                final HashSet<e_2 .b_2> _foreignKeysPrintRecord = new HashSet<e_2 .b_2>(0);
                final HashSet<e_2 .d_2> _indicesPrintRecord = new HashSet<e_2 .d_2>(0);
                final e_2 _infoPrintRecord = new e_2 ("print_record", _columnsPrintRecord, _foreignKeysPrintRecord, _indicesPrintRecord);
                final e_2  _existingPrintRecord = e_2 .a(_db, "print_record");
                // A mismatch is reported as a false result carrying both the expected and the
                // found table info. Nothing is thrown here.
                if (!_infoPrintRecord.equals(_existingPrintRecord)) {
                    return new k_2 .b_2(false, "print_record(com.sytavio.admin.common.db.entities.PrintRecord).\n"
                            + " Expected:\n" + _infoPrintRecord + "\n"
                            + " Found:\n" + _existingPrintRecord);
                }
                return new k_2 .b_2(true, null);
            }
        }, "be1db6bc5709437d1370e9ef369e118c", "eb4d98e4cf4c20b160058b4c0d616e59");
        final n0.c_2 .b_2 _sqliteConfig = n0.c_2 .b_2 .a(config.b).c(config.c).b(_openCallback).a();
        final n0.c_2 _helper = config.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected g_2 e() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new g_2(this, _shadowTablesMap, _viewTables, "print_record");
    }

    /**
     * Double-checked lazy creation. The volatile field lets the unlocked first read see a fully
     * built DAO, and the locked check stops a second DAO from being created.
     */
    @Override
    public PrintRecordDao appDao() {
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
