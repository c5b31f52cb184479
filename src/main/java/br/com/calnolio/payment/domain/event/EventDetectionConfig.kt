/*
 * Encodes an event set as one '1' or '0' per EventEnum entry in declaration order, so {MAGSTRIPE}
 * gives "0100".
 */
package br.com.calnolio.payment.domain.event

data class EventDetectionConfig(private val events: Set<EventEnum>) {
    fun serialize() = EventEnum.values().map { if (events.contains(it)) { TRUE } else { FALSE } }.joinToString("")

    companion object {
        const val TRUE = '1'
        const val FALSE = '0'
    }
}
