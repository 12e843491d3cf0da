package com.galrania.amplatzer.di

import dagger.Module

/**
 * Pulls in the bindings generated for assisted injection.
 */
@Module(includes = [AssistedInject_AssistedModule::class])
abstract class AssistedModule
