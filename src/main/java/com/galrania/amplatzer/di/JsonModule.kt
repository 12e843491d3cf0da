/*
 * Supplies one app-wide Moshi instance with the project's custom adapters registered, which the
 * Retrofit converters in this graph reuse.
 */
package com.galrania.amplatzer.di

import com.galrania.util.data.adapters.ISO8601OffsetDateTimeJsonAdapter
import com.galrania.util.data.adapters.JsonAdapters
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import org.threeten.bp.OffsetDateTime

/**
 * Module to provide JSON parsing dependencies
 *
 */
@Module
object JsonModule {

    @Provides
    @Singleton
    internal fun provideMoshi(): Moshi {
        // Moshi consults added adapters in this order, before its built-in ones. OffsetDateTime is
        // bound by exact type to the ISO-8601 adapter.
        return Moshi.Builder()
            .add(JsonAdapters.PositionAdapter())
            .add(JsonAdapters.HighlightColorAdapter())
            .add(JsonAdapters.HighlightNavTypeAdapter())
            .add(JsonAdapters.HighlightSizeAdapter())
            .add(OffsetDateTime::class.java, ISO8601OffsetDateTimeJsonAdapter())
            .build()
    }
}
