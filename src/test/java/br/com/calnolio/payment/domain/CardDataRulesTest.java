/*
 * Unit tests for small rules behind how card applications are shown and classified: choosing an
 * application label, sorting candidates, matching a card AID to a loaded AID, classifying an
 * installment, and instantiating a class by name through ClassResolver. Each test calls a rule
 * directly with literal input, so none needs an initialised adapter.
 */
package br.com.calnolio.payment.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import br.com.calnolio.payment.domain.datamodel.Aid;
import br.com.calnolio.payment.domain.datamodel.CandidateAppInfo;
import br.com.calnolio.payment.domain.datamodel.Installment;
import br.com.calnolio.payment.domain.exception.PalException;
import br.com.calnolio.payment.domain.extensions.ExtInstallmentKt;
import br.com.calnolio.payment.domain.resolver.ClassResolver;
import br.com.calnolio.payment.domain.utils.KtUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CardDataRulesTest {

    @Test
    public void appLabelPrefersThePreferredNameOnlyWithCodeTableOne() {
        // makeAppLabel takes the label, the preferred name and a code table index. The preferred
        // name is used only for index 1 and when it is not blank, otherwise the label is used, and
        // two nulls give an empty string.
        CandidateAppInfo.CREATOR rules = CandidateAppInfo.CREATOR;
        assertEquals("Crédito Visa", rules.makeAppLabel("VISA CREDIT", "Crédito Visa", 1));
        assertEquals("VISA CREDIT", rules.makeAppLabel("VISA CREDIT", "Crédito Visa", 2));
        assertEquals("VISA CREDIT", rules.makeAppLabel("VISA CREDIT", " ", 1));
        assertEquals("", rules.makeAppLabel(null, null, 1));

        // The byte overload is fed ISO-8859-1 bytes and must give the accented text back; with
        // index 0 and a null label it also gives an empty string.
        byte[] preferred = "Crédito".getBytes(StandardCharsets.ISO_8859_1);
        assertEquals("Crédito", rules.makeAppLabel("VISA".getBytes(StandardCharsets.ISO_8859_1), preferred, (byte) 1));
        assertEquals("", rules.makeAppLabel(null, preferred, (byte) 0));
    }

    @Test
    public void alphaComparatorIgnoresCase() {
        List<CandidateAppInfo> candidates = new ArrayList<>();
        for (String label : new String[]{"visa", "Elo", "AMEX"}) {
            candidates.add(CandidateAppInfo.CREATOR.builder().appLabel(label).build());
        }
        // Labels must come out in alphabetical order whatever their case.
        candidates.sort(CandidateAppInfo.CREATOR.alphaComparator());
        assertEquals("AMEX", candidates.get(0).getAppLabel());
        assertEquals("Elo", candidates.get(1).getAppLabel());
        assertEquals("visa", candidates.get(2).getAppLabel());
    }

    @Test
    public void appLabelOfLoadedAidIsTheFirstContainingIt() {
        List<Aid> aids = Arrays.asList(
                Aid.builder().aid("A0000000041010").appName("MASTERCARD").build(),
                Aid.builder().aid("A000000003101001").appName("VISA CREDITO").build(),
                Aid.builder().aid("A0000000031010").appName("VISA").build());
        // The card AID is given in lower case and still matches; the second entry wins over the
        // exact third one because it comes first and contains the card AID.
        assertEquals("VISA CREDITO", KtUtils.getAppLabelByLoadedAid("a0000000031010", aids));
        // An AID that no entry contains gives an empty string, not null.
        assertEquals("", KtUtils.getAppLabelByLoadedAid("A0000000251010", aids));
    }

    @Test
    public void installmentTypeFollowsCountAndInterest() {
        // A null installment counts as NONE with zero instalments. A count of 1 is NONE whatever
        // the flag, and with a count of 3 the flag chooses ISSR for true and MCHT for false.
        assertEquals("NONE", ExtInstallmentKt.getInstallmentType(null));
        assertEquals(0, ExtInstallmentKt.getInstallmentsCount(null));
        assertEquals("NONE", ExtInstallmentKt.getInstallmentType(new Installment(1, true)));
        assertEquals("ISSR", ExtInstallmentKt.getInstallmentType(new Installment(3, true)));
        assertEquals("MCHT", ExtInstallmentKt.getInstallmentType(new Installment(3, false)));
        assertEquals(3, ExtInstallmentKt.getInstallmentsCount(new Installment(3, false)));
    }

    @Test
    public void classResolverGivesTheConstructorOfAClassByName() throws Exception {
        // getConstructorClass returns the constructor taking the listed parameter types; the
        // second int comes back as the category code.
        PalException ex = (PalException) ClassResolver.INSTANCE
                .getConstructorClass(PalException.class.getName(), int.class, int.class)
                .newInstance(-4, -40);
        assertEquals(-40, ex.getCategoryCode());
        try {
            // An unknown class name surfaces as a checked ClassNotFoundException, not as a null
            // constructor.
            ClassResolver.INSTANCE.getConstructorClass("br.com.calnolio.posandroid.NoSuchProvider");
            fail();
        } catch (ClassNotFoundException expected) {
            // no such device module on the class path
        }
    }
}
