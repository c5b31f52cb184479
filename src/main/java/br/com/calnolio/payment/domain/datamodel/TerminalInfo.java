package br.com.calnolio.payment.domain.datamodel;

/**
 * Terminal information handed to init and to PaymentApi.
 */
public class TerminalInfo {
}
