package com.mileren.grid.gsa;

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

/**
 * The proxy that clients of an agent get from the lookup service: it forwards each call to the
 * agent and is equal to every other proxy of the same agent.
 */
public class GSAProxy implements GSA, ReferentUuid, Serializable {
    private static final long serialVersionUID = 1L;

    private final GSA gsa;

    private final Uuid uuid;

    public static GSAProxy getInstance(GSA gsa, Uuid uuid) {
        return new GSAProxy(gsa, uuid);
    }

    protected GSAProxy(GSA gsa, Uuid uuid) {
        this.gsa = gsa;
        this.uuid = uuid;
    }

    public Uuid getReferentUuid() {
        return uuid;
    }

    public int startProcess(GSProcessOptions options) throws RemoteException, IOException {
        return gsa.startProcess(options);
    }

    public void killProcess(int id) throws RemoteException {
        gsa.killProcess(id);
    }

    public void restartProcess(int id) throws IOException, RemoteException {
        gsa.restartProcess(id);
    }

    public AgentProcessesDetails getDetails() throws RemoteException {
        return gsa.getDetails();
    }

    public Object getAdmin() throws RemoteException {
        return gsa.getAdmin();
    }

    public void ping() throws RemoteException {
        gsa.ping();
    }

    public void add(String user, String password, Credentials credentials) throws RemoteException {
        gsa.add(user, password, credentials);
    }

    public Credentials authenticate(String user, String password) throws RemoteException {
        return gsa.authenticate(user, password);
    }

    public Map<String, Credentials> list() throws RemoteException {
        return gsa.list();
    }

    public void remove(String user) throws RemoteException {
        gsa.remove(user);
    }

    public void updateCredentials(String user, Credentials credentials) throws RemoteException {
        gsa.updateCredentials(user, credentials);
    }

    public void updatePassword(String user, String newPassword) throws RemoteException {
        gsa.updatePassword(user, newPassword);
    }

    public boolean isSecured() throws RemoteException {
        return gsa.isSecured();
    }

    public boolean isServiceSecured() throws RemoteException {
        return gsa.isServiceSecured();
    }

    /**
     * The service accepts a login only as a security context, so the user's details are sent in one.
     */
    public SecurityContext login(UserDetails userDetails) throws RemoteException {
        return gsa.login(new SecurityContext(userDetails));
    }

    public SecurityContext login(SecurityContext securityContext) throws RemoteException {
        return gsa.login(securityContext);
    }

    public NIODetails getNIODetails() throws RemoteException {
        return gsa.getNIODetails();
    }

    public NIOStatistics getNIOStatistics() throws RemoteException {
        return gsa.getNIOStatistics();
    }

    public OSDetails getOSDetails() throws RemoteException {
        return gsa.getOSDetails();
    }

    public OSStatistics getOSStatistics() throws RemoteException {
        return gsa.getOSStatistics();
    }

    public JVMDetails getJVMDetails() throws RemoteException {
        return gsa.getJVMDetails();
    }

    public JVMStatistics getJVMStatistics() throws RemoteException {
        return gsa.getJVMStatistics();
    }

    public void runGc() throws RemoteException {
        gsa.runGc();
    }

    public String[] getZones() throws RemoteException {
        return gsa.getZones();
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
