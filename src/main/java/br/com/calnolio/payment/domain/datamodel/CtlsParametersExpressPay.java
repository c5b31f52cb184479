package br.com.calnolio.payment.domain.datamodel;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * equals and hashCode cover only the fields declared here, so two instances that differ only in
 * securityCapability or terminalCapabilities compare equal.
 */
@Getter
@Setter
@EqualsAndHashCode(callSuper=false)
@ToString
public class CtlsParametersExpressPay extends AbstractCtlsParameters {

    /**
     * Contactless Reader Capabilities<br/>
     * 1 byte<br/>
     * Bitmap<br/>
     * <p>
     * Byte 1 (MSb) Offline Plaintext PIN
     * Byte 1 Offline Enciphered PIN
     * Byte 1 Signature
     * Byte 1 On Device Cardholder Verification
     * Byte 1 Not Defined
     * Byte 1 Not Defined
     * Byte 1 RFU
     * Byte 1 (LSb) RFU
     */
    private String contactlessReaderCapabilities;

    /**
     * Enhanced Contactless Reader Capabilities
     * 5 bytes<br/>
     * Bitmap<br/>
     * Byte 1 (MSb) RFU
     * Byte 1 Magnetic Stripe
     * Byte 1 Online PIN
     * Byte 1 RFU
     * Byte 1 RFU
     * Byte 1 RFU
     * Byte 1 (LSb) RFU
     * Byte 2 RFU
     * Byte 2 RFU
     * Byte 2 RFU
     * Byte 2 RFU
     * Byte 2 RFU
     * Byte 2 RFU
     * Byte 2 RFU
     * Byte 2 RFU
     * Byte 3 RFU
     * Byte 3 RFU
     * Byte 3 RFU
     * Byte 3 RFU
     * Byte 3 RFU
     * Byte 3 RFU
     * Byte 3 RFU
     * Byte 3 RFU
     * Byte 4 RFU
     * Byte 4 RFU
     * Byte 4 RFU
     * Byte 4 RFU
     * Byte 4 RFU
     * Byte 4 RFU
     * Byte 4 RFU
     * Byte 4 RFU
     * Byte 5 RFU
     * Byte 5 RFU
     * Byte 5 RFU
     * Byte 5 RFU
     * Byte 5 RFU
     * Byte 5 RFU
     * Byte 5 RFU
     * Byte 5 (LSb) RFU
     */
    private String enhancedContactlessReaderCapabilities;

    /**
     * Informs if application should do a try again in case of COLLISION or TRY_AGAIN
     */
    private boolean tryAgain;

    /**
     * The builder sits on this constructor rather than the class so that it also takes
     * securityCapability and terminalCapabilities and hands them to the superclass.
     */
    @Builder
    private CtlsParametersExpressPay(String contactlessReaderCapabilities,
                                     String enhancedContactlessReaderCapabilities,
                                     String securityCapability, String terminalCapabilities,
                                     boolean tryAgain) {

        super(securityCapability, terminalCapabilities);

        // A builder that never sets tryAgain leaves it false.
        this.tryAgain = tryAgain;
        this.contactlessReaderCapabilities = contactlessReaderCapabilities;
        this.enhancedContactlessReaderCapabilities = enhancedContactlessReaderCapabilities;
    }
}
