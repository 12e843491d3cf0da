/*
 * Stateless action sent when the user taps the skip button.
 */
package com.galrania.amplatzer.ui.featureDiscovery

object SkipAll : ViewAction()
