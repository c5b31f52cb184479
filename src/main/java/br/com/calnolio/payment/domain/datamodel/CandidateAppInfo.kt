package br.com.calnolio.payment.domain.datamodel

import android.os.Parcel
import android.os.Parcelable
import br.com.calnolio.payment.domain.enums.TransTypeEnum
import br.com.calnolio.payment.domain.utils.Utils

/**
 * Class (struct like) for parameters that are used to
 * prepare for a card evaluation prior to perform the
 * read card operation.

 * @property appLabel App Label
 * @property aid Aid
 * @property transTypeEnum Contains the transaction type.
 * @property isPromptCvv If true indicates this call should prompt the user for an amount in order to validade the CVV in the card
 * @property isPinRequired If true indicates this call should prompt the user to type a password before process the transaction further
 * @property transTypeId transType of this transaction represented by a String
 */
data class CandidateAppInfo(
        var appLabel: String? = "",
        var aid: String? = null,
        var transTypeEnum: TransTypeEnum? = null,
        var isPromptCvv: Boolean = false,
        var isPinRequired: Boolean = false,
        var transTypeId : String? = null) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order must match readFromParcel exactly. Adding, removing or reordering a field on
     * one side only corrupts every field read after it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(this@CandidateAppInfo.appLabel)
            writeString(this@CandidateAppInfo.aid)
            // Stores the enum's ordinal, with -1 for null. Reordering TransTypeEnum changes which
            // value a parcel decodes to.
            writeInt(this@CandidateAppInfo.transTypeEnum?.ordinal ?: INVALID_INDEX)
            writeByte(if (this@CandidateAppInfo.isPromptCvv) BYTE_ONE else BYTE_ZERO)
            writeByte(if (this@CandidateAppInfo.isPinRequired) BYTE_ONE else BYTE_ZERO)
            writeString(this@CandidateAppInfo.transTypeId)
        }
    }

    /**
     * Starts from the defaults, then overwrites every field from the parcel.
     */
    constructor(input : Parcel) : this() {
        readFromParcel(input)
    }

    fun readFromParcel(input: Parcel) = with(input) {
        appLabel = readString()
        aid = readString()
        val tmpTransTypeEnum = readInt()
        transTypeEnum = if (tmpTransTypeEnum == INVALID_INDEX) null else TransTypeEnum.values()[tmpTransTypeEnum]
        // Any nonzero byte reads as true. Only 0 means false.
        isPromptCvv = readByte() != FALSE_VALUE
        isPinRequired = readByte() != FALSE_VALUE
        transTypeId = readString()
    }

    /**
     * Android looks up a static field named CREATOR to rebuild the object from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<CandidateAppInfo> {
        val BYTE_ONE = 1.toByte()
        val BYTE_ZERO = 0.toByte()
        private const val INVALID_INDEX = -1
        private const val FALSE_VALUE = 0.toByte()

        fun builder(): CandidateAppInfoBuilder = CandidateAppInfoBuilder()
        /**
         * Case-insensitive ordering by appLabel. Throws NullPointerException if either label is
         * null.
         */
        fun alphaComparator() = Comparator<CandidateAppInfo> { candidateAppInfo1, candidateAppInfo2 ->
            candidateAppInfo1.appLabel?.compareTo(candidateAppInfo2.appLabel!!, true)!!
        }

        override fun createFromParcel(source: Parcel) = CandidateAppInfo(source)
        override fun newArray(size: Int) = arrayOfNulls<CandidateAppInfo>(size)

        /**
         * The preferred name wins only when it is not blank and the issuer code table index is 1.
         * Otherwise this falls back to appLabel, or "" when that is null.
         */
        fun makeAppLabel(appLabel: String?, appPreferredName: String?, issuerCodeTableIndex: Int): String =
                if (!appPreferredName.isNullOrBlank() && issuerCodeTableIndex == 1) {
                    appPreferredName
                } else {
                    appLabel ?: ""
                }

        /**
         * A null array, or bytes that decode to null, are treated as "". Both names are decoded as
         * ISO-8859-1 before the same choice is made.
         */
        fun makeAppLabel(appLabel: ByteArray?, appPreferredName: ByteArray?, issuerCodeTableIndex: Byte): String {
            var fmtAppLabel = ""
            if (appLabel != null) {
                fmtAppLabel = Utils.bytesArrayToString(appLabel, Charsets.ISO_8859_1) ?: ""
            }
            var fmtPreferredName = ""
            if (appPreferredName != null) {
                fmtPreferredName = Utils.bytesArrayToString(appPreferredName, Charsets.ISO_8859_1) ?: ""
            }

            return CandidateAppInfo.makeAppLabel(fmtAppLabel, fmtPreferredName, issuerCodeTableIndex.toInt())
        }
    }

    class CandidateAppInfoBuilder {

        private var appLabel: String? = null
        private var aid: String? = null
        private var transTypeEnum: TransTypeEnum? = null
        private var promptCvv = false
        private var pinRequired = false
        private var transTypeId: String? = null

        /**
         * Define the App's name
         * @param appLabel appLabel to this builder
         */
        fun appLabel(appLabel: String) : CandidateAppInfoBuilder {
            this.appLabel = appLabel
            return this
        }

        /**
         * Define the App's unique aid
         * @param aid aid to this builder
         */
        fun aid(aid: String) : CandidateAppInfoBuilder {
            this.aid = aid
            return this
        }

        /**
         * Transaction type, that must be built through a [TransTypeEnum]
         * @param transTypeEnum transTypeEnum to this builder
         */
        fun transTypeEnum(transTypeEnum: TransTypeEnum) : CandidateAppInfoBuilder {
            this.transTypeEnum = transTypeEnum
            return this
        }

        /**
         * If set prompt the user to insert the cvv from his/her card
         * @param promptCvv promptCvv to this builder
         */
        fun promptCvv(promptCvv: Boolean) : CandidateAppInfoBuilder {
            this.promptCvv = promptCvv
            return this
        }

        /**
         * If set prompt the user to insert his/her password from the bank
         * @param pinRequired pinRequired to this builder
         */
        fun pinRequired(pinRequired: Boolean) : CandidateAppInfoBuilder {
            this.pinRequired = pinRequired
            return this
        }

        /**
         * transtype of this transaction in the form of a String
         * @param transTypeId transtype id to this builder
         */
        fun transTypeId(transTypeId : String) : CandidateAppInfoBuilder {
            this.transTypeId = transTypeId
            return this
        }

        /**
         * Builds a CandidateAppInfo with the specified fields
         */
        fun build() = CandidateAppInfo(appLabel, aid, transTypeEnum, promptCvv, pinRequired, transTypeId)
    }
}
