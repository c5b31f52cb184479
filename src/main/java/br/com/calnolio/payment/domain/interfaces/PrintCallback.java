/*
 * Reports the outcome of a print request: success, or failure with an integer error code.
 */
package br.com.calnolio.payment.domain.interfaces;

public interface PrintCallback {
    void onSuccess();

    void onError(int errorCode);
}
