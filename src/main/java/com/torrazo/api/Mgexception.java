package com.torrazo.api;

/**
 * Base class for all MicroSpace Java API exception classes.
 * Exception of that calss will be thrown for all failing operations
 */
public class Mgexception extends Exception
{
	private static final long serialVersionUID = 1L;

	//the original exception
	private Throwable cause;
	
	//internal error code from c++ dll
	private int _code;
	
	//flag used to indicate if the returned error should be detailed or not
	private boolean _detailed = false;
	
	//messages from the java level
	private String _message = null; 

	//the only thing that c++ give is int errocode. give us a string
	native private String MGReqGetErrorText(int In_Code,boolean In_Detailed,String Out_DetailedMsg);

	//constructors receives an integer code to be sent to the c++ requester
	protected Mgexception(int Err_Code)
	{
		// Throwable's own message stays empty; the text comes from the overridden getMessage
		// instead.
		super("");
		_code = Err_Code;
	}
	
	//message from java level was supplied. get initialized with this msg.
	//used when java handles an error without even going to the c++ requester
	protected Mgexception(int Err_Code,String In_Message)
	{ 
		super("");
		_code = Err_Code;	
		_message = In_Message;
	}

	//message and tghrowable exception - usually from java layer.
	Mgexception(Throwable cause,String message)
	{
	      super(message, cause);
	      _message = message;
	}
	
	/***
	 * if {@code In_Detailed} true- return detailed string which includes all the details regaring the design process the return text will
	 * be very long and complicated.
	 * if {@code In_Detailed} is false - return a main reason for the error. useful when programmer decide to determine the execution flow
	 * according to the exception text.
	 * 
	 * @param In_Detailed
	 */
	public void setDetailed(boolean In_Detailed)
	{
		// Only the native lookup read this flag; the code texts have no detailed form.
		_detailed = In_Detailed;
	}
	
	/***
	 * Get the error message string that represents all the process
	 * from the request until reaching the runtime libs.
	 */
	public String getMessage() {
		MgrequestCofigFactory.printToLog("Start getMessage");
		
		// A Java-level message always wins, so the code's text applies only when no message was
		// supplied.
		if (_message == null) {
			String text = "Requester not initialized";

			if (_code != Mgrequest.REQUESTER_NOT_INITIALIZED){
				text = errorText(_code);
			}
			MgrequestCofigFactory.printToLog("Detailed Message is: "+text);
			MgrequestCofigFactory.printToLog("End getMessage");
			return text;
		}
		else
		{
			MgrequestCofigFactory.printToLog("Detailed Message is: " + _message);
			MgrequestCofigFactory.printToLog("End getMessage");
			return _message;
		}
	}

	/**
	 * Text of the requester's error codes (Mgrequest constants); the native lookup has no library
	 * in this program.
	 */
	private static String errorText(int code) {
		switch (code) {
			case Mgrequest.UNABLE_TO_LOAD_REQUESTER_LIBARY: return "Unable to load the requester library";
			case Mgrequest.RQMRB_INF_APP_NOT_FOUND:
			case Mgrequest.RQGNRC_ERR_APP_NOT_FOUND: return "Application not found";
			case Mgrequest.RQMRB_INF_APP_IN_USE:
			case Mgrequest.RQGNRC_ERR_APP_IN_USE: return "Application in use";
			case Mgrequest.RQGNRC_ERR_APPNAME_REQUIRED: return "Application name required";
			case Mgrequest.RQGNRC_ERR_PRGNAME_REQUIRED: return "Program name required";
			default: return "Unknown error " + code;
		}
	}

	/**
	 *  get the java exception code
	 */
	public int get_code() {
		return _code;
	}
}
