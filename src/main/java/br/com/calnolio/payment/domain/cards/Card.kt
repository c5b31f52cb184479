package br.com.calnolio.payment.domain.cards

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

        fun deserialize(output: String): Card {
            throw NotImplementedError()
        }
    }
}
