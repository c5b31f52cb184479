package br.com.calnolio.payment.domain.interfaces;

import br.com.calnolio.payment.domain.datamodel.Aid;
import br.com.calnolio.payment.domain.datamodel.CandidateAppInfo;
import br.com.calnolio.payment.domain.datamodel.Capk;
import br.com.calnolio.payment.domain.datamodel.PaymentOnlineResult;
import br.com.calnolio.payment.domain.datamodel.PinCryptInfo;
import br.com.calnolio.payment.domain.datamodel.PinLayoutConfig;
import br.com.calnolio.payment.domain.datamodel.Result;
import br.com.calnolio.payment.domain.datamodel.TerminalInfo;
import br.com.calnolio.payment.domain.enums.TransTypeEnum;
import br.com.calnolio.payment.domain.exception.PalException;
import br.com.calnolio.payment.domain.exception.PalPedException;

import java.util.List;

/**
 * Device-specific card, PIN and EMV operations, obtained from
 * DeviceDependencyProvider.getPaymentApi().
 */
public interface PaymentApi {

    void resetControlVars();

    void setTerminalInfo(TerminalInfo terminalInfo);

    void setCallback(EmvCallback emvCallback);

    /**
     * Initializes the processing of the card
     *
     * @throws PalException Exception
     */
    void process() throws PalException;

    void stopProcess();

    /**
     * Return TLV content
     *
     * @param hexTagsValue Tags
     * @return Content
     * @throws PalException Exception
     */
    String getTLVByEmvTag(String hexTagsValue) throws PalException;

    /**
     * Performs PIN encryption using dukpt key.
     *
     * @param pan PAN
     * @return Result
     * @throws PalPedException Exception
     */
    String[] getPinDukptEncryption(String pan) throws PalPedException;

    /**
     * Add to basic AID list
     *
     * @param aidList AID list
     */
    void addAidList(List<Aid> aidList);


    /**
     * Add CAPK list
     *
     * @param capkList CAPK list
     */
    void addCapkList(List<Capk> capkList);

    boolean isPedCustomAsteriskSupported();

    void setPinDefaultLayoutUsage(boolean showDefaultPin);

    /**
     * Same as the one-argument form, but it also supplies the layout to use when the default PIN
     * screen is shown.
     */
    void setPinDefaultLayoutUsage(boolean showDefaultPin,
                                  PinLayoutConfig pinLayoutConfig);

    /**
     * Cancel reading the card
     */
    void cancelCardRead();

    /**
     * Check if the card is inserted
     * @return true if the card is inserted, false if not
     */
    boolean isCardInserted();

    /**
     * Detect the card
     *
     * @param detectCardListener Card detection listener
     */
    void detectCard(final DetectCardListener detectCardListener, boolean processing);

    /**
     * Close the EMV process
     */
    void finish();

    /**
     * Read card info
     *
     * @param cardInfoListener Card info listener
     * @throws PalException Exception
     */
    void readCardInfo(final ReadCardInfoListener cardInfoListener) throws PalException;

    /**
     * Installed through setCallback. It extends EmvPinCallback, so PIN display events reach the
     * same object.
     */
    interface EmvCallback extends EmvPinCallback{

        boolean checkApplicationSelection(String applicationName, String aid, String label);

        /**
         * Returns an index into the candidates array, and may throw PalException instead.
         */
        int appSel(CandidateAppInfo[] candidates) throws PalException;

        int inputAmount();

        void insertCard();

        void reTapCard();

        void cardInsertedOrSwiped(boolean isMagMode);

        void insertPassword(boolean useDefaultLayout, int triesLeft);

        /**
         * onMagFlow receives swiped tracks during payment. onMagReadCardInfo receives them
         * together with the listener passed to readCardInfo.
         */
        void onMagFlow(String[] tracks);

        void onMagReadCardInfo(String[] tracks, ReadCardInfoListener cardInfoListener);

        /**
         * The online answer is returned to the caller, and a failure is thrown as PalException.
         */
        PaymentOnlineResult onlineProc(final PinCryptInfo pinCryptInfo) throws PalException;

        void onResult(Result result);

        void showDefaultPinLayout(PinLayoutConfig layoutConfig, boolean lastTry);

        /**
         * The returned type's appType gives its two-digit code, for example "02" for DEBIT.
         */
        TransTypeEnum getCurrentTransactionType();
    }

    interface EmvPinCallback {

        void showPinContainer();

        void erasePinData();

        void removePinData();

        void incrementPinData();
    }

}
