/*
 * Lombok value class holding a carrier name, an APN and the login user and password, created
 * through its builder.
 */
package br.com.calnolio.payment.domain.datamodel;

import lombok.Builder;
import lombok.Data;

/**
 * APN to configure through NetworkApi.
 */
@Builder
@Data
public class ApnInfo {
    private String carrierName;
    private String apn;
    private String user;
    private String password;
}
