/*
 * Acts as the client-side RMI stub for a cybernode admin service: each interface method forwards
 * its arguments through the shared RemoteRef to the remote object and hands back the reply. The
 * static initializer resolves one reflective Method per remote operation when the class is
 * initialized, caching the interface Class objects in static fields. Each call passes that Method
 * and a fixed long hash to RemoteRef.invoke. Arguments travel as an Object array, or null when
 * there are none, with primitives boxed, and replies are cast or unboxed to the declared return
 * type. Runtime, remote and declared checked exceptions are rethrown unchanged, and anything else
 * is wrapped in UnexpectedException.
 */
package com.mileren.grid.security.gsc;

import java.io.IOException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import net.jini.core.discovery.LookupLocator;
import net.jini.core.entry.Entry;
import net.jini.core.lookup.ServiceRegistrar;

import org.mellenor.rio.core.JSBControlException;
import org.mellenor.rio.core.MeasuredResource;
import org.mellenor.rio.core.SLA;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.cybernode.CybernodeAdmin;
import org.mellenor.rio.qos.capability.PlatformCapability;

/**
 * Extends RemoteStub so each instance carries a RemoteRef and can be serialized to clients, and
 * implements CybernodeAdmin so callers use it as the plain interface while each call crosses the
 * network.
 */
public final class SecuredCybernodeAdminProxy_Stub
	extends RemoteStub
	implements CybernodeAdmin
{
	/**
	 * Pins the serialization version of the stub, so a stub written by one side can be read by the
	 * other; changing it makes stubs serialized with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 2;

	/**
	 * Reflective handles for the remote operations, filled once by the static initializer and
	 * passed to ref.invoke. The trailing numbers follow the order of the method names, so getSLAs
	 * (12) comes before getServiceCount (13) because uppercase letters sort first. Each field
	 * pairs with one stub method below and one hash constant in that method's invoke call.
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
	private static Method $method_getMeasuredResources_9;
	private static Method $method_getPersistentProvisioning_10;
	private static Method $method_getPlatformCapabilties_11;
	private static Method $method_getSLAs_12;
	private static Method $method_getServiceCount_13;
	private static Method $method_getServiceElement_14;
	private static Method $method_getServiceLimit_15;
	private static Method $method_getUpTime_16;
	private static Method $method_getUtilization_17;
	private static Method $method_modifyLookupAttributes_18;
	private static Method $method_removeLookupGroups_19;
	private static Method $method_removeLookupLocators_20;
	private static Method $method_setLookupGroups_21;
	private static Method $method_setLookupLocators_22;
	private static Method $method_setPersistentProvisioning_23;
	private static Method $method_setSLA_24;
	private static Method $method_setServiceElement_25;
	private static Method $method_setServiceLimit_26;
	private static Method $method_start_27;
	private static Method $method_stop_28;
	private static Method $method_unadvertise_29;

	// Lazily resolved class references used to look up the remote methods
	static Class class$net$jini$admin$JoinAdmin;
	/**
	 * Array types are named in descriptor form for Class.forName, for example
	 * "[Ljava.lang.String;" for String[], because forName does not accept the source form
	 * String[].
	 */
	static Class array$Lnet$jini$core$entry$Entry;
	static Class array$Ljava$lang$String;
	static Class array$Lnet$jini$core$discovery$LookupLocator;
	static Class class$org$jini$rio$core$ServiceBeanControl;
	static Class class$com$sun$jini$admin$DestroyAdmin;
	static Class class$org$jini$rio$resources$servicecore$ServiceAdmin;
	static Class class$org$jini$rio$qos$ComputeResourceAdmin;
	static Class class$org$jini$rio$cybernode$CybernodeAdmin;
	static Class class$org$jini$rio$core$jsb$ServiceBeanAdmin;
	static Class class$org$jini$rio$core$SLA;
	static Class class$org$jini$rio$core$ServiceElement;
	/**
	 * Integer is loaded as a class rather than taken as Integer.TYPE because setServiceLimit takes
	 * the boxed Integer; a lookup with primitive int would not match that signature.
	 */
	static Class class$java$lang$Integer;

	/**
	 * Runs once, when the class is initialized and before any stub method can run, so each Method
	 * field is set by the time ref.invoke reads it.
	 */
	static
	{
		try
		{
			// Each line reads the cached Class field first: the first use of JoinAdmin here calls
			// class$ and stores the result, and later lines reuse it instead of loading it again.
			// getMethod needs the exact parameter types, so the Entry[] array class is passed, not
			// Entry.
			$method_addLookupAttributes_0 = (class$net$jini$admin$JoinAdmin == null ? (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin")) : class$net$jini$admin$JoinAdmin).getMethod("addLookupAttributes", new Class[] { array$Lnet$jini$core$entry$Entry == null ? (array$Lnet$jini$core$entry$Entry = class$("[Lnet.jini.core.entry.Entry;")) : array$Lnet$jini$core$entry$Entry });
			$method_addLookupGroups_1 = (class$net$jini$admin$JoinAdmin == null ? (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin")) : class$net$jini$admin$JoinAdmin).getMethod("addLookupGroups", new Class[] { array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String });
			$method_addLookupLocators_2 = (class$net$jini$admin$JoinAdmin == null ? (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin")) : class$net$jini$admin$JoinAdmin).getMethod("addLookupLocators", new Class[] { array$Lnet$jini$core$discovery$LookupLocator == null ? (array$Lnet$jini$core$discovery$LookupLocator = class$("[Lnet.jini.core.discovery.LookupLocator;")) : array$Lnet$jini$core$discovery$LookupLocator });
			// An empty Class array selects the no-argument advertise method.
			$method_advertise_3 = (class$org$jini$rio$core$ServiceBeanControl == null ? (class$org$jini$rio$core$ServiceBeanControl = class$("org.mellenor.rio.core.ServiceBeanControl")) : class$org$jini$rio$core$ServiceBeanControl).getMethod("advertise", new Class[] {  });
			$method_destroy_4 = (class$com$sun$jini$admin$DestroyAdmin == null ? (class$com$sun$jini$admin$DestroyAdmin = class$("com.sun.jini.admin.DestroyAdmin")) : class$com$sun$jini$admin$DestroyAdmin).getMethod("destroy", new Class[] {  });
			$method_getJoinSet_5 = (class$org$jini$rio$resources$servicecore$ServiceAdmin == null ? (class$org$jini$rio$resources$servicecore$ServiceAdmin = class$("org.mellenor.rio.resources.servicecore.ServiceAdmin")) : class$org$jini$rio$resources$servicecore$ServiceAdmin).getMethod("getJoinSet", new Class[] {  });
			$method_getLookupAttributes_6 = (class$net$jini$admin$JoinAdmin == null ? (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin")) : class$net$jini$admin$JoinAdmin).getMethod("getLookupAttributes", new Class[] {  });
			$method_getLookupGroups_7 = (class$net$jini$admin$JoinAdmin == null ? (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin")) : class$net$jini$admin$JoinAdmin).getMethod("getLookupGroups", new Class[] {  });
			$method_getLookupLocators_8 = (class$net$jini$admin$JoinAdmin == null ? (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin")) : class$net$jini$admin$JoinAdmin).getMethod("getLookupLocators", new Class[] {  });
			$method_getMeasuredResources_9 = (class$org$jini$rio$qos$ComputeResourceAdmin == null ? (class$org$jini$rio$qos$ComputeResourceAdmin = class$("org.mellenor.rio.qos.ComputeResourceAdmin")) : class$org$jini$rio$qos$ComputeResourceAdmin).getMethod("getMeasuredResources", new Class[] {  });
			$method_getPersistentProvisioning_10 = (class$org$jini$rio$cybernode$CybernodeAdmin == null ? (class$org$jini$rio$cybernode$CybernodeAdmin = class$("org.mellenor.rio.cybernode.CybernodeAdmin")) : class$org$jini$rio$cybernode$CybernodeAdmin).getMethod("getPersistentProvisioning", new Class[] {  });
			$method_getPlatformCapabilties_11 = (class$org$jini$rio$qos$ComputeResourceAdmin == null ? (class$org$jini$rio$qos$ComputeResourceAdmin = class$("org.mellenor.rio.qos.ComputeResourceAdmin")) : class$org$jini$rio$qos$ComputeResourceAdmin).getMethod("getPlatformCapabilties", new Class[] {  });
			$method_getSLAs_12 = (class$org$jini$rio$qos$ComputeResourceAdmin == null ? (class$org$jini$rio$qos$ComputeResourceAdmin = class$("org.mellenor.rio.qos.ComputeResourceAdmin")) : class$org$jini$rio$qos$ComputeResourceAdmin).getMethod("getSLAs", new Class[] {  });
			$method_getServiceCount_13 = (class$org$jini$rio$cybernode$CybernodeAdmin == null ? (class$org$jini$rio$cybernode$CybernodeAdmin = class$("org.mellenor.rio.cybernode.CybernodeAdmin")) : class$org$jini$rio$cybernode$CybernodeAdmin).getMethod("getServiceCount", new Class[] {  });
			$method_getServiceElement_14 = (class$org$jini$rio$core$jsb$ServiceBeanAdmin == null ? (class$org$jini$rio$core$jsb$ServiceBeanAdmin = class$("org.mellenor.rio.core.jsb.ServiceBeanAdmin")) : class$org$jini$rio$core$jsb$ServiceBeanAdmin).getMethod("getServiceElement", new Class[] {  });
			$method_getServiceLimit_15 = (class$org$jini$rio$cybernode$CybernodeAdmin == null ? (class$org$jini$rio$cybernode$CybernodeAdmin = class$("org.mellenor.rio.cybernode.CybernodeAdmin")) : class$org$jini$rio$cybernode$CybernodeAdmin).getMethod("getServiceLimit", new Class[] {  });
			$method_getUpTime_16 = (class$org$jini$rio$core$jsb$ServiceBeanAdmin == null ? (class$org$jini$rio$core$jsb$ServiceBeanAdmin = class$("org.mellenor.rio.core.jsb.ServiceBeanAdmin")) : class$org$jini$rio$core$jsb$ServiceBeanAdmin).getMethod("getUpTime", new Class[] {  });
			$method_getUtilization_17 = (class$org$jini$rio$qos$ComputeResourceAdmin == null ? (class$org$jini$rio$qos$ComputeResourceAdmin = class$("org.mellenor.rio.qos.ComputeResourceAdmin")) : class$org$jini$rio$qos$ComputeResourceAdmin).getMethod("getUtilization", new Class[] {  });
			// modifyLookupAttributes takes two Entry[] parameters, so the same array class appears
			// twice in the parameter list, in declaration order.
			$method_modifyLookupAttributes_18 = (class$net$jini$admin$JoinAdmin == null ? (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin")) : class$net$jini$admin$JoinAdmin).getMethod("modifyLookupAttributes", new Class[] { array$Lnet$jini$core$entry$Entry == null ? (array$Lnet$jini$core$entry$Entry = class$("[Lnet.jini.core.entry.Entry;")) : array$Lnet$jini$core$entry$Entry, array$Lnet$jini$core$entry$Entry == null ? (array$Lnet$jini$core$entry$Entry = class$("[Lnet.jini.core.entry.Entry;")) : array$Lnet$jini$core$entry$Entry });
			$method_removeLookupGroups_19 = (class$net$jini$admin$JoinAdmin == null ? (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin")) : class$net$jini$admin$JoinAdmin).getMethod("removeLookupGroups", new Class[] { array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String });
			$method_removeLookupLocators_20 = (class$net$jini$admin$JoinAdmin == null ? (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin")) : class$net$jini$admin$JoinAdmin).getMethod("removeLookupLocators", new Class[] { array$Lnet$jini$core$discovery$LookupLocator == null ? (array$Lnet$jini$core$discovery$LookupLocator = class$("[Lnet.jini.core.discovery.LookupLocator;")) : array$Lnet$jini$core$discovery$LookupLocator });
			$method_setLookupGroups_21 = (class$net$jini$admin$JoinAdmin == null ? (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin")) : class$net$jini$admin$JoinAdmin).getMethod("setLookupGroups", new Class[] { array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String });
			$method_setLookupLocators_22 = (class$net$jini$admin$JoinAdmin == null ? (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin")) : class$net$jini$admin$JoinAdmin).getMethod("setLookupLocators", new Class[] { array$Lnet$jini$core$discovery$LookupLocator == null ? (array$Lnet$jini$core$discovery$LookupLocator = class$("[Lnet.jini.core.discovery.LookupLocator;")) : array$Lnet$jini$core$discovery$LookupLocator });
			// Boolean.TYPE is the primitive boolean class, which matches
			// setPersistentProvisioning(boolean); Boolean.class would find no method and raise
			// NoSuchMethodException.
			$method_setPersistentProvisioning_23 = (class$org$jini$rio$cybernode$CybernodeAdmin == null ? (class$org$jini$rio$cybernode$CybernodeAdmin = class$("org.mellenor.rio.cybernode.CybernodeAdmin")) : class$org$jini$rio$cybernode$CybernodeAdmin).getMethod("setPersistentProvisioning", new Class[] { Boolean.TYPE });
			$method_setSLA_24 = (class$org$jini$rio$qos$ComputeResourceAdmin == null ? (class$org$jini$rio$qos$ComputeResourceAdmin = class$("org.mellenor.rio.qos.ComputeResourceAdmin")) : class$org$jini$rio$qos$ComputeResourceAdmin).getMethod("setSLA", new Class[] { class$org$jini$rio$core$SLA == null ? (class$org$jini$rio$core$SLA = class$("org.mellenor.rio.core.SLA")) : class$org$jini$rio$core$SLA });
			$method_setServiceElement_25 = (class$org$jini$rio$core$jsb$ServiceBeanAdmin == null ? (class$org$jini$rio$core$jsb$ServiceBeanAdmin = class$("org.mellenor.rio.core.jsb.ServiceBeanAdmin")) : class$org$jini$rio$core$jsb$ServiceBeanAdmin).getMethod("setServiceElement", new Class[] { class$org$jini$rio$core$ServiceElement == null ? (class$org$jini$rio$core$ServiceElement = class$("org.mellenor.rio.core.ServiceElement")) : class$org$jini$rio$core$ServiceElement });
			$method_setServiceLimit_26 = (class$org$jini$rio$cybernode$CybernodeAdmin == null ? (class$org$jini$rio$cybernode$CybernodeAdmin = class$("org.mellenor.rio.cybernode.CybernodeAdmin")) : class$org$jini$rio$cybernode$CybernodeAdmin).getMethod("setServiceLimit", new Class[] { class$java$lang$Integer == null ? (class$java$lang$Integer = class$("java.lang.Integer")) : class$java$lang$Integer });
			$method_start_27 = (class$org$jini$rio$core$ServiceBeanControl == null ? (class$org$jini$rio$core$ServiceBeanControl = class$("org.mellenor.rio.core.ServiceBeanControl")) : class$org$jini$rio$core$ServiceBeanControl).getMethod("start", new Class[] {  });
			// stop is also resolved with a primitive boolean parameter, which matches the stub's
			// stop(boolean force).
			$method_stop_28 = (class$org$jini$rio$core$ServiceBeanControl == null ? (class$org$jini$rio$core$ServiceBeanControl = class$("org.mellenor.rio.core.ServiceBeanControl")) : class$org$jini$rio$core$ServiceBeanControl).getMethod("stop", new Class[] { Boolean.TYPE });
			$method_unadvertise_29 = (class$org$jini$rio$core$ServiceBeanControl == null ? (class$org$jini$rio$core$ServiceBeanControl = class$("org.mellenor.rio.core.ServiceBeanControl")) : class$org$jini$rio$core$ServiceBeanControl).getMethod("unadvertise", new Class[] {  });
		}
		catch (NoSuchMethodException e)
		{
			// A checked exception cannot leave a static initializer, so the failure becomes an
			// Error. Class initialization then fails with this NoSuchMethodError, later attempts
			// to use the class get NoClassDefFoundError, and the stub never runs with null Method
			// fields.
			throw new NoSuchMethodError("stub class initialization failed");
		}
	}

	/**
	 * Used by the RMI runtime or a caller that already holds a reference to the remote object.
	 */
	public SecuredCybernodeAdminProxy_Stub(RemoteRef ref)
	{
		// RemoteStub keeps the reference in the inherited ref field, which each method below uses;
		// the stub keeps no other state for each instance.
		super(ref);
	}

	/**
	 * Declares only RemoteException, so any other checked exception from invoke is wrapped before
	 * it reaches the caller.
	 */
	public void addLookupAttributes(Entry[] attrSets) throws RemoteException
	{
		try
		{
			// The array goes in as the single element of the Object[], so the remote side receives
			// one Entry[] argument, not its elements spread out. The long is the method hash that
			// identifies this operation to RemoteRef.invoke, and it must stay paired with this
			// Method.
			ref.invoke(this, $method_addLookupAttributes_0, new Object[] { attrSets }, 495230068873959748L);
		}
		catch (RuntimeException e)
		{
			// Runtime exceptions, including a ClassCastException raised inside the try, pass
			// through unchanged.
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			// The order of the catches matters: RemoteException must be caught before Exception or
			// it would be wrapped. A remaining checked exception is wrapped in
			// UnexpectedException, which is itself a RemoteException, so the throws clause still
			// holds.
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void addLookupGroups(String[] groups) throws RemoteException
	{
		try
		{
			// Group names go across as one String[] argument.
			ref.invoke(this, $method_addLookupGroups_1, new Object[] { groups }, -8033838016655335476L);
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void addLookupLocators(LookupLocator[] locators)
		throws RemoteException
	{
		try
		{
			// Locators go across as one LookupLocator[] argument.
			ref.invoke(this, $method_addLookupLocators_2, new Object[] { locators }, 5285081001827630511L);
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void advertise() throws RemoteException, JSBControlException
	{
		try
		{
			// Null stands for no arguments.
			ref.invoke(this, $method_advertise_3, null, -6830663266159458770L);
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (JSBControlException e)
		{
			// JSBControlException has its own catch because advertise declares it, so callers can
			// handle it directly instead of unwrapping an UnexpectedException.
			throw e;
		}
		catch (Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	// Loads a class by name, turning a missing class into a linkage error
	static Class class$(String className)
	{
		try
		{
			// Called only from the static initializer. Class.forName with one argument uses the
			// loader of this class, so the named interfaces must be visible to the loader that
			// loaded the stub.
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// ClassNotFoundException is checked and cannot leave the static initializer, so it
			// becomes a linkage Error that keeps the original message.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public void destroy() throws RemoteException
	{
		try
		{
			// No arguments and no result; a failure surfaces only as an exception.
			ref.invoke(this, $method_destroy_4, null, 6818594404755407126L);
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public ServiceRegistrar[] getJoinSet() throws RemoteException
	{
		try
		{
			// invoke returns Object, so each method that returns a value casts or unboxes the
			// reply itself.
			Object $result = ref.invoke(this, $method_getJoinSet_5, null, -2739213393471887015L);
			// The cast sits inside the try, so a reply of another type throws ClassCastException,
			// which the RuntimeException catch rethrows unchanged.
			return (ServiceRegistrar[])$result;
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public Entry[] getLookupAttributes() throws RemoteException
	{
		try
		{
			Object $result = ref.invoke(this, $method_getLookupAttributes_6, null, -3066153955492126058L);
			// The reply is cast straight to Entry[]; a null reply passes the cast and is returned
			// as null.
			return (Entry[])$result;
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public String[] getLookupGroups() throws RemoteException
	{
		try
		{
			Object $result = ref.invoke(this, $method_getLookupGroups_7, null, 251476207564230156L);
			// Same pattern as getLookupAttributes, with the reply cast to String[].
			return (String[])$result;
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public LookupLocator[] getLookupLocators() throws RemoteException
	{
		try
		{
			Object $result = ref.invoke(this, $method_getLookupLocators_8, null, -34252160162550728L);
			// Same pattern as getLookupAttributes, with the reply cast to LookupLocator[].
			return (LookupLocator[])$result;
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public MeasuredResource[] getMeasuredResources() throws RemoteException
	{
		try
		{
			Object $result = ref.invoke(this, $method_getMeasuredResources_9, null, -8866049086000634523L);
			// Same pattern as getLookupAttributes, with the reply cast to MeasuredResource[].
			return (MeasuredResource[])$result;
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public boolean getPersistentProvisioning() throws RemoteException
	{
		try
		{
			Object $result = ref.invoke(this, $method_getPersistentProvisioning_10, null, 548430341417425997L);
			// A primitive boolean comes back boxed, so the reply is cast to Boolean and then
			// unboxed; a null reply would throw NullPointerException here, which is rethrown as a
			// runtime exception.
			return ((Boolean)$result).booleanValue();
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public PlatformCapability[] getPlatformCapabilties() throws RemoteException
	{
		try
		{
			Object $result = ref.invoke(this, $method_getPlatformCapabilties_11, null, 7931421165851048943L);
			// Same pattern as getLookupAttributes, with the reply cast to PlatformCapability[].
			return (PlatformCapability[])$result;
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public SLA[] getSLAs() throws RemoteException
	{
		try
		{
			Object $result = ref.invoke(this, $method_getSLAs_12, null, -4569440744183937462L);
			// Same pattern as getLookupAttributes, with the reply cast to SLA[].
			return (SLA[])$result;
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public Integer getServiceCount() throws RemoteException
	{
		try
		{
			Object $result = ref.invoke(this, $method_getServiceCount_13, null, -2570135217852711885L);
			// The declared return type is the boxed Integer, so the reply is cast but not unboxed,
			// and a null reply reaches the caller as null.
			return (Integer)$result;
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public ServiceElement getServiceElement() throws RemoteException
	{
		try
		{
			Object $result = ref.invoke(this, $method_getServiceElement_14, null, -4879403154662743676L);
			// Same pattern as getLookupAttributes, with the reply cast to ServiceElement.
			return (ServiceElement)$result;
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public Integer getServiceLimit() throws RemoteException
	{
		try
		{
			Object $result = ref.invoke(this, $method_getServiceLimit_15, null, 148586386196744997L);
			// The reply is cast to Integer, as in getServiceCount, and is not unboxed.
			return (Integer)$result;
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public long getUpTime() throws RemoteException
	{
		try
		{
			Object $result = ref.invoke(this, $method_getUpTime_16, null, -549545783799751L);
			// A long reply arrives boxed as a Long and is unboxed here, so a reply of 5000 comes
			// back as the primitive 5000L.
			return ((Long)$result).longValue();
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public double getUtilization() throws RemoteException
	{
		try
		{
			Object $result = ref.invoke(this, $method_getUtilization_17, null, -3697772161747738782L);
			// The double reply arrives boxed as a Double and is unboxed to the primitive.
			return ((Double)$result).doubleValue();
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void modifyLookupAttributes(Entry[] attrSetTemplates,
			Entry[] attrSets) throws RemoteException
	{
		try
		{
			// Both arrays go as separate elements, templates first and then the new sets, which
			// matches the two-parameter signature resolved in the static initializer.
			ref.invoke(this, $method_modifyLookupAttributes_18, new Object[] { attrSetTemplates, attrSets }, 2468085044107373363L);
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void removeLookupGroups(String[] groups) throws RemoteException
	{
		try
		{
			// The String[] goes as one argument, in the same way as addLookupGroups.
			ref.invoke(this, $method_removeLookupGroups_19, new Object[] { groups }, 838483172169936249L);
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void removeLookupLocators(LookupLocator[] locators)
		throws RemoteException
	{
		try
		{
			// The LookupLocator[] goes as one argument, in the same way as addLookupLocators.
			ref.invoke(this, $method_removeLookupLocators_20, new Object[] { locators }, -4444041175166262018L);
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void setLookupGroups(String[] groups) throws RemoteException
	{
		try
		{
			// The String[] goes as one argument; this operation sets the groups rather than adding
			// to them.
			ref.invoke(this, $method_setLookupGroups_21, new Object[] { groups }, 4773486190817653271L);
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void setLookupLocators(LookupLocator[] locators)
		throws RemoteException
	{
		try
		{
			// The LookupLocator[] goes as one argument; this operation sets the locators rather
			// than adding to them.
			ref.invoke(this, $method_setLookupLocators_22, new Object[] { locators }, -435475758538673208L);
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Declares IOException, and RemoteException is a subclass of it, so the IOException catch
	 * below also passes remote failures through unwrapped.
	 */
	public void setPersistentProvisioning(boolean support) throws IOException, RemoteException
	{
		try
		{
			// The primitive flag is boxed into a Boolean because invoke takes an Object array.
			ref.invoke(this, $method_setPersistentProvisioning_23, new Object[] { new Boolean(support) }, -8250109218712720213L);
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (IOException e)
		{
			// This one catch rethrows both IOException and RemoteException; only checked
			// exceptions outside IOException reach the UnexpectedException wrapper.
			throw e;
		}
		catch (Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public boolean setSLA(SLA serviceLevelAgreement) throws RemoteException
	{
		try
		{
			// The SLA object goes as the single argument.
			Object $result = ref.invoke(this, $method_setSLA_24, new Object[] { serviceLevelAgreement }, -1491084137406084887L);
			// The boolean result arrives boxed and is unboxed here, as in
			// getPersistentProvisioning.
			return ((Boolean)$result).booleanValue();
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void setServiceElement(ServiceElement elem) throws RemoteException
	{
		try
		{
			// The ServiceElement goes as the single argument; the method returns nothing.
			ref.invoke(this, $method_setServiceElement_25, new Object[] { elem }, 3677260064688960202L);
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void setServiceLimit(Integer count) throws RemoteException
	{
		try
		{
			// count is already boxed, so it goes into the argument array as it is, and a null
			// count goes in as null.
			ref.invoke(this, $method_setServiceLimit_26, new Object[] { count }, -9198483036923913092L);
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public Object start() throws RemoteException, JSBControlException
	{
		try
		{
			Object $result = ref.invoke(this, $method_start_27, null, 3491806647401070281L);
			// The reply is returned without a cast, so the caller gets whatever object the remote
			// start produced, or null.
			return $result;
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (JSBControlException e)
		{
			// start declares JSBControlException, so it is rethrown directly rather than wrapped.
			throw e;
		}
		catch (Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void stop(boolean force) throws RemoteException, JSBControlException
	{
		try
		{
			// The force flag is boxed into a Boolean so it fits the Object[] argument list.
			ref.invoke(this, $method_stop_28, new Object[] { new Boolean(force) }, -442959396088045460L);
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (JSBControlException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void unadvertise() throws RemoteException, JSBControlException
	{
		try
		{
			// Null stands for no arguments; exceptions are handled as in advertise.
			ref.invoke(this, $method_unadvertise_29, null, 535082414260553874L);
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (JSBControlException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
}
