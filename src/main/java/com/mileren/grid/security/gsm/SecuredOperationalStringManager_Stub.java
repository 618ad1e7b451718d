/*
 * Client-side RMI stub for OperationalStringManager that forwards each interface call to the
 * remote manager. Each method packs its arguments into an Object array, boxing any primitives, and
 * hands that array, a cached reflective Method and a fixed long to the RemoteRef supplied at
 * construction. It then casts or unboxes the result. The static initializer must finish before any
 * call, since every method reads a Method field it fills; if a class or method cannot be found,
 * class initialization fails and no call can be made. Runtime exceptions, RemoteException and each
 * method's declared exceptions pass through unchanged, and any other checked exception is wrapped
 * in UnexpectedException.
 */
package com.mileren.grid.security.gsm;

/**
 * Declares no instance fields of its own; the only per-object state is the inherited ref, and
 * RemoteObject bases equality, hashing and serialization on that reference.
 */
public final class SecuredOperationalStringManager_Stub extends java.rmi.server.RemoteStub implements org.mellenor.rio.core.OperationalStringManager {

    /**
     * RemoteStub is serializable through RemoteObject, so this stub travels by serialization; the
     * receiving side needs a class with the same value or deserialization fails with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2L;

    /**
     * One Method per remote operation, filled once by the static initializer and never reassigned;
     * the numeric suffix keeps overloaded names distinct, e.g. getServiceElement appears as _10
     * and _11.
     */
    private static java.lang.reflect.Method $method_addServiceElement_0;

    private static java.lang.reflect.Method $method_decrement_1;

    private static java.lang.reflect.Method $method_getDeployHost_2;

    private static java.lang.reflect.Method $method_getDeployPath_3;

    private static java.lang.reflect.Method $method_getDeployURL_4;

    private static java.lang.reflect.Method $method_getDeploymentDates_5;

    private static java.lang.reflect.Method $method_getLastModified_6;

    private static java.lang.reflect.Method $method_getOperationalString_7;

    private static java.lang.reflect.Method $method_getPendingCount_8;

    private static java.lang.reflect.Method $method_getServiceBeanInstances_9;

    private static java.lang.reflect.Method $method_getServiceElement_10;

    /**
     * Second getServiceElement overload, taking a String array and a String; it needs its own
     * Method because getMethod matches the exact parameter list.
     */
    private static java.lang.reflect.Method $method_getServiceElement_11;

    private static java.lang.reflect.Method $method_increment_12;

    private static java.lang.reflect.Method $method_isManaging_13;

    private static java.lang.reflect.Method $method_redeploy_14;

    private static java.lang.reflect.Method $method_relocate_15;

    private static java.lang.reflect.Method $method_removeServiceElement_16;

    private static java.lang.reflect.Method $method_setManaging_17;

    private static java.lang.reflect.Method $method_trim_18;

    private static java.lang.reflect.Method $method_undeploy_19;

    private static java.lang.reflect.Method $method_updateOperationalString_20;

    private static java.lang.reflect.Method $method_updateServiceBeanInstance_21;

    private static java.lang.reflect.Method $method_updateServiceElement_22;

    /**
     * Class caches read through the pattern "field != null ? field : (field = classFor(name))", so
     * during initialization each name is loaded by Class.forName once and reused by later lookups;
     * they are package-private and not final.
     */
    static java.lang.Class operationalStringManagerClass;

    static java.lang.Class serviceElementClass;

    static java.lang.Class serviceBeanInstanceClass;

    static java.lang.Class stringClass;

    static java.lang.Class objectClass;

    /**
     * Loaded by the JVM binary name "[Ljava.lang.String;", which Class.forName accepts for the
     * String[] array type.
     */
    static java.lang.Class stringArrayClass;

    static java.lang.Class serviceProvisionListenerClass;

    static java.lang.Class uuidClass;

    static java.lang.Class operationalStringClass;

    // Resolves the remote interface methods once; each call below passes them to the remote reference.
    static {
        try {
            // Every lookup starts from the OperationalStringManager interface; getMethod returns
            // public methods including inherited ones, so these Method objects describe the
            // interface declaration rather than any implementation.
            $method_addServiceElement_0 = ((operationalStringManagerClass != null ? operationalStringManagerClass : (operationalStringManagerClass = classFor("org.mellenor.rio.core.OperationalStringManager")))).
                getMethod("addServiceElement", new Class[] { (serviceElementClass != null ? serviceElementClass : (serviceElementClass = classFor("org.mellenor.rio.core.ServiceElement"))) });

            // Primitive parameters are given as Boolean.TYPE, Long.TYPE or Integer.TYPE, the class
            // objects for boolean, long and int; using Boolean.class here would make getMethod
            // throw NoSuchMethodException for decrement(ServiceBeanInstance, boolean, boolean).
            $method_decrement_1 = ((operationalStringManagerClass != null ? operationalStringManagerClass : (operationalStringManagerClass = classFor("org.mellenor.rio.core.OperationalStringManager")))).
                getMethod("decrement", new Class[] { (serviceBeanInstanceClass != null ? serviceBeanInstanceClass : (serviceBeanInstanceClass = classFor("org.mellenor.rio.core.ServiceBeanInstance"))), Boolean.TYPE, Boolean.TYPE });

            $method_getDeployHost_2 = ((operationalStringManagerClass != null ? operationalStringManagerClass : (operationalStringManagerClass = classFor("org.mellenor.rio.core.OperationalStringManager")))).
                getMethod("getDeployHost", new Class[] {});

            $method_getDeployPath_3 = ((operationalStringManagerClass != null ? operationalStringManagerClass : (operationalStringManagerClass = classFor("org.mellenor.rio.core.OperationalStringManager")))).
                getMethod("getDeployPath", new Class[] {});

            $method_getDeployURL_4 = ((operationalStringManagerClass != null ? operationalStringManagerClass : (operationalStringManagerClass = classFor("org.mellenor.rio.core.OperationalStringManager")))).
                getMethod("getDeployURL", new Class[] {});

            $method_getDeploymentDates_5 = ((operationalStringManagerClass != null ? operationalStringManagerClass : (operationalStringManagerClass = classFor("org.mellenor.rio.core.OperationalStringManager")))).
                getMethod("getDeploymentDates", new Class[] {});

            $method_getLastModified_6 = ((operationalStringManagerClass != null ? operationalStringManagerClass : (operationalStringManagerClass = classFor("org.mellenor.rio.core.OperationalStringManager")))).
                getMethod("getLastModified", new Class[] { (stringClass != null ? stringClass : (stringClass = classFor("java.lang.String"))) });

            $method_getOperationalString_7 = ((operationalStringManagerClass != null ? operationalStringManagerClass : (operationalStringManagerClass = classFor("org.mellenor.rio.core.OperationalStringManager")))).
                getMethod("getOperationalString", new Class[] {});

            $method_getPendingCount_8 = ((operationalStringManagerClass != null ? operationalStringManagerClass : (operationalStringManagerClass = classFor("org.mellenor.rio.core.OperationalStringManager")))).
                getMethod("getPendingCount", new Class[] { (serviceElementClass != null ? serviceElementClass : (serviceElementClass = classFor("org.mellenor.rio.core.ServiceElement"))) });

            $method_getServiceBeanInstances_9 = ((operationalStringManagerClass != null ? operationalStringManagerClass : (operationalStringManagerClass = classFor("org.mellenor.rio.core.OperationalStringManager")))).
                getMethod("getServiceBeanInstances", new Class[] { (serviceElementClass != null ? serviceElementClass : (serviceElementClass = classFor("org.mellenor.rio.core.ServiceElement"))) });

            $method_getServiceElement_10 = ((operationalStringManagerClass != null ? operationalStringManagerClass : (operationalStringManagerClass = classFor("org.mellenor.rio.core.OperationalStringManager")))).
                getMethod("getServiceElement", new Class[] { (objectClass != null ? objectClass : (objectClass = classFor("java.lang.Object"))) });

            // The array type comes first, then String, matching getServiceElement(String[],
            // String); swapping them would look up a method that does not exist.
            $method_getServiceElement_11 = ((operationalStringManagerClass != null ? operationalStringManagerClass : (operationalStringManagerClass = classFor("org.mellenor.rio.core.OperationalStringManager")))).
                getMethod("getServiceElement", new Class[] { (stringArrayClass != null ? stringArrayClass : (stringArrayClass = classFor("[Ljava.lang.String;"))), (stringClass != null ? stringClass : (stringClass = classFor("java.lang.String"))) });

            $method_increment_12 = ((operationalStringManagerClass != null ? operationalStringManagerClass : (operationalStringManagerClass = classFor("org.mellenor.rio.core.OperationalStringManager")))).
                getMethod("increment", new Class[] { (serviceElementClass != null ? serviceElementClass : (serviceElementClass = classFor("org.mellenor.rio.core.ServiceElement"))), Boolean.TYPE,
                        (serviceProvisionListenerClass != null ? serviceProvisionListenerClass : (serviceProvisionListenerClass = classFor("org.mellenor.rio.core.ServiceProvisionListener"))) });

            $method_isManaging_13 = ((operationalStringManagerClass != null ? operationalStringManagerClass : (operationalStringManagerClass = classFor("org.mellenor.rio.core.OperationalStringManager")))).
                getMethod("isManaging", new Class[] {});

            $method_redeploy_14 = ((operationalStringManagerClass != null ? operationalStringManagerClass : (operationalStringManagerClass = classFor("org.mellenor.rio.core.OperationalStringManager")))).
                getMethod("redeploy", new Class[] { (serviceElementClass != null ? serviceElementClass : (serviceElementClass = classFor("org.mellenor.rio.core.ServiceElement"))),
                        (serviceBeanInstanceClass != null ? serviceBeanInstanceClass : (serviceBeanInstanceClass = classFor("org.mellenor.rio.core.ServiceBeanInstance"))), Boolean.TYPE, Long.TYPE,
                        (serviceProvisionListenerClass != null ? serviceProvisionListenerClass : (serviceProvisionListenerClass = classFor("org.mellenor.rio.core.ServiceProvisionListener"))) });

            $method_relocate_15 = ((operationalStringManagerClass != null ? operationalStringManagerClass : (operationalStringManagerClass = classFor("org.mellenor.rio.core.OperationalStringManager")))).
                getMethod("relocate", new Class[] { (serviceBeanInstanceClass != null ? serviceBeanInstanceClass : (serviceBeanInstanceClass = classFor("org.mellenor.rio.core.ServiceBeanInstance"))),
                        (serviceProvisionListenerClass != null ? serviceProvisionListenerClass : (serviceProvisionListenerClass = classFor("org.mellenor.rio.core.ServiceProvisionListener"))),
                        (uuidClass != null ? uuidClass : (uuidClass = classFor("net.jini.id.Uuid"))) });

            $method_removeServiceElement_16 = ((operationalStringManagerClass != null ? operationalStringManagerClass : (operationalStringManagerClass = classFor("org.mellenor.rio.core.OperationalStringManager")))).
                getMethod("removeServiceElement", new Class[] { (serviceElementClass != null ? serviceElementClass : (serviceElementClass = classFor("org.mellenor.rio.core.ServiceElement"))), Boolean.TYPE });

            $method_setManaging_17 = ((operationalStringManagerClass != null ? operationalStringManagerClass : (operationalStringManagerClass = classFor("org.mellenor.rio.core.OperationalStringManager")))).
                getMethod("setManaging", new Class[] { Boolean.TYPE });

            $method_trim_18 = ((operationalStringManagerClass != null ? operationalStringManagerClass : (operationalStringManagerClass = classFor("org.mellenor.rio.core.OperationalStringManager")))).
                getMethod("trim", new Class[] { (serviceElementClass != null ? serviceElementClass : (serviceElementClass = classFor("org.mellenor.rio.core.ServiceElement"))), Integer.TYPE });

            $method_undeploy_19 = ((operationalStringManagerClass != null ? operationalStringManagerClass : (operationalStringManagerClass = classFor("org.mellenor.rio.core.OperationalStringManager")))).
                getMethod("undeploy", new Class[] {});

            $method_updateOperationalString_20 = ((operationalStringManagerClass != null ? operationalStringManagerClass : (operationalStringManagerClass = classFor("org.mellenor.rio.core.OperationalStringManager")))).
                getMethod("updateOperationalString", new Class[] { (operationalStringClass != null ? operationalStringClass : (operationalStringClass = classFor("org.mellenor.rio.core.OperationalString"))) });

            $method_updateServiceBeanInstance_21 = ((operationalStringManagerClass != null ? operationalStringManagerClass : (operationalStringManagerClass = classFor("org.mellenor.rio.core.OperationalStringManager")))).
                getMethod("updateServiceBeanInstance", new Class[] { (serviceBeanInstanceClass != null ? serviceBeanInstanceClass : (serviceBeanInstanceClass = classFor("org.mellenor.rio.core.ServiceBeanInstance"))) });

            $method_updateServiceElement_22 = ((operationalStringManagerClass != null ? operationalStringManagerClass : (operationalStringManagerClass = classFor("org.mellenor.rio.core.OperationalStringManager")))).
                getMethod("updateServiceElement", new Class[] { (serviceElementClass != null ? serviceElementClass : (serviceElementClass = classFor("org.mellenor.rio.core.ServiceElement"))) });
        } catch (java.lang.NoSuchMethodException e) {
            // Only NoSuchMethodException is caught; it becomes NoSuchMethodError, an Error, so
            // initialization fails and later uses of the class throw NoClassDefFoundError. A
            // missing class surfaces from classFor as NoClassDefFoundError directly, because
            // Errors thrown in an initializer pass through unwrapped.
            throw new java.lang.NoSuchMethodError("stub class initialization failed");
        }
    }

    /**
     * The ref passed here is stored by RemoteObject in its protected ref field, the one every
     * method below calls invoke on.
     */
    public SecuredOperationalStringManager_Stub(java.rmi.server.RemoteRef ref) {
        super(ref);
    }

    /**
     * Sends the element to the remote manager; nothing is returned, so the result of invoke is not
     * used.
     */
    public void addServiceElement(org.mellenor.rio.core.ServiceElement element) throws java.rmi.RemoteException, org.mellenor.rio.core.OperationalStringException {
        try {
            // The final long fills the operation-hash parameter of RemoteRef.invoke, which
            // identifies this method to the remote side; each method passes its own value, tied to
            // its signature.
            ref.invoke(this, $method_addServiceElement_0, new java.lang.Object[] { element }, -758665594307929574L);
        } catch (java.lang.RuntimeException e) {
            // Catch order matters: RuntimeException and RemoteException are rethrown before the
            // generic Exception clause so they are not wrapped; a declared checked exception left
            // out of this list would come back as UnexpectedException instead.
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (org.mellenor.rio.core.OperationalStringException e) {
            throw e;
        } catch (java.lang.Exception e) {
            // Any other checked exception, which the interface does not declare, is wrapped in
            // UnexpectedException, a RemoteException subclass, so callers still see only declared
            // types.
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Class.forName(String) loads with this class's defining loader and initializes the class;
     * ClassNotFoundException is turned into NoClassDefFoundError so the unchecked failure escapes
     * the static initializer, which catches only NoSuchMethodException.
     */
    static java.lang.Class classFor(String name) {
        try {
            return java.lang.Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Only the message of the original exception is kept; it is not attached as a cause.
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Both flags are boxed before the call because the argument array holds objects.
     */
    public void decrement(org.mellenor.rio.core.ServiceBeanInstance instance, boolean mandate, boolean destroy) throws java.rmi.RemoteException, org.mellenor.rio.core.OperationalStringException {
        try {
            // Boolean.TRUE and Boolean.FALSE are shared instances, so no new Boolean is allocated
            // per call; the argument order mirrors the parameter order given to getMethod.
            ref.invoke(this, $method_decrement_1, new java.lang.Object[] { instance, (mandate ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE), (destroy ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE) }, 1388054341368445459L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (org.mellenor.rio.core.OperationalStringException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Also lets MalformedURLException through unchanged, since the interface declares it here;
     * this method and getDeployURL are the only ones that do.
     */
    public java.lang.String getDeployHost() throws java.net.MalformedURLException, java.rmi.RemoteException {
        try {
            // Methods without parameters pass null instead of an argument array to invoke.
            return (java.lang.String) ref.invoke(this, $method_getDeployHost_2, null, -6376805875811961710L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.net.MalformedURLException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Declares only RemoteException, so apart from runtime exceptions every failure reaches the
     * caller as a RemoteException, possibly an UnexpectedException.
     */
    public java.lang.String getDeployPath() throws java.rmi.RemoteException {
        try {
            return (java.lang.String) ref.invoke(this, $method_getDeployPath_3, null, -279281086850927920L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    public java.lang.String getDeployURL() throws java.net.MalformedURLException, java.rmi.RemoteException {
        try {
            return (java.lang.String) ref.invoke(this, $method_getDeployURL_4, null, -2992188724785248985L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.net.MalformedURLException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The result is cast straight to Date[]; a value of another type fails here with
     * ClassCastException, which the first catch rethrows as is.
     */
    public java.util.Date[] getDeploymentDates() throws java.rmi.RemoteException {
        try {
            return (java.util.Date[]) ref.invoke(this, $method_getDeploymentDates_5, null, -9046627848530942612L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    public long getLastModified(java.lang.String name) throws java.rmi.RemoteException {
        try {
            // The long result arrives boxed as a Long and is unboxed with longValue();
            // getPendingCount, isManaging, trim and undeploy use the same cast-then-unbox step for
            // their int and boolean results.
            return ((java.lang.Long) ref.invoke(this, $method_getLastModified_6, new java.lang.Object[] { name }, 1676491007899733229L)).longValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Returns the object the remote call yields; the cast only checks its type.
     */
    public org.mellenor.rio.core.OperationalString getOperationalString() throws java.rmi.RemoteException {
        try {
            return (org.mellenor.rio.core.OperationalString) ref.invoke(this, $method_getOperationalString_7, null, 4969252304221052054L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The int result arrives as an Integer and is unboxed with intValue().
     */
    public int getPendingCount(org.mellenor.rio.core.ServiceElement element) throws java.rmi.RemoteException {
        try {
            return ((java.lang.Integer) ref.invoke(this, $method_getPendingCount_8, new java.lang.Object[] { element }, 4889492751186804102L)).intValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Returns the instances for the given element as an array; OperationalStringException from the
     * remote side passes through unwrapped.
     */
    public org.mellenor.rio.core.ServiceBeanInstance[] getServiceBeanInstances(org.mellenor.rio.core.ServiceElement element) throws java.rmi.RemoteException, org.mellenor.rio.core.OperationalStringException {
        try {
            return (org.mellenor.rio.core.ServiceBeanInstance[]) ref.invoke(this, $method_getServiceBeanInstances_9, new java.lang.Object[] { element }, 4893118961972912689L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (org.mellenor.rio.core.OperationalStringException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Lookup by an arbitrary key uses Method _10, distinct from the String[]/String overload
     * below; the Java compiler picks the overload at the call site, and each overload sends its
     * own Method and hash.
     */
    public org.mellenor.rio.core.ServiceElement getServiceElement(java.lang.Object key) throws java.rmi.RemoteException, org.mellenor.rio.core.OperationalStringException {
        try {
            return (org.mellenor.rio.core.ServiceElement) ref.invoke(this, $method_getServiceElement_10, new java.lang.Object[] { key }, 8422143531171372044L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (org.mellenor.rio.core.OperationalStringException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * names and name travel in that order in the argument array, matching the String[], String
     * parameter list resolved for _11.
     */
    public org.mellenor.rio.core.ServiceElement getServiceElement(java.lang.String[] names, java.lang.String name) throws java.rmi.RemoteException, org.mellenor.rio.core.OperationalStringException {
        try {
            return (org.mellenor.rio.core.ServiceElement) ref.invoke(this, $method_getServiceElement_11, new java.lang.Object[] { names, name }, -802828722311079883L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (org.mellenor.rio.core.OperationalStringException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * permanent is boxed; the listener is placed in the argument array unchanged, after the
     * element and the flag.
     */
    public void increment(org.mellenor.rio.core.ServiceElement element, boolean permanent, org.mellenor.rio.core.ServiceProvisionListener listener) throws java.rmi.RemoteException, org.mellenor.rio.core.OperationalStringException {
        try {
            ref.invoke(this, $method_increment_12, new java.lang.Object[] { element, (permanent ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE), listener }, -8834250870833291058L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (org.mellenor.rio.core.OperationalStringException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Declares only RemoteException; the Boolean result is unboxed with booleanValue().
     */
    public boolean isManaging() throws java.rmi.RemoteException {
        try {
            return ((java.lang.Boolean) ref.invoke(this, $method_isManaging_13, null, -6808620065502035896L)).booleanValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The five arguments go across in declaration order; clean is boxed as a Boolean and delay as
     * a Long.
     */
    public void redeploy(org.mellenor.rio.core.ServiceElement element, org.mellenor.rio.core.ServiceBeanInstance instance, boolean clean, long delay, org.mellenor.rio.core.ServiceProvisionListener listener) throws java.rmi.RemoteException, org.mellenor.rio.core.OperationalStringException {
        try {
            // new Long(delay) creates a fresh wrapper per call, unlike the shared Boolean
            // constants; a delay of 5000, for example, is sent as a Long holding 5000.
            ref.invoke(this, $method_redeploy_14, new java.lang.Object[] { element, instance, (clean ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE), new java.lang.Long(delay), listener }, 3344077084983807579L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (org.mellenor.rio.core.OperationalStringException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The Uuid parameter type was resolved by name for _15, so that class must be loadable when
     * this stub class is initialized.
     */
    public void relocate(org.mellenor.rio.core.ServiceBeanInstance instance, org.mellenor.rio.core.ServiceProvisionListener listener, net.jini.id.Uuid uuid) throws java.rmi.RemoteException, org.mellenor.rio.core.OperationalStringException {
        try {
            ref.invoke(this, $method_relocate_15, new java.lang.Object[] { instance, listener, uuid }, 4298717305504905103L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (org.mellenor.rio.core.OperationalStringException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * destroy is boxed; nothing is returned.
     */
    public void removeServiceElement(org.mellenor.rio.core.ServiceElement element, boolean destroy) throws java.rmi.RemoteException, org.mellenor.rio.core.OperationalStringException {
        try {
            ref.invoke(this, $method_removeServiceElement_16, new java.lang.Object[] { element, (destroy ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE) }, 8417304910735950728L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (org.mellenor.rio.core.OperationalStringException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Only RemoteException is declared, so an OperationalStringException or other checked
     * exception from the remote side reaches the caller wrapped in UnexpectedException.
     */
    public void setManaging(boolean managing) throws java.rmi.RemoteException {
        try {
            ref.invoke(this, $method_setManaging_17, new java.lang.Object[] { (managing ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE) }, 1085469743779026037L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * count is boxed as an Integer, and the int returned by the remote side is unboxed.
     */
    public int trim(org.mellenor.rio.core.ServiceElement element, int count) throws java.rmi.RemoteException, org.mellenor.rio.core.OperationalStringException {
        try {
            // For example, trim(element, 2) sends {element, Integer 2} and returns the remote
            // Integer as an int.
            return ((java.lang.Integer) ref.invoke(this, $method_trim_18, new java.lang.Object[] { element, new java.lang.Integer(count) }, -5449673605829442503L)).intValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (org.mellenor.rio.core.OperationalStringException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Takes no arguments, so null is passed for the array; the Boolean result is unboxed.
     */
    public boolean undeploy() throws java.rmi.RemoteException, org.mellenor.rio.core.OperationalStringException {
        try {
            return ((java.lang.Boolean) ref.invoke(this, $method_undeploy_19, null, 921468937560808827L)).booleanValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (org.mellenor.rio.core.OperationalStringException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Returns a raw Map as received; the stub adds no key or value typing.
     */
    public java.util.Map updateOperationalString(org.mellenor.rio.core.OperationalString opString) throws java.rmi.RemoteException, org.mellenor.rio.core.OperationalStringException {
        try {
            return (java.util.Map) ref.invoke(this, $method_updateOperationalString_20, new java.lang.Object[] { opString }, 1796850140548320855L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (org.mellenor.rio.core.OperationalStringException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends the instance and ignores the result of invoke.
     */
    public void updateServiceBeanInstance(org.mellenor.rio.core.ServiceBeanInstance instance) throws java.rmi.RemoteException, org.mellenor.rio.core.OperationalStringException {
        try {
            ref.invoke(this, $method_updateServiceBeanInstance_21, new java.lang.Object[] { instance }, 1975616074945901073L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (org.mellenor.rio.core.OperationalStringException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Same catch policy as the other methods, with OperationalStringException passed through.
     */
    public void updateServiceElement(org.mellenor.rio.core.ServiceElement element) throws java.rmi.RemoteException, org.mellenor.rio.core.OperationalStringException {
        try {
            ref.invoke(this, $method_updateServiceElement_22, new java.lang.Object[] { element }, 1155100333687533795L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (org.mellenor.rio.core.OperationalStringException e) {
            throw e;
        } catch (java.lang.Exception e) {
            // UnexpectedException keeps the original exception as its cause, so callers can
            // inspect it with getCause().
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

}
