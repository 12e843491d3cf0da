package com.galrania.util.di.qualifiers

import javax.inject.Qualifier

/**
 * Marks the OkHttp interceptors that are added as network interceptors.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class NetworkInterceptor
