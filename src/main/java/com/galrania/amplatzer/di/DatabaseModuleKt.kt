/*
 * Holds the Room schema migrations that DatabaseModule registers, each moving the database exactly
 * one version forward. The JvmName sets the generated Java class name to DatabaseModuleKt. Each
 * statement must leave the tables exactly as Room expects for the target version, because Room
 * checks the schema after migrating and rejects any mismatch.
 */
@file:JvmName("DatabaseModuleKt")

package com.galrania.amplatzer.di

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * SQLite only adds a NOT NULL column when a default is given, so existing products get an empty
 * shortTitle.
 */
val MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        
        // Products table
        database.execSQL("ALTER TABLE products ADD COLUMN shortTitle TEXT NOT NULL DEFAULT ''")
        
    }
}

/**
 * IF NOT EXISTS keeps this statement from failing if the notes table is already present.
 */
val MIGRATION_4_5 = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        
        database.execSQL("CREATE TABLE IF NOT EXISTS `notes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `type_id` TEXT NOT NULL, `type` INTEGER NOT NULL)")

    }
}

/**
 * The highlight id is a plain primary key without AUTOINCREMENT, so rows keep the ids they are
 * inserted with. Only label, the image columns and the navigation columns may be null.
 */
val MIGRATION_5_6 = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        
        database.execSQL("CREATE TABLE IF NOT EXISTS `highlights` (`id` INTEGER NOT NULL, `size` INTEGER NOT NULL, `title` TEXT NOT NULL, `caption` TEXT NOT NULL, `label` TEXT, `image_small` TEXT, `image_full` TEXT, `color` INTEGER NOT NULL, `frequency` INTEGER NOT NULL, `displayed` INTEGER NOT NULL, `never_show_again` INTEGER NOT NULL, `navigation_button` TEXT, `navigation_link` TEXT, `navigation_type` INTEGER, `date_from` TEXT NOT NULL, `date_till` TEXT NOT NULL, PRIMARY KEY(`id`))")
        
    }
}

/**
 * Adds product availability and rebuilds products. SQLite cannot do this in place because ALTER
 * TABLE cannot add a foreign key to an existing table.
 */
val MIGRATION_6_7 = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        
        // Create new product availability table

        database.execSQL("CREATE TABLE IF NOT EXISTS `product_availability` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_number` TEXT NOT NULL, `validFrom` TEXT NOT NULL, `validTo` TEXT NOT NULL, `country_iso` TEXT NOT NULL)")

        // Indexes product_number so that availability lookups by product number avoid a full table
        // scan.
        database.execSQL("""
            CREATE INDEX IF NOT EXISTS `index_product_availability_product_number` ON `product_availability` (`product_number`)
        """.trimIndent())

        // Recreate the products table and copy its rows over

        database.execSQL("""
            CREATE TABLE IF NOT EXISTS `products_new` 
                (
                    `id` INTEGER NOT NULL, 
                    `category_id` INTEGER NOT NULL, 
                    `product_number` TEXT NOT NULL, 
                    `has_device_selector` INTEGER NOT NULL, 
                    `device_selector_text` TEXT NOT NULL, 
                    `input_selector_title1` TEXT NOT NULL, 
                    `input_selector_title2` TEXT NOT NULL, 
                    `input_selector_title3` TEXT NOT NULL, 
                    `title` TEXT NOT NULL, 
                    `shortTitle` TEXT NOT NULL, 
                    `titleSuffix` TEXT NOT NULL, 
                    `image_ref` TEXT NOT NULL, 
                    `search_values` TEXT NOT NULL, 
                    `html` TEXT NOT NULL, 
                    `sort` INTEGER NOT NULL, 
                    PRIMARY KEY(`id`), 
                    FOREIGN KEY(`category_id`) REFERENCES `categories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE 
                )
        """.trimIndent())

        // Copies exactly the fifteen columns that the new table defines; any other column on the
        // old products table is lost when that table is dropped.
        database.execSQL("""
            INSERT INTO products_new (
                id,
                category_id,
                product_number,
                has_device_selector,
                device_selector_text,
                input_selector_title1,
                input_selector_title2,
                input_selector_title3,
                title,
                shortTitle,
                titleSuffix,
                image_ref,
                search_values,
                html,
                sort
            ) SELECT 
                id,
                category_id,
                product_number,
                has_device_selector,
                device_selector_text,
                input_selector_title1,
                input_selector_title2,
                input_selector_title3,
                title,
                shortTitle,
                titleSuffix,
                image_ref,
                search_values,
                html,
                sort
             FROM products
        """.trimIndent())

        // The drop must come before the rename, otherwise the rename would collide with the
        // existing products table.
        database.execSQL("DROP TABLE products")
        database.execSQL("ALTER TABLE products_new RENAME TO products")

        // The indexes are recreated because dropping the old table also removed its indexes, and
        // their names must match what Room expects for products.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_products_category_id` ON `products` (`category_id`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_products_product_number` ON `products` (`product_number`)")
    }
}

val MIGRATION_7_8 = object : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {

        // Existing highlights receive an empty matVeevaNumber.
        database.execSQL("""
            ALTER TABLE highlights ADD COLUMN matVeevaNumber TEXT NOT NULL DEFAULT ''
        """.trimIndent())
    }
}

val MIGRATION_8_9 = object : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing products get 0 for the new flag.
        database.execSQL("""
            ALTER TABLE products ADD COLUMN show_no_latex INTEGER NOT NULL DEFAULT 0
        """.trimIndent())
    }
}

val MIGRATION_9_10 = object : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite adds only one column per ALTER TABLE, hence the two statements; both new columns
        // default to empty strings for existing categories.
        database.execSQL("""
            ALTER TABLE categories ADD COLUMN short_title TEXT NOT NULL DEFAULT ''
        """.trimIndent())
        database.execSQL("""
            ALTER TABLE categories ADD COLUMN end_color TEXT NOT NULL DEFAULT ''
        """.trimIndent())
    }
}
