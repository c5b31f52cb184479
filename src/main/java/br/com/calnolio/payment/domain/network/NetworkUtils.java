/*
 * Builds the carriers-table row for an APN entry from an ApnInfo and the SIM operator code. It
 * throws SimCardNotFoundException when no operator code is available.
 */
package br.com.calnolio.payment.domain.network;

import android.content.ContentValues;
import android.content.Context;
import android.telephony.TelephonyManager;

import br.com.calnolio.payment.domain.datamodel.ApnInfo;
import br.com.calnolio.payment.domain.exception.SimCardNotFoundException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetworkUtils {

    private static Logger logger = LoggerFactory.getLogger("NetworkUtils");

    public static ContentValues getContentValuesForApnInfo(Context context, ApnInfo apnInfo) throws SimCardNotFoundException {
        TelephonyManager tm = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);

        // getSimOperator gives MCC followed by MNC as one digit string; null or empty means no
        // usable SIM.
        String simInfo = tm.getSimOperator();
        if (simInfo == null || simInfo.isEmpty()) {
            logger.debug("No SIM Info");
            throw new SimCardNotFoundException("No SIM Info");
        }

        ContentValues cv = new ContentValues();

        cv.put("name", apnInfo.getCarrierName());
        cv.put("apn", apnInfo.getApn());
        // MCC is always three digits and the remainder is the MNC, so "12345" gives mcc "123" and
        // mnc "45".
        cv.put("mcc", simInfo.substring(0, 3));
        cv.put("mnc", simInfo.substring(3, simInfo.length()));
        // numeric repeats the full MCC+MNC string, e.g. "12345".
        cv.put("numeric", simInfo);
        cv.put("proxy", "");
        cv.put("port", "");
        cv.put("authtype", "1");
        cv.put("type", "default");
        // User and password come straight from apnInfo; proxy, port, server and the MMS fields are
        // set to empty strings.
        cv.put("user", apnInfo.getUser());
        cv.put("server", "");
        cv.put("password", apnInfo.getPassword());
        cv.put("mmsport", "");
        cv.put("mmsproxy", "");
        cv.put("mmsc", "");

        return cv;
    }


}
