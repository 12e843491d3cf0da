/*
 * Loads JSON resources bundled on the classpath and turns them into model lists with Moshi:
 * products with their categories, onboarding features, countries and terms. The locale-aware
 * getters first look for a "name_locale.json" resource and fall back to the plain file name. One
 * of two parse helpers then reads the text and deserializes it, either as a single root object or
 * as a top-level list. A missing resource raises FileNotFoundException, while a null data field in
 * a root object becomes an empty list.
 */
package com.galrania.amplatzer.dataservice

import com.galrania.amplatzer.dataservice.models.Country
import com.galrania.amplatzer.dataservice.models.Disclaimer
import com.galrania.amplatzer.dataservice.models.DislaimerRoot
import com.galrania.amplatzer.dataservice.models.Feature
import com.galrania.amplatzer.dataservice.models.Product
import com.galrania.amplatzer.dataservice.models.ProductCategory
import com.galrania.amplatzer.dataservice.models.ProductDataRoot
import com.galrania.amplatzer.dataservice.models.RegulatoryRoot
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.FileNotFoundException
import javax.inject.Inject

class DataFactory @Inject constructor(
    private val moshi: Moshi
) {

    private fun readJsonFile(filename: String): String? {
        // Returns null when there is no class loader or the resource is absent; use closes the
        // reader once the whole text is read.
        val inputStream = this::class.java.classLoader?.getResourceAsStream(filename) ?: return null
        return inputStream.bufferedReader().use { it.readText() }
    }

    private inline fun <reified T : Any> parseJsonFile(filename: String): T {
        val adapter = moshi.adapter(T::class.java)
        val jsonText = readJsonFile(filename) ?: throw FileNotFoundException("File not found")
        // A null parse result makes this cast throw, unlike the list helper, which maps null to an
        // empty list.
        return adapter.fromJson(jsonText) as T
    }

    private inline fun <reified T : Any> parseJsonFileToList(filename: String): List<T> {
        val jsonText = readJsonFile(filename) ?: throw FileNotFoundException("File not found")
        // Builds List<T> as a runtime type, because Moshi needs the element class to parse each
        // item.
        val type = Types.newParameterizedType(List::class.java, T::class.java)
        val adapter: JsonAdapter<List<T>> = moshi.adapter(type)
        return adapter.fromJson(jsonText) ?: emptyList()
    }

    fun getProducts(appLocale: String = ""): Pair<List<ProductCategory>, List<Product>> {
        val productsFileName = getProductsFileNameForLocale(appLocale)
        val categoryDataRoot = parseJsonFile<ProductDataRoot>(productsFileName)
        val categories = categoryDataRoot.data ?: emptyList()
        val flattenedProducts = mutableListOf<Product>()
        // Products are joined in category order, so a product listed under two categories appears
        // twice in the flat list.
        categories.forEach {
            flattenedProducts.addAll(it.products)
        }

        return categories to flattenedProducts
    }

    private fun getProductsFileNameForLocale(appLocale: String): String {
        // Locale "de" looks for "products_de.json", and the default "" looks for "products_.json";
        // if that resource is missing, the plain "products.json" is used.
        val productsFileName = "products_$appLocale.json"
        val fileExists = this::class.java.classLoader?.getResource(productsFileName)

        return if (fileExists != null) {
            productsFileName
        } else {
            "products.json"
        }
    }

    private fun getFeaturesFileNameForLocale(appLocale: String): String {
        val featuresFileName = "features_$appLocale.json"
        val fileExists = this::class.java.classLoader?.getResource(featuresFileName)

        return if (fileExists != null) {
            featuresFileName
        } else {
            "features.json"
        }
    }

    fun getRegulatoryData(): List<Country> {
        val regulatoryRoot = parseJsonFile<RegulatoryRoot>("countries.json")
        return regulatoryRoot.data ?: emptyList()
    }

    fun getTermsData(): List<Disclaimer> {
        val disclaimerRoot = parseJsonFile<DislaimerRoot>("terms.json")
        return disclaimerRoot.data ?: emptyList()
    }

    fun getFeatureDiscoveryData(appLocale: String = ""): List<Feature> {
        val featuresFileName = getFeaturesFileNameForLocale(appLocale)
        // Sorting by id after parsing means the order of entries in the file does not affect the
        // result.
        return parseJsonFileToList<Feature>(featuresFileName).sortedBy { it.id }
    }
}
