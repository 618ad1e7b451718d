/*
 * Gives callers a local proxy for a remote space administration object. Each interface method puts
 * its arguments into an Object array, boxing any primitives, and passes that array to
 * RemoteRef.invoke together with a cached reflective Method and a fixed long operation hash. The
 * reference carries the call to the server and returns the reply, which the method casts to its
 * declared type or unboxes for int, long and boolean returns. The static initializer resolves
 * every Method once, against the interface that declares it, such as JoinAdmin, DestroyAdmin,
 * IRemoteJSpaceAdmin, IInternalRemoteJSpaceAdmin, StatisticsAdmin or one of the info providers.
 * All methods share one exception policy: unchecked and remote exceptions pass through unchanged,
 * dropClass, start and stop also pass one declared checked exception, and anything else is wrapped
 * in UnexpectedException. The proxy keeps no state apart from the inherited remote reference, so
 * it imposes no call order of its own.
 */
package com.torvelio.core.admin;

import com.torvelio.core.JSpaceAttributes;
import com.torvelio.core.SpaceContext;
import com.torvelio.core.SpaceCopyStatus;
import com.torvelio.core.cluster.ClusterPolicy;
import com.torvelio.core.exception.SpaceAlreadyStartedException;
import com.torvelio.core.exception.SpaceAlreadyStoppedException;
import com.torvelio.core.exception.StatisticsNotAvailable;
import com.torvelio.core.service.ServiceAdmin;

import java.lang.reflect.Method;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Declared final, so no subclass can change how each call is marshalled. No operation runs
 * locally: every interface method defined here forwards through the RemoteRef that RemoteObject
 * holds in its protected ref field.
 */
public final class JSpaceAdminImpl_Stub extends RemoteStub implements IInternalRemoteJSpaceAdmin, StatisticsAdmin, ServiceAdmin 
{
	/**
	 * The reference passed in becomes the ref used by every method below. The proxy keeps no other
	 * per-instance state, so that reference alone decides where a call goes and how transport
	 * failures show up.
	 */
	public JSpaceAdminImpl_Stub(RemoteRef ref) {
		super(ref);
	}

	/**
	 * Forwards JoinAdmin's addLookupAttributes. The whole Entry array becomes the single element
	 * of the argument array, so it is marshalled as one argument, and a null array is sent as a
	 * null argument rather than failing here.
	 */
	public void addLookupAttributes(net.jini.core.entry.Entry[] attrSets) throws java.rmi.RemoteException
	{
		// The long is the operation hash that RemoteRef.invoke takes alongside the Method. The
		// catch order matters: RuntimeException and RemoteException are rethrown first, so they
		// reach the caller unwrapped. Only the remaining checked exceptions reach the last clause,
		// which wraps them in UnexpectedException, itself a RemoteException, so the caller never
		// sees a checked type missing from the throws clause.
		try { ref.invoke(this, methodAddLookupAttributes0, new Object[] {attrSets}, 495230068873959748L);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Forwards addLookupGroups in the same way, with the String array as one argument. The reply
	 * from invoke is discarded because the interface method returns void.
	 */
	public void addLookupGroups(java.lang.String[] groups) throws java.rmi.RemoteException
	{
		try { ref.invoke(this, methodAddLookupGroups1, new Object[] {groups}, -8033838016655335476L);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * The Method used here was resolved with the LookupLocator array class as its only parameter
	 * type, so it matches exactly this one-argument JoinAdmin signature and no other overload.
	 */
	public void addLookupLocators(net.jini.core.discovery.LookupLocator[] locators) throws java.rmi.RemoteException
	{
		try { ref.invoke(this, methodAddLookupLocators2, new Object[] {locators}, 5285081001827630511L);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Registers a listener on the remote side and returns the SpaceMode from the reply. The
	 * listener is marshalled like any other argument, so standard RMI rules decide what the server
	 * receives: a remote proxy if the listener is an exported remote object, otherwise a
	 * serialized copy.
	 */
	public com.mileren.cluster.activeelection.SpaceMode addSpaceModeListener(com.mileren.cluster.activeelection.ISpaceModeListener listener) throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodAddSpaceModeListener3, new Object[] {listener}, -3523414362175895403L);
			// If the reply has another type, the cast raises ClassCastException, which the
			// RuntimeException clause rethrows unchanged. A null reply casts without error and is
			// returned as null.
			return ((com.mileren.cluster.activeelection.SpaceMode)$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Declared on IRemoteJSpaceAdmin. The String and the boolean travel in declaration order, and
	 * the boolean is boxed into a Boolean because the argument array holds objects only.
	 */
	public void changeReplicationState(java.lang.String $param_String_1, boolean $param_boolean_2) throws java.rmi.RemoteException
	{
		// The Method was resolved with Boolean.TYPE, so the reference marshals the boxed value
		// according to the primitive parameter type declared by the interface method.
		try { ref.invoke(this, methodChangeReplicationState4, new Object[] {$param_String_1, new Boolean($param_boolean_2)}, 7918598693926693640L);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Forwards DestroyAdmin.destroy. It sends a null argument array, the form used here by every
	 * call that takes no parameters, and it returns nothing.
	 */
	public void destroy() throws java.rmi.RemoteException
	{
		try { ref.invoke(this, methodDestroy5, null, 6818594404755407126L);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Declared on IInternalRemoteJSpaceAdmin. Like destroy, it sends no arguments and ignores the
	 * void reply, so it completes normally whenever the remote call completes.
	 */
	public void disableStub() throws java.rmi.RemoteException
	{
		try { ref.invoke(this, methodDisableStub6, null, -6266916117256994541L);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Besides the usual pass-through exceptions, dropClass also lets DropClassException through.
	 * Its catch clause sits ahead of the general Exception clause, so the server's exception
	 * reaches the caller as itself instead of being wrapped in UnexpectedException.
	 */
	public void dropClass(java.lang.String className, SpaceContext spaceContext) throws com.torvelio.core.DropClassException, java.rmi.RemoteException
	{
		try { ref.invoke(this, methodDropClass7, new Object[] {className, spaceContext}, -7825082787241861643L);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (com.torvelio.core.DropClassException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * The Method was looked up on IInternalRemoteJSpaceAdmin with a single String parameter. The
	 * reply is cast to ITypeDesc, and a null reply passes through as null because casting null
	 * never fails.
	 */
	public com.mileren.internal.metadata.ITypeDesc getClassDescriptor(java.lang.String className) throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodGetClassDescriptor8, new Object[] {className}, 1845355363195299160L);
			return ((com.mileren.internal.metadata.ITypeDesc)$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * The counterpart on IRemoteJSpaceAdmin that returns BasicTypeInfo. Its lookup reuses the
	 * cached stringClass that getClassDescriptor's lookup filled, so java.lang.String is loaded
	 * only once during initialization.
	 */
	public com.torvelio.core.client.BasicTypeInfo getClassTypeInfo(java.lang.String className) throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodGetClassTypeInfo9, new Object[] {className}, 4079796748655401664L);
			return ((com.torvelio.core.client.BasicTypeInfo)$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Returns the cluster configuration as a raw byte array. The reply is cast to byte[], the same
	 * type loaded as [B for setClusterConfigFile's parameter, so the two calls carry the same type
	 * in opposite directions.
	 */
	public byte[] getClusterConfigFile() throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodGetClusterConfigFile10, null, -4807241826747764865L);
			return ((byte[])$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * A no-argument call on IRemoteJSpaceAdmin whose reply is cast to ClusterPolicy. A reply of
	 * the wrong type surfaces as an unchecked ClassCastException, not as a RemoteException.
	 */
	public ClusterPolicy getClusterPolicy() throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodGetClusterPolicy11, null, -3887105948520429333L);
			return ((ClusterPolicy)$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Reads the configuration as a SpaceConfig. Its Method comes from IRemoteJSpaceAdmin and was
	 * looked up with an empty parameter list, so this no-argument form is the only one it matches.
	 */
	public SpaceConfig getConfig() throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodGetConfig12, null, -25906311340981222L);
			return ((SpaceConfig)$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * First of the StatisticsAdmin operations. Unlike the getStatistics overloads further down,
	 * getHolder declares only RemoteException.
	 */
	public com.torvelio.core.filters.StatisticsHolder getHolder() throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodGetHolder13, null, -3751250914051567055L);
			return ((com.torvelio.core.filters.StatisticsHolder)$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Declared by JVMInfoProvider. It shares the cached jvmInfoProviderClass with getJVMStatistics
	 * and runGc, so that interface is loaded once during initialization and reused for all three
	 * lookups.
	 */
	public com.mileren.internal.jvm.JVMDetails getJVMDetails() throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodGetJVMDetails14, null, -6021367529119622915L);
			return ((com.mileren.internal.jvm.JVMDetails)$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * The same shape as getJVMDetails. Only the Method and hash differ, and those alone decide
	 * which of the two remote methods runs.
	 */
	public com.mileren.internal.jvm.JVMStatistics getJVMStatistics() throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodGetJVMStatistics15, null, -5941211469761314993L);
			return ((com.mileren.internal.jvm.JVMStatistics)$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Sends a Transaction and returns a raw List. Only the List type itself is checked by the
	 * cast; the elements are not, so a caller that assumes an element type finds out only when it
	 * casts each element.
	 */
	public java.util.List getLockedObjects(net.jini.core.transaction.Transaction txn) throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodGetLockedObjects16, new Object[] {txn}, -2751881994157355488L);
			return ((java.util.List)$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * The first of three JoinAdmin getters. Each one sends no arguments and casts the reply to the
	 * array type that the matching add and set methods send, here Entry[].
	 */
	public net.jini.core.entry.Entry[] getLookupAttributes() throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodGetLookupAttributes17, null, -3066153955492126058L);
			return ((net.jini.core.entry.Entry[])$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Returns the lookup groups as a String array. A null reply passes through as null, so callers
	 * that handle null groups see it unchanged.
	 */
	public java.lang.String[] getLookupGroups() throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodGetLookupGroups18, null, 251476207564230156L);
			return ((java.lang.String[])$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Returns the LookupLocator array, the same type that addLookupLocators, removeLookupLocators
	 * and setLookupLocators send.
	 */
	public net.jini.core.discovery.LookupLocator[] getLookupLocators() throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodGetLookupLocators19, null, -34252160162550728L);
			return ((net.jini.core.discovery.LookupLocator[])$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Declared by NIOInfoProvider. It is paired with getNIOStatistics, and both lookups reuse the
	 * same cached nioInfoProviderClass.
	 */
	public com.mileren.lrmi.nio.info.NIODetails getNIODetails() throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodGetNIODetails20, null, -8340292777220252373L);
			return ((com.mileren.lrmi.nio.info.NIODetails)$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Same form as getNIODetails, but with a different Method and hash, and the reply is cast to
	 * NIOStatistics.
	 */
	public com.mileren.lrmi.nio.info.NIOStatistics getNIOStatistics() throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodGetNIOStatistics21, null, 6595644331229057736L);
			return ((com.mileren.lrmi.nio.info.NIOStatistics)$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * A no-argument call on IRemoteJSpaceAdmin. The reply is cast to String, and a null name is
	 * returned unchanged.
	 */
	public java.lang.String getName() throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodGetName22, null, 6317137956467216454L);
			return ((java.lang.String)$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Declared by OSInfoProvider, together with getOSStatistics; both lookups reuse
	 * osInfoProviderClass.
	 */
	public com.mileren.internal.os.OSDetails getOSDetails() throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodGetOSDetails23, null, -2736506827426811528L);
			return ((com.mileren.internal.os.OSDetails)$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Returns OSStatistics. Like the other statistics getters it sends no arguments, so each call
	 * simply fetches whatever the remote side reports.
	 */
	public com.mileren.internal.os.OSStatistics getOSStatistics() throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodGetOSStatistics24, null, -8043837499140291381L);
			return ((com.mileren.internal.os.OSStatistics)$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * The reply is cast only to Object[], so its length and element types are unchecked here and
	 * callers must inspect each entry themselves.
	 */
	public java.lang.Object[] getReplicationStatus() throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodGetReplicationStatus25, null, -5920593335484823893L);
			return ((java.lang.Object[])$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Declared on IInternalRemoteJSpaceAdmin. The reply is cast to RuntimeHolder, a type from this
	 * package.
	 */
	public RuntimeHolder getRuntimeHolder() throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodGetRuntimeHolder26, null, -1791138520884123910L);
			return ((RuntimeHolder)$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * The two getRuntimeInfo overloads are told apart only by their Method fields and hashes:
	 * methodGetRuntimeInfo27 has no parameters, and methodGetRuntimeInfo28 takes one String.
	 * Mixing them up would send the call to the wrong remote overload.
	 */
	public com.torvelio.core.admin.SpaceRuntimeInfo getRuntimeInfo() throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodGetRuntimeInfo27, null, 7213848591051100620L);
			return ((com.torvelio.core.admin.SpaceRuntimeInfo)$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * The String argument is sent as one element, and a null String is sent as null. Both
	 * overloads cast the reply to SpaceRuntimeInfo.
	 */
	public com.torvelio.core.admin.SpaceRuntimeInfo getRuntimeInfo(java.lang.String $param_String_1) throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodGetRuntimeInfo28, new Object[] {$param_String_1}, -1843537447114894315L);
			return ((com.torvelio.core.admin.SpaceRuntimeInfo)$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Also returns a SpaceMode, like addSpaceModeListener, but this call sends no arguments and
	 * registers nothing on the remote side.
	 */
	public com.mileren.cluster.activeelection.SpaceMode getSpaceMode() throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodGetSpaceMode29, null, -5912549075864396652L);
			return ((com.mileren.cluster.activeelection.SpaceMode)$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * The remote int arrives boxed inside the Object reply.
	 */
	public int getState() throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodGetState30, null, 905183520575560769L);
			// The reply is cast to Integer and then unboxed. A null reply would throw
			// NullPointerException, and a reply of another type ClassCastException; the
			// RuntimeException clause rethrows either one unchanged.
			return ((java.lang.Integer)$result).intValue();
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * The first of three getStatistics overloads, distinguished by their parameter lists: none, a
	 * primitive int, and an Integer array. This one returns a raw Map.
	 */
	public java.util.Map getStatistics() throws StatisticsNotAvailable, java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodGetStatistics31, null, -6411298397316171554L);
			return ((java.util.Map)$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Returns a single StatisticsContext rather than a Map, chosen by one int argument.
	 */
	public com.torvelio.core.filters.StatisticsContext getStatistics(int $param_int_1) throws StatisticsNotAvailable, java.rmi.RemoteException
	{
		// The int is boxed into an Integer for the array. The Method, however, was resolved with
		// Integer.TYPE, which keeps this overload separate from the Integer-array one that
		// follows.
		try { Object $result = ref.invoke(this, methodGetStatistics32, new Object[] {new Integer($param_int_1)}, 1937072668378247434L);
			return ((com.torvelio.core.filters.StatisticsContext)$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Takes an array of boxed Integers, whose class was resolved by its [Ljava.lang.Integer; name,
	 * and returns a raw Map. A null array is sent as a single null argument.
	 */
	public java.util.Map getStatistics(java.lang.Integer[] $param_arrayInteger_1) throws StatisticsNotAvailable, java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodGetStatistics33, new Object[] {$param_arrayInteger_1}, -5577877203503244747L);
			return ((java.util.Map)$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * The sampling rate comes back as a Long.
	 */
	public long getStatisticsSamplingRate() throws StatisticsNotAvailable, java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodGetStatisticsSamplingRate34, null, 7600609897334777860L);
			// Cast to Long and then unboxed with longValue. The null and wrong-type cases behave
			// as they do in getState.
			return ((java.lang.Long)$result).longValue();
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Returns the StatisticsAdmin string array. As with the other array getters, only the array
	 * type is checked.
	 */
	public java.lang.String[] getStatisticsStringArray() throws StatisticsNotAvailable, java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodGetStatisticsStringArray35, null, -1686075952657353247L);
			return ((java.lang.String[])$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Declared on IInternalRemoteJSpaceAdmin. It sends the class name as one String argument and
	 * returns a raw List whose elements are not checked here.
	 */
	public java.util.List getTemplatesInfo(java.lang.String className) throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodGetTemplatesInfo36, new Object[] {className}, -6699362348656646253L);
			return ((java.util.List)$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * The two ints are boxed in declaration order, matching the Integer.TYPE, Integer.TYPE lookup.
	 * The reply is cast to an array of TransactionInfo.
	 */
	public com.torvelio.core.client.TransactionInfo[] getTransactionsInfo(int $param_int_1, int $param_int_2) throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodGetTransactionsInfo37, new Object[] {new Integer($param_int_1), new Integer($param_int_2)}, -7721634331144706435L);
			return ((com.torvelio.core.client.TransactionInfo[])$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * The only method declared by GridZoneProvider. The reply is cast to a String array.
	 */
	public java.lang.String[] getZones() throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodGetZones38, null, 3436827434054764415L);
			return ((java.lang.String[])$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Declared on IInternalRemoteJSpaceAdmin.
	 */
	public boolean isStartedWithinGSC() throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodIsStartedWithinGSC39, null, 6396952382767842915L);
			// The Boolean reply is unboxed, so a null reply throws NullPointerException instead of
			// yielding false.
			return ((java.lang.Boolean)$result).booleanValue();
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * StatisticsAdmin's availability check. It returns a primitive boolean, unboxed in the same
	 * way as isStartedWithinGSC.
	 */
	public boolean isStatisticsAvailable() throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodIsStatisticsAvailable40, null, 9117383191206091793L);
			return ((java.lang.Boolean)$result).booleanValue();
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Sends two Entry arrays in order, templates first. Both parameter types in its lookup reuse
	 * the cached entryArrayClass.
	 */
	public void modifyLookupAttributes(net.jini.core.entry.Entry[] attrSetTemplates, net.jini.core.entry.Entry[] attrSets) throws java.rmi.RemoteException
	{
		try { ref.invoke(this, methodModifyLookupAttributes41, new Object[] {attrSetTemplates, attrSets}, 2468085044107373363L);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * A no-argument void call on IRemoteJSpaceAdmin. A normal return shows only that the remote
	 * invocation completed; any transport or server failure surfaces as RemoteException.
	 */
	public void ping() throws java.rmi.RemoteException
	{
		try { ref.invoke(this, methodPing42, null, 5866401369815527589L);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * The reverse of addLookupGroups. It sends the String array as one argument and resolves its
	 * Method with the same cached stringArrayClass.
	 */
	public void removeLookupGroups(java.lang.String[] groups) throws java.rmi.RemoteException
	{
		try { ref.invoke(this, methodRemoveLookupGroups43, new Object[] {groups}, 838483172169936249L);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Sends the LookupLocator array to JoinAdmin's removeLookupLocators. The reply is ignored.
	 */
	public void removeLookupLocators(net.jini.core.discovery.LookupLocator[] locators) throws java.rmi.RemoteException
	{
		try { ref.invoke(this, methodRemoveLookupLocators44, new Object[] {locators}, -4444041175166262018L);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Undoes addSpaceModeListener. Standard RMI marshalling rules apply to the listener argument
	 * here as well, and nothing is returned.
	 */
	public void removeSpaceModeListener(com.mileren.cluster.activeelection.ISpaceModeListener listener) throws java.rmi.RemoteException
	{
		try { ref.invoke(this, methodRemoveSpaceModeListener45, new Object[] {listener}, -8177407649743635019L);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * A no-argument void call on IRemoteJSpaceAdmin. The proxy waits for invoke to return and adds
	 * no checks of its own.
	 */
	public void restart() throws java.rmi.RemoteException
	{
		try { ref.invoke(this, methodRestart46, null, -2563244869731757367L);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Declared by JVMInfoProvider rather than by an admin interface. It sends no arguments.
	 */
	public void runGc() throws java.rmi.RemoteException
	{
		try { ref.invoke(this, methodRunGc47, null, 2053125574756599075L);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Sends the configuration bytes as one array argument, whose type was resolved by its [B name.
	 * A null array is sent as null.
	 */
	public void setClusterConfigFile(byte[] $param_arrayByte_1) throws java.rmi.RemoteException
	{
		try { ref.invoke(this, methodSetClusterConfigFile48, new Object[] {$param_arrayByte_1}, -4561949432222660166L);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Sends a JSpaceAttributes object as its only argument. Its lookup used jSpaceAttributesClass,
	 * so the Method matches this parameter type exactly.
	 */
	public void setConfig(JSpaceAttributes config) throws java.rmi.RemoteException
	{
		try { ref.invoke(this, methodSetConfig49, new Object[] {config}, 3460009628513065385L);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Sends the group array to JoinAdmin's setLookupGroups, with the same argument shape as
	 * addLookupGroups and removeLookupGroups.
	 */
	public void setLookupGroups(java.lang.String[] groups) throws java.rmi.RemoteException
	{
		try { ref.invoke(this, methodSetLookupGroups50, new Object[] {groups}, 4773486190817653271L);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Sends the locator array to setLookupLocators. It uses the third JoinAdmin Method built from
	 * lookupLocatorArrayClass.
	 */
	public void setLookupLocators(net.jini.core.discovery.LookupLocator[] locators) throws java.rmi.RemoteException
	{
		try { ref.invoke(this, methodSetLookupLocators51, new Object[] {locators}, -435475758538673208L);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Declared by StatisticsAdmin.
	 */
	public void setStatisticsSamplingRate(long rate) throws StatisticsNotAvailable, java.rmi.RemoteException
	{
		// The long rate is boxed into a Long, while the Method resolved with Long.TYPE tells the
		// reference to marshal it as a primitive long.
		try { ref.invoke(this, methodSetStatisticsSamplingRate52, new Object[] {new Long(rate)}, 5707111729301978027L);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * The widest spaceCopy overload, with eight arguments. The boolean and int are boxed in place,
	 * and the two SpaceContext values are sent in the order given; the matching lookup lists
	 * SpaceContext twice.
	 */
	public SpaceCopyStatus spaceCopy(com.mileren.internal.server.space.IRemoteSpace $param_IRemoteSpace_1, java.lang.String $param_String_2, java.lang.String $param_String_3, com.mileren.internal.transport.ITemplatePacket $param_ITemplatePacket_4, boolean $param_boolean_5, int $param_int_6, SpaceContext $param_SpaceContext_7, SpaceContext $param_SpaceContext_8) throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodSpaceCopy53, new Object[] {$param_IRemoteSpace_1, $param_String_2, $param_String_3, $param_ITemplatePacket_4, new Boolean($param_boolean_5), new Integer($param_int_6), $param_SpaceContext_7, $param_SpaceContext_8}, -8742315421904922860L);
			return ((SpaceCopyStatus)$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Five spaceCopy overloads exist, each with its own Method field and hash, resolved from
	 * either IRemoteJSpaceAdmin or IInternalRemoteJSpaceAdmin. This one comes from
	 * IRemoteJSpaceAdmin and takes an IJSpace and an Object.
	 */
	public SpaceCopyStatus spaceCopy(com.torvelio.core.IJSpace $param_IJSpace_1, java.lang.Object $param_Object_2, boolean $param_boolean_3, int $param_int_4) throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodSpaceCopy54, new Object[] {$param_IJSpace_1, $param_Object_2, new Boolean($param_boolean_3), new Integer($param_int_4)}, 2349285768074094669L);
			return ((SpaceCopyStatus)$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * From IInternalRemoteJSpaceAdmin. It takes a String and an ITemplatePacket, plus the boxed
	 * boolean and int.
	 */
	public SpaceCopyStatus spaceCopy(java.lang.String $param_String_1, com.mileren.internal.transport.ITemplatePacket $param_ITemplatePacket_2, boolean $param_boolean_3, int $param_int_4) throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodSpaceCopy55, new Object[] {$param_String_1, $param_ITemplatePacket_2, new Boolean($param_boolean_3), new Integer($param_int_4)}, -8263452918831115175L);
			return ((SpaceCopyStatus)$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Same as the previous overload, with a SpaceContext appended as the fifth argument. It has a
	 * separate Method field and hash.
	 */
	public SpaceCopyStatus spaceCopy(java.lang.String $param_String_1, com.mileren.internal.transport.ITemplatePacket $param_ITemplatePacket_2, boolean $param_boolean_3, int $param_int_4, SpaceContext $param_SpaceContext_5) throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodSpaceCopy56, new Object[] {$param_String_1, $param_ITemplatePacket_2, new Boolean($param_boolean_3), new Integer($param_int_4), $param_SpaceContext_5}, 1802182606448778185L);
			return ((SpaceCopyStatus)$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * From IRemoteJSpaceAdmin. It takes a String and a plain Object; its lookup reuses
	 * objectClass, which the IJSpace overload already loaded.
	 */
	public SpaceCopyStatus spaceCopy(java.lang.String $param_String_1, java.lang.Object $param_Object_2, boolean $param_boolean_3, int $param_int_4) throws java.rmi.RemoteException
	{
		try { Object $result = ref.invoke(this, methodSpaceCopy57, new Object[] {$param_String_1, $param_Object_2, new Boolean($param_boolean_3), new Integer($param_int_4)}, -1328794042843828726L);
			return ((SpaceCopyStatus)$result);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Lets SpaceAlreadyStartedException reach the caller unwrapped. Its clause comes before the
	 * general Exception clause that would otherwise wrap it.
	 */
	public void start() throws SpaceAlreadyStartedException, java.rmi.RemoteException
	{
		try { ref.invoke(this, methodStart58, null, -8025343665958530775L);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (SpaceAlreadyStartedException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Mirrors start, passing SpaceAlreadyStoppedException through unwrapped.
	 */
	public void stop() throws SpaceAlreadyStoppedException, java.rmi.RemoteException
	{
		try { ref.invoke(this, methodStop59, null, -2856118408655404442L);
		} catch (RuntimeException e) { throw e;}
		catch (java.rmi.RemoteException e) { throw e;}
		catch (SpaceAlreadyStoppedException e) { throw e;}
		catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e);}
	}

	/**
	 * Resolves a class by name with Class.forName, which uses this class's own loader. A
	 * ClassNotFoundException becomes NoClassDefFoundError, an Error that the NoSuchMethodException
	 * handler below does not catch, so a missing type also stops initialization.
	 */
	static Class loadClass0(java.lang.String name) {
		try { return (java.lang.Class.forName(name)); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
	}

	/**
	 * RemoteStub is serializable, so instances of this class travel between JVMs. This fixed value
	 * must match on both sides for a serialized instance to be read back.
	 */
	private static final long serialVersionUID = 2;
	/**
	 * Class caches, each filled on first use during the static initializer and reused afterward.
	 * For example, joinAdminClass is loaded once and then reused for all eleven JoinAdmin lookups.
	 */
	static Class joinAdminClass;
	static Class entryArrayClass;
	/**
	 * Method handles, one per remote operation, assigned only in the static block. Each is passed
	 * to invoke together with its own hash to name the operation.
	 */
	private static Method methodAddLookupAttributes0;
	static Class stringArrayClass;
	private static Method methodAddLookupGroups1;
	static Class lookupLocatorArrayClass;
	private static Method methodAddLookupLocators2;
	static Class internalRemoteJSpaceAdminClass;
	static Class spaceModeListenerClass;
	private static Method methodAddSpaceModeListener3;
	static Class remoteJSpaceAdminClass;
	static Class stringClass;
	private static Method methodChangeReplicationState4;
	static Class destroyAdminClass;
	private static Method methodDestroy5;
	private static Method methodDisableStub6;
	static Class spaceContextClass;
	private static Method methodDropClass7;
	private static Method methodGetClassDescriptor8;
	private static Method methodGetClassTypeInfo9;
	private static Method methodGetClusterConfigFile10;
	private static Method methodGetClusterPolicy11;
	private static Method methodGetConfig12;
	static Class statisticsAdminClass;
	private static Method methodGetHolder13;
	static Class jvmInfoProviderClass;
	private static Method methodGetJVMDetails14;
	private static Method methodGetJVMStatistics15;
	static Class transactionClass;
	private static Method methodGetLockedObjects16;
	private static Method methodGetLookupAttributes17;
	private static Method methodGetLookupGroups18;
	private static Method methodGetLookupLocators19;
	static Class nioInfoProviderClass;
	private static Method methodGetNIODetails20;
	private static Method methodGetNIOStatistics21;
	private static Method methodGetName22;
	static Class osInfoProviderClass;
	private static Method methodGetOSDetails23;
	private static Method methodGetOSStatistics24;
	private static Method methodGetReplicationStatus25;
	private static Method methodGetRuntimeHolder26;
	private static Method methodGetRuntimeInfo27;
	private static Method methodGetRuntimeInfo28;
	private static Method methodGetSpaceMode29;
	private static Method methodGetState30;
	private static Method methodGetStatistics31;
	private static Method methodGetStatistics32;
	static Class integerArrayClass;
	private static Method methodGetStatistics33;
	private static Method methodGetStatisticsSamplingRate34;
	private static Method methodGetStatisticsStringArray35;
	private static Method methodGetTemplatesInfo36;
	private static Method methodGetTransactionsInfo37;
	static Class gridZoneProviderClass;
	private static Method methodGetZones38;
	private static Method methodIsStartedWithinGSC39;
	private static Method methodIsStatisticsAvailable40;
	private static Method methodModifyLookupAttributes41;
	private static Method methodPing42;
	private static Method methodRemoveLookupGroups43;
	private static Method methodRemoveLookupLocators44;
	private static Method methodRemoveSpaceModeListener45;
	private static Method methodRestart46;
	private static Method methodRunGc47;
	static Class byteArrayClass;
	private static Method methodSetClusterConfigFile48;
	static Class jSpaceAttributesClass;
	private static Method methodSetConfig49;
	private static Method methodSetLookupGroups50;
	private static Method methodSetLookupLocators51;
	private static Method methodSetStatisticsSamplingRate52;
	static Class remoteSpaceClass;
	static Class templatePacketClass;
	private static Method methodSpaceCopy53;
	static Class jSpaceClass;
	static Class objectClass;
	private static Method methodSpaceCopy54;
	private static Method methodSpaceCopy55;
	private static Method methodSpaceCopy56;
	private static Method methodSpaceCopy57;
	private static Method methodStart58;
	private static Method methodStop59;

	/**
	 * Runs once during class initialization, which completes before any instance exists, so every
	 * Method field is already set by the time any method above calls invoke.
	 */
	static
	{
		try
		{
			// Each line gets the declaring interface and its parameter classes through the
			// check-then-assign pattern, then calls getMethod with the exact parameter types.
			// getMethod also finds public methods that an interface inherits.
			methodAddLookupAttributes0 = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = loadClass0("net.jini.admin.JoinAdmin"))).getMethod("addLookupAttributes", new Class[] { entryArrayClass != null ? entryArrayClass : (entryArrayClass = loadClass0("[Lnet.jini.core.entry.Entry;")) });
			methodAddLookupGroups1 = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = loadClass0("net.jini.admin.JoinAdmin"))).getMethod("addLookupGroups", new Class[] { stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass0("[Ljava.lang.String;")) });
			methodAddLookupLocators2 = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = loadClass0("net.jini.admin.JoinAdmin"))).getMethod("addLookupLocators", new Class[] { lookupLocatorArrayClass != null ? lookupLocatorArrayClass : (lookupLocatorArrayClass = loadClass0("[Lnet.jini.core.discovery.LookupLocator;")) });
			methodAddSpaceModeListener3 = (internalRemoteJSpaceAdminClass != null ? internalRemoteJSpaceAdminClass : (internalRemoteJSpaceAdminClass = loadClass0("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("addSpaceModeListener", new Class[] { spaceModeListenerClass != null ? spaceModeListenerClass : (spaceModeListenerClass = loadClass0("com.mileren.cluster.activeelection.ISpaceModeListener")) });
			// Primitive parameters use Boolean.TYPE, Integer.TYPE or Long.TYPE because getMethod
			// matches declared types exactly. Passing Boolean.class here would throw
			// NoSuchMethodException.
			methodChangeReplicationState4 = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = loadClass0("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("changeReplicationState", new Class[] { stringClass != null ? stringClass : (stringClass = loadClass0("java.lang.String")), Boolean.TYPE });
			methodDestroy5 = (destroyAdminClass != null ? destroyAdminClass : (destroyAdminClass = loadClass0("com.sun.jini.admin.DestroyAdmin"))).getMethod("destroy", new Class[] {  });
			methodDisableStub6 = (internalRemoteJSpaceAdminClass != null ? internalRemoteJSpaceAdminClass : (internalRemoteJSpaceAdminClass = loadClass0("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("disableStub", new Class[] {  });
			methodDropClass7 = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = loadClass0("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("dropClass", new Class[] { stringClass != null ? stringClass : (stringClass = loadClass0("java.lang.String")), spaceContextClass != null ? spaceContextClass : (spaceContextClass = loadClass0("com.torvelio.core.SpaceContext")) });
			methodGetClassDescriptor8 = (internalRemoteJSpaceAdminClass != null ? internalRemoteJSpaceAdminClass : (internalRemoteJSpaceAdminClass = loadClass0("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getClassDescriptor", new Class[] { stringClass != null ? stringClass : (stringClass = loadClass0("java.lang.String")) });
			methodGetClassTypeInfo9 = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = loadClass0("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getClassTypeInfo", new Class[] { stringClass != null ? stringClass : (stringClass = loadClass0("java.lang.String")) });
			methodGetClusterConfigFile10 = (internalRemoteJSpaceAdminClass != null ? internalRemoteJSpaceAdminClass : (internalRemoteJSpaceAdminClass = loadClass0("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getClusterConfigFile", new Class[] {  });
			methodGetClusterPolicy11 = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = loadClass0("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getClusterPolicy", new Class[] {  });
			methodGetConfig12 = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = loadClass0("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getConfig", new Class[] {  });
			methodGetHolder13 = (statisticsAdminClass != null ? statisticsAdminClass : (statisticsAdminClass = loadClass0("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("getHolder", new Class[] {  });
			methodGetJVMDetails14 = (jvmInfoProviderClass != null ? jvmInfoProviderClass : (jvmInfoProviderClass = loadClass0("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("getJVMDetails", new Class[] {  });
			methodGetJVMStatistics15 = (jvmInfoProviderClass != null ? jvmInfoProviderClass : (jvmInfoProviderClass = loadClass0("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("getJVMStatistics", new Class[] {  });
			methodGetLockedObjects16 = (internalRemoteJSpaceAdminClass != null ? internalRemoteJSpaceAdminClass : (internalRemoteJSpaceAdminClass = loadClass0("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getLockedObjects", new Class[] { transactionClass != null ? transactionClass : (transactionClass = loadClass0("net.jini.core.transaction.Transaction")) });
			methodGetLookupAttributes17 = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = loadClass0("net.jini.admin.JoinAdmin"))).getMethod("getLookupAttributes", new Class[] {  });
			methodGetLookupGroups18 = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = loadClass0("net.jini.admin.JoinAdmin"))).getMethod("getLookupGroups", new Class[] {  });
			methodGetLookupLocators19 = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = loadClass0("net.jini.admin.JoinAdmin"))).getMethod("getLookupLocators", new Class[] {  });
			methodGetNIODetails20 = (nioInfoProviderClass != null ? nioInfoProviderClass : (nioInfoProviderClass = loadClass0("com.mileren.lrmi.nio.info.NIOInfoProvider"))).getMethod("getNIODetails", new Class[] {  });
			methodGetNIOStatistics21 = (nioInfoProviderClass != null ? nioInfoProviderClass : (nioInfoProviderClass = loadClass0("com.mileren.lrmi.nio.info.NIOInfoProvider"))).getMethod("getNIOStatistics", new Class[] {  });
			methodGetName22 = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = loadClass0("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getName", new Class[] {  });
			methodGetOSDetails23 = (osInfoProviderClass != null ? osInfoProviderClass : (osInfoProviderClass = loadClass0("com.mileren.internal.os.OSInfoProvider"))).getMethod("getOSDetails", new Class[] {  });
			methodGetOSStatistics24 = (osInfoProviderClass != null ? osInfoProviderClass : (osInfoProviderClass = loadClass0("com.mileren.internal.os.OSInfoProvider"))).getMethod("getOSStatistics", new Class[] {  });
			methodGetReplicationStatus25 = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = loadClass0("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getReplicationStatus", new Class[] {  });
			methodGetRuntimeHolder26 = (internalRemoteJSpaceAdminClass != null ? internalRemoteJSpaceAdminClass : (internalRemoteJSpaceAdminClass = loadClass0("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getRuntimeHolder", new Class[] {  });
			methodGetRuntimeInfo27 = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = loadClass0("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getRuntimeInfo", new Class[] {  });
			methodGetRuntimeInfo28 = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = loadClass0("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getRuntimeInfo", new Class[] { stringClass != null ? stringClass : (stringClass = loadClass0("java.lang.String")) });
			methodGetSpaceMode29 = (internalRemoteJSpaceAdminClass != null ? internalRemoteJSpaceAdminClass : (internalRemoteJSpaceAdminClass = loadClass0("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getSpaceMode", new Class[] {  });
			methodGetState30 = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = loadClass0("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getState", new Class[] {  });
			methodGetStatistics31 = (statisticsAdminClass != null ? statisticsAdminClass : (statisticsAdminClass = loadClass0("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("getStatistics", new Class[] {  });
			// Integer.TYPE here and the Integer array class on the next line resolve two different
			// getStatistics overloads.
			methodGetStatistics32 = (statisticsAdminClass != null ? statisticsAdminClass : (statisticsAdminClass = loadClass0("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("getStatistics", new Class[] { Integer.TYPE });
			methodGetStatistics33 = (statisticsAdminClass != null ? statisticsAdminClass : (statisticsAdminClass = loadClass0("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("getStatistics", new Class[] { integerArrayClass != null ? integerArrayClass : (integerArrayClass = loadClass0("[Ljava.lang.Integer;")) });
			methodGetStatisticsSamplingRate34 = (statisticsAdminClass != null ? statisticsAdminClass : (statisticsAdminClass = loadClass0("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("getStatisticsSamplingRate", new Class[] {  });
			methodGetStatisticsStringArray35 = (statisticsAdminClass != null ? statisticsAdminClass : (statisticsAdminClass = loadClass0("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("getStatisticsStringArray", new Class[] {  });
			methodGetTemplatesInfo36 = (internalRemoteJSpaceAdminClass != null ? internalRemoteJSpaceAdminClass : (internalRemoteJSpaceAdminClass = loadClass0("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getTemplatesInfo", new Class[] { stringClass != null ? stringClass : (stringClass = loadClass0("java.lang.String")) });
			methodGetTransactionsInfo37 = (internalRemoteJSpaceAdminClass != null ? internalRemoteJSpaceAdminClass : (internalRemoteJSpaceAdminClass = loadClass0("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getTransactionsInfo", new Class[] { Integer.TYPE, Integer.TYPE });
			methodGetZones38 = (gridZoneProviderClass != null ? gridZoneProviderClass : (gridZoneProviderClass = loadClass0("com.mileren.grid.zone.GridZoneProvider"))).getMethod("getZones", new Class[] {  });
			methodIsStartedWithinGSC39 = (internalRemoteJSpaceAdminClass != null ? internalRemoteJSpaceAdminClass : (internalRemoteJSpaceAdminClass = loadClass0("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("isStartedWithinGSC", new Class[] {  });
			methodIsStatisticsAvailable40 = (statisticsAdminClass != null ? statisticsAdminClass : (statisticsAdminClass = loadClass0("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("isStatisticsAvailable", new Class[] {  });
			methodModifyLookupAttributes41 = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = loadClass0("net.jini.admin.JoinAdmin"))).getMethod("modifyLookupAttributes", new Class[] { entryArrayClass != null ? entryArrayClass : (entryArrayClass = loadClass0("[Lnet.jini.core.entry.Entry;")), entryArrayClass != null ? entryArrayClass : (entryArrayClass = loadClass0("[Lnet.jini.core.entry.Entry;")) });
			methodPing42 = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = loadClass0("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("ping", new Class[] {  });
			methodRemoveLookupGroups43 = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = loadClass0("net.jini.admin.JoinAdmin"))).getMethod("removeLookupGroups", new Class[] { stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass0("[Ljava.lang.String;")) });
			methodRemoveLookupLocators44 = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = loadClass0("net.jini.admin.JoinAdmin"))).getMethod("removeLookupLocators", new Class[] { lookupLocatorArrayClass != null ? lookupLocatorArrayClass : (lookupLocatorArrayClass = loadClass0("[Lnet.jini.core.discovery.LookupLocator;")) });
			methodRemoveSpaceModeListener45 = (internalRemoteJSpaceAdminClass != null ? internalRemoteJSpaceAdminClass : (internalRemoteJSpaceAdminClass = loadClass0("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("removeSpaceModeListener", new Class[] { spaceModeListenerClass != null ? spaceModeListenerClass : (spaceModeListenerClass = loadClass0("com.mileren.cluster.activeelection.ISpaceModeListener")) });
			methodRestart46 = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = loadClass0("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("restart", new Class[] {  });
			methodRunGc47 = (jvmInfoProviderClass != null ? jvmInfoProviderClass : (jvmInfoProviderClass = loadClass0("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("runGc", new Class[] {  });
			// [B is the name Class.forName accepts for byte[]. The other array types use the
			// [L...; form with the element class name.
			methodSetClusterConfigFile48 = (internalRemoteJSpaceAdminClass != null ? internalRemoteJSpaceAdminClass : (internalRemoteJSpaceAdminClass = loadClass0("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("setClusterConfigFile", new Class[] { byteArrayClass != null ? byteArrayClass : (byteArrayClass = loadClass0("[B")) });
			methodSetConfig49 = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = loadClass0("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("setConfig", new Class[] { jSpaceAttributesClass != null ? jSpaceAttributesClass : (jSpaceAttributesClass = loadClass0("com.torvelio.core.JSpaceAttributes")) });
			methodSetLookupGroups50 = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = loadClass0("net.jini.admin.JoinAdmin"))).getMethod("setLookupGroups", new Class[] { stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass0("[Ljava.lang.String;")) });
			methodSetLookupLocators51 = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = loadClass0("net.jini.admin.JoinAdmin"))).getMethod("setLookupLocators", new Class[] { lookupLocatorArrayClass != null ? lookupLocatorArrayClass : (lookupLocatorArrayClass = loadClass0("[Lnet.jini.core.discovery.LookupLocator;")) });
			methodSetStatisticsSamplingRate52 = (statisticsAdminClass != null ? statisticsAdminClass : (statisticsAdminClass = loadClass0("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("setStatisticsSamplingRate", new Class[] { Long.TYPE });
			// The eight parameter types must appear in the same order as the interface
			// declaration, or getMethod will not match and initialization fails.
			methodSpaceCopy53 = (internalRemoteJSpaceAdminClass != null ? internalRemoteJSpaceAdminClass : (internalRemoteJSpaceAdminClass = loadClass0("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("spaceCopy", new Class[] { remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = loadClass0("com.mileren.internal.server.space.IRemoteSpace")), stringClass != null ? stringClass : (stringClass = loadClass0("java.lang.String")), stringClass != null ? stringClass : (stringClass = loadClass0("java.lang.String")), templatePacketClass != null ? templatePacketClass : (templatePacketClass = loadClass0("com.mileren.internal.transport.ITemplatePacket")), Boolean.TYPE, Integer.TYPE, spaceContextClass != null ? spaceContextClass : (spaceContextClass = loadClass0("com.torvelio.core.SpaceContext")), spaceContextClass != null ? spaceContextClass : (spaceContextClass = loadClass0("com.torvelio.core.SpaceContext")) });
			methodSpaceCopy54 = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = loadClass0("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("spaceCopy", new Class[] { jSpaceClass != null ? jSpaceClass : (jSpaceClass = loadClass0("com.torvelio.core.IJSpace")), objectClass != null ? objectClass : (objectClass = loadClass0("java.lang.Object")), Boolean.TYPE, Integer.TYPE });
			methodSpaceCopy55 = (internalRemoteJSpaceAdminClass != null ? internalRemoteJSpaceAdminClass : (internalRemoteJSpaceAdminClass = loadClass0("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("spaceCopy", new Class[] { stringClass != null ? stringClass : (stringClass = loadClass0("java.lang.String")), templatePacketClass != null ? templatePacketClass : (templatePacketClass = loadClass0("com.mileren.internal.transport.ITemplatePacket")), Boolean.TYPE, Integer.TYPE });
			methodSpaceCopy56 = (internalRemoteJSpaceAdminClass != null ? internalRemoteJSpaceAdminClass : (internalRemoteJSpaceAdminClass = loadClass0("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("spaceCopy", new Class[] { stringClass != null ? stringClass : (stringClass = loadClass0("java.lang.String")), templatePacketClass != null ? templatePacketClass : (templatePacketClass = loadClass0("com.mileren.internal.transport.ITemplatePacket")), Boolean.TYPE, Integer.TYPE, spaceContextClass != null ? spaceContextClass : (spaceContextClass = loadClass0("com.torvelio.core.SpaceContext")) });
			methodSpaceCopy57 = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = loadClass0("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("spaceCopy", new Class[] { stringClass != null ? stringClass : (stringClass = loadClass0("java.lang.String")), objectClass != null ? objectClass : (objectClass = loadClass0("java.lang.Object")), Boolean.TYPE, Integer.TYPE });
			methodStart58 = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = loadClass0("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("start", new Class[] {  });
			methodStop59 = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = loadClass0("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("stop", new Class[] {  });
		}
		catch (NoSuchMethodException e)
		{
			// Any missing method becomes a NoSuchMethodError. Because it is an Error, it
			// propagates out of the initializer unwrapped and leaves the class unusable, so any
			// later attempt to use it fails with NoClassDefFoundError.
			throw new NoSuchMethodError("stub class initialization failed");
		}
	}
}
