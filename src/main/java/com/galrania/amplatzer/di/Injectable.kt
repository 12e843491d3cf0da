package com.galrania.amplatzer.di

/**
 * All fragments or activity that wants to inject dependencies need to implement this interface
 *
 */
interface Injectable
