package com.galrania.amplatzer.testing

/**
 * Helper annotation for marking can & should be open for unit testing purposes
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class OpenForTesting
