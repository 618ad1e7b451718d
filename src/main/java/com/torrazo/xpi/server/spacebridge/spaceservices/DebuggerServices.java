/*
 * Keeps debugger state in a shared space: breakpoint or suspend entries stored as ControlList and
 * per-thread execution entries stored as ExecutionStatus, and switches project servers between
 * debug and production mode. Query methods build a where clause that starts with the project key,
 * drop any key field passed as -1 (or internal thread id "-1"), then read, count, rewrite or clear
 * the matching entries. Run and stop calls rewrite executeNext and status on thread entries, and
 * checkThreadMode tests for those same pairs. Attach and detach set the project flag, send one
 * SET_DEBUG_MODE command per server, then poll once a second until servers switch or time runs
 * out.
 */
package com.torrazo.xpi.server.spacebridge.spaceservices;

import com.mileren.client.ReadModifiers;
import com.torvelio.core.client.SQLQuery;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.Utils;
import com.torrazo.xpi.server.data.Variable;
import com.torrazo.xpi.server.data.server.FlowSequenceData;
import com.torrazo.xpi.server.data.server.ServerData;
import com.torrazo.xpi.server.data.server.WorkerData;
import com.torrazo.xpi.server.data.server.debugger.ControlList;
import com.torrazo.xpi.server.data.server.debugger.ExecutionStatus;
import com.torrazo.xpi.server.messages.serverCommands.CmdSrvSetDebugMode;
import com.torrazo.xpi.server.messages.serverCommands.ServerCommand;

import java.util.ArrayList;

/**
 * Its only state is the injected SpaceServices and the space given by setSpace; each method reads
 * entries, changes them in memory and writes them back through that space.
 */
public class DebuggerServices {

    /**
     * Several breakpoint and thread methods log under LogModules.SPACESERVICES instead of this
     * module, so filtering logs by this module alone misses their trace lines.
     */
    private static final LogModules LOG_MODULE = LogModules.SPACESERVICES_DEBUGGER;
    /**
     * Supplies the server list, the factory for server command messages and the project debug-mode
     * flag used by debugProject; buildParentsThreads builds its own SpaceServices instead of using
     * this one.
     */
    private SpaceServices spaceServices = null;
    /**
     * Target of every read, write, count and clear here; the constructor does not set it, so
     * setSpace must run before any method that touches the space, or that method fails on a null
     * reference.
     */
    private Space space;
    /**
     * Wildcard value for a numeric key: a field passed as -1 adds no condition, so
     * deleteBreakPointOrSuspend("P", 3, -1, -1, -1, -1) clears every entry of project P whose bpId
     * is 3, whatever its flow, step, type or table.
     */
    private static final int RANGE = -1;
    /**
     * Sort suffixes that the first-entry lookups append after their where clause; each begins with
     * a space so it can follow the last condition directly, and this one sorts on breakpoint
     * before the key fields.
     */
    private static final String SortKeyByBreakPoint = " ORDER BY breakpoint,projectKey,threadId,bpId,flowId,stepId";
    /**
     * Sorts by the key fields alone; used by getFirstThreadData.
     */
    private static final String SortKeyByInsert = " ORDER BY projectKey,threadId,bpId,flowId,stepId";
    /**
     * Groups by internal process thread id; used by getInternalFirstThreadData and by
     * getParentThreadData when its order argument is 4.
     */
    private static final String SortKeyByInternalThreadId = " ORDER BY projectKey,internalProcessThreadId,threadId";
    /**
     * Groups children under their parent thread id; used by getParentThreadData for every order
     * value other than 4.
     */
    private static final String SortKeyByParentThreadId = " ORDER BY projectKey,parentThreadId,threadId,bpId,flowId,stepId";

    /**
     * Keeps the given SpaceServices but leaves space unset; setSpace completes the wiring.
     */
    public DebuggerServices(SpaceServices spaceServices) {
        this.spaceServices = spaceServices;
    }

    /**
     * Must be called before any space read or write in this class; replacing it later sends all
     * following calls to the new space.
     */
    void setSpace(Space space) {
        this.space = space;
    }


    /**
     * Sends one SET_DEBUG_MODE ServerCommand to each server listed by getProjectServers, whatever
     * its status, all carrying the same CmdSrvSetDebugMode payload. The method does not wait for
     * the servers to react; debugProject polls getSeversInMode afterwards to see which ones
     * actually switched.
     */
    private void setServersDebugMode(String project, boolean isDebugMode) throws Exception {
        String modeName = modeString(isDebugMode);

        // funcPrefix keeps a leading %s for the phase text while project and mode are formatted in
        // now; each log call fills the %s, so "started" with project P in debug mode gives
        // "setServersDebugMode - started. Project:[P],Mode:[Debug]".
        final String funcPrefix = "setServersDebugMode - %s. " +
                String.format("Project:[%s],Mode:[%s]", project, modeName);

        Logger.logMessage(LogLevel.LEVEL_TRACE, LOG_MODULE, String.format(funcPrefix, "started"));

        // Built once outside the loop and set as the command data of every server's command.
        CmdSrvSetDebugMode cmdSetDebugMode = new CmdSrvSetDebugMode();
        cmdSetDebugMode.setDebugMode(isDebugMode);

        for (ServerData serverData : spaceServices.getServerServices().getProjectServers()) {

            Integer serverID = serverData.getServerId();
            String serverName = serverData.getServerName();

            // Each command comes from the message service factory and is addressed to one server
            // id, so the loop writes one command per listed server.
            ServerCommand serverCommand = spaceServices.getMessageServices().createNewMessage(ServerCommand.class);
            serverCommand.setTargetServerId(serverID);
            serverCommand.setCommandType("SET_DEBUG_MODE");
            serverCommand.setCommandData(cmdSetDebugMode);

            space.write(serverCommand);

            String okMessage = modeName + " for Server(ID:[" + serverID + "],Name:[" + serverName + "])";
            Logger.logMessage(LogLevel.LEVEL_INFO, LOG_MODULE, String.format(funcPrefix, okMessage));
        }

        Logger.logMessage(LogLevel.LEVEL_TRACE, LOG_MODULE, String.format(funcPrefix, "finished"));
    }


    /**
     * Counts servers that are RUNNING and whose debug flag equals isDebugMode; stopped servers and
     * servers whose flag is null are not counted. debugProject passes the opposite of the
     * requested mode, so the result is the number of running servers that have not switched yet.
     */
    private int getSeversInMode(String project, Boolean isDebugMode) {

        String modeName = modeString(isDebugMode);

        final String funcPrefix = "getSeversInMode - %s. " +
                String.format("Project:[%s],Mode:[%s]", project, modeName);

        Logger.logMessage(LogLevel.LEVEL_TRACE, LOG_MODULE, String.format(funcPrefix, "started"));

        int counter = 0;
        for (ServerData serverData : spaceServices.getServerServices().getProjectServers()) {

            // Only running servers count, so a server that stops during attach or detach no longer
            // holds up the polling loop in debugProject.
            if (serverData.getStatus() == ServerData.Status.RUNNING) {
                Integer serverID = serverData.getServerId();
                String serverName = serverData.getServerName();
                Boolean currentMode = serverData.getIsDebugMode();

                // isDebugMode is the receiver, so a null currentMode compares unequal instead of
                // throwing; isDebugMode itself must not be null.
                if (isDebugMode.equals(currentMode)) {
                    counter++;
                    String message = "found server in " + modeName + " mode." + "Server(Name:[" + serverName + "],ID:[" + serverID + "])";
                    Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, String.format(funcPrefix, message));
                }
            }
        }

        String message = counter + " in " + modeName + " mode";
        Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, String.format(funcPrefix, message));
        message = counter + " in " + modeName + "mode";
        Logger.logMessage(LogLevel.LEVEL_TRACE, LOG_MODULE, String.format(funcPrefix, message));

        return counter;
    }

    /**
     * Maps true to "Debug" and false to "Production" for log text; a null argument throws when it
     * is unboxed.
     */
    public static String modeString(Boolean isDebugMode) {
        return isDebugMode ? "Debug" : "Production";
    }

    /**
     * creates a new ControlList object
     * @param project
     * @param bpId
     * @param flowId
     * @param stepId
     * @param type
     * @param tableId
     * @return ControlList
     */
    ControlList createBreakPointOrSuspend(String project, int bpId, int flowId, int stepId, int type, int tableId, String devExpression, String depExpression) {
        // Copies every argument onto a new entry without checking it; unlike the query methods, a
        // -1 passed here is stored as a value, not treated as a wildcard.
        ControlList controlList = new ControlList();
        controlList.setProjectKey(project);
        controlList.setBpId(bpId);
        controlList.setFlowId(flowId);
        controlList.setStepId(stepId);
        controlList.setTableId(tableId);
        controlList.setType(type);
        controlList.setExpressionDev(devExpression);
        controlList.setExpressionDep(depExpression);
        controlList.setUniqeId(controlList.getUniqeId());
        return controlList;
    }

    int addOrUpdateBreakPointOrSuspend(String projectKey, int bpId, int flowId, int stepId, int type, int tableId, String devExpression, String depExpression) {
        // With assertions enabled an empty key raises AssertionError here; without them the check
        // below returns -1. A null key throws on equalsIgnoreCase either way. The same
        // assert-then-check pair recurs in many methods below.
        assert (!projectKey.equalsIgnoreCase("")) : "Unexpected projectKey. " + String.format("projectKey must be provided"); //$NON-NLS-1$

        Logger.logMessage(LogLevel.LEVEL_TRACE, LogModules.SPACESERVICES ,"addOrUpdateBreakPointOrSuspend project=" + projectKey);
        if (projectKey.equalsIgnoreCase(""))
            return -1;
        // Writes a fresh entry built from the arguments; the method returns 0 after the write and
        // -1 only for an empty key.
        ControlList controlList = createBreakPointOrSuspend(projectKey, bpId, flowId, stepId, type, tableId, devExpression, depExpression);
        if (controlList == null)
            return -1;
        else
            space.write(controlList);
        return 0;
    }

    /**
     * Clears every ControlList entry of the project that matches the given fields, with -1 leaving
     * a field unconstrained; passing -1 for all five clears the project's whole list. Returns 0
     * whether or not anything matched, and -1 for an empty key.
     */
    int deleteBreakPointOrSuspend(String projectKey, int bpId, int flowId, int stepId, int type, int tableId) {
        assert (!projectKey.equalsIgnoreCase("")) : "Unexpected projectKey. " + String.format("projectKey must be provided"); //$NON-NLS-1$

        Logger.logMessage(LogLevel.LEVEL_TRACE, LogModules.SPACESERVICES ,"deleteBreakPointOrSuspend project=" + projectKey);
        if (projectKey.equalsIgnoreCase(""))
            return -1;
        // The clause always starts with the project key and each non-wildcard field adds an AND
        // term: (P, 3, 7, -1, 1, -1) gives "projectKey='P' AND bpId=3 AND flowId=7 AND type=1".
        String sql = "projectKey='" + projectKey + "'"; //$NON-NLS-1$ //$NON-NLS-2$
        if (bpId != RANGE)
            sql += " AND bpId=" + bpId; //$NON-NLS-1$
        if (flowId != RANGE)
            sql += " AND flowId=" + flowId; //$NON-NLS-1$
        if (stepId != RANGE)
            sql += " AND stepId=" + stepId; //$NON-NLS-1$
        if (type != RANGE)
            sql += " AND type=" + type; //$NON-NLS-1$
        if (tableId != RANGE)
            sql += " AND tableId=" + tableId; //$NON-NLS-1$

        SQLQuery<ControlList> query = new SQLQuery<ControlList>(ControlList.class, sql);
        // clear removes all matching entries in one call; how many were removed is not reported to
        // the caller.
        space.getGigaSpace().clear(query);

        return 0;
    }

    /**
     * the returning string is: 0#|#Type#|#Suspend Expression Develop, or -1 when nothing is found
     * @param projectKey
     * @param bpId
     * @param flowId
     * @param stepId
     * @param type
     * @param tableId
     * @return
     */
    String checkBreakPointOrSuspend(String projectKey, int bpId, int flowId, int stepId, int type, int tableId) {
        assert (!projectKey.equalsIgnoreCase("")) : "Unexpected projectKey. " + String.format("projectKey must be provided"); //$NON-NLS-1$

        Logger.logMessage(LogLevel.LEVEL_TRACE, LogModules.SPACESERVICES ,"checkBreakPointOrSuspend project=" + projectKey);
        ControlList controlListArray[] = null;
        if (projectKey.equalsIgnoreCase(""))
            return "-1"; //$NON-NLS-1$
        // Builds the same wildcard clause as deleteBreakPointOrSuspend but reads the matches
        // instead of clearing them.
        String sql = "projectKey='" + projectKey + "'"; //$NON-NLS-1$ //$NON-NLS-2$
        if (bpId != RANGE)
            sql += " AND bpId=" + bpId; //$NON-NLS-1$
        if (flowId != RANGE)
            sql += " AND flowId=" + flowId; //$NON-NLS-1$
        if (stepId != RANGE)
            sql += " AND stepId=" + stepId; //$NON-NLS-1$
        if (type != RANGE)
            sql += " AND type=" + type; //$NON-NLS-1$
        if (tableId != RANGE)
            sql += " AND tableId=" + tableId; //$NON-NLS-1$

        SQLQuery<ControlList> query = new SQLQuery<ControlList>(ControlList.class, sql);
        // Reads all matches with READ_COMMITTED and then looks only at the first element; with no
        // ORDER BY in this clause, which match comes first is left to the space when several fit.
        controlListArray = space.getGigaSpace().readMultiple(query, Integer.MAX_VALUE, ReadModifiers.READ_COMMITTED);

        if (controlListArray!= null && controlListArray.length>0) {
            // A match gives "0#|#<type>#|#", with the trimmed dev expression appended only when
            // type is 1: type 2 gives "0#|#2#|#", type 1 with dev expression " x > 5 " gives
            // "0#|#1#|#x > 5". No match gives "-1", as does an empty key.
            String returnString = "0" + "#|#" + String.valueOf(controlListArray[0].getType()) + "#|#"; //$NON-NLS-1$
            if (controlListArray[0].getType()==1 && controlListArray[0].getExpressionDev()!= "")
                returnString += controlListArray[0].getExpressionDev().trim(); //$NON-NLS-1$
            return returnString;
        }
        else
            return "-1"; //$NON-NLS-1$

    }

    /**
     * Returns all ControlList entries of the project as one XML string, one row element per entry
     * holding its ids, type and both expressions. An empty key gives "" rather than an XML
     * document, and no matches give a document with an empty controlList element.
     */
    String getBreakPointsAndSuspends(String projectKey) {
        assert (!projectKey.equalsIgnoreCase("")) : "Unexpected projectKey. " + String.format("projectKey must be provided"); //$NON-NLS-1$

        Logger.logMessage(LogLevel.LEVEL_TRACE, LogModules.SPACESERVICES ,"getBreakPointsAndSuspends project=" + projectKey);
        ControlList controlListArray[] = null;
        if (projectKey.equalsIgnoreCase(""))
            return ""; //$NON-NLS-1$

        // The header declares ISO-8859-1; whoever turns this String into bytes must use a matching
        // charset for that declaration to hold.
        String xmlString = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"no\" ?>"; //$NON-NLS-1$
        xmlString += "<controlList>"; //$NON-NLS-1$
        String sql = "projectKey='" + projectKey + "'"; //$NON-NLS-1$ //$NON-NLS-2$

        SQLQuery<ControlList> query = new SQLQuery<ControlList>(ControlList.class, sql);
        controlListArray = space.getGigaSpace().readMultiple(query, Integer.MAX_VALUE, ReadModifiers.READ_COMMITTED);

        if (controlListArray != null) {
            for (ControlList controList : controlListArray) {
                    xmlString += "<row>"; //$NON-NLS-1$
                    xmlString += "<bpId>" + controList.getBpId() + "</bpId>"; //$NON-NLS-1$ //$NON-NLS-2$
                    xmlString += "<flowId>" + controList.getFlowId() + "</flowId>"; //$NON-NLS-1$ //$NON-NLS-2$
                    xmlString += "<stepId>" + controList.getStepId() + "</stepId>"; //$NON-NLS-1$ //$NON-NLS-2$
                    xmlString += "<type>" + controList.getType() + "</type>"; //$NON-NLS-1$ //$NON-NLS-2$
                    xmlString += "<tableId>" + controList.getTableId() + "</tableId>"; //$NON-NLS-1$ //$NON-NLS-2$
                    xmlString += "<devExpression>" + controList.getExpressionDev() + "</devExpression>"; //$NON-NLS-1$ //$NON-NLS-2$
                    xmlString += "<depExpression>" + controList.getExpressionDep() + "</depExpression>"; //$NON-NLS-1$ //$NON-NLS-2$
                    xmlString += "</row>"; //$NON-NLS-1$
            }
        }
        xmlString += "</controlList>"; //$NON-NLS-1$

        return xmlString;
    }

    /**
     * updates the thread execution mode to Run. Continue.
     * @param criteria
     * @return
     */
    private int updateRunModePerThread(String criteria) {

        // The criteria string goes into the log prefix through Utils.criteria and, unchanged, into
        // the query below.
        String funcPrefix = "updateRunModePerThread - %s." + Utils.criteria(criteria);

        Logger.logMessage(LogLevel.LEVEL_TRACE, LOG_MODULE, String.format(funcPrefix, "started"));

        ExecutionStatus[] threadsDataArray = null;
        // Shared by setContinueStatePerThread and setRunModeState4AllThreads; the callers supply
        // the whole where clause, including the threadId>=1 term.
        SQLQuery<ExecutionStatus> query = new SQLQuery<ExecutionStatus>(ExecutionStatus.class, criteria);
        threadsDataArray =
            space.getGigaSpace().
                readMultiple(query, Integer.MAX_VALUE, ReadModifiers.READ_COMMITTED);

        if ( (threadsDataArray != null) && (threadsDataArray.length > 0) ){
            Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, String.format(funcPrefix, "found " + threadsDataArray.length + " threads"));
            for (ExecutionStatus threadData : threadsDataArray) {
                // executeNext 1 with status 0 is exactly the pair ThreadMode.Run checks for, so
                // checkThreadMode with code 1 reports these threads as running afterwards, while
                // threads moved to 10 match neither mode.
                threadData.setExecuteNext(1);
                int status = threadData.getStatus();
                // statuses 9 and 10 become 10, all others are set to run (0)
                status = (status != 9 && status != 10) ? 0 : 10;
                threadData.setStatus(status);
                // Only this run path clears the breakpoint flag; setStopModeState4AllThreads
                // leaves it as it is.
                if (threadData.getBreakpoint()) { //if at breakPoint change it
                    threadData.mySetBreakpoint(0);
                }
                // Each changed entry is written back one at a time; if a write throws, earlier
                // threads stay updated and later ones keep their old state.
                space.write(threadData);
                String message = "Thread:[" + threadData.getThreadId() + "],New status:[" + threadData.getStatus() + "]";
                Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, String.format(funcPrefix, message));
            } // for each thread found
            // Returns 1 when at least one thread matched and 0 when none did, so the result does
            // not say how many threads changed.
            return 1;
        }
        else {
            Logger.logMessage(LogLevel.LEVEL_WARN, LOG_MODULE, String.format(funcPrefix, "no threads found"));
            return 0;
        }
    }

    /**
     * set Run state for one or for all threads of the project
     * @param projectKey
     * @param threadId
     * @return
     */
    int setContinueStatePerThread(String projectKey, int threadId) {
        assert (!projectKey.equalsIgnoreCase("")) : "Unexpected projectKey. " + String.format("projectKey must be provided"); //$NON-NLS-1$
        Logger.logMessage(LogLevel.LEVEL_TRACE, LogModules.SPACESERVICES, "setContinueStatePerThread project=" + projectKey);
        if (projectKey.equalsIgnoreCase("")) {
            return -1;
        }

        // threadId>=1 excludes entries with id 0 or less; threadId -1 keeps all positive ids and
        // any other value narrows to that one, so (P, 4) gives "projectKey='P' AND threadId>=1 AND
        // threadId=4".
        String criteria = "projectKey='" + projectKey + "' AND threadId>=1";
        if (threadId != -1) {
            criteria += " AND threadId=" + threadId;
        }

        // Returns the helper's 1 or 0, or -1 for an empty key.
        return updateRunModePerThread(criteria);
    }

    /**
     * Thread states that checkThreadMode can test, each with the code callers pass and the clause
     * appended for it; Run matches what updateRunModePerThread writes and Stop what
     * setStopModeState4AllThreads writes for threads not at status 9 or 10.
     */
    private enum ThreadMode {
        Run("Run_Mode", 1, " AND executeNext=1 AND status=0"),
        Stop("Stop_Mode", 2, " AND executeNext=0 AND status=1");

        /**
         * Starts with " AND " so it can be appended straight after the thread-id terms.
         */
        private final String criteria;
        private final int mode;
        private final String name;

        ThreadMode(String name, int value, String criteria) {
            this.criteria = criteria;
            this.mode = value;
            this.name = name;
        }

        /**
         * Linear lookup by code; any code other than 1 or 2 returns null, which checkThreadMode
         * treats as an error.
         */
        private static ThreadMode parse(int value) {
            for (ThreadMode threadMode : ThreadMode.values()) {
                if (threadMode.mode == value)
                    return threadMode;
            }
            return null;
        }

        @Override
        public String toString() {
            // Prints the label and code, for example "Run_Mode(1)", for the log prefix.
            return String.format("%s(%d)", name, mode);
        }

        private static String legalModes() {
            // Gives "{1,2}" for the error message about an unknown code.
            return String.format("{%d,%d}", Run.mode, Stop.mode);
        }
    }

    /**
     * Returns 1 when at least one of the project's threads (or the one thread, unless threadId is
     * -1) is in the requested mode, 0 when none is, and -1 for an unknown mode code or an empty
     * project. For example (P, -1, 2) counts entries matching "projectKey='P' AND threadId>=1 AND
     * executeNext=0 AND status=1".
     */
    int checkThreadMode(String project, int threadId, int modeCheck) {
        assert (!project.equalsIgnoreCase("")) : "Unexpected projectKey. " + String.format("projectKey must be provided");

        final String format = "Project:[%s], ThreadID:[%d], ThreadMode:[%s]";
        // Parsed before the prefix is built, so an unknown code shows as "null" in the log line
        // instead of failing the format.
        final ThreadMode modeCheckValue = ThreadMode.parse(modeCheck);
        final String funcPrefix = "checkThreadMode - %s." + String.format(format, project, threadId, modeCheckValue);

        Logger.logMessage(LogLevel.LEVEL_TRACE, LOG_MODULE, String.format(funcPrefix, "started"));

        int status = 0;

        // The mode check comes first, so with assertions off a bad code is reported even when the
        // project key is also empty.
        if (modeCheckValue == null) {
            String message = String.format("unknown ModeCheck, expected:%s. Method terminated", ThreadMode.legalModes());
            Logger.logMessage(LogLevel.LEVEL_ERROR, LOG_MODULE, String.format(funcPrefix, message));
            status = -1;
        }
        else if (project.equalsIgnoreCase("")) {
            String message = String.format("Project:[%s].Method terminated", project);
            Logger.logMessage(LogLevel.LEVEL_ERROR, LOG_MODULE, String.format(funcPrefix, message));
            status = -1;
        }
        else {

            String criteria = "projectKey='" + project + "' AND threadId>=1";
            if (threadId != -1) {
                criteria += " AND threadId=" + threadId;
            }
            criteria += modeCheckValue.criteria;
            Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, String.format(funcPrefix, Utils.criteria(criteria)));

            SQLQuery<ExecutionStatus> query = new SQLQuery<ExecutionStatus>(ExecutionStatus.class, criteria);
            // The count is reduced to 1 or 0; only whether some thread matches matters, not how
            // many.
            status = space.getGigaSpace().count(query) > 0 ? 1 : 0;

            Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, String.format(funcPrefix, "Result:[" + status + "]"));
        }

        return status;
    }

    /**
     * Updates one thread's step and next-step indication: stepId -1 keeps the current step and the
     * boolean is stored as 1 or 0. Returns 1 when the thread was found and written, 0 when not
     * found, and -1 for an empty key or a thread id of 0 or less; -1 is not a wildcard for the
     * thread here.
     */
    int setNextStep(String projectKey, int threadId, int stepId, boolean setNextStepIndication) {
        assert (!projectKey.equalsIgnoreCase("")) : "Unexpected projectKey. " + String.format("projectKey must be provided");
        assert (threadId != 0) : "Unexpected threadID. " + String.format("thread ID must be provided");

        String format = "Project:[%s],Thread:[%d],NextStep:[%d],SetValueTo:[%b]";
        format = String.format(format, projectKey, threadId, stepId, setNextStepIndication);
        final String funcPrefix = "setNextStep - %s." + format;

        Logger.logMessage(LogLevel.LEVEL_TRACE, LOG_MODULE, String.format(funcPrefix, "started"));

        int rc = 0;
        if (projectKey.equalsIgnoreCase("")) {
            rc = -1;
        }
        else if (threadId <= 0) {
            rc = -1;
        }
        else {
            String criteria = "projectKey='" + projectKey + "' AND threadId=" + threadId;
            Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, Utils.criteria(criteria));

            // A single entry is read by exact project and thread id and then written back whole,
            // so every field other than the two set below keeps the value read here.
            ExecutionStatus threadData = space.readCommited(ExecutionStatus.class, criteria);

            if (threadData != null) {
                Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, "received:" + threadData.getUniqeId());
                if (stepId != -1) {
                    threadData.setStepId(stepId);
                }

                threadData.mySetSetNextStepIndication(setNextStepIndication ? 1 : 0);

                space.write(threadData);
                Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, "Thread data updated in space");
                rc = 1;
            }
            else {
                Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, "Thread data not found");
            }
        }

        return rc;
    }

    /**
     * set STOP state for all threads of the project
     * @param projectKey
     * @return
     */
    int setStopModeState4AllThreads(String projectKey) {

        assert (!projectKey.equalsIgnoreCase("")) : "Unexpected projectKey. " + String.format("projectKey must be provided"); //$NON-NLS-1$

        String function = "setStopModeState4AllThreads";
        String format = "Project:[" + projectKey + "]";
        final String funcPrefix = function + " - %s." + format;

        Logger.logMessage(LogLevel.LEVEL_TRACE, LOG_MODULE, String.format(funcPrefix, "started"));

        if (projectKey.equalsIgnoreCase("")) {
            Logger.logMessage(LogLevel.LEVEL_ERROR, LOG_MODULE, String.format(funcPrefix, "terminated"));
            return -1;
        }

        ExecutionStatus[] threadsDataArray = null;
        // Covers every thread of the project with a positive id; there is no single-thread form of
        // stop in this class.
        String sql = "projectKey='" + projectKey + "' AND threadId>=1";
        Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, String.format(funcPrefix, Utils.criteria(sql)));

        SQLQuery<ExecutionStatus> query = new SQLQuery<ExecutionStatus>(ExecutionStatus.class, sql);
        threadsDataArray = space.getGigaSpace().readMultiple(query, Integer.MAX_VALUE, ReadModifiers.READ_COMMITTED);

        // A non-null but empty result still reaches the final return 1; 0 is returned only when
        // the read gives null.
        if (threadsDataArray != null) {
            Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, String.format(funcPrefix, "found threads:" + threadsDataArray.length)); //$NON-NLS-1$
            for (ExecutionStatus threadData : threadsDataArray) {

                // executeNext 0 with status 1 is the pair ThreadMode.Stop tests; threads at 9 or
                // 10 move to 10 and so match neither mode. Example: status 0 becomes 1, status 9
                // becomes 10.
                threadData.setExecuteNext(0);
                int status = threadData.getStatus();
                status = (status == 9 || status == 10) ? 10 : 1;
                threadData.setStatus(status);

                space.write(threadData);
                String message = "Thread:[" + threadData.getThreadId() + "],New Status:[" + status + "] updated in space";
                Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, String.format(funcPrefix, message));
            }
        }
        else {
            String message = "no thread found";
            Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, String.format(funcPrefix, message));
            return 0;
        }

        return 1;
    }

    /**
     * set RUN state for all threads of the project
     * @param projectKey
     * @return
     */
    int setRunModeState4AllThreads(String projectKey) {

        assert (!projectKey.equalsIgnoreCase("")) : "Unexpected projectKey. " + String.format("projectKey must be provided"); //$NON-NLS-1$

        String function = "setRunModeState4AllThreads";
        String format = "Project:[" + projectKey + "]";
        final String funcPrefix = function + " - %s." + format;

        Logger.logMessage(LogLevel.LEVEL_TRACE, LOG_MODULE, String.format(funcPrefix, "started"));


        if (projectKey.equalsIgnoreCase("")) {
            Logger.logMessage(LogLevel.LEVEL_ERROR, LOG_MODULE, String.format(funcPrefix, "terminated"));
            return -1;
        }


        // Same clause as setContinueStatePerThread with threadId -1, so both paths share
        // updateRunModePerThread and its status mapping.
        String criteria = "projectKey='" + projectKey + "' AND threadId>=1";
        return updateRunModePerThread(criteria);

    }

    /**
     * gets thread data based on its thread id and proejct key. if the thread is not found, returns null
     * @param projectKey
     * @param threadId
     * @return
     */
    ExecutionStatus getThreadData(String projectKey, int threadId, String internalProcessThreadId) {
        assert (!projectKey.equalsIgnoreCase("")) : "Unexpected projectKey. " + String.format("projectKey must be provided"); //$NON-NLS-1$

        final String format = "Project:[%s],ThreadID:[%d],InternalProcessThread:[%s]";
        final String message = "getThreadData - %s." + String.format(format, projectKey, threadId, internalProcessThreadId);

        Logger.logMessage(LogLevel.LEVEL_TRACE, LOG_MODULE, String.format(message, "started"));

        // An empty key returns null, the same value the javadoc gives for a missing thread, so
        // callers cannot tell the two apart.
        if (projectKey.equalsIgnoreCase("")) {
            Logger.logMessage(LogLevel.LEVEL_ERROR, LOG_MODULE, String.format(message, "terminated"));
            return null;
        }
        // Matches the exact thread id with no threadId>=1 term, so ids of 0 or below can be found
        // here; internal id "-1" means any, and other values are trimmed before matching, as
        // createThreadData trims them when storing.
        String criteria = "projectKey='" + projectKey + "' AND threadId=" + threadId; //$NON-NLS-1$ //$NON-NLS-2$
        if (!internalProcessThreadId.equalsIgnoreCase("-1")) { //$NON-NLS-1$
            criteria += " AND internalProcessThreadId='" + internalProcessThreadId.trim() + "'"; //$NON-NLS-1$

        }

        Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, String.format(message, Utils.criteria(criteria)));

        ExecutionStatus foundThreadData = space.readCommited(ExecutionStatus.class, criteria);

        Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, String.format(message, "Result:[" + foundThreadData + "]"));

        return foundThreadData;
    }

    /**
     * sets thread data
     * @param threadData
     * @return
     */
    int setThreadData(ExecutionStatus threadData) {
        // Writes the given entry as it is, with no key check; returns -1 only for null and 0 after
        // the write.
        if (threadData == null)
            return -1;
        else
            space.write(threadData);
        return 0;
    }

    /**
     * Clears ExecutionStatus entries of the project: with threadId -1 every entry goes, including
     * any with an id of 0 or below, since this clause has no threadId>=1 term; otherwise only that
     * id. Returns 0 whether or not anything matched, -1 for an empty key.
     */
    int deleteThreadData(String projectKey, int threadId) {
        assert (!projectKey.equalsIgnoreCase("")) : "Unexpected projectKey. " + String.format("projectKey must be provided"); //$NON-NLS-1$

        // The dot sits at the start of this format rather than after %s, so the log text matches
        // the other prefixes: "started" for P and thread 4 gives "deleteThreadData -
        // started.Project:[P],ThreadID:[4]".
        String format = ".Project:[%s],ThreadID:[%d]";
        final String funcPrefix = "deleteThreadData - %s" + String.format(format, projectKey, threadId);

        Logger.logMessage(LogLevel.LEVEL_TRACE, LOG_MODULE, String.format(funcPrefix, "started"));
        if (projectKey.equalsIgnoreCase("")) {
            Logger.logMessage(LogLevel.LEVEL_ERROR, LOG_MODULE, String.format(funcPrefix, "terminated"));
            return -1;
        }

        String sql = "projectKey='" + projectKey + "'"; //$NON-NLS-1$ //$NON-NLS-2$

        if (threadId != RANGE)
            sql += " AND threadId=" + threadId; //$NON-NLS-1$

        Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, String.format(funcPrefix, Utils.criteria(sql)));
        SQLQuery<ExecutionStatus> query = new SQLQuery<ExecutionStatus>(ExecutionStatus.class, sql);
        space.getGigaSpace().clear(query);

        Logger.logMessage(LogLevel.LEVEL_TRACE, LOG_MODULE, String.format(funcPrefix, "finished"));

        return 0;
    }

    /**
     * Returns the number of matching thread entries rather than 0 or 1, or -1 for an empty key;
     * threadId -1 and internal id "-1" act as wildcards. buildParentsThreads creates a thread only
     * when this gives exactly 0.
     */
    int checkThreadExists(String projectKey, int threadId, String internalProcessThreadId) {
        assert (!projectKey.equalsIgnoreCase("")) : "Unexpected projectKey. " + String.format("projectKey must be provided");

        String format = "Project:[%s],Thread:[%d],InternalProccessThread:[%s]";
        String message = String.format(format, projectKey, threadId, internalProcessThreadId);
        final String funcPrefix = "checkThreadExists - %s." + message;

        Logger.logMessage(LogLevel.LEVEL_TRACE, LOG_MODULE, String.format(funcPrefix, "started"));

        int status = 0;
        if (projectKey.equalsIgnoreCase("")) {
            Logger.logMessage(LogLevel.LEVEL_ERROR, LOG_MODULE, String.format(funcPrefix, "terminated"));
            status = -1;
        }
        else {

            String criteria = "projectKey='" + projectKey + "' AND threadId>=1";
            if (threadId != -1) {
                criteria += " AND threadId=" + threadId;
            }
            if (!internalProcessThreadId.equalsIgnoreCase("-1")) { //$NON-NLS-1$
                criteria += " AND internalProcessThreadId='" + internalProcessThreadId.trim() + "'"; //$NON-NLS-1$ //$NON-NLS-2$

            }
            Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, String.format(funcPrefix, Utils.criteria(criteria)));
            SQLQuery<ExecutionStatus> query = new SQLQuery<ExecutionStatus>(ExecutionStatus.class, criteria);
            // The raw count is returned, so callers should test for zero versus non-zero, as
            // buildParentsThreads does, rather than for 1.
            status = space.getGigaSpace().count(query);

            Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, String.format(funcPrefix, "Result:[" + status + "]"));
        }

        return status;
    }

    /**
     * saves a serialized context in the space as a param pack
     * @param projectKey, threadId, paramPack, statusAction
     * @param isDebug
     * @return
     */
    int packThreadProcess(String projectKey, int threadId, byte[] paramPack, int statusAction, boolean isDebug) {
        assert (!projectKey.equalsIgnoreCase("")) : "Unexpected projectKey. " + String.format("projectKey must be provided"); //$NON-NLS-1$

        Logger.logMessage(LogLevel.LEVEL_TRACE, LogModules.SPACESERVICES, "packThreadProcess project=" + projectKey);
        if (projectKey.equalsIgnoreCase("")) {
            return -1;
        }

        // Reads the thread by exact id, applies statusAction, stores paramPack and writes the
        // entry back; returns 1 when found, 0 when not, -1 for an empty key.
        ExecutionStatus threadData = null;
        String criteria = "projectKey='" + projectKey + "' AND threadId=" + threadId; //$NON-NLS-1$ //$NON-NLS-2$
        threadData =
            space.readCommited(ExecutionStatus.class, criteria);
        if (threadData != null) {
            // Action 0 resumes (executeNext 1, status 0) and action 1 halts (executeNext 0, status
            // 1), both leaving status 9 or 10 alone. Action 2 maps status 1 or 0 to 9 when isDebug
            // and to 10 otherwise, and clears contextPacked from 1 to 0. Any other action changes
            // neither field. Example: action 2, status 0, isDebug false gives status 10.
            switch (statusAction) {
            case 0:
                threadData.setExecuteNext(1);
                if(threadData.getStatus() != 9 && threadData.getStatus() != 10) {
                    threadData.setStatus(0);
                }
                break;
            case 1:
                threadData.setExecuteNext(0);
                if(threadData.getStatus() != 9 && threadData.getStatus() != 10) {
                    threadData.setStatus(1);
                }
                break;

            case 2:
                if((threadData.getStatus() == 1) || (threadData.getStatus() == 0)){
                    threadData.setStatus(isDebug? 9: 10);
                }

                if (threadData.getContextPacked() == 1)
                    threadData.setContextPacked(0);

                break;
            default:
                break;
            } //end switch
            // paramPack is stored for every action, including unknown ones, so the blob is
            // replaced even when the state fields are left unchanged.
            threadData.setParamPack(paramPack);

            space.write(threadData);

            return 1;
        }

        return 0; //Data not found
    }

    /**
     * Sets the step id and tree-view entry name of one thread and writes it back. Unlike
     * setNextStep, -1 is stored as a step id rather than meaning keep. Returns 1 when found, 0
     * when not found, -1 for an empty key.
     */
    int updateThreadData(String projectKey, int threadId, int newStepId, String newEntryName) {
        assert (!projectKey.equalsIgnoreCase("")) : "Unexpected projectKey. " + String.format("projectKey must be provided"); //$NON-NLS-1$

        String format = "Project:[%s],Thread:[%d],NewStepId:[%d],NewStepName:[%s]";
        final String funcPrefix = "updateThreadData - %s." + String.format(format, projectKey, threadId, newStepId, newEntryName);

        Logger.logMessage(LogLevel.LEVEL_TRACE, LOG_MODULE, String.format(funcPrefix, "started"));

        ExecutionStatus threadData = null;

        if (projectKey.equalsIgnoreCase("")) {
            Logger.logMessage(LogLevel.LEVEL_ERROR, LOG_MODULE, String.format(funcPrefix, "terminated"));
            return -1;
        }

        String criteria = "projectKey='" + projectKey + "' AND threadId=" + threadId; //$NON-NLS-1$ //$NON-NLS-2$
        Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, String.format(funcPrefix, Utils.criteria(criteria)));
        threadData =
            space.readCommited(ExecutionStatus.class, criteria);
        if (threadData != null) {
            Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, String.format(funcPrefix, "Thread data found"));
            threadData.setStepId(newStepId);
            threadData.setTreeViewEntryName(newEntryName);

            space.write(threadData);
            Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, String.format(funcPrefix, "Thread data updated in space"));

            return 1;
        }

        Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, String.format(funcPrefix, "Thread data NOT found"));
        return 0;
    }

    /**
     * creates thread data
     * @param projectKey
     * @param threadId
     * @param bpId
     * @param flowId
     * @param stepId
     * @param parentThreadId
     * @param flowExecutionReason
     * @param internalProcessThreadId
     * @param fsId
     * @param stepName
     * @param workerId
     * @return
     */
    int createThreadData(String projectKey, int threadId, int bpId, int flowId, int stepId, int parentThreadId,
            int flowExecutionReason, String internalProcessThreadId, int fsId, String stepName, int workerId) {
        assert (!projectKey.equalsIgnoreCase("")) : "Unexpected projectKey. " + String.format("projectKey must be provided"); //$NON-NLS-1$

        String format =
                "Project:[%s],Thread:[%d],BP:[%d],Flow:[%d],Step:[%d],ParentThread:[%d],ExecutionReason:[%s],InternalProccess:[%s]FlowSeq:[%d],NewStepName:[%s],Worker:[%d]";
        final String funcPrefix = "createThreadData - %s." + String.format(format, projectKey, threadId, bpId, flowId, stepId, parentThreadId,
                flowExecutionReason, internalProcessThreadId, fsId, stepName, workerId);

        Logger.logMessage(LogLevel.LEVEL_TRACE, LOG_MODULE, String.format(funcPrefix, "started"));

        if (projectKey.equalsIgnoreCase("")) {
            Logger.logMessage(LogLevel.LEVEL_ERROR, LOG_MODULE, String.format(funcPrefix, "terminated"));
            return -1;
        }
        // Always writes a new entry without looking for an existing one with the same ids;
        // buildParentsThreads checks with checkThreadExists before calling this.
        ExecutionStatus threadData = new ExecutionStatus();
        threadData.setProjectKey(projectKey);
        // Thread and parent ids are widened to long for the entry, while the query methods here
        // take them as int.
        threadData.setThreadId((long) threadId);
        threadData.setBpId(bpId);
        threadData.setFlowId(flowId);
        threadData.setStepId(stepId);
        threadData.setFlowSeq(fsId);
        threadData.setParentThreadId((long) parentThreadId);
        // A new thread starts with executeNext 1 and status 0, the pair ThreadMode.Run matches.
        threadData.setExecuteNext(1);
        threadData.setStatus(0);
        threadData.setFlowExecutionReason(flowExecutionReason);
        // Trimmed so that the trimmed comparisons in getThreadData and checkThreadExists can match
        // it.
        threadData.setInternalProcessThreadId(internalProcessThreadId.trim()); // internal process thread id
        threadData.setTreeViewEntryName(stepName);
        threadData.setWorkerId(workerId);

        Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, String.format(funcPrefix, "created"));

        space.write(threadData);

        Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, String.format(funcPrefix, "sent to space"));

        // Returns 0 on success, unlike the update methods here, which return 1 when they write.
        return 0;
    }

    /**
     * Returns all threads of the project with positive ids as one XML string, one row element per
     * thread carrying ids, status, breakpoint flag, execution reason, entry name, internal id,
     * executeNext and contextPacked. An empty key gives "" and no matches give a document with
     * only the root element.
     */
    String getProjectThreads(String projectKey) {
        assert (!projectKey.equalsIgnoreCase("")) : "Unexpected projectKey. " + String.format("projectKey must be provided"); //$NON-NLS-1$

        String function = "getProjectThreads";
        String format = "Project:[" + projectKey + "]";
        final String funcPrefix = function + " - %s." + format;

        Logger.logMessage(LogLevel.LEVEL_TRACE, LOG_MODULE, String.format(funcPrefix, "started"));

        if (projectKey.equalsIgnoreCase("")) {
            Logger.logMessage(LogLevel.LEVEL_ERROR, LOG_MODULE, String.format(funcPrefix, "terminated"));
            return ""; //$NON-NLS-1$
        }
        ExecutionStatus[] threadsDataArray = null;
        String xmlString = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"no\" ?>"; //$NON-NLS-1$
        xmlString += "<threadslList>"; //$NON-NLS-1$
        String criteria = "projectKey='" + projectKey + "' AND threadId>=1"; //$NON-NLS-1$ //$NON-NLS-2$
        Logger.logMessage(LogLevel.LEVEL_ERROR, LOG_MODULE, String.format(funcPrefix, Utils.criteria(criteria)));
        SQLQuery<ExecutionStatus> query = new SQLQuery<ExecutionStatus>(ExecutionStatus.class, criteria);
        threadsDataArray = space.getGigaSpace().readMultiple(query, Integer.MAX_VALUE, ReadModifiers.READ_COMMITTED);

        if (threadsDataArray != null) {
            Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, String.format(funcPrefix, "threads found"));
            for (ExecutionStatus threadData : threadsDataArray) {
                xmlString += "<row>"; //$NON-NLS-1$
                xmlString += "<threadId>" + threadData.getThreadId() + "</threadId>"; //$NON-NLS-1$ //$NON-NLS-2$
                xmlString += "<bpId>" + threadData.getBpId() + "</bpId>"; //$NON-NLS-1$ //$NON-NLS-2$
                xmlString += "<flowId>" + threadData.getFlowId() + "</flowId>";//$NON-NLS-1$ //$NON-NLS-2$
                xmlString += "<stepId>" + threadData.getStepId() + "</stepId>";//$NON-NLS-1$ //$NON-NLS-2$
                xmlString += "<parentThreadId>" + threadData.getParentThreadId() + "</parentThreadId>"; //$NON-NLS-1$ //$NON-NLS-2$
                xmlString += "<fsId>" + threadData.getFlowSeq() + "</fsId>";//$NON-NLS-1$ //$NON-NLS-2$
                xmlString += "<status>" + threadData.getStatus() + "</status>";//$NON-NLS-1$ //$NON-NLS-2$
                // The boolean breakpoint flag is written as 1 or 0, like the numeric fields around
                // it.
                xmlString += "<breakPIndication>" + (threadData.getBreakpoint()? 1 : 0) + "</breakPIndication>";//$NON-NLS-1$ //$NON-NLS-2$
                xmlString += "<executionReason>" + threadData.getFlowExecutionReason() + "</executionReason>";//$NON-NLS-1$ //$NON-NLS-2$
                xmlString += "<entryName>" + threadData.getTreeViewEntryName() + "</entryName>";//$NON-NLS-1$ //$NON-NLS-2$
                xmlString += "<internalProcId>" + threadData.getInternalProcessThreadId() + "</internalProcId>";//$NON-NLS-1$ //$NON-NLS-2$
                xmlString += "<executeNext>" + threadData.getExecuteNext() + "</executeNext>";//$NON-NLS-1$ //$NON-NLS-2$
                xmlString += "<contextPacked>" + threadData.getContextPacked() + "</contextPacked>";//$NON-NLS-1$ //$NON-NLS-2$
                xmlString += "</row>"; //$NON-NLS-1$
            }
        }
        xmlString += "</threadslList>"; //$NON-NLS-1$

        // The whole XML is logged at debug level, so this log line grows with the number of
        // threads.
        Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, String.format(funcPrefix, "Result:[" + xmlString + "]"));

        return xmlString;
    }

    /**
     * gets a context from the space paramPack field
     * @param projectKey
     * @param threadId
     * @return
     */
    byte[] getParamPack(String projectKey, int threadId) {
        assert (!projectKey.equalsIgnoreCase("")) : "Unexpected projectKey. " + String.format("projectKey must be provided"); //$NON-NLS-1$

        String function = "getPackedContext(getParamPack)";
        String format = "Project:[" + projectKey + "],Thread:[" + threadId + "]";
        final String funcPrefix = function + " - %s." + format;

        Logger.logMessage(LogLevel.LEVEL_TRACE, LOG_MODULE, String.format(funcPrefix, "started"));

        if (projectKey.equalsIgnoreCase("")) {
            Logger.logMessage(LogLevel.LEVEL_ERROR, LOG_MODULE, String.format(funcPrefix, "terminated"));
            return null; //Data not found
        }

        ExecutionStatus threadData;
        // Reads one thread by exact id and returns its paramPack bytes, the blob stored by
        // packThreadProcess; null means an empty key or no thread.
        String criteria = "projectKey='" + projectKey + "' AND threadId=" + threadId; //$NON-NLS-1$ //$NON-NLS-2$
        Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, String.format(funcPrefix, Utils.criteria(criteria)));

        threadData =
                space.readCommited(ExecutionStatus.class, criteria);
        if (threadData != null) {
            // The debug log decodes the bytes with the platform default charset; this affects only
            // the log text, not the returned array.
            Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, String.format(funcPrefix, "Result:[" + new String(threadData.getParamPack()) + "]"));
            return threadData.getParamPack();
        }
        else {
            Logger.logMessage(LogLevel.LEVEL_WARN, LOG_MODULE, String.format(funcPrefix, "No Thread data found"));
            return null; //Data not found
        }
    }


    /**
     * Shared single-entry lookup: the caller's fragment is appended directly after "projectKey='P'
     * AND threadId>=1", so it must start with a space and hold AND terms, an ORDER BY, or both.
     * getFirstThreadData, for example, produces "projectKey='P' AND threadId>=1  ORDER BY
     * projectKey,threadId,bpId,flowId,stepId". Returns null for an empty key or no match.
     */
    ExecutionStatus getByCriteriaThreadData(String projectKey, String criteriaToAdd) {
        assert (!projectKey.equalsIgnoreCase("")) : "Unexpected projectKey. " + String.format("projectKey must be provided"); //$NON-NLS-1$

        String function = "getByCriteriaThreadData";
        String format = "Project:[" + projectKey + "],CriteriaToAdd:[" + criteriaToAdd + "]";
        final String funcPrefix = function + " - %s." + format;

        Logger.logMessage(LogLevel.LEVEL_TRACE, LOG_MODULE, String.format(funcPrefix, "started"));

        if (projectKey.equalsIgnoreCase("")) {
            Logger.logMessage(LogLevel.LEVEL_ERROR, LOG_MODULE, String.format(funcPrefix, "terminated"));
            return null;
        }
        String criteria = "projectKey='" + projectKey + "' AND threadId>=1"; //$NON-NLS-1$ //$NON-NLS-2$
        criteria += criteriaToAdd;
        Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, String.format(funcPrefix, Utils.criteria(criteria)));

        ExecutionStatus threadData = space.readCommited(ExecutionStatus.class, criteria);

        // Only the unique id is logged, with "null" when nothing is found.
        String resultMessage = threadData == null ? null : threadData.getUniqeId();
        Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, String.format(funcPrefix, "Result:[" + resultMessage + "]"));

        return threadData;
    }

    /**
     * returns the first break points data based on the project key
     * @param projectKey
     * @return ExecutionStatus
     */
    ExecutionStatus getFirstBreakPointThreadData(String projectKey) {
        // Adds "breakpoint=true" and sorts breakpoint first; the key check happens in
        // getByCriteriaThreadData.
        final String format = "getFirstBreakPointThreadData - started.Project:[" + projectKey + "]";
        Logger.logMessage(LogLevel.LEVEL_TRACE, LOG_MODULE, format);
        return getByCriteriaThreadData(projectKey, " AND breakpoint=true " + SortKeyByBreakPoint);
    }

    /**
     * returns the first thread data based on the project key
     * @param projectKey
     * @return ExecutionStatus
     */
    ExecutionStatus getFirstThreadData(String projectKey) {
        // Adds no condition, only the sort, so any thread of the project with a positive id can be
        // returned.
        final String format = "getFirstThreadData - started.Project:[" + projectKey + "]";
        Logger.logMessage(LogLevel.LEVEL_TRACE, LOG_MODULE, format);
        return getByCriteriaThreadData(projectKey, " " + SortKeyByInsert);
    }

    /**
     * returns the first thread data based on the project key and internalProcessThreadId
     * @param projectKey
     * @param internalProcessThreadId
     * @return ExecutionStatus
     */
    ExecutionStatus getInternalFirstThreadData(String projectKey, String internalProcessThreadId) {

        String format = "Project:[%s],InternalProcessThread:[%s]";
        final String function = " - %s." + String.format(format, projectKey, internalProcessThreadId);
        final String funcPrefix = function;

        Logger.logMessage(LogLevel.LEVEL_TRACE, LOG_MODULE, String.format(funcPrefix, "started"));
        // With "-1" the fragment is just the sort suffix; otherwise the trimmed internal id is
        // added as an AND term before it, so ("P", " T1 ") adds " AND internalProcessThreadId='T1'
        // ORDER BY projectKey,internalProcessThreadId,threadId".
        String internalProcessThreadIdCriteria = "";
        if (!internalProcessThreadId.equalsIgnoreCase("-1"))  {
            internalProcessThreadIdCriteria += " AND internalProcessThreadId='" + internalProcessThreadId.trim() + "'"; //$NON-NLS-1$
        }
        String criteria = internalProcessThreadIdCriteria + " " + SortKeyByInternalThreadId;

        Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, String.format(funcPrefix, Utils.criteria(criteria)));

        return getByCriteriaThreadData(projectKey, criteria);
    }

    /**
     * returns the first thread data of the given parent thread
     * @param projectKey
     * @param internalProcessThreadId
     * @param parentThreadId
     * @param order
     * @return
     */
    ExecutionStatus getParentThreadData(String projectKey, String internalProcessThreadId, int parentThreadId, int order) {

        String format = "Project:[%s],InternalProcessThread:[%s],Thread:[%d],SortKeyIndex:[%d]";
        final String function = "getParentThreadData - %s." + String.format(format, projectKey, internalProcessThreadId, parentThreadId, order);
        final String funcPrefix = function;

        Logger.logMessage(LogLevel.LEVEL_TRACE, LOG_MODULE, String.format(funcPrefix, "started"));

        // Both filters are optional: parentThreadId -1 and internal id "-1" drop their terms,
        // leaving only the sort. Order 4 picks the internal-thread sort and every other value the
        // parent sort; (P, "-1", 7, 0) adds " AND parentThreadId=7  ORDER BY
        // projectKey,parentThreadId,threadId,bpId,flowId,stepId".
        String parentThreadIdCriteria = "";
        String internalProcessThreadIdCriteria = "";
        if (parentThreadId != -1) parentThreadIdCriteria = " AND parentThreadId=" + parentThreadId; //$NON-NLS-1$
        if (!internalProcessThreadId.equalsIgnoreCase("-1"))  { //$NON-NLS-1$
            internalProcessThreadIdCriteria += " AND internalProcessThreadId='" + internalProcessThreadId.trim() + "'"; //$NON-NLS-1$
        }
        String sortKey = (order==4)? SortKeyByInternalThreadId : SortKeyByParentThreadId;
        String criteria = parentThreadIdCriteria + internalProcessThreadIdCriteria + " " + sortKey;

        Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, String.format(funcPrefix, Utils.criteria(criteria)));

        return getByCriteriaThreadData(projectKey, criteria);
    }

    /**
     * returns the threads data by the parentThreadId value
     * @param projectKey
     * @param internalProcessThreadId
     * @param parentThreadId
     * @return
     */
    ExecutionStatus[] getThreadDataByParent(String projectKey, String internalProcessThreadId, int parentThreadId) {

        assert (!projectKey.equalsIgnoreCase("")) : "Unexpected projectKey. " + String.format("projectKey must be provided"); //$NON-NLS-1$

        String format = "Project:[%s],InternalProcessThread:[%s],ParentThread:[%d]";
        final String function = "getThreadDataByParent - %s." + String.format(format, projectKey, internalProcessThreadId, parentThreadId);
        final String funcPrefix = function;

        Logger.logMessage(LogLevel.LEVEL_TRACE, LOG_MODULE, String.format(funcPrefix, "started"));


        if (projectKey.equalsIgnoreCase("")) {
            Logger.logMessage(LogLevel.LEVEL_ERROR, LOG_MODULE, String.format(funcPrefix, "terminated"));
            return null;
        }
        ExecutionStatus[] threadsDataArray = null;
        // Unlike getParentThreadData this returns every match, not one; parentThreadId -1 and
        // internal id "-1" drop their terms. The array may be null, which the result log line
        // reports.
        String criteria = "projectKey='" + projectKey + "' AND threadId>=1"; //$NON-NLS-1$ //$NON-NLS-2$
        if (parentThreadId != -1)
            criteria += " AND parentThreadId=" + parentThreadId; //$NON-NLS-1$
        if (!internalProcessThreadId.equalsIgnoreCase("-1"))  //$NON-NLS-1$
            criteria += " AND internalProcessThreadId='" + internalProcessThreadId.trim() + "'"; //$NON-NLS-1$ // $NON-NLS-2$

        Logger.logMessage(LogLevel.LEVEL_ERROR, LOG_MODULE, String.format(funcPrefix, Utils.criteria(criteria)));

        SQLQuery<ExecutionStatus> query = new SQLQuery<ExecutionStatus>(ExecutionStatus.class, criteria);
        threadsDataArray =
                space.getGigaSpace().
                readMultiple(query, Integer.MAX_VALUE, ReadModifiers.READ_COMMITTED);

        String result = "Result:";
        if (threadsDataArray == null)
            result += "returnList is NULL";
        else
            result += threadsDataArray.length + " threads";

        Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, String.format(funcPrefix, result));

        return threadsDataArray;
    }

    /**
     * construct parents threads on the first execution
     * @param projectKey
     * @param fsList
     * @param workerId
     */
    void buildParentsThreads(String projectKey, ArrayList<FlowSequenceData> fsList, int workerId) {

        // Walks fsList in order and makes each entry's thread the parent of the next, creating
        // ExecutionStatus entries only for threads not yet in the space. Example: threads 5, 7, 9
        // with 7 already present create 5 with parent 0 and 9 with parent 7; 7 is skipped but
        // still becomes 9's parent.
        String function = "buildParentsThreads";
        String format = "Project:" + String.format("[%s],Worker:[%d]", projectKey, workerId);
        final String funcPrefix = function + " - %s." + format;

        Logger.logMessage(LogLevel.LEVEL_TRACE, LOG_MODULE, String.format(funcPrefix, "started"));

        int parentThreadId = 0; // the first thread of the flow has no parent

        // Worker data and the context counter are read through a SpaceServices built for this
        // project key, while the counter is written back through this class's space.
        SpaceServices spaceServices = new SpaceServices(projectKey);

        for (FlowSequenceData flowSequenceData: fsList) {
            Long threadId = flowSequenceData.getThreadId();

            // check if the thread was already created
            int status = checkThreadExists(projectKey, threadId.intValue(), "-1"); //$NON-NLS-1$
            // Only a count of exactly 0 creates an entry; an empty key, which makes the check
            // return -1, also skips creation.
            if (status==0) {
                int currentWorkerId = flowSequenceData.getWorkerId();
                WorkerData wd = null;
                int currentStep = 0;
                String internalProcessThreadId = ""; //$NON-NLS-1$

                wd = spaceServices.getWorkerData(currentWorkerId);
                // The internal process thread id comes from the worker's current message id, so
                // threads created here can later be found by that id through getThreadData and
                // checkThreadExists.
                internalProcessThreadId = wd.getCurrentMessageId().toString();

                ArrayList<FlowSequenceData> fStack = wd.getFlowRuntimeTree();

                // get the step id from current worker EP context, get the last item
                if (fStack != null) {
                    // The step is taken from the last element of the worker's flow runtime tree; a
                    // null tree leaves it at 0.
                    FlowSequenceData fsData = fStack.get(fStack.size() - 1);
                    currentStep = fsData.getStepId();
                }

                // increase the value of the context thread count
                Variable context = spaceServices.readVariableById("IBDBGCntxtCount");

                // The context counter grows by 2 for each created thread and the new value tags
                // the entry name: a stored 4 becomes 6 and a step named Init gets the entry name
                // "Init (6)". The counter is written back before createThreadData runs, so it
                // advances even if that call returns -1.
                int ctxThreadCount = context.getValNumeric().intValue() + 2;
                context.setValNumeric((double) ctxThreadCount);
                space.write(context);

                String entryName = flowSequenceData.getStepName() + " (" + ctxThreadCount + ")";

                // create a parent thread entry
                createThreadData(projectKey, threadId.intValue(), flowSequenceData.getBpID().intValue(), flowSequenceData.getFlowID().intValue(),
                        currentStep, parentThreadId, flowSequenceData.getReasonCode(), internalProcessThreadId,
                        flowSequenceData.getFsId().intValue(), entryName, currentWorkerId);

                Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, String.format(funcPrefix, "Thread:[" + threadId + "] - data created"));

            }
            parentThreadId = threadId.intValue(); // set the thread as the next one's parent
        }
    }

    /**
     * Switches the project and its servers to debug mode and returns how many running servers
     * still report production mode when waiting ends; 0 means all switched.
     */
    Integer attachToProject(String projectKey, Integer timeOutSec) throws Exception {
        return debugProject(projectKey, timeOutSec, true);
    }

    /**
     * Reverse of attachToProject: returns how many running servers still report debug mode when
     * waiting ends.
     */
    Integer detachFromProject(String projectKey, Integer timeOutSec) throws Exception {
        return debugProject(projectKey, timeOutSec, false);
    }

    /**
     * This is common method for both attachToProject and detachFromProject API-calls.
     *
     * @param project
     * @param timeOutSec
     * @param isDebugMode
     * @return number of Servers in Mode other then isDebugMode
     * @throws Exception
     */
    private Integer debugProject(String project, Integer timeOutSec, Boolean isDebugMode) throws Exception {

        String format = "Project:[%s],Timeout:[%s seconds],Mode:[%s]";
        format = String.format(format, project, timeOutSec, modeString(isDebugMode));
        String funcPrefix = "debugProject - %s. " + format;

        Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, String.format(funcPrefix, "started"));

        // The project flag is set first, then commands go to the servers, and only then does
        // polling start, so every poll happens after all commands have been written.
        spaceServices.setProjectDebugMode(project, isDebugMode);

        setServersDebugMode(project, isDebugMode);

        // Starts above any real count so the loop body runs at least once whenever timeOutSec is 0
        // or more; with a negative timeout the loop is skipped and 99999 is returned.
        final int LARGE_INITIAL_VALUE = 99999;
        int remainToSet = LARGE_INITIAL_VALUE;

        int i = 0;
        // Polls once a second, at most timeOutSec + 1 times: with a timeout of 3 it checks after
        // about 1, 2, 3 and 4 seconds, stopping early once no running server remains in the old
        // mode.
        while ((i <= timeOutSec) && (remainToSet > 0)) {
            Thread.sleep(1000);
            remainToSet = getSeversInMode(project, !isDebugMode);
            i++;
        }

        // A positive count means the timeout passed with servers still unswitched; it is logged as
        // a warning and returned, not thrown.
        if (remainToSet > 0) {
            String message = remainToSet + " servers in " + modeString(isDebugMode) + " mode";
            Logger.logMessage(LogLevel.LEVEL_WARN, LOG_MODULE, String.format(funcPrefix, message));
        }
        Logger.logMessage(LogLevel.LEVEL_DEBUG, LOG_MODULE, String.format(funcPrefix, "finished"));

        return remainToSet;
    }

}
