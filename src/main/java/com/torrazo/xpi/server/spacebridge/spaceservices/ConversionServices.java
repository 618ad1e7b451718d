/*
 * Loads delimited key/value files into named conversion tables and looks values up in them. A
 * table whose repository is dynamic lives only in memory, as a ConversionRepositoryLocalObj in
 * conversionRepositoryArray. Any other table is written to the space as a header plus one
 * ConversionData per file line. reloadConversionTable removes the old table, adds the header and
 * then the rows, in that order, inside one space transaction. convert searches the in-memory
 * tables first and falls back to a space read under this instance's projectKey; setSpace must be
 * called before either method.
 */
package com.torrazo.xpi.server.spacebridge.spaceservices;

import com.mileren.client.WriteModifiers;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.data.conversion.ConversionData;
import com.torrazo.xpi.server.data.conversion.ConversionRepository;
import com.torrazo.xpi.server.data.conversion.ConversionRepositoryLocalObj;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Transactional;

public class ConversionServices {

	//data
	private LogModules module = LogModules.SPACESERVICES_CONVERSION;
	/**
	 * Set only through setSpace; while it is null, reloadConversionTable fails at
	 * getNewTransaction before its try block, and a space lookup in convert ends in its catch,
	 * returning the default.
	 */
	private Space space;
	SpaceServices spaceServices;
	private String projectKey;
	
	/**
	 * Dynamic tables kept in memory and matched by table name, first match wins;
	 * createConversionData appends rows to the last element, so order matters.
	 */
	ArrayList<ConversionRepositoryLocalObj> conversionRepositoryArray= new ArrayList<ConversionRepositoryLocalObj>();
	
	//----------constructors
	void setSpace(Space space)
	{
		this.space = space;
	}
		
	/**
	 * Leaves spaceServices null and the project key empty.
	 */
	ConversionServices()
	{
		setProjectKey("");
	}
	
		
	ConversionServices(String projectKey, SpaceServices spaceServices)
	{
		setProjectKey(projectKey);
		this.spaceServices = spaceServices;
	}
	
	//-----------set/get--------
	
	public void setProjectKey(String projectKey)
	{
		this.projectKey = projectKey;
	}
	
	public String getProjectKey()
	{
		return projectKey;
	}
	
	/**
	 * A null fileName makes createConversionData read the repository's own file name instead;
	 * failures are logged and swallowed, so the caller sees no exception.
	 */
	public void reloadConversionTable(ConversionRepository conversionRepository,String fileName) {
		Logger.logMessage(LogLevel.LEVEL_INFO, module, "reloadConversionTable: " + conversionRepository);
		// Stamped before the transaction starts, so the new date stays on the object even when the
		// reload rolls back.
		conversionRepository.setLastUpdated(new Date());
		TransactionStatus t = space.getNewTransaction();
		// Shallow copy of the in-memory list, because rolling back the space transaction does not
		// undo changes to this list.
		ArrayList<ConversionRepositoryLocalObj> savedLocalObjects = new ArrayList<ConversionRepositoryLocalObj>(conversionRepositoryArray);
		try {
			// Delete must run before addHeader, so the holder addHeader appends is the last list
			// element that createConversionData fills.
			deleteConvertionData(conversionRepository);
			addHeader(conversionRepository);
			createConversionData(conversionRepository, fileName); 
			space.commitTransaction(t);
		} catch (Exception e) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module," error on reloadConversionTable: " + e + ", " + conversionRepository);
			space.rollbackTransaction(t);
			conversionRepositoryArray.clear();
			conversionRepositoryArray.addAll(savedLocalObjects);
		}
	}

	/**
	 * A dynamic repository gets a new, empty local holder appended to the list; otherwise the
	 * repository itself is written to the space as the table header, updating any existing copy.
	 */
	@Transactional
	private void addHeader(ConversionRepository conversionRepository) {
		if (conversionRepository.getIsDynamic())
		{
			ConversionRepositoryLocalObj obj = new ConversionRepositoryLocalObj();
			obj.setConversionRepository(conversionRepository);
			conversionRepositoryArray.add(obj);
		}
		else
		{
			//write header. if existed, update
			space.getGigaSpace().write(conversionRepository, 0, 0, WriteModifiers.UPDATE_OR_WRITE);
		}
	}
	
	/**
	 * For a dynamic table only the first local entry with the same table name is removed;
	 * otherwise the space is cleared with a ConversionData template carrying the repository's
	 * project key and table name.
	 */
	private void deleteConvertionData(ConversionRepository conversionRepository) {
		if (conversionRepository.getIsDynamic())
		{
			ConversionRepositoryLocalObj conversionRepositoryToRemove = null;
			for (ConversionRepositoryLocalObj localRepository : conversionRepositoryArray) {
				if (localRepository.getConversionRepository().getTableName().equals(conversionRepository.getTableName()))		
				{
					conversionRepositoryToRemove  = localRepository;
					break;
				}
			}
			if (conversionRepositoryToRemove != null)
			{
				conversionRepositoryArray.remove(conversionRepositoryToRemove);
			}
		}
		else
		{	//clear all items with the same table name of the ConversionRepository object
			ConversionData conversionData = new ConversionData();
			conversionData.setProjectKey(conversionRepository.getProjectKey());
			conversionData.setTableName(conversionRepository.getTableName());
			// uniqueName stays null so that, by the comment above, only project key and table name
			// select the items to clear.
			conversionData.setUniqueName(null);
			space.getGigaSpace().clear(conversionData);
		}
	}

	/**
	 * Each line is split on the delimiter, which String.split treats as a regular expression; the
	 * first field is the key and the second, if any, the value, so "a,b,c" with "," gives key "a",
	 * value "b".
	 */
	private void createConversionData(ConversionRepository conversionRepository, String fileName) {		
		
		if (fileName == null)
		{
			fileName = conversionRepository.getFileName();
		}
		File f = new File(fileName);
		BufferedReader reader = null;
		String delimeter = conversionRepository.getDelimiter();
		try { 
			reader = new BufferedReader(new FileReader(f));
			String keyOriginal = null;
			String value = null;
			String text;
		    while ((text = reader.readLine()) != null) 
		    {
		    	String strings[] = text.split(delimeter);
		    	// With delimiter ",", a line of just "," splits to an empty array and is skipped,
		    	// while an empty line splits to one empty string and is stored with an empty key.
		    	if (strings == null || strings.length == 0)
		    	{
		    		//line is not valid.
		    		continue;
		    	}
				if (strings.length >= 0)
				{
					keyOriginal = strings[0];
					value = null;
					if (strings.length >= 2)
					{
						value = strings[1];
					}
				}
				ConversionData t = new ConversionData();
				t.setProjectKey(conversionRepository.getProjectKey());
				t.setTableName(conversionRepository.getTableName());
				t.setKeyOriginal(keyOriginal);
				// The upper-cased copy is what convert matches when isOriginalKey is false.
				t.setKeyUpper(keyOriginal.toUpperCase());
				t.setValue(value);
				// Dynamic rows go into the holder addHeader just appended; space rows are written
				// under the transaction reloadConversionTable opened.
				if (conversionRepository.getIsDynamic())
				{
					//save locally
					conversionRepositoryArray.get(conversionRepositoryArray.size()-1).addConverionData(t);
				}
				else
				{
					space.write(t);
				}
		    }
		}
		catch (FileNotFoundException e) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module," error on createConversionData: " + e + ", " + conversionRepository);			
			// Rethrown unchecked so reloadConversionTable's catch rolls the transaction back and
			// restores the list.
			throw new RuntimeException(e);
		} catch (IOException e) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module," error on createConversionData: " + e + ", " + conversionRepository);
			throw new RuntimeException(e);
		} 
		finally
		{
			// A failure to close is only logged, so rows already read stay in place.
			try {
				if (reader != null) { 
					reader.close();
				}
			} catch (IOException e) {
				Logger.logMessage(LogLevel.LEVEL_ERROR, module," error on createConversionData: " + e + ", " + conversionRepository);
			} 
			
		}
	}

	/**
	 * After this, convert finds no local tables and goes to the space for every name.
	 */
	public void clearLocalObjects() {
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "clearLoaclObjects: ");
		conversionRepositoryArray.clear();
	}
	
	/**
	 * Returns defaultValue when nothing matches or anything fails; a local match returning null
	 * also falls back to the default.
	 */
	public String convert(String tableName, String source,
			String defaultValue, Boolean isOriginalKey) {
		String toReturn = defaultValue;
		
		try {
			//local dynamic
			ConversionRepositoryLocalObj matchingRepository = null;
			// A local table shadows any space table with the same name.
			for (ConversionRepositoryLocalObj localRepository : conversionRepositoryArray) {
				if (localRepository.getConversionRepository().getTableName().equals(tableName))		
				{
					matchingRepository  = localRepository;
					break;
				}
			}
			if (matchingRepository != null)
			{
				toReturn = matchingRepository.getValue(source, isOriginalKey);
				if (toReturn == null)
				{
					toReturn = defaultValue;
				}
			}
			else
			{	
				// not local dynamic
				ConversionData conversionData = new ConversionData();
				conversionData.setProjectKey(projectKey);
				conversionData.setTableName(tableName);
				// With isOriginalKey true the source must match the stored key exactly; otherwise
				// "abc" is matched as keyUpper "ABC". A null isOriginalKey fails on unboxing here
				// and yields the default.
				if (isOriginalKey)
				{
					conversionData.setKeyOriginal(source);
				}
				else
				{
					conversionData.setKeyUpper(source.toUpperCase());
					conversionData.setUniqueName(null);
				}
				// A null read result leaves toReturn at defaultValue.
				ConversionData storedData = space.getGigaSpace().read(conversionData);
				if (storedData != null)
				{
					toReturn = storedData.getValue();
				}
			}
		} catch (Exception e) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module,"erro on convert. tableName: " + tableName + ", source: " + source + e);
		} 
		return  toReturn;
	}
}
