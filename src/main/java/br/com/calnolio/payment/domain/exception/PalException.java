/*
 * Checked exception for the payment layer that carries a numeric result code and a category code
 * next to the optional message.
 */
package br.com.calnolio.payment.domain.exception;

public class PalException extends Exception {

    private int code;
    private int categoryCode;

    /**
     * The code and categoryCode fields stay at their default 0 with this constructor.
     */
    public PalException(String msg) {
        super(msg);
    }

    public PalException(int code, int categoryCode) {
        this.code = code;
        this.categoryCode = categoryCode;
    }

    public PalException(int code, int categoryCode, String msg) {
        super(msg);
        this.code = code;
        this.categoryCode = categoryCode;
    }

    public int getCode() {
        return this.code;
    }

    public int getCategoryCode() {
        return this.categoryCode;
    }
}
