/*
 * Holds one configuration record of thirty-eight string and int values. It is created through a
 * Lombok-generated builder, then read or changed through generated getters and setters. The
 * builder calls the package-private constructor, which copies each argument into its field
 * unchanged, with no checking or conversion. Equality, hash code and string form are generated
 * from all fields, so two records are equal only when every field matches.
 */
package br.com.calnolio.payment.domain.datamodel;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Generated equals and hashCode compare every field, public ones included; since setters can
 * change any field, an instance's hash code changes after a setter call.
 */
@EqualsAndHashCode
@ToString
public class Aid {
    /**
     * aid and appName are public as well as having accessors, so any code can assign them directly
     * without the setters; the other fields are reachable only through their getters and setters.
     */
    @Getter@Setter public String aid;
    @Getter@Setter private String aidLen;
    @Getter@Setter public String appName;
    /**
     * int fields default to 0 when the builder leaves them unset, while String fields default to
     * null, so a 0 here cannot be told apart from an omitted value.
     */
    @Getter@Setter private int selectionFlag;
    @Getter@Setter private int priority;
    /**
     * Limits and amounts such as this one are kept as text exactly as given; this class does no
     * parsing or range check on them.
     */
    @Getter@Setter private String floorLimit;
    @Getter@Setter private int floorLimitCheck;
    @Getter@Setter private int velocityCheck;
    @Getter@Setter private String threshold;
    @Getter@Setter private String targetPer;
    @Getter@Setter private String maxTargetPer;
    @Getter@Setter private int randTransSel;
    @Getter@Setter private String tacDenial;
    @Getter@Setter private String tacOnline;
    @Getter@Setter private String tacDefault;
    @Getter@Setter private String dDol;
    @Getter@Setter private String tDol;
    @Getter@Setter private String version;
    @Getter@Setter private String acquirerId;
    @Getter@Setter private String riskManData;
    @Getter@Setter private String tefBrandId;
    @Getter@Setter private String applicationType;
    @Getter@Setter private String terminalCountry;
    @Getter@Setter private String terminalCurrencyCode;
    @Getter@Setter private String terminalCurrencyExponent;
    @Getter@Setter private String terminalType;
    @Getter@Setter private String terminalId;
    @Getter@Setter private String merchantId;
    @Getter@Setter private String mecc;
    @Getter@Setter private String terminalCapabilities;
    @Getter@Setter private String addictionalTerminalCapabilities;
    @Getter@Setter private String tcc;
    @Getter@Setter private String cltsZeroAm;
    @Getter@Setter private String cltsMode;
    @Getter@Setter private String cltsTransactionLimit;
    @Getter@Setter private String cltsFloorLimit;
    @Getter@Setter private String cltsCvmLimit;
    @Getter@Setter private String cltsMagApplicationVersion;

    @Builder
    Aid(String aid,
        String aidLen,
        String appName,
        int selectionFlag,
        int priority,
        String floorLimit,
        int floorLimitCheck,
        int velocityCheck,
        String threshold,
        String targetPer,
        String maxTargetPer,
        int randTransSel,
        String tacDenial,
        String tacOnline,
        String tacDefault,
        String dDol, String tDol, String version, String acquirerId, String riskManData, String tefBrandId, String applicationType, String terminalCountry, String terminalCurrencyCode, String terminalCurrencyExponent, String terminalType, String terminalId, String merchantId, String mecc, String terminalCapabilities, String addictionalTerminalCapabilities, String tcc,
        String cltsZeroAm, String cltsMode, String cltsTransactionLimit, String cltsFloorLimit, String cltsCvmLimit, String cltsMagApplicationVersion) {
        // Each assignment stores the argument as is, with no null check, so a null given to the
        // builder stays null in the field.
        this.aid = aid;
        this.aidLen = aidLen;
        this.appName = appName;
        this.selectionFlag = selectionFlag;
        this.priority = priority;
        this.floorLimit = floorLimit;
        this.floorLimitCheck = floorLimitCheck;
        this.velocityCheck = velocityCheck;
        this.threshold = threshold;
        this.targetPer = targetPer;
        this.maxTargetPer = maxTargetPer;
        this.randTransSel = randTransSel;
        this.tacDenial = tacDenial;
        this.tacOnline = tacOnline;
        this.tacDefault = tacDefault;
        this.dDol = dDol;
        this.tDol = tDol;
        this.version = version;
        this.acquirerId = acquirerId;
        this.riskManData = riskManData;
        this.tefBrandId = tefBrandId;
        this.applicationType = applicationType;
        this.terminalCountry = terminalCountry;
        this.terminalCurrencyCode = terminalCurrencyCode;
        this.terminalCurrencyExponent = terminalCurrencyExponent;
        this.terminalType = terminalType;
        this.terminalId = terminalId;
        this.merchantId = merchantId;
        this.mecc = mecc;
        this.terminalCapabilities = terminalCapabilities;
        this.addictionalTerminalCapabilities = addictionalTerminalCapabilities;
        this.tcc = tcc;
        this.cltsZeroAm = cltsZeroAm;
        this.cltsMode = cltsMode;
        this.cltsTransactionLimit = cltsTransactionLimit;
        this.cltsFloorLimit = cltsFloorLimit;
        this.cltsCvmLimit = cltsCvmLimit;
        this.cltsMagApplicationVersion = cltsMagApplicationVersion;
    }
}
