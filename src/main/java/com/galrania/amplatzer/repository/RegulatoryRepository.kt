/*
 * Keeps the local country and disclaimer tables in step with the data factory, and serves reads
 * from the regulatory DAO. import() fetches both lists, then replaces both tables inside one
 * runInTransaction block. The read methods wrap DAO results as Observables.
 * getDisclaimerForCountryCode picks one disclaimer from the full list, and its first calls emit an
 * error when no disclaimer carries the required country code.
 */
package com.galrania.amplatzer.repository

import com.galrania.amplatzer.dataservice.DataFactory
import com.galrania.amplatzer.dataservice.models.Country
import com.galrania.amplatzer.dataservice.models.Disclaimer
import com.galrania.amplatzer.db.AppDatabase
import com.galrania.amplatzer.testing.OpenForTesting
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Locale
import javax.inject.Inject

@OpenForTesting
class RegulatoryRepository @Inject constructor(private val database: AppDatabase, private val dataFactory: DataFactory) {

    /**
     * Obtained once at construction and shared by import and every read method.
     */
    private val dao = database.regulatoryDao()

    /**
     * Both fetches must succeed before any table is touched. If either callable throws, zip emits
     * an error, the mapper never runs, and the existing rows stay as they are.
     */
    fun import(): Completable = Single.zip(
        Single.fromCallable { dataFactory.getRegulatoryData() },
        Single.fromCallable { dataFactory.getTermsData() },
        { countries, disclaimers -> countries to disclaimers },
    ).flatMapCompletable { data ->
        database.runInTransaction {
            // Emptying both tables first makes each import a full replacement rather than a merge
            // with earlier data.
            dao.truncateCountries()
            dao.truncateDisclaimers()
            importCountries(data.first)
            importDisclaimers(data.second)
        }
        // The transaction runs synchronously inside this mapper, so completion is signalled only
        // after it returns. An exception thrown there reaches subscribers as an error instead.
        Completable.complete()
    }

    private fun importCountries(data: List<Country>) {
        val countries = data.map { com.galrania.amplatzer.db.model.Country(it.id, it.countryCode, it.country) }
        dao.importCountries(countries)
    }

    private fun importDisclaimers(data: List<Disclaimer>) {
        val disclaimers = data.map {
            // Null text or toc is stored as an empty string, while title is copied unchanged.
            com.galrania.amplatzer.db.model.Disclaimer(it.id, it.countryCode, it.text ?: "", it.title, it.toc ?: "")
        }
        dao.importDisclaimers(disclaimers)
    }

    /**
     * Normalises the key, so " FR " becomes "fr". Locale.ROOT keeps the lowercasing independent of
     * the device language.
     */
    fun getCountry(country: String): Observable<com.galrania.amplatzer.db.model.Country> =
        dao.getCountry(country.lowercase(Locale.ROOT).trim()).toObservable()

    /**
     * Unlike getCountry, this method and getRegulatoryDataForCountry pass their argument to the
     * DAO without trimming or lowercasing it.
     */
    fun searchCountries(query: String): Observable<List<com.galrania.amplatzer.db.model.Country>> = dao.searchCountries(query).toObservable()

    fun getRegulatoryDataForCountry(countryIso: String): Observable<com.galrania.amplatzer.db.model.Country> = dao.getRegulatoryData(countryIso).toObservable()

    // "fr" and "us" always get their own disclaimer; other countries use the app locale, falling back to English
    fun getDisclaimerForCountryCode(selectedCountry: String, appLocale: String): Observable<com.galrania.amplatzer.db.model.Disclaimer> = dao.getDisclaimers().toObservable().map { disclaimers ->
        when (selectedCountry) {
            "fr" -> disclaimers.first { it.countryCode == "fr" }
            "us" -> disclaimers.first { it.countryCode == "us" }
            else -> disclaimers.firstOrNull { it.countryCode == appLocale } ?: disclaimers.first { it.countryCode == "en" }
        }
    }
}
