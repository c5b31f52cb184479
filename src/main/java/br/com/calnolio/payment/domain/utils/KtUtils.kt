/*
 * Finds the application label for an AID within a list of Aid entries.
 */
package br.com.calnolio.payment.domain.utils

import br.com.calnolio.payment.domain.datamodel.Aid

object KtUtils {

    @JvmStatic
    fun getAppLabelByLoadedAid(aid: String, aidList: List<Aid>): String {
        // The first entry whose aid contains the given text, ignoring case, wins; no match yields
        // an empty string.
        getAidInfo(aid, aidList)?.let { aidFound -> return aidFound.appName }
        return ""
    }

    fun getAidInfo(aid: String, aidList: List<Aid>): Aid? {
        return aidList.firstOrNull { it.aid.contains(aid, ignoreCase = true) }
    }
}
