package com.torrazo.api;

import com.torrazo.ibolt.commons.logging.ExternalServicesLogger;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.logging.LogModules;
import com.torrazo.xpi.server.common.SpaceBridge;
import com.torrazo.xpi.server.common.SpaceDiscoveryObject;
import com.torrazo.xpi.server.common.Utils;
import com.torrazo.xpi.server.entities.ReqesterEntity;
import com.torrazo.xpi.server.messages.ExternalRequest;
import com.torrazo.xpi.server.messages.ExternalRequestType;
import com.torrazo.xpi.server.messages.ExternalResponse;
import com.torrazo.xpi.server.messages.RequesterArgument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.lang.management.ManagementFactory;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * A requester that sends one call to a Magic xpi project through the space and can wait for the
 * reply. Several fields are static, so the response timeout, the space connection and the request
 * counter are shared by every instance in the JVM.
 */
public class Mgrequest {
	private static final String ARGUMENT_PREFIX = "xpi_Sync_Variable_";
    private static final String LOOKUP_LOCATORS_PROPERTY="com.torrazo.xpi.LookupLocators";
    private static final String LOOKUP_GROUP_PROPERTY="com.torrazo.xpi.LookupGroupName";
    private static final String SPACE_NAME_PROPERTY="com.torrazo.xpi.SpaceName";
    private static final String SPACE_CONNECTION_FILE_PROPERTY = "com.torrazo.requester.conf";
    private static final String CONTEXT_ID_FORMAT = "%s!@!%s!@!%s";

    private static final Integer DEFAULT_RESPONSE_TIMEOUT_SEC = 90;
    
    /**
     * Shared by all instances. Every delegating constructor that loads the connection file
     * overwrites it, so the last request created decides the timeout for all. A value of 0 is
     * replaced by 90 when the next request is built.
     */
    private static Integer ResponseTimeoutSec = 0;  
    private static ReqesterEntity entity = new ReqesterEntity();
    private static Random random = new Random();
    private boolean _isEnded = false;
    /**
     * Goes up once per create() and down once per endExecute(). It is static and not synchronized,
     * so it counts across all instances.
     */
    private static int _numberOfRequest = 0;
	private int _requestHandle;
	private String application;
	private String programName;
	private String _cabinetFileName;
	private int flags;
	private int _attachmentIndexOut = 0;
	private int _argumentsIndexIn = 0;
	private LinkedHashMap<String, RequesterArgument> arguments = new LinkedHashMap<String, RequesterArgument>();
	private ArrayList<String> headers = new ArrayList<String>();
	private ArrayList<byte[]> attachments = new ArrayList<byte[]>();
	private ExternalResponse externalResponseValue=null;
	private int externalRequestType = ExternalRequestType.WEB_SERVICE.getExternalRequestType();
    private String spaceName;
    private String lookupGroupName;
    private String lookupLocators;
    /**
     * Once true it stays true. Later requests skip initGS even if their space name or discovery
     * settings differ.
     */
    private static boolean connected;
	private ExternalServicesLogger logger;
	
	//Err codes
	private static final Integer ERROR_SPACE_MISSING=-1;
	private static final Integer ERROR_SPACE_DISCOVERY_MISSING=-2;
	private static final Integer ERROR_PROJECT_NOT_EXIST=-99;
	
	/**
	 * Has no effect.
	 * 
	 * @param serverAddress the primary MagicServer address.
	 */
	public void setServerAddress(String serverAddress) {
	}

	/**
	 * Has no effect.
	 * 
	 * @param altServerAddress the alternate MagicServer address.
	 */
	public void setAltServerAddress(String altServerAddress) {
	}

	/**
	 * Has no effect.
	 * 
	 * @param application
	 *            - name of the appliation on MagicServer side
	 * @param program
	 *            - name of the library on MagicServer side
	 * @param serverPriority
	 *            - MagicsServer priority on MagicServer side 0..9
	 * @param serverAddress
	 *            - address of the primary MagicServer machine
	 * @param altServerAddress
	 *            - address of the alternate MagicServer machine (if any)
	 * @param user
	 *            - name of the user on MagicServer side
	 * @param cabinetFileNameOrSysId
	 *            - location of the cabinet file or Sys Id.
	 * @param flags
	 *            - the value to use for the request flags
	 * @param timeoutSec
	 *            - requester timeout
	 * @param option
	 *            - SSL settings for the requester
	 * @param trace
	 *            - requester trace
	 */
	public void setSettings(String application, String program, byte serverPriority, String serverAddress,
			String altServerAddress, String user, String cabinetFileNameOrSysId, int flags, int timeoutSec, int option,
			boolean trace) {
	}

	/**
	 * Creates a web service request and sets application, program and flags.
	 * 
	 * @param application
	 *            - name of the appliation on MagicServer side
	 * @param program
	 *            - name of the library on MagicServer side
	 * @param serverPriority
	 *            - MagicsServer priority on MagicServer side 0..9
	 * @param flags
	 *            - the value to use for the request flags, enabling return
	 *            values, attachments, and web sessions.
	 * @param serverAddress
	 *            - address of the primary MagicServer machine
	 * @param altServerAddress
	 *            - address of the alternate MagicServer machine (if any)
	 * @param argCnt
	 *            - not used
	 * @param sessionId
	 *            - not used
	 * @param contextID
	 *            - not used
	 * @throws Mgexception
	 *            if application or program is missing
	 */
	public Mgrequest(String application, String program, byte serverPriority,
							int flags, String serverAddress, String altServerAddress,
							String argCnt, int sessionId, int contextID) throws Mgexception {
		// The delegating constructor runs first and loads the space settings. setDataForRequest
		// then overwrites application and program with the raw, untrimmed arguments and sets the
		// flags.
		this(application,program,ExternalRequestType.WEB_SERVICE);
		setDataForRequest(application, program, serverPriority, flags, serverAddress, altServerAddress, argCnt, sessionId, contextID);
	}
	
	// Creates a request with explicit space connection settings.
    public Mgrequest(String applicationName, String programName, String spaceName, String lookupGroupName, String lookupLocators,int type) {  
        // trim() throws NullPointerException on a null name, space name or lookup group. Lookup
        // locators are stored untrimmed and may be null.
        this.application=applicationName.trim();
        this.programName=programName.trim();
        this.spaceName = spaceName.trim();
        this.lookupGroupName = lookupGroupName.trim();
        this.lookupLocators = lookupLocators;
        this.externalRequestType = type;
		// This path does not read the connection file and leaves the shared ResponseTimeoutSec
		// unchanged.
		logger=new ExternalServicesLogger(System.out, module,true,100);
        
    }

	public Mgrequest(String application, String program, String cabinetFileName,int type) {
		this(application,program,Integer.valueOf(type));
		// Set after delegation, so the cabinet file name is not part of the constructor's
		// parameter log.
		_cabinetFileName = cabinetFileName;
	}

	public Mgrequest(String application, String program, ExternalRequestType type, ExternalServicesLogger logger) {
		this(application,program,Integer.valueOf(type.getExternalRequestType()),logger);
	}

	public Mgrequest(String application, String program, ExternalRequestType type) {
		this(application,program,Integer.valueOf(type.getExternalRequestType()),new ExternalServicesLogger(System.out, module,true,Integer.valueOf(100)));
	}

	
	public Mgrequest(String application, String program, Integer type) {
		this(application,program,type,new ExternalServicesLogger(System.out, module,true,Integer.valueOf(100)));
	}
	// Space settings come from the connection file, or from system properties if it is not loaded.
    private Mgrequest(String application, String program, Integer type,ExternalServicesLogger logger) {
		// application and program are stored as given, without trimming. A null type keeps the
		// WEB_SERVICE default.
		this.application=application;
		this.programName=program;	
		this.logger=logger;
		if (type!=null)
			externalRequestType = type;
		
		String separator = logger.createRun('*');
		logger.log(LogLevel.LEVEL_INFO,separator);
		logger.logWrapped(LogLevel.LEVEL_INFO, "");
		logger.logWrapped(LogLevel.LEVEL_DEBUG, "                      Magic xpi request created");
		logger.logWrapped(LogLevel.LEVEL_INFO, "");
		logger.log(LogLevel.LEVEL_INFO,separator);
		
    	// The property may hold a quoted path. The quotes are stripped before loading.
    	String fileName=System.getProperty(SPACE_CONNECTION_FILE_PROPERTY, "mgreq.ini");
    	fileName = Utils.ensureNoQuotes(fileName);
		SpaceConnectionProperties props=new SpaceConnectionProperties(fileName,logger);  	
		props.load();
		// The file and the system properties are never mixed. A loaded file supplies all three
		// space settings and the timeout. Otherwise the timeout is left at its previous shared
		// value.
		if (props.isLoaded()) {
			spaceName = props.getSpaceName();
			lookupGroupName = props.getLookupGroup();
			lookupLocators = props.getLookupLocators();
			ResponseTimeoutSec = props.getRequesterTimeoutSec();
		}	
		else {
	        spaceName = System.getProperty(SPACE_NAME_PROPERTY);
	        lookupGroupName = System.getProperty(LOOKUP_GROUP_PROPERTY);
	        lookupLocators = System.getProperty(LOOKUP_LOCATORS_PROPERTY);
		}
		if (ResponseTimeoutSec==0) {
			ResponseTimeoutSec = DEFAULT_RESPONSE_TIMEOUT_SEC;
		}
        logger.log(LogLevel.LEVEL_DEBUG,"Parameters:");
        logger.logWrapped(LogLevel.LEVEL_DEBUG,"    - Application   :[%s]",this.application);
        logger.logWrapped(LogLevel.LEVEL_DEBUG,"    - Program       :[%s]",this.programName);
        logger.logWrapped(LogLevel.LEVEL_DEBUG,"    - Type          :[%s]",ExternalRequestType.valueOf(externalRequestType));
        logger.logWrapped(LogLevel.LEVEL_DEBUG,"    - Space         :[%s]",spaceName);
        logger.logWrapped(LogLevel.LEVEL_DEBUG,"    - LookupGroup   :[%s]",lookupGroupName);
        logger.logWrapped(LogLevel.LEVEL_DEBUG,"    - LookupLocators:[%s]",lookupLocators);
        logger.logWrapped(LogLevel.LEVEL_DEBUG,"    - ResponseTimeoutSec:[%s]",ResponseTimeoutSec);
    }    
    
	/**
	 * Creates a request without application settings.
	 * 
	 * @param application
	 *            - name of the appliation on MagicServer side
	 * @throws Mgexception
	 */
    public Mgrequest(String application) throws Mgexception{
    	this(application,null,ExternalRequestType.WEB_SERVICE);
    	setDataForRequest(application);
    }
    
	/**
	 * Creates a request that waits for a return value. It will throw
	 * exception if anything wrong
	 * 
	 * @param application
	 *            - name of the appliation on MagicServer side
	 * @param programName
	 *            - name of the library on MagicServer side
	 * @throws Mgexception
	 */    

	public Mgrequest(String application, String programName) throws Mgexception  {
		this(application,programName,ExternalRequestType.WEB_SERVICE);
        setDataForRequest(application, programName, Mgrequest.RQ_USE_DEFAULT_PRIORITY, Mgrequest.RQ_REQ_FLAG_RET_VAL | Mgrequest.RQ_REQ_FLAG_WAIT, "", "", null, Mgrequest.NO_SESSION_CNT, Mgrequest.NO_SESSION_CNT);
         		
	}
    
	private void setDataForRequest(String application, String programName,
			byte serverPrority, int flags, String serverAddress,
			String altServerAddress, String argCnt, int sessionId, int contextID) throws Mgexception {
		// The requester config is reset on every call, before validation, so a failed construction
		// still resets it.
		MgrequestCofigFactory.setMgrequest(null, 0, null);
		MgrequestCofigFactory.createMgrequestConfig();
		int err = 0;
		// application is checked before program. When both are null the error is
		// RQGNRC_ERR_APPNAME_REQUIRED (-113). Empty strings pass.
		if (application == null) {
            err = RQGNRC_ERR_APPNAME_REQUIRED; 	
		}
		else {
			if (programName == null) {
	            err = RQGNRC_ERR_PRGNAME_REQUIRED; 			
			}
		}
		if (err !=0) {
			MgrequestCofigFactory.printToLog("Error in Mgrequest");
	        MgrequestCofigFactory.printToLog("End Mgrequest");
	        throw new Mgexception(err);
		}
		this.application = application;
		this.programName = programName;
		this.flags = flags;
		
		MgrequestCofigFactory.printToLog("End Mgrequest");
	}
		
	private void setDataForRequest(String application) throws Mgexception  {
	    MgrequestCofigFactory.printToLog("Start Mgrequest:" + application);
	    MgrequestCofigFactory.setMgrequest(null,0,null);
        MgrequestCofigFactory.createMgrequestConfig();
        this.buildRequest();
        MgrequestCofigFactory.printToLog("End Mgrequest");
		
	}
			
	/**
	 * Stores the argument under its name, or under a generated name if none is given.
	 */
	private void addToArguments(String argName, RequesterArgument rqa) {
		
		// A named argument whose name already exists replaces the earlier value but keeps its
		// original position in the LinkedHashMap. Only unnamed arguments advance the counter,
		// giving xpi_Sync_Variable_0, xpi_Sync_Variable_1 and so on.
		if (argName != null)
			this.arguments.put(argName, rqa);
		else {
			String xpiArgName = ARGUMENT_PREFIX + this._argumentsIndexIn;
			this.arguments.put(xpiArgName, rqa);
			this._argumentsIndexIn++;
		}
	}

	/**
	 * Adds an argument to the requests argument list.
	 * 
	 * @param argName
	 *            {in} the name of the argument to be sent
	 * @param argValue
	 *            {in} the argument value
	 * @return void
	 */
    public void addArgument(String argName, Object argValue) {
         addNamedArgument(argName, argValue);
     }
    
    /**
     * Adds an argument to the requests argument list .
	 * 
     * @param argValue {in} the argument value
     * @return void 
     */
     public void addArgument(Object argValue) {
    	 System.out.println("Arg: " + argValue);
    	 addNamedArgument(null, argValue); 
     }
    
    /**
     * This method called by addArgument(String argName,Object argValue) or
     * addArgument(Object argValue) to actually add RequsetArgument object in
     * arguments map. It also prepares RequestArgument for every argument added
     * 
     * @param argName
     *            -- argument name
     * @param argValue
     *            -- argument value
     */
    private void addNamedArgument(String argName, Object argValue) {
     
    	RequesterArgument rqa = new RequesterArgument();
    	
		if (argValue == null) {
			rqa.setType(Mgrequest.RQ_ATTR_NULL);
			rqa.setData(null);
			rqa.setLen(0);
			addToArguments(argName, rqa);
			return ;			
		}
    	// Matching is on the exact runtime class name, so a subclass of BigInteger skips the table
    	// and is sent as a serialized binary object.
    	String clsName = argValue.getClass().getName();
    	String[] clsNames = {
    			"java.lang.Boolean",
    			"java.lang.Byte",
    			"java.lang.Short",
    			"java.lang.Integer",
    			"java.lang.Long",
    			"java.lang.Character",
    			"java.lang.Float",
    			"java.lang.Double",
    			"java.math.BigInteger",
    	};
    	// Each row pairs a type code with a byte length and lines up by index with clsNames.
    	// Adding a class means adding a row at the same position in both arrays.
    	int[][] clsLengths = {
    			{Mgrequest.RQ_ATTR_LOGICAL, 1},
    			{Mgrequest.RQ_ATTR_NUMERIC, 1},
    			{Mgrequest.RQ_ATTR_NUMERIC, 2},
    			{Mgrequest.RQ_ATTR_NUMERIC, 4},
    			{Mgrequest.RQ_ATTR_NUMERIC_LONG_8BYTES, 8},
    			{Mgrequest.RQ_ATTR_ALPHA, 2},
    			{Mgrequest.RQ_ATTR_NUMERIC_FLOAT, 4},
    			{Mgrequest.RQ_ATTR_NUMERIC_DOUBLE, 8},
    			{Mgrequest.RQ_ATTR_NUMERIC_ULONG_8BYTES, 8},
    	};
    	for (int i=0; i < clsNames.length; i++) {
    		if (clsName.equals(clsNames[i])) {
    			rqa.setType((byte)clsLengths[i][0]);
    			rqa.setLen(clsLengths[i][1]);
    			Object data;
    			// longValue() keeps only the low 64 bits. For example, 2^64 is sent as 0 and 2^63
    			// as Long.MIN_VALUE.
    			if (clsName.equals("java.math.BigInteger"))
    				data = new Long(((BigInteger)argValue).longValue());
    			else
    				data = argValue;
    			rqa.setData(data);
    			addToArguments(argName, rqa);
    			return ;
    		}
    	}
    	
        if(clsName.equals("java.lang.String")) {
            rqa.setType(Mgrequest.RQ_ATTR_UNICODE);
            // The length is the number of UTF-16 chars, not bytes. For example, "abc" gives 3.
            rqa.setLen(((String)argValue).length());
        } 
        else if(clsName.equals("java.lang.StringBuffer")) {
            // The StringBuffer itself is stored as the data. Only its length is taken from its
            // current text.
            rqa.setType(Mgrequest.RQ_ATTR_UNICODE);
            rqa.setLen(argValue.toString().length());
        } 
         else if(clsName.equals("[B")) {
            rqa.setType(Mgrequest.RQ_ATTR_BINARY);
            rqa.setLen(((byte[])argValue).length);
        } else {
            // The object is serialized only to measure its size. The data stored is still the
            // original object. If writeObject fails, the length covers only the bytes written
            // before the failure.
            rqa.setType(Mgrequest.RQ_ATTR_BINARY);
             //Serialize to a byte array
            ByteArrayOutputStream baos = new ByteArrayOutputStream() ;
            ObjectOutputStream oos = null;
			try {
				oos = new ObjectOutputStream(baos);
				oos.writeObject(argValue);
				oos.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
            rqa.setLen(baos.toByteArray().length);
        }
        rqa.setData(argValue);
        addToArguments(argName, rqa);
    }
	
	/**
	 * "addAttachment" is an API function that allows you to attach a file to an
	 * existing Xpi Request.
	 * 
	 * @param reqbytes
	 *            {in} a pointer to binary data
	 * @return void
	 */
	public void addAttachment(byte[] reqbytes) {
		this.attachments.add(reqbytes);
	}

	/**
	 * Adds an entry to the requests header list.
	 * 
	 * @param strHeader
	 *            {in} the header
	 * @return void
	 */
	public void addHeaders(String strHeader) {
		this.headers.add(strHeader);
	}
	
	/**
	 * Returns the first header only
	 * @return
	 */
	public String getHeaders() {
		if (this.externalResponseValue == null)
			return null;
		
		// Only the first response header is returned. Null is returned both when there is no
		// response and when there are no headers.
		if(this.externalResponseValue.getHeaders() == null || this.externalResponseValue.getHeaders().isEmpty())
			return null;
		else
			return this.externalResponseValue.getHeaders().get(0);
	}

	/**
	 * gets the next attachment in the list of response attachments.
	 * 
	 * @return the next attachment, or null if there is none
	 */
	public byte[] getNextAttachment() {
		byte[] bytes = null;
		
		// The cursor only moves forward and is never reset. Once past the last attachment every
		// call returns null.
		if ((this.externalResponseValue == null) || (this._attachmentIndexOut >= this.externalResponseValue.getAttachments().size()))
				return bytes;
		
		bytes =this.externalResponseValue.getAttachments().get(this._attachmentIndexOut);
		this._attachmentIndexOut++;		
		
		return bytes;
	}

	/**
	 * Always returns null.
	 * 
	 * @return null
	 */
	public String getNextHeader() {

		return null;
	}
	
	/**
	 * sets the caller's IP address to which the host will attempt to send a
	 * response.
	 * 
	 * @param remoteAddr
	 *            ip Address
	 * @return void
	 */
	public void setRemoteAddr(String remoteAddr) {
		RequesterArgument rqa = new RequesterArgument();
		rqa.setType(Mgrequest.RQ_ATTR_UNICODE);
		rqa.setLen(remoteAddr.length());
		rqa.setData(remoteAddr);
	}
    
    private SpaceDiscoveryObject validateSpaceSetting() throws Mgexception {
    	String failMessage="";
    	String separator = logger.createRun('*');
    	logger.log(LogLevel.LEVEL_DEBUG,separator);
    	logger.logWrapped(LogLevel.LEVEL_DEBUG,"             Magic xpi request Space Connection validation started");
    	logger.log(LogLevel.LEVEL_DEBUG,separator);
        logger.logWrapped(LogLevel.LEVEL_DEBUG,"Parameters:");
        logger.logWrapped(LogLevel.LEVEL_DEBUG,"    - SpaceName     :[%s]",spaceName);
        logger.logWrapped(LogLevel.LEVEL_DEBUG,"    - LookupGroup   :[%s]",lookupGroupName);
        logger.logWrapped(LogLevel.LEVEL_DEBUG,"    - LookupLocators:[%s]",lookupLocators);
        SpaceDiscoveryObject discovery=null;
        Integer errCode=0;
    	
        //		1. SpaceName must be supplied by the system
        if(Utils.isEmptyOrBlank(spaceName)) {
            failMessage="failed.Mileren SpaceName parameter missing";
            errCode=ERROR_SPACE_MISSING;
            logger.logWrapped(LogLevel.LEVEL_ERROR,failMessage);
            throw new Mgexception(errCode,failMessage);
        }
//        2. Discovery settings are built from the lookup group and lookup locators.
        discovery=new SpaceDiscoveryObject(lookupGroupName, lookupLocators);
        if (!discovery.isValid()) {
        	// For discovery modes other than the two listed, the exception carries an empty
        	// message.
        	switch (discovery.getMode()){
        	case LocatorsIllegal:
        		failMessage=String.format("failed.Mileren LookupLocators:[%s] in wrong format",lookupLocators);
        		break;
        	case Ilegal:
        		failMessage="failed.MileRen LookupGroup AND LookupLocators missing";
        		break;
        	default:
        		break;
        	}
            errCode = ERROR_SPACE_DISCOVERY_MISSING;
            logger.logWrapped(LogLevel.LEVEL_ERROR,failMessage);
            throw new Mgexception(errCode,failMessage);
        }
    	logger.log(LogLevel.LEVEL_DEBUG,separator);
    	logger.logWrapped(LogLevel.LEVEL_INFO,"Space Connection Validation finished successfully");
    	logger.log(LogLevel.LEVEL_DEBUG,separator);
    	return discovery;
    }
    
    private boolean connect(SpaceDiscoveryObject discovery) {
        if(!connected) {
            // need to be initialized
            try {
                // An exception from initGS is logged and leaves connected false, so the next
                // execute() tries again.
                connected = SpaceBridge.getSpaceBridge().initGS(spaceName,discovery);
            } catch (Exception e) {
            	logger.logError(e);
            }
        }
        return connected;
    }

	/**
	 * Calculates value for the CONTEXT_ID filed based on
	 * [IP address + runtime name][program name][random UUID]
	 * 
	 * @throws Mgexception 
	 * 
	 */
	private String contextId() throws Mgexception {
		String contextId = String.format(CONTEXT_ID_FORMAT,
				getIpAddress()+ManagementFactory.getRuntimeMXBean().getName(),
				this.programName,
				UUID.randomUUID());
		Logger.logMessage(LogLevel.LEVEL_DEBUG,LogModules.EXTERNAL,"contextID = "+contextId);
		return contextId;
	}
	
	private ExternalRequest create() throws Mgexception {
 
		ExternalRequest externalReq = new ExternalRequest();
		externalReq.setContextId(contextId());
		externalReq.setProjectKey(this.application);
		externalReq.setPrgName(this.programName);
		externalReq.setExternalRequestType(ExternalRequestType.valueOf(this.externalRequestType));
		// Empty header, argument and attachment lists are left unset on the request rather than
		// sent empty.
		if (headers.size() > 0)
			externalReq.setHeaders(headers);
		if (arguments.size() > 0)
			externalReq.setArguments(arguments);
		if (attachments.size() > 0)
			externalReq.setAttachments(attachments);
		externalReq.setCabinetFileName(_cabinetFileName);
 
		_numberOfRequest++;
		return externalReq;
	}

	/**
	 * 
	 * @return true on success, false if the space connection failed or no response value was received
	 * @throws Mgexception
	 */
	public boolean execute() throws Mgexception {
		long start;
		long end;
		long duration;
		
		start=System.currentTimeMillis();
		
		String answer;
		String ctx;
		String prj;
		ExternalResponse resp;
		
    	String separator = logger.createRun('*');
    	logger.log(LogLevel.LEVEL_INFO,separator);
    	logger.logWrapped(LogLevel.LEVEL_INFO,"");
    	logger.logWrapped(LogLevel.LEVEL_INFO,"             Magic xpi request execution Started");
    	logger.logWrapped(LogLevel.LEVEL_INFO,"");
    	logger.log(LogLevel.LEVEL_INFO,separator);
    	logger.logWrapped(LogLevel.LEVEL_INFO,"");
    	logger.logWrapped(LogLevel.LEVEL_INFO,"Parameters:");
    	logger.logWrapped(LogLevel.LEVEL_INFO,"    Application = "+this.application);
    	logger.logWrapped(LogLevel.LEVEL_INFO,"    Program     = " +this.programName);
    	// Generated names (the xpi_Sync_Variable_ prefix) are logged as arguments. Caller-named
    	// entries are logged as variables. A caller name that starts with the prefix is logged as
    	// an argument.
    	if (this.arguments.size()>0) {
            Set set = this.arguments.entrySet();
            ByteArrayOutputStream baosArguments = new ByteArrayOutputStream();
    		PrintStream psArguments = new PrintStream(baosArguments );
            ByteArrayOutputStream baosVariables = new ByteArrayOutputStream();
            PrintStream psVariables = new PrintStream(baosVariables);
            Iterator<Map.Entry<String,RequesterArgument>> iterator = set.iterator();
            while ( iterator.hasNext()) {
                Map.Entry<String,RequesterArgument> entry = iterator.next();
                String key = entry.getKey();
                if (key.startsWith(ARGUMENT_PREFIX))
                	psArguments.printf("        %s = %s\n",entry.getKey(),entry.getValue().getData());
                else
                	psVariables.printf("        %s = %s\n",entry.getKey(),entry.getValue().getData());
            }
            logger.logWrapped(LogLevel.LEVEL_INFO,"    Arguments:");
            String argStr = baosArguments.toString();
            if (argStr.isEmpty())
            	logger.logWrapped(LogLevel.LEVEL_INFO,"        No arguments");
            else
            	logger.logMessages(LogLevel.LEVEL_INFO,argStr.split("\n"));
            logger.logWrapped(LogLevel.LEVEL_INFO,"    Variables:");
            String varStr = baosVariables.toString();
            if (varStr.isEmpty())
            	logger.logWrapped(LogLevel.LEVEL_INFO,"        No variables");
            else
            	logger.logMessages(LogLevel.LEVEL_INFO,varStr.split("\n"));
    	}
    	
    	//Validate Space parameters
    	SpaceDiscoveryObject discovery = validateSpaceSetting();
    	logger.logWrapped(LogLevel.LEVEL_DEBUG,discovery.toString());
    	// Order matters. The settings are validated first, so a bad configuration throws before
    	// any connection attempt. A failed connection returns false instead of throwing.
    	if (!connect(discovery)) {
    		logger.logWrapped(LogLevel.LEVEL_ERROR,"failed to connect to the space");
    		logger.log(LogLevel.LEVEL_INFO,separator);
    		logger.logWrapped(LogLevel.LEVEL_INFO,"");
    		logger.logWrapped(LogLevel.LEVEL_INFO,"              Magic xpi request execution terminated");
    		logger.logWrapped(LogLevel.LEVEL_INFO,"");
    		logger.log(LogLevel.LEVEL_INFO,separator);
    		return false;
    	}

    	logger.logWrapped(LogLevel.LEVEL_DEBUG,"connected to space");
    		
    	//creating request. Initializing ContextID
    	ExternalRequest externalReq = create();
    	
    	//updating request timeout for external request.
        externalReq.setRequestTimeoutSec(ResponseTimeoutSec);
        
		// The project key and context id are read back after create(), which is what generates the
		// context id.
		prj = externalReq.getProjectKey();
		ctx = externalReq.getContextId();
    	String requestMessage = String.format("ContextID:[%s]", ctx);
    	logger.logWrapped(LogLevel.LEVEL_INFO,"Request created."+requestMessage);
    	    	
		// check if project Exist and RUNNING
    	entity.setLogger(logger);
		// If the project is not running, the request is never written to the space and Mgexception
		// -99 is thrown.
		if (!entity.isProjectRunning(prj)) {
			messageFormat = "Invalid APP_NAME:[%s].Invalid project name or project not RUNNING";
			answer = String.format(messageFormat, prj);
	    	logger.logWrapped(LogLevel.LEVEL_ERROR,answer);
    		logger.log(LogLevel.LEVEL_INFO,separator);
    		logger.logWrapped(LogLevel.LEVEL_INFO,"");
    		logger.logWrapped(LogLevel.LEVEL_INFO,"              Magic xpi request execution terminated");
    		logger.logWrapped(LogLevel.LEVEL_INFO,"");
    		logger.log(LogLevel.LEVEL_INFO,separator);
			throw new Mgexception(ERROR_PROJECT_NOT_EXIST.intValue(), answer);
		}	
		else {
			messageFormat = "Project:[%s] is RUNNING";
			answer = String.format(messageFormat, prj);	
			logger.logWrapped(LogLevel.LEVEL_DEBUG,answer);		  
		}
		
    	// Write the request to the Space.
		entity.writeReqMessage(externalReq);
		logger.logWrapped(LogLevel.LEVEL_DEBUG,"request sent to space");
		
    	// Wait for the response
        if(hasReturnValue()) {
        	//Waiting response
        	ctx = externalReq.getContextId();
        	// The timeout is passed in milliseconds. For example, the default of 90 seconds waits
        	// up to 90000 ms.
        	resp = entity.getResponseMessage(ctx,ResponseTimeoutSec*1000);
        	//preparing timeout response
			if (resp==null) {
				resp=new ExternalResponse(ctx,prj);
				resp.setFault("Request timed out. Waiting for ["+ResponseTimeoutSec+"] seconds.");
				resp.setResponse(new RequesterArgument());
			}
			logger.logWrapped(LogLevel.LEVEL_DEBUG,"response received");
			// Response validation
			if ((resp.getFault() == null || resp.getFault().isEmpty())) {				
				//Empty reponse value
				if (resp.getResponse().getData()==null) {
					logger.logWrapped(LogLevel.LEVEL_ERROR,"Expected response value.No value received");
		    		logger.log(LogLevel.LEVEL_INFO,separator);
		    		logger.logWrapped(LogLevel.LEVEL_INFO,"");
		    		logger.logWrapped(LogLevel.LEVEL_INFO,"              Magic xpi request execution terminated");
		    		logger.logWrapped(LogLevel.LEVEL_INFO,"");
		    		logger.log(LogLevel.LEVEL_INFO,separator);
					return false;
				}
				//Correct reply wwith data
				else {
					requestMessage = String.format("ContextID:[%s]", resp.getContextId());
			    	answer = "Response data received."+requestMessage;
			    	logger.logWrapped(LogLevel.LEVEL_INFO,answer);
					externalResponseValue =resp;
				}
			}
			// Response with fault 
			else {
	    		logger.log(LogLevel.LEVEL_INFO,separator);
	    		logger.logWrapped(LogLevel.LEVEL_INFO,"");
	    		logger.logWrapped(LogLevel.LEVEL_INFO,"              Magic xpi request execution terminated");
	    		logger.logWrapped(LogLevel.LEVEL_INFO,"");
	    		logger.log(LogLevel.LEVEL_INFO,separator);
	        	throw new Mgexception(0,resp.getFault());
			}
		}
        end=System.currentTimeMillis();
        // Integer division truncates. For example, 1999 ms is logged as 1 second.
        duration=(end-start)/1000;
        String durationFormat = "Processing took %d second(s)";
		MgrequestCofigFactory.printToLog("End execute: requestID=" + this._requestHandle);
		logger.log(LogLevel.LEVEL_INFO,separator);
    	logger.logWrapped(LogLevel.LEVEL_INFO,"");
    	logger.logWrapped(LogLevel.LEVEL_INFO,"              Magic xpi request Execution finished."+String.format(durationFormat, duration));
    	logger.logWrapped(LogLevel.LEVEL_INFO,"");
    	logger.log(LogLevel.LEVEL_INFO,separator);
		return SUCCESSFULL;
	}
		
    private boolean hasReturnValue() {
        // Only exact flag values count: WAIT alone (1024), WAIT|RET_VAL (1024+16384 = 17408), or
        // WAIT|HTTP|RET_VAL|WEBS (1024+4096+16384+65536 = 87040). Any other combination, including
        // one with extra bits, does not wait.
        return ((this.flags == Mgrequest.RQ_REQ_FLAG_WAIT) || 
                        (this.flags == (Mgrequest.RQ_REQ_FLAG_WAIT |Mgrequest.RQ_REQ_FLAG_RET_VAL)) ||
                        (this.flags == (Mgrequest.RQ_REQ_FLAG_WAIT |Mgrequest.RQ_REQ_FLAG_HTTP |Mgrequest.RQ_REQ_FLAG_RET_VAL |Mgrequest.RQ_REQ_FLAG_WEBS)) );
    }
    
    private int getRandomNumber() {
    	return random.nextInt(1000);
    }

    private String getIpAddress() throws Mgexception {
        byte[] rawip;
        try {
            rawip = InetAddress.getLocalHost().getAddress();
            getIpAddress(rawip);
        } catch (UnknownHostException e) {
            throw new Mgexception(e,e.getLocalizedMessage());
        }
        return getIpAddress(rawip);
    }

    private String getIpAddress(byte[] raw) {
        int groups = 4;
        String buf = "";
        for (byte val : raw) {
            buf += val & 0xFF;
            if (--groups > 0)
                buf+=".";
        }
        return buf;
    }

	/**
	 * ends the Requster session for this request instance.
	 * 
	 * @return void
	 */
	public void endExecute() {
		MgrequestCofigFactory.printToLog("Start endExecute: requestID="
				+ this._requestHandle);
		// This is not guarded against repeated calls, so calling it twice decrements the shared
		// counter twice.
		_numberOfRequest--;
		this._isEnded = true;
		MgrequestCofigFactory.printToLog("End endExecute: requestID="
				+ this._requestHandle);
	}

	/**
	 * Returns the data of the response value.
	 * 
	 * @return Object value
	 */
	public Object getReturnValue() {
		RequesterArgument rqa = null;
		Object obj = null;
		
		if (this.externalResponseValue == null)
			return obj;
		
		rqa = this.externalResponseValue.getResponse();
		if (rqa !=null)
			obj=rqa.getData();
		return obj;
	}

	/**
	 * returns the type of the response value.
	 * 
	 * @return byte value type
	 */
	public byte getReturnValueType() {
    	if (this.externalResponseValue != null) {
     		ExternalResponse response = this.externalResponseValue;
    		return response.getResponse().getType();
    	}
		// Also returned before execute() and when no reply was expected.
		return RQ_ATTR_NULL;
	}

	/**
	 * returns an output argument.
	 * 
	 * @return Object output argument
	 */

	public Object getOutput() {
		RequesterArgument rqa = new RequesterArgument();
		return rqa.getData();
	}

	/**
	 * returns a modified argument.
	 * 
	 * @param nIndex
	 *            index
	 * @return Object output argument
	 */	
	public Object getModifiedArgument(int nIndex) {
		RequesterArgument rqa = new RequesterArgument();
		rqa = this.externalResponseValue.getArguments().get(nIndex);
		return rqa.getData();
	}
	
	/**
	 * returns the type of value in a modified argument.
	 * 
	 * @param nIndex
	 *            index
	 * @return byte output argument
	 */		
	public byte getModifiedArgumentsType(int nIndex) {
		RequesterArgument rqa = new RequesterArgument();
		if (rqa.getType() > Mgrequest.RQ_ATTR_NOT_MODIFIED) {
			rqa.setType((byte) (rqa.getType() - Mgrequest.RQ_ATTR_NOT_MODIFIED));
		}
		return rqa.getType();		
	}
    
    private void buildRequest() {
		MgrequestCofigFactory.printToLog("Start buildRequest");
        MgrequestCofigFactory.printToLog("End buildRequest");
    }
    
    public static void endAllRequests() {
    	MgrequestCofigFactory.createMgrequestConfig().cleanUp();    	
    }
    
    public static void  setRequesterParams(String dirAndDLLName,int requesterMode,String tracePrefix) {
    	MgrequestCofigFactory.setMgrequest(dirAndDLLName, requesterMode, tracePrefix);
    }
    
    @Override
    protected void finalize( ) throws Throwable {
        // _isEnded makes sure endExecute runs at most once through finalize, after an explicit
        // call.
        if (!this._isEnded)
            this.endExecute();
        super.finalize( );
    }

	/**
	 * @param _spaceName name of the space
	 */
	public void set_spaceName(String _spaceName) {
		this.spaceName = _spaceName;
	}

	/**
	 * @return the _spaceName
	 */
	public String get_spaceName() {
		return spaceName;
	}

	/**
	 * @param _lookupGroupName name of the lookup group
	 */
	public void set_lookupGroupName(String _lookupGroupName) {
		this.lookupGroupName = _lookupGroupName;
	}

	/**
	 * @return the _lookupGroupName
	 */
	public String get_lookupGroupName() {
		return lookupGroupName;
	}

	/**
	 * @param _lookuplocator the lookup locators
	 */
	public void set_lookuplocator(String _lookuplocator) {
		this.lookupLocators = _lookuplocator;
	}

	/**
	 * @return the _lookuplocaor
	 */
	public String get_lookuplocaor() {
		return lookupLocators;
	}
	public void setflags(int flags) {
		this.flags=flags;
	}
	public int getflags() {
		return flags;
	}
	//================================ CONSTANTS ========================//	
	public static final byte RQ_MDLWR_BROKER = 1;
	public static final double NO_CTX_ID = -1;
	public static final int    NO_SESSION_CNT  = 0;
	/**
	 * -1 asks for the default priority. Explicit priorities run from LOWEST (0) to HIGHEST (9).
	 */
	public static final byte   RQ_USE_DEFAULT_PRIORITY = (byte)-1;

	// arguments type
	public static final byte RQ_ATTR_ALPHA = 1;
	public static final byte RQ_ATTR_BINARY = 3;
	public static final byte RQ_ATTR_NUMERIC = 4;
	public static final byte RQ_ATTR_NUMERIC_FLOAT = 5;
	public static final byte RQ_ATTR_NUMERIC_DOUBLE = 6;
	public static final byte RQ_ATTR_LOGICAL = 7;
	public static final byte RQ_ATTR_NULL = 8;
	public static final byte RQ_ATTR_UNICODE = 9; 
	public static final byte RQ_ATTR_BINARY_ATTACHMENT = 10; 
	public static final byte RQ_ATTR_BINARY_JAVA_OBJECT = 11; 
	public static final byte RQ_ATTR_NUMERIC_ULONG_8BYTES = 17;
	public static final byte RQ_ATTR_NUMERIC_LONG_8BYTES = 18;  
	public static final byte RQ_ATTR_NOT_MODIFIED = 21;
	public static final byte RQ_ATTR_NOT_EXPENDED = 22;

	public static final int   RQ_REQ_FLAG_NONE = 0;
	/**
	 * Each flag is a distinct bit (2^10, 2^12, 2^14, 2^16), so flags combine with "|" without
	 * overlapping.
	 */
	public static final int   RQ_REQ_FLAG_WAIT = 1024;
	public static final int   RQ_REQ_FLAG_HTTP = 4096;
	public static final int   RQ_REQ_FLAG_RET_VAL = 16384;
	public static final int   RQ_REQ_FLAG_WEBS = 65536;

	public static final boolean SUCCESSFULL = true;
	
	public static final String DEFAULT_MSG_SRVR= "4000";

	public static final byte LOWEST = 0;
	public static final byte LOW = 2;
	public static final byte NORMAL = 4;
	public static final byte HIGH = 6;
	public static final byte HIGHEST = 9;

	// Errors
	public static final int UNABLE_TO_LOAD_REQUESTER_LIBARY = -1;
	public static final int RQMRB_INF_APP_NOT_FOUND         = -41; 
	public static final int RQMRB_INF_APP_IN_USE            = -42; 
	public static final int RQGNRC_ERR_APP_NOT_FOUND  = -103; 
	public static final int RQGNRC_ERR_APP_IN_USE     = -104; 
	public static final int RQGNRC_ERR_APPNAME_REQUIRED = -113; 
	public static final int RQGNRC_ERR_PRGNAME_REQUIRED = -114; 
	public static final int REQUESTER_NOT_INITIALIZED       = -99999;
	public static final int UNKNOWN                         = -10000;
	
    private static final LogModules module = LogModules.EXTERNAL_REQUEST;
    private String messageFormat;     
}
