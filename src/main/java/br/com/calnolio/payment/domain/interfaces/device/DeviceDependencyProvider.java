/*
 * Single access point for the device-specific payment, printer, network, settings and installer
 * API implementations.
 */
package br.com.calnolio.payment.domain.interfaces.device;

import br.com.calnolio.payment.domain.interfaces.PaymentApi;

public interface DeviceDependencyProvider {

    PaymentApi getPaymentApi();
    
    PrinterApi getPrinterApi();
    
    NetworkApi getNetworkApi();

    SettingsApi getSettingsApi();

    InstallerApi getInstallerApi();

}
