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
import java.rmi.MarshalledObject;
import java.rmi.RemoteException;
import java.util.Map;
import java.util.Set;

import net.jini.core.event.EventRegistration;
import net.jini.core.event.RemoteEventListener;
import net.jini.core.lookup.ServiceID;
import net.jini.id.ReferentUuid;
import net.jini.id.Uuid;

import org.mellenor.rio.core.OperationalStringException;
import org.mellenor.rio.core.ServiceProvisionListener;
import org.mellenor.rio.event.EventDescriptor;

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

    public boolean abort(TaskDescriptor descriptor) throws RemoteException {
        return gsm.abort(descriptor);
    }

    public void add(String user, String password, Credentials credentials) throws RemoteException {
        gsm.add(user, password, credentials);
    }

    public Credentials authenticate(String user, String password) throws RemoteException {
        return gsm.authenticate(user, password);
    }

    public void decrement(String opStringName, ServiceID serviceToDecrement, boolean mandate) throws RemoteException, OperationalStringException {
        gsm.decrement(opStringName, serviceToDecrement, mandate);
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

    public boolean hasPUUnderDeploy(String puName) throws RemoteException {
        return gsm.hasPUUnderDeploy(puName);
    }

    public void increment(String opStringName, ServiceProvisionListener listener) throws RemoteException, OperationalStringException {
        gsm.increment(opStringName, listener);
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

    /**
     * The service accepts a login only as a security context, so the user's details are sent in one.
     */
    public SecurityContext login(UserDetails userDetails) throws RemoteException {
        return gsm.login(new SecurityContext(userDetails));
    }

    public SecurityContext login(SecurityContext securityContext) throws RemoteException {
        return gsm.login(securityContext);
    }

    public void ping() throws RemoteException {
        gsm.ping();
    }

    public EventRegistration register(EventDescriptor descriptor, RemoteEventListener listener, MarshalledObject handback, long duration) throws RemoteException {
        return gsm.register(descriptor, listener, handback, duration);
    }

    public void relocate(String opStringName, ServiceID serviceToRelocate, ServiceID gscToRelocateTo, ServiceProvisionListener listener) throws RemoteException, OperationalStringException {
        gsm.relocate(opStringName, serviceToRelocate, gscToRelocateTo, listener);
    }

    public void remove(String user) throws RemoteException {
        gsm.remove(user);
    }

    public TaskDescriptor[] report() throws RemoteException {
        return gsm.report();
    }

    public void runGc() throws RemoteException {
        gsm.runGc();
    }

    public void submit(TaskDescriptor descriptor) throws RemoteException, IOException {
        gsm.submit(descriptor);
    }

    public void updateCredentials(String user, Credentials credentials) throws RemoteException {
        gsm.updateCredentials(user, credentials);
    }

    public void updatePassword(String user, String newPassword) throws RemoteException {
        gsm.updatePassword(user, newPassword);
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
