/*
 * Converts a user or command-line external request into a FlowRequest. It turns each named
 * argument into a program-scoped variable whose type and value follow the argument's numeric type
 * code. The message carries the cabinet file name, program name, context id and a due time
 * computed from the request timeout. Command-line requests are also tagged with invoke type 101.
 * On ApplicationException, InstantiationException or IllegalAccessException, a fault
 * ExternalResponse is written to the space and null is returned.
 */
package com.torrazo.xpi.server.pu.requests;

import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.ApplicationException;
import com.torrazo.xpi.server.data.Variable;
import com.torrazo.xpi.server.messages.ExternalRequest;
import com.torrazo.xpi.server.messages.ExternalRequestType;
import com.torrazo.xpi.server.messages.ExternalResponse;
import com.torrazo.xpi.server.messages.FlowRequest;
import com.torrazo.xpi.server.messages.RequesterArgument;
import com.torrazo.xpi.server.spacebridge.spaceservices.SpaceServices;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.openspaces.core.GigaSpace;
import org.openspaces.core.context.GigaSpaceContext;

public class ConvertUserRequest implements ConversionStrategy {
    /**
     * Space client used only to write fault responses.
     */
    @GigaSpaceContext(name = "gigaSpace_AsClient")
    private GigaSpace gigaSpaceAsClient;
    private final static LogModules module = LogModules.SPACE_PU_EXTERNAL_REQUEST;

    public ConvertUserRequest(GigaSpace gigaSpaceAsClient) {
        super();
        this.gigaSpaceAsClient = gigaSpaceAsClient;
    }

    public FlowRequest convertExternalRequest(ExternalRequest externalRequest) throws Exception {
        // parse request and extract string representing the trigger argument values
        // build a flow message
        FlowRequest flowRequest = null;
        String projectKey = externalRequest.getProjectKey();
        // Bound to the request's project, this supplies the FlowRequest built below.
        SpaceServices spaceServices = new SpaceServices(projectKey);
        try {
            flowRequest = spaceServices.createNewMessage(FlowRequest.class);
            ArrayList<Variable> sapUserArg = new ArrayList<Variable>();

            // With no arguments map, the loop is skipped and the flow gets an empty variable list.
            if (externalRequest.getArguments() != null) {
                Iterator<Map.Entry<String, RequesterArgument>> entries = externalRequest.getArguments().entrySet().iterator();
                while (entries.hasNext()) {
                    String varType = "";
                    Map.Entry entry = (Map.Entry) entries.next();
                    Variable var = new Variable();
                    // program - pass arguments to the designated flow
                    var.setScope("P");
                    // The argument key becomes the variable name as is, so the keys must match the
                    // variable names the flow expects.
                    var.setName((String) entry.getKey());
                    // Type code 9 maps to alpha via toString, 3 to binary via a byte array cast, 7
                    // to logic via a Boolean cast, and 4, 5, 6 and 18 to numeric. A wrong runtime
                    // class throws a ClassCastException that is not caught.
                    if (externalRequest.getArguments().get(entry.getKey()).getType() == 9) {
                        varType = "A";
                        var.setValAlpha(externalRequest.getArguments().get(entry.getKey()).getData().toString());
                    } else if (externalRequest.getArguments().get(entry.getKey()).getType() == 3) {
                        varType = "B";
                        var.setValBinary((byte[]) externalRequest.getArguments().get(entry.getKey()).getData());
                    } else if (externalRequest.getArguments().get(entry.getKey()).getType() == 4 || externalRequest.getArguments().get(entry.getKey()).getType() == 5
                            || externalRequest.getArguments().get(entry.getKey()).getType() == 6) {
                        varType = "N";
                        // The numeric value is parsed from the text form, so "12.5" becomes 12.5.
                        // Non-numeric text throws a NumberFormatException that reaches the caller.
                        var.setValNumeric(Double.valueOf(externalRequest.getArguments().get(entry.getKey()).getData().toString()));
                    } else if (externalRequest.getArguments().get(entry.getKey()).getType() == 7) {
                        varType = "L";
                        var.setValLogic((Boolean) externalRequest.getArguments().get(entry.getKey()).getData());
                    } else if (externalRequest.getArguments().get(entry.getKey()).getType() == 18) {
                        varType = "N";

                        var.setValNumeric(Double.valueOf(externalRequest.getArguments().get(entry.getKey()).getData().toString()));
                    }
                    // An unlisted type code leaves the type as an empty string with no value set,
                    // yet the variable is still added to the list.
                    var.setType(varType);
                    sapUserArg.add(var);
                }
            }

            // parameters: bpId=0, flowId=0
            flowRequest.initMessage(0, 0, 0, null,
                    sapUserArg, 1, 0, 15, false, "", 0L);

            // capture cabinet file name
            flowRequest.setCabinetFileName(externalRequest.getCabinetFileName());
            // The context id lets the eventual response be matched back to this request.
            flowRequest.setContextId(externalRequest.getContextId());
            flowRequest.setPrgName(externalRequest.getPrgName());
            // in case of Command Line flows set invokeTypeID to 101
            if (externalRequest.getExternalRequestType() == ExternalRequestType.COMMAND_LINE) flowRequest.setInvokeTypeID(101);
            Calendar dueTime = Calendar.getInstance();
            dueTime.setTime(new Date());
            // The due time is the current time plus the request timeout in seconds. For example,
            // 60 gives one minute from now.
            dueTime.add(Calendar.SECOND, externalRequest.getRequestTimeoutSec());
            flowRequest.setMessageTimeout(dueTime.getTime());
        } catch (ApplicationException e) {
            // The log label here reads handleSyncFlowRequest rather than the class name, so
            // searches for this converter's errors need that label.
            Logger.logMessage(LogLevel.LEVEL_ERROR, module,
                    "handleSyncFlowRequest", e, 0);
            returnFaultToSpace(externalRequest.getProjectKey(),externalRequest, e.getMessage());
            return null;
        } catch (InstantiationException e) {
            Logger.logMessage(LogLevel.LEVEL_ERROR, module,
                    "handleSyncFlowRequest", e, 0);
            returnFaultToSpace(externalRequest.getProjectKey(),externalRequest, e.getMessage());
            return null;
        } catch (IllegalAccessException e) {
            Logger.logMessage(LogLevel.LEVEL_ERROR, module,
                    "handleSyncFlowRequest", e, 0);
            returnFaultToSpace(externalRequest.getProjectKey(),externalRequest, e.getMessage());
            return null;
        }
        return flowRequest;
    }

    // if 'fault' occurred return dummy response to global
    private void returnFaultToSpace(String projectKey,ExternalRequest externalRequest, String errorMesg) {
        ExternalResponse externalResponse = new ExternalResponse();
        externalResponse.setProjectKey(projectKey);
        externalResponse.setContextId(externalRequest.getContextId());
        externalResponse.setFault(errorMesg);
        gigaSpaceAsClient.write((externalResponse));
    }
}
