/*
 * Sealed root of the actions the pager fragment sends to its view model.
 */
package com.galrania.amplatzer.ui.featureDiscovery

sealed class ViewAction
