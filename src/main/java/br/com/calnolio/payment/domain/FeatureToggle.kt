/*
 * Holds feature switches; card removal detection is always on.
 */
package br.com.calnolio.payment.domain

object FeatureToggle {

    fun isCardRemovalDetectionEnabled() = true

}
