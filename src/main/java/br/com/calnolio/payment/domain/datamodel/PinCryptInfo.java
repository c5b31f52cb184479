/*
 * Groups a capture mode, an authentication method, a ksn and an encrypted PIN into one value, with
 * Lombok builder and accessors.
 */
package br.com.calnolio.payment.domain.datamodel;

import br.com.calnolio.payment.domain.enums.AuthMethodEnum;

import lombok.Builder;
import lombok.Data;

@Builder
@Data
public class PinCryptInfo {
    private CardInfo.CaptureModeEnum captureMode;
    private AuthMethodEnum authMethodEnum;
    private String ksn;
    private String encryptedPin;
}
