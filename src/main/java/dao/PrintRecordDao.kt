package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sytavio.admin.common.db.entities.PrintRecord
import io.reactivex.Observable

/**
 * Room fills in the SQL for each method from its annotation.
 */
@Dao
interface PrintRecordDao {
    /**
     * A row whose key clashes with an existing one is silently skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(printRecord: PrintRecord)

    @Query("select count(*) from print_record where waybill_no = :no")
    fun count(no: String): Int


    /**
     * Newest timestamp first.
     */
    @Query("select * from print_record where waybill_no = :no order by timestamp desc")
    fun queryByNo(no: String): Observable<List<PrintRecord>>

    /**
     * Returns the number of rows deleted, 0 when no row has this id.
     */
    @Query("delete from print_record where rowid = :id")
    fun deleteById(id: Long): Int

    /**
     * Records printed at or after the given time (milliseconds), newest first.
     */
    @Query("select * from print_record where timestamp >= :since order by timestamp desc")
    fun getRecordsSince(since: Long): List<PrintRecord>

    @Query("select * from print_record where order_id = :orderId order by timestamp desc")
    fun getRecordsByOrderId(orderId: String): List<PrintRecord>

    /**
     * Emits the order's records at once and again after every change to print_record.
     */
    @Query("select * from print_record where order_id = :orderId order by timestamp desc")
    fun observeRecordsByOrderId(orderId: String): Observable<List<PrintRecord>>
}
