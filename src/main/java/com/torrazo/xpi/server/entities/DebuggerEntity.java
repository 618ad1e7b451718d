/*
 * Gives a debugger client access to one project's shared space, through a SpaceServices object
 * that the constructor binds to the debugged project key and that nearly every method calls.
 * Requests for project state, variables, breakpoints, suspends, thread data, schedulers and locks
 * go to that object. Results come back as "value#|#text" strings, XML text, ints or objects.
 * attachToProject stores the timeout that detachFromProject later reuses, and the two set and
 * clear the attached flag. A Swing log window shared by all instances exists only when the showUI
 * system property is present at class load, and the two static append helpers write to its text
 * area only while that property is set.
 */
package com.torrazo.xpi.server.entities;

import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.ApplicationException;
import com.torrazo.xpi.server.common.Utils;
import com.torrazo.xpi.server.data.Lock;
import com.torrazo.xpi.server.data.Variable;
import com.torrazo.xpi.server.data.project.ProjectState;
import com.torrazo.xpi.server.data.server.Scheduler;
import com.torrazo.xpi.server.data.server.debugger.ExecutionStatus;
import com.torrazo.xpi.server.spacebridge.spaceservices.SpaceServices;

import java.awt.Font;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.xml.XMLConstants;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**============================================================================================================================================
 * DebuggerEntity represents service API debugger messages
 ===========================================================================================================================================*/
public class DebuggerEntity extends ExternalAppEntity {
	/**
	 * Relative path, so it is resolved against the JVM working directory; on a Unix-like system it
	 * reads java/classes/log4j.xml.
	 */
	private static final String LOG4J_XML = "java" + File.separator + "classes" + File.separator + "log4j.xml";
	/**
	 * Numeric code, then the "#|#" separator, then text; for example code 1 with a RUNNING state
	 * gives "1#|#" followed by that state's string form.
	 */
	private final static String PROJECT_STATE_FORMAT = "%d#|#%s";

	private String debuggingProjectKey;	// project handle
	/**
	 * Becomes true only when attachToProject gets a 0 result and false only when detachFromProject
	 * gets a 0 result; isAttacheToServer reports it.
	 */
	private boolean attacheToServer = false;
	/**
	 * Written by attachToProject before the attach call, even if that call then fails;
	 * detachFromProject reuses it, so it is 0 if no attach has been made yet.
	 */
	private int timeOut = 0;
	/**
	 * Passed to createThreadData with each new thread record and used as the lookup key in
	 * getThreadIdData.
	 */
	private int workerId = 0;

	/**
	 * Stays null unless showUI was set when the class loaded; the constructor null-checks it
	 * before showing it.
	 */
	private static JFrame frame;
	/**
	 * Created even without showUI, so the append helpers always have a text area to write to once
	 * the property is set.
	 */
	private static JTextArea logArea = new JTextArea();
	    
	static {
		// The window is built only when the showUI property asks for it, so the class also loads
		// on a headless JVM.
		if (System.getProperty("showUI") != null) {
    	JScrollPane scrollPane = new JScrollPane(logArea);

        frame = new JFrame("Debugger Log");
        frame.setContentPane(scrollPane);
        frame.setSize(800, 500);
        frame.setFont(new Font("Arial", Font.PLAIN, 14)); 
        // The text area takes the font just set on the frame, so both use the same plain 14-point
        // face.
        logArea.setFont(frame.getFont()); 
        // A null reference centers the window on the screen; the constructor, not this block,
        // makes it visible.
        frame.setLocationRelativeTo(null);            
		}
	}
	
	/**
	 * @param debuggingProjectKey key of the project being debugged
	 * @param workerId id of the worker using this debugger
	 */
	public DebuggerEntity(String debuggingProjectKey, int workerId) {
		super(LogModules.DEBUGGER, "Debugger");

		// The frame is static and shared, so each new instance resets its visibility. Any value of
		// the showUI property, even an empty one, shows it; only an absent property hides it. With
		// no showUI at class load there is no frame.
		if (frame != null)
			frame.setVisible(System.getProperty("showUI") != null);
		
		// Checked on every construction, so each new instance reinitializes the Logger while the
		// file exists, and the path is logged first.
		File log4jParams = new File(LOG4J_XML);
		if (log4jParams.exists()) {
			 String filePath = log4jParams.getAbsolutePath();
			 appendTextToLog("Constructor", filePath + " file found in files system");
			 Logger.initLogger(filePath, 1);
			 Logger.logMessage(LogLevel.LEVEL_INFO, module, "Logger initialized");
		}
 
		// The key must be stored before the SpaceServices is built, because that object is created
		// for this key and every later space call depends on it.
		this.debuggingProjectKey = debuggingProjectKey;
		this.spaceServices = new SpaceServices(this.debuggingProjectKey);
		this.workerId = workerId;
		String text = "created";
		appendTextToLog("Constructor", text);
		Logger.logMessage(LogLevel.LEVEL_INFO, module, text);
	}

	/**
	 * @param projectKey
	 * @return Format is: Value(int)#|#State(String)
	 * <p> Function returns one of:
	 * </p>
	 * <p>-1 -&gt; project state is unknown 
	 * </p>
	 * <p>0 -&gt; project no exists or currently shutdown 
	 * </p>
	 * <p>1 -&gt; project is running
	 * </p>  
	 * <p>-2 -&gt; function failed on exception
	 * </p> 
	 */
	public String checkProjectIsRunning(String projectKey) {
		String classFunctionName = "checkProjectIsRunning";
		// The project key is substituted now, and the %s left in the string takes the stage text
		// ("started", "finished", a result) in each later log call.
		String formatArgs = classFunctionName + " - %s." + String.format("Project:[%s]", projectKey);

		Logger.logMessage(LogLevel.LEVEL_TRACE, module, String.format(formatArgs, "started"));	
		String result = "";
		try {
			// The decision rests on the committed state read from the space, then mapped to a code
			// by the switch below.
			ProjectState projectState = spaceServices.getProjectComittedState(projectKey);
			int ret = -1;
			switch (projectState) {
				case NOT_EXIST:
					ret = 0;
					break;
				case RUNNING:
					// A RUNNING state counts as running only while at least one server is running;
					// with zero servers the result is "0#|#" plus the state.
					ret = (spaceServices.getServerRunningCount(projectKey) > 0)? 1 : 0;			
					break;
				case SHUTDOWN_IN_PROGRESS:
					ret = 0;
					break;
				// Any state not listed above is reported as unknown, code -1, with the state text
				// still appended.
				default:
					ret = -1;
					break;
			}
			result = String.format(PROJECT_STATE_FORMAT, ret, projectState);
		}
		catch (Exception e) {
			// A failure in either space call yields "-2#|#Error"; the result logging below still
			// runs, so the error result is logged as well.
			result = String.format(PROJECT_STATE_FORMAT, -2, "Error");
			appendErrorToLog(classFunctionName, e);
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, "unexpected error in " + classFunctionName, e, 0);
			appendTextToLog(classFunctionName, "returned " + result);					
		}
		appendTextToLog(classFunctionName, " for " + projectKey + "," + "returned " + result);
		Logger.logMessage(LogLevel.LEVEL_INFO, module, String.format(formatArgs, "Result:[" + result + "]"));
		Logger.logMessage(LogLevel.LEVEL_TRACE, module, String.format(formatArgs, "finished"));			
		
		return result;
	}
	
	/**
	 * Reports whether the project still occupies the space: NOT_EXIST gives 0, RUNNING or
	 * SHUTDOWN_IN_PROGRESS gives 1 (so a project that is shutting down counts as present), any
	 * other state gives -1000, and an exception gives "-2#|#Error". Each code is followed by "#|#"
	 * and the state text.
	 */
	public String checkProjectRemovedFromSpace(String projectKey) {
		String classFunctionName = "checkProjectRemovedFromSpace";
		String formatArgs = classFunctionName + " - %s. " + String.format("Project:[%s]", projectKey);
  
		Logger.logMessage(LogLevel.LEVEL_TRACE, module, String.format(formatArgs, "started"));
		String result = "";
		try {
			ProjectState projectState = spaceServices.getProjectComittedState(projectKey);
			int ret = -1000;
			switch (projectState) {
				case NOT_EXIST:
					ret = 0;
					break;
				case RUNNING:
				case SHUTDOWN_IN_PROGRESS:
					ret = 1;
					break;
				default:
					ret = -1000;
					break;
			}

			result = String.format(PROJECT_STATE_FORMAT, ret, projectState);
		}
		catch (Exception ex)
		{
			result = String.format(PROJECT_STATE_FORMAT, -2, "Error");
			appendErrorToLog(classFunctionName, ex);
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, String.format(formatArgs, "failed"), ex, 0);
		}
		Logger.logMessage(LogLevel.LEVEL_INFO, module, String.format(formatArgs, "Result:[" + result + "]"));
		appendTextToLog(classFunctionName, "for " + projectKey + " ," + "returned " + result);
		return result;
	}
		

	
	/**
	 * Function attaches to the given project, specifies
	 * timeout for attaching action.
	 * @param projectKey project key
	 * @param timeOut in seconds
	 * @return Format is: Value(int)#|#Description(String); 0 means successful, any negative value means error
	 */
	public String attachToProject(String projectKey, int timeOut)  throws InterruptedException, ApplicationException, InstantiationException, IllegalAccessException  {
		// Starts at 99999 so the switch below can tell an attach call that threw from one that
		// returned a code.
		Integer val = 99999;
		String logFunctionName = "attachToProject";
		String result = "";
		// Stored before the attach attempt, so a later detach uses this timeout even when the
		// attach fails.
		this.timeOut = timeOut;
		String formatArgs = logFunctionName + " - %s. " + 
							String.format("Project:[%s],Timeout:[%d seconds]", projectKey, this.timeOut);
        
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, String.format(formatArgs, "started"));
		try {
			// The exception from the attach is only logged here; the finally block still turns the
			// sentinel value into the "-1#|#ExceptionOccured" result.
			val = this.spaceServices.attachToProject(projectKey, this.timeOut);
		}
		catch (Exception ee)
		{
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, String.format(formatArgs, "failed"), ee, -1);
		}
		finally {
			// 99999 is kept when the attach call did not return a value
			switch (val) {
				case 0: {
					// Set only on a 0 result and cleared by a successful detach.
					attacheToServer = true;
					result = String.format("%d#|#%s", 0, "NoError");
					break;
				}
				case 99999:
				{
					result = String.format("%d#|#%s", -1, "ExceptionOccured");
					break;
				}
				default: {
					// Any other code is reported under -2, with the raw code kept as the text; for
					// example a code of 5 gives "-2#|#5".
					result = String.format("%d#|#%s", -2, val.toString());
					break;
				}
			}
			Logger.logMessage(LogLevel.LEVEL_INFO, module, String.format(formatArgs, "Result:[" + result + "]"));
			String format = "";
			LogLevel level = LogLevel.LEVEL_ERROR;
			
			// Only a 0 code logs at debug level; the sentinel and every other code log the failure
			// at error level along with the result string.
			if (val == 0) {
				level = LogLevel.LEVEL_DEBUG;
				format = String.format(formatArgs, "finished successfully");
				
				appendTextToLog("", "for project " + projectKey + " with timeout " + this.timeOut + " seconds successfully");
			} else {
				format = String.format(formatArgs, "failed." + "Reason:" + result);
				
				appendTextToLog(logFunctionName, "for project " + projectKey + " with timeout " + this.timeOut + " seconds failed");
			}
			Logger.logMessage(level, module, format);
		}
		return result;
	}

	/**
	 * Function starts the given project.
	 * @param imageName project to start
	 * @return result of the start request
	 */
	public int startProject(String imageName) {
		this.appendTextToLog("startProject", imageName);
		return super.startProject(imageName, true);
	}

	/**
	 * Function detaches from the debugged project, using the timeout given when attaching.
	 * @return Format is: Value(int)#|#Description(String); 0 means successful, any negative value means error
	 */
	public String detachFromProject() throws Exception
	{
		Integer val = 99999;
		String classFunctionName = "detachFromProject";
		String result = "";

		// The key comes from the constructor and the timeout from the last attachToProject call,
		// so calling this before any attach sends a timeout of 0.
		String formatArgs = classFunctionName + " - %s. " + String.format("Project:[%s],Timeout:[%d seconds]", this.debuggingProjectKey, this.timeOut);
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, String.format(formatArgs, "started"));
        		
	  	try {
			// As in attachToProject, an exception only leaves the 99999 sentinel in place, and the
			// finally block turns it into a -1 result.
			val = this.spaceServices.detachFromProject(this.debuggingProjectKey, this.timeOut);
		}
		catch (Exception e)
		{
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, String.format(formatArgs, "failed"), e, -1);
		}
		finally {
	        switch (val)
	        {
	            case 0:
	            {
	                // Cleared only on a 0 code; a failed detach leaves isAttacheToServer reporting
	                // true if an attach had succeeded.
	                attacheToServer = false;
	                result = String.format("%d#|#%s", 0, "NoError");
	                break;
	            }
	            case 99999:
	            {
	                result = String.format("%d#|#%s", -1, "ExceptionAccured");
	                break;
	            }
	            default:
	            {
	                result = "-2#|#" + val;
	        		result = String.format("%d#|#%s", -2, val.toString());
	                break;
	            }
	        }
			Logger.logMessage(LogLevel.LEVEL_INFO, module, String.format(formatArgs, "Result:[" + result + "]"));

	        String format = "";
	        LogLevel level = LogLevel.LEVEL_ERROR;
			if (val == 0)
	        {
				level = LogLevel.LEVEL_DEBUG;
				// Only the stage text is chosen here; it is inserted into formatArgs at the final
				// log call.
				format = "finished successfully";
	            
	        	appendTextToLog(classFunctionName, "for project " + this.debuggingProjectKey + " with timeout " + this.timeOut + " seconds successfully");
	        }
	        else {
	    		format = "failed." + "Reason:" + result;

	    		// Unlike attachToProject, the failure text shown in the window includes the result
	    		// string.
	    		appendTextToLog(classFunctionName, "for project " + this.debuggingProjectKey + " with timeout " + this.timeOut + " seconds failed."  + "Reason:" + result);
	        }

			Logger.logMessage(level, module, String.format(formatArgs, format));
		
		}
	  	
	  	return result;
	 }
	
	/**
	 * Not supported for now, always returns null.
	 */
	public ArrayList<Variable> getGlobalVars()
	{	
		return null;
	}

	public void setNextStep(int stepId, int isn) {
		
	}

	public void setGlobalVar(ArrayList<Variable> vars) {
		
	}
	
	public Variable sharedValGetVar(String id) {
		String classFunctionName = "sharedValGetVar";
		String format = classFunctionName + " - %s." + "Project:[" + this.debuggingProjectKey +"]";
		String resultFormat = "%s:[%s]";

		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, String.format(format, "started"));
		appendTextToLog(classFunctionName, "variable " + id);
		// Looked up in the space bound at construction; a null result is formatted as "null" in
		// the log line.
		Variable result = spaceServices.readVariableById(id);

		String resultString = String.format(resultFormat, id, result);
		Logger.logMessage(LogLevel.LEVEL_INFO, module, String.format(format, resultString));
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, String.format(format, "finished"));

		return result;
	}

	public void sharedValSet(String type, String id, Object value) {
		// Type and id are trimmed before storing, and the value is stored with the fixed scope "G"
		// and no blob data type; a null type or id throws from trim.
		spaceServices.sharedValSet(type.trim(), id.trim(), value, "G", null);
	}

	public void sharedValSetB(String id, byte[] value) {
		Variable.BlobDataType blobDataType = null;
		try {
			// The blob data type is worked out from the bytes' content through Utils before
			// storing; if that step or the store throws, the error is logged and nothing is
			// written.
			blobDataType = Variable.BlobDataType.calcBlobDataType(Utils.getBlobDataType(value));
			spaceServices.sharedValSet("B", id.trim(), value, "G", blobDataType);
		} catch (Exception e) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, null, "sharedValSetB, Project= " + e.getMessage(), null);
		}
	}

	public void removeVariable(String id) {
		String message = "removeVariable member project = " + this.debuggingProjectKey + ", variable = " + id;
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, message);
		appendTextToLog("removeVariable", "variable " + id);
		// Removal goes to the space bound at construction; the project key appears only in the log
		// message.
		spaceServices.removeVariableById(id);
	}
	
	public void removeVariableStartingWith(String namePrefix) {
		String message = "removeVariableStartingWith " + namePrefix + ", member project = " + this.debuggingProjectKey;
		Logger.logMessage(LogLevel.LEVEL_INFO, module, message);
		appendTextToLog("removeVariableStartingWith", "variable " + namePrefix + "");
		// Removes every variable whose name begins with the prefix, as the space service matches
		// it.
		spaceServices.removeVariableStartingWith(namePrefix);
	}

	public String getSchedulerList(String projectName) {
		
		// The XML is built by string concatenation: a declaration followed by one row element per
		// scheduler. With no schedulers the body is just an empty schedulers element.
		String result = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"no\" ?>" + "<schedulers>";
		
		Scheduler scheduler;
		
		// Wraps the array from the space service so it can be walked in the array's own order.
		Iterator<Scheduler> iterator = Arrays.asList(spaceServices.getSchedulers()).iterator();
		while (iterator.hasNext()) {			
			scheduler = iterator.next();
			
			result += "<row>";
			
			result += "<serverId>" + scheduler.getServerId() + "</serverId>";
			result += "<bpId>" + scheduler.getBpId() + "</bpId>";	
			result += "<flowId>" + scheduler.getFlowId() + "</flowId>";
			result += "<schedulerId>" + scheduler.getSchedulerId() + "</schedulerId>";
			result += "<isn>" + scheduler.getIsn() + "</isn>";
			result += "<stepId>" + scheduler.getStepId() + "</stepId>";
			result += "<type>" + scheduler.getType() + "</type>";
			// The exec element takes the string form of the scheduler's execution date-time.
			result += "<exec>" + scheduler.getExecDataTime() + "</exec>";
	
			result += "</row>";
		}
					
		result += "</schedulers>";
		
		return result;
	}
	
	public String getLocksList(String projectName) {
		
		String result = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"no\" ?>" + "<locks>";

		Lock lock;
		
		// Unlike the scheduler list, the locks are fetched for the given project name.
		Iterator<Lock> iterator = Arrays.asList(spaceServices.getLocks(projectName)).iterator();
		while (iterator.hasNext()) {			
			lock = iterator.next();
			
			result += "<row>";
			
			result += "<resourceName>" + lock.getName() + "</resourceName>";
			result += "<fsId>" + lock.getFsidCreated() + "</fsId>";	
			// toString is called directly on the creation date, so a lock without a date throws
			// here.
			result += "<createDateTime>" + lock.getCreateDate().toString() + "</createDateTime>";
	
			result += "</row>";
		}
					
		result += "</locks>";
		
		return result;
	}
	
	public int writeBreakPointOrSuspend(int spaceId, int flowId, int stepId, int isn, int type, String userData, String user) {
		// Forwards to the space for the debugged project and returns the space service's result
		// code unchanged.
		return spaceServices.addOrUpdateBreakPointOrSuspend(this.debuggingProjectKey, spaceId, flowId, stepId, isn, type, userData, user);
	}
	
	public int setFlowSuspend(long flowId, long stepId, boolean suspended) throws ApplicationException {
		int ret = -1;
		// Maps the update's boolean result to an int: 0 when it reports success, -1 otherwise.
		if (spaceServices.updateFlowEnableStatus(flowId, stepId, suspended)) {
			ret = 0;
		}
		
		return ret;
	}
		
	public int deleteBreakPointOrSuspend(int spaceId, int flowId, int stepId, int isn, int type) {
		return spaceServices.deleteBreakPointOrSuspend(this.debuggingProjectKey, spaceId, flowId, stepId, isn, type);
	}
	
	public String checkBreakPointOrSuspend(int spaceId, int flowId, int stepId, int isn, int type) {
		return spaceServices.checkBreakPointOrSuspend(this.debuggingProjectKey, spaceId, flowId, stepId, isn, type);
	}
	
	public String getBreakPointsAndSuspends() {
		return spaceServices.getBreakPointsAndSuspends(this.debuggingProjectKey);
	}
	
	public int setContinueStatePerThread(int threadId) {
		
		// A nonzero result is returned as is, without the variable check below.
		int result = spaceServices.setContinueStatePerThread(this.debuggingProjectKey, threadId);
		
		if (result == 0) {
			// After a successful continue, a numeric value of 0 in the "IBRunningProj." variable
			// turns the result into 1. For example: continue returns 0 and the variable holds 0,
			// giving 1; the variable holds 3, giving 0.
			if (spaceServices.readVariableById("IBRunningProj.").getValNumeric().intValue() == 0) {
				result = 1;
			}
		}
		
		return result;
		
	}
	
	public int checkThreadMode(int threadId, int mode) {
		return spaceServices.checkThreadMode(this.debuggingProjectKey, threadId, mode);
	}
	
	public int setNextStep(int mode, int threadId, boolean byPass) {
		return spaceServices.setNextStep(this.debuggingProjectKey, mode, threadId, byPass);
	}
	
	public int setStopModeState4AllThreads() {
		return spaceServices.setStopModeState4AllThreads(this.debuggingProjectKey);
	}

	public int setRunModeState4AllThreads() {
		return spaceServices.setRunModeState4AllThreads(this.debuggingProjectKey);
	}

	
	public ExecutionStatus getThreadData(int threadId, String threadUnicName) {
		return spaceServices.getThreadData(this.debuggingProjectKey, threadId, threadUnicName);
	}
	
	public int setThreadData(ExecutionStatus executionStatus) {
		return spaceServices.setThreadData(executionStatus);
	}
	
	public int deleteThreadData(int threadId) {
		return spaceServices.deleteThreadData(this.debuggingProjectKey, threadId);
	}
	
	public int checkThreadExists(int fsId, String threadUnicName) {
		return spaceServices.checkThreadExists(this.debuggingProjectKey, fsId, threadUnicName);
	}
	
	public int updateThreadData(int threadId, int fsId, String threadUnicName) {
		return spaceServices.updateThreadData(this.debuggingProjectKey, threadId, fsId, threadUnicName);
	}
	
	public int createThreadData(int attachedThreadId, int parentThreadId, int bpId, int stepId, int fsId, int isn, String threadUnicName, int mode, String creationFunction) {
		return spaceServices.createThreadData(this.debuggingProjectKey, attachedThreadId, parentThreadId, bpId, stepId, fsId, isn, threadUnicName, mode, creationFunction, this.workerId);
	}
	
	public String getProjectThreads() {
		String result = "";
		
		try {
			// This raw string is what the method returns; the transform below only produces an
			// indented copy for the debug log.
			result = spaceServices.getProjectThreads(this.debuggingProjectKey);
			
			Source xmlInput = new StreamSource(new StringReader(result));
			StringWriter stringWriter = new StringWriter();
			StreamResult xmlOutput = new StreamResult(stringWriter);
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			// An empty value allows no protocol for external DTDs or stylesheets, so the transform
			// cannot fetch outside resources.
			transformerFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
			transformerFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_STYLESHEET, "");
			Transformer transformer = transformerFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			// A parse or transform failure is caught below, and the raw thread XML is still
			// returned; an empty string is returned only when the fetch itself throws.
			transformer.transform(xmlInput, xmlOutput);
			
			Logger.logMessage(LogLevel.LEVEL_DEBUG, module, xmlOutput.getWriter().toString());
		}
		catch (Exception e) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, "error on getProjectThreads", e, 0);
		}
		
		return result;
	}
	
	public ExecutionStatus getFirstBreakPointThreadData() {		
		return spaceServices.getFirstBreakPointThreadData(this.debuggingProjectKey);
	}
	
	public ExecutionStatus getFirstThreadData() {		
		return spaceServices.getFirstThreadData(this.debuggingProjectKey);
	}

	public ExecutionStatus getParentThreadData(String threadUnicName, int threadAttachedId, int threadParentId) {		
		return spaceServices.getParentThreadData(this.debuggingProjectKey, threadUnicName, threadAttachedId, threadParentId);
	}
	
	public String getThreadIdData() {		
		// Looked up by this instance's worker id, not by the project key.
		return spaceServices.getThreadIdData(this.workerId);
	}

	public int getWorkingNoOfThreads() {		
		return spaceServices.getWorkingNoOfThreads(this.debuggingProjectKey);
	}
	
	public void clearThreadsList() {
		// Uses the same delete call as deleteThreadData, but with -1 in place of a real thread id.
		spaceServices.deleteThreadData(this.debuggingProjectKey, -1);
	}
	
	public boolean isAttacheToServer() {
		 return attacheToServer;
	}
	
	/**
	 * Function stops the debugged project
	 * @param timeOut in seconds
	 * @return result of the stop request
	 */
	public int stopProject(int timeOut) {
		this.appendTextToLog("stopProject", "project " + this.debuggingProjectKey + ", timeout " + timeOut + " seconds");
		// Always stops the project given at construction; only the timeout varies per call.
		return super.stopProject(debuggingProjectKey, timeOut);
	}
	
	private static void appendTextToLog(String function, String text) {
		 // The property is checked on each call, so setting or clearing it at runtime turns window
		 // logging on or off even without a frame.
		 if (System.getProperty("showUI") == null) {
			 return;
		 }
		 
		 logArea.append(function + " - " + text + "\n");
	}
	
    private static void appendErrorToLog(String function, Exception ex) {
   	 	if (System.getProperty("showUI") == null) {
   	 		return;
   	 	}
   	 	
   	 	StringWriter errors = new StringWriter();
   	 	// The whole stack trace is captured into a string so it can be appended to the text area
   	 	// as one entry.
   	 	ex.printStackTrace(new PrintWriter(errors));
   	 	String trace = errors.toString();
   	 	logArea.append("Error " + function + " : " + trace + "\n");
   	 	errors = null;  	 	
    }
}
