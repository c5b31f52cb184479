package br.com.calnolio.payment.domain.cards

import br.com.calnolio.payment.domain.event.EventEnum

/**
 * Open so subclasses can fix the card type, as MagneticStripeCard does with MAGNETIC.
 */
open class Card constructor (
    /**
     * Type of card
     */
    val type: CardType,

    /**
     * Holds all tracks content
     */
    val tracks: Array<String>) {

    enum class CardType {
        MAGNETIC,
        CONTACTLESS,
        CONTACT
    }

    companion object {

        /**
         * Reads a terminal event output: a magnetic-stripe one into a MagneticStripeCard, a contact
         * or contactless one into a Card of that type with no tracks.
         */
        fun deserialize(output: String): Card {
            val event = EventEnum.deserialize(output)
            return when {
                event == EventEnum.MAGSTRIPE -> MagneticStripeCard.deserialize(output)
                event == EventEnum.CONTACT && output.length == event.length -> Card(CardType.CONTACT, arrayOf())
                event == EventEnum.CONTACTLESS && output.length == event.length -> Card(CardType.CONTACTLESS, arrayOf())
                else -> throw IllegalArgumentException("$output is not an checkEvent output")
            }
        }
    }
}
