/*
 * XStream mapping of the brand configuration, in which nested classes mirror the XML elements.
 * Fields marked @XStreamAsAttribute are read from attributes, and @XStreamImplicit lists are read
 * from repeated child elements that have no wrapper element of their own. Parsing starts at the
 * brandInfo alias and goes down through brandList, each brand and its transactionTypeList, and
 * under each transaction type its optional emvData and binList. Apart from currentTransType, which
 * XStream skips and lookups set, the objects are only read after parsing. Lombok supplies the
 * getters, and the two boolean flags are exposed through should-methods instead.
 */
package br.com.calnolio.payment.domain.mapping;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * Brand configuration read from SciBrandCfg.xml: the brands, their transaction types with the AID
 * and BIN ranges of each.
 */
@XStreamAlias("brandInfo")
@Getter
public class BrandInfo implements Serializable {

    private BrandList brandList;

    @Getter
    public static class BrandList implements Serializable {
        /**
         * Each brand element directly inside brandList becomes one entry, in file order.
         */
        @XStreamImplicit(itemFieldName = "brand")
        private List<Brand> brands;
    }

    @Getter
    public static class Brand implements Serializable {
        @XStreamAsAttribute
        private String name;
        @XStreamAsAttribute
        private String paymentBusinessModel;
        /**
         * The Lombok getter is turned off so that shouldForcePassword is the only accessor; an
         * absent attribute leaves the primitive false.
         */
        @XStreamAsAttribute
        @Getter(AccessLevel.NONE)
        private boolean forcePassword;
        private EmvParams emvParams;
        private TransactionTypeList transactionTypeList;

        /**
         * The transaction type that the last lookup found for this brand; not read from the file.
         */
        @Setter
        @XStreamOmitField
        private TransactionType currentTransType;

        /**
         * The tests show that a brand with this flag set makes every candidate of a PAN lookup ask
         * for a PIN.
         */
        public boolean shouldForcePassword() {
            return forcePassword;
        }
    }

    @Getter
    public static class EmvParams implements Serializable {
        private EmvTags extraIccRelatedTags;
        private EmvTags extraPiccRelatedTags;
    }

    /**
     * Hex EMV tags, separated by commas.
     */
    public static class EmvTags implements Serializable {
        @XStreamAsAttribute
        private String emvTags;

        /**
         * No trimming is done, so a space after a comma stays part of a tag; a value such as
         * 9F6E,DF8101 gives two tags, as the tests expect.
         */
        public String[] getEmvTagsAsArray() {
            return emvTags.split(",");
        }
    }

    public static class TransactionTypeList implements Serializable {
        @Getter
        @XStreamImplicit(itemFieldName = "transactionType")
        private List<TransactionType> transactionTypes;

        /**
         * The transaction types in the order of the AID lookups, where a configured AID matches
         * every card AID that contains it: the longest configured AID first, so the most specific
         * one wins, and types without an AID last. The file's order is kept otherwise.
         */
        public List<TransactionType> orderTransactionTypes() {
            // Sorts a copy, so transactionTypes keeps the file's order for other readers.
            List<TransactionType> ordered = new ArrayList<>(transactionTypes);
            // List.sort is stable, which keeps the file order among equal lengths; for example,
            // types with AIDs of 14 and 16 characters and one with none come out as 16, 14, none.
            ordered.sort(Comparator.comparingInt(TransactionType::aidLength).reversed());
            return ordered;
        }
    }

    @Getter
    public static class TransactionType implements Serializable {
        @XStreamAsAttribute
        private String id;
        @XStreamAsAttribute
        private String name;
        /**
         * A TransTypeEnum name.
         */
        @XStreamAsAttribute
        private String acctTp;
        /**
         * As with forcePassword, the Lombok getter is replaced by shouldCheckBin.
         */
        @XStreamAsAttribute
        @Getter(AccessLevel.NONE)
        private boolean checkBin;
        @XStreamAsAttribute
        private boolean pinRequired;
        @XStreamAsAttribute
        private boolean promptCvv;
        private EmvData emvData;
        /**
         * Optional; in the tests, a type without BIN ranges is passed over when a shared AID is
         * decided by BIN.
         */
        private BinList binList;

        public boolean shouldCheckBin() {
            return checkBin;
        }

        /**
         * Private, yet usable by TransactionTypeList's method reference because nested classes
         * share private access; -1 sorts a type without emvData or AID below every type that has
         * one.
         */
        private int aidLength() {
            return emvData == null || emvData.getAid() == null ? -1 : emvData.getAid().length();
        }
    }

    @Getter
    public static class EmvData implements Serializable {
        @XStreamAsAttribute
        private String aid;
    }

    @Getter
    public static class BinList implements Serializable {
        @XStreamImplicit(itemFieldName = "bin")
        private List<Range> bins;
    }

    /**
     * A BIN range: 9-digit bounds, compared with the first 9 digits of the PAN.
     */
    @Getter
    public static class Range implements Serializable {
        /**
         * Kept as text; the tests use bounds such as 222222000 and 222222999, and a PAN starting
         * 222222123 falls within them.
         */
        @XStreamAsAttribute
        private String initialValue;
        @XStreamAsAttribute
        private String finalValue;
    }
}
