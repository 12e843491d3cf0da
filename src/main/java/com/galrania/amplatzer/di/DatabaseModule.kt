/*
 * Builds the single Room database for the app and hands out its DAOs.
 */
package com.galrania.amplatzer.di

import android.content.Context
import androidx.room.Room
import com.galrania.amplatzer.db.AppDatabase
import com.galrania.amplatzer.db.daos.ProductsDao
import com.galrania.amplatzer.db.daos.RegulatoryDao
import com.galrania.util.di.qualifiers.ApplicationContext
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DatabaseModule {

    /**
     * The migrations chain each version to the next, from 3 up to 10. Room applies them in
     * sequence, so a version 3 file runs all seven. Every new schema version needs another
     * migration added here.
     */
    @Singleton
    @Provides
    fun provideDatabase(@ApplicationContext context: Context): AppDatabase =
            Room.databaseBuilder(context, AppDatabase::class.java, "database.db")
                    .addMigrations(MIGRATION_3_4)
                    .addMigrations(MIGRATION_4_5)
                    .addMigrations(MIGRATION_5_6)
                    .addMigrations(MIGRATION_6_7)
                    .addMigrations(MIGRATION_7_8)
                    .addMigrations(MIGRATION_8_9)
                    .addMigrations(MIGRATION_9_10)
                    .build()

    /**
     * This binding is not scoped, but each call returns a DAO from the same singleton database.
     */
    @Provides
    fun provideProductsDao(db: AppDatabase): ProductsDao = db.productsDao()

    @Provides
    fun provideRegulatoryDao(db: AppDatabase): RegulatoryDao = db.regulatoryDao()
}
