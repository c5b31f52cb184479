/*
 * Command-line entry point that runs one track 2 string through the shared payment flow's
 * magnetic-stripe parsing, then prints what the brand configuration says about the card. main
 * builds the adapter and initialises it with an empty TerminalInfo, runs one lookup, then calls
 * finish. lookUp turns the track into a CardInfo through a listener and keeps its PAN in a field.
 * It then asks for the brand by PAN and, when an AID is given, by AID and PAN together. The nested
 * adapter leaves every device operation empty, so only the inherited lookups do real work.
 */
package br.com.calnolio.payment.example;

import br.com.calnolio.payment.domain.PaymentFlowAdapter;
import br.com.calnolio.payment.domain.datamodel.BrandData;
import br.com.calnolio.payment.domain.datamodel.CardInfo;
import br.com.calnolio.payment.domain.datamodel.Installment;
import br.com.calnolio.payment.domain.datamodel.KeyTableInfo;
import br.com.calnolio.payment.domain.datamodel.PrinterBuffer;
import br.com.calnolio.payment.domain.datamodel.Result;
import br.com.calnolio.payment.domain.datamodel.TerminalInfo;
import br.com.calnolio.payment.domain.enums.TransTypeEnum;
import br.com.calnolio.payment.domain.interfaces.DetectCardListener;
import br.com.calnolio.payment.domain.interfaces.InternalFlow;
import br.com.calnolio.payment.domain.interfaces.PrintCallback;
import br.com.calnolio.payment.domain.interfaces.ReadCardInfoListener;

/**
 * Reads a magnetic-stripe track 2 and looks its PAN, and optionally a chip AID, up in the brand
 * configuration. Usage: BrandLookup TRACK2 [AID]
 */
public class BrandLookup {

    /**
     * Needs at least one argument; a missing second argument becomes a null AID, which skips the
     * AID lookup.
     */
    public static void main(String[] args) {
        BrandLookupAdapter adapter = new BrandLookupAdapter();
        adapter.init(new TerminalInfo());
        adapter.lookUp(args[0], args.length > 1 ? args[1] : null);
        adapter.finish();
    }

    /**
     * A device module's adapter; the device part of it is left empty. The tests use it too.
     */
    public static class BrandLookupAdapter extends PaymentFlowAdapter {

        /**
         * Set from inside the anonymous listener, which cannot assign a local of lookUp; it stays
         * null when the read reports an error.
         */
        private String pan;

        void lookUp(String track2, String aid) {
            // The track goes in slot 1 of a three-slot array, the slot the tests also use for
            // track 2, with tracks 1 and 3 left null.
            onMagReadCardInfo(new String[]{null, track2, null}, new ReadCardInfoListener() {
                @Override public void onCardInfo(CardInfo cardInfo) {
                    pan = cardInfo.getPan();
                    System.out.println("Card: PAN " + pan + ", expiry " + cardInfo.getExpiryDate()
                            + ", " + cardInfo.getCaptureMode());
                }
                @Override public void onError(Result result) {
                    System.out.println("Error: " + result);
                }
                @Override public void onCardReading() { }
                @Override public void onRemoveCard() { }
                @Override public void onCardRemoved() { }
            });
            // Read straight after the call, so this relies on the listener running before
            // onMagReadCardInfo returns; a failed read leaves pan null and ends the lookup after
            // the error line.
            if (pan == null) {
                return;
            }
            // Null when no configured brand matches the PAN, as the tests show for an unknown PAN.
            BrandData byPan = getBrandDataByPan(pan);
            System.out.println(byPan == null ? "PAN: no brand" : "PAN: brand " + byPan.getBrandName()
                    + ", candidates " + byPan.getCandidateAppInfoList());
            if (aid != null) {
                // The AID lookup also takes the PAN, because one AID can belong to several brands
                // and the PAN's BIN picks between them.
                BrandData byAid = getBrand(aid, pan);
                System.out.println(byAid == null ? "AID: no brand" : "AID: brand " + byAid.getBrandName()
                        + ", type " + byAid.getTransType() + " (" + byAid.getTransactionTypeId()
                        + "), label " + byAid.getAppLabel());
            }
        }

        /**
         * Device operations do nothing and printing reports no support, so only the card parsing
         * and brand lookups inherited from PaymentFlowAdapter run.
         */
        @Override public void pay(int amount, TransTypeEnum transType, Installment installment) { }
        @Override public void payWithTracks(int amount, TransTypeEnum transType, Installment installment, String[] tracks) { }
        @Override public void updateAmount(int amount) { }
        @Override public void cancelCardRead() { }
        @Override public void loadTables(KeyTableInfo keyTableInfo) { }
        @Override public boolean hasPrinterSupport() { return false; }
        @Override public void print(PrinterBuffer buff, PrintCallback printerListener) { }
        @Override public void readCardInfo(ReadCardInfoListener readCardInfoListener) { }
        @Override public void detectCard(DetectCardListener detectCardListener, boolean blockCardDetection) { }
        @Override public void handleRemoveCard(InternalFlow.RemoveCardListener removeCardListener) { }
        @Override public void stopPayment() { }
        @Override public void removeCallbacks() { }
        @Override public void enableMagStripeFallback(boolean isToEnable) { }
    }
}
