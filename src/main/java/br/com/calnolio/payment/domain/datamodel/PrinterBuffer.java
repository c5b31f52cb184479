/*
 * Collects an ordered mix of text lines and Bitmap images together with an int step, and carries
 * both through a Parcel. addLine and addImage append to one list in call order. The step starts at
 * Constants.NO_PRINTER_STEP until setStep changes it.
 */
package br.com.calnolio.payment.domain.datamodel;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import br.com.calnolio.payment.domain.constants.Constants;

import java.util.ArrayList;
import java.util.List;

public class PrinterBuffer implements Parcelable {
    private List<Object> buffer;

    private int step = Constants.NO_PRINTER_STEP;

    public PrinterBuffer () {
        buffer = new ArrayList<>();
    }

    /**
     * Returns the live list, not a copy, so the caller's changes show up in this buffer and in
     * what writeToParcel sends.
     */
    public List<Object> getBuffer() {
        return buffer;
    }

    public void addLine(String line){
        buffer.add(line);
    }

    public void addImage(Bitmap image){
        buffer.add(image);
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void writeToParcel(Parcel out, int flags) {
        out.writeList(buffer);
        out.writeInt(this.step);
    }

    public void readFromParcel(Parcel in) {
        // Starts from a fresh list so entries are not added to existing ones, then reads step
        // after the list to mirror the write order.
        this.buffer = new ArrayList<>();
        in.readList(this.buffer, Object.class.getClassLoader());

        this.step = in.readInt();
    }

    protected PrinterBuffer(Parcel in) {
        this.readFromParcel(in);
    }

    public static final Creator<PrinterBuffer> CREATOR = new Creator<PrinterBuffer>() {
        @Override
        public PrinterBuffer createFromParcel(Parcel source) {
            return new PrinterBuffer(source);
        }

        @Override
        public PrinterBuffer[] newArray(int size) {
            return new PrinterBuffer[size];
        }
    };
}
