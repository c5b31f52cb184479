/*
 * Checks that each Parcelable data model survives writeToParcel followed by its CREATOR's
 * createFromParcel, with Robolectric supplying Android's Parcel, Bitmap and Color on the JVM.
 * roundTrip writes into one Parcel, rewinds it and reads it back. Models are compared with equals,
 * except PrinterBuffer, which is checked field by field because it holds a Bitmap. Models are
 * built with every field set, so a dropped field or one read out of order breaks the comparison,
 * and also with null enums, which must come back null.
 */
package br.com.calnolio.payment.domain.datamodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import br.com.calnolio.payment.domain.enums.TransTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelRoundTripTest {

    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // Writing leaves the position at the end of the data; without the rewind,
            // createFromParcel would read past it.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            // The parcel is returned to the pool even when reading throws.
            parcel.recycle();
        }
    }

    @Test
    public void cardAndCandidateModels() {
        CardInfo card = CardInfo.builder().cardholderName("SILVA/JOAO").panLast4Digits("1111").pan("4111111111111111")
                .expiryDate("3012").transactionType("CREDIT").brand("VISA").captureMode(CardInfo.CaptureModeEnum.PICC).build();
        assertEquals(card, roundTrip(card, CardInfo.CREATOR));
        // A null enum must come back null, not as a default constant.
        assertNull(roundTrip(CardInfo.builder().pan("41").build(), CardInfo.CREATOR).getCaptureMode());

        // The constructor is positional: label, AID, transaction type, two booleans, then the type
        // id as text.
        CandidateAppInfo candidate = new CandidateAppInfo("Crédito", "A0000000031010", TransTypeEnum.DEBIT, true, false, "4");
        assertEquals(candidate, roundTrip(candidate, CandidateAppInfo.CREATOR));
        assertNull(roundTrip(new CandidateAppInfo(), CandidateAppInfo.CREATOR).getTransTypeEnum());

        Installment installment = new Installment(6, true);
        assertEquals(installment, roundTrip(installment, Installment.CREATOR));
    }

    @Test
    public void paymentModels() {
        // Every field is set, so a field missing from either side of the parcel code changes the
        // result and fails equals.
        PaymentInfo payment = PaymentInfo.builder().cardEntryMode(CardInfo.CaptureModeEnum.ICC)
                .transactionType(TransTypeEnum.CREDIT).cardPan("4111111111111111").cardExpireDate("3012")
                .cardSequenceNumber("01").cardHolderName("SILVA/JOAO").cardTrack1Data("t1").cardTrack2Data("t2")
                .cardTrack3Data("t3").iccRelatedData("9F2608").transactionCurrencyCode("0986").installmentsType("ISSR")
                .installmentsCount(3).merchantId("M1").amount("1000").ksn("FFFF").encryptedPin("PIN").cvv("123")
                .isIccCard(true).build();
        assertEquals(payment, roundTrip(payment, PaymentInfo.CREATOR));
        // With nothing set, the transaction type must stay null after the trip.
        assertNull(roundTrip(PaymentInfo.builder().build(), PaymentInfo.CREATOR).getTransactionType());

        PaymentOnlineResult online = PaymentOnlineResult.builder().issuerScripts("71").resultCode("00")
                .onlineResult(PaymentOnlineResult.OnlineResultEnum.DENIED).authorizationCode("123456").build();
        assertEquals(online, roundTrip(online, PaymentOnlineResult.CREATOR));

        // Nests a TransactionTypeInfo and an enum, so the nested model's parceling is covered too.
        TransAppSelectedInfo selected = TransAppSelectedInfo.builder().brandName("VISA").aid("A0000000031010")
                .transactionTypeInfo(new TransactionTypeInfo(3, "Crédito", null)).cardAppLabel("VISA CREDIT")
                .paymentBusinessModel(PaymentBusinessModel.FULL_ACQUIRER).build();
        assertEquals(selected, roundTrip(selected, TransAppSelectedInfo.CREATOR));
    }

    @Test
    public void layoutAndPrinterModels() {
        PinLayoutConfig layout = new PinLayoutConfig(5, 80, PinLayoutConfig.PED_PIN_FONT_SIZE_LARGE, Color.RED, true, 12, true);
        assertEquals(layout, roundTrip(layout, PinLayoutConfig.CREATOR));

        // The buffer mixes text lines and images in one list; the list read back must keep their
        // order and types.
        PrinterBuffer buffer = new PrinterBuffer();
        buffer.addLine("TOTAL R$ 10,00");
        buffer.addImage(Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888));
        buffer.setStep(100);
        PrinterBuffer read = roundTrip(buffer, PrinterBuffer.CREATOR);
        // Compared field by field: step, the first line, and the image's type and width.
        assertEquals(100, read.getStep());
        assertEquals("TOTAL R$ 10,00", read.getBuffer().get(0));
        assertTrue(read.getBuffer().get(1) instanceof Bitmap);
        assertEquals(8, ((Bitmap) read.getBuffer().get(1)).getWidth());
    }
}
