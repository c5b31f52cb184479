package br.com.calnolio.payment.domain.interfaces.device;

import br.com.calnolio.payment.domain.datamodel.ApnInfo;

/**
 * Failures are reported as false return values. Neither method declares an exception.
 */
public interface NetworkApi {

    /**
     * Configures the APN information defined in the apnInfo object
     *
     * @param apnInfo APN information
     * @return If successful true, otherwise false.
     */
    boolean configureApn(ApnInfo apnInfo);

    /**
     * Enable or disable the state of mobile data.
     *
     * @param isEnabled true to enable, false to disable
     * @return Status
     */
    boolean enableMobileNetwork(boolean isEnabled);

}
