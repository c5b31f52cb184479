/*
 * Tests for turning a device's card-detection output into a Card, and an event set into a
 * detection config. In the outputs built here, the first character picks the card type. A magnetic
 * output then carries each track as a length followed by a fixed-width slot padded with spaces,
 * and deserialize cuts each track back to its stated length.
 */
package br.com.calnolio.payment.domain.cards;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.calnolio.payment.domain.event.EventDetectionConfig;
import br.com.calnolio.payment.domain.event.EventEnum;

import java.util.EnumSet;
import java.util.NoSuchElementException;

import org.junit.Test;

public class CardTest {

    /**
     * Right-pads a track with spaces to the fixed slot width.
     */
    private static String slot(String track, int width) {
        return track + " ".repeat(width - track.length());
    }

    @Test
    public void magneticStripeOutputGivesItsThreeTracks() {
        // Lengths 05, 10 and 003 match padded tracks of 5, 10 and 3 characters in slots of 76, 37
        // and 104; with the leading type digit that totals 1+2+76+2+37+3+104 = 225 characters.
        String output = "1" + "05" + slot("B4111", 76) + "10" + slot("4111111111", 37) + "003" + slot("011", 104);
        assertEquals(225, output.length());

        Card card = Card.Companion.deserialize(output);
        assertTrue(card instanceof MagneticStripeCard);
        assertEquals(Card.CardType.MAGNETIC, card.getType());
        assertArrayEquals(new String[]{"B4111", "4111111111", "011"}, card.getTracks());
        // The magnetic subclass's own deserialize must give the same tracks as the generic one.
        assertArrayEquals(card.getTracks(), MagneticStripeCard.Companion.deserialize(output).getTracks());
    }

    @Test
    public void chipOutputsGiveACardOfThatType() {
        assertEquals(Card.CardType.CONTACT, Card.Companion.deserialize("2X").getType());
        Card contactless = Card.Companion.deserialize("3X");
        assertEquals(Card.CardType.CONTACTLESS, contactless.getType());
        // Chip cards carry no tracks, so the array is empty rather than null.
        assertEquals(0, contactless.getTracks().length);
    }

    @Test
    public void otherOutputsAreRejected() {
        // These three outputs must throw IllegalArgumentException whose message starts with the
        // output itself.
        for (String output : new String[]{"0AB", "2XY", "1" + "05"}) {
            try {
                Card.Companion.deserialize(output);
                fail(output);
            } catch (IllegalArgumentException expected) {
                assertTrue(expected.getMessage().startsWith(output));
            }
        }
        for (String output : new String[]{"", "9X"}) {
            try {
                Card.Companion.deserialize(output);
                fail(output);
            } catch (NoSuchElementException expected) {
                // no event has this id
            }
        }
    }

    @Test
    public void detectionConfigHasAFlagForEachEvent() {
        // One character per event, 1 for each event in the set; this set of two gives 0101.
        assertEquals("0101", new EventDetectionConfig(EnumSet.of(EventEnum.MAGSTRIPE, EventEnum.CONTACTLESS)).serialize());
    }
}
