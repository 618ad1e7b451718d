/*
 * Declares the remote administration of a container. It extends the general service admin with a
 * limit on hosted instances and their current count, a switch for persistent provisioning, and
 * readings of utilization, measured resources, platform capabilities and service-level agreements.
 * Each call may fail with RemoteException; setPersistentProvisioning declares the broader
 * IOException.
 */
package org.mellenor.rio.cybernode;

import java.io.IOException;
import java.rmi.RemoteException;

import org.mellenor.rio.core.MeasuredResource;
import org.mellenor.rio.core.SLA;
import org.mellenor.rio.qos.capability.PlatformCapability;
import org.mellenor.rio.resources.servicecore.ServiceAdmin;

/**
 * The administration of a container: how many instances it hosts and may host.
 */
public interface CybernodeAdmin extends ServiceAdmin {

    Integer getServiceLimit() throws RemoteException;

    void setServiceLimit(Integer count) throws RemoteException;

    Integer getServiceCount() throws RemoteException;

    boolean getPersistentProvisioning() throws RemoteException;

    void setPersistentProvisioning(boolean support) throws IOException;

    double getUtilization() throws RemoteException;

    MeasuredResource[] getMeasuredResources() throws RemoteException;

    PlatformCapability[] getPlatformCapabilties() throws RemoteException;

    SLA[] getSLAs() throws RemoteException;

    boolean setSLA(SLA serviceLevelAgreement) throws RemoteException;
}
