package br.com.calnolio.payment.domain.interfaces;

import android.os.Handler;

/**
 * Only the Handler return type ties this interface to Android. The model and the debug flag are
 * plain values.
 */
public interface AndroidDeviceInfo {

    /**
     * Returns the model of the device
     *
     * @return Device model information
     */
    String getModel();
    
    /**
     * What is the mainHandler of the device
     *
     * @return Handler
     */
    Handler getMainHandler();

    /**
     * Whether debugging mode is enabled
     *
     * @return Status
     */
    boolean isDebuggable();
}
