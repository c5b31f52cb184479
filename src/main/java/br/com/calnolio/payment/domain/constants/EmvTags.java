/*
 * Names EMV data element tags as uppercase hex strings, with a few one-byte tags also given as
 * byte or short values and CVM method codes given as ints. STANDARD_EMV_TAGS_BYTE_55 gathers
 * fifteen of the string tags into one ordered array built from the fields above.
 */
package br.com.calnolio.payment.domain.constants;

public interface EmvTags {
    String CARDHOLDER_NAME = "5F20";
    String CARDHOLDER_NAME_EXTENDED = "9F0B";
    String APPLICATION_LABEL = "50";
    String APPLICATION_PREFERRED_NAME = "9F12";
    String PAN = "5A";
    String PAN_SEQUENCE_NUMBER = "5F34";
    String APPLICATION_ID = "4F";
    String TRACK2_DATA = "57";
    /**
     * Tags starting with DF span two to four bytes, because each following byte with its top bit
     * set continues the tag: DF46 is two bytes, DF811B three and DF91815C four.
     */
    String PSEUDO_TRACK2 = "DF46";
    String TRACK2_DATA_MS = "9F6B";
    String TRANSACTION_CURRENCY_CODE = "5F2A";
    String TRANSACTION_REF_CURRENCY_CODE = "9F3C";
    String TRANSACTION_CURRENCY_EXPONENT = "5F36";
    String EXPIRATION_DATE = "5F24";
    String APPLICATION_INTERCHANGE_PROFILE = "82";
    String TERMINAL_VERIFICATION_RESULTS = "95";
    String TRANSACTION_DATE = "9A";
    String TRANSACTION_TYPE = "9C";
    String AMOUNT_AUTHORIZED = "9F02";
    String ISSUER_APPLICATION_DATA = "9F10";
    String TERMINAL_COUNTRY_CODE = "9F1A";
    String APPLICATION_CRYPTOGRAM = "9F26";
    String TRANSACTION_TIME = "9F21";
    String TERMINAL_CAPABILITIES = "9F33";
    String TERMINAL_TYPE = "9F35";

    String TERMINAL_EXTENDED_CAPABILITIES = "9F40";
    String APPLICATION_TRANSACTION_COUNTER = "9F36";
    String UNPREDICTABLE_NUMBER = "9F37";
    String CRYPTOGRAM_INFORMATION_DATA = "9F27";
    String CVM_RESULTS = "9F34";
    String INTERFACE_DEVICE_SN = "9F1E";
    String AUTHORISATION_CODE = "89";
    String AUTHORISATION_RESPONSE_CODE = "8A";
    String ACQUIRER_IDENTIFIER = "9F01";
    String DDOL = "9F49";
    String MERCHANT_NAME_LOCATION = "9F4E";
    String MERCHANT_CATEGORY_CODE = "9F15";
    String TERMINAL_TRANSACTION_QUALIFIERS = "9F66";
    /**
     * 9F6D is also the value of CONTACTLESS_READER_CAPABILITIES below, so both names refer to the
     * same tag.
     */
    String MAG_STRIPE_APPLICATION_VERSION = "9F6D";
    String KERNEL_CONFIGURATION = "DF811B";
    String READER_CONTACTLESS_TRANSACTION_LIMIT_ON_D_CVM = "DF8125";
    String READER_CONTACTLESS_TRANSACTION_LIMIT_NO_ON_D_CVM = "DF8124";
    String READER_CONFIGURATION_RCP = "DF06";
    String MAG_STRIPE_CVM_CAPABILITY_CVM_REQUIRED = "DF811E";
    String MAG_STRIPE_CVM_CAPABILITY_NO_CVM_REQUIRED = "DF812C";
    String SECURITY_CAPABILITY = "DF811F";

    String CARD_DATA_INPUT_CAPABILITY = "DF8117";
    String CVM_CAPABILITY_CVM_REQUIRED = "DF8118";
    String CVM_CAPABILITY_NO_CVM_REQUIRED = "DF8119";
    String DEF_TAG_FORCE_ONLINE_ALL = "DF91815C";

    /**
     * These are the same tags as AUTHORISATION_CODE and AUTHORISATION_RESPONSE_CODE, given as
     * bytes. The cast is needed for 0x89, 0x8a and 0x91, which lie above Java's signed byte
     * maximum of 127.
     */
    byte ISSUER_AUTHORISATION_CODE = (byte) 0x89;
    byte ISSUER_AUTHORISATION_RESPONSE_CODE = (byte) 0x8a;
    byte ISSUER_AUTHENTICATION_DATA = (byte) 0x91;
    byte ISSUER_SCRIPT_TERMPLATE_1 = (byte) 0x71;
    byte ISSUER_SCRIPT_TERMPLATE_2 = (byte) 0x72;

    /**
     * Same tag as APPLICATION_ID, held as a short.
     */
    short APPLICATION_IDENTIFIER = (short) 0x4f;

    /**
     * CVM codes for the first byte of a CVM rule. Bit 7 (0x40) means the next rule applies if this
     * one fails, so 0x1e with that bit set gives 0x1e | 0x40 = 0x5e.
     */
    int OFFLINE_PLAINTEXT_PIN_SIGNATURE = 0x03;
    int OFFLINE_ENCIPHERED_PIN_SIGNATURE = 0x05;
    int PAPER_BASED_SIGNATURE_ONLY_B7_0 = 0x1e;
    int PAPER_BASED_SIGNATURE_ONLY_B7_1 = 0x5e;

    String APPLICATION_VERSION_NUMBER = "9F09";

    String ISSUER_CODE_TABLE_INDEX = "9F11";

    String CONTACTLESS_READER_CAPABILITIES = "9F6D";
    String ENHANCED_CONTACTLESS_READER_CAPABILITIES = "9F6E";

    String TAG_PREAGAIN = "DF8130";

    String TRANSACTION_STATUS_INFORMATION = "9B";

    /**
     * Entries appear in array order, and the trailing comma adds no element, leaving fifteen tags.
     */
    String[] STANDARD_EMV_TAGS_BYTE_55 = new String[]{
            TRANSACTION_CURRENCY_CODE,
            APPLICATION_INTERCHANGE_PROFILE,
            TERMINAL_VERIFICATION_RESULTS,
            TRANSACTION_DATE,
            TRANSACTION_TYPE,
            AMOUNT_AUTHORIZED,
            ISSUER_APPLICATION_DATA,
            TERMINAL_COUNTRY_CODE,
            APPLICATION_CRYPTOGRAM,
            CRYPTOGRAM_INFORMATION_DATA,
            CVM_RESULTS,
            APPLICATION_TRANSACTION_COUNTER,
            TERMINAL_CAPABILITIES,
            UNPREDICTABLE_NUMBER,
            INTERFACE_DEVICE_SN,
    };

}
