package br.com.calnolio.payment.domain.utils

import android.os.Build

object DeviceNameResolver {

    /**
     * Several model strings map to one display name. Unlisted models fall back to manufacturer
     * plus model.
     */
    @JvmStatic
    fun resolve(): String = when(Build.MODEL) {
        "APOS A8" -> "Ingenico APOS A8"
        "APOS A8OVS" -> "Ingenico APOS A8"
        "WPOS-MINI" -> "Gertec GPOS700"
        "WPOS-3(4G)" -> "Gertec GPOS700"
        "GPOS700" -> "Gertec GPOS700"
        "A920" -> "A920"
        "N5" -> "Bematech NexGo N5"

        else -> "${Build.MANUFACTURER} ${Build.MODEL}"
    }
}
