package br.com.calnolio.payment.domain.exception;

/**
 * Always passes -1 as the code, so callers tell these apart by category and manufacturer code.
 */
public class PalPedException extends PalException {

	private int manufacturerCode;

	/**
	 * The manufacturer code stays 0 when it is not given.
	 */
	public PalPedException(int categoryCode) {
		super(-1, categoryCode);
	}

	public PalPedException(int categoryCode, String msg) {
		super(-1, categoryCode, msg);
	}

	public PalPedException(int categoryCode, String msg, int manufacturerCode) {
		super(-1, categoryCode, msg);
		this.manufacturerCode = manufacturerCode;
	}

	public PalPedException(int categoryCode, int manufacturerCode) {
		super(-1, categoryCode);
		this.manufacturerCode = manufacturerCode;
	}

	public int getManufacturerCode() {
		return manufacturerCode;
	}

}
