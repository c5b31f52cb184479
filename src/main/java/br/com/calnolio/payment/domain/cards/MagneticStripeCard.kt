/*
 * Parses a magnetic-stripe terminal event string into a MagneticStripeCard with three tracks. The
 * check is on exact length and event id. The text after the first character is split by a
 * fixed-width pattern: a size prefix before each padded track field. Each track is trimmed to its
 * declared size. Any mismatch throws IllegalArgumentException.
 */
package br.com.calnolio.payment.domain.cards

import br.com.calnolio.payment.domain.event.EventEnum

class MagneticStripeCard(
    tracks: Array<String>
) : Card(Card.CardType.MAGNETIC, tracks) {

    companion object {

        fun deserialize(output: String) : MagneticStripeCard {

            // Both the exact MAGSTRIPE length and a case-sensitive id prefix must match, otherwise
            // the else branch throws.
            if (output.length == EventEnum.MAGSTRIPE.length &&
                output.startsWith(EventEnum.MAGSTRIPE.id, false)) {

                val trackData = output.drop(1)

                (Regex("(\\d{2})(.{76})(\\d{2})(.{37})(\\d{3})(.{104})").find(trackData))?.let {

                    val track1size = it.groupValues[1]
                    val track1 = it.groupValues[2]
                    val track2size = it.groupValues[3]
                    val track2 = it.groupValues[4]
                    val track3size = it.groupValues[5]
                    val track3 = it.groupValues[6]

                    return MagneticStripeCard(Array(3) {
                        when (it) {
                            // For example, size "05" keeps the first five of track1's 76
                            // characters, and a size above 76 makes substring throw.
                            0 -> track1.substring(0, track1size.toInt())
                            1 -> track2.substring(0, track2size.toInt())
                            2 -> track3.substring(0, track3size.toInt())
                            else -> ""
                        }
                    })

                } ?: throw IllegalArgumentException("$output is not an valid checkEvent output")

            } else {
                throw IllegalArgumentException("$output is not an checkEvent output")
            }
        }
    }
}
