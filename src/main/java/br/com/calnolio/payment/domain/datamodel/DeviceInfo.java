/*
 * Mutable holder describing a payment device, created through its Lombok builder and compared by
 * all five fields.
 */
package br.com.calnolio.payment.domain.datamodel;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Device information
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
@Builder
public class DeviceInfo {
    private String serialNumber;
    /**
     * Because the name starts with "is", Lombok generates the accessors isPosAndroid() and
     * setPosAndroid().
     */
    private boolean isPosAndroid;
    private String manufacturerName;
    private String fullDeviceName;
    private String firmwareVersion;

    DeviceInfo(String serialNumber, boolean isPosAndroid, String manufacturerName,
               String fullDeviceName, String firmwareVersion) {
        this.serialNumber = serialNumber;
        this.isPosAndroid = isPosAndroid;
        this.manufacturerName = manufacturerName;
        this.fullDeviceName = fullDeviceName;
        this.firmwareVersion = firmwareVersion;
    }
}
