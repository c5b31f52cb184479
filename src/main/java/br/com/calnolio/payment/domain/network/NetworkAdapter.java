/*
 * Implements NetworkApi on Android through the telephony carriers content provider and
 * TelephonyManager. configureApn builds the row values with NetworkUtils, then asks findApn for an
 * existing entry with the same APN name; a match is made preferred there. Without a match,
 * addNewApn inserts the row and setApn makes it preferred. enableMobileNetwork toggles mobile data
 * by calling setDataEnabled through reflection. Both public methods report failure as false
 * instead of throwing.
 */
package br.com.calnolio.payment.domain.network;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.TelephonyManager;

import br.com.calnolio.payment.domain.datamodel.ApnInfo;
import br.com.calnolio.payment.domain.exception.SimCardNotFoundException;
import br.com.calnolio.payment.domain.interfaces.device.NetworkApi;

import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetworkAdapter implements NetworkApi {

    private static Logger logger = LoggerFactory.getLogger("NetworkAdapter");

    private Context context;
    /**
     * Carrier table of the telephony provider; findApn queries it and addNewApn inserts into it.
     */
    private static final Uri APN_LIST_URI = Uri.parse("content://telephony/carriers");
    /**
     * Updating this URI with an apn_id value selects the preferred APN.
     */
    private static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

    public NetworkAdapter(Context context) {
        this.context = context;
    }

    @Override
    public boolean configureApn(ApnInfo apnInfo) {
        logger.debug("Starting to configure APN");
        boolean ret = false;

        ContentValues cv;
        try {
            // Built before any lookup, so a missing SIM returns false before the provider is
            // queried or changed.
            cv = NetworkUtils.getContentValuesForApnInfo(this.context, apnInfo);
        } catch (SimCardNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        // A found entry is already set as preferred inside findApn, so only the not-found branch
        // calls setApn here.
        ret = findApn(apnInfo.getApn());
        if (!ret) {
            // If there is none, adds it and sets it as current
            int apnId = addNewApn(this.context, cv);
            // -1 means the insert produced no row URI, so ret stays false.
            if (apnId != -1) {
                // update returns the count of changed rows; only exactly 1 counts as success, so 0
                // leaves ret false.
                ret = (setApn(apnId) == 1);
            }
        }

        return ret;
    }

    @SuppressLint("NewApi")
    private int addNewApn(Context context, ContentValues cv) {

        int id = -1;
        ContentResolver resolver = context.getContentResolver();
        // Returns the URI of the new row, or null when nothing was inserted.
        Uri newRow = resolver.insert(APN_LIST_URI, cv);

        Cursor c = null;

        if (newRow != null) {
            // Reads the inserted row back to learn its _id, which is the key that setApn writes as
            // apn_id.
            c = resolver.query(newRow, null, null, null, null);
            int idIndex = c.getColumnIndex("_id");
            // The cursor starts before the first row, so it must be moved before getInt.
            c.moveToFirst();
            id = c.getInt(idIndex);
        }

        if (c != null) {
            c.close();
        }

        return id;
    }

    private int setApn(long id) {

        logger.trace("setApn(id = {})", id);
        logger.debug("Starting to set APN as current");

        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // id is the _id of a row in the carriers table.
        values.put("apn_id", id);

        int ret = resolver.update(PREFERRED_APN_URI, values, null, null);

        logger.trace("setApn = {}", ret);

        return ret;
    }

    private boolean findApn(String apn) {
        logger.trace("findApn(apn = {})", apn);

        boolean found = false;

        // Column order matters: index 0 (_id) and index 1 (apn) are read by position below.
        final String[] PROJECTION = new String[]{"_id", "apn"};
        String selection = "apn = ?";
        // The name is bound as a selection argument, so quotes inside it cannot alter the query.
        String[] selectionArgs = { apn };
        String sort = null;
        Cursor cur = this.context.getContentResolver().query(APN_LIST_URI, PROJECTION, selection, selectionArgs, sort);

        if (cur != null) {
            // Only the first matching row is used and made preferred; other rows with the same APN
            // name are left alone.
            if (cur.moveToFirst()) {
                logger.debug("APN " + cur.getString(1));
                found = true;
                setApn(cur.getLong(0));
            }
            cur.close();
        }
        logger.debug("APN found" + found);

        logger.trace("findApn = {}", found);

        return found;
    }

    @Override
    public boolean enableMobileNetwork(boolean isEnabled) {
        logger.trace("enableMobileNetwork(isEnabled = {})", isEnabled);
        boolean changed = false;

        try {
            TelephonyManager tm = (TelephonyManager) this.context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            // setDataEnabled is not public API, so it is invoked via reflection
            Method setMobileDataEnabledMethod = tm.getClass().getDeclaredMethod("setDataEnabled", boolean.class);
            // Any failure lands in the catch and yields false: a missing method, refused access,
            // or an exception thrown inside setDataEnabled (wrapped as InvocationTargetException).
            setMobileDataEnabledMethod.invoke(tm, isEnabled);
            changed = true;
        } catch (Exception ex) {
            logger.error("Error setting mobile data state ", ex);
            changed = false;
        }

        logger.trace("enableMobileNetwork = {}", changed);
        return changed;
    }
}
