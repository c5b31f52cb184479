/*
 * A PalException created from a message alone, which is passed straight to the superclass.
 */
package br.com.calnolio.payment.domain.exception;

/**
 * Thrown when no SIM operator is available.
 */
public class SimCardNotFoundException extends PalException {

	public SimCardNotFoundException(String msg) {
		super(msg);
	}
}
