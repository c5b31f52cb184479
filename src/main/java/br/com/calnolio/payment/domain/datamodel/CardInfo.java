/*
 * Card data captured during a payment, carried between Android components as a Parcelable:
 * writeToParcel writes six strings and then the capture mode as an int, and readFromParcel reads
 * them back in that same order, so the two methods must change together. The Parcel constructor
 * and CREATOR rebuild instances through readFromParcel.
 */
package br.com.calnolio.payment.domain.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@AllArgsConstructor
@Builder
public class CardInfo implements Parcelable {

    private String  cardholderName;
    private String  panLast4Digits;
    private String  pan;
    private String  expiryDate;
    private String transactionType;
    private String brand;
    private CaptureModeEnum captureMode;

    public enum CaptureModeEnum {
        MAG,
        ICC,
        PICC,
        PICC_MAG,
        UNKNOWN
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.cardholderName);
        dest.writeString(this.panLast4Digits);
        dest.writeString(this.pan);
        dest.writeString(this.expiryDate);
        dest.writeString(this.transactionType);
        dest.writeString(this.brand);
        // A null mode is written as -1, otherwise as the enum ordinal, so reordering or inserting
        // CaptureModeEnum constants changes the meaning of values already written.
        dest.writeInt(this.captureMode == null ? -1 : this.captureMode.ordinal());
    }

    public void readFromParcel(Parcel in) {

        this.cardholderName = in.readString();
        this.panLast4Digits = in.readString();
        this.pan = in.readString();
        this.expiryDate = in.readString();
        this.transactionType = in.readString();
        this.brand = in.readString();
        int tmpCaptureMode = in.readInt();
        // -1 restores null; any other value indexes values(), for example 2 gives PICC.
        this.captureMode = tmpCaptureMode == -1 ? null : CaptureModeEnum.values()[tmpCaptureMode];

    }

    protected CardInfo(Parcel in) {

        this.readFromParcel(in);
    }

    public static final Parcelable.Creator<CardInfo> CREATOR = new Parcelable.Creator<CardInfo>() {
        @Override
        public CardInfo createFromParcel(Parcel source) {
            return new CardInfo(source);
        }

        @Override
        public CardInfo[] newArray(int size) {
            return new CardInfo[size];
        }
    };
}
