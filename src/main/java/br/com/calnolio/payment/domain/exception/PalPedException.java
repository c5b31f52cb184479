/*
 * Specializes PalException so that its code is always PALResultCode.PED_ERROR. Callers supply only
 * the category, and optionally a message and a manufacturer code, which can be read back through
 * getManufacturerCode.
 */
package br.com.calnolio.payment.domain.exception;

import br.com.calnolio.payment.domain.constants.PALResultCode;

public class PalPedException extends PalException {

	/**
	 * Stays 0 when a constructor without manufacturerCode is used.
	 */
	private int manufacturerCode;

	public PalPedException(int categoryCode) {
		super(PALResultCode.PED_ERROR, categoryCode);
	}

	public PalPedException(int categoryCode, String msg) {
		super(PALResultCode.PED_ERROR, categoryCode, msg);
	}

	public PalPedException(int categoryCode, String msg, int manufacturerCode) {
		super(PALResultCode.PED_ERROR, categoryCode, msg);
		this.manufacturerCode = manufacturerCode;
	}

	public PalPedException(int categoryCode, int manufacturerCode) {
		super(PALResultCode.PED_ERROR, categoryCode);
		this.manufacturerCode = manufacturerCode;
	}

	public int getManufacturerCode() {
		return manufacturerCode;
	}

}
