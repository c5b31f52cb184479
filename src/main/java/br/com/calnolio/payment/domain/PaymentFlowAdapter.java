package br.com.calnolio.payment.domain;

import br.com.calnolio.payment.domain.constants.Constants;
import br.com.calnolio.payment.domain.constants.PALResultCode;
import br.com.calnolio.payment.domain.datamodel.BrandData;
import br.com.calnolio.payment.domain.datamodel.CandidateAppInfo;
import br.com.calnolio.payment.domain.datamodel.CardInfo;
import br.com.calnolio.payment.domain.datamodel.Installment;
import br.com.calnolio.payment.domain.datamodel.KeyTableInfo;
import br.com.calnolio.payment.domain.datamodel.PrinterBuffer;
import br.com.calnolio.payment.domain.datamodel.Result;
import br.com.calnolio.payment.domain.datamodel.TerminalInfo;
import br.com.calnolio.payment.domain.enums.TransTypeEnum;
import br.com.calnolio.payment.domain.exception.PalException;
import br.com.calnolio.payment.domain.factory.Parser;
import br.com.calnolio.payment.domain.factory.ParserFactory;
import br.com.calnolio.payment.domain.interfaces.DetectCardListener;
import br.com.calnolio.payment.domain.interfaces.InternalFlow;
import br.com.calnolio.payment.domain.interfaces.PaymentApi;
import br.com.calnolio.payment.domain.interfaces.PrintCallback;
import br.com.calnolio.payment.domain.interfaces.ReadCardInfoListener;
import br.com.calnolio.payment.domain.interfaces.InternalFlow.RemoveCardListener;
import br.com.calnolio.payment.domain.interfaces.device.InstallerApi;
import br.com.calnolio.payment.domain.interfaces.device.NetworkApi;
import br.com.calnolio.payment.domain.interfaces.device.PrinterApi;
import br.com.calnolio.payment.domain.interfaces.device.SettingsApi;
import br.com.calnolio.payment.domain.mapping.BrandInfo;
import br.com.calnolio.payment.domain.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * PaymentFlowAdapter abstract class
 * <p>
 * This class is represent the parent of all payment flow, this responsible and implement method required to
 * <p>
 * compose a Sale/Credit Sale, handling a card detection and etc.
 */
public abstract class PaymentFlowAdapter {
	
	private static Logger logger = LoggerFactory.getLogger("PaymentFlowAdapter");
	
	private static final int BIN_INIT_POS = 0;
    private static final int BIN_END_POS = 9;
    
    protected InternalFlow.InternalPaymentFlowListener paymentListener;
    
    protected BrandInfo brandInfo;

	/**
	 * Get all indexes candidates (per position in candidateAppInfosArray) based on transactions found
	 * @param candidateAppInfosArray Array of possible candidate app information
	 * @param transType Transaction type of search for
	 * @return A map List of indexes candidates and the respective transaction type
	 * @throws PalException when the brand configuration is not loaded
	 */
	protected Map<Integer, CandidateAppInfo> getCandidateAppIndexesByTransactionType(
			CandidateAppInfo[] candidateAppInfosArray, TransTypeEnum transType) throws PalException {
		if (candidateAppInfosArray == null || transType == null) {
			throw new IllegalArgumentException("candidateAppInfosArray and transType cannot be null");
		}
		
		// Configuration is missing before init or after finish. This method throws, while the
		// other lookups return null.
		if (brandInfo == null) {
			throw new PalException(PALResultCode.TRANS_ERROR, PALResultCode.TransErrorCode.TRANS_WRONG_TRANS_TYPE_ERROR);
		}
		
		/* Getting the transaction type list based on received AID */	    	

		boolean found;
		// Keys are positions in the input array, and LinkedHashMap keeps them in that order.
		// Candidates with no matching AID, or with a different type, are absent, so an empty map
		// means nothing matched.
		Map<Integer, CandidateAppInfo> transAppFoundMap = new LinkedHashMap<>();

		//For each received candidate app resolve the app name and the respective transaction types
		for (int i = 0;  i < candidateAppInfosArray.length; i++){
			
			found = false;
			final CandidateAppInfo candidateAppInfo = candidateAppInfosArray[i];
			
			//Brands loop
			for(BrandInfo.Brand brand : brandInfo.getBrandList().getBrands()){

				//Transaction types loop
				for(BrandInfo.TransactionType trxType : brand.getTransactionTypeList().orderTransactionTypes()){
					
					// Uses contains, not equals, so a longer card AID still matches a shorter
					// configured one. Only the first matching type across brands, in
					// orderTransactionTypes order, decides the outcome. If its acctTp differs from
					// transType, the candidate is left out even when a later type would have
					// matched. valueOf throws IllegalArgumentException for an acctTp that is not a
					// TransTypeEnum name.
					if (trxType.getEmvData() != null && trxType.getEmvData().getAid() != null  &&
							candidateAppInfo.getAid().contains(trxType.getEmvData().getAid())) {
						
						if (transType == TransTypeEnum.valueOf(trxType.getAcctTp())) {
							transAppFoundMap.put(i, candidateAppInfo);
						}
						
						found = true;
						break;
					}
				}
				
				if (found){
					break;
				}
			} //end of Brands loop
		}
		
		return transAppFoundMap;
	}
	
	/**
	 * Updates the application label for all candidate apps list received as parameter
	 * @param candidateAppInfosArray Array of possible candidate app information
	 */
	protected void updateCandidateAppInfoAppLabel(CandidateAppInfo[] candidateAppInfosArray) {		
		if (candidateAppInfosArray == null) {
			throw new IllegalArgumentException("candidateAppInfosArray cannot be null");
		}

		// With no configuration loaded, the labels are left unchanged without an error.
		if (brandInfo != null) {
			for (CandidateAppInfo aCandidateAppInfosArray : candidateAppInfosArray) {
				updateCandidateAppInfoAppLabel(aCandidateAppInfosArray);
			}
		}
	}
	
	/**
	 * Updates the application label with the transaction name from SciBrandCfg
	 */
	private void updateCandidateAppInfoAppLabel(final CandidateAppInfo candidateAppInfo) {
		
		String transName;
		
		for(BrandInfo.Brand brand : brandInfo.getBrandList().getBrands()){
			
			for(BrandInfo.TransactionType transactionType : brand.getTransactionTypeList().getTransactionTypes()){

				transName = transactionType.getName();
				
				// Here the AID must match exactly, ignoring case, unlike the contains matching
				// used by the lookups.
				if (transactionType.getEmvData() != null && transactionType.getEmvData().getAid() != null && 
					candidateAppInfo.getAid() != null &&
					candidateAppInfo.getAid().equalsIgnoreCase(transactionType.getEmvData().getAid())) {
					
					// The labels are compared ignoring accents and case, so "Crédito" equals
					// "CREDITO" and the label becomes transName alone, with the search going on. A
					// later match may overwrite it. Otherwise "Crédito" with the card label "VISA
					// CREDIT" becomes "Crédito (VISA CREDIT)", and the method stops so the suffix
					// is not added twice.
					if (!removeAccentuation(transName).equalsIgnoreCase(
							removeAccentuation(candidateAppInfo.getAppLabel()))) {
						candidateAppInfo.setAppLabel(
								transName + " (" + candidateAppInfo.getAppLabel() + ")");						
						return;
					} else {
						candidateAppInfo.setAppLabel(transName);
					}
				}
			}
		}
	}
	
	private String removeAccentuation(String text) {
		// NFD splits "é" into "e" plus a combining mark, which the ASCII filter then drops.
		// Non-ASCII characters that do not decompose are removed entirely.
		return Normalizer.normalize(text, Normalizer.Form.NFD)
		        .replaceAll("[^\\p{ASCII}]", "");
	}
	
	/**
     * Remove invalid chars
     *  
     * @param str Input string
     * @return Input string parameter without invalid chars
     */
    private String removeInvalidChars(String str){
        return str.replaceAll("[^\\p{L}\\p{Nd}]+", "");
    }
	
	/**
	 * Get the AID/PAN brand associated
	 * @param aid Application ID returned from payment API
	 * @param pan Card number returned from payment API
	 * @return BrandData object which contains the brand data infos and transaction type related
	 */
	protected BrandData getBrand(final String aid, final String pan){
	
		final BrandInfo.Brand brand = getBrandByAidPan(aid, pan);
		
		if (brand == null){
			return null;
		}
		
		// getBrandByAidPan has just set the current transaction type that is read here.
		return BrandData.builder()
				.transType(TransTypeEnum.valueOf(brand.getCurrentTransType().getAcctTp()))
				.brandName(brand.getName())
				.paymentBusinessModel(brand.getPaymentBusinessModel())
				.transactionTypeId(Integer.valueOf(brand.getCurrentTransType().getId()))
				.appLabel(brand.getCurrentTransType().getName())
				.extraIccRelatedTags(brand.getEmvParams() != null && brand.getEmvParams().getExtraIccRelatedTags() != null ?
						brand.getEmvParams().getExtraIccRelatedTags().getEmvTagsAsArray() : new String[0])
				.extraPiccRelatedTags(brand.getEmvParams() != null && brand.getEmvParams().getExtraPiccRelatedTags() != null ? 
						brand.getEmvParams().getExtraPiccRelatedTags().getEmvTagsAsArray() : new String[0])
				.build();
	}
    
    /**
     * Find the list of Brands registered into SciBrandCfg for a specific AID
     *  
     * @param aid AID read
     * @param brandsFound List of brands found for the specific AID
     * @return BrandInfo.TransactionType object containing the relation of AID/Transaction types
     */
    private BrandInfo.TransactionType findTransactionTypeAndBrandsByAid(final String aid, final List<BrandInfo.Brand> brandsFound){
    	
    	BrandInfo.TransactionType transactionTypeFound = null;
    	
    	//For each brand loop
    	for(BrandInfo.Brand brand : brandInfo.getBrandList().getBrands()){
			
            //For each transaction type loop
            for(BrandInfo.TransactionType transactionType : brand.getTransactionTypeList().orderTransactionTypes()){
            	
                if (transactionType.getEmvData() != null && transactionType.getEmvData().getAid() != null && 
                		aid.toUpperCase().contains(transactionType.getEmvData().getAid())){
                	
                	// A brand is added once for every matching transaction type that needs BIN
                	// checking. So a single brand with two such types gives a list size of 2 and
                	// goes through the BIN path.
                	brandsFound.add(Utils.cloneSerializable(brand));
                	
                	//Setting the transaction type found
                    transactionTypeFound = transactionType;
                    
                    // Returns at the first match that skips BIN checking. Every earlier match in
                    // the list needed BIN checking, otherwise the loop would already have
                    // returned.
                    if (!transactionType.shouldCheckBin()) {
                		return transactionTypeFound; //the aid do not requires bin checking, returning the data found								
					}
                }			    
            } //end of transType loop		
		} //end of brands loop
    	
    	return transactionTypeFound;
    }

	/**
	 * 
	 * This method response for return the brand related to the given AID/PAN with the transaction type found
	 * 
	 * @param aid Application ID
	 * @param pan Card
	 * @return Object containing information about the transaction type found and the brand related
	 */
	protected BrandInfo.Brand getBrandByAidPan(final String aid, final String pan){
		
		// Empty strings are rejected as well as null.
		if (Utils.isEmptyStr(aid) || Utils.isEmptyStr(pan)) {
			throw new IllegalArgumentException("aid and pan cannot be null");
		}
		
		if (brandInfo == null){
			return null;
		}
		
		BrandInfo.TransactionType transactionTypeFound = null;
		final List<BrandInfo.Brand> brandsFound = new ArrayList<>();		
		int currentPan;
    	int currentInitValue;
    	int currentEndValue;
		
		//Getting the transaction type list based on received AID      	
        transactionTypeFound = findTransactionTypeAndBrandsByAid(aid, brandsFound);
    
	    //Only one brand related with this AID => return without apply bin checking
	    if (brandsFound.size() == 1){  
	    	// With exactly one entry, the BIN ranges are never consulted. The returned type is the
	    	// last AID match found.
	    	brandsFound.get(0).setCurrentTransType(transactionTypeFound);
	    	return brandsFound.get(0);
	    }
	    
	    //More than one brand/bin found -> check data with each BIN of registered brand/transaction type
	    if (brandsFound.size() > 1) {
	    	//For each brand available
	    	for(BrandInfo.Brand brand : brandsFound){

	    		//For each transaction of brand loop
	    		for(BrandInfo.TransactionType transactionType : brand.getTransactionTypeList().orderTransactionTypes()){

	    			// A transaction type without a BIN list or an AID cannot match the PAN and the AID: skipped.
	    			if (transactionType.getBinList() == null || transactionType.getEmvData() == null) {
	    				continue;
	    			}

	    			//For each BIN loop
	    			for(BrandInfo.Range binRange : transactionType.getBinList().getBins()){

	    				currentInitValue = Integer.parseInt(binRange.getInitialValue());
	    				currentEndValue = Integer.parseInt(binRange.getFinalValue());
	    				// Only the first 9 digits of the PAN are compared, so the BIN bounds must
	    				// also be 9-digit values. For example, PAN 4111111111111111 gives
	    				// 411111111; a 6-digit bound such as 411111 would be compared numerically
	    				// against that 9-digit value. A PAN shorter than 9 characters throws
	    				// StringIndexOutOfBoundsException, and a non-digit throws
	    				// NumberFormatException. Nine digits always fit in an int.
	    				currentPan = Integer.parseInt(pan.substring(BIN_INIT_POS, BIN_END_POS));
	    				
	    				//Checks if pan received are between initial and end value for BIN and AID are equals
	    				if (currentPan >= currentInitValue && currentPan <= currentEndValue
	    						&& aid.toUpperCase().contains(transactionType.getEmvData().getAid())){
	    					
	    					//Returns the data brand found
	    					brand.setCurrentTransType(transactionType);
	    					
	    					return brand;
	    				}
	    				
	    			} //BIN loop
	    		}//end of trxType loop

	    	}//end of brands loop		
	    }
	    
	    //Not found		
		return null;
	}
		
	/**
	 * Process through all transactions types of the first brand whose BIN ranges contain the PAN and get a valid
	 * brand transaction candidate list
	 * @param pan the card number
	 * @return BrandData containing the valid candidate list
	 */
	protected BrandData getBrandDataByPan(final String pan) {

		BrandInfo.Brand mBrand = null;

	    //Transaction types found for the PAN    
	    Set<CandidateAppInfo> transactionTypesFound = new LinkedHashSet<>();
	    
	    //Pan validation
	    if (Utils.isEmptyStr(pan)) {
	    	throw new IllegalArgumentException("pan cannot be null");
	    }
	    
	    if (brandInfo == null){
	    	return null;
	    }
	    
    	// The first brand with any BIN range containing the PAN wins. All of that brand's matching
    	// transaction types are collected before the break at the end of its loop, and later
    	// brands are never examined.
    	for(final BrandInfo.Brand brand : brandInfo.getBrandList().getBrands()){
			
            //Transaction types loop
            for(BrandInfo.TransactionType transactionType : brand.getTransactionTypeList().getTransactionTypes()){
            	
            	// Transaction types without a BIN list cannot match by PAN and are skipped.
            	if (transactionType.getBinList() == null) {
            		continue;
            	}
				
            	//BINs from each transaction type loop
            	for(BrandInfo.Range binRange : transactionType.getBinList().getBins()){
            		
            		int currentInitValue = Integer.parseInt(binRange.getInitialValue());
            		int currentEndValue = Integer.parseInt(binRange.getFinalValue());
            		int currentPan = Integer.parseInt(pan.substring(BIN_INIT_POS, BIN_END_POS));
            		
            		//Checks if pan received are between initial and end value for BIN of an AID associated
            		if (currentPan >= currentInitValue && currentPan <= currentEndValue){
            			
            			transactionTypesFound.add(CandidateAppInfo.CREATOR.builder()
            					.appLabel(transactionType.getName())
            					.pinRequired(brand.shouldForcePassword() || transactionType.isPinRequired())
            					.promptCvv(transactionType.isPromptCvv())
            					.transTypeEnum(TransTypeEnum.valueOf(transactionType.getAcctTp()))
            					.transTypeId(transactionType.getId()).build());
            			
            			mBrand = brand;
            		}
            	} //end of BIN loop
            } //end of transType loop
			
            if (mBrand != null){
    			break;
    		}
    	} //end of brands loop
	       	
	    //Building data to be returned to the caller
	    BrandData brandData = null;
	    if (mBrand != null){

	    	final List<CandidateAppInfo> candidateAppInfoList = new ArrayList<>();
	    	candidateAppInfoList.addAll(transactionTypesFound);

	    	BrandData.BrandDataBuilder builder = BrandData.builder()
					.brandName(mBrand.getName())
					.paymentBusinessModel(mBrand.getPaymentBusinessModel())
					.candidateAppInfoList(candidateAppInfoList);

			// When the brand has no EMV params, the extra tag fields are not set here. getBrand,
			// by contrast, always supplies empty arrays.
			if (mBrand.getEmvParams() != null){
				builder.extraIccRelatedTags(mBrand.getEmvParams().getExtraIccRelatedTags() != null ?
						mBrand.getEmvParams().getExtraIccRelatedTags().getEmvTagsAsArray() : new String[0]);
				builder.extraPiccRelatedTags(mBrand.getEmvParams().getExtraPiccRelatedTags() != null ?
						mBrand.getEmvParams().getExtraPiccRelatedTags().getEmvTagsAsArray() : new String[0]);
			}
			brandData = builder.build();
	    }

	    return brandData;
	}

	/**
	 * Sets the {@link InternalFlow.InternalPaymentFlowListener} for this instance
	 *
	 * @param paymentListener the payment flow listener for this instance
	 */
	public void setPaymentFlowListener(final InternalFlow.InternalPaymentFlowListener paymentListener) {
		this.paymentListener = paymentListener;
	}

	/**
	 * The resource is resolved against the runtime subclass, and each call replaces any previously
	 * loaded configuration. The brand lookups depend on this having run.
	 */
	public void init(TerminalInfo terminalInfo) {
		try (InputStream inputStream = Utils.getResourceAsStream(getClass(),
				Constants.BRAND_XML_FILE)) {
			final Parser<BrandInfo> parser = ParserFactory.getParser(ParserFactory.Type.XML);
			brandInfo = parser.parseToObject(inputStream, BrandInfo.class);
		} catch (IOException e) {
			// Only closing the stream throws this, after the configuration has been read.
			logger.warn("Cannot close SciBrandCfg.xml", e);
		}
	}

	/**
	 * Sets the {@link PaymentApi} for this instance. Must be implemented at subclass level
	 *
	 * @param paymentApi the payment API for this instance
	 */
	public void setPaymentApi(final PaymentApi paymentApi) {
		// The base setters always throw, so a subclass must override every setter its callers use.
		throw new UnsupportedOperationException("Method not implemented. Please implement at subclass level");
	}

	/**
	 * Sets the {@link SettingsApi} for this instance. Must be implemented at subclass level
	 *
	 * @param settingsApi the settings API for this instance
	 */
	public void setSettingsApi(final SettingsApi settingsApi) {
		throw new UnsupportedOperationException("Method not implemented. Please implement at subclass level");
	}

	/**
	 * Sets the {@link NetworkApi} for this instance. Must be implemented at subclass level
	 *
	 * @param networkApi the network API for this instance
	 */
	public void setNetworkApi(final NetworkApi networkApi) {
		throw new UnsupportedOperationException("Method not implemented. Please implement at subclass level");
	}

	/**
	 * Sets the {@link InstallerApi} for this instance. Must be implemented at subclass level
	 *
	 * @param installerApi the installer API
	 */
	public void setInstallerApi(final InstallerApi installerApi) {
		throw new UnsupportedOperationException("Method not implemented. Please implement at subclass level");
	}

	/**
	 * Sets the {@link PrinterApi} for this instance. Must be implemented at subclass level
	 *
	 * @param printerApi the printer API for this instance
	 */
	public void setPrinterApi(final PrinterApi printerApi) {
		throw new UnsupportedOperationException("Method not implemented. Please implement at subclass level");
	}

	/**
	 * Fetches the {@link CardInfo} from the given input tracks
	 *
	 * @param tracks the tracks
	 * @param readCardInfoListener the listener
	 */
    public void onMagReadCardInfo(final String[] tracks, final ReadCardInfoListener readCardInfoListener) {
        // An exception thrown by onCardInfo itself is also caught, so the listener can receive
        // onError after onCardInfo.
        try {

            // As used here, index 0 holds the PAN and index 2 holds the expiry date.
            final String[] trackInfo = Utils.parseAndValidateTracks(tracks);

            readCardInfoListener.onCardInfo(CardInfo.builder()
                    .expiryDate(trackInfo[2])
                    .pan(trackInfo[0])
                    .captureMode(CardInfo.CaptureModeEnum.MAG)
                    .build());
        } catch (PalException palEx) {
        	logger.error(palEx.getMessage(), palEx);

            // A PalException keeps its own code and category.
            readCardInfoListener.onError(Result.builder()
                    .resultCode(palEx.getCode())
                    .categoryCode(palEx.getCategoryCode())
                    .message(palEx.getMessage())
                    .build());
        } catch (Exception ex) {
        	logger.error(ex.getMessage(), ex);

            // Any other failure is reported as CARD_ERROR/CARD_READ_ERROR with the capture mode name
            // as the message.
            readCardInfoListener.onError(Result.builder()
                    .resultCode(PALResultCode.CARD_ERROR)
                    .categoryCode(PALResultCode.CardErrorCode.CARD_READ_ERROR)
                    .message(CardInfo.CaptureModeEnum.MAG.name())
                    .build());
        }
    }
		
	/**
	 * Unsets the current instance and release resources
	 */
	public void finish() {
		// After this call, lookups return null or throw until init runs again.
		paymentListener = null;
		brandInfo = null;
	}

	/**
	 * Performs a payment process
	 *
	 * @param amount      the amount
	 * @param transType   the transaction type
	 * @param installment the installments
	 */
	public abstract void pay(final int amount, final TransTypeEnum transType, final Installment installment) throws PalException;

	public abstract void payWithTracks(final int amount, final TransTypeEnum transType, final Installment installment, final String[] tracks) throws PalException;

	/**
	 * Updates the current amount
	 *
	 * @param amount the amount
	 */
	public abstract void updateAmount(int amount);

	/**
	 * Cancels the current card reading option
	 */
	public abstract void cancelCardRead();

	/**
	 * Load EMV tables
	 *
	 * @param keyTableInfo object containing information about security key tables.
	 */
	public abstract void loadTables(KeyTableInfo keyTableInfo);

	/**
	 * This method response for verify if printer is supported by the terminal
	 *
	 * @return boolean casting result for has printer or not
	 */
	public abstract boolean hasPrinterSupport();

	/**
	 * This method response for print any kind of text into terminal
	 *
	 * @param buff information to print
	 * @param printerListener listener for callback methods
	 */
	public abstract void print(final PrinterBuffer buff, final PrintCallback printerListener);

	/**
	 * This method response for read card information and return to caller through listener
	 *
	 * @param readCardInfoListener card information
	 */
	public abstract void readCardInfo(final ReadCardInfoListener readCardInfoListener) throws PalException;

	/**
	 * This method response for find a card into terminal and return to caller through listener
	 * @param detectCardListener listener receiving the detection result
	 * @param blockCardDetection whether card detection should be blocked
	 */
	public abstract void detectCard(final DetectCardListener detectCardListener, boolean blockCardDetection) throws PalException;

	/**
	 * This method response for check if card is already removed by the user
	 * @param removeCardListener listener to caller return possible error
	 */
	public abstract void handleRemoveCard(final RemoveCardListener removeCardListener) throws PalException;

	/**
	 * This method response to check if there is any active payment process and if yes stop this process
	 */
	public abstract void stopPayment();
	
	public abstract void removeCallbacks();
	
	public abstract void enableMagStripeFallback(boolean isToEnable);
}
