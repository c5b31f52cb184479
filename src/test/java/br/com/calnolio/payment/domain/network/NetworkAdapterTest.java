/*
 * Tests NetworkAdapter under Robolectric: it must write APN rows into the carriers provider, mark
 * the preferred APN, and switch mobile data. setUp registers the TelephonyCarriersProvider stub
 * under authority "telephony" before it builds the adapter, so the adapter's resolver calls reach
 * the stub's SQLite table. Each APN test sets the SIM operator on the shadow TelephonyManager,
 * calls configureApn, then reads the rows back through the same content resolver. The stub's
 * public preferredApnId field records what the preferapn update received.
 */
package br.com.calnolio.payment.domain.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.TelephonyManager;

import br.com.calnolio.payment.domain.datamodel.ApnInfo;
import br.com.calnolio.payment.domain.stubs.TelephonyCarriersProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkAdapterTest {

    private static final Uri CARRIERS = Uri.parse("content://telephony/carriers");
    private static final ApnInfo APN = ApnInfo.builder()
            .carrierName("Operadora").apn("zap.operadora.br").user("zap").password("zap").build();

    private Context context;
    private TelephonyManager telephonyManager;
    private TelephonyCarriersProvider carriers;
    private NetworkAdapter adapter;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        telephonyManager = context.getSystemService(TelephonyManager.class);
        carriers = Robolectric.setupContentProvider(TelephonyCarriersProvider.class, "telephony");
        adapter = new NetworkAdapter(context);
    }

    private Cursor rows() {
        // The assertions read columns by index, so this projection order matters: 0 is _id, 1 is
        // mcc, 2 is mnc and 3 is user.
        return context.getContentResolver().query(CARRIERS, new String[]{"_id", "mcc", "mnc", "user"}, null, null, null);
    }

    @Test
    public void newApnIsAddedWithTheSimOperatorAndPreferred() {
        // The operator "72405" is expected to split into mcc "724" (the first three digits) and
        // mnc "05" (the rest).
        shadowOf(telephonyManager).setSimOperator("72405");

        assertTrue(adapter.configureApn(APN));

        try (Cursor rows = rows()) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals("724", rows.getString(1));
            assertEquals("05", rows.getString(2));
            assertEquals("zap", rows.getString(3));
            // The cast is needed because preferredApnId is a Long; it lets the call use
            // assertEquals(long, long).
            assertEquals(rows.getLong(0), (long) carriers.preferredApnId);
        }
    }

    @Test
    public void existingApnIsPreferredWithoutASecondRow() {
        shadowOf(telephonyManager).setSimOperator("72405");
        // After these three calls there are rows for other.apn and then APN. Configuring a name
        // that already exists adds no row, so APN's row is the last by _id, and moveToLast below
        // finds it.
        adapter.configureApn(ApnInfo.builder().apn("other.apn").build());
        adapter.configureApn(APN);
        adapter.configureApn(ApnInfo.builder().apn("other.apn").build());

        assertTrue(adapter.configureApn(APN));

        try (Cursor rows = rows()) {
            assertEquals(2, rows.getCount());
            rows.moveToLast();
            assertEquals(rows.getLong(0), (long) carriers.preferredApnId);
        }
    }

    @Test
    public void withoutSimNothingIsWritten() {
        // An empty operator means there is no mcc/mnc, so configureApn must fail before it inserts
        // a row or sets a preferred APN.
        shadowOf(telephonyManager).setSimOperator("");

        assertFalse(adapter.configureApn(APN));

        try (Cursor rows = rows()) {
            assertEquals(0, rows.getCount());
        }
        assertNull(carriers.preferredApnId);
    }

    @Test
    public void mobileDataIsSwitched() {
        // No SIM operator is set here, so switching data depends only on the TelephonyManager,
        // whose shadow state isDataEnabled reflects.
        assertTrue(adapter.enableMobileNetwork(true));
        assertTrue(telephonyManager.isDataEnabled());
        assertTrue(adapter.enableMobileNetwork(false));
        assertFalse(telephonyManager.isDataEnabled());
    }
}
