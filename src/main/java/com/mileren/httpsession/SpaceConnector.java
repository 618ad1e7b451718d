/*
 * Lazily connects to a space found by URL, optionally logs in, and registers two document types:
 * the session base type and its principal context type, both keyed by SESSION_ID. Each public
 * read, write, delete, change and execute call goes through getSpaceProxy, so the first such call
 * performs the lookup and registration. Most failures from the space are rethrown wrapped in
 * SpaceOperationException and logged. Settings come through setters and should be applied before
 * that first call, because the URL, credentials and type names are only read when the proxy is
 * created.
 */
package com.mileren.httpsession;

import com.mileren.async.AsyncFuture;
import com.mileren.client.ChangeModifiers;
import com.mileren.client.ChangeSet;
import com.mileren.client.ReadModifiers;
import com.mileren.document.SpaceDocument;
import com.mileren.httpsession.exeption.FailFastException;
import com.mileren.httpsession.exeption.HttpSessionException;
import com.mileren.httpsession.exeption.SpaceFinderException;
import com.mileren.httpsession.exeption.SpaceOperationException;
import com.mileren.httpsession.policies.PolicyBase;
import com.mileren.internal.client.QueryResultTypeInternal;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.internal.metadata.ITypeDesc;
import com.mileren.metadata.SpaceTypeDescriptor;
import com.mileren.metadata.SpaceTypeDescriptorBuilder;
import com.mileren.query.IdQuery;
import com.mileren.security.directory.DefaultCredentialsProvider;
import com.torvelio.core.client.FinderException;
import com.torvelio.core.client.SQLQuery;
import com.torvelio.core.client.SpaceFinder;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import net.jini.core.transaction.TransactionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * SpaceConnector is the data layer to MileRen.
 * It holds all the methods to interact with the Space.
 */
public class SpaceConnector {

  private static final Logger LOGGER = LoggerFactory.getLogger(SpaceConnector.class);
  /**
   * The largest lease that can be requested.
   */
  private static final long DEFAULT_LEASE = Long.MAX_VALUE;
  /**
   * 5 * 60 * 1000 = 300000 milliseconds, which fits in int arithmetic before widening to long.
   */
  private static final long DEFAUT_READ_TIMEOUT = 5 * 60 * 1000; // 5 minutes
  public static final String DEFAULT_SESSION_BASE_NAME = "com.mileren.httpsession.models.DefaultSpaceSessionStore";
  // Session Context Info
  private static final String DEFAULT_SESSION_PRINCIPAL_CONTEXT_NAME = "PrincipalContext";

  // Sql Queries
  private static final String ID_AND_VERSION_QUERY = "SESSION_ID = ? AND SESSION_VERSION > ?";
  /**
   * Matches principal context documents whose PRINCIPAL property equals the single bound
   * parameter.
   */
  private static final String PRINCIPAL_QUERY = "PRINCIPAL = ?";
  private ISpaceProxy space;
  private String url;
  private String password;
  private String username;
  /**
   * Used as the lease for every write and change. In execute it is also the longest wait for the
   * policy result, so the default Long.MAX_VALUE means waiting with no practical limit.
   */
  private long sessionLease = DEFAULT_LEASE;
  /**
   * Default wait for blocking reads: readById and the version queries.
   * getSessionPrincipalContextByPrincipal passes 0 instead.
   */
  private long readTimeout = DEFAUT_READ_TIMEOUT;
  private boolean enableTransaction = false;
  // Session Objects
  private String sessionBaseName = DEFAULT_SESSION_BASE_NAME;

  /**
   * The connector is configured entirely through setters; no connection is made until a space
   * method is first used.
   */
  public SpaceConnector() {
  }


  /**
   * Retrieve the proxy object for the space.
   * If the proxy is null, the space is looked up from the space url and the session documents are registered.
   *
   * @return the space Proxy
   */
  private ISpaceProxy getSpaceProxy() {
    // A null proxy means either first use or a previous teardown, so both cases reconnect and
    // re-register the document types.
    if (space == null) {
      connect();
      try {
        registerSessionStoreDocuments();
      } catch (RuntimeException e) {
        // If type registration fails, the new proxy is closed and cleared so the next call starts
        // a fresh lookup instead of using a half-initialised proxy.
        teardown();
        throw e;
      }
    }
    // Guards callers against a null proxy if the connect step returned without setting one.
    if (space == null) {
      throw new IllegalArgumentException("space can not be null");
    }

    return space;
  }

  private void connect() {
    if (LOGGER.isTraceEnabled()) {
      LOGGER.trace("Looking for space: " + getUrl());
    }
    if (space == null) {
      try {
        space = (ISpaceProxy) SpaceFinder.find(getUrl());

        // Login is attempted only when the URL and password are both non-null; the username is
        // passed as is, even if null.
        if (getUrl() != null && getPassword() != null) {
          try {
            space.login(new DefaultCredentialsProvider(getUsername(), getPassword()));
          } catch (Throwable e) {
            // On a failed login the proxy is closed and cleared so a later call retries the lookup
            // and login from scratch.
            teardown();
            throw new HttpSessionException("Error logging in with security credentials.", e).logMe(LOGGER);
          }
        }

      } catch (FinderException e) {
        throw new SpaceFinderException("Could not create space proxy.", e).logMe(LOGGER);
      }

    }
  }

  /**
   * Register the session base document type and its principal context document type.
   * It is called when the space proxy is created.
   */
  private void registerSessionStoreDocuments() {
    LOGGER.info("Registering SpaceSessionBase: " + sessionBaseName);
    if (LOGGER.isTraceEnabled()) {
      LOGGER.trace("Registering SpaceSessionBase: " + sessionBaseName);
    }
    if (space != null) {
      try {
        // A null or empty base name falls back to the default before the type is built, so the
        // queries that use the field afterwards also see the default.
        if (sessionBaseName == null || sessionBaseName.length() == 0) {
          sessionBaseName = DEFAULT_SESSION_BASE_NAME;
        }
        SpaceTypeDescriptor sessoionBaseTypeDescriptor = new SpaceTypeDescriptorBuilder(sessionBaseName.trim())
            .idProperty("SESSION_ID")
            .create();
        space.registerTypeDescriptor((ITypeDesc) sessoionBaseTypeDescriptor);

        // The context type name is derived from the base name at this moment, so it matches the
        // name later used by the context reads and queries.
        SpaceTypeDescriptor principalContextTypeDescriptor = new SpaceTypeDescriptorBuilder(getSessionPrincipalContextName())
            .idProperty("SESSION_ID")
            .create();
        space.registerTypeDescriptor((ITypeDesc) principalContextTypeDescriptor);

      } catch (Exception e) {
        throw new SpaceOperationException("Could not register Space Document.", e);
      }
    }
  }

  public SpaceDocument getSpaceSessionById(String sessionId) {
    SpaceDocument spaceSession = null;
    try {
      // The read blocks for up to readTimeout milliseconds and returns null when no document with
      // this session id exists in the base type.
      spaceSession = (SpaceDocument) getSpaceProxy().readById(sessionBaseName, sessionId, sessionId, null, readTimeout, ReadModifiers.NONE.getCode(), true, QueryResultTypeInternal.DOCUMENT_ENTRY, null);
    } catch (Throwable e) {
      throw new SpaceOperationException("error occurred while trying read from space", e).logMe(LOGGER);
    }
    return spaceSession;
  }

  /**
   * Read the principal context document of the given session.
   *
   * @param sessionId the session id
   * @return the principal context document, or null if none was found
   */
  public SpaceDocument getSessionPrincipalContextBySessionId(String sessionId) {
    SpaceDocument sessionPrincipalContext = null;
    try {
      sessionPrincipalContext = (SpaceDocument) getSpaceProxy().readById(getSessionPrincipalContextName(), sessionId, sessionId, null, readTimeout, ReadModifiers.NONE.getCode(), true, QueryResultTypeInternal.DOCUMENT_ENTRY, null);
    } catch (Throwable e) {
      throw new SpaceOperationException("error occurred while trying read from space", e).logMe(LOGGER);
    }
    return sessionPrincipalContext;
  }

  /**
   * Get the session context object by principal, without waiting.
   *
   * @param principal
   * @return the principal context document, or null if the space doesn't have it
   */
  public SpaceDocument getSessionPrincipalContextByPrincipal(String principal) {
    // Built on the principal context type, so this only finds contexts written through
    // writeSessionPrincipalContext.
    SQLQuery<SpaceDocument> query = new SQLQuery<SpaceDocument>(getSessionPrincipalContextName(), PRINCIPAL_QUERY)
        .setParameter(1, principal);
    SpaceDocument sessionPrincipalContext = null;
    try {
      sessionPrincipalContext = (SpaceDocument) getSpaceProxy().read(query, null, 0, ReadModifiers.NONE.getCode(), true);
    } catch (Throwable e) {
      throw new SpaceOperationException("error occurred while trying read from space", e).logMe(LOGGER);
    }
    return sessionPrincipalContext;
  }


  /**
   * Get the session object whose version is greater than the given version.
   *
   * @param sessionId
   * @param version
   * @return null if the space doesn't have the session or has no newer version of it
   */
  public SpaceDocument getSpaceSessionByVersion(String sessionId, long version) {
    // Matches the session only if its SESSION_VERSION is strictly greater. For example, with a
    // stored version of 3, asking for version 3 gives null and asking for 2 returns the document.
    SQLQuery<SpaceDocument> query = new SQLQuery<SpaceDocument>(sessionBaseName, ID_AND_VERSION_QUERY)
        .setParameter(1, sessionId)
        .setParameter(2, version);
    SpaceDocument spaceSession = null;
    try {
      spaceSession = (SpaceDocument) getSpaceProxy().read(query, null, readTimeout, ReadModifiers.NONE.getCode(), true);
    } catch (Throwable e) {
      throw new SpaceOperationException("error occurred while trying read from space", e).logMe(LOGGER);
    }
    return spaceSession;
  }

  /**
   * Same strictly-greater version rule as getSpaceSessionByVersion, but applied to the principal
   * context type.
   */
  public SpaceDocument getSpaceSessionContextByVersion(String sessionId, long version) {
    SQLQuery<SpaceDocument> query = new SQLQuery<SpaceDocument>(getSessionPrincipalContextName(), ID_AND_VERSION_QUERY)
        .setParameter(1, sessionId)
        .setParameter(2, version);
    SpaceDocument spaceSession = null;
    try {
      spaceSession = (SpaceDocument) getSpaceProxy().read(query, null, readTimeout, ReadModifiers.NONE.getCode(), true);
    } catch (Throwable e) {
      throw new SpaceOperationException("error occurred while trying read from space", e).logMe(LOGGER);
    }
    return spaceSession;
  }

  public void writeSpaceSession(SpaceDocument spaceSession) {
    try {
      // The document's own type name decides which registered type receives it; the lease comes
      // from sessionLease.
      getSpaceProxy().write(spaceSession, null, sessionLease);
    } catch (Throwable e) {
      throw new SpaceOperationException("error occured while writing data to space", e).logMe(LOGGER);
    }
  }

  public void writeSessionPrincipalContext(SpaceDocument sessionPrincipalContext) {
    try {
      getSpaceProxy().write(sessionPrincipalContext, null, sessionLease);
    } catch (Throwable e) {
      throw new SpaceOperationException("error occured while writing data to space", e).logMe(LOGGER);
    }
  }

  /**
   * Clears only the base session document with this id; a principal context document with the same
   * id is not removed here.
   */
  public void deleteSpaceSession(String sessionId) {
    IdQuery<SpaceDocument> query = new IdQuery<SpaceDocument>(sessionBaseName, sessionId);
    try {
      getSpaceProxy().clear(query, null);
    } catch (Throwable e) {
      throw new SpaceOperationException("error occured while deleting data from space", e).logMe(LOGGER);
    }
  }

  /**
   * Applies the change set to entries matching the template with sessionLease. Only remote and
   * transaction errors are wrapped; other exceptions propagate unchanged. The returned list is a
   * new, empty list.
   */
  public List<String> change(Object template, ChangeSet changeSet) {
    try {
      getSpaceProxy().change(template, changeSet, null, sessionLease, ChangeModifiers.NONE);
    } catch (RemoteException e) {
      throw new SpaceOperationException("remote error", e).logMe(LOGGER);
    } catch (TransactionException e) {
      throw new SpaceOperationException("transaction error", e).logMe(LOGGER);
    }
    return new ArrayList<String>();
  }

  public List<String> execute(PolicyBase<?> policy) {
    List<String> result = null;
    AsyncFuture<List<String>> future;
    try {
      // The connector's timeout, lease and transaction flag are copied into the policy before it
      // runs, so the policy works with the same settings as this connector.
      policy.setReadTimeout(this.readTimeout);
      policy.setSessionLease(this.sessionLease);
      policy.setEnableTransaction(this.enableTransaction);
      // The policy's own routing value decides which partition executes it.
      future = getSpaceProxy().execute(policy, policy.getRouting(), null, null);
      result = future.get(sessionLease, TimeUnit.MILLISECONDS);
    } catch (FailFastException e) {
      throw e;
    } catch (RemoteException e) {
      throw new SpaceOperationException("remote exception occurs check network connection or space", e).logMe(LOGGER);
    } catch (TransactionException e) {
      throw new SpaceOperationException("transaction error", e).logMe(LOGGER);
    } catch (InterruptedException e) {
      throw new SpaceOperationException("operation interrupted", e).logMe(LOGGER);
    } catch (ExecutionException e) {
      throw new SpaceOperationException("operation execution error", e).logMe(LOGGER);
    } catch (TimeoutException e) {
      throw new SpaceOperationException("operation timeout error", e).logMe(LOGGER);
    }


    return result;
  }

  public void clear() {
  }

  /**
   * Closing and nulling the proxy makes the next getSpaceProxy call reconnect and re-register the
   * document types.
   */
  public void teardown() {
    if (space != null) {
      space.close();
      space = null;
    }
  }

  public String getUrl() {
    return url;
  }

  /**
   * Read only during connect, so a change takes effect only after teardown.
   */
  public void setUrl(String url) {
    this.url = url;
  }

  public String getSessionBaseName() {
    return sessionBaseName;
  }

  /**
   * Should be set before first use, because types are registered only when the proxy is created.
   * Null or empty is replaced by the default at registration.
   */
  public void setSessionBaseName(String sessionBaseName) {
    this.sessionBaseName = sessionBaseName;
  }

  public String getPassword() {
    return password;
  }

  /**
   * Together with a non-null URL, a non-null password enables login when the proxy is created.
   */
  public void setPassword(String password) {
    this.password = password;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public long getSessionLease() {
    return sessionLease;
  }

  /**
   * Affects writes, changes and the wait on execute results from the next call on, with no
   * reconnect needed.
   */
  public void setSessionLease(long sessionLease) {
    this.sessionLease = sessionLease;
  }

  public long getReadTimeout() {
    return readTimeout;
  }

  /**
   * Takes effect on the next read or policy execution, since each call reads the field.
   */
  public void setReadTimeout(long readTimeout) {
    this.readTimeout = readTimeout;
  }

  public boolean isEnableTransaction() {
    return enableTransaction;
  }

  /**
   * Only forwarded to policies in execute; the direct reads and writes here always pass no
   * transaction.
   */
  public void setEnableTransaction(boolean enableTransaction) {
    this.enableTransaction = enableTransaction;
  }

  /**
   * Derived on every call, so it always follows the current sessionBaseName, including the default
   * substituted during registration.
   */
  public String getSessionPrincipalContextName() {
    // With the default base name this gives
    // "com.mileren.httpsession.models.DefaultSpaceSessionStorePrincipalContext".
    return sessionBaseName + DEFAULT_SESSION_PRINCIPAL_CONTEXT_NAME;
  }
}
