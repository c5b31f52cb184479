/*
 * Parcels a transaction type entry made of an id, an application label and a TransTypeEnum, and is
 * nested inside TransAppSelectedInfo. Fields are written and read in one fixed order: int id,
 * string label, enum ordinal.
 */
package br.com.calnolio.payment.domain.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.calnolio.payment.domain.enums.TransTypeEnum;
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
public class TransactionTypeInfo implements Parcelable {

  private int id;
  private String appLabel;
  private TransTypeEnum transTypeEnum;

  protected TransactionTypeInfo(Parcel in) {
    readFromParcel(in);
  }

  /**
   * Being public, this can refill an existing instance as well as serve the constructor.
   */
  public void readFromParcel(Parcel in) {
    this.id = in.readInt();
    this.appLabel = in.readString();
    int tmpTransTypeEnum = in.readInt();
    // The value -1 restores a null enum. Any other value indexes values(), so ordinal 2 maps back
    // to the third declared constant.
    this.transTypeEnum = tmpTransTypeEnum == -1 ? null : TransTypeEnum.values()[tmpTransTypeEnum];
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.id);
    dest.writeString(this.appLabel);
    dest.writeInt(this.transTypeEnum == null ? -1 : this.transTypeEnum.ordinal());
  }

  public static final Parcelable.Creator<TransactionTypeInfo> CREATOR =
      new Parcelable.Creator<TransactionTypeInfo>() {
        @Override public TransactionTypeInfo createFromParcel(Parcel in) {
          return new TransactionTypeInfo(in);
        }

        @Override public TransactionTypeInfo[] newArray(int size) {
          return new TransactionTypeInfo[size];
        }
      };
}
