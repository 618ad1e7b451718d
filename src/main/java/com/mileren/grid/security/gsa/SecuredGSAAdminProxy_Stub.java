/*
 * Client-side RMI stub that forwards each ServiceAdmin operation over a RemoteRef to a remote
 * object. A static initializer looks up the reflective Method for every remote operation once per
 * class load, on the interface that declares it. Each public method hands that Method, its
 * arguments in an Object array and a fixed long hash to RemoteRef.invoke. Results come back as
 * Object and are cast or unboxed to the declared return type. Runtime, remote and declared checked
 * exceptions are rethrown unchanged, and any other checked exception is wrapped in
 * UnexpectedException, so callers see only what each method declares.
 */
package com.mileren.grid.security.gsa;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import net.jini.core.discovery.LookupLocator;
import net.jini.core.entry.Entry;
import net.jini.core.lookup.ServiceRegistrar;

import org.mellenor.rio.core.JSBControlException;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.resources.servicecore.ServiceAdmin;

/**
 * @see SecuredGSAAdminProxy
 */
public final class SecuredGSAAdminProxy_Stub
        extends RemoteStub
        implements ServiceAdmin {
    /**
     * Fixed serialization version for the stub, which is itself serialized when handed to clients;
     * deserializing it against a class with a different value fails with InvalidClassException.
     */
    private static final long serialVersionUID = 2L;
    /**
     * Cache of Class objects, one per interface or array type named in the initializer. Each field
     * stays null until its first use through class$, and later uses reuse the stored object. The
     * array-typed fields hold classes such as Entry[], loaded by names of the form "[L...;".
     */
    static Class class$net$jini$admin$JoinAdmin;
    static Class class$Lnet$jini$core$entry$Entry;
    static Class class$Ljava$lang$String;
    static Class class$Lnet$jini$core$discovery$LookupLocator;
    static Class class$com$sun$jini$admin$DestroyAdmin;
    static Class class$org$jini$rio$core$ServiceBeanControl;
    static Class class$org$jini$rio$core$jsb$ServiceBeanAdmin;
    static Class class$org$jini$rio$core$ServiceElement;
    static Class class$org$jini$rio$resources$servicecore$ServiceAdmin;
    /**
     * One Method per remote operation, twenty in all, set once in the static initializer and
     * shared by every stub instance.
     */
    private static Method $method_addLookupAttributes_0;
    private static Method $method_addLookupGroups_1;
    private static Method $method_addLookupLocators_2;
    private static Method $method_advertise_3;
    private static Method $method_destroy_4;
    private static Method $method_getJoinSet_5;
    private static Method $method_getLookupAttributes_6;
    private static Method $method_getLookupGroups_7;
    private static Method $method_getLookupLocators_8;
    private static Method $method_getServiceElement_9;
    private static Method $method_getUpTime_10;
    private static Method $method_modifyLookupAttributes_11;
    private static Method $method_removeLookupGroups_12;
    private static Method $method_removeLookupLocators_13;
    private static Method $method_setLookupGroups_14;
    private static Method $method_setLookupLocators_15;
    private static Method $method_setServiceElement_16;
    private static Method $method_start_17;
    private static Method $method_stop_18;
    private static Method $method_unadvertise_19;

    static {
        // If any lookup fails, the class cannot initialize, so no stub instance is ever built with
        // some Method fields left null.
        try {
            // Each lookup names the declaring interface and the exact parameter types.
            // addLookupAttributes takes one Entry[] parameter, so it is matched against the array
            // class rather than Entry itself.
            $method_addLookupAttributes_0 = (class$net$jini$admin$JoinAdmin != null ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("addLookupAttributes", (class$Lnet$jini$core$entry$Entry != null ? class$Lnet$jini$core$entry$Entry : (class$Lnet$jini$core$entry$Entry = class$("[Lnet.jini.core.entry.Entry;"))));
            $method_addLookupGroups_1 = (class$net$jini$admin$JoinAdmin != null ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("addLookupGroups", (class$Ljava$lang$String != null ? class$Ljava$lang$String : (class$Ljava$lang$String = class$("[Ljava.lang.String;"))));
            $method_addLookupLocators_2 = (class$net$jini$admin$JoinAdmin != null ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("addLookupLocators", (class$Lnet$jini$core$discovery$LookupLocator != null ? class$Lnet$jini$core$discovery$LookupLocator : (class$Lnet$jini$core$discovery$LookupLocator = class$("[Lnet.jini.core.discovery.LookupLocator;"))));
            // Operations without parameters pass an empty Class array, which matches only the
            // no-argument form of the method.
            $method_advertise_3 = (class$org$jini$rio$core$ServiceBeanControl != null ? class$org$jini$rio$core$ServiceBeanControl : (class$org$jini$rio$core$ServiceBeanControl = class$("org.mellenor.rio.core.ServiceBeanControl"))).getMethod("advertise", new Class[0]);
            $method_destroy_4 = (class$com$sun$jini$admin$DestroyAdmin != null ? class$com$sun$jini$admin$DestroyAdmin : (class$com$sun$jini$admin$DestroyAdmin = class$("com.sun.jini.admin.DestroyAdmin"))).getMethod("destroy", new Class[0]);
            $method_getJoinSet_5 = (class$org$jini$rio$resources$servicecore$ServiceAdmin != null ? class$org$jini$rio$resources$servicecore$ServiceAdmin : (class$org$jini$rio$resources$servicecore$ServiceAdmin = class$("org.mellenor.rio.resources.servicecore.ServiceAdmin"))).getMethod("getJoinSet", new Class[0]);
            $method_getLookupAttributes_6 = (class$net$jini$admin$JoinAdmin != null ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("getLookupAttributes", new Class[0]);
            $method_getLookupGroups_7 = (class$net$jini$admin$JoinAdmin != null ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("getLookupGroups", new Class[0]);
            $method_getLookupLocators_8 = (class$net$jini$admin$JoinAdmin != null ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("getLookupLocators", new Class[0]);
            $method_getServiceElement_9 = (class$org$jini$rio$core$jsb$ServiceBeanAdmin != null ? class$org$jini$rio$core$jsb$ServiceBeanAdmin : (class$org$jini$rio$core$jsb$ServiceBeanAdmin = class$("org.mellenor.rio.core.jsb.ServiceBeanAdmin"))).getMethod("getServiceElement", new Class[0]);
            $method_getUpTime_10 = (class$org$jini$rio$core$jsb$ServiceBeanAdmin != null ? class$org$jini$rio$core$jsb$ServiceBeanAdmin : (class$org$jini$rio$core$jsb$ServiceBeanAdmin = class$("org.mellenor.rio.core.jsb.ServiceBeanAdmin"))).getMethod("getUpTime", new Class[0]);
            // modifyLookupAttributes takes two Entry[] parameters, so the same cached array class
            // is supplied twice.
            $method_modifyLookupAttributes_11 = (class$net$jini$admin$JoinAdmin != null ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("modifyLookupAttributes", (class$Lnet$jini$core$entry$Entry != null ? class$Lnet$jini$core$entry$Entry : (class$Lnet$jini$core$entry$Entry = class$("[Lnet.jini.core.entry.Entry;"))), (class$Lnet$jini$core$entry$Entry != null ? class$Lnet$jini$core$entry$Entry : (class$Lnet$jini$core$entry$Entry = class$("[Lnet.jini.core.entry.Entry;"))));
            $method_removeLookupGroups_12 = (class$net$jini$admin$JoinAdmin != null ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("removeLookupGroups", (class$Ljava$lang$String != null ? class$Ljava$lang$String : (class$Ljava$lang$String = class$("[Ljava.lang.String;"))));
            $method_removeLookupLocators_13 = (class$net$jini$admin$JoinAdmin != null ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("removeLookupLocators", (class$Lnet$jini$core$discovery$LookupLocator != null ? class$Lnet$jini$core$discovery$LookupLocator : (class$Lnet$jini$core$discovery$LookupLocator = class$("[Lnet.jini.core.discovery.LookupLocator;"))));
            $method_setLookupGroups_14 = (class$net$jini$admin$JoinAdmin != null ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("setLookupGroups", (class$Ljava$lang$String != null ? class$Ljava$lang$String : (class$Ljava$lang$String = class$("[Ljava.lang.String;"))));
            $method_setLookupLocators_15 = (class$net$jini$admin$JoinAdmin != null ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("setLookupLocators", (class$Lnet$jini$core$discovery$LookupLocator != null ? class$Lnet$jini$core$discovery$LookupLocator : (class$Lnet$jini$core$discovery$LookupLocator = class$("[Lnet.jini.core.discovery.LookupLocator;"))));
            $method_setServiceElement_16 = (class$org$jini$rio$core$jsb$ServiceBeanAdmin != null ? class$org$jini$rio$core$jsb$ServiceBeanAdmin : (class$org$jini$rio$core$jsb$ServiceBeanAdmin = class$("org.mellenor.rio.core.jsb.ServiceBeanAdmin"))).getMethod("setServiceElement", (class$org$jini$rio$core$ServiceElement != null ? class$org$jini$rio$core$ServiceElement : (class$org$jini$rio$core$ServiceElement = class$("org.mellenor.rio.core.ServiceElement"))));
            $method_start_17 = (class$org$jini$rio$core$ServiceBeanControl != null ? class$org$jini$rio$core$ServiceBeanControl : (class$org$jini$rio$core$ServiceBeanControl = class$("org.mellenor.rio.core.ServiceBeanControl"))).getMethod("start", new Class[0]);
            // stop takes a primitive boolean, so Boolean.TYPE is used; the wrapper class Boolean
            // would not match and getMethod would throw NoSuchMethodException.
            $method_stop_18 = (class$org$jini$rio$core$ServiceBeanControl != null ? class$org$jini$rio$core$ServiceBeanControl : (class$org$jini$rio$core$ServiceBeanControl = class$("org.mellenor.rio.core.ServiceBeanControl"))).getMethod("stop", Boolean.TYPE);
            $method_unadvertise_19 = (class$org$jini$rio$core$ServiceBeanControl != null ? class$org$jini$rio$core$ServiceBeanControl : (class$org$jini$rio$core$ServiceBeanControl = class$("org.mellenor.rio.core.ServiceBeanControl"))).getMethod("unadvertise", new Class[0]);
        } catch (NoSuchMethodException e) {
            // A static initializer cannot throw checked exceptions, so the failure becomes an
            // Error. Being an Error it leaves class initialization unwrapped, and any later use of
            // the class fails with NoClassDefFoundError. The original exception is not kept.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }

    /**
     * The reference is stored in the inherited ref field and carries every call made by the
     * methods below.
     */
    public SecuredGSAAdminProxy_Stub(RemoteRef ref) {
        super(ref);
    }


    /**
     * The attribute array is sent as the single element of the argument array, not spread into it.
     */
    public void addLookupAttributes(Entry[] attrSets)
            throws RemoteException {
        try {
            // The last argument is the method hash RemoteRef.invoke sends to identify the
            // operation; the remote side must derive the same value for this signature.
            this.ref.invoke(this, $method_addLookupAttributes_0, new Object[]{attrSets}, 495230068873959748L);
        } catch (RuntimeException e) {
            // Runtime exceptions are caught first so the final Exception clause cannot wrap them;
            // they reach the caller exactly as thrown.
            throw e;
        } catch (RemoteException e) {
            // RemoteException is declared by this method, so it passes through unchanged, whether
            // it comes from the transport or from the remote side.
            throw e;
        } catch (Exception e) {
            // Any other checked exception is not declared here, so it is wrapped with the original
            // as cause. For example, a JSBControlException arriving at this method would surface
            // as UnexpectedException.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }


    public void addLookupGroups(String[] groups)
            throws RemoteException {
        try {
            this.ref.invoke(this, $method_addLookupGroups_1, new Object[]{groups}, -8033838016655335476L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }


    public void addLookupLocators(LookupLocator[] locators)
            throws RemoteException {
        try {
            this.ref.invoke(this, $method_addLookupLocators_2, new Object[]{locators}, 5285081001827630511L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }


    /**
     * Operations that declare JSBControlException get an extra catch for it before the generic
     * clause, so that exception reaches the caller intact.
     */
    public void advertise()
            throws RemoteException, JSBControlException {
        try {
            // A null argument array is passed for operations that take no arguments.
            this.ref.invoke(this, $method_advertise_3, null, -6830663266159458770L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JSBControlException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }


    /**
     * Loads a class by binary name to fill the caches above; Class.forName with one argument uses
     * the class loader of this stub class.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns the checked failure into an Error so it can escape the static initializer;
            // only the message of the original exception is kept.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


    /**
     * Like the other void operations, it discards whatever invoke returns and reports failure only
     * through exceptions.
     */
    public void destroy()
            throws RemoteException {
        try {
            this.ref.invoke(this, $method_destroy_4, null, 6818594404755407126L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }


    public ServiceRegistrar[] getJoinSet()
            throws RemoteException {
        try {
            Object $result = this.ref.invoke(this, $method_getJoinSet_5, null, -2739213393471887015L);
            // The remote result is cast to ServiceRegistrar[]; a result of another type throws
            // ClassCastException, which the RuntimeException clause passes on unwrapped.
            return (ServiceRegistrar[]) $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }


    public Entry[] getLookupAttributes()
            throws RemoteException {
        try {
            Object $result = this.ref.invoke(this, $method_getLookupAttributes_6, null, -3066153955492126058L);
            // A null result passes the cast and is returned as null.
            return (Entry[]) $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }


    public String[] getLookupGroups()
            throws RemoteException {
        try {
            Object $result = this.ref.invoke(this, $method_getLookupGroups_7, null, 251476207564230156L);
            return (String[]) $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }


    public LookupLocator[] getLookupLocators()
            throws RemoteException {
        try {
            Object $result = this.ref.invoke(this, $method_getLookupLocators_8, null, -34252160162550728L);
            return (LookupLocator[]) $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }


    public ServiceElement getServiceElement()
            throws RemoteException {
        try {
            Object $result = this.ref.invoke(this, $method_getServiceElement_9, null, -4879403154662743676L);
            return (ServiceElement) $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }


    /**
     * invoke returns Object, so the primitive result arrives boxed as a Long and is unboxed before
     * returning. For example, a returned Long of 5000 yields 5000.
     */
    public long getUpTime()
            throws RemoteException {
        try {
            Object $result = this.ref.invoke(this, $method_getUpTime_10, null, -549545783799751L);
            return ((Long) $result).longValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }


    /**
     * Both arrays travel in one argument array in declaration order, templates first; swapping
     * them would send the new sets where templates are expected.
     */
    public void modifyLookupAttributes(Entry[] attrSetTemplates, Entry[] attrSets)
            throws RemoteException {
        try {
            // This is the only operation here with two arguments, so the argument array has two
            // elements and must line up with the two Entry[] types in the looked-up Method.
            this.ref.invoke(this, $method_modifyLookupAttributes_11, new Object[]{attrSetTemplates, attrSets}, 2468085044107373363L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }


    public void removeLookupGroups(String[] groups)
            throws RemoteException {
        try {
            this.ref.invoke(this, $method_removeLookupGroups_12, new Object[]{groups}, 838483172169936249L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }


    public void removeLookupLocators(LookupLocator[] locators)
            throws RemoteException {
        try {
            this.ref.invoke(this, $method_removeLookupLocators_13, new Object[]{locators}, -4444041175166262018L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }


    public void setLookupGroups(String[] groups)
            throws RemoteException {
        try {
            // Each operation has its own Method field and hash. A body that reused those of
            // addLookupGroups would invoke that operation instead of this one.
            this.ref.invoke(this, $method_setLookupGroups_14, new Object[]{groups}, 4773486190817653271L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }


    public void setLookupLocators(LookupLocator[] locators)
            throws RemoteException {
        try {
            this.ref.invoke(this, $method_setLookupLocators_15, new Object[]{locators}, -435475758538673208L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }


    public void setServiceElement(ServiceElement elem)
            throws RemoteException {
        try {
            this.ref.invoke(this, $method_setServiceElement_16, new Object[]{elem}, 3677260064688960202L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }


    /**
     * The result of start is returned without a cast because the declared return type is Object.
     */
    public Object start()
            throws RemoteException, JSBControlException {
        try {
            Object $result = this.ref.invoke(this, $method_start_17, null, 3491806647401070281L);
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JSBControlException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }


    public void stop(boolean force)
            throws RemoteException, JSBControlException {
        try {
            // invoke takes Object arguments, so the primitive flag is boxed before sending; the
            // remote side unboxes it for the boolean parameter found through Boolean.TYPE.
            this.ref.invoke(this, $method_stop_18, new Object[]{new Boolean(force)}, -442959396088045460L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JSBControlException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }


    /**
     * Like advertise, start and stop, this declares JSBControlException and so has the extra catch
     * that rethrows it.
     */
    public void unadvertise()
            throws RemoteException, JSBControlException {
        try {
            this.ref.invoke(this, $method_unadvertise_19, null, 535082414260553874L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JSBControlException e) {
            throw e;
        } catch (Exception e) {
            // Reached only for checked exceptions that are neither RemoteException nor
            // JSBControlException; the original is kept as the cause.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
}
