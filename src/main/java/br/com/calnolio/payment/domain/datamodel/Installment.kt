/*
 * Holds an installment count and an interest flag that can cross Android parcels; the Parcel
 * constructor and CREATOR rebuild it by reading the fields in the same order writeToParcel writes
 * them.
 */
package br.com.calnolio.payment.domain.datamodel

import android.os.Parcel
import android.os.Parcelable

data class Installment(
    var count: Int = 0,
    var isWithInterest: Boolean = false
) : Parcelable {

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    fun readFromParcel(parcel: Parcel) {
        count = parcel.readInt()
        // The flag travels as a single byte, so any nonzero byte reads back as true.
        isWithInterest = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(count)
        dest.writeByte(if (isWithInterest) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Installment> {
        override fun createFromParcel(parcel: Parcel): Installment {
            return Installment(parcel)
        }

        override fun newArray(size: Int): Array<Installment?> {
            return arrayOfNulls(size)
        }
    }
}
