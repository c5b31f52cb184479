/*
 * Carries the result of an online step (issuer scripts, an APPROVED, DENIED or FAILED outcome, a
 * result code and an authorization code) between Android components as a Parcelable. Lombok
 * supplies the accessors, the all-args constructor and the builder. The Parcel constructor used by
 * CREATOR delegates to readFromParcel, which must read the fields in the order writeToParcel
 * writes them.
 */
package br.com.calnolio.payment.domain.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@AllArgsConstructor
@Builder
public class PaymentOnlineResult implements Parcelable {

    private String issuerScripts;
    private OnlineResultEnum onlineResult;
    private String resultCode;
    private String authorizationCode;


    public enum OnlineResultEnum {
        APPROVED,
        DENIED,
        FAILED,
    }

    /**
     * Parses the text code, so "05" yields 5; a null or non-numeric code throws
     * NumberFormatException.
     */
    public int getResultCodeInt() {
        return Integer.parseInt(this.resultCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.issuerScripts);
        // The enum travels as its ordinal, with -1 for null, so DENIED is written as 1 and
        // reordering the constants changes what a written value means.
        out.writeInt(this.onlineResult == null ? -1 : this.onlineResult.ordinal());
        out.writeString(this.resultCode);
        out.writeString(this.authorizationCode);
    }

    public void readFromParcel(Parcel in) {
        this.issuerScripts = in.readString();
        int tmpOnlineResult = in.readInt();
        this.onlineResult = tmpOnlineResult == -1 ? null : OnlineResultEnum.values()[tmpOnlineResult];
        this.resultCode = in.readString();
        this.authorizationCode = in.readString();
    }

    protected PaymentOnlineResult(Parcel in) {
        this.readFromParcel(in);
    }

    public static final Creator<PaymentOnlineResult> CREATOR = new Creator<PaymentOnlineResult>() {
        @Override
        public PaymentOnlineResult createFromParcel(Parcel source) {
            return new PaymentOnlineResult(source);
        }

        @Override
        public PaymentOnlineResult[] newArray(int size) {
            return new PaymentOnlineResult[size];
        }
    };
}
