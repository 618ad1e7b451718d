/*
 * Holds conversion entries in memory as two maps kept in step by addConverionData. One maps each
 * original key to its value, and the other maps the upper-cased key back to the original key, so
 * getValue can do either an exact or a case-insensitive lookup.
 */
package com.torrazo.xpi.server.data.conversion;

import java.util.HashMap;
import java.util.Map;

public class ConversionRepositoryLocalObj {
	// "original name", "value";
	private Map<String, String> conversionDataList;
	// "upercase name", "original name";
	private Map<String, String> conversionDataListUPPER;
	private ConversionRepository conversionRepository;

	public ConversionRepositoryLocalObj() {
		conversionDataList = new HashMap<String, String>();
		conversionDataListUPPER = new HashMap<String, String>();
	}

	public void setConversionRepository(ConversionRepository conversionRepository) {
		this.conversionRepository = conversionRepository;
	}

	public ConversionRepository getConversionRepository() {
		return this.conversionRepository;
	}

	public void addConverionData(ConversionData conversionData) {

		conversionDataList.put(conversionData.getKeyOriginal(), conversionData.getValue());
		conversionDataListUPPER.put(conversionData.getKeyOriginal().toUpperCase(),
				conversionData.getKeyOriginal());

	}

	public String getValue(String searchKey, Boolean isCaseSensitive) {
		
		
		if (isCaseSensitive) {
			return conversionDataList.get(searchKey);
		} else {
			//get original key 
			String originKey = conversionDataListUPPER.get(searchKey.toUpperCase());
			if (originKey!=null) {
				return conversionDataList.get(originKey);
			}
			else{
				return null;
			}
			
		}

	}

}
