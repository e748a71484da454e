package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sytavio.admin.common.db.entities.PrintRecord
import io.reactivex.Observable as i_2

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

    @Query("select count(*) from print_record where number = :no")
    fun count(no: String): Int


    /**
     * Newest update_time first.
     */
    @Query("select * from print_record where number = :no order by update_time desc")
    fun queryByNo(no: String): i_2<List<PrintRecord>>

    /**
     * Returns the number of rows deleted, 0 when no row has this id.
     */
    @Query("delete from print_record where id = :id")
    fun deleteById(id: Long): Int
}
