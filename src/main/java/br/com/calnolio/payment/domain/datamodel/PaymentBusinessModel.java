/*
 * Enum with a single business model, which TransAppSelectedInfo carries in the parcel tests.
 */
package br.com.calnolio.payment.domain.datamodel;

/**
 * Constant order is part of the parcel format of TransAppSelectedInfo.
 */
public enum PaymentBusinessModel {
    FULL_ACQUIRER
}
