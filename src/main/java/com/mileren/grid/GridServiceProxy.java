/*
 * Wraps a remote service object and a Uuid: every service, security, NIO, OS, JVM and zone call is
 * passed unchanged to the wrapped service, except login by user details, which is first wrapped in
 * a SecurityContext. The intersection bound on T lets one field answer all of those interfaces.
 * Identity rests only on the uuid, so two proxies built around different service references for
 * the same uuid are interchangeable in hash-based collections. Subclasses supply both values
 * through the protected constructor and add the calls of their own service interface.
 */
package com.mileren.grid;

import com.mileren.grid.security.Credentials;
import com.mileren.grid.security.DeprecatedSecuredService;
import com.mileren.grid.zone.GridZoneProvider;
import com.mileren.internal.jvm.JVMDetails;
import com.mileren.internal.jvm.JVMInfoProvider;
import com.mileren.internal.jvm.JVMStatistics;
import com.mileren.internal.os.OSDetails;
import com.mileren.internal.os.OSInfoProvider;
import com.mileren.internal.os.OSStatistics;
import com.mileren.lrmi.nio.info.NIODetails;
import com.mileren.lrmi.nio.info.NIOInfoProvider;
import com.mileren.lrmi.nio.info.NIOStatistics;
import com.mileren.security.UserDetails;
import com.mileren.security.service.SecuredService;
import com.mileren.security.service.SecurityContext;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Map;

import net.jini.id.ReferentUuid;
import net.jini.id.Uuid;

import org.mellenor.rio.resources.servicecore.Service;

/**
 * The part that the proxies of the agent, the manager and the container share: each forwards the
 * calls of the service, security and JVM/OS/NIO interfaces to its service, and is equal to every
 * other proxy of the same service.
 */
public abstract class GridServiceProxy<T extends Service & DeprecatedSecuredService & SecuredService & NIOInfoProvider & OSInfoProvider & JVMInfoProvider & GridZoneProvider>
        implements ReferentUuid, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Typed with every interface of the bound, so each forwarding method below calls it directly
     * with no cast.
     */
    private final T service;

    /**
     * The only state that equals and hashCode read; the service reference plays no part in
     * identity.
     */
    private final Uuid uuid;

    /**
     * Neither argument is checked; uuid must be non-null, since equals and hashCode call it
     * directly.
     */
    protected GridServiceProxy(T service, Uuid uuid) {
        this.service = service;
        this.uuid = uuid;
    }

    public Uuid getReferentUuid() {
        return uuid;
    }

    public Object getAdmin() throws RemoteException {
        return service.getAdmin();
    }

    public void ping() throws RemoteException {
        service.ping();
    }

    public void add(String user, String password, Credentials credentials) throws RemoteException {
        service.add(user, password, credentials);
    }

    public Credentials authenticate(String user, String password) throws RemoteException {
        return service.authenticate(user, password);
    }

    public Map<String, Credentials> list() throws RemoteException {
        return service.list();
    }

    public void remove(String user) throws RemoteException {
        service.remove(user);
    }

    public void updateCredentials(String user, Credentials credentials) throws RemoteException {
        service.updateCredentials(user, credentials);
    }

    public void updatePassword(String user, String newPassword) throws RemoteException {
        service.updatePassword(user, newPassword);
    }

    public boolean isSecured() throws RemoteException {
        return service.isSecured();
    }

    public boolean isServiceSecured() throws RemoteException {
        return service.isServiceSecured();
    }

    /**
     * The service accepts a login only as a security context, so the user's details are sent in one.
     */
    public SecurityContext login(UserDetails userDetails) throws RemoteException {
        return service.login(new SecurityContext(userDetails));
    }

    public SecurityContext login(SecurityContext securityContext) throws RemoteException {
        return service.login(securityContext);
    }

    public NIODetails getNIODetails() throws RemoteException {
        return service.getNIODetails();
    }

    public NIOStatistics getNIOStatistics() throws RemoteException {
        return service.getNIOStatistics();
    }

    public OSDetails getOSDetails() throws RemoteException {
        return service.getOSDetails();
    }

    public OSStatistics getOSStatistics() throws RemoteException {
        return service.getOSStatistics();
    }

    public JVMDetails getJVMDetails() throws RemoteException {
        return service.getJVMDetails();
    }

    public JVMStatistics getJVMStatistics() throws RemoteException {
        return service.getJVMStatistics();
    }

    public void runGc() throws RemoteException {
        service.runGc();
    }

    public String[] getZones() throws RemoteException {
        return service.getZones();
    }

    @Override
    public boolean equals(Object obj) {
        // Accepts any ReferentUuid, whatever its class, whose referent uuid matches; null and
        // objects of other types fail the instanceof test and give false.
        return obj instanceof ReferentUuid && uuid.equals(((ReferentUuid) obj).getReferentUuid());
    }

    @Override
    public int hashCode() {
        // Built from the uuid alone, which keeps it consistent with equals: proxies that are equal
        // always hash alike.
        return uuid.hashCode();
    }
}
