package br.com.calnolio.payment.domain.enums;

/**
 * Cardholder authentication method.
 */
public enum AuthMethodEnum {
}
