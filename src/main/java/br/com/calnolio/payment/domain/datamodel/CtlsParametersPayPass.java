/*
 * Holds the PayPass contactless parameters as plain strings, on top of the security and terminal
 * capability values kept by the parent class. Instances are made through the Lombok builder over a
 * private constructor. That constructor forwards the two shared values to the parent constructor
 * and stores the rest here. Equality and hash codes compare only the fields declared in this
 * class, so two instances that differ only in inherited values count as equal.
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
public class CtlsParametersPayPass extends AbstractCtlsParameters {
    private String cvmCapabilityNoCvmRequired;
    private String cvmCapabilityCvmRequired;
    private String cardDataInputCapability;
    private String magStripeCvmCapabilityNoCvmRequired;
    private String magStripeCvmCapabilityCvmRequired;
    private String magStripeApplicationVersion;
    private String kernelConfiguration;
    private String readerContactlessTransactionLimit;

    /**
     * Because the constructor is private, callers outside the class must use builder(). The
     * builder also accepts securityCapability and terminalCapabilities, which are not stored in
     * this class.
     */
    @Builder
    private CtlsParametersPayPass(String cvmCapabilityNoCvmRequired, String cvmCapabilityCvmRequired,
                                  String cardDataInputCapability, String securityCapability, String magStripeCvmCapabilityNoCvmRequired,
                                  String magStripeCvmCapabilityCvmRequired, String magStripeApplicationVersion,
                                  String kernelConfiguration, String readerContactlessTransactionLimit, String terminalCapabilities) {
        super(securityCapability, terminalCapabilities);
        this.cvmCapabilityNoCvmRequired = cvmCapabilityNoCvmRequired;
        this.cvmCapabilityCvmRequired = cvmCapabilityCvmRequired;
        this.cardDataInputCapability = cardDataInputCapability;
        this.magStripeCvmCapabilityNoCvmRequired = magStripeCvmCapabilityNoCvmRequired;
        this.magStripeCvmCapabilityCvmRequired = magStripeCvmCapabilityCvmRequired;
        this.magStripeApplicationVersion = magStripeApplicationVersion;
        this.kernelConfiguration = kernelConfiguration;
        this.readerContactlessTransactionLimit = readerContactlessTransactionLimit;
    }
}
