/*
 * Exercises PaymentFlowAdapter's brand lookups, candidate selection, label updating and
 * magnetic-stripe reading through BrandLookupAdapter, whose device methods do nothing. Each test
 * starts from a fresh adapter after init. The lookups read the brand configuration held in its
 * brandInfo field, which one test replaces with XML parsed from a string and which finish clears.
 * Card reads go through onMagReadCardInfo with a listener that stores whichever result arrives,
 * and Utils.parseAndValidateTracks is also called directly to check single track fields.
 */
package br.com.calnolio.payment.domain;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.calnolio.payment.domain.datamodel.BrandData;
import br.com.calnolio.payment.domain.datamodel.CandidateAppInfo;
import br.com.calnolio.payment.domain.datamodel.CardInfo;
import br.com.calnolio.payment.domain.datamodel.Result;
import br.com.calnolio.payment.domain.datamodel.TerminalInfo;
import br.com.calnolio.payment.domain.enums.TransTypeEnum;
import br.com.calnolio.payment.domain.exception.PalException;
import br.com.calnolio.payment.domain.factory.Parser;
import br.com.calnolio.payment.domain.factory.ParserFactory;
import br.com.calnolio.payment.domain.interfaces.ReadCardInfoListener;
import br.com.calnolio.payment.domain.mapping.BrandInfo;
import br.com.calnolio.payment.domain.utils.Utils;
import br.com.calnolio.payment.example.BrandLookup.BrandLookupAdapter;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class PaymentFlowAdapterTest {

    /**
     * Fixed inputs shared by the lookup tests; SHARED_AID belongs to more than one brand, so only
     * the PAN's BIN can decide its brand.
     */
    private static final String VISA_CREDIT_AID = "A0000000031010";
    private static final String VISA_DEBIT_AID = "A0000000032010";
    private static final String SHARED_AID = "A0000004941010";
    private static final String VISA_PAN = "4111111111111111";

    private BrandLookupAdapter adapter;

    @Before
    public void setUp() {
        // A new adapter for each test, because finish in some tests clears state that the others
        // need.
        adapter = new BrandLookupAdapter();
        adapter.init(new TerminalInfo());
    }

    @Test
    public void brandConfigurationLooksUpAidAndPan() {
        // An AID lookup gives one transaction type with its id, label, type and business model;
        // having no extra ICC tags gives an empty array, not null.
        BrandData byAid = adapter.getBrand(VISA_CREDIT_AID, VISA_PAN);
        assertEquals("VISA", byAid.getBrandName());
        assertEquals(TransTypeEnum.CREDIT, byAid.getTransType());
        assertEquals(3, byAid.getTransactionTypeId());
        assertEquals("Crédito", byAid.getAppLabel());
        assertEquals("FULL_ACQUIRER", byAid.getPaymentBusinessModel());
        assertEquals(0, byAid.getExtraIccRelatedTags().length);

        // A PAN lookup instead gives every candidate application of the brand, here two in
        // credit-then-debit order, each with its own flags.
        BrandData byPan = adapter.getBrandDataByPan(VISA_PAN);
        assertEquals("VISA", byPan.getBrandName());
        List<CandidateAppInfo> candidates = byPan.getCandidateAppInfoList();
        assertEquals(2, candidates.size());
        assertEquals("Crédito", candidates.get(0).getAppLabel());
        assertEquals(TransTypeEnum.CREDIT, candidates.get(0).getTransTypeEnum());
        assertTrue(candidates.get(0).isPromptCvv());
        assertEquals("Débito", candidates.get(1).getAppLabel());
        assertEquals("4", candidates.get(1).getTransTypeId());
        assertTrue(candidates.get(1).isPinRequired());
    }

    @Test
    public void sharedAidIsDecidedByTheBinOfThePan() {
        // The same AID resolves to different brands for PANs in different BIN ranges, and the
        // brand's comma-separated tag lists come back split.
        BrandData elo = adapter.getBrand(SHARED_AID, "6363681234567890");
        assertEquals("ELO", elo.getBrandName());
        assertEquals(6, elo.getTransactionTypeId());
        assertArrayEquals(new String[]{"9F6E", "DF8101"}, elo.getExtraIccRelatedTags());
        assertArrayEquals(new String[]{"9F6E", "9F7C", "DF8102"}, elo.getExtraPiccRelatedTags());
        assertEquals("HIPERCARD", adapter.getBrandByAidPan(SHARED_AID, "6062821234567890").getName());
        // A PAN outside every range of the brands holding that AID gives null.
        assertNull(adapter.getBrandByAidPan(SHARED_AID, VISA_PAN));
    }

    @Test
    public void sharedAidPassesOverTypesWithoutBinsOrAid() {
        // Templates take a type id, a name and the inner XML; every type asks for a BIN check.
        String type = "<transactionType id='%s' name='%s' acctTp='CREDIT' checkBin='true'>%s</transactionType>";
        String bins = "<binList><bin initialValue='%s' finalValue='%s'/></binList>";
        String aid = "<emvData aid='" + SHARED_AID + "'/>";
        // Brand FIRST has a type with the AID but another range, a type with the AID but no BINs,
        // and a type with the matching range but no AID. Brand SECOND pairs the AID with that
        // range.
        String xml = "<brandInfo><brandList><brand name='FIRST'><transactionTypeList>"
                + String.format(type, "1", "Shared", aid + String.format(bins, "111111000", "111111999"))
                + String.format(type, "2", "No BINs", aid)
                + String.format(type, "3", "No AID", String.format(bins, "222222000", "222222999"))
                + "</transactionTypeList></brand><brand name='SECOND'><transactionTypeList>"
                + String.format(type, "4", "Shared", aid + String.format(bins, "222222000", "222222999"))
                + "</transactionTypeList></brand></brandList></brandInfo>";
        Parser<BrandInfo> parser = ParserFactory.getParser(ParserFactory.Type.XML);
        // Replacing brandInfo swaps the configuration without the resource file.
        adapter.brandInfo = parser.parseToObject(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), BrandInfo.class);

        // PAN 2222221234567890 starts with 222222123, which lies in the range of FIRST's type
        // without an AID and of SECOND's shared type, so no FIRST type matches and SECOND is
        // found.
        assertEquals("SECOND", adapter.getBrandByAidPan(SHARED_AID, "2222221234567890").getName());
        // The test PAN fits neither range, so the result is null.
        assertNull(adapter.getBrandByAidPan(SHARED_AID, VISA_PAN));
    }

    @Test
    public void forcedPasswordOfTheBrandMakesEveryCandidateAskForPin() {
        // Every candidate of this PAN's brand must ask for a PIN, whatever its own transaction
        // type says.
        for (CandidateAppInfo candidate : adapter.getBrandDataByPan("5041751234567890").getCandidateAppInfoList()) {
            assertTrue(candidate.isPinRequired());
        }
    }

    @Test
    public void nothingIsFoundForAnUnknownAidOrPan() {
        // Unknown inputs give null rather than an exception.
        assertNull(adapter.getBrand("A0000009999999", VISA_PAN));
        assertNull(adapter.getBrandDataByPan("9999999999999999"));
    }

    @Test
    public void candidatesAreSelectedByTransactionType() throws PalException {
        // The second candidate's AID has two extra characters after the configured debit AID and
        // must still match; the third matches nothing.
        CandidateAppInfo[] candidates = {
                CandidateAppInfo.CREATOR.builder().aid(VISA_CREDIT_AID).build(),
                CandidateAppInfo.CREATOR.builder().aid(VISA_DEBIT_AID + "01").build(),
                CandidateAppInfo.CREATOR.builder().aid("A0000009999999").build()};

        // The map keys are positions in the candidate array: 0 for credit, 1 for debit, and no key
        // for a type that none of them has.
        Map<Integer, CandidateAppInfo> credit = adapter.getCandidateAppIndexesByTransactionType(candidates, TransTypeEnum.CREDIT);
        assertEquals(Arrays.asList(0), Arrays.asList(credit.keySet().toArray()));
        Map<Integer, CandidateAppInfo> debit = adapter.getCandidateAppIndexesByTransactionType(candidates, TransTypeEnum.DEBIT);
        assertEquals(Arrays.asList(1), Arrays.asList(debit.keySet().toArray()));
        assertTrue(adapter.getCandidateAppIndexesByTransactionType(candidates, TransTypeEnum.VOUCHER).isEmpty());

        // After finish the lookup throws instead of returning an empty map; the test fixes the
        // code and category that the exception carries.
        adapter.finish();
        try {
            adapter.getCandidateAppIndexesByTransactionType(candidates, TransTypeEnum.CREDIT);
            fail();
        } catch (PalException e) {
            assertEquals(-2, e.getCode());
            assertEquals(-200, e.getCategoryCode());
        }
    }

    @Test
    public void appLabelTakesTheConfiguredNameIgnoringAccents() {
        CandidateAppInfo[] candidates = {
                CandidateAppInfo.CREATOR.builder().aid(VISA_CREDIT_AID).appLabel("CREDITO").build(),
                CandidateAppInfo.CREATOR.builder().aid(VISA_DEBIT_AID).appLabel("VISA ELECTRON").build()};
        // Labels are rewritten in place. A card label equal to the configured name once accents
        // are ignored becomes that name, and a different one is kept in parentheses after it.
        adapter.updateCandidateAppInfoAppLabel(candidates);
        assertEquals("Crédito", candidates[0].getAppLabel());
        assertEquals("Débito (VISA ELECTRON)", candidates[1].getAppLabel());
    }

    @Test
    public void finishClearsTheConfiguration() {
        // After finish both lookups give null instead of failing.
        adapter.finish();
        assertNull(adapter.getBrand(VISA_CREDIT_AID, VISA_PAN));
        assertNull(adapter.getBrandDataByPan(VISA_PAN));
    }

    @Test
    public void magStripeTrack2GivesCardInfo() {
        // Only the track 2 slot is filled; expiry 3012 comes from the data after the = sign, and
        // the capture mode is MAG.
        Object answer = read(new String[]{null, ";4111111111111111=30121010000000000000?", null});
        CardInfo cardInfo = (CardInfo) answer;
        assertEquals(VISA_PAN, cardInfo.getPan());
        assertEquals("3012", cardInfo.getExpiryDate());
        assertEquals(CardInfo.CaptureModeEnum.MAG, cardInfo.getCaptureMode());
    }

    @Test
    public void track1AloneAndTrack3GiveEveryField() throws PalException {
        // With track 2 empty and track 3 null, PAN, name and data come from track 1, and the card
        // sequence number stays null.
        String[] info = Utils.parseAndValidateTracks(
                new String[]{"%B5500001234567890^SILVA/JOAO          ^2807201000?", "", null});
        assertArrayEquals(new String[]{"5500001234567890", "SILVA/JOAO", "2807", "201", null}, info);

        String track3 = ";015500001234567890=" + "0".repeat(32) + "29113" + "?";
        // A track 1 with nothing after the second ^ leaves the expiry to track 3.
        info = Utils.parseAndValidateTracks(new String[]{"B5500001234567890^SILVA/JOAO^", null, track3});
        assertEquals("2911", info[2]);
        assertEquals("3", info[4]);
    }

    @Test
    public void unreadableTracksGiveCardReadError() {
        // A null array, all-empty tracks, a letter in the PAN and data too short to hold an expiry
        // all end in the listener's onError.
        String[][] unreadable = {
                null,
                {"", "", ""},
                {null, ";41111111X1111111=30121010000?", null},
                {null, ";4111111111111111=301?", null}};
        for (String[] tracks : unreadable) {
            Result result = (Result) read(tracks);
            // Every case reports the same code and category pair.
            assertEquals(-4, result.getResultCode());
            assertEquals(-40, result.getCategoryCode());
        }
    }

    private Object read(String[] tracks) {
        // One-element array, because the anonymous listener can write into a captured object but
        // cannot reassign a local; the helper returns null when no callback runs before
        // onMagReadCardInfo returns.
        final Object[] answer = new Object[1];
        adapter.onMagReadCardInfo(tracks, new ReadCardInfoListener() {
            @Override public void onCardInfo(CardInfo cardInfo) { answer[0] = cardInfo; }
            @Override public void onError(Result result) { answer[0] = result; }
            @Override public void onCardReading() { }
            @Override public void onRemoveCard() { }
            @Override public void onCardRemoved() { }
        });
        return answer[0];
    }
}
