package br.com.calnolio.payment.domain.interfaces;

import br.com.calnolio.payment.domain.datamodel.CandidateAppInfo;
import br.com.calnolio.payment.domain.datamodel.PaymentInfo;

import java.util.List;

/**
 * Public counterpart of InternalPaymentFlowListener with the same steps, but each prompt returns
 * void. The answer goes through the PaymentFlowCallback handed over in onCallbackInstance, so that
 * instance must be kept to answer any later prompt.
 */
public interface PaymentFlowListener extends InternalFlow.RemoveCardListener, InternalFlow.InternalCommonPaymentFlow {

    void onCallbackInstance(PaymentFlowCallback callback);

    void onTransAppSelection(List<CandidateAppInfo> candidates);

    void onInstallmentSelection();

    void onCvvInsertion();

    void onOnlineProcessing(final PaymentInfo paymentInfo);

    void onInsertPassword(boolean useDefaultLayout, int totalPinAttempts, boolean isLastTry);
}
