/*
 * Implements PrintRecordDao on a RoomDatabase. Inserts go through an EntityInsertionAdapter and
 * deletes go through one reused statement, each inside a transaction. Reads bind a RoomSQLiteQuery
 * and map rows in readRecords. Every acquired statement is released in a finally block, and the
 * two Observable queries re-run their read through createObservable.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sytavio.admin.common.db.entities.PrintRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * PrintRecordDao over the print_record table, written in the form the Room compiler gives a DAO
 * (no annotation processor runs in this build). Observable queries emit once on subscription and
 * again whenever Room's invalidation tracker reports a change to print_record.
 */
public final class PrintRecordDao_Impl implements PrintRecordDao {
    /**
     * The database that every statement and the invalidation tracker come from.
     */
    private final RoomDatabase __db;

    /**
     * Builds and binds the INSERT for one PrintRecord, reusing its compiled statement.
     */
    private final EntityInsertionAdapter<PrintRecord> __insertionAdapterOfPrintRecord;

    /**
     * A single compiled DELETE shared across calls. It must be acquired and released in pairs.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public PrintRecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPrintRecord = new EntityInsertionAdapter<PrintRecord>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE makes a row that would break a table constraint get skipped instead of
                // raising an error.
                return "INSERT OR IGNORE INTO `print_record` (`waybill_no`,`order_id`,`timestamp`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PrintRecord value) {
                // A null waybill number or order id is stored as SQL NULL.
                if (value.getWaybillNo() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getWaybillNo());
                }
                if (value.getOrderId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getOrderId());
                }
                stmt.bindLong(3, value.getTimestamp());
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The id is SQLite's rowid, not a column that PrintRecord maps.
                return "delete from print_record where rowid = ?";
            }
        };
    }

    @Override
    public void insert(final PrintRecord printRecord) {
        // Room's check that this blocking call is not made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // The transaction makes the insert commit as one unit, and endTransaction rolls it back if
        // insert throws.
        __db.beginTransaction();
        try {
            __insertionAdapterOfPrintRecord.insert(printRecord);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteById(final long id) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is released in the finally block so the next caller can reuse it
        // even after a failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // Returns the number of rows deleted, which is 0 when no row has that rowid and 1
            // otherwise.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public int count(final String no) {
        // A null waybill number binds NULL, and waybill_no = NULL matches no row in SQL, so
        // count(null) returns 0.
        final String _sql = "select count(*) from print_record where waybill_no = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        bindString(_statement, 1, no);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // count(*) always yields one row, so the 0 fallback only covers an empty cursor.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Observable<List<PrintRecord>> queryByNo(final String no) {
        // Newest first. The statement is acquired inside call() so that each re-run gets a freshly
        // bound query, which readRecords then releases.
        final String _sql = "select * from print_record where waybill_no = ? order by timestamp desc";
        return createObservable(new Callable<List<PrintRecord>>() {
            @Override
            public List<PrintRecord> call() {
                final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
                bindString(_statement, 1, no);
                return readRecords(_statement);
            }
        });
    }

    @Override
    public List<PrintRecord> getRecordsSince(final long since) {
        // Inclusive: a record whose timestamp equals since is returned.
        final String _sql = "select * from print_record where timestamp >= ? order by timestamp desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, since);
        __db.assertNotSuspendingTransaction();
        return readRecords(_statement);
    }

    @Override
    public List<PrintRecord> getRecordsByOrderId(final String orderId) {
        final String _sql = "select * from print_record where order_id = ? order by timestamp desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        bindString(_statement, 1, orderId);
        __db.assertNotSuspendingTransaction();
        return readRecords(_statement);
    }

    @Override
    public Observable<List<PrintRecord>> observeRecordsByOrderId(final String orderId) {
        return createObservable(new Callable<List<PrintRecord>>() {
            @Override
            public List<PrintRecord> call() {
                // Each emission re-runs the blocking query, so the subscriber sees the full
                // current list for that order after every change.
                return getRecordsByOrderId(orderId);
            }
        });
    }

    private static void bindString(RoomSQLiteQuery statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /** Runs the query, maps every row to a PrintRecord and releases the statement. */
    private List<PrintRecord> readRecords(RoomSQLiteQuery _statement) {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfWaybillNo = CursorUtil.getColumnIndexOrThrow(_cursor, "waybill_no");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            // The list is presized to the row count of the cursor.
            final List<PrintRecord> _result = new ArrayList<PrintRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // SQL NULL in the text columns comes back as null.
                final String _tmpWaybillNo = _cursor.isNull(_cursorIndexOfWaybillNo) ? null : _cursor.getString(_cursorIndexOfWaybillNo);
                final String _tmpOrderId = _cursor.isNull(_cursorIndexOfOrderId) ? null : _cursor.getString(_cursorIndexOfOrderId);
                final long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _result.add(new PrintRecord(_tmpWaybillNo, _tmpOrderId, _tmpTimestamp));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Emits the query's result on subscription and after each change to print_record, until
     * disposed (what room-rxjava2's RxRoom.createObservable does for a generated DAO).
     */
    private Observable<List<PrintRecord>> createObservable(final Callable<List<PrintRecord>> query) {
        return Observable.create((ObservableEmitter<List<PrintRecord>> rawEmitter) -> {
            // Serialized because onInvalidated fires on the tracker's thread while the first
            // emission runs on the subscribing thread, and onNext must not be called concurrently.
            final ObservableEmitter<List<PrintRecord>> emitter = rawEmitter.serialize();
            final InvalidationTracker.Observer observer = new InvalidationTracker.Observer("print_record") {
                @Override
                public void onInvalidated(Set<String> tables) {
                    // After disposal, no query runs.
                    if (emitter.isDisposed()) return;
                    try {
                        emitter.onNext(query.call());
                    } catch (Exception e) {
                        // tryOnError does not throw if the stream has already ended.
                        emitter.tryOnError(e);
                    }
                }
            };
            // The observer is registered before the first query, so a write that lands between the
            // two triggers another emission instead of being missed.
            __db.getInvalidationTracker().addObserver(observer);
            // Disposing the subscription unregisters the observer from the tracker.
            emitter.setCancellable(() -> __db.getInvalidationTracker().removeObserver(observer));
            // The first emission. If it throws, Observable.create delivers the exception to
            // onError.
            emitter.onNext(query.call());
        });
    }
}
