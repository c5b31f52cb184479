/*
 * Gives each transaction type a fixed two-character code, held in appType.
 */
package br.com.calnolio.payment.domain.enums;

public enum TransTypeEnum {

    CREDIT("01"),
    DEBIT("02"),
    VOUCHER("03");

    public final String appType;

    TransTypeEnum(String appType) {
        this.appType = appType;
    }
}
