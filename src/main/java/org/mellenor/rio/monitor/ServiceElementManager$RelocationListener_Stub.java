/*
 * Client-side RMI stub for a ServiceProvisionListener. The failed and succeeded calls each send
 * their arguments, with the retry flag boxed, through the inherited RemoteRef, using a Method and
 * long hash that the static initializer resolves once on ServiceProvisionListener. Remote and
 * unchecked exceptions pass through, while other checked exceptions are wrapped in
 * UnexpectedException.
 */
package org.mellenor.rio.monitor;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import org.mellenor.rio.core.ServiceBeanInstance;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.core.ServiceProvisionListener;

public final class ServiceElementManager$RelocationListener_Stub extends RemoteStub
        implements ServiceProvisionListener
{
    /**
     * Fixed serial version for serialized stubs of this class.
     */
    private static final long serialVersionUID = 2L;

    // java.lang.reflect Method objects for remote methods
    private static java.lang.reflect.Method failedMethod;
    private static java.lang.reflect.Method succeededMethod;

    /**
     * The RemoteRef is stored in the inherited ref field that both remote calls use.
     */
    public ServiceElementManager$RelocationListener_Stub(RemoteRef ref) {
        super(ref);
    }

    static java.lang.Class serviceProvisionListenerClass;
    static java.lang.Class serviceElementClass;

    public void failed(ServiceElement sElement, boolean retry) throws RemoteException {
        try {
            // The retry flag is boxed into a Boolean, matching the boolean.class parameter used
            // when resolving failedMethod.
            ref.invoke(this, failedMethod, new Object[] {sElement, new Boolean(retry)}, -5611459370981752183L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    static java.lang.Class serviceBeanInstanceClass;

    /* (non-Javadoc)
     * @see org.mellenor.rio.core.ServiceProvisionListener#succeeded(org.mellenor.rio.core.ServiceBeanInstance)
     */
    public void succeeded(ServiceBeanInstance sbInstance) throws RemoteException {
        try {
            ref.invoke(this, succeededMethod, new Object[] {sbInstance}, -8296182649670967814L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* Static block to initialize java.lang.reflect.Method objects
     * for remote methods.
     */
    static {
        try {
            // The listener interface is loaded and cached here first, so the identical expression
            // in the next line reuses it.
            failedMethod = (serviceProvisionListenerClass != null ? serviceProvisionListenerClass : (serviceProvisionListenerClass = loadClass("org.mellenor.rio.core.ServiceProvisionListener"))).getMethod("failed", new Class[] {serviceElementClass != null ? serviceElementClass : (serviceElementClass = loadClass("org.mellenor.rio.core.ServiceElement")), boolean.class});
            succeededMethod = (serviceProvisionListenerClass != null ? serviceProvisionListenerClass : (serviceProvisionListenerClass = loadClass("org.mellenor.rio.core.ServiceProvisionListener"))).getMethod("succeeded", new Class[] {serviceBeanInstanceClass != null ? serviceBeanInstanceClass : (serviceBeanInstanceClass = loadClass("org.mellenor.rio.core.ServiceBeanInstance"))});
        } catch (NoSuchMethodException e) {
            // A lookup failure aborts class initialization with an Error, so no stub of this class
            // can be created with an unset Method.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }

    // load class by the class descriptor's name
    static java.lang.Class loadClass(java.lang.String name) {
        try {
            return java.lang.Class.forName(name);
        } catch (ClassNotFoundException e) {
            // The ClassNotFoundException becomes an unchecked NoClassDefFoundError carrying its
            // message, because a static initializer cannot throw a checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
