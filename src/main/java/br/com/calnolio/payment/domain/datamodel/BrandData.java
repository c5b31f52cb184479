package br.com.calnolio.payment.domain.datamodel;

import br.com.calnolio.payment.domain.enums.TransTypeEnum;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

/**
 * The builder builds through the all-args constructor, so the field order sets its parameter
 * order. Array fields are compared by content in the generated equals.
 */
@Data
@Builder
@ToString
@AllArgsConstructor
public class BrandData {

    /**
     * Transaction type
     */
    private TransTypeEnum transType;

    /**
     * Brand application label
     */
    private String appLabel;

    /**
     * Transaction type id
     */
    private int transactionTypeId;

    /**
     * Brand Name
     */
    private String brandName;

    /**
     * Payment business model
     */
    private String paymentBusinessModel;

    /**
     * Extra tag configurations for tags related to ICC
     */
    private String[] extraIccRelatedTags;

    /**
     * Extra tag configurations for tags related to PICC
     */
    private String[] extraPiccRelatedTags;

    /**
     * Candidate App List
     */
    private List<CandidateAppInfo> candidateAppInfoList;
}
