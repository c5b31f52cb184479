/*
 * Static helpers for the payment flow: string emptiness, class-loader resources, deep copies by
 * serialization, byte decoding and, above all, magnetic-stripe track parsing.
 * parseAndValidateTracks matches each track against its regex through match. It takes the PAN and
 * the data after the separator from track 2, or else from track 1. It then slices the expiry,
 * service code and card sequence number out of that data with cut. Both helpers return null
 * instead of throwing on a missing or unmatched track or on data that is too short. The only
 * failure is therefore one PalException, raised when the combined result lacks a PAN or a
 * four-digit expiry.
 */
package br.com.calnolio.payment.domain.utils;

import br.com.calnolio.payment.domain.constants.Constants.MagTracks;
import br.com.calnolio.payment.domain.constants.PALResultCode;
import br.com.calnolio.payment.domain.exception.PalException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    /**
     * Track 1: %B, PAN, ^, name, ^, then expiry and service code; start and end sentinels optional.
     */
    private static final Pattern TRACK1 = Pattern.compile("%?B(\\d+)\\^([^^]*)\\^([^?]*)(\\?.*)?");
    /**
     * Track 2: ;, PAN, =, then expiry and service code; start and end sentinels optional.
     */
    private static final Pattern TRACK2 = Pattern.compile(";?(\\d+)=([^?]*)(\\?.*)?");
    /**
     * Track 3: the data after its first = separator.
     */
    private static final Pattern TRACK3 = Pattern.compile(";?[^=?]*=([^?]*)(\\?.*)?");
    /**
     * Both expiry candidates must pass this pattern, so a slice holding a separator or letters
     * falls through to track 3 or fails.
     */
    private static final Pattern EXPIRY = Pattern.compile("\\d{4}");

    /**
     * match uses this, so a null track slot and a zero-length one are both skipped.
     */
    public static boolean isEmptyStr(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * Reads a resource through clazz's class loader, so the name is absolute whatever clazz's
     * package.
     */
    public static InputStream getResourceAsStream(Class<?> clazz, String name) {
        // Class-loader lookups take no leading slash and return null when the resource is missing,
        // rather than throwing.
        return clazz.getClassLoader().getResourceAsStream(name);
    }

    /**
     * A deep copy through Java serialization.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T cloneSerializable(T object) {
        // A NotSerializableException from any field in the object graph is an IOException, so it
        // surfaces as the IllegalStateException below.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The output stream is closed before toByteArray is read, which flushes its buffered
            // block data; reading earlier could see a truncated stream.
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(object);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                // The copy is a separate object graph, so later changes to the original do not
                // reach it.
                return (T) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot clone " + object, e);
        }
    }

    /**
     * Decodes with the given charset; bytes that do not map are replaced, not rejected.
     */
    public static String bytesArrayToString(byte[] bytes, Charset charset) {
        return new String(bytes, charset);
    }

    /**
     * Reads the magnetic-stripe tracks, at the MagTracks track indexes, into an array indexed by the
     * MagTracks field indexes. PAN, expiry and service code come from track 2, else track 1; the
     * holder name from track 1; the expiry from track 3 when neither has it; the card sequence
     * number from track 3.
     *
     * @throws PalException CARD_ERROR / CARD_READ_ERROR when no track gives a PAN and an expiry
     */
    public static String[] parseAndValidateTracks(String[] tracks) throws PalException {
        // A null array fails at once with the same codes as an unreadable card, instead of a
        // NullPointerException in match.
        if (tracks == null) {
            throw new PalException(PALResultCode.CARD_ERROR, PALResultCode.CardErrorCode.CARD_READ_ERROR, "No tracks");
        }
        // Each matcher is null when its slot is missing, empty or does not match the whole
        // pattern, for example a track 2 with a letter in its PAN.
        Matcher track1 = match(TRACK1, tracks, MagTracks.TRACK1_INDEX);
        Matcher track2 = match(TRACK2, tracks, MagTracks.TRACK2_INDEX);
        Matcher track3 = match(TRACK3, tracks, MagTracks.TRACK3_INDEX);

        // Five slots, one per MagTracks field index; the tests read them in the order PAN, holder
        // name, expiry, service code, card sequence number.
        final String[] info = new String[5];
        String data = null;
        // Track 2 wins for PAN and data even when track 1 is present too; track 1's data is used
        // only when track 2 did not match.
        if (track2 != null) {
            info[MagTracks.PAN_INDEX] = track2.group(1);
            data = track2.group(2);
        } else if (track1 != null) {
            info[MagTracks.PAN_INDEX] = track1.group(1);
            data = track1.group(3);
        }
        if (track1 != null) {
            // The holder name comes from track 1 alone, with its padding spaces trimmed.
            info[MagTracks.CARD_HOLDER_NAME_INDEX] = track1.group(2).trim();
        }
        String track3Data = track3 != null ? track3.group(1) : null;

        // With track 1 data 2807201000, the tests expect expiry 2807 and service code 201; data
        // shorter than the slice end, such as 301, gives null.
        String expiry = cut(data, MagTracks.EXPIRE_DATE_TRACK_1_2_BEGIN_INDEX, MagTracks.EXPIRE_DATE_TRACK_1_2_END_INDEX);
        if (expiry == null || !EXPIRY.matcher(expiry).matches()) {
            // Track 3 is only a fallback; in the tests its data of 32 zeros followed by 29113
            // gives expiry 2911 and card sequence number 3.
            expiry = cut(track3Data, MagTracks.EXPIRE_DATE_TRACK3_BEGIN_INDEX, MagTracks.EXPIRE_DATE_TRACK3_END_INDEX);
        }
        // Checked again because the track 3 slice may also be null or non-numeric.
        if (info[MagTracks.PAN_INDEX] == null || expiry == null || !EXPIRY.matcher(expiry).matches()) {
            throw new PalException(PALResultCode.CARD_ERROR, PALResultCode.CardErrorCode.CARD_READ_ERROR,
                    "No track with a valid PAN and expiry date");
        }
        info[MagTracks.EXPIRE_DATE_INDEX] = expiry;
        // Service code and card sequence number are optional: cut leaves them null when the data
        // is too short, and nothing rejects that.
        info[MagTracks.SERVICE_CODE_INDEX] = cut(data, MagTracks.SERVICE_CODE_TRACK_1_2_BEGIN_INDEX,
                MagTracks.SERVICE_CODE_TRACK_1_2_END_INDEX);
        info[MagTracks.CARD_SEQUENCE_NUMBER_INDEX] = cut(track3Data, MagTracks.CARD_SEQUENCE_NUMBER_TRACK3_INDEX,
                MagTracks.CARD_SEQUENCE_NUMBER_TRACK3_INDEX + 1);
        return info;
    }

    private static Matcher match(Pattern pattern, String[] tracks, int index) {
        // An index past the array's end counts as a missing track, so shorter arrays are accepted.
        if (index >= tracks.length || isEmptyStr(tracks[index])) {
            return null;
        }
        Matcher matcher = pattern.matcher(tracks[index]);
        // Groups are read later, so the matcher is handed out only after matches() has succeeded,
        // since group() throws on an unmatched matcher.
        return matcher.matches() ? matcher : null;
    }

    private static String cut(String data, int begin, int end) {
        // Returns null instead of throwing when data is null or ends before end, so every caller
        // must handle a null slice.
        return data != null && data.length() >= end ? data.substring(begin, end) : null;
    }
}
