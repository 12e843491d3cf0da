/*
 * Holds country and disclaimer data that is imported in bulk and cleared by the truncate methods.
 * Countries can be read by ISO code or searched by country name.
 */
package com.galrania.amplatzer.db.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.galrania.amplatzer.db.model.Country
import com.galrania.amplatzer.db.model.Disclaimer
import io.reactivex.Flowable
import io.reactivex.Maybe

@Dao
abstract class RegulatoryDao {
    @Transaction
    @Query("SELECT * FROM countries WHERE countryISO = :countryIso")
    abstract fun getRegulatoryData(countryIso: String): Flowable<Country>

    /**
     * LIKE matches the query as a substring, case-insensitively for ASCII in SQLite. An empty
     * query matches every country, and % or _ in the query act as wildcards.
     */
    @Query("SELECT * FROM countries WHERE country LIKE '%' || :query || '%' ORDER BY country ASC")
    abstract fun searchCountries(query: String): Flowable<List<Country>>

    /**
     * The Maybe completes without a value when no country has this code.
     */
    @Query("SELECT * FROM countries where countryISO = :countryCode")
    abstract fun getCountry(countryCode: String): Maybe<Country>

    /**
     * Rows whose key is already stored are skipped rather than updated.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun importCountries(countries: List<Country>)

    @Query("DELETE FROM countries")
    abstract fun truncateCountries()

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun importDisclaimers(disclaimers: List<Disclaimer>)

    @Query("SELECT * FROM disclaimers")
    abstract fun getDisclaimers(): Flowable<List<Disclaimer>>

    @Query("DELETE FROM disclaimers")
    abstract fun truncateDisclaimers()
}
