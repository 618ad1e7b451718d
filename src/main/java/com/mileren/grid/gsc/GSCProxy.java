package com.mileren.grid.gsc;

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

import net.jini.id.ReferentUuid;
import net.jini.id.Uuid;

import org.mellenor.rio.core.JSBInstantiationException;
import org.mellenor.rio.core.ServiceBeanInstance;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.core.provision.ServiceRecord;
import org.mellenor.rio.core.provision.ServiceProvisionEvent;

/**
 * The proxy that clients of a container get from the lookup service: it forwards each call to the
 * container and is equal to every other proxy of the same container.
 */
public class GSCProxy implements GSC, ReferentUuid, Serializable {
    private static final long serialVersionUID = 1L;

    private final GSC gsc;

    private final Uuid uuid;

    public static GSCProxy getInstance(GSC gsc, Uuid uuid) {
        return new GSCProxy(gsc, uuid);
    }

    protected GSCProxy(GSC gsc, Uuid uuid) {
        this.gsc = gsc;
        this.uuid = uuid;
    }

    public Uuid getReferentUuid() {
        return uuid;
    }

    public boolean abort(TaskDescriptor descriptor) throws RemoteException {
        return gsc.abort(descriptor);
    }

    public void add(String user, String password, Credentials credentials) throws RemoteException {
        gsc.add(user, password, credentials);
    }

    public Credentials authenticate(String user, String password) throws RemoteException {
        return gsc.authenticate(user, password);
    }

    public void destroy(ServiceProvisionEvent event) throws RemoteException {
        gsc.destroy(event);
    }

    public Object getAdmin() throws RemoteException {
        return gsc.getAdmin();
    }

    public int getAgentId() throws RemoteException {
        return gsc.getAgentId();
    }

    public String getGSAServiceID() throws RemoteException {
        return gsc.getGSAServiceID();
    }

    public Uuid getInstantiatorUuid() throws RemoteException {
        return gsc.getInstantiatorUuid();
    }

    public JVMDetails getJVMDetails() throws RemoteException {
        return gsc.getJVMDetails();
    }

    public JVMStatistics getJVMStatistics() throws RemoteException {
        return gsc.getJVMStatistics();
    }

    public NIODetails getNIODetails() throws RemoteException {
        return gsc.getNIODetails();
    }

    public NIOStatistics getNIOStatistics() throws RemoteException {
        return gsc.getNIOStatistics();
    }

    public String getName() throws RemoteException {
        return gsc.getName();
    }

    public OSDetails getOSDetails() throws RemoteException {
        return gsc.getOSDetails();
    }

    public OSStatistics getOSStatistics() throws RemoteException {
        return gsc.getOSStatistics();
    }

    public ServiceBeanInstance[] getServiceBeanInstances(ServiceElement element) throws RemoteException {
        return gsc.getServiceBeanInstances(element);
    }

    public ServiceRecord[] getServiceRecords(int type) throws RemoteException {
        return gsc.getServiceRecords(type);
    }

    public String[] getZones() throws RemoteException {
        return gsc.getZones();
    }

    public ServiceBeanInstance instantiate(ServiceProvisionEvent event) throws RemoteException, JSBInstantiationException {
        return gsc.instantiate(event);
    }

    public boolean isSecured() throws RemoteException {
        return gsc.isSecured();
    }

    public boolean isServiceSecured() throws RemoteException {
        return gsc.isServiceSecured();
    }

    public Map<String, Credentials> list() throws RemoteException {
        return gsc.list();
    }

    /**
     * The service accepts a login only as a security context, so the user's details are sent in one.
     */
    public SecurityContext login(UserDetails userDetails) throws RemoteException {
        return gsc.login(new SecurityContext(userDetails));
    }

    public SecurityContext login(SecurityContext securityContext) throws RemoteException {
        return gsc.login(securityContext);
    }

    public void ping() throws RemoteException {
        gsc.ping();
    }

    public void remove(String user) throws RemoteException {
        gsc.remove(user);
    }

    public TaskDescriptor[] report() throws RemoteException {
        return gsc.report();
    }

    public void runGc() throws RemoteException {
        gsc.runGc();
    }

    public void submit(TaskDescriptor descriptor) throws RemoteException, IOException {
        gsc.submit(descriptor);
    }

    public void updateCredentials(String user, Credentials credentials) throws RemoteException {
        gsc.updateCredentials(user, credentials);
    }

    public void updatePassword(String user, String newPassword) throws RemoteException {
        gsc.updatePassword(user, newPassword);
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
