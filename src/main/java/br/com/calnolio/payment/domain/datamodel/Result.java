/*
 * Lombok generates the builder, getters, setters, equals and the toString that BrandLookup prints.
 */
package br.com.calnolio.payment.domain.datamodel;

import lombok.Builder;
import lombok.Data;

/**
 * Outcome reported to the listeners: a PALResultCode value, its category and a message.
 */
@Data
@Builder
public class Result {
    private int resultCode;
    private int categoryCode;
    private String message;
}
