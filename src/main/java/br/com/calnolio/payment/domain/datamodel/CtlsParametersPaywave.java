/*
 * Adds terminal transaction qualifiers to the shared contactless capability values, built through
 * a Lombok builder over a private constructor. Equality ignores the inherited fields.
 */
package br.com.calnolio.payment.domain.datamodel;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
@ToString
public class CtlsParametersPaywave extends AbstractCtlsParameters {
    private String terminalTransactionQualifiers;

    @Builder
    private CtlsParametersPaywave(String terminalTransactionQualifiers, String securityCapability, String terminalCapabilities) {
        super(securityCapability, terminalCapabilities);
        this.terminalTransactionQualifiers = terminalTransactionQualifiers;
    }
}
