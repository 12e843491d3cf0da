/*
 * Fetches product availability from the API and catalogue data from DataFactory, writes both into
 * the database, then serves the stored data as RxJava streams or plain lists. `import` works in
 * two steps. First it replaces the availability rows and loads products for the locale. Then it
 * truncates categories and re-inserts categories, products and contents, and copies availability
 * onto country-suffixed product numbers. The read methods delegate to `productsDao`; all but
 * `getRelatedProducts` turn the DAO result into an Observable.
 */
package com.galrania.amplatzer.repository

import com.galrania.amplatzer.dataservice.DataFactory
import com.galrania.amplatzer.dataservice.models.Product
import com.galrania.amplatzer.dataservice.models.ProductCategory
import com.galrania.amplatzer.db.AppDatabase
import com.galrania.amplatzer.db.model.CategoryInfoForDetailScreen
import com.galrania.amplatzer.db.model.ContentType
import com.galrania.amplatzer.db.model.ProductAvailability
import com.galrania.amplatzer.db.model.ProductCategoryAndProductIds
import com.galrania.amplatzer.db.model.ProductContent
import com.galrania.amplatzer.db.model.ProductDetailInfo
import com.galrania.amplatzer.db.model.ProductInfo
import com.galrania.amplatzer.db.model.RelatedProductInfo
import com.galrania.amplatzer.db.model.TargetScreen
import com.galrania.amplatzer.testing.OpenForTesting
import com.galrania.apiservice.AmplatzerApiService
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import java.util.Locale
import javax.inject.Inject

@OpenForTesting
class ProductRepository @Inject constructor(
    protected val database: AppDatabase,
    protected val dataFactory: DataFactory,
    private val apiService: AmplatzerApiService
) {
    /**
     * The two `runInTransaction` blocks run in order inside the chain, so catalogue data is
     * written only after the availability rows are committed. Each block either fully applies or
     * rolls back on its own.
     */
    fun `import`(countryIso: String, appLocale: String = ""): Completable =
        apiService.productAvailability()
            .map { productAvailabilityList ->
                database.runInTransaction {
                    // Old rows are deleted in the same transaction as the insert, so the table is
                    // never left empty or half-filled if the insert fails.
                    database.productsDao().deleteAvailability()
                    val productAvailabilityDBList = mutableListOf<ProductAvailability>()
                    // Each country entry of a product becomes its own row, so a product listed for
                    // three countries yields three rows.
                    productAvailabilityList.forEach { productAvailability ->
                        productAvailability.countries.map {
                            ProductAvailability(
                                0,
                                productAvailability.productNumber,
                                it.validFrom,
                                it.validTo,
                                it.countryIso
                            )
                        }.also {
                            productAvailabilityDBList.addAll(it)
                        }
                    }
                    database.productsDao().insertProductAvailability(productAvailabilityDBList)
                }
                // The pair returned here feeds `flatMapCompletable`: `first` holds the categories
                // and `second` holds the products.
                dataFactory.getProducts(appLocale)
            }
            .flatMapCompletable { products ->
                database.runInTransaction {
                    // Categories are truncated before the insert. Products and contents are not
                    // truncated here.
                    database.productsDao().truncateCategories()
                    importCategories(products.first)
                    importProducts(
                        products.second
                    )
                    importProductContents(
                        products.second, countryIso
                    )
                    // country-specific product numbers end with "-" and the lowercase country code
                    val countrySpecificProductNumbers =
                        getAllProductNumbers().filter {
                            // This only matches when `countryIso` has two characters, because
                            // exactly three trailing characters are compared. For example, "DE"
                            // matches "1234-de" but not "1234-DE".
                            it.takeLast(3) == "-${
                                countryIso.lowercase(
                                    Locale.ROOT
                                )
                            }"
                        }
                    // Runs after the products are inserted and the availability is stored. For
                    // "1234-de" with "DE", it passes "1234-de", "1234" and "DE".
                    countrySpecificProductNumbers.forEach {
                        database.productsDao()
                            .updateAvailabilityForCountrySpecificProduct(
                                it, // + country suffix
                                it.dropLast(3), // - country suffix
                                countryIso.uppercase(Locale.ROOT)
                            )
                    }
                }
                // All writes already happened synchronously in the transaction above, so the
                // Completable only signals success. An exception thrown in the transaction
                // surfaces as an error instead.
                Completable.complete()
            }

    /**
     * Synchronous read, so it can run inside the open transaction and see the products just
     * inserted.
     */
    protected fun getAllProductNumbers(): List<String> {
        return database.productsDao().getAllProductNumbersSync()
    }

    fun getCategories(
        countryIso: String
    ): Flowable<List<ProductCategoryAndProductIds>> = database.productsDao()
        .getCategories(countryIso)

    fun getProductsForList(categoryId: Int, countryIso: String): Observable<List<ProductInfo>> =
        database.productsDao().getProductsForCategory(categoryId, countryIso).toObservable()

    fun getCategoryInfo(categoryId: Int): Observable<CategoryInfoForDetailScreen> =
        database.productsDao().getCategoryInfo(categoryId).toObservable()

    fun getProductInfo(productId: Int): Observable<ProductDetailInfo> =
        database.productsDao().getProductInfo(productId).toObservable()

    /**
     * Runs synchronously on the calling thread and returns related products in the order of
     * `productIds` where the counts differ.
     */
    fun getRelatedProducts(productIds: List<Int>, countryIso: String): List<RelatedProductInfo> {
        val relatedProducts =
            database.productsDao().getRelatedProducts(
                productIds,
                countryIso
            )
        val result = mutableListOf<RelatedProductInfo>()
        // When the sizes match, the DAO order is kept as is. Otherwise each id is looked up in
        // turn, and ids with no row are dropped. For example, ids [5,3,9] with rows [3,5] give
        // [5,3], and ids [5,5] with row [5] give [5,5].
        if (relatedProducts.size != productIds.size) {
            productIds.forEach { productId ->
                relatedProducts.firstOrNull { it.id == productId }?.let { result.add(it) }

            }
        } else {
            result.addAll(relatedProducts)
        }

        return result.toList()
    }

    fun getProductContents(productId: Int): Observable<List<ProductContent>> =
        database.productsDao().getProductContent(productId).toObservable()

    fun searchProduct(query: String, countryIso: String): Observable<List<ProductInfo>> =
        database.productsDao().searchProducts(query, countryIso).toObservable()

    /**
     * Converts service categories to database categories, storing a null `imageRef` as an empty
     * string.
     */
    protected fun importCategories(data: List<ProductCategory>) {
        database.productsDao().insertCategories(
            data.map {
                com.galrania.amplatzer.db.model.ProductCategory(
                    it.id,
                    it.title,
                    it.shortTitle,
                    it.startColor,
                    it.endColor,
                    it.imageRef ?: "",
                    it.sort
                )
            }
        )
    }

    /**
     * Null product number, short title, title suffix, image reference and search values become
     * empty strings; the other fields are copied unchanged.
     */
    protected fun importProducts(data: List<Product>) {
        database.productsDao().insertProducts(
            data.map {
                com.galrania.amplatzer.db.model.Product(
                    it.id,
                    it.categoryId,
                    it.productNumber ?: "",
                    it.hasDeviceSelector,
                    it.showNoLatex,
                    deviceSelectorText = it.deviceSelectorText,
                    inputSelectorTitle1 = it.inputSelectorTitle1,
                    inputSelectorTitle2 = it.inputSelectorTitle2,
                    inputSelectorTitle3 = it.inputSelectorTitle3,
                    title = it.title,
                    shortTitle = it.shortTitle ?: "",
                    titleSuffix = it.titleSuffix ?: "",
                    imageRef = it.imageRef ?: "",
                    searchValues = it.searchValues ?: "",
                    html = it.html,
                    sort = it.sort
                )
            }
        )
    }

    /**
     * Collects every content item of every product into one list and writes it with a single
     * insert at the end.
     */
    protected fun importProductContents(data: List<Product>, countryIso: String) {
        val contents = mutableListOf<ProductContent>()

        data.forEach { product ->
            product.content.forEach {

                // For "isi" items, only the first `isiData` entry whose `countryIso` equals the
                // argument exactly, including case, is used. Other types store an empty string.
                val isi = if (it.type == "isi") {
                    it.isiData.filter { isiData ->
                        isiData.countryIso == countryIso
                    }.let { isiData ->
                        if (isiData.isEmpty()) {
                            ""
                        } else {
                            isiData[0].isi ?: ""
                        }
                    }.also { isiString ->
                        if (isiString.isEmpty())
                            // Labelled return ends only the current content item's lambda. An
                            // "isi" item with no matching or non-empty text is therefore skipped
                            // entirely, and later items still run.
                            return@forEach
                    }
                } else {
                    ""
                }

                // Any unrecognised or null content type string is stored as TYPE_UNKNOWN rather
                // than failing.
                val contentType = when (it.contentType) {
                    "modelSpecifications" -> ContentType.TYPE_MODEL_INFO
                    "sizingAndDeviceSelectionCriteria" -> ContentType.TYPE_SIZING_CRITERIA
                    else -> ContentType.TYPE_UNKNOWN
                }

                // Unrecognised target screens fall back to UNDEFINED.
                val targetScreen = when (it.targetScreen) {
                    "deviceSelector" -> TargetScreen.SCREEN_SELECTOR
                    "productDetail" -> TargetScreen.SCREEN_PRODUCT
                    "modelDetail" -> TargetScreen.SCREEN_MODEL
                    else -> TargetScreen.UNDEFINED
                }

                contents.add(
                    ProductContent(
                        0,
                        product.id,
                        it.title ?: "",
                        contentType,
                        targetScreen,
                        it.modelReorderNo,
                        isi,
                        it.type,
                        it.sort,
                        it.content ?: "",
                        it.relatedProducts,
                        it.headers,
                        it.rows
                    )
                )
            }
        }
        // The insert runs once per import, even when `contents` is empty.
        database.productsDao().insertProductContent(contents)
    }
}
