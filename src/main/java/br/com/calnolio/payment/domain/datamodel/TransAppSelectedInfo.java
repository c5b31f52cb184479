/*
 * Carries a selected card application's brand name, AID, label, nested TransactionTypeInfo and
 * PaymentBusinessModel across Android Parcels. writeToParcel and readFromParcel must use the same
 * field order: brand name, AID, nested parcelable, label, then the business-model ordinal.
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

@ToString
@Builder
@AllArgsConstructor
@EqualsAndHashCode
@Getter
@Setter
public class TransAppSelectedInfo implements Parcelable {

  private String brandName;
  private String aid;
  private TransactionTypeInfo transactionTypeInfo;
  private String cardAppLabel;
  private PaymentBusinessModel paymentBusinessModel;

  protected TransAppSelectedInfo(Parcel in) {
    readFromParcel(in);
  }

  public void readFromParcel(Parcel in) {
    this.brandName = in.readString();
    this.aid = in.readString();
    // Passing TransactionTypeInfo's class loader lets the Parcel find that class's CREATOR when
    // rebuilding the nested object.
    this.transactionTypeInfo = in.readParcelable(TransactionTypeInfo.class.getClassLoader());
    this.cardAppLabel = in.readString();
    int brandBusinessModelIndex = in.readInt();
    // No null check is needed here because the writer never emits a missing value. The ordinal
    // indexes values(), so both sides need the same enum declaration order.
    paymentBusinessModel = PaymentBusinessModel.values()[brandBusinessModelIndex];
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.brandName);
    dest.writeString(this.aid);
    dest.writeParcelable(this.transactionTypeInfo, flags);
    dest.writeString(this.cardAppLabel);
    // A null model is written as FULL_ACQUIRER's ordinal, so a round trip turns null into
    // FULL_ACQUIRER.
    dest.writeInt(
        paymentBusinessModel == null ? PaymentBusinessModel.FULL_ACQUIRER.ordinal() : paymentBusinessModel.ordinal());
  }

  /**
   * The Parcelable framework locates this static CREATOR by name and rebuilds instances through
   * the protected Parcel constructor.
   */
  public static final Parcelable.Creator<TransAppSelectedInfo> CREATOR =
      new Parcelable.Creator<TransAppSelectedInfo>() {
        @Override public TransAppSelectedInfo createFromParcel(Parcel in) {
          return new TransAppSelectedInfo(in);
        }

        @Override public TransAppSelectedInfo[] newArray(int size) {
          return new TransAppSelectedInfo[size];
        }
      };
}
