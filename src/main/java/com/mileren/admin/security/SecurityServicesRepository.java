/*
 * Keeps one process-wide admin login and spreads it to secured grid services. A login builds a
 * UserDetails from a provider and tells login listeners. It then queues one background login per
 * provision monitor, and one per SecuredService the Repository holds that is not a GSM. Each
 * success stores that service's Authentication under its ServiceID and tells authentication
 * listeners on a new thread. handleAddedSecuredService logs later services in with the same user.
 * Logout drops the user and every stored Authentication, so queued logins give up. A second path
 * keeps per-service Credentials, plus the last user name and password that earned any.
 */
package com.mileren.admin.security;

import com.mileren.admin.ui.AdminUIThreadPool;
import com.mileren.admin.ui.grid.Repository;
import com.mileren.grid.gsm.GSM;
import com.mileren.grid.security.Credentials;
import com.mileren.grid.security.DeprecatedSecuredService;
import com.mileren.security.Authentication;
import com.mileren.security.directory.UserDetails;
import com.mileren.security.directory.UserDetailsProvider;
import com.mileren.security.service.SecuredService;
import com.mileren.security.service.SecurityContext;
import com.torvelio.core.IJSpace;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.jini.core.lookup.ServiceID;
import net.jini.core.lookup.ServiceItem;

public class SecurityServicesRepository
{
    /**
     * Created lazily by getInstance; the constructor is private.
     */
    private static SecurityServicesRepository _securityServicesRepository;
    private UserDetails _curLoggedUser;
    /**
     * A key here means that service already accepted the current user. As a synchronized map its
     * own monitor is the lock, so code that synchronizes on it makes check-then-put one step
     * against the map's other calls.
     */
    private final Map<ServiceID, Authentication> _securityAuthenticationsMap = Collections.synchronizedMap(new HashMap<ServiceID, Authentication>());

    /**
     * Plain lists; the fire loops read the size once before iterating.
     */
    private final List<AuthenticationListener> _listenersList = new ArrayList<AuthenticationListener>(20);
    private final List<ILoginListener> _loginListenersList = new ArrayList<ILoginListener>(2);
    private static Logger LOGGER = Logger.getLogger("com.mileren.admin.ui");
    /** Credentials granted by each service of the older secured kind, and the last login that got any. */
    private final Map<ServiceID, Credentials> _credentialsMap = Collections.synchronizedMap(new HashMap<ServiceID, Credentials>());
    private String _curUserName;
    private String _curPassword;

    public void addAuthenticationListener(AuthenticationListener authenticationListener)
    {
        _listenersList.add(authenticationListener);
    }

    public void addLoginListener(ILoginListener loginListener)
    {
        _loginListenersList.add(loginListener);
    }

    private void fireLoginPerformed(String userName)
    {
        final int listSize = _loginListenersList.size();
        for (int index = 0; index < listSize; index++)
        {
            final ILoginListener loginListener = _loginListenersList.get(index);
            loginListener.loginPerformed(userName);
        }
    }

    private void fireLogoutPerformed()
    {
        final int listSize = _loginListenersList.size();
        for (int index = 0; index < listSize; index++)
        {
            final ILoginListener loginListener = _loginListenersList.get(index);
            loginListener.logoutPerformed();
        }
    }

    /**
     * Reports both outcomes: a failure comes with a null Authentication and the exception message.
     * Listeners run in order on a new thread, so a caller holding the map lock does not wait on
     * them. A listener that throws is logged and the rest still run.
     */
    private void fireAuthenticationSucceeded(final ServiceItem serviceItem, final boolean isLoginSucceed,
                                             final Authentication authentication, final String failureMessage)
    {
        final Thread updateThread = new Thread()
        {
            public void run()
            {
                final int listSize = _listenersList.size();
                for (int index = 0; index < listSize; index++)
                {
                    try
                    {
                        final AuthenticationListener authenticationListener =
                                _listenersList.get(index);
                        authenticationListener.serviceAuthenticated(serviceItem, isLoginSucceed, authentication,
                                failureMessage);
                    }
                    catch (Throwable e)
                    {
                        if (LOGGER.isLoggable(Level.SEVERE))
                            LOGGER.log(Level.SEVERE, e.toString(), e);
                    }
                }
            }
        };
        updateThread.start();
    }

    public Authentication getSecurityAuthentication(ServiceID serviceID)
    {
        return _securityAuthenticationsMap.get(serviceID);
    }

    /**
     * If the provider throws, nobody is told. On success the user is current at once, but
     * per-service logins only start in the background, so this returns before any service is
     * authenticated.
     */
    public void login(UserDetailsProvider userDetailsProvider, Properties loginProperties)
            throws Exception
    {
        _curLoggedUser = userDetailsProvider.create(loginProperties);
        fireLoginPerformed(_curLoggedUser.getUsername());
        handleLogin();

    }

    public boolean isUserLoggedIn()
    {
        return _curLoggedUser != null;
    }

    public String getLoggedUserName()
    {
        return _curLoggedUser == null ? "" : _curLoggedUser.getUsername();
    }

    public String getLoggedUserPassword()
    {
        return _curLoggedUser == null ? "" : _curLoggedUser.getPassword();
    }

    /**
     * Logs one service in with a fresh user built from the properties, without changing the
     * current user. Any failure is logged and gives false. It also returns true when the service
     * is unsecured or already has an Authentication, because performLogin then does nothing.
     */
    public boolean login(ServiceItem serviceItem, UserDetailsProvider userDetailsProvider, Properties loginProperties)
    {
        try
        {
            final UserDetails user = userDetailsProvider.create(loginProperties);
            performLogin(serviceItem, user, false);
        }
        catch (Exception e)
        {
            if (LOGGER.isLoggable(Level.SEVERE))
                LOGGER.log(Level.SEVERE, e.toString(), e);

            return false;
        }
        return true;

    }

    /**
     * Provision monitors get no type check, so their service objects must be SecuredService or the
     * cast in performLogin fails inside the task.
     */
    private void handleLogin()
    {
        final Repository.ProvisionMonitorHolder[] provisionMonitorsArray =
                Repository.getInstance().getProvisionMonitorHolders();

        for (Repository.ProvisionMonitorHolder provisionMonitorHolder : provisionMonitorsArray)
        {
            final ServiceItem serviceItem = provisionMonitorHolder.getServiceItem();
            performBackgroundLogin(serviceItem);
        }

        final ServiceItem[] serviceItems = Repository.getInstance().getServiceItems();

        for (ServiceItem serviceItem : serviceItems)
        {
            final Object service = serviceItem.service;

            if (service instanceof SecuredService && !(service instanceof GSM))
                performBackgroundLogin(serviceItem);

        }
    }

    private void performBackgroundLogin(final ServiceItem serviceItem)
    {
        // The task compares the captured user to the current one by identity. A logout (null) or a
        // newer login before it runs makes it return without contacting the service.
        final UserDetails user = _curLoggedUser;
        AdminUIThreadPool.getThreadPool().submit(new Runnable()
        {
            public void run()
            {
                try
                {
                    synchronized (_securityAuthenticationsMap)
                    {
                        if (user == null || user != _curLoggedUser)
                            return;
                        performLogin(serviceItem, user, false);
                    }
                }
                catch (Exception e)
                {
                    if (LOGGER.isLoggable(Level.SEVERE))
                        LOGGER.log(Level.SEVERE, e.toString(), e);
                }
            }
        });
    }

    /**
     * With forceLogin false, a service that already has an entry is skipped. With true it logs in
     * again, but the first Authentication stays in the map and listeners hear nothing new. A
     * failure is reported to listeners and rethrown. All of this runs under the map lock, so two
     * callers cannot both store an entry for one service.
     */
    private void performLogin(final ServiceItem serviceItem, final UserDetails user, boolean forceLogin)
            throws Exception
    {
        final SecuredService securedService = (SecuredService) serviceItem.service;
        final ServiceID securedServiceID = serviceItem.serviceID;

        synchronized (_securityAuthenticationsMap)
        {
            if (securedService.isServiceSecured() && (forceLogin || !_securityAuthenticationsMap.containsKey(securedServiceID)))
            {
                try
                {
                    final SecurityContext securityContext = securedService.login(user);
                    if (!_securityAuthenticationsMap.containsKey(securedServiceID))
                    {
                        _securityAuthenticationsMap.put(securedServiceID, securityContext.getAuthentication());
                        fireAuthenticationSucceeded(serviceItem, true, securityContext.getAuthentication(), "");
                    }
                }
                catch (Exception e)
                {

                    fireAuthenticationSucceeded(serviceItem, false, null, e.getMessage());
                    throw e;
                }
            }
        }
    }

    /**
     * Clearing the user first makes queued background logins stop at their identity check.
     * Credentials and the older user name and password are left as they are.
     */
    public void logout()
    {
        _curLoggedUser = null;
        clearAuthenricationsMap();
        fireLogoutPerformed();
    }

    public void clearAuthenricationsMap()
    {
        _securityAuthenticationsMap.clear();
    }

    public static synchronized SecurityServicesRepository getInstance()
    {
        if (_securityServicesRepository == null)
        {
            _securityServicesRepository = new SecurityServicesRepository();
        }
        return _securityServicesRepository;
    }

    private SecurityServicesRepository()
    {
    }

    /**
     * Does nothing before a login. The map check only saves a call, since performLogin repeats it
     * under the lock; failures are logged, not thrown.
     */
    public void authenticateUsingExistngAuthentication(ServiceItem serviceItem, boolean forceLogin)
    {
        if (_curLoggedUser == null)
            return;

        if (forceLogin || !_securityAuthenticationsMap.containsKey(serviceItem.serviceID))
        {
            try
            {
                performLogin(serviceItem, _curLoggedUser, forceLogin);
            }
            catch (Exception e)
            {
                if (LOGGER.isLoggable(Level.SEVERE))
                    LOGGER.log(Level.SEVERE, e.toString(), e);
            }
        }
    }

    /**
     * Logs the space in with the current user on every call. Nothing is stored in the map and
     * listeners are not told; a space that is not a SecuredService fails the cast, which is
     * logged.
     */
    public void authenticateUsingExistngAuthentication(IJSpace space)
    {
        if (_curLoggedUser == null)
            return;

        try
        {
            final SecuredService securedService = (SecuredService) space;
            if (securedService.isServiceSecured())
                securedService.login(_curLoggedUser);
        }
        catch (Exception e)
        {
            if (LOGGER.isLoggable(Level.SEVERE))
                LOGGER.log(Level.SEVERE, e.toString(), e);
        }

    }

    /**
     * Items that are not SecuredService are ignored. A secured one is logged in without forcing,
     * so one already in the map is left alone.
     */
    public void handleAddedSecuredService(ServiceItem item)
    {
        if (item.service instanceof SecuredService)
        {
            final SecuredService securedService = (SecuredService) item.service;
            try
            {
                if (securedService.isServiceSecured())
                    authenticateUsingExistngAuthentication(item, false);
            }
            catch (RemoteException re)
            {
                if (LOGGER.isLoggable(Level.SEVERE))
                    LOGGER.log(Level.SEVERE, re.toString(), re);
            }

        }


    }


    public Credentials getSecuredServiceCredentials(ServiceID serviceID)
    {
        return _credentialsMap.get(serviceID);
    }

    /**
     * Logs in to a service of the older secured kind and keeps the credentials it grants, and the
     * user name and password for services found later.
     */
    public Credentials authenticate(DeprecatedSecuredService securedService, ServiceID serviceID, String userName, String password)
            throws Exception
    {
        // Nothing is stored if the service throws, so the remembered user name and password always
        // come from a login that was granted credentials.
        final Credentials credentials = securedService.authenticate(userName, password);
        _credentialsMap.put(serviceID, credentials);
        _curUserName = userName;
        _curPassword = password;
        return credentials;
    }

    /**
     * Logs in to the service with the last user name and password that got credentials, when
     * there are any and the service has none yet or forceLogin is set. A failure is logged.
     */
    public void tryToAuthenticateUsingExistngCredentials(DeprecatedSecuredService securedService, ServiceID serviceID, boolean forceLogin)
    {
        // Example: after a success on service A, a later call for A returns at once unless
        // forceLogin is set, while a new service B is tried with A's user name and password.
        if (_curUserName == null || (!forceLogin && _credentialsMap.containsKey(serviceID)))
            return;
        try
        {
            authenticate(securedService, serviceID, _curUserName, _curPassword);
        }
        catch (Exception e)
        {
            if (LOGGER.isLoggable(Level.FINE))
                LOGGER.log(Level.FINE, e.toString(), e);
        }
    }

    /**
     * Hands a user name and password entered in the Login dialog to every listener.
     */
    public void tryToAuthenticate(String userName, String password)
    {
        // Iterates a copy, so a listener that adds listeners during its callback does not disturb
        // the loop.
        for (AuthenticationListener listener : new ArrayList<AuthenticationListener>(_listenersList))
            listener.tryToAuthenticate(userName, password);
    }
}
