/*
 * Lists event kinds, each with a one-character id and a length.
 */
package br.com.calnolio.payment.domain.event

import java.util.NoSuchElementException

enum class EventEnum(val id: Char, val length: Int) {
    KEY_PRESS('0', 3),
    MAGSTRIPE('1', 225),
    CONTACT('2', 2),
    CONTACTLESS('3', 2);

    companion object {
        @Throws(NoSuchElementException::class)
        fun deserialize(output: String): EventEnum {
            // Only the first character is matched; an unknown id throws NoSuchElementException,
            // and first() throws the same on an empty string.
            return values().firstOrNull() { it.id == output.first() } ?: throw NoSuchElementException()
        }
    }
}
