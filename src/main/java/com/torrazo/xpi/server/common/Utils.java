/*
 * Static helpers for a server. They resolve enums by name, read method names from the stack, check
 * strings, convert between Date and two integer encodings (a day count from 1 Jan of year 1 and
 * seconds since midnight), format times, and classify byte blobs. The day-count conversions
 * fromMagicDate and toMagicDate are inverses built on the same cumulative month table and
 * Gregorian cycle lengths. Blob classification combines nsDetector's charset guesses with a strict
 * UTF-8 decode in isValidUTF8; getFileDataType reads a whole file and passes its bytes to
 * getBlobDataType. The only shared mutable state is two SimpleDateFormat instances, which are
 * accessed under their own locks.
 */
package com.torrazo.xpi.server.common;

import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import javax.swing.JOptionPane;

import org.mozilla.intl.chardet.nsDetector;

public final class Utils {

	// cumulative days before each month, last entry is days per year
	static final long[] date_day_tab = { 0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334, 365 };
	/**
	 * Day counts of the Gregorian cycles: 400 years hold 97 leap days (146097), a century not
	 * divisible by 400 holds 24 (36524), and four years hold one (1461).
	 */
	static final long DAYSINFOURCENT = 146097;
	static final long DAYSINCENTURY = 36524;
	static final long DAYSINFOURYEAR = 1461;
	static final long DAYSINYEAR = 365;
	/**
	 * Longest month length, used by fromMagicDate to estimate the month from the day of the year;
	 * the estimate is never later than the true month.
	 */
	static final long DAYSINMONTH = 31;
	
	static final long DATE_BUDDHIST_GAP = 543;
	
	/** The key to find the Locator[s] env variables, under System.env */
	public static final String GROUP_ENV_KEY = "LOOKUPGROUPS";
	public static final String LOCATORS_ENV_KEY = "LOOKUPLOCATORS";
	public static final String IBOLT_HOME_KEY = "com.torrazo.ibolt.home";
	
	/**
	 * Durations in milliseconds, as taken by Thread.sleep.
	 */
	public static final int ONE_SECOND = 1000;
	public static final int ONE_MINUTE = 60 * ONE_SECOND;
	
	/**
	 * SimpleDateFormat keeps mutable state during formatting, so formatTime and formatDate lock
	 * each instance before using it.
	 */
	private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss");
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	/**
	 * Resolves an Enum constant from a string, optionally ignoring case. Throws IllegalArgumentException when the
	 * string does not match any constant.
	 * 
	 * @param <T> the enum type
	 * @param enumClass the enum class
	 * @param strValue the name to resolve, trimmed before matching
	 * @param caseInsensitive whether to match ignoring case
	 * @return the matching enum constant
	 */
	public static <T extends Enum<T>> T resolveEnumFromString(final Class<T> enumClass, String strValue, boolean caseInsensitive) {
		// The case-insensitive path scans the constants in declaration order and returns the first
		// match; the other path relies on Enum.valueOf, which is exact and also throws
		// IllegalArgumentException. A null strValue fails with NullPointerException at trim in
		// both paths.
		if (caseInsensitive) {
			T[] enumConstants = enumClass.getEnumConstants();
			for (T t : enumConstants) {
				if (t.name().equalsIgnoreCase(strValue.trim())) {
					return t;
				}
			}
			throw new IllegalArgumentException("value '" + strValue + "' cannot be resolved into Enum "
					+ enumClass.getName());
		}
		return Enum.valueOf(enumClass, strValue.trim());
	}

	/**
	 * Returns the name of the method calling from.
	 */
	public static String getCurrentMethodName() {
		try {
			// Frame 0 is getStackTrace itself and frame 1 is this method, so frame 2 is its
			// caller; a stack too short to reach that frame lands in the catch and returns "N/A".
			return Thread.currentThread().getStackTrace()[2].getMethodName();
		} catch (Exception e) {
			return "N/A";
		}
	}

	/**
	 * Returns the name of the method calling the calling method. This method is usually being define for methods that are being used as helpers to
	 * other logging methods to find the identity of the requesting for logging method caller.
	 * 
	 * For example:
	 * 
	 * void log(String str) { System.out.println(printSomethingwithLoggingMethodName()+str); } void printSomethingwithLoggingMethodName(){
	 * System.out.println(Utils.getCallerMethodName()); }
	 */
	public static String getCallerMethodName() {
		try {
			// One frame deeper than getCurrentMethodName: frame 3 is the caller of whoever called
			// this method.
			return Thread.currentThread().getStackTrace()[3].getMethodName();
		} catch (Exception e) {
			return "N/A";
		}
	}

	/**
	 * Renders the full printStackTrace output, including any cause chain, as a single string; a
	 * null argument throws NullPointerException.
	 */
	public static String getStackTrace(Throwable errObj) {
		String retStr = "";
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw, true);
		errObj.printStackTrace(pw);
		pw.flush();
		sw.flush();
		retStr = sw.toString();
		pw.close();
		try {
			sw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return retStr;
	}
	
	
	/**
	 * Prints the message, then blocks until one byte can be read from standard input.
	 */
	@Deprecated
	public static void DBG_Read(String strMsg) {
		System.out.println(strMsg);
		try {
			System.in.read();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Instance method: Java-serializes obj and returns null after logging when writing fails, for
	 * example when obj is not Serializable. toByteArray is still valid after close because
	 * ByteArrayOutputStream keeps its buffer.
	 */
	public byte[] toByteArray(Object obj) {
		byte[] bytes = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(obj);
			oos.flush();
			oos.close();
			bos.close();
			bytes = bos.toByteArray();
		}
		catch (IOException ex) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, LogModules.GENERAL, "toByteArray", ex, 0);
		}
		return bytes;
	}

	/**
	 * Inverse of toByteArray. It returns null after logging when the bytes are not a valid
	 * serialized stream or when the class is not on the classpath.
	 */
	public Object toObject(byte[] bytes) {
		Object obj = null;
		try {
			ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
			ObjectInputStream ois = new ObjectInputStream(bis);
			obj = ois.readObject();
		}
		catch (IOException ex) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, LogModules.GENERAL, "toObject(from ByteArray)", ex, 0);
		}
		catch (ClassNotFoundException ex) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, LogModules.GENERAL, "toObject(from ByteArray)", ex, 0);
		}
		return obj;
	}

	public static boolean isEmpty(String string) {
		return ((string == null) || (string.isEmpty()));
	}
	
	/**
	 * Short-circuiting means trim is only reached for non-null strings.
	 */
	public static boolean isEmptyOrBlank(String string) {
		return ((isEmpty(string)) || (isEmpty(string.trim())));
	}
	
	/**
	 * Returns the text between the first and the last double quote, so a"b"c gives b and "" gives
	 * an empty string. Null returns null; text with no quote or a single quote is returned
	 * unchanged.
	 */
	public static String ensureNoQuotes(String string) {
		String res = null;
		
		if (string != null) {
			res = string;
			int firstIndex = string.indexOf('"');
			if (firstIndex >= 0) {
				int lastIndex = string.lastIndexOf('"');
				if (lastIndex > firstIndex)
					res = string.substring(firstIndex + 1, lastIndex);
			}
		}
		return res;
	}
	
	
	/**
	 * Offsets the current moment by iValue units of the Calendar field iField; for example,
	 * (Calendar.DAY_OF_MONTH, -1) gives this time yesterday.
	 */
	public static Date getDateCalculated(int iField, int iValue) {
		Calendar xCal = Calendar.getInstance();
		xCal.setTime(new Date());
		xCal.add(iField, iValue);
		return xCal.getTime();
	}

	/**
	 * Day 1 is 1 Jan of year 1, and zero or negative input returns null. The year is split into
	 * 400-, 100-, 4- and 1-year blocks, and the day within the year is then mapped to a month.
	 * Trace for 730180: the offset 730179 splits into 4, 3, 24 and 3 blocks with 60 days left,
	 * giving year 2000. The month estimate 2 is bumped to 3 because 60 reaches the 60 days before
	 * March in a leap year, so the result is 1 Mar 2000.
	 */
	public static Date fromMagicDate(long magicDate) {  

		long quadCountry = 0;
		long extraCountry = 0;
		long extraYears = 0;
		long remainDays = 0;
		long years = 0;
		long month = 0;
		long day = 0;
		long year = 0;
		long mdays = 0;
		long ldays = 0;
		if (magicDate <= 0)
			return null;

		// Turns the 1-based count into a 0-based offset, so day 1 becomes offset 0.
		magicDate--;

		quadCountry = magicDate / DAYSINFOURCENT;
		remainDays = magicDate - (quadCountry * DAYSINFOURCENT);
		extraCountry = remainDays / DAYSINCENTURY;
		// The last day of a 400-year cycle (offset 146096) divides to 4 centuries. The clamp keeps
		// it as day 366 of the fourth century's final year. The extraYears clamp does the same for
		// the last day of a 4-year block.
		if (extraCountry > 3)
			extraCountry = 3;
		remainDays = remainDays - (extraCountry * DAYSINCENTURY);
		years = remainDays / DAYSINFOURYEAR;
		remainDays = remainDays - (years * DAYSINFOURYEAR);
		extraYears = remainDays / DAYSINYEAR;
		if (extraYears > 3)
			extraYears = 3;
		remainDays = remainDays - (extraYears * DAYSINYEAR);
		year = (quadCountry * 400) + (extraCountry * 100) + (years * 4) + extraYears + 1;

		ldays = 0;
		// Gregorian leap rule: divisible by 4, except century years that are not divisible by 400.
		if (!(year % 4 != 0 || (year % 100 == 0 && year % 400 != 0)))
			ldays = 1;

		month = (remainDays / DAYSINMONTH) + 1;
		// date_day_tab[month] is the number of days before the month after the estimate, adjusted
		// for Feb 29. When remainDays reaches it, the estimate was one month early.
		mdays = date_day_tab[(int) month];
		if (ldays != 0 && month > 1)
			mdays = mdays + 1;
		if (remainDays >= mdays) {
			month++;
		} else {
			// Otherwise the day is counted from the start of the estimated month.
			mdays = date_day_tab[(int) month - 1];
			if (ldays != 0 && month > 2)
				mdays = mdays + 1;
		}
		day = (remainDays - mdays) + 1;

		Calendar cal = Calendar.getInstance();
		// Only year, month and day are set, so the result keeps the current time of day in the
		// default time zone.
		cal.set((int) year, (int) month - 1, (int) day);
		return new Date(cal.getTimeInMillis());
	}
	
	public static void showMessage() {
		showMessage("DEBUG");
	}
	
	
	public static void showMessage(String message) {
		javax.swing.JOptionPane.showMessageDialog(null, message);
	}

	/**
	 * Seconds since midnight, applied to today's date: 3661 gives 01:01:01. Zero (midnight)
	 * returns null, like negative input. Milliseconds come from the current time, and a lenient
	 * Calendar rolls 86400 or more into later days.
	 */
	public static Date fromMagicTime(int magicTime) {
		if (magicTime <= 0)
			return null;

		int hour = magicTime / 3600;
		int left = magicTime - (hour*3600);
		int min = left / 60;
		int sec = left - (min*60);
		
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, hour);
		cal.set(Calendar.MINUTE, min);
		cal.set(Calendar.SECOND, sec);
		return new Date(cal.getTimeInMillis());
	}
	
	/**
	 * Inverse of fromMagicDate, working in the default calendar and time zone. It returns
	 * 1000000000 for an out-of-range day or month, and 0 if anything throws, such as a null date.
	 */
	public static Long toMagicDate(Date date) {
		long leap = 0;
		long alter = 0;
		try {
			Calendar cal = Calendar.getInstance();

			cal.setTime(date);

			long year = cal.get(Calendar.YEAR);
			long iMonth = cal.get(Calendar.MONTH)+1;
			long iDay = cal.get(Calendar.DAY_OF_MONTH);
			
			if (!(year %4 != 0 || (year % 100 == 0 && year % 400 != 0))) 
				leap = 1;
			
			if(iDay == 0 && iMonth == 0 && year == 0)
				return new Long(0);
			else if (iDay == 0 || iMonth == 0 || year == 0 || iMonth > 12) 
				return new Long(1000000000);
			
			// Counts the completed 400-, 100-, 4- and 1-year blocks before the date's year. For
			// 2000, the 1999 prior years split into 4, 3, 24 and 3.
			long quad400 = (year-1)/400;
			alter = (year -1)-(quad400*400);
			long centries = (alter)/100;
			long sub4Year = alter - (centries*100);
			long quad4 = (sub4Year)/4;
			long extra4 = sub4Year - (quad4*4);
			
			long lMonth = date_day_tab[(int) iMonth-1];
			long cMonth = date_day_tab[(int) iMonth];
			// In a leap year, Feb 29 lengthens February's end and every later month's start; this
			// gives lMonth = 60 days before March 2000.
			if (leap != 0 && iMonth > 1)
			{
				cMonth += 1;
				if (iMonth > 2)
					lMonth = lMonth + 1;
			}
			// cMonth - lMonth is the length of the month, for example 29 for February 2000.
			if (iDay > (cMonth - lMonth)) 
				return new Long(1000000000);
			
			// For 1 Mar 2000: 584388 + 109572 + 35064 + 1095 + 60 + 1 = 730180.
			return new Long( (quad400 * DAYSINFOURCENT) + (centries * DAYSINCENTURY) +
					   (quad4 * DAYSINFOURYEAR)  +
					   (extra4 * DAYSINYEAR)     +
					   (lMonth + iDay));
		}
		catch(Throwable ex) {
			ex.printStackTrace();
			return new Long(0);
		}
	}
	
	/**
	 * Returns the text between the first and the last single quote, so a'b'c gives b. With no
	 * quote, substring(0, -1) throws StringIndexOutOfBoundsException. A single quote also throws,
	 * because the start index then exceeds the end index.
	 */
	public static String extractVariableName(final String stm) {
		if (stm != null) {
			int startIdx = stm.indexOf("'");
			int endIdx = stm.lastIndexOf("'");
			return stm.substring(startIdx+1, endIdx);
		} else {
			return null;
		}
	}
	
	public static String extractVariableScope(final String stm) {
		// Checked first, so a statement matching both tests gets "L". SetParam or GetParam may
		// appear anywhere, while SharedVal must be a prefix. A null stm throws
		// NullPointerException.
		if (stm.contains("SetParam") || stm.contains("GetParam")) {
			return "L";
		} else if (stm.startsWith("SharedValSet") || stm.startsWith("SharedValGet")) {
			return "G";
		} else {
			return "";
		}
	}
	
	/** Print all System properties in Console */
	public static void printSystemProperties() {
		for(Map.Entry<Object, Object> entry:System.getProperties().entrySet()){
			System.out.println(entry.getKey()+ " = "+ entry.getValue());
		}
	}
	
	/** Formats the given criteria as Criteria:[...] **/
	public static String criteria(String criteria) {
		return String.format("Criteria:[%s]", criteria);
	}
	
	public static String formatTime(Date date) {
		synchronized (TIME_FORMAT) {
			return (TIME_FORMAT.format(date));
		}
	}
	
	public static String formatDate(Date date) {
		synchronized (DATE_FORMAT) {
			return (DATE_FORMAT.format(date));
		}
	}
	
	public static void sleep(long millies) {
		try {
			Thread.sleep(millies);
		} catch (InterruptedException e) {
			// Restores the interrupt flag that Thread.sleep cleared, so the caller can still see
			// the interruption after this early return.
			Thread.currentThread().interrupt();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/* Blob data types: B - Binary, A - ASCII, U - UTF-16, 8 - UTF-8  */	
	public static Boolean isValidUTF8(byte buf[]) {
		// A fresh decoder reports malformed or unmappable input by default, so any invalid UTF-8
		// sequence throws and gives false; an empty array gives true.
		Charset charset = Charset.forName("UTF-8");
		CharsetDecoder decoder = charset.newDecoder();
		
		try {
		     decoder.decode(ByteBuffer.wrap(buf));
		} catch (CharacterCodingException e) {
			return false;
		}
		
		 return true;
		 	
		
	}
	
	// get blob data type and return it as String
		public static String getBlobDataType(byte buf[])
		{
			// Priority of the result: B when nsDetector lists "nomatch", then U when a zero or
			// high byte is found, then A, then 8. An empty string comes back when none applies,
			// and any exception gives B. The nomatch and high-byte checks run only when the ASCII
			// and UTF-8 verdicts agree. ASCII but not valid UTF-8 therefore gives A, and valid
			// UTF-8 but not ASCII gives 8.
			boolean highByte          = false;
			boolean isAscii           = false;
			boolean isUTF8            = false;
			boolean isNomatch         = false;
			String dataType = "";
		
		try
		{
			 int len = buf.length;
		
			 nsDetector det = new nsDetector(len);
			 det.HandleData(buf, len);
			 det.DataEnd();
			 String charSets[] = det.getProbableCharsets();
		
			 isAscii = det.isAscii(buf, len);
		
			 if (isAscii == false) {
				 // the contents are not plain ASCII; a windows charset is treated as ASCII too
				if ((charSets.length > 0) && charSets[0].startsWith("windows"))
					isAscii = true;
			 }
			 
			 isUTF8 = isValidUTF8(buf);
			 
			 if ((isAscii && isUTF8) || (isAscii == false && isUTF8 == false))
			 {
				 for(int i = 0; i < charSets.length; i++)
				 {
					 if(charSets[i].equals("nomatch"))
					 {
						 isNomatch = true;
						 break;
					 }
				 }
				 
				 if(isNomatch == false)
				 {
					 //we need to check if there is a high byte - if not, it is ascii / latin1
					for(int i = 0; i < len; i++) {					
						// Java bytes are signed, so <= 0 matches 0x00 and every byte from 0x80 to
						// 0xFF.
						if (buf[i] <= 0) {
							highByte = true;
							break;
						}
					}
				 }
			}
			
				if (isNomatch) {
					dataType = "B"; // binary
				} else if (highByte) {
					dataType = "U"; // unicode
				} else if (isAscii) {
					dataType = "A"; // ascii
				} else if (isUTF8) {
					dataType = "8"; // UTF-8
				}
			}
		
			catch (Exception e)
			{
				dataType = "B";
			}
			
			return dataType;
		}
	
		//---------------------------------------------------------------------------
		private static  boolean isAsciiText(byte[] dataBytes) throws IOException
		//---------------------------------------------------------------------------
		{
			// Counts control bytes that are not whitespace and returns false once five accumulate.
			final int MAXIMUM_COUNT_CONTROL_CHARACTERS = 5;
			char currentChar, lastChar = (char)0;
			short hit = 0;

			int charCount = 0;
			for (byte b : dataBytes)
			{
				// Negative bytes sign-extend to chars from U+FF80 upward, which are not ISO
				// controls, so high bytes never count.
				currentChar = (char) b;
				if (!Character.isWhitespace(currentChar) && Character.isISOControl(currentChar))
					hit++;
				
				// A non-zero byte right after a zero cancels one hit: in "\0A" the zero adds 1 and
				// the A removes it. Because lastChar starts at 0, a non-zero first byte starts the
				// count at -1.
				if ( ((byte)currentChar != 0) && ((byte)lastChar == 0) )
					hit--;
				
				lastChar = currentChar;
				
				if (hit >= MAXIMUM_COUNT_CONTROL_CHARACTERS)
					return false;
				charCount++;
			}
			return true;
		}
		
		public static String getFileDataType(String path) throws IOException {
				
			byte[] fileBytes;
			File file = new File(path);
			// The stream is opened before the try block. A missing file throws here with nothing
			// to close. Once the stream is open, it is closed in finally even if the read throws.
			FileInputStream  fin= new FileInputStream(file);
			// The array is sized to the file's length and filled by one read call.
			fileBytes= new byte[Long.valueOf(file.length()).intValue()];
			try {
				fin.read(fileBytes);
			} finally {
				fin.close();
			}
				
			return getBlobDataType(fileBytes);
		} 
		
		
	}
