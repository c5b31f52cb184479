/*
 * Holds one ten-hex-digit RID string per card brand as shared constants.
 */
package br.com.calnolio.payment.domain.constants;

public interface BrandConstants {
    String RID_MASTER = "A000000004";
    String RID_VISA = "A000000003";
    String RID_AMEX = "A000000025";
    String RID_ELO = "A000000494";
}
