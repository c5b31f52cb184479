/*
 * Null-safe Installment helpers: a null installment counts as 0, and a count of 1 or less gives
 * the none type.
 */
package br.com.calnolio.payment.domain.extensions

import br.com.calnolio.payment.domain.constants.Constants
import br.com.calnolio.payment.domain.datamodel.Installment

val Installment?.installmentsCount: Int
    get() = this?.count ?: 0

val Installment?.installmentType: String
    get() {
        var ret = Constants.INSTALLMENT_TYPE_NONE
        // Above one installment, the interest flag picks the issuer type, otherwise merchant.
        if (this != null && this.count > 1) {
            ret = if (this.isWithInterest) Constants.INSTALLMENT_TYPE_ISSUER else Constants.INSTALLMENT_TYPE_MERCHANT
        }
        return ret
    }
