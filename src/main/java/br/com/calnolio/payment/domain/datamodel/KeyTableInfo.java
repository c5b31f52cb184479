package br.com.calnolio.payment.domain.datamodel;

/**
 * Information about the security key tables handed to loadTables.
 */
public class KeyTableInfo {
}
