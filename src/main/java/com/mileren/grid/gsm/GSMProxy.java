package com.mileren.grid.gsm;

import com.mileren.ant.TaskDescriptor;
import com.mileren.grid.security.Credentials;
import com.mileren.internal.jvm.JVMDetails;
import com.mileren.internal.jvm.JVMStatistics;
import com.mileren.internal.os.OSDetails;
import com.mileren.internal.os.OSStatistics;
import com.mileren.lrmi.nio.info.NIODetails;
import com.mileren.lrmi.nio.info.NIOStatistics;
import com.mileren.security.UserDetails;
import com.mileren.security.service.SecurityContext;

import java.io.IOException;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Map;
import java.util.Set;

import net.jini.core.lookup.ServiceID;
import net.jini.id.ReferentUuid;
import net.jini.id.Uuid;

import org.mellenor.rio.core.OperationalStringException;
import org.mellenor.rio.core.ServiceProvisionListener;

/**
 * The proxy that clients of a manager get from the lookup service: it forwards each call to the
 * manager and is equal to every other proxy of the same manager.
 */
public class GSMProxy implements GSM, ReferentUuid, Serializable {
    private static final long serialVersionUID = 1L;

    private final GSM gsm;

    private final Uuid uuid;

    public static GSMProxy getInstance(GSM gsm, Uuid uuid) {
        return new GSMProxy(gsm, uuid);
    }

    protected GSMProxy(GSM gsm, Uuid uuid) {
        this.gsm = gsm;
        this.uuid = uuid;
    }

    public Uuid getReferentUuid() {
        return uuid;
    }

    public boolean abort(TaskDescriptor p0) throws RemoteException {
        return gsm.abort(p0);
    }

    public void add(String p0, String p1, Credentials p2) throws RemoteException {
        gsm.add(p0, p1, p2);
    }

    public Credentials authenticate(String p0, String p1) throws RemoteException {
        return gsm.authenticate(p0, p1);
    }

    public void decrement(String p0, ServiceID p1, boolean p2) throws RemoteException, OperationalStringException {
        gsm.decrement(p0, p1, p2);
    }

    public Object getAdmin() throws RemoteException {
        return gsm.getAdmin();
    }

    public int getAgentId() throws RemoteException {
        return gsm.getAgentId();
    }

    public Set<String> getExportCodebasesSet() throws RemoteException {
        return gsm.getExportCodebasesSet();
    }

    public String getGSAServiceID() throws RemoteException {
        return gsm.getGSAServiceID();
    }

    public JVMDetails getJVMDetails() throws RemoteException {
        return gsm.getJVMDetails();
    }

    public JVMStatistics getJVMStatistics() throws RemoteException {
        return gsm.getJVMStatistics();
    }

    public NIODetails getNIODetails() throws RemoteException {
        return gsm.getNIODetails();
    }

    public NIOStatistics getNIOStatistics() throws RemoteException {
        return gsm.getNIOStatistics();
    }

    public OSDetails getOSDetails() throws RemoteException {
        return gsm.getOSDetails();
    }

    public OSStatistics getOSStatistics() throws RemoteException {
        return gsm.getOSStatistics();
    }

    public PUsDetails getPUsDetails() throws RemoteException {
        return gsm.getPUsDetails();
    }

    public String[] getZones() throws RemoteException {
        return gsm.getZones();
    }

    public boolean hasPUUnderDeploy(String p0) throws RemoteException {
        return gsm.hasPUUnderDeploy(p0);
    }

    public void increment(String p0, ServiceProvisionListener p1) throws RemoteException, OperationalStringException {
        gsm.increment(p0, p1);
    }

    public boolean isSecured() throws RemoteException {
        return gsm.isSecured();
    }

    public boolean isServiceSecured() throws RemoteException {
        return gsm.isServiceSecured();
    }

    public Map<String, Credentials> list() throws RemoteException {
        return gsm.list();
    }

    public SecurityContext login(UserDetails p0) throws RemoteException {
        return gsm.login(p0);
    }

    public SecurityContext login(SecurityContext p0) throws RemoteException {
        return gsm.login(p0);
    }

    public void ping() throws RemoteException {
        gsm.ping();
    }

    public void relocate(String p0, ServiceID p1, ServiceID p2, ServiceProvisionListener p3) throws RemoteException, OperationalStringException {
        gsm.relocate(p0, p1, p2, p3);
    }

    public void remove(String p0) throws RemoteException {
        gsm.remove(p0);
    }

    public TaskDescriptor[] report() throws RemoteException {
        return gsm.report();
    }

    public void runGc() throws RemoteException {
        gsm.runGc();
    }

    public void submit(TaskDescriptor p0) throws RemoteException, IOException {
        gsm.submit(p0);
    }

    public void updateCredentials(String p0, Credentials p1) throws RemoteException {
        gsm.updateCredentials(p0, p1);
    }

    public void updatePassword(String p0, String p1) throws RemoteException {
        gsm.updatePassword(p0, p1);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ReferentUuid && uuid.equals(((ReferentUuid) obj).getReferentUuid());
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }
}
