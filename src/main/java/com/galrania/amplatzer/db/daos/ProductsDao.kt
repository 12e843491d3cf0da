/*
 * Reads and writes the product catalog: categories, products, per-country availability windows and
 * product content. Several reads join products to product_availability and keep only rows whose
 * validFrom to validTo window contains the current time. All but getProductInfo also match one
 * country code, so a product without a current availability row drops out of those results.
 * searchProducts builds its SQL at runtime and passes it to searchProductsRaw. Bulk inserts skip
 * any row whose key is already stored, leaving the stored row unchanged.
 */
package com.galrania.amplatzer.db.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.galrania.amplatzer.db.model.CategoryInfoForDetailScreen
import com.galrania.amplatzer.db.model.Product
import com.galrania.amplatzer.db.model.ProductAvailability
import com.galrania.amplatzer.db.model.ProductCategory
import com.galrania.amplatzer.db.model.ProductCategoryAndProductIds
import com.galrania.amplatzer.db.model.ProductContent
import com.galrania.amplatzer.db.model.ProductDetailInfo
import com.galrania.amplatzer.db.model.ProductInfo
import com.galrania.amplatzer.db.model.RelatedProductInfo
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
abstract class ProductsDao {

    /**
     * Returns one flat row per currently available product, repeating its category id and title,
     * ordered by category sort then product sort. A category with no available product for the
     * country yields no row. In SQLite, datetime('now') is UTC, so the stored bounds are compared
     * as UTC times.
     */
    @Transaction
    @Query("SELECT categories.id AS categoryId, categories.title as categoryName, products.id as productId from categories, products JOIN product_availability " +
            "ON products.product_number = product_availability.product_number " +
                "WHERE products.category_id = categories.id " +
                "AND country_iso = :countryCode " +
                "AND datetime(product_availability.validFrom) <= datetime('now')" +
                "AND datetime(product_availability.validTo) >= datetime('now') ORDER BY categories.sort, products.sort")
    abstract fun getCategories(countryCode: String): Flowable<List<ProductCategoryAndProductIds>>

    /**
     * A raw query gives Room no table list, so observedEntities names the tables to watch. A
     * change in any of the three re-runs the search.
     */
    @RawQuery(observedEntities = [Product::class, ProductCategory::class, ProductAvailability::class])
    abstract fun searchProductsRaw(query: SupportSQLiteQuery): Flowable<List<ProductInfo>>

    fun searchProducts(query: String, countryCode: String): Flowable<List<ProductInfo>> {
        // one LIKE condition per search word, all of them must match
        val productsBody = query.trim().splitToSequence(" ").map {
            " products.search_values LIKE ?"
        }.joinToString(" AND ")

        // For example, "heart valve" gives ["%heart%", "%valve%"], each matched as a substring. A
        // double space yields an empty word whose "%%" matches any non-null search_values. An
        // empty query gives one such condition.
        val words = query.trim().split(" ").map { "%$it%" }.toMutableList()
        // Bound values are positional. The country code goes first because its ? in the JOIN comes
        // before the LIKE placeholders in the SQL text.
        words.add(0, countryCode)
        val sql = "SELECT products.id, products.title, products.titleSuffix, products.image_ref AS imageRef, categories.color AS startColor, categories.end_color AS endColor, products.has_device_selector AS hasDeviceSelector\n" +
                "            FROM products, categories\n" +
                "            INNER JOIN product_availability \n" +
                "                ON products.product_number = product_availability.product_number \n" +
                "                AND product_availability.country_iso = ?\n" +
                "                AND datetime(product_availability.validFrom) <= datetime('now')\n" +
                "                AND datetime(product_availability.validTo) >= datetime('now')\n" +
                "            WHERE categories.id = products.category_id AND ("+ productsBody +")\n" +
                "            ORDER BY categories.sort, products.sort\n" +
                "            "
        return searchProductsRaw(SimpleSQLiteQuery(sql, words.toTypedArray()))
    }

    /**
     * Unlike getCategories, this query filters only on the validity window, not on country. Room
     * maps the first row, and the Single fails when no row matches, for instance a product with no
     * currently valid availability row.
     */
    @Transaction
    @Query("SELECT products.id, products.title, products.category_id, products.type, products.image_ref AS imageRef, products.summary, products.indications," +
            " categories.color AS startColor, categories.end_color AS endColor, categories.title as categoryName, products.has_device_selector AS hasDeviceSelector "+
            "FROM products, categories "+
            "JOIN product_availability " +
            "ON products.product_number = product_availability.product_number "+
            "WHERE products.id = :productId "+
            "AND categories.id = products.category_id "+
            "AND datetime(product_availability.validFrom) <= datetime('now')"+
            "AND datetime(product_availability.validTo) >= datetime('now') ORDER BY categories.sort,"+
            " products.sort")
    abstract fun getProductInfo(productId: Int): Single<ProductDetailInfo>

    @Query("SELECT products.category_id, products.id, products.related_devices FROM products WHERE products.id IN (:productIds)")
    abstract fun getRelatedProducts(productIds: List<Int>, countryCode: String): List<RelatedProductInfo>

    @Query("SELECT * FROM product_content WHERE product_content.product_number_country = :productId ORDER BY product_content.sort")
    abstract fun getProductContent(productId: Int): Flowable<List<ProductContent>>

    /**
     * The argument is compared with products.id, and the category is reached through that
     * product's category_id.
     */
    @Query("SELECT categories.title, categories.color as startColor, categories.end_color as endColor FROM categories, products WHERE products.id = :categoryId AND products.category_id = categories.id")
    abstract fun getCategoryInfo(categoryId: Int): Single<CategoryInfoForDetailScreen>

    /**
     * A product whose key is already stored is skipped, so re-inserting does not refresh it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertProducts(products: List<Product>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertCategories(categories: List<ProductCategory>)

    /**
     * COUNT counts joined rows: one per availability row that is valid now for the country.
     */
    @Query("SELECT COUNT(products.id) FROM products JOIN product_availability " +
            "ON products.product_number = product_availability.product_number " +
            "WHERE product_availability.country_iso = :countryCode " +
            "AND datetime(product_availability.validFrom) <= datetime('now') " +
            "AND datetime(product_availability.validTo) >= datetime('now')")
    abstract fun getTotalProductsCount(countryCode: String): Int

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertProductContent(content: List<ProductContent>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertProductAvailability(availability: List<ProductAvailability>)

    /**
     * No availability filter applies here, so every product in the category is listed.
     * hasProductContentForCountry is 1 when available_in_countries contains the code as a
     * substring. The LEFT OUTER JOIN keeps products whose category row is missing, with null
     * colors.
     */
    @Transaction
    @Query("SELECT products.id, products.title, products.titleSuffix, products.image_ref AS imageRef, " +
            "categories.end_color AS endColor, categories.color as startColor, CASE when products.available_in_countries LIKE '%' || :countryCode || '%' THEN 1 ELSE 0 END as hasProductContentForCountry FROM products LEFT OUTER JOIN categories on " +
            "products.category_id = categories.id WHERE products.category_id = :categoryId ORDER BY products.sort")
    abstract fun getProductsForCategory(categoryId: Int, countryCode: String): Flowable<List<ProductInfo>>

    @Query("DELETE FROM product_availability")
    abstract fun deleteAvailability()

    /**
     * Writes the combined value onto the availability rows for one product number and country. No
     * row changes when that pair is absent.
     */
    @Query("UPDATE product_availability SET product_number_with_country_iso = :productNumberWithCountryIso WHERE product_number = :productNumber AND country_iso = :countryIso")
    abstract fun updateAvailabilityForCountrySpecificProduct(productNumberWithCountryIso: String, productNumber: String, countryIso: String)

    @Query("DELETE FROM categories")
    abstract fun truncateCategories()

    /**
     * Runs on the caller's thread. DISTINCT drops repeats, and NULL product numbers are excluded.
     */
    @Query("SELECT DISTINCT(product_number) FROM products WHERE product_number IS NOT NULL")
        abstract fun getAllProductNumbersSync(): List<String>
}
