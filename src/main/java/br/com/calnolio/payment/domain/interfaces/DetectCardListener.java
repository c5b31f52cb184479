package br.com.calnolio.payment.domain.interfaces;

import br.com.calnolio.payment.domain.exception.PalException;

/**
 * Outcomes of a detectCard call: chip inserted, stripe swiped with its tracks, cancelled, or
 * failed with a PalException.
 */
public interface DetectCardListener {

    /**
     * Detect the insertion of the card
     */
    void onIccInserted();

    /**
     * Detects that the magnetic stripe is being swiped
     *
     * @param info Track content array
     */
    void onMagSwiped(String[] info);

    /**
     * Cancels the process of detecting the card.
     */
    void onCancelledDetection();

    /**
     * An error occurred while detecting the card
     *
     * @param ex Exception
     */
    void onError(PalException ex);

}
