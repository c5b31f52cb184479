/*
 * Checks that AndroidDeviceInfoWrapper reads the model from Build, gives a Handler on the main
 * looper, and reports debuggable from the app's ApplicationInfo flags. It also checks that
 * DeviceNameResolver maps one known model to a fixed name and otherwise joins the manufacturer and
 * the model with a space.
 */
package br.com.calnolio.payment.domain.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import br.com.calnolio.payment.domain.utils.DeviceNameResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class AndroidDeviceInfoWrapperTest {

    @Test
    public void deviceInformationComesFromAndroid() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowBuild.setModel("GPOS700");
        AndroidDeviceInfoWrapper deviceInfo = new AndroidDeviceInfoWrapper(context);

        assertEquals("GPOS700", deviceInfo.getModel());
        assertSame(Looper.getMainLooper(), deviceInfo.getMainHandler().getLooper());
        // The flag is changed after the wrapper is built, so isDebuggable must read the flags on
        // each call rather than cache them.
        context.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        assertFalse(deviceInfo.isDebuggable());
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(deviceInfo.isDebuggable());
    }

    @Test
    public void deviceNameIsResolvedFromTheModel() {
        ShadowBuild.setModel("WPOS-3(4G)");
        // This model maps to a fixed name instead of the manufacturer-plus-model form.
        assertEquals("Gertec GPOS700", DeviceNameResolver.resolve());
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("T1");
        assertEquals("Acme T1", DeviceNameResolver.resolve());
    }
}
