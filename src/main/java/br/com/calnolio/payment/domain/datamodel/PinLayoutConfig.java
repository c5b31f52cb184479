/*
 * Holds PIN display layout settings (position, font size, color, rounded box, margin and an
 * accessibility flag) and passes them through a Parcel. The no-args constructor keeps the field
 * defaults, and the all-args one sets every field in declaration order. The Parcel constructor
 * fills the fields through readFromParcel.
 */
package br.com.calnolio.payment.domain.datamodel;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@Data
@NoArgsConstructor
public class PinLayoutConfig implements Parcelable {
    int x = 0;
    int y = 60;
    /**
     * Read from a non-final static at each construction, so reassigning PED_PIN_FONT_SIZE_DEFAULT
     * changes the default for instances created afterwards.
     */
    int size = PED_PIN_FONT_SIZE_DEFAULT;
    int color = Color.BLACK;
    /**
     * Suppresses Lombok's isHasRoundedBox() so that the hand-written hasRoundedBox() is the only
     * getter.
     */
    @Getter(AccessLevel.NONE)
    boolean hasRoundedBox = false;
    int margin = 0;
    Boolean isAccessibilityMode = false;

    public static int PED_PIN_FONT_SIZE_DEFAULT = -1;
    public static int PED_PIN_FONT_SIZE_SMALL = 14;
    public static int PED_PIN_FONT_SIZE_MEDIUM = 18;
    public static int PED_PIN_FONT_SIZE_LARGE = 22;


    public boolean hasRoundedBox() {
        return hasRoundedBox;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.x);
        out.writeInt(this.y);
        out.writeInt(this.size);
        out.writeInt(this.color);
        // Booleans go as one byte each, and readFromParcel treats any nonzero byte as true.
        out.writeByte(this.hasRoundedBox ? (byte) 1 : (byte) 0);
        out.writeInt(this.margin);
        // Unboxing throws NullPointerException here if isAccessibilityMode was set to null through
        // its setter.
        out.writeByte(this.isAccessibilityMode ? (byte) 1 : (byte) 0);
    }

    public void readFromParcel(Parcel in) {
        this.x = in.readInt();
        this.y = in.readInt();
        this.size = in.readInt();
        this.color = in.readInt();
        this.hasRoundedBox = in.readByte() != 0;
        this.margin = in.readInt();
        this.isAccessibilityMode = in.readByte() != 0;
    }

    protected PinLayoutConfig(Parcel in) {
        this.readFromParcel(in);
    }

    public static final Creator<PinLayoutConfig> CREATOR = new Creator<PinLayoutConfig>() {
        @Override
        public PinLayoutConfig createFromParcel(Parcel source) {
            return new PinLayoutConfig(source);
        }

        @Override
        public PinLayoutConfig[] newArray(int size) {
            return new PinLayoutConfig[size];
        }
    };
}
