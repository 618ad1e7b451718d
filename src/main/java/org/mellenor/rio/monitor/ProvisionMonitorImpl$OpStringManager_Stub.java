/*
 * Acts as the client-side proxy for a remote OperationalStringManager over Java RMI. Each
 * interface method packs its arguments into an Object array and passes them to the inherited
 * RemoteRef, together with a reflected Method and a per-method hash; the RemoteRef performs the
 * call and returns the remote result. The static initializer resolves every Method once from the
 * OperationalStringManager interface and caches each parameter Class in shared static fields along
 * the way. Class initialization guarantees those fields are set before any call runs. Results come
 * back as Object and are cast, or unboxed for primitive returns. Runtime, remote and declared
 * checked exceptions pass through unchanged, while any other checked exception is wrapped in
 * UnexpectedException.
 */
package org.mellenor.rio.monitor;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Date;
import java.util.Map;

import net.jini.id.Uuid;

import org.mellenor.rio.core.OperationalString;
import org.mellenor.rio.core.OperationalStringException;
import org.mellenor.rio.core.OperationalStringManager;
import org.mellenor.rio.core.ServiceBeanInstance;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.core.ServiceProvisionListener;

/**
 * RMI finds a static stub by taking the binary name of the remote class and appending _Stub, so
 * this class name must stay in step with that remote class. Calls go through the ref field
 * inherited from RemoteStub, which is set by the constructor.
 */
public final class ProvisionMonitorImpl$OpStringManager_Stub extends RemoteStub
    implements OperationalStringManager
{
  /**
   * RemoteStub is serializable, because the stub itself is what gets sent to clients. Fixing the
   * UID keeps serialized stubs readable as long as the class stays compatible.
   */
  private static final long serialVersionUID = 2L;

  /**
   * There is one reflected Method per remote operation, and each is passed to ref.invoke so the
   * RMI runtime knows which method is being called. The numeric suffix only keeps the names
   * distinct. For example, getServiceElement has two overloads, held in _10 and _11.
   */
  private static Method $method_addServiceElement_0;
  private static Method $method_decrement_1;
  private static Method $method_getDeployHost_2;
  private static Method $method_getDeployPath_3;
  private static Method $method_getDeployURL_4;
  private static Method $method_getDeploymentDates_5;
  private static Method $method_getLastModified_6;
  private static Method $method_getOperationalString_7;
  private static Method $method_getPendingCount_8;
  private static Method $method_getServiceBeanInstances_9;
  private static Method $method_getServiceElement_10;
  private static Method $method_getServiceElement_11;
  private static Method $method_increment_12;
  private static Method $method_isManaging_13;
  private static Method $method_redeploy_14;
  private static Method $method_relocate_15;
  private static Method $method_removeServiceElement_16;
  private static Method $method_setManaging_17;
  private static Method $method_trim_18;
  private static Method $method_undeploy_19;
  private static Method $method_updateOperationalString_20;
  private static Method $method_updateServiceBeanInstance_21;
  private static Method $method_updateServiceElement_22;

  /* lazily loaded classes used to resolve the remote methods */
  static Class $operationalStringManagerClass;
  static Class $serviceElementClass;
  static Class $serviceBeanInstanceClass;
  static Class $stringClass;
  static Class $objectClass;
  static Class $stringArrayClass;
  static Class $serviceProvisionListenerClass;
  static Class $uuidClass;
  static Class $operationalStringClass;

  /*
   * resolve the remote interface methods used for invocation
   */
    static {
        // Each entry asks the interface, not an implementation, for the Method with an exact
        // parameter list. If the interface gains or changes a signature, the matching Class array
        // here must change too, or getMethod fails.
        try {
            // Every assignment repeats the same pattern: use the cached Class field if it is
            // already set, otherwise load it and store it. The first statement loads
            // OperationalStringManager, and every later one reuses the cached Class.
            $method_addServiceElement_0 =
                    ($operationalStringManagerClass != null ?
                    $operationalStringManagerClass :
                    ($operationalStringManagerClass = loadClass("org.mellenor.rio.core.OperationalStringManager"))).getMethod("addServiceElement", new Class[] {
                ($serviceElementClass != null ? $serviceElementClass
                        : ($serviceElementClass = loadClass("org.mellenor.rio.core.ServiceElement")))
            });
            // Primitive parameters are matched with Boolean.TYPE, Long.TYPE and Integer.TYPE, not
            // with the wrapper classes. getMethod would not match a boolean parameter against
            // Boolean.class.
            $method_decrement_1 =
                    ($operationalStringManagerClass != null ?
                    $operationalStringManagerClass :
                    ($operationalStringManagerClass = loadClass("org.mellenor.rio.core.OperationalStringManager"))).getMethod("decrement", new Class[] {
                ($serviceBeanInstanceClass != null ? $serviceBeanInstanceClass
                        : ($serviceBeanInstanceClass = loadClass("org.mellenor.rio.core.ServiceBeanInstance"))),
                Boolean.TYPE,
                Boolean.TYPE
            });
            // An empty Class array selects the no-argument overload of getDeployHost.
            $method_getDeployHost_2 =
                    ($operationalStringManagerClass != null ?
                    $operationalStringManagerClass :
                    ($operationalStringManagerClass = loadClass("org.mellenor.rio.core.OperationalStringManager"))).getMethod("getDeployHost", new Class[] {
            });
            $method_getDeployPath_3 =
                    ($operationalStringManagerClass != null ?
                    $operationalStringManagerClass :
                    ($operationalStringManagerClass = loadClass("org.mellenor.rio.core.OperationalStringManager"))).getMethod("getDeployPath", new Class[] {
            });
            $method_getDeployURL_4 =
                    ($operationalStringManagerClass != null ?
                    $operationalStringManagerClass :
                    ($operationalStringManagerClass = loadClass("org.mellenor.rio.core.OperationalStringManager"))).getMethod("getDeployURL", new Class[] {
            });
            $method_getDeploymentDates_5 =
                    ($operationalStringManagerClass != null ?
                    $operationalStringManagerClass :
                    ($operationalStringManagerClass = loadClass("org.mellenor.rio.core.OperationalStringManager"))).getMethod("getDeploymentDates", new Class[] {
            });
            $method_getLastModified_6 =
                    ($operationalStringManagerClass != null ?
                    $operationalStringManagerClass :
                    ($operationalStringManagerClass = loadClass("org.mellenor.rio.core.OperationalStringManager"))).getMethod("getLastModified", new Class[] {
                ($stringClass != null ? $stringClass
                        : ($stringClass = loadClass("java.lang.String")))
            });
            $method_getOperationalString_7 =
                    ($operationalStringManagerClass != null ?
                    $operationalStringManagerClass :
                    ($operationalStringManagerClass = loadClass("org.mellenor.rio.core.OperationalStringManager"))).getMethod("getOperationalString", new Class[] {
            });
            $method_getPendingCount_8 =
                    ($operationalStringManagerClass != null ?
                    $operationalStringManagerClass :
                    ($operationalStringManagerClass = loadClass("org.mellenor.rio.core.OperationalStringManager"))).getMethod("getPendingCount", new Class[] {
                ($serviceElementClass != null ? $serviceElementClass
                        : ($serviceElementClass = loadClass("org.mellenor.rio.core.ServiceElement")))
            });
            $method_getServiceBeanInstances_9 =
                    ($operationalStringManagerClass != null ?
                    $operationalStringManagerClass :
                    ($operationalStringManagerClass = loadClass("org.mellenor.rio.core.OperationalStringManager"))).getMethod("getServiceBeanInstances", new Class[] {
                ($serviceElementClass != null ? $serviceElementClass
                        : ($serviceElementClass = loadClass("org.mellenor.rio.core.ServiceElement")))
            });
            // The parameter is Object here, so this Method is the one-argument getServiceElement
            // overload. The two-argument overload is resolved separately just below.
            $method_getServiceElement_10 =
                    ($operationalStringManagerClass != null ?
                    $operationalStringManagerClass :
                    ($operationalStringManagerClass = loadClass("org.mellenor.rio.core.OperationalStringManager"))).getMethod("getServiceElement", new Class[] {
                ($objectClass != null ? $objectClass
                        : ($objectClass = loadClass("java.lang.Object")))
            });
            // The String[] class is loaded through its JVM array name form, which Class.forName
            // accepts for array types. The second parameter reuses the String class already cached
            // for getLastModified.
            $method_getServiceElement_11 =
                    ($operationalStringManagerClass != null ?
                    $operationalStringManagerClass :
                    ($operationalStringManagerClass = loadClass("org.mellenor.rio.core.OperationalStringManager"))).getMethod("getServiceElement", new Class[] {
                ($stringArrayClass != null ? $stringArrayClass
                        : ($stringArrayClass = loadClass("[Ljava.lang.String;"))),
                ($stringClass != null ? $stringClass
                        : ($stringClass = loadClass("java.lang.String")))
            });
            // increment takes three parameters: ServiceElement, a primitive boolean, and
            // ServiceProvisionListener. The listener Class is cached here and reused later by
            // redeploy and relocate.
            $method_increment_12 =
                    ($operationalStringManagerClass != null ?
                    $operationalStringManagerClass :
                    ($operationalStringManagerClass = loadClass("org.mellenor.rio.core.OperationalStringManager"))).getMethod("increment", new Class[] {
                ($serviceElementClass != null ? $serviceElementClass
                        : ($serviceElementClass = loadClass("org.mellenor.rio.core.ServiceElement"))),
                Boolean.TYPE,
                ($serviceProvisionListenerClass != null ?
                $serviceProvisionListenerClass :
                ($serviceProvisionListenerClass = loadClass("org.mellenor.rio.core.ServiceProvisionListener")))
            });
            $method_isManaging_13 =
                    ($operationalStringManagerClass != null ?
                    $operationalStringManagerClass :
                    ($operationalStringManagerClass = loadClass("org.mellenor.rio.core.OperationalStringManager"))).getMethod("isManaging", new Class[] {
            });
            // redeploy has the longest signature, with five parameters. The Long.TYPE entry must
            // line up with the boxed Long that the redeploy method below places in the fourth slot
            // of its argument array.
            $method_redeploy_14 =
                    ($operationalStringManagerClass != null ?
                    $operationalStringManagerClass :
                    ($operationalStringManagerClass = loadClass("org.mellenor.rio.core.OperationalStringManager"))).getMethod("redeploy", new Class[] {
                ($serviceElementClass != null ? $serviceElementClass
                        : ($serviceElementClass = loadClass("org.mellenor.rio.core.ServiceElement"))),
                ($serviceBeanInstanceClass != null ? $serviceBeanInstanceClass
                        : ($serviceBeanInstanceClass = loadClass("org.mellenor.rio.core.ServiceBeanInstance"))),
                Boolean.TYPE,
                Long.TYPE,
                ($serviceProvisionListenerClass != null ?
                $serviceProvisionListenerClass :
                ($serviceProvisionListenerClass = loadClass("org.mellenor.rio.core.ServiceProvisionListener")))
            });
            $method_relocate_15 =
                    ($operationalStringManagerClass != null ?
                    $operationalStringManagerClass :
                    ($operationalStringManagerClass = loadClass("org.mellenor.rio.core.OperationalStringManager"))).getMethod("relocate", new Class[] {
                ($serviceBeanInstanceClass != null ? $serviceBeanInstanceClass
                        : ($serviceBeanInstanceClass = loadClass("org.mellenor.rio.core.ServiceBeanInstance"))),
                ($serviceProvisionListenerClass != null ?
                $serviceProvisionListenerClass :
                ($serviceProvisionListenerClass = loadClass("org.mellenor.rio.core.ServiceProvisionListener"))),
                ($uuidClass != null ? $uuidClass
                        : ($uuidClass = loadClass("net.jini.id.Uuid")))
            });
            $method_removeServiceElement_16 =
                    ($operationalStringManagerClass != null ?
                    $operationalStringManagerClass :
                    ($operationalStringManagerClass = loadClass("org.mellenor.rio.core.OperationalStringManager"))).getMethod("removeServiceElement", new Class[] {
                ($serviceElementClass != null ? $serviceElementClass
                        : ($serviceElementClass = loadClass("org.mellenor.rio.core.ServiceElement"))),
                Boolean.TYPE
            });
            $method_setManaging_17 =
                    ($operationalStringManagerClass != null ?
                    $operationalStringManagerClass :
                    ($operationalStringManagerClass = loadClass("org.mellenor.rio.core.OperationalStringManager"))).getMethod("setManaging", new Class[] {
                Boolean.TYPE
            });
            $method_trim_18 =
                    ($operationalStringManagerClass != null ?
                    $operationalStringManagerClass :
                    ($operationalStringManagerClass = loadClass("org.mellenor.rio.core.OperationalStringManager"))).getMethod("trim", new Class[] {
                ($serviceElementClass != null ? $serviceElementClass
                        : ($serviceElementClass = loadClass("org.mellenor.rio.core.ServiceElement"))),
                Integer.TYPE
            });
            $method_undeploy_19 =
                    ($operationalStringManagerClass != null ?
                    $operationalStringManagerClass :
                    ($operationalStringManagerClass = loadClass("org.mellenor.rio.core.OperationalStringManager"))).getMethod("undeploy", new Class[] {
            });
            $method_updateOperationalString_20 =
                    ($operationalStringManagerClass != null ?
                    $operationalStringManagerClass :
                    ($operationalStringManagerClass = loadClass("org.mellenor.rio.core.OperationalStringManager"))).getMethod("updateOperationalString", new Class[] {
                ($operationalStringClass != null ? $operationalStringClass
                        : ($operationalStringClass = loadClass("org.mellenor.rio.core.OperationalString")))
            });
            $method_updateServiceBeanInstance_21 =
                    ($operationalStringManagerClass != null ?
                    $operationalStringManagerClass :
                    ($operationalStringManagerClass = loadClass("org.mellenor.rio.core.OperationalStringManager"))).getMethod("updateServiceBeanInstance", new Class[] {
                ($serviceBeanInstanceClass != null ? $serviceBeanInstanceClass
                        : ($serviceBeanInstanceClass = loadClass("org.mellenor.rio.core.ServiceBeanInstance")))
            });
            $method_updateServiceElement_22 =
                    ($operationalStringManagerClass != null ?
                    $operationalStringManagerClass :
                    ($operationalStringManagerClass = loadClass("org.mellenor.rio.core.OperationalStringManager"))).getMethod("updateServiceElement", new Class[] {
                ($serviceElementClass != null ? $serviceElementClass
                        : ($serviceElementClass = loadClass("org.mellenor.rio.core.ServiceElement")))
            });
        } catch (NoSuchMethodException e) {
            // NoSuchMethodError is itself an Error, so class initialization rethrows it directly.
            // After that first failure, any further use of this class reports NoClassDefFoundError
            // instead, and no stub instance can ever be created.
            throw new NoSuchMethodError(
                    "stub class initialization failed");
        }
    }

    /**
     * Create a new stub object.
     */
    public ProvisionMonitorImpl$OpStringManager_Stub(RemoteRef ref) {
        // Stores the remote reference in the inherited ref field. Every remote method below calls
        // through that field, so a stub built without a usable ref cannot make calls.
        super(ref);
    }

    /**
     * Sends the element to the remote manager and returns nothing. Any value the RemoteRef hands
     * back is ignored.
     */
    public void addServiceElement(ServiceElement elem)
        throws RemoteException, OperationalStringException {
        try {
                // The long is a per-method hash that RemoteRef.invoke sends so the server can
                // identify which operation to dispatch. It must correspond to the same method
                // signature the server knows. The number is a fixed value for this method and is
                // not computed at call time.
                ref.invoke(this, $method_addServiceElement_0,
                    new Object[] {elem},
                -758665594307929574L);
        } catch (RuntimeException e) {
            // Unchecked exceptions, including those raised remotely and unmarshalled here, are
            // rethrown without wrapping. This catch must come before the final catch of Exception,
            // or they would be wrapped too.
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (OperationalStringException e) {
            throw e;
        } catch (Exception e) {
            // Any checked exception the interface does not declare for this method cannot be
            // thrown as-is. It is wrapped in UnexpectedException, which is a RemoteException, so
            // callers see it as a remote failure.
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }

    /**
     * Resolves a class by name with Class.forName, using this class's defining class loader. The
     * static initializer calls it only when the matching cache field is still null.
     */
    static Class loadClass(String className)
    {
        try {
            return (Class.forName(className));
        } catch (ClassNotFoundException exception) {
            // The checked ClassNotFoundException becomes an Error so it can escape the static
            // initializer, which may not throw checked exceptions. As a result, a missing
            // interface class fails stub initialization outright.
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }

    /**
     * The two primitive flags are boxed in order, mandate then destroy. The server unpacks the
     * array by position, so this order must match the parameter order resolved for decrement.
     */
    public void decrement(ServiceBeanInstance instance,
        boolean mandate, boolean destroy)
        throws RemoteException, OperationalStringException {
        try {
                // invoke takes an Object array, so primitives are wrapped before sending. The
                // call's result is discarded because decrement returns void.
                ref.invoke(this, $method_decrement_1,
                    new Object[] {
                        instance,
                        new Boolean(mandate),
                        new Boolean(destroy)
                    },
                1388054341368445459L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (OperationalStringException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }

    /**
     * No-argument calls pass null as the parameter array instead of an empty array. The remote
     * String result is cast back; a null result simply returns null.
     */
    public String getDeployHost()
        throws MalformedURLException, RemoteException {
        try {
            Object $result = ref.invoke(this,
                    $method_getDeployHost_2, null, -6376805875811961710L);

            // If the remote side returns something other than a String, the cast throws
            // ClassCastException. That exception is a RuntimeException and is rethrown unchanged
            // by the first catch.
            return ((String) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MalformedURLException e) {
            // MalformedURLException and RemoteException are both IOException subclasses but not
            // subclasses of each other. Their catch order therefore does not matter, as long as
            // both come before the final catch of Exception.
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }

    /**
     * Unlike getDeployHost, this method declares no MalformedURLException. Such an exception
     * arriving from the server would reach the final catch and be wrapped in UnexpectedException.
     */
    public String getDeployPath() throws RemoteException {
        try {
            Object $result = ref.invoke(this,
                    $method_getDeployPath_3, null, -279281086850927920L);

            return ((String) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }

    public String getDeployURL()
        throws MalformedURLException, RemoteException {
        try {
            Object $result = ref.invoke(this,
                    $method_getDeployURL_4, null, -2992188724785248985L);

            return ((String) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MalformedURLException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }

    /**
     * Returns the remote Date array as-is after the cast. Callers receive whatever deserialized
     * array the RemoteRef produced, including null.
     */
    public Date[] getDeploymentDates() throws RemoteException {
        try {
            Object $result = ref.invoke(this,
                    $method_getDeploymentDates_5, null, -9046627848530942612L);

            return ((Date[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }

    /**
     * The String argument is sent as the only element of the parameter array. A null puName is
     * sent as null, because nothing here checks it.
     */
    public long getLastModified(String puName)
        throws RemoteException {
        try {
            Object $result = ref.invoke(this,
                    $method_getLastModified_6,
                    new Object[] {puName}, 1676491007899733229L);

            // The primitive long result travels as a Long and is unboxed here. A null result would
            // throw NullPointerException on longValue, and the first catch would rethrow it
            // unchanged.
            return ((((Long) $result)).longValue());
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }

    public OperationalString getOperationalString()
        throws RemoteException {
        try {
            Object $result = ref.invoke(this,
                    $method_getOperationalString_7, null, 4969252304221052054L);

            return ((OperationalString) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }

    /**
     * The int count travels boxed as an Integer and is unboxed on return.
     */
    public int getPendingCount(ServiceElement elem)
        throws RemoteException {
        try {
            Object $result = ref.invoke(this,
                    $method_getPendingCount_8,
                    new Object[] {elem},
                    4889492751186804102L);

            return ((((Integer) $result)).intValue());
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }

    /**
     * Returns the array of instances the remote manager reports for the element.
     * OperationalStringException from the server is passed through unchanged, so callers can tell
     * it apart from transport failures.
     */
    public ServiceBeanInstance[] getServiceBeanInstances(
        ServiceElement elem) throws RemoteException,
            OperationalStringException {
        try {
            Object $result = ref.invoke(this,
                    $method_getServiceBeanInstances_9,
                    new Object[] {elem},
                    4893118961972912689L);

            return ((ServiceBeanInstance[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (OperationalStringException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }

    /**
     * Calls the one-argument overload through $method_getServiceElement_10. The proxy argument
     * must be serializable or remote for RMI to marshal it; otherwise the call fails during
     * invoke.
     */
    public ServiceElement getServiceElement(Object proxy)
        throws RemoteException, OperationalStringException {
        try {
            Object $result = ref.invoke(this,
                    $method_getServiceElement_10,
                    new Object[] {proxy}, 8422143531171372044L);

            return ((ServiceElement) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (OperationalStringException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }

    /**
     * Calls the two-argument overload through $method_getServiceElement_11. The argument array
     * order, interfaces then name, must match the order of that Method's parameters.
     */
    public ServiceElement getServiceElement(
        String[] interfaces, String name)
        throws RemoteException, OperationalStringException {
        try {
            Object $result = ref.invoke(this,
                    $method_getServiceElement_11,
                    new Object[] {interfaces, name},
                    -802828722311079883L);

            return ((ServiceElement) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (OperationalStringException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }

    /**
     * Boxes the permanent flag and passes the listener in the third slot. Whether the server can
     * call the listener back depends on how RMI marshals that object.
     */
    public void increment(ServiceElement elem,
        boolean permanent, ServiceProvisionListener listener)
        throws RemoteException, OperationalStringException {
        try {
                ref.invoke(this, $method_increment_12,
                    new Object[] {
                        elem,
                        new Boolean(permanent),
                        listener
                    },
                -8834250870833291058L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (OperationalStringException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }

    /**
     * The remote boolean returns as a Boolean and is unboxed. A null result would raise
     * NullPointerException, which the first catch rethrows.
     */
    public boolean isManaging() throws RemoteException {
        try {
            Object $result = ref.invoke(this,
                    $method_isManaging_13, null, -6808620065502035896L);

            return ((((Boolean) $result)).booleanValue());
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }

    /**
     * All five arguments are placed in declaration order. clean and delay are boxed as Boolean and
     * Long so they fit the Object array and match the Boolean.TYPE and Long.TYPE entries resolved
     * for redeploy.
     */
    public void redeploy(ServiceElement elem,
        ServiceBeanInstance instance,
        boolean clean, long delay,
        ServiceProvisionListener listener)
        throws RemoteException, OperationalStringException {
        try {
                // A void call: the result of invoke is not used, and completion means only that no
                // exception came back.
                ref.invoke(this, $method_redeploy_14,
                    new Object[] {
                        elem,
                        instance,
                        new Boolean(clean),
                        new Long(delay),
                        listener
                    },
                3344077084983807579L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (OperationalStringException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }

    /**
     * The argument order is instance, listener, uuid, matching the parameter list resolved for
     * $method_relocate_15. The uuid may be null, since nothing here checks it.
     */
    public void relocate(
        ServiceBeanInstance instance, ServiceProvisionListener listener, Uuid uuid)
        throws RemoteException, OperationalStringException {
        try {
                ref.invoke(this, $method_relocate_15,
                    new Object[] {
                        instance,
                        listener,
                        uuid
                    },
                4298717305504905103L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (OperationalStringException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }

    /**
     * The destroy flag is boxed in the second slot, after the element.
     */
    public void removeServiceElement(
        ServiceElement elem, boolean destroy)
        throws RemoteException, OperationalStringException {
        try {
                ref.invoke(this, $method_removeServiceElement_16,
                    new Object[] {elem, new Boolean(destroy)
                    },
                8417304910735950728L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (OperationalStringException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }

    /**
     * Sends a single boxed flag. Only RemoteException and runtime exceptions pass through; any
     * other checked exception is wrapped.
     */
    public void setManaging(boolean active)
        throws RemoteException {
        try {
                ref.invoke(this, $method_setManaging_17,
                    new Object[] {new Boolean(active)},
                1085469743779026037L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }

    /**
     * trimUp is boxed as an Integer going out, and the count coming back is unboxed from an
     * Integer.
     */
    public int trim(ServiceElement elem,
        int trimUp) throws RemoteException, OperationalStringException {
        try {
            Object $result = ref.invoke(this,
                    $method_trim_18,
                    new Object[] {elem, new Integer(trimUp)
                    },
                -5449673605829442503L);

            // The returned int comes straight from the remote result. A null or non-Integer result
            // surfaces as a runtime exception instead of a value.
            return ((((Integer) $result)).intValue());
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (OperationalStringException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }

    /**
     * Takes no arguments, so the parameter array is null. The boolean result is unboxed from the
     * returned Boolean.
     */
    public boolean undeploy() throws RemoteException, OperationalStringException {
        try {
            Object $result = ref.invoke(this,
                    $method_undeploy_19, null, 921468937560808827L);

            return ((((Boolean) $result)).booleanValue());
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (OperationalStringException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }

    /**
     * The returned Map is a raw type, cast without checking its keys or values. Callers must know
     * what it holds from the OperationalStringManager contract.
     */
    public Map updateOperationalString(
        OperationalString opstring) throws RemoteException, OperationalStringException {
        try {
            Object $result = ref.invoke(this,
                    $method_updateOperationalString_20,
                    new Object[] {opstring}, 1796850140548320855L);

            return ((Map) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (OperationalStringException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }

    /**
     * Sends the instance and returns nothing. OperationalStringException from the server is passed
     * through unchanged.
     */
    public void updateServiceBeanInstance(
        ServiceBeanInstance instance)
        throws RemoteException, OperationalStringException {
        try {
                ref.invoke(this, $method_updateServiceBeanInstance_21,
                    new Object[] {instance},
                1975616074945901073L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (OperationalStringException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }

    /**
     * Uses the same forwarding pattern as updateServiceBeanInstance, but for a ServiceElement
     * through $method_updateServiceElement_22.
     */
    public void updateServiceElement(
        ServiceElement elem) throws RemoteException, OperationalStringException {
        try {
                ref.invoke(this, $method_updateServiceElement_22,
                    new Object[] {elem},
                1155100333687533795L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (OperationalStringException e) {
            throw e;
        } catch (Exception e) {
            // This catch is reached only for checked exceptions other than RemoteException and
            // OperationalStringException. The original exception is kept as the cause.
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }
}
