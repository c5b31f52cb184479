/*
 * Adapts the Android Context and Build constants to the AndroidDeviceInfo interface, so callers
 * can ask for the debug flag, the device model and a main-thread Handler without touching the
 * framework directly.
 */
package br.com.calnolio.payment.domain.wrapper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import br.com.calnolio.payment.domain.interfaces.AndroidDeviceInfo;

public class AndroidDeviceInfoWrapper implements AndroidDeviceInfo {

    private Context context;

    public AndroidDeviceInfoWrapper(Context context) {
        this.context = context;
    }

    @Override
    public boolean isDebuggable() {
        // Tests the FLAG_DEBUGGABLE bit in the application's flags; any other bits set there do
        // not affect the result.
        return 0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
    }

    @Override
    public String getModel() {
        return Build.MODEL;
    }

    @Override
    public Handler getMainHandler() {
        // Builds a new Handler bound to the main looper on each call, so Runnables posted to it
        // run on the UI thread.
        return new Handler(Looper.getMainLooper());
    }
}
