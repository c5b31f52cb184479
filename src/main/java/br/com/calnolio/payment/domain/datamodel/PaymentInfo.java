/*
 * Carries the card and transaction details of one payment as a Lombok-generated data holder that
 * Android can pass between components as a Parcel. writeToParcel writes every field in a fixed
 * order, and readFromParcel reads them back in that same order, so the two methods must change
 * together. Enums are written as ordinals, with -1 standing for null. CREATOR rebuilds instances
 * through the protected Parcel constructor.
 */
package br.com.calnolio.payment.domain.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.calnolio.payment.domain.enums.AuthMethodEnum;
import br.com.calnolio.payment.domain.enums.TransTypeEnum;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * Lombok generates the getters, setters, equals, hashCode, toString, an all-fields constructor and
 * a builder; the Parcel constructor below is the other way to create an instance.
 */
@Data
@AllArgsConstructor
@Builder
public class PaymentInfo implements Parcelable {

    private CardInfo.CaptureModeEnum cardEntryMode;

    private TransTypeEnum transactionType;

    private String cardPan;

    private String cardExpireDate;

    private String cardSequenceNumber;

    private String cardHolderName;

    private String cardTrack1Data;

    private String cardTrack2Data;

    private String cardTrack3Data;

    private String iccRelatedData;

    private String transactionCurrencyCode;

    private String installmentsType;

    private int installmentsCount;

    private String merchantId;

    private String amount;

    private AuthMethodEnum authMethodEnum;

    private String ksn;

    private String encryptedPin;

    private String cvv;

    /**
     * Lombok names this boolean's accessors isIccCard() and setIccCard().
     */
    private boolean isIccCard;

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Each enum goes out as its ordinal, so reordering or inserting enum constants changes how
        // parcels written with the old order are read back.
        dest.writeInt(this.cardEntryMode == null ? -1 : this.cardEntryMode.ordinal());
        dest.writeInt(this.transactionType == null ? -1 : this.transactionType.ordinal());
        dest.writeString(this.cardPan);
        dest.writeString(this.cardExpireDate);
        dest.writeString(this.cardSequenceNumber);
        dest.writeString(this.cardHolderName);
        dest.writeString(this.cardTrack1Data);
        dest.writeString(this.cardTrack2Data);
        dest.writeString(this.cardTrack3Data);
        dest.writeString(this.iccRelatedData);
        dest.writeString(this.transactionCurrencyCode);
        dest.writeString(this.installmentsType);
        // The primitive needs no null marker; an unset count travels as 0.
        dest.writeInt(this.installmentsCount);
        dest.writeString(this.merchantId);
        dest.writeString(this.amount);
        dest.writeInt(this.authMethodEnum == null ? -1 : this.authMethodEnum.ordinal());
        dest.writeString(this.ksn);
        dest.writeString(this.encryptedPin);
        dest.writeString(this.cvv);
        // The flag is written as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isIccCard ? (byte) 1 : (byte) 0);

    }

    /**
     * The reads must follow writeToParcel's order exactly, or every later field takes the wrong
     * value.
     */
    public void readFromParcel(Parcel in) {
        int tmpCardEntryMode = in.readInt();
        // An ordinal of 3 becomes values()[3]; an ordinal outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        this.cardEntryMode = tmpCardEntryMode == -1 ? null : CardInfo.CaptureModeEnum.values()[tmpCardEntryMode];
        int tmpTransactionType = in.readInt();
        this.transactionType = tmpTransactionType == -1 ? null : TransTypeEnum.values()[tmpTransactionType];
        this.cardPan = in.readString();
        this.cardExpireDate = in.readString();
        this.cardSequenceNumber = in.readString();
        this.cardHolderName = in.readString();
        this.cardTrack1Data = in.readString();
        this.cardTrack2Data = in.readString();
        this.cardTrack3Data = in.readString();
        this.iccRelatedData = in.readString();
        this.transactionCurrencyCode = in.readString();
        this.installmentsType = in.readString();
        this.installmentsCount = in.readInt();
        this.merchantId = in.readString();
        this.amount = in.readString();
        int tmpAuthMethodEnum = in.readInt();
        this.authMethodEnum = tmpAuthMethodEnum == -1 ? null : AuthMethodEnum.values()[tmpAuthMethodEnum];
        this.ksn = in.readString();
        this.encryptedPin = in.readString();
        this.cvv = in.readString();
        // Any nonzero byte reads back as true.
        this.isIccCard = in.readByte() != 0;
    }

    protected PaymentInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Android looks up this static CREATOR field to rebuild PaymentInfo objects from a Parcel.
     */
    public static final Parcelable.Creator<PaymentInfo> CREATOR = new Parcelable.Creator<PaymentInfo>() {
        @Override
        public PaymentInfo createFromParcel(Parcel source) {
            return new PaymentInfo(source);
        }

        @Override
        public PaymentInfo[] newArray(int size) {
            // The returned array's slots are all null.
            return new PaymentInfo[size];
        }
    };
}
