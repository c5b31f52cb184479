/*
 * Groups the listener contracts used inside the payment flow. InternalCommonPaymentFlow carries
 * the notifications shared with the public listener: selected application, card detection, re-tap,
 * detected mode and final result. RemoveCardListener carries the card-removal prompts.
 * InternalPaymentFlowListener joins both and adds the steps whose answer is returned directly: the
 * candidate index, installment, CVV, online processing result and PIN layout.
 */
package br.com.calnolio.payment.domain.interfaces;

import br.com.calnolio.payment.domain.datamodel.CandidateAppInfo;
import br.com.calnolio.payment.domain.datamodel.Installment;
import br.com.calnolio.payment.domain.datamodel.PaymentInfo;
import br.com.calnolio.payment.domain.datamodel.PaymentOnlineResult;
import br.com.calnolio.payment.domain.datamodel.PinLayoutConfig;
import br.com.calnolio.payment.domain.datamodel.Result;
import br.com.calnolio.payment.domain.datamodel.TransAppSelectedInfo;

import java.util.List;

public interface InternalFlow {

    interface RemoveCardListener {
        void onRemoveCard();
        void onCardRemoved();
    }

    interface InternalPaymentFlowListener extends RemoveCardListener, InternalCommonPaymentFlow{
        /**
         * Returns an index into the candidates list, the same kind of value
         * PaymentFlowCallback.setSelectedAppIndex takes.
         */
        int onTransAppSelection(List<CandidateAppInfo> candidates);

        Installment onInstallmentSelection();

        String onCvvInsertion();

        PaymentOnlineResult onOnlineProcessing(final PaymentInfo paymentInfo);

        PinLayoutConfig onInsertPassword(boolean deviceUsed,
                                         int pinTryLimit,
                                         boolean lastPinTry);
    }

    interface InternalCommonPaymentFlow {
        void onTransAppSelected(TransAppSelectedInfo selectedInfo);

        void onCardDetection();

        void onCardReTap();

        void onCardDetected(boolean isEmvMode);

        void onResult(Result result);
    }

}
