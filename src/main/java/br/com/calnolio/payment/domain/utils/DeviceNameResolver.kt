/*
 * Maps the running device's Build.MODEL to a display name, folding several model constants into
 * one label; unlisted models fall back to manufacturer and model joined by a space.
 */
package br.com.calnolio.payment.domain.utils

import android.os.Build
import br.com.calnolio.payment.domain.constants.Constants

object DeviceNameResolver {

    @JvmStatic
    fun resolve(): String = when(Build.MODEL) {
        Constants.BUILD_MODEL_INGENICO_APOS_A8 -> "Ingenico APOS A8"
        // Both A8 constants share one label, and the three Gertec constants below all give the
        // same one.
        Constants.BUILD_MODEL_INGENICO_APOS_A8OVS -> "Ingenico APOS A8"
        Constants.BUILD_MODEL_GERTEC_GPOS_750 -> "Gertec GPOS700"
        Constants.BUILD_MODEL_GERTEC_GPOS_WPOS_3 -> "Gertec GPOS700"
        Constants.BUILD_MODEL_GERTEC_GPOS_700 -> "Gertec GPOS700"
        Constants.BUILD_MODEL_PAX_A920 -> "A920"
        Constants.BUILD_MODEL_NEXGO_N5 -> "Bematech NexGo N5"

        else -> "${Build.MANUFACTURER} ${Build.MODEL}"
    }
}
