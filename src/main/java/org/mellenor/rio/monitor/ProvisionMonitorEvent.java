/*
 * Carries one change in a provision monitor's deployments as a remote event: an action code, plus
 * the operational string, service element and service instance it concerns. Every instance goes
 * out under the same event id, so listeners tell kinds of change apart by getAction; the caller
 * supplies the sequence number, which goes to the superclass with that id.
 */
package org.mellenor.rio.monitor;

import org.mellenor.rio.core.OperationalString;
import org.mellenor.rio.core.ServiceBeanInstance;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.event.RemoteServiceEvent;

/**
 * Tells a provision monitor's listeners what changed in its deployments.
 */
public class ProvisionMonitorEvent extends RemoteServiceEvent {
    private static final long serialVersionUID = 1L;

    /** The id of provision monitor events. */
    public static final long ID = 2764185076071141340L;

    /**
     * The codes are not contiguous, so match getAction against these constants one by one rather
     * than by range.
     */
    public static final int SERVICE_ELEMENT_UPDATED = 1;
    public static final int SERVICE_ELEMENT_ADDED = 4;
    public static final int SERVICE_ELEMENT_REMOVED = 5;
    public static final int OPSTRING_DEPLOYED = 6;
    public static final int OPSTRING_UNDEPLOYED = 7;
    public static final int OPSTRING_UPDATED = 8;
    public static final int SERVICE_PROVISIONED = 11;
    public static final int SERVICE_FAILED = 12;

    private final int action;

    /**
     * The constructor stores this and the two fields below as given, so any of them can be null
     * for an action that does not concern it.
     */
    private final OperationalString opstring;

    private final ServiceElement serviceElement;

    private final ServiceBeanInstance instance;

    public ProvisionMonitorEvent(Object source, long seqNum, int action, OperationalString opstring, ServiceElement serviceElement, ServiceBeanInstance instance) {
        // Every provision monitor event is raised with the same ID.
        super(source, ID, seqNum);
        // Stored without checking that it is one of the constants above.
        this.action = action;
        this.opstring = opstring;
        this.serviceElement = serviceElement;
        this.instance = instance;
    }

    public int getAction() {
        return action;
    }

    public OperationalString getOperationalString() {
        return opstring;
    }

    /**
     * Unlike getOperationalString, this throws NullPointerException when the event was built with
     * a null operational string.
     */
    public String getOperationalStringName() {
        return opstring.getName();
    }

    public ServiceElement getServiceElement() {
        return serviceElement;
    }

    public ServiceBeanInstance getServiceBeanInstance() {
        return instance;
    }
}
