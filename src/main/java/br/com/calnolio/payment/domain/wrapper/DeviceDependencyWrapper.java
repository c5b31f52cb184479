package br.com.calnolio.payment.domain.wrapper;

import android.content.Context;

import br.com.calnolio.payment.domain.interfaces.device.DeviceDependencyProvider;

/**
 * Classe base que guarda o contexto compartilhado pelas implementações.
 */
public abstract class DeviceDependencyWrapper implements DeviceDependencyProvider {

    /**
     * Set once by the constructor, and subclasses use it directly.
     */
    protected Context context;

    public DeviceDependencyWrapper(Context context) {
        this.context = context;
    }
}
