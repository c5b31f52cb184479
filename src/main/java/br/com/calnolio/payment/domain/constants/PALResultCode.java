/*
 * Defines integer result codes: zero for success and negative values for failure categories, with
 * nested interfaces giving finer codes within each category. Values are not unique across groups,
 * so a code has to be read together with the group or category it came from.
 */
package br.com.calnolio.payment.domain.constants;

public interface PALResultCode {
    int SUCCESS = 0;
    int PED_ERROR = -1;
    int TRANS_ERROR = -2;
    int EMV_ERROR = -3;
    int CARD_ERROR = -4;
    int PRINTER_ERROR = -5;
    int DENIED = -6;
    int DENIED_BY_CARD = -7;
    int FAILED = -8;
    int PAL_ERROR = -9;
    /**
     * -10 also equals PED_INIT_ERROR and PINPAD_INVCALL, and -11 equals PED_KEY_ERROR.
     */
    int INSTALLER_ERROR = -10;
    int PINPAD_ERROR = -11;
    /**
     * Equals UnkwonErrorCode.ERROR_UNMAPPED.
     */
    int UNKNOWN_ERROR = -99;

    interface PedErrorCode {
        int PED_INIT_ERROR = -10;
        int PED_KEY_ERROR = -11;
        int PED_USER_CANCELED = -12;
        int PED_UNKNOWN_ERROR = -13;
        int PED_NO_PIN_INPUT = -14;
        int PED_TIMEOUT = -15;
        int PED_CRYPT_ERROR = -16;
        int PED_NO_KEY_FOUND_ERROR = -17;
    }

    interface TransErrorCode {
        /**
         * Transaction codes occupy -200 to -210, clear of every other group here.
         */
        int TRANS_WRONG_TRANS_TYPE_ERROR = -200;
        int TRANS_NO_TRANS_TYPE_ERROR = -201;
        int TRANS_APP_USER_CANCELED = -202;
        int TRANS_APP_INVALID = -203;
        int TRANS_INVALID_AMOUNT = -204;
        int TRANS_CVV_NOT_PROVIDED = -205;
        int TRANS_CVV_INVALID = -206;
        int TRANS_APP_INVALID_INDEX = -207;
        int TRANS_APP_BLOCKED = -208;
        int TRANS_ONLINE_PROCESS_ERROR = -209;
        int TRANS_MAG_FALLBACK_ERROR = -210;
    }

    interface EmvErrorCode {
        /**
         * Inside this interface EMV_ERROR is -30 and hides the outer -3, so
         * PALResultCode.EMV_ERROR and PALResultCode.EmvErrorCode.EMV_ERROR are different values.
         */
        int EMV_ERROR = -30;
        int EMV_INITIALIZATION_ERROR = -31;
        int EMV_NO_APP = -32;
        int EMV_FAILED_CARD_CONN = -33;
        int EMV_CAPK_ERROR = -34;
        int EMV_TLV_ERROR = -35;
        int EMV_NO_CAPK = -36;
        int EMV_AID_ERROR = -37;
        int EMV_SWITCH_INTERFACE = -38;
    }

    interface CardErrorCode {
        int CARD_READ_ERROR = -40;
        int CARD_READ_TIMEOUT = -41;
        /**
         * Likewise this CARD_ERROR is -42, while the outer CARD_ERROR is -4.
         */
        int CARD_ERROR = -42;
        int CARD_READ_CANCELED = -43;
        int CARD_REMOVED = -44;
        int CARD_UNSUPPORTED = -45;
        int CARD_BLOCKED = -46;
        int CARD_REMOVED_NEED_REVERSAL = -47;
        int CARD_READ_MULTI_ERROR = -48;
    }

    interface PrinterErrorCode {
        int PRINTER_INIT_ERROR = -50;
        int PRINTER_UNSUPPORTED_FORMAT = -51;
        int PRINTER_PRINT_ERROR = -52;
        int PRINTER_OUT_OF_PAPER = -53;
        int PRINTER_LOW_ENERGY = -54;
        int PRINTER_BUSY = -55;
        int PRINTER_INVALID_DATA = -56;
        int PRINTER_OVERHEATING = -57;
    }

    interface PalErrorCode {
        /**
         * PAL setup codes run from -106 to -109, apart from the category PAL_ERROR of -9.
         */
        int PAL_NOT_INITIALIZED = -106;
        int PAL_ALREADY_INITIALIZED = -107;
        int PAL_MISSING_DEVICE_DEPENDENCY = -108;
        int PAL_INIT_ERROR = -109;
    }

    interface InstallerErrorCode {
        int INSTALL_FAILED_ALREADY_EXISTS = -1;
        int INSTALL_FAILED_INVALID_APK = -2;
        int INSTALL_FAILED_INSUFFICIENT_STORAGE = -4;
        int INSTALL_FAILED_DUPLICATE_PACKAGE = -5;
        int INSTALL_FAILED_UPDATE_INCOMPATIBLE = -7;
        int INSTALL_FAILED_CONFLICTING_PROVIDER = -13;
        int INSTALL_FAILED_NEWER_SDK = -14;
        int INSTALL_FAILED_TEST_ONLY = -15;
        int INSTALL_FAILED_CPU_ABI_INCOMPATIBLE = -16;
        int INSTALL_FAILED_MISSING_FEATURE = -17;
        int INSTALL_FAILED_CONTAINER_ERROR = -18;
        int INSTALL_FAILED_INVALID_INSTALL_LOCATION = -19;
        int INSTALL_FAILED_MEDIA_UNAVAILABLE = -20;
        int INSTALL_FAILED_VERIFICATION_TIMEOUT = -21;
        int INSTALL_FAILED_VERIFICATION_FAILURE = -22;
        int INSTALL_FAILED_VERSION_DOWNGRADE = -25;
        int INSTALL_PARSE_FAILED_NOT_APK = -100;
        int INSTALL_PARSE_FAILED_NO_CERTIFICATES = -103;
        int INSTALL_PARSE_FAILED_INCONSISTENT_CERTIFICATES = -104;
        int INSTALL_PARSE_FAILED_CERTIFICATE_ENCODING = -105;
        int INSTALL_PARSE_FAILED_MANIFEST_MALFORMED = -108;
        int INSTALL_PARSE_FAILED_MANIFEST_EMPTY = -109;
        int INSTALL_FAILED_INTERNAL_ERROR = -110;
        int INSTALL_FAILED_USER_RESTRICTED = -111;
        int INSTALL_FAILED_ABORTED = -115;
        /**
         * Delete codes reuse -1 and -5 from the install codes above, so an install -1 and a delete
         * -1 cannot be told apart by value alone.
         */
        int DELETE_FAILED_INTERNAL_ERROR = -1;
        int DELETE_FAILED_ABORTED = -5;
    }

    interface UnkwonErrorCode {
        /**
         * -98 sits next to ERROR_UNMAPPED and is used by no other group.
         */
        int UNKNOWN_OUTPUT_ERROR = -98;
        int ERROR_UNMAPPED = -99;
    }

    interface PinpadErrorCode {
        int PINPAD_INVCALL = -10;
        /**
         * -30 and -31 match EmvErrorCode.EMV_ERROR and EMV_INITIALIZATION_ERROR.
         */
        int PINPAD_PHYS_COMMERR = -30;
        int PINPAD_COMMERR = -31;
    }
}
