/*
 * Stores highlights and the flags that track whether each one was shown. Room re-emits the
 * Flowable lists whenever the highlights table changes. The two flag updates set displayed, and
 * optionally neverShowAgain, to 1 for one id without touching other columns.
 */
package com.galrania.amplatzer.db.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.galrania.amplatzer.common.data.HighlightSize
import com.galrania.amplatzer.db.model.Highlight
import com.galrania.amplatzer.db.model.HighlightAndProduct
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
abstract class HighlightDao {

    @Transaction
    @Query("SELECT * FROM highlights")
    abstract fun getHighlights(): Flowable<List<HighlightAndProduct>>

    @Query("SELECT * FROM highlights WHERE id = :id")
    abstract fun getSingleHighlightSync(id: Int): Highlight

    @Transaction
    @Query("SELECT * FROM highlights WHERE size = :size")
    abstract fun getHighlightsBySize(size: HighlightSize): Flowable<List<HighlightAndProduct>>

    @Query("DELETE FROM highlights")
    abstract fun deleteAll()

    /**
     * Rows whose key is already stored are skipped rather than updated. A stored row therefore
     * keeps the flags set by the updates below.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertAll(highlights: List<Highlight>)

    /**
     * Emits the number of rows changed, which is 0 when no stored row has this highlight's key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun update(highlight: Highlight) : Single<Int>

    @Query("UPDATE highlights SET displayed = 1 WHERE id = :highlightId")
    abstract fun updateDisplayed(highlightId: Int) : Completable

    @Query("UPDATE highlights SET displayed = 1, neverShowAgain = 1 WHERE id = :highlightId")
    abstract fun updateDisplayedAndNeverShowAgain(highlightId: Int) : Completable
}
