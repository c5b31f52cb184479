/*
 * Collects shared values for the payment layer as interface constants: device model and
 * manufacturer strings, class names held as text, EMV and magnetic stripe parameters, timeouts,
 * file names and online result codes. The nested MagTracks interface groups index positions for
 * taking fields out of track data.
 */
package br.com.calnolio.payment.domain.constants;

public interface Constants {

    int ACQUIRER_ID_MAX_LENGTH = 12;
    String SANDBOX_KEY_BDK = "YOUR_SANDBOX_BDK";
    String SANDBOX_KEY_KSN = "20141125FF9999000000";
    String SANDBOX_KEY_IPEK = "YOUR_SANDBOX_IPEK";

    /**
     * Model strings keep their exact spacing, parentheses and case, since the WPOS-3 line ties
     * them to Build.MODEL values.
     */
    String BUILD_MODEL_PAX_A920 = "A920";
    String BUILD_MODEL_NEXGO_N5 = "N5";

    String BUILD_MODEL_INGENICO_APOS_A8OVS = "APOS A8OVS";
    String BUILD_MODEL_INGENICO_APOS_A8 = "APOS A8";

    String BUILD_MODEL_GERTEC_GPOS_700 = "GPOS700";
    String BUILD_MODEL_GERTEC_GPOS_WPOS_3 = "WPOS-3(4G)"; // Wpos3 devices' Build.MODEL
    String BUILD_MODEL_GERTEC_GPOS_750 = "WPOS-MINI";

    String BUILD_MODEL_MOCK = "MOCK";

    String MANUFACTURER_PAX = "PAX";
    String MANUFACTURER_NEXGO = "NexGo";
    String MANUFACTURER_INGENICO = "Ingenico";
    String MANUFACTURER_GERTEC = "Gertec";

    /**
     * Class names are held as strings, so this interface has no compile-time tie to the modules
     * that define them, and a renamed or moved class is not caught by the compiler here.
     */
    String SHARED_LIB_IMPL_CLASS = "br.com.calnolio.pay.libshared.SharedLibraryImpl";

    String EMV_IMPL_CLASS = "br.com.calnolio.posandroid.emv.PosAndroidWrapper";
    String EMV_SET_API_METHOD_NAME = "setPaymentApi";

    String PAX_EMV_IMPL_CLASS = "br.com.calnolio.posandroid.pax.emvlib.PaxDependencyProvider";
    String NEXGO_EMV_IMPL_CLASS = "br.com.calnolio.posandroid.nexgo.emvlib.NexgoDependencyProvider";
    String INGENICO_EMV_IMPL_CLASS = "br.com.calnolio.posandroid.ingenico.emvlib.IngenicoDependencyProvider";
    String GERTEC_EMV_IMPL_CLASS = "br.com.calnolio.posandroid.gertec.emvlib.GertecDependencyProvider";

    String MOCK_DEVICE_PROVIDER = "br.com.calnolio.posandroid.hal.mock.provider.MockDependencyProvider";

    String HAL_PROVIDER_ADAPTER = "br.com.calnolio.posandroid.pal.hal.adapter.DeviceProviderAdapter";

    String INSTALLMENT_TYPE_NONE = "NONE";
    String INSTALLMENT_TYPE_ISSUER = "ISSR";
    String INSTALLMENT_TYPE_MERCHANT = "MCHT";

    /**
     * Comma-separated accepted PIN lengths: zero, then four through twelve.
     */
    String EXPECTED_PIN_LEN = "0,4,5,6,7,8,9,10,11,12";

    /**
     * Timeouts are in seconds: 30 for card input and 45 for PIN input.
     */
    int INPUT_CARD_TIMEOUT_SECONDS = 30;
    int INPUT_PIN_TIMEOUT_SECONDS = 45;

    String LOG_TAG = "PAL_LIB";
    int NO_TIMEOUT = 0;

    /**
     * Field positions and substring bounds for parsed track data; each end index minus its begin
     * index gives the field width.
     */
    interface MagTracks {
        int PAN_INDEX = 0;
        int CARD_HOLDER_NAME_INDEX = 1;
        int EXPIRE_DATE_INDEX = 2;
        int SERVICE_CODE_INDEX = 3;
        int CARD_SEQUENCE_NUMBER_INDEX = 4;

        /**
         * Expiry spans 0 to 4 on tracks 1 and 2 and 32 to 36 on track 3, four characters in each
         * case.
         */
        int EXPIRE_DATE_TRACK_1_2_BEGIN_INDEX = 0;
        int EXPIRE_DATE_TRACK_1_2_END_INDEX = 4;
        int EXPIRE_DATE_TRACK3_BEGIN_INDEX = 32;
        int EXPIRE_DATE_TRACK3_END_INDEX = 36;

        /**
         * Service code spans 4 to 7, which is three characters.
         */
        int SERVICE_CODE_TRACK_1_2_BEGIN_INDEX = 4;
        int SERVICE_CODE_TRACK_1_2_END_INDEX = 7;

        /**
         * On track 3 the sequence number starts where the expiry range ends, at 36.
         */
        int CARD_SEQUENCE_NUMBER_TRACK3_INDEX = 36;

        int TRACK1_INDEX = 0;
        int TRACK2_INDEX = 1;
        int TRACK3_INDEX = 2;
    }

    /**
     * Negative, so it cannot be confused with a real try count of zero or more.
     */
    int PIN_TRIES_NO_VALUE = -1;
    String BRAND_XML_FILE = "SciBrandCfg.xml";
    String AIDS_JSON_FILE = "aids.json";
    String CAPKS_JSON_FILE = "capks.json";
    String AIDS_CERTIFICATION_JSON_FILE = "aids_certification.json";
    String CAPKS_CERTIFICATION_JSON_FILE = "capks_certification.json";

    int NO_PRINTER_STEP = -1;
    int DEFAULT_PRINTER_STEP_PX = 100;
    /**
     * Six bytes, the length of EMV tag 89. Interface fields are final, but the contents of this
     * array can still be overwritten by any caller.
     */
    byte[] EMPTY_AUTHORIZATION_CODE = new byte[]{0x00,0x00,0x00,0x00,0x00,0x00};

    /**
     * Same value as BrandConstants.RID_ELO; the two are separate fields and have to be edited
     * together.
     */
    String ELO_RID = "A000000494";
    String SODEXO_RID = "A000000537";

    /**
     * Response codes are two-character strings, matching the two-character EMV authorisation
     * response code.
     */
    String ONLINE_RESULT_CALL_ISSUER = "1007";
    String ARC_REFERRAL_CODE = "01";
    String ARC_APPROVED_CODE = "00";
    String ARC_DECLINED_CODE = "05";

    byte[] FORCE_ONLINE_ALL_WITHOUT_TVR = new byte[]{0x02};
}
