package br.com.calnolio.payment.domain.datamodel;

import lombok.Data;

/**
 * Lombok adds accessors, equals, hashCode and toString here. With no no-arg constructor, every
 * subclass must call super with both capability strings.
 */
@Data
public abstract class AbstractCtlsParameters {

    /**
     * Security Capability
     */
    private String securityCapability;

    /**
     * Terminal Capabilities
     */
    private String terminalCapabilities;

    /**
     * Creates the parameters with the given capabilities
     */
    public AbstractCtlsParameters(String securityCapability, String terminalCapabilities) {
        this.securityCapability = securityCapability;
        this.terminalCapabilities = terminalCapabilities;
    }
}
