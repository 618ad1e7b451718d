/*
 * Client-side proxy that forwards each call on the GSA and Service interfaces over Java RMI
 * through the inherited RemoteRef. Each public method puts its arguments into an Object array,
 * boxing primitives, or passes null when there are none. It then calls ref.invoke with a Method
 * handle and a long identifier fixed for that method, and casts or unboxes the reply to the
 * declared return type. The static initializer must fill every Method field before any call can
 * work, and it loads each interface class at most once into the class-typed fields. Returned
 * exceptions pass through when the signature or RuntimeException allows them; any others are
 * wrapped in UnexpectedException.
 */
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
import java.lang.reflect.Method;
import java.rmi.MarshalledObject;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Map;

import net.jini.config.ConfigurationException;
import net.jini.core.event.EventRegistration;
import net.jini.core.event.RemoteEventListener;
import net.jini.core.event.UnknownEventException;
import net.jini.core.lease.Lease;
import net.jini.core.lease.LeaseDeniedException;

import org.mellenor.rio.event.EventDescriptor;
import org.mellenor.rio.resources.servicecore.Service;
import org.mellenor.rio.watch.WatchDataSource;

/**
 * Final, so no subclass can alter how calls are forwarded. RemoteStub supplies the protected ref
 * field and equality and hashing based on that reference, so two stubs for the same remote object
 * compare equal.
 */
public final class GSAProxy_Stub extends RemoteStub
    implements GSA, Service
{
  /**
   * RemoteStub instances are serializable, so this value must be the same on both ends that
   * exchange the stub. A mismatch makes deserialization fail with InvalidClassException.
   */
  private static final long serialVersionUID = 2L;
  /**
   * Method handles are set once by the static initializer and then only read by the stub methods.
   * Each handle must have the same parameters and return type as the stub method that passes it to
   * ref.invoke.
   */
  private static Method addMethod;
  private static Method authenticateMethod;
  private static Method fetchMethod;
  /**
   * Kept apart from fetchMethod because two fetch overloads exist. This one is the overload taking
   * a single String.
   */
  private static Method fetchNamedMethod;
  private static Method getAdminMethod;
  private static Method getDetailsMethod;
  private static Method getJVMDetailsMethod;
  private static Method getJVMStatisticsMethod;
  private static Method getNIODetailsMethod;
  private static Method getNIOStatisticsMethod;
  private static Method getOSDetailsMethod;
  private static Method getOSStatisticsMethod;
  private static Method getZonesMethod;
  private static Method isSecuredMethod;
  private static Method isServiceSecuredMethod;
  private static Method killProcessMethod;
  private static Method listMethod;
  private static Method loginMethod;
  private static Method monitorMethod;
  private static Method pingMethod;
  private static Method registerMethod;
  private static Method removeMethod;
  private static Method restartProcessMethod;
  private static Method runGcMethod;
  private static Method startHeartbeatMethod;
  private static Method startProcessMethod;
  private static Method updateCredentialsMethod;
  private static Method updatePasswordMethod;
  /**
   * Class references used only while building the Method handles. Each starts null and is set by
   * the first loadClass for its name, so later lookups in the static initializer reuse it instead
   * of loading again.
   */
  static Class deprecatedSecuredServiceClass;
  static Class stringClass;
  static Class credentialsClass;
  static Class watchableClass;
  static Class administrableClass;
  static Class gsaClass;
  static Class jvmInfoProviderClass;
  static Class nioInfoProviderClass;
  static Class osInfoProviderClass;
  static Class gridZoneProviderClass;
  static Class securedServiceClass;
  static Class userDetailsClass;
  static Class monitorableServiceClass;
  static Class eventProducerClass;
  static Class eventDescriptorClass;
  static Class remoteEventListenerClass;
  static Class marshalledObjectClass;
  /**
   * Holds the String[] class, which is needed to resolve the parameter of startHeartbeat.
   */
  static Class stringArrayClass;
  static Class gsProcessOptionsClass;

  public void add(String paramString1, String paramString2, Credentials paramCredentials)
    throws com.mileren.grid.security.exception.SecurityException, RemoteException
  {
    try
    {
      // ref.invoke sends the method and arguments and waits for the reply. The long argument is
      // the identifier this method is sent with, and it must match what the receiving side expects
      // for the same method. The two strings and the credentials go in declaration order. The
      // method returns void, so the reply value is discarded.
      ref.invoke(this, addMethod, new Object[] { paramString1, paramString2, paramCredentials }, -8038403768434362606L);
    }
    catch (RuntimeException localRuntimeException)
    {
      // RuntimeException is caught first so it reaches the caller unchanged instead of falling
      // into the Exception branch below and being wrapped.
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      // RemoteException is declared, so failures reported this way reach the caller with their
      // original type.
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      // Any other exception is wrapped in UnexpectedException, a RemoteException subclass. So from
      // this method a caller sees only RuntimeException or RemoteException, and the original is
      // kept as the cause.
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }

  public Credentials authenticate(String paramString1, String paramString2)
    throws com.mileren.grid.security.exception.SecurityException, RemoteException
  {
    try
    {
      // The cast runs inside the try. A reply of another type throws ClassCastException, which the
      // RuntimeException branch passes on, while a null reply is returned as null.
      return (Credentials)ref.invoke(this, authenticateMethod, new Object[] { paramString1, paramString2 }, -2840364034733159275L);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }

  public WatchDataSource[] fetch()
    throws RemoteException
  {
    try
    {
      // Passes null rather than an empty array as the argument list, matching the zero parameters
      // of fetchMethod. Every other no-argument method here does the same.
      return (WatchDataSource[])ref.invoke(this, fetchMethod, null, -8834590369501866480L);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }

  public WatchDataSource[] fetch(String paramString)
    throws RemoteException
  {
    try
    {
      // Uses fetchNamedMethod, not fetchMethod, so the single String matches the one-argument
      // overload. Swapping the two handles would pair this array with a method of a different
      // parameter count.
      return (WatchDataSource[])ref.invoke(this, fetchNamedMethod, new Object[] { paramString }, 8695798088921654834L);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }

  public Object getAdmin()
    throws RemoteException
  {
    try
    {
      // No cast is needed because the declared return type is Object; whatever the remote side
      // returns is handed back as is.
      return ref.invoke(this, getAdminMethod, null, -3932229466367774995L);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }

  public AgentProcessesDetails getDetails()
    throws RemoteException
  {
    try
    {
      // The reply is cast to AgentProcessesDetails. A null reply passes the cast and is returned
      // as null.
      return (AgentProcessesDetails)ref.invoke(this, getDetailsMethod, null, 2105226349740544791L);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }

  public JVMDetails getJVMDetails()
    throws RemoteException
  {
    try
    {
      // Same shape as the other getters: no arguments, and the reply is cast to the declared type
      // inside the try.
      return (JVMDetails)ref.invoke(this, getJVMDetailsMethod, null, -6021367529119622915L);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }

  public JVMStatistics getJVMStatistics()
    throws RemoteException
  {
    try
    {
      return (JVMStatistics)ref.invoke(this, getJVMStatisticsMethod, null, -5941211469761314993L);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }

  public NIODetails getNIODetails()
    throws RemoteException
  {
    try
    {
      return (NIODetails)ref.invoke(this, getNIODetailsMethod, null, -8340292777220252373L);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }

  public NIOStatistics getNIOStatistics()
    throws RemoteException
  {
    try
    {
      return (NIOStatistics)ref.invoke(this, getNIOStatisticsMethod, null, 6595644331229057736L);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }

  public OSDetails getOSDetails()
    throws RemoteException
  {
    try
    {
      return (OSDetails)ref.invoke(this, getOSDetailsMethod, null, -2736506827426811528L);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }

  public OSStatistics getOSStatistics()
    throws RemoteException
  {
    try
    {
      return (OSStatistics)ref.invoke(this, getOSStatisticsMethod, null, -8043837499140291381L);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }

  public String[] getZones()
    throws RemoteException
  {
    try
    {
      // A null reply passes the String[] cast and reaches the caller as null, so callers must
      // allow for that.
      return (String[])ref.invoke(this, getZonesMethod, null, 3436827434054764415L);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }

  public boolean isSecured()
    throws RemoteException
  {
    try
    {
      // The reply must be a non-null Boolean. Casting and calling booleanValue on a null reply
      // throws NullPointerException, which the RuntimeException branch passes on.
      return ((Boolean)ref.invoke(this, isSecuredMethod, null, 5713442818940532810L)).booleanValue();
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }

  public boolean isServiceSecured()
    throws RemoteException
  {
    try
    {
      // Unboxed like isSecured, but resolved on a different interface, so the two answers come
      // from separate remote methods.
      return ((Boolean)ref.invoke(this, isServiceSecuredMethod, null, 4775630981145900361L)).booleanValue();
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }

  public void killProcess(int paramInt)
    throws IllegalArgumentException, RemoteException
  {
    try
    {
      // The int is boxed into an Integer for the argument array. killProcessMethod was looked up
      // with Integer.TYPE, so the boxed value matches its primitive parameter. The declared
      // IllegalArgumentException is unchecked and arrives through the RuntimeException branch.
      ref.invoke(this, killProcessMethod, new Object[] { new Integer(paramInt) }, -5719198105749561238L);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }

  public Map list()
    throws RemoteException
  {
    try
    {
      // Returns the reply as a raw Map; key and value types are not checked here.
      return (Map)ref.invoke(this, listMethod, null, 6306652947999365719L);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }

  public SecurityContext login(UserDetails paramUserDetails)
    throws RemoteException
  {
    try
    {
      // The single UserDetails argument goes as the only array element, and the reply is cast to
      // SecurityContext.
      return (SecurityContext)ref.invoke(this, loginMethod, new Object[] { paramUserDetails }, -7656287460791770618L);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }

  public Lease monitor(long paramLong)
    throws RemoteException, LeaseDeniedException
  {
    try
    {
      // The long is boxed into a Long to fit the Object array.
      return (Lease)ref.invoke(this, monitorMethod, new Object[] { new Long(paramLong) }, -3240102259452357898L);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (LeaseDeniedException localLeaseDeniedException)
    {
      // LeaseDeniedException is checked and declared, so it has its own branch. That branch must
      // stay ahead of the Exception catch, which the compiler also requires, or it would be
      // wrapped.
      throw localLeaseDeniedException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }

  public void ping()
    throws RemoteException
  {
    try
    {
      // Nothing is returned. A normal return only means the remote call completed; any failure to
      // reach the remote side comes back as RemoteException.
      ref.invoke(this, pingMethod, null, 5866401369815527589L);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }

  public EventRegistration register(EventDescriptor paramEventDescriptor, RemoteEventListener paramRemoteEventListener, MarshalledObject paramMarshalledObject, long paramLong)
    throws RemoteException, UnknownEventException, LeaseDeniedException
  {
    try
    {
      // Four arguments go in the order of registerMethod's parameters, with the long boxed as a
      // Long to match its Long.TYPE parameter. Reordering this array without the lookup would
      // mismatch types.
      return (EventRegistration)ref.invoke(this, registerMethod, new Object[] { paramEventDescriptor, paramRemoteEventListener, paramMarshalledObject, new Long(paramLong) }, 4113043178080495092L);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (UnknownEventException localUnknownEventException)
    {
      // UnknownEventException and LeaseDeniedException are both declared. Each gets its own branch
      // so it keeps its type instead of being wrapped.
      throw localUnknownEventException;
    }
    catch (LeaseDeniedException localLeaseDeniedException)
    {
      throw localLeaseDeniedException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }

  public void remove(String paramString)
    throws com.mileren.grid.security.exception.SecurityException, RemoteException
  {
    try
    {
      // The String goes as the only argument.
      ref.invoke(this, removeMethod, new Object[] { paramString }, -6694938420078092760L);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }

  public void restartProcess(int paramInt)
    throws IOException, IllegalArgumentException, RemoteException
  {
    try
    {
      // Boxes the int like killProcess.
      ref.invoke(this, restartProcessMethod, new Object[] { new Integer(paramInt) }, -1376743279840703248L);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (IOException localIOException)
    {
      // Catches IOException instead of RemoteException. Because RemoteException extends
      // IOException, this one branch passes both on, and subclasses such as RemoteException keep
      // their type.
      throw localIOException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }

  public void runGc()
    throws RemoteException
  {
    try
    {
      // No arguments and no reply value; only failures reach the caller.
      ref.invoke(this, runGcMethod, null, 2053125574756599075L);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }

  public void startHeartbeat(String[] paramArrayOfString)
    throws RemoteException, ConfigurationException
  {
    try
    {
      // The String array is one element of the argument array, not spread into it, so it matches
      // the single String[] parameter. For example, two zone names still make an argument array of
      // length one.
      ref.invoke(this, startHeartbeatMethod, new Object[] { paramArrayOfString }, -2742957715421646163L);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (ConfigurationException localConfigurationException)
    {
      // ConfigurationException is declared and checked, so it gets its own branch before the
      // wrapping Exception catch.
      throw localConfigurationException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }

  public int startProcess(GSProcessOptions paramGSProcessOptions)
    throws IOException, RemoteException
  {
    try
    {
      // The Integer reply is unboxed to the returned int, so a null reply throws
      // NullPointerException here. As in restartProcess, the IOException branch also covers
      // RemoteException.
      return ((Integer)ref.invoke(this, startProcessMethod, new Object[] { paramGSProcessOptions }, -9005623612266551826L)).intValue();
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (IOException localIOException)
    {
      throw localIOException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }

  public void updateCredentials(String paramString, Credentials paramCredentials)
    throws com.mileren.grid.security.exception.SecurityException, RemoteException
  {
    try
    {
      // The String and the Credentials go in declaration order to match updateCredentialsMethod's
      // parameters.
      ref.invoke(this, updateCredentialsMethod, new Object[] { paramString, paramCredentials }, -3887075559383802805L);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }

  public void updatePassword(String paramString1, String paramString2)
    throws com.mileren.grid.security.exception.SecurityException, RemoteException
  {
    try
    {
      // Both strings go in declaration order; their order is the only thing that tells the remote
      // side which is which.
      ref.invoke(this, updatePasswordMethod, new Object[] { paramString1, paramString2 }, -4003422264029268719L);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }

  /**
   * Turns a missing class into NoClassDefFoundError, an Error. This lets the static initializer's
   * inline lookups throw without a checked-exception catch, and the new error carries the original
   * message.
   */
  static Class loadClass(String paramString)
  {
    try
    {
      // The one-argument Class.forName uses the class loader that loaded this stub, and it
      // initializes the named class.
      return Class.forName(paramString);
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
    }
  }

  /**
   * The reference passed in becomes the inherited ref used by every method. The static initializer
   * has already run by the time any instance is built, so the handles are ready.
   */
  public GSAProxy_Stub(RemoteRef paramRemoteRef)
  {
    super(paramRemoteRef);
  }

  // Resolves the remote interface methods once; the class references are cached lazily.
  static
  {
    // Lookups run in field order. If one throws NoSuchMethodException, the block stops there and
    // leaves the remaining Method fields null.
    try
    {
      // Both String parameters read stringClass. The first conditional loads and stores it, and
      // the second finds it already set, so String is loaded once for the whole block.
      addMethod = (deprecatedSecuredServiceClass != null ? deprecatedSecuredServiceClass : (deprecatedSecuredServiceClass = loadClass("com.mileren.grid.security.DeprecatedSecuredService")))
        .getMethod("add", new Class[] { stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")), stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")), credentialsClass != null ? credentialsClass : (credentialsClass = loadClass("com.mileren.grid.security.Credentials")) });

      authenticateMethod = (deprecatedSecuredServiceClass != null ? deprecatedSecuredServiceClass : (deprecatedSecuredServiceClass = loadClass("com.mileren.grid.security.DeprecatedSecuredService")))
        .getMethod("authenticate", new Class[] { stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")), stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) });

      // new Class[0] selects the no-argument fetch overload.
      fetchMethod = (watchableClass != null ? watchableClass : (watchableClass = loadClass("org.mellenor.rio.watch.Watchable")))
        .getMethod("fetch", new Class[0]);

      fetchNamedMethod = (watchableClass != null ? watchableClass : (watchableClass = loadClass("org.mellenor.rio.watch.Watchable")))
        .getMethod("fetch", new Class[] { stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) });

      getAdminMethod = (administrableClass != null ? administrableClass : (administrableClass = loadClass("net.jini.admin.Administrable")))
        .getMethod("getAdmin", new Class[0]);

      // getDetails, killProcess, restartProcess and startProcess are looked up on GSA itself. The
      // other handles come from the separate interfaces named in each lookup.
      getDetailsMethod = (gsaClass != null ? gsaClass : (gsaClass = loadClass("com.mileren.grid.gsa.GSA")))
        .getMethod("getDetails", new Class[0]);

      getJVMDetailsMethod = (jvmInfoProviderClass != null ? jvmInfoProviderClass : (jvmInfoProviderClass = loadClass("com.mileren.internal.jvm.JVMInfoProvider")))
        .getMethod("getJVMDetails", new Class[0]);

      getJVMStatisticsMethod = (jvmInfoProviderClass != null ? jvmInfoProviderClass : (jvmInfoProviderClass = loadClass("com.mileren.internal.jvm.JVMInfoProvider")))
        .getMethod("getJVMStatistics", new Class[0]);

      getNIODetailsMethod = (nioInfoProviderClass != null ? nioInfoProviderClass : (nioInfoProviderClass = loadClass("com.mileren.lrmi.nio.info.NIOInfoProvider")))
        .getMethod("getNIODetails", new Class[0]);

      getNIOStatisticsMethod = (nioInfoProviderClass != null ? nioInfoProviderClass : (nioInfoProviderClass = loadClass("com.mileren.lrmi.nio.info.NIOInfoProvider")))
        .getMethod("getNIOStatistics", new Class[0]);

      getOSDetailsMethod = (osInfoProviderClass != null ? osInfoProviderClass : (osInfoProviderClass = loadClass("com.mileren.internal.os.OSInfoProvider")))
        .getMethod("getOSDetails", new Class[0]);

      getOSStatisticsMethod = (osInfoProviderClass != null ? osInfoProviderClass : (osInfoProviderClass = loadClass("com.mileren.internal.os.OSInfoProvider")))
        .getMethod("getOSStatistics", new Class[0]);

      getZonesMethod = (gridZoneProviderClass != null ? gridZoneProviderClass : (gridZoneProviderClass = loadClass("com.mileren.grid.zone.GridZoneProvider")))
        .getMethod("getZones", new Class[0]);

      isSecuredMethod = (deprecatedSecuredServiceClass != null ? deprecatedSecuredServiceClass : (deprecatedSecuredServiceClass = loadClass("com.mileren.grid.security.DeprecatedSecuredService")))
        .getMethod("isSecured", new Class[0]);

      isServiceSecuredMethod = (securedServiceClass != null ? securedServiceClass : (securedServiceClass = loadClass("com.mileren.security.service.SecuredService")))
        .getMethod("isServiceSecured", new Class[0]);

      // Integer.TYPE is the primitive int class, so this finds killProcess(int) and not an
      // overload taking Integer.
      killProcessMethod = (gsaClass != null ? gsaClass : (gsaClass = loadClass("com.mileren.grid.gsa.GSA")))
        .getMethod("killProcess", new Class[] { Integer.TYPE });

      listMethod = (deprecatedSecuredServiceClass != null ? deprecatedSecuredServiceClass : (deprecatedSecuredServiceClass = loadClass("com.mileren.grid.security.DeprecatedSecuredService")))
        .getMethod("list", new Class[0]);

      loginMethod = (securedServiceClass != null ? securedServiceClass : (securedServiceClass = loadClass("com.mileren.security.service.SecuredService")))
        .getMethod("login", new Class[] { userDetailsClass != null ? userDetailsClass : (userDetailsClass = loadClass("com.mileren.security.UserDetails")) });

      monitorMethod = (monitorableServiceClass != null ? monitorableServiceClass : (monitorableServiceClass = loadClass("org.mellenor.rio.core.MonitorableService")))
        .getMethod("monitor", new Class[] { Long.TYPE });

      pingMethod = (monitorableServiceClass != null ? monitorableServiceClass : (monitorableServiceClass = loadClass("org.mellenor.rio.core.MonitorableService")))
        .getMethod("ping", new Class[0]);

      // The parameter classes here set the order that register must use when it builds its
      // argument array; the two lists must stay aligned.
      registerMethod = (eventProducerClass != null ? eventProducerClass : (eventProducerClass = loadClass("org.mellenor.rio.event.EventProducer")))
        .getMethod("register", new Class[] { eventDescriptorClass != null ? eventDescriptorClass : (eventDescriptorClass = loadClass("org.mellenor.rio.event.EventDescriptor")), remoteEventListenerClass != null ? remoteEventListenerClass : (remoteEventListenerClass = loadClass("net.jini.core.event.RemoteEventListener")), marshalledObjectClass != null ? marshalledObjectClass : (marshalledObjectClass = loadClass("java.rmi.MarshalledObject")), Long.TYPE });

      removeMethod = (deprecatedSecuredServiceClass != null ? deprecatedSecuredServiceClass : (deprecatedSecuredServiceClass = loadClass("com.mileren.grid.security.DeprecatedSecuredService")))
        .getMethod("remove", new Class[] { stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) });

      restartProcessMethod = (gsaClass != null ? gsaClass : (gsaClass = loadClass("com.mileren.grid.gsa.GSA")))
        .getMethod("restartProcess", new Class[] { Integer.TYPE });

      runGcMethod = (jvmInfoProviderClass != null ? jvmInfoProviderClass : (jvmInfoProviderClass = loadClass("com.mileren.internal.jvm.JVMInfoProvider")))
        .getMethod("runGc", new Class[0]);

      // The String[] class is loaded by its binary array name, which Class.forName accepts.
      startHeartbeatMethod = (monitorableServiceClass != null ? monitorableServiceClass : (monitorableServiceClass = loadClass("org.mellenor.rio.core.MonitorableService")))
        .getMethod("startHeartbeat", new Class[] { stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")) });

      startProcessMethod = (gsaClass != null ? gsaClass : (gsaClass = loadClass("com.mileren.grid.gsa.GSA")))
        .getMethod("startProcess", new Class[] { gsProcessOptionsClass != null ? gsProcessOptionsClass : (gsProcessOptionsClass = loadClass("com.mileren.grid.gsa.GSProcessOptions")) });

      updateCredentialsMethod = (deprecatedSecuredServiceClass != null ? deprecatedSecuredServiceClass : (deprecatedSecuredServiceClass = loadClass("com.mileren.grid.security.DeprecatedSecuredService")))
        .getMethod("updateCredentials", new Class[] { stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")), credentialsClass != null ? credentialsClass : (credentialsClass = loadClass("com.mileren.grid.security.Credentials")) });

      updatePasswordMethod = (deprecatedSecuredServiceClass != null ? deprecatedSecuredServiceClass : (deprecatedSecuredServiceClass = loadClass("com.mileren.grid.security.DeprecatedSecuredService")))
        .getMethod("updatePassword", new Class[] { stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")), stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) });
    }
    catch (NoSuchMethodException localNoSuchMethodException)
    {
      // NoSuchMethodError, like the NoClassDefFoundError from loadClass, is an Error, so it leaves
      // the initializer unwrapped. The class is then marked as failed, and later attempts to use
      // it throw NoClassDefFoundError.
      throw new NoSuchMethodError("stub class initialization failed");
    }
  }
}
