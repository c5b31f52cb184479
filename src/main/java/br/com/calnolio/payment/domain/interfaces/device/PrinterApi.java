package br.com.calnolio.payment.domain.interfaces.device;

/**
 * Implemented by each device module and handed out by DeviceDependencyProvider.
 */
public interface PrinterApi {
}
