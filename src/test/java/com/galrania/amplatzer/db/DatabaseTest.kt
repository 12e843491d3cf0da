/*
 * Checks the database layer in two ways: imports through the regulatory DAO against an in-memory
 * AppDatabase, and MIGRATION_9_10 run by hand on a raw version 9 database.
 */
package com.galrania.amplatzer.db

import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.galrania.amplatzer.db.model.Country
import com.galrania.amplatzer.db.model.Disclaimer
import com.galrania.amplatzer.di.MIGRATION_9_10
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {

    @Test
    fun aRegulatoryImportSkipsStoredIdsAndKeepsTheRest() {
        // allowMainThreadQueries lets the blockingGet and blockingFirst calls below run on the
        // test thread.
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = database.regulatoryDao()
        dao.importCountries(listOf(Country(1, "be", "Belgium")))
        // Id 1 comes again with other data; the lookups below still find Belgium and also
        // Netherlands, so the stored row is kept and only the new id is added.
        dao.importCountries(listOf(Country(1, "fr", "France"), Country(2, "nl", "Netherlands")))
        assertEquals("Belgium", dao.getCountry("be").blockingGet().country)
        assertEquals("Netherlands", dao.getCountry("nl").blockingGet().country)

        dao.importDisclaimers(listOf(Disclaimer(1, "en", "Text", "Terms", "")))
        dao.importDisclaimers(listOf(Disclaimer(1, "fr", "Texte", "Conditions", ""), Disclaimer(2, "us", "Caution", "Terms", "")))
        // Of en, fr and us, the second import's id 1 (fr) is dropped, leaving en and us in that
        // order.
        assertEquals(listOf("en", "us"), dao.getDisclaimers().blockingFirst().map { it.countryCode })
        database.close()
    }

    /** A version 9 categories table, migrated: its new columns keep what is stored in them as text. */
    @Test
    fun theNineToTenMigrationAddsTextColumns() {
        // name(null) gives an unnamed, in-memory database, so onCreate builds the version 9 table
        // fresh on each run and onUpgrade has nothing to do.
        val helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication()).name(null)
                .callback(object : SupportSQLiteOpenHelper.Callback(9) {
                    override fun onCreate(db: SupportSQLiteDatabase) =
                        db.execSQL("CREATE TABLE categories (id INTEGER NOT NULL PRIMARY KEY, title TEXT)")

                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                }).build()
        )
        val db = helper.writableDatabase
        MIGRATION_9_10.migrate(db)
        // The values look numeric: a column with integer or numeric affinity would store 10 and
        // 123456 as integers, so typeof reporting text shows the migration declared both columns
        // TEXT.
        db.execSQL("INSERT INTO categories (id, title, short_title, end_color) VALUES (?, ?, ?, ?)", arrayOf<Any>(1, "Occluders", "10", "123456"))
        db.query("SELECT typeof(short_title), typeof(end_color) FROM categories").use {
            it.moveToFirst()
            assertEquals(listOf("text", "text"), listOf(it.getString(0), it.getString(1)))
        }
        helper.close()
    }
}
