package br.com.calnolio.payment.domain.interfaces;

import br.com.calnolio.payment.domain.datamodel.Installment;
import br.com.calnolio.payment.domain.datamodel.PaymentOnlineResult;
import br.com.calnolio.payment.domain.datamodel.PinLayoutConfig;

/**
 * Carries back the answers to the void prompts of PaymentFlowListener, which receives an instance
 * through onCallbackInstance. Each setter pairs with one prompt, for example
 * setSelectedInstallment with onInstallmentSelection and setPaymentOnlineResult with
 * onOnlineProcessing.
 */
public interface PaymentFlowCallback {

    /**
     * Defined according to {@link PaymentFlowListener#onTransAppSelection(java.util.List)} and {@link PaymentFlowListener#onTransAppSelected(br.com.calnolio.payment.domain.datamodel.TransAppSelectedInfo)}
     * @param index Index
     */
    void setSelectedAppIndex(int index);

    void setSelectedInstallment(Installment installment);

    void setSelectedPinLayoutConfig(PinLayoutConfig layoutConfig);

    void setSelectedCvv(String selectedCvv);

    void setPaymentOnlineResult(PaymentOnlineResult onlineResult);
}
