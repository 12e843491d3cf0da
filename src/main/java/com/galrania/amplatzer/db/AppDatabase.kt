/*
 * Declares the Room database over eight entity tables and hands out the four DAOs that read and
 * write them. Room generates the implementation, and each abstract getter returns the DAO bound to
 * this database instance.
 */
package com.galrania.amplatzer.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.galrania.amplatzer.db.daos.HighlightDao
import com.galrania.amplatzer.db.daos.NotesDao
import com.galrania.amplatzer.db.daos.ProductsDao
import com.galrania.amplatzer.db.daos.RegulatoryDao
import com.galrania.amplatzer.db.model.Country
import com.galrania.amplatzer.db.model.Disclaimer
import com.galrania.amplatzer.db.model.Highlight
import com.galrania.amplatzer.db.model.Note
import com.galrania.amplatzer.db.model.Product
import com.galrania.amplatzer.db.model.ProductAvailability
import com.galrania.amplatzer.db.model.ProductCategory
import com.galrania.amplatzer.db.model.ProductContent

/**
 * Changing any listed entity's columns requires raising version above 6 and providing a migration
 * or fallback, or Room refuses to open an existing database.
 */
@Database(entities = [Note::class, Product::class, ProductContent::class, ProductCategory::class,
    Country::class, Disclaimer::class, ProductAvailability::class, Highlight::class], version = 6)
abstract class AppDatabase : RoomDatabase() {
    abstract fun notesDao(): NotesDao
    abstract fun productsDao(): ProductsDao
    abstract fun regulatoryDao(): RegulatoryDao
    abstract fun highlightDao(): HighlightDao
}
