/*
 * Holds one key record whose every field is a String; @Data adds getters, setters, equals,
 * hashCode and toString, and @Builder creates instances through the constructor below.
 */
package br.com.calnolio.payment.domain.datamodel;

import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@Data
@Builder
@ToString
public class Capk {

    /**
     * Index
     */
    private String index;

    /**
     * Rid
     */
    private String rid;

    /**
     * Modulus
     */
    private String modulus;

    /**
     * Modulus len
     */
    private String modulusLen;

    /**
     * Exponent
     */
    private String exponent;

    /**
     * Exponent len
     */
    private String exponentLen;

    /**
     * Checksum
     */
    private String checkSum;

    /**
     * Record index
     */
    private String recordIndex;

    /**
     * Acquirer number
     */
    private String acqNumber;

    /**
     * Expiry date
     */
    private String expDate;

    /**
     * Lombok's builder calls this constructor with arguments in field declaration order, so
     * parameters must keep the same order and count as the fields; since all are Strings, a
     * reordering would compile yet swap values silently.
     */
    Capk(String index, String rid, String modulus, String modulusLen, String exponent, String exponentLen, String checkSum,
         String recordIndex, String acqNumber, String expDate) {
        this.index = index;
        this.rid = rid;
        this.modulus = modulus;
        this.modulusLen = modulusLen;
        this.exponent = exponent;
        this.exponentLen = exponentLen;
        this.checkSum = checkSum;
        this.recordIndex = recordIndex;
        this.acqNumber = acqNumber;
        this.expDate = expDate;
    }
}
