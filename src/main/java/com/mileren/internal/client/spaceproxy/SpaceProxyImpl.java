package com.mileren.internal.client.spaceproxy;

import com.mileren.async.AsyncFuture;
import com.mileren.async.AsyncFutureListener;
import com.mileren.async.AsyncResult;
import com.mileren.client.ChangeModifiers;
import com.mileren.client.ChangeSet;
import com.mileren.client.ReadTakeByIdsException;
import com.mileren.cluster.loadbalance.ILoadBalancer;
import com.mileren.cluster.loadbalance.LoadBalanceBroadcastInfo;
import com.mileren.cluster.loadbalance.LoadBalanceOperation;
import com.mileren.cluster.loadbalance.LoadBalanceRequest;
import com.mileren.cluster.loadbalance.MultipleLoadBalanceRequest;
import com.mileren.cluster.loadbalance.ParallelOperationsCoordinator;
import com.mileren.internal.client.spaceproxy.actions.SpaceProxyImplActionManager;
import com.mileren.internal.transport.IEntryPacket;
import com.mileren.internal.transport.ITemplatePacket;
import com.mileren.internal.transport.TemplatePacketFactory;
import com.torvelio.core.LeaseContext;
import com.torvelio.core.SpaceHealthStatus;
import com.torvelio.core.UnknownTypeException;
import com.torvelio.core.cluster.BroadcastExcecutionPacket;
import com.torvelio.jdbc.builder.SQLQueryTemplatePacket;
import com.mileren.client.WriteModifiers;
import com.mileren.cluster.activeelection.ClusterMember;
import com.mileren.cluster.activeelection.ISpaceModeListener;
import com.mileren.cluster.activeelection.SpaceMode;
import com.mileren.document.SpaceDocument;
import com.mileren.events.GSEventRegistration;
import com.mileren.events.ManagedRemoteEventListener;
import com.mileren.events.NotifyInfo;
import com.mileren.executor.SpaceTask;
import com.mileren.internal.client.QueryResultTypeInternal;
import com.mileren.internal.metadata.ITypeDesc;
import com.mileren.internal.metadata.ObjectType;
import com.mileren.internal.server.space.IRemoteSpace;
import com.mileren.internal.server.space.SpaceEngine;
import com.mileren.internal.transport.AbstractEntryPacket;
import com.mileren.internal.transport.PbsEntryPacket;
import com.mileren.query.ISpaceQuery;
import com.mileren.query.IdQuery;
import com.mileren.serialization.pbs.IAppDomainAware;
import com.mileren.security.directory.CredentialsProvider;
import com.mileren.internal.remote.RemoteSpaceProxy;
import com.mileren.start.SystemBoot;
import com.mileren.start.SystemInfo;
import com.torvelio.core.DropClassException;
import com.torvelio.core.IJSpace;
import com.torvelio.core.IStubHandler;
import com.torvelio.core.JSpaceAttributes;
import com.torvelio.core.SecurityContext;
import com.torvelio.core.admin.ContainerConfig;
import com.torvelio.core.admin.IInternalRemoteJSpaceAdmin;
import com.torvelio.core.admin.IJSpaceContainerAdmin;
import com.torvelio.core.admin.IRemoteJSpaceAdmin;
import com.torvelio.core.admin.SpaceConfig;
import com.torvelio.core.admin.SpaceRuntimeInfo;
import com.torvelio.core.exception.SpaceUnavailableException;
import com.torvelio.core.client.EntryArrivedRemoteEvent;
import com.torvelio.core.client.EntrySnapshot;
import com.torvelio.core.client.SQLQuery;
import com.torvelio.core.client.NotifyModifiers;
import com.torvelio.core.client.SpaceURL;
import com.torvelio.core.cluster.ClusterPolicy;
import com.torvelio.core.IJSpaceContainer;
import com.torvelio.core.NoSuchNameException;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.rmi.MarshalledObject;
import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.ExportException;
import java.rmi.server.UnicastRemoteObject;
import java.net.MalformedURLException;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

import net.jini.core.entry.Entry;
import net.jini.core.entry.UnusableEntryException;
import net.jini.core.event.EventRegistration;
import net.jini.core.event.RemoteEvent;
import net.jini.core.event.RemoteEventListener;
import net.jini.core.event.UnknownEventException;
import net.jini.core.lease.Lease;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

/**
 * The proxy of a space in this JVM ({@link SpaceEngine}); every call runs in the caller's thread
 * except tasks, which run on the space's task threads.
 */
public class SpaceProxyImpl implements IDirectSpaceProxy, IAppDomainAware, Serializable {

	private static final ExecutorService taskExecutor = Executors.newCachedThreadPool(runnable -> {
		Thread thread = new Thread(runnable, "space-task");
		thread.setDaemon(true);
		return thread;
	});

	private final SpaceEngine engine;
	private final IJSpaceContainer container = new IJSpaceContainerAdmin() {
		public String getName() {
			return engine.getName() + "_container";
		}

		public IJSpace getSpace(String spaceName, boolean clustered) throws NoSuchNameException {
			if (!engine.getName().equals(spaceName)) {
				throw new NoSuchNameException("No space " + spaceName + " in container " + getName());
			}
			return SpaceProxyImpl.this;
		}

		public ContainerConfig getConfig() {
			ContainerConfig config = new ContainerConfig();
			config.containerName = getName();
			config.containerHostName = SystemInfo.singleton().network().getHost().getHostName();
			return config;
		}
	};
	private final IRemoteJSpaceAdmin admin = new SpaceAdmin();
	private final UUID referentUuid = UUID.randomUUID();
	private final Map<String, ITypeDesc> typeDescriptors = new ConcurrentHashMap<String, ITypeDesc>();
	private final IStubHandler stubHandler = new IStubHandler() {
		public Remote exportObject(Remote object) throws RemoteException {
			return RemoteSpaceProxy.exportOnce(object);
		}

		public void unexportObject(Remote object, boolean force) {
			try {
				UnicastRemoteObject.unexportObject(object, force);
			} catch (NoSuchObjectException e) {
				// not exported
			}
		}
	};
	private volatile boolean fifo;
	private volatile boolean noWriteLeaseMode;
	private volatile boolean optimisticLocking;
	private volatile int readModifiers;
	private volatile int updateModifiers;
	private volatile Integer contextAppDomainId;
	private final SpaceProxyImplActionManager actionManager = new SpaceProxyImplActionManager(this);
	private final AtomicInteger sequentialBroadcastRR = new AtomicInteger();
	private final ParallelProxyWorkGroup parallelProxyWG = new ParallelProxyWorkGroup();
	private final ISpaceProxyTypeManager typeManager = new ISpaceProxyTypeManager() {
		public ITypeDesc getTypeDescriptor(String typeName) {
			ITypeDesc typeDesc = typeDescriptors.get(typeName);
			return typeDesc != null ? typeDesc : engine.m_Directory.getTypeDescriptor(typeName);
		}

		/** Queries pass as they are; a plain Object, like null, matches every entry. */
		public ITemplatePacket getTemplatePacketFromObject(Object template) {
			if (template == null || template.getClass() == Object.class) {
				return TemplatePacketFactory.createEmptyPacket();
			}
			if (template instanceof SQLQuery || template instanceof IdQuery) {
				return new SQLQueryTemplatePacket(template);
			}
			return (ITemplatePacket) engine.packetOf(template, true);
		}

		/** the class of the template's type where this JVM has it, else documents */
		public Class<?> getResultClass(ITemplatePacket template) {
			try {
				return Class.forName(template.getClassName());
			} catch (ClassNotFoundException e) {
				return SpaceDocument.class;
			}
		}

		public IEntryPacket getEntryPacketFromObject(Object entry) {
			return engine.packetOf(entry, false);
		}

		public Object convertQueryResult(IEntryPacket packet) {
			return engine.entryOf(packet);
		}
	};
	private final ISpaceProxyQueryManager queryManager = new ISpaceProxyQueryManager() {
		public IEntryPacket[] readMultiple(SQLQueryTemplatePacket template, Transaction txn, int maxEntries, int modifiers)
				throws TransactionException {
			return packetsOf(find(template.getQuery(), txn, maxEntries, modifiers, false));
		}

		public IEntryPacket[] takeMultiple(SQLQueryTemplatePacket template, Transaction txn, int maxEntries, int modifiers)
				throws TransactionException {
			return packetsOf(find(template.getQuery(), txn, maxEntries, modifiers, true));
		}

		/** The space matches the query itself. */
		public ITemplatePacket getSQLTemplate(SQLQueryTemplatePacket template, Transaction txn) {
			return template;
		}
	};

	public SpaceProxyImpl(SpaceEngine engine) {
		this.engine = engine;
	}

	private static Object first(Object[] found) {
		return found.length == 0 ? null : found[0];
	}

	/**
	 * A packet of the .NET/C++ bridge as the document the space keeps: its values named by its
	 * type's properties. The proxy learns the type from the packet.
	 */
	private Object inSpaceForm(Object entry) {
		if (!(entry instanceof AbstractEntryPacket)) {
			return entry;
		}
		AbstractEntryPacket packet = (AbstractEntryPacket) entry;
		ITypeDesc typeDesc = packet.getTypeDescriptor();
		if (typeDescriptors.get(typeDesc.getTypeName()) != typeDesc) {
			registerTypeDescriptor(typeDesc);
		}
		SpaceDocument document = new SpaceDocument(packet.getClassName());
		String[] names = typeDesc.getPropertiesNames();
		for (int i = 0; i < names.length; i++) {
			document.setProperty(names[i], packet.getFieldValue(i));
		}
		return document;
	}

	/** Results of a query of the .NET/C++ bridge come back as its packets. */
	private static Object[] inFormOf(Object template, Object[] found) {
		if (template instanceof AbstractEntryPacket
				&& ((AbstractEntryPacket) template).getRequestType() == ObjectType.PBS_ENTRY) {
			ITypeDesc typeDesc = ((AbstractEntryPacket) template).getTypeDescriptor();
			String[] names = typeDesc.getPropertiesNames();
			for (int i = 0; i < found.length; i++) {
				SpaceDocument document = (SpaceDocument) found[i];
				Object[] values = new Object[names.length];
				for (int n = 0; n < names.length; n++) {
					values[n] = document.getProperty(names[n]);
				}
				found[i] = new PbsEntryPacket(document.getTypeName(), null, values, 0, 0, false, false, false, typeDesc);
			}
		}
		return found;
	}

	/** The events of a template of the .NET/C++ bridge carry its packets too. */
	private static RemoteEventListener inFormOf(Object template, RemoteEventListener listener) {
		if (!(template instanceof AbstractEntryPacket)
				|| ((AbstractEntryPacket) template).getRequestType() != ObjectType.PBS_ENTRY) {
			return listener;
		}
		return event -> {
			EntryArrivedRemoteEvent arrived = (EntryArrivedRemoteEvent) event;
			listener.notify(new EntryArrivedRemoteEvent(arrived.getSource(), arrived.getID(), arrived.getSequenceNumber(),
					arrived.getRegistrationObject(), inFormOf(template, new Object[] { arrived.getObject() })[0],
					arrived.getNotifyType(), arrived.getTemplateUID(), arrived.isFromReplication()));
		};
	}

	public String getName() {
		return engine.getName();
	}

	public boolean isEmbedded() {
		return true;
	}

	/** The container is exported once, so that callers in other JVMs get its remote proxy. */
	public IJSpaceContainer getContainer() {
		try {
			RemoteSpaceProxy.exportOnce(container);
		} catch (ExportException e) {
			throw new IllegalStateException("Failed to export the container of space " + getName(), e);
		}
		return container;
	}

	/** A space that ended answers no more. */
	public void ping() {
		if (SpaceEngine.get(getName()) != engine) {
			throw new SpaceUnavailableException("Space " + getName() + " has ended");
		}
	}

	/** The admin object, exported for callers in other JVMs. */
	public Object getAdmin() throws RemoteException {
		return RemoteSpaceProxy.exportOnce(admin);
	}

	public void clean() throws RemoteException {
		try {
			clear(null, null);
		} catch (TransactionException e) {
			throw new RemoteException("Failed to clean space " + getName(), e);
		}
	}

	public IStubHandler getStubHandler() {
		return stubHandler;
	}

	/** The space in this JVM is not clustered: it is its own member. */
	public IJSpace getClusterMember() {
		return this;
	}

	public IDirectSpaceProxy getDirectProxy() {
		return this;
	}

	/** The types registered through this proxy, else the space's own. */
	public ISpaceProxyTypeManager getTypeManager() {
		return typeManager;
	}

	/** The remote space is exported once, so that the members of its cluster in other JVMs reach it. */
	public IRemoteSpace getRemoteJSpace() {
		try {
			RemoteSpaceProxy.exportOnce(engine.m_JSpaceImpl);
		} catch (ExportException e) {
			throw new IllegalStateException("Failed to export the remote space of " + getName(), e);
		}
		return engine.m_JSpaceImpl;
	}

	public UUID getReferentUuid() {
		return referentUuid;
	}

	public boolean isClustered() {
		return false;
	}

	/** In another JVM (an event's source, say) the space is its remote proxy. */
	private Object writeReplace() throws ObjectStreamException {
		try {
			return RemoteSpaceProxy.export(this);
		} catch (ExportException e) {
			throw new java.io.InvalidObjectException(e.toString());
		}
	}

	/** the URL that finds this space of this JVM */
	public SpaceURL getURL() {
		try {
			return new SpaceURL("jini://*/" + getName() + "_container/" + getName());
		} catch (MalformedURLException e) {
			throw new IllegalStateException(e);
		}
	}

	/** @return null: the proxy of a space in this JVM keeps no URL */
	public SpaceURL getFinderURL() {
		return null;
	}

	public boolean isFifo() {
		return fifo;
	}

	public void setFifo(boolean fifo) {
		this.fifo = fifo;
	}

	public boolean isNOWriteLeaseMode() {
		return noWriteLeaseMode;
	}

	public void setNOWriteLeaseMode(boolean noWriteLeaseMode) {
		this.noWriteLeaseMode = noWriteLeaseMode;
	}

	public boolean isOptimisticLockingEnabled() {
		return optimisticLocking;
	}

	public void setOptimisticLocking(boolean optimisticLocking) {
		this.optimisticLocking = optimisticLocking;
	}

	public int getReadModifiers() {
		return readModifiers;
	}

	public void setReadModifiers(int readModifiers) {
		this.readModifiers = readModifiers;
	}

	public int getUpdateModifiers() {
		return updateModifiers;
	}

	public void setUpdateModifiers(int updateModifiers) {
		this.updateModifiers = updateModifiers;
	}

	public Integer getContextAppDomainId() {
		return contextAppDomainId;
	}

	public void setContextAppDomainId(Integer contextAppDomainId) {
		this.contextAppDomainId = contextAppDomainId;
	}

	public void dropClass(String className) throws DropClassException {
		try {
			clear(new SQLQuery<Object>(className, ""), null);
		} catch (TransactionException | RemoteException e) {
			throw new DropClassException("Failed to drop class " + className + " from space " + getName(), e);
		}
	}

	/** The space in this JVM is not secured. */
	public boolean isSecured() {
		return false;
	}

	/** The space in this JVM is not secured, so there is no context to keep. */
	public void setSecurityContext(SecurityContext securityContext) {
	}

	public boolean isStartedWithinGSC() {
		return SystemBoot.isServiceRunning("GSC");
	}

	/** The admin side of the space: its settings and what it holds. */
	private class SpaceAdmin implements IInternalRemoteJSpaceAdmin {

		/** A cluster member's mode; a space that is not clustered is primary. */
		public SpaceMode getSpaceMode() {
			ClusterMember member = ClusterMember.get(getName());
			return member == null ? SpaceMode.PRIMARY : member.getSpaceMode();
		}

		/** @return the mode now: a space that is not clustered never changes it, so no listener is kept for it */
		public SpaceMode addSpaceModeListener(ISpaceModeListener listener) {
			ClusterMember member = ClusterMember.get(getName());
			return member == null ? SpaceMode.PRIMARY : member.addListener(listener);
		}

		public void removeSpaceModeListener(ISpaceModeListener listener) {
			ClusterMember member = ClusterMember.get(getName());
			if (member != null) {
				member.removeListener(listener);
			}
		}

		public SpaceConfig getConfig() {
			JSpaceAttributes attributes = new JSpaceAttributes();
			attributes.setProperty("space-name", getName());
			attributes.setProperty("container-name", getName() + "_container");
			SpaceConfig config = new SpaceConfig();
			config.setDCacheProperties(attributes);
			config.setClusterPolicy(getClusterPolicy());
			return config;
		}

		/** @return the cluster of a cluster member, else null */
		public ClusterPolicy getClusterPolicy() {
			return ClusterMember.get(getName()) == null ? null : engine.m_ClusterPolicy;
		}

		/** @return 1: a space in this JVM is started once it exists */
		public int getState() {
			return 1;
		}

		public SpaceRuntimeInfo getRuntimeInfo() throws RemoteException {
			List<String> classNames = new ArrayList<String>();
			List<Integer> counts = new ArrayList<Integer>();
			try {
				for (String typeName : engine.getTypeNames()) {
					classNames.add(typeName);
					counts.add(engine.count(new SQLQuery<Object>(typeName, ""), null, 0));
				}
			} catch (TransactionException e) {
				throw new RemoteException("Failed to count the entries of space " + getName(), e);
			}
			return new SpaceRuntimeInfo(classNames, counts);
		}
	}

	/** The space in this JVM is not secured, so any credentials are accepted. */
	public void login(CredentialsProvider credentialsProvider) {
	}

	public void registerTypeDescriptor(ITypeDesc typeDescriptor) {
		typeDescriptors.put(typeDescriptor.getTypeName(), typeDescriptor);
		engine.registerType(typeDescriptor.getTypeName(), typeDescriptor.getIdPropertyName());
	}

	// ---- writes

	public Lease write(Entry entry, Transaction txn, long lease) throws TransactionException {
		return write((Object) entry, txn, lease);
	}

	public Lease write(Object entry, Transaction txn, long lease) throws TransactionException {
		return write(entry, txn, lease, 0, WriteModifiers.UPDATE_OR_WRITE.getCode());
	}

	public Lease write(Object entry, Transaction txn, long lease, long timeout, int modifiers)
			throws TransactionException {
		return engine.write(inSpaceForm(entry), txn, lease, modifiers);
	}

	public LeaseContext<?>[] writeMultiple(Object[] entries, Transaction txn, long lease) throws TransactionException, RemoteException {
		try {
			return actionManager.writeMultiple(entries, txn, lease, WriteModifiers.UPDATE_OR_WRITE.getCode());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new RemoteException("Interrupted writing to space " + getName(), e);
		}
	}

	public Object[] updateMultiple(Object[] entries, Transaction txn, long[] leases)
			throws TransactionException, UnusableEntryException, RemoteException, InterruptedException {
		return updateMultiple(entries, txn, leases, getUpdateModifiers());
	}

	/** @return per entry, the entry it replaced, or the Throwable its update failed with */
	public Object[] updateMultiple(Object[] entries, Transaction txn, long[] leases, int modifiers)
			throws TransactionException, UnusableEntryException, RemoteException, InterruptedException {
		return actionManager.updateMultiple(entries, txn, leases, modifiers);
	}

	// ---- reads and takes

	public Entry read(Entry template, Transaction txn, long timeout) throws TransactionException, InterruptedException {
		return (Entry) read(template, txn, timeout, 0, false);
	}

	public Entry readIfExists(Entry template, Transaction txn, long timeout)
			throws TransactionException, InterruptedException {
		return (Entry) read(template, txn, timeout, 0, true);
	}

	public Entry take(Entry template, Transaction txn, long timeout) throws TransactionException, InterruptedException {
		return (Entry) take(template, txn, timeout, 0, false);
	}

	public Entry takeIfExists(Entry template, Transaction txn, long timeout)
			throws TransactionException, InterruptedException {
		return (Entry) take(template, txn, timeout, 0, true);
	}

	public Object read(Object template, Transaction txn, long timeout, int modifiers, boolean ifExists)
			throws TransactionException, InterruptedException {
		return first(inFormOf(template, engine.find(inSpaceForm(template), txn, 1, timeout, modifiers, false, false)));
	}

	public Object take(Object template, Transaction txn, long timeout, int modifiers, boolean ifExists)
			throws TransactionException, InterruptedException {
		return first(inFormOf(template, engine.find(inSpaceForm(template), txn, 1, timeout, modifiers, true, false)));
	}

	@SuppressWarnings("rawtypes")
	public AsyncFuture asyncRead(Object template, Transaction txn, long timeout, int modifiers,
			AsyncFutureListener listener) {
		return submit(() -> read(template, txn, timeout, modifiers, false), listener);
	}

	@SuppressWarnings("rawtypes")
	public AsyncFuture asyncTake(Object template, Transaction txn, long timeout, int modifiers,
			AsyncFutureListener listener) {
		return submit(() -> take(template, txn, timeout, modifiers, false), listener);
	}

	public Object[] readMultiple(Object template, Transaction txn, int maxEntries) throws TransactionException, RemoteException {
		return readMultiple(template, txn, maxEntries, getReadModifiers());
	}

	public Object[] takeMultiple(Object template, Transaction txn, int maxEntries) throws TransactionException, RemoteException {
		return takeMultiple(template, txn, maxEntries, getReadModifiers());
	}

	public Object[] readMultiple(Object template, Transaction txn, int maxEntries, int modifiers)
			throws TransactionException, RemoteException {
		try {
			return inFormOf(template, actionManager.readMultiple(inSpaceForm(template), txn, maxEntries, modifiers));
		} catch (UnusableEntryException e) {
			throw new RemoteException("Failed to read from space " + getName(), e);
		}
	}

	public Object[] takeMultiple(Object template, Transaction txn, int maxEntries, int modifiers)
			throws TransactionException, RemoteException {
		try {
			return inFormOf(template, actionManager.takeMultiple(inSpaceForm(template), txn, maxEntries, modifiers));
		} catch (UnusableEntryException e) {
			throw new RemoteException("Failed to take from space " + getName(), e);
		}
	}

	/** @return per id, the entry of the class with the id, or null where there is none */
	public Object[] readByIds(String className, Object[] ids, Object[] routings, Transaction txn, int modifiers)
			throws TransactionException, UnusableEntryException, RemoteException, InterruptedException {
		return actionManager.readByIds(className, ids, routings, txn, modifiers);
	}

	public Object[] takeByIds(String className, Object[] ids, Object[] routings, Transaction txn, int modifiers)
			throws TransactionException, UnusableEntryException, RemoteException, InterruptedException {
		return actionManager.takeByIds(className, ids, routings, txn, modifiers);
	}

	public SpaceHealthStatus getSpaceHealthStatus() throws RemoteException {
		return actionManager.getSpaceHealthStatus();
	}

	// ---- the basic operations the actions run

	public ISpaceProxyTransactionManager getTransactionManager() {
		return txn -> txn;
	}

	public ISpaceProxyQueryManager getQueryManager() {
		return queryManager;
	}

	/** The space in this JVM is not secured: its operations carry no context. */
	public ISpaceProxySecurityManager getSecurityManager() {
		return () -> null;
	}

	/** The space in this JVM is one member that owns every entry. */
	public ILoadBalancer getLoadBalancer() {
		return new ILoadBalancer() {
			public boolean isFixedOwnershipLBPolicy(LoadBalanceOperation operation) {
				return false;
			}

			public LoadBalanceBroadcastInfo getLoadBalanceBroadcastInfo(LoadBalanceOperation operation) {
				return new LoadBalanceBroadcastInfo(Collections.singletonList(
						new LoadBalanceBroadcastInfo.Target(0, 0, getName(), getRemoteJSpace())));
			}
		};
	}

	/** The space does not replicate its notify templates. */
	public boolean isReplicable(NotifyInfo notifyInfo) {
		return false;
	}

	/** Registers the template with the member the request picks. */
	public GSEventRegistration notifyBasic(ITemplatePacket template, Transaction txn, LoadBalanceRequest request,
			NotifyInfo notifyInfo, long lease) throws RemoteException, TransactionException, UnusableEntryException {
		request.prepareForMethodCall(txn, template, this);
		try {
			return request.getLoadBalanceTarget().getRemoteSpace().notify(template, txn, lease, null, notifyInfo);
		} catch (UnknownTypeException e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}

	public ClusterPolicy getClusterPolicy() {
		return engine.m_ClusterPolicy;
	}

	/** The space in this JVM is not clustered: no operation is broadcast, so the request is left as it is. */
	public boolean isBroadcastingPossible(LoadBalanceRequest request, ITemplatePacket template, Transaction txn, int modifiers) {
		return false;
	}

	public Object broadcastMain(Object packet, LoadBalanceRequest request)
			throws InterruptedException, UnusableEntryException, TransactionException, RemoteException {
		throw new IllegalStateException("Space " + getName() + " is not clustered: there is nothing to broadcast to");
	}

	/**
	 * The broadcast of one operation to the targets of the cluster: how many there are, whether
	 * they run in parallel, and the coordinator their parallel results come back to.
	 */
	public static class BroadcastControl {
		public final boolean isParallel;
		public final ParallelOperationsCoordinator parallelCoordinator = new ParallelOperationsCoordinator();
		private final Object broadCastInfo;
		private final int numOfTargets;

		public BroadcastControl(Object broadCastInfo, int numOfTargets, boolean isParallel) {
			this.broadCastInfo = broadCastInfo;
			this.numOfTargets = numOfTargets;
			this.isParallel = isParallel;
		}

		public Object getBroadCastInfo() {
			return broadCastInfo;
		}

		public int getNumOfTargets() {
			return numOfTargets;
		}
	}

	/** The threads that run the shares of a parallel broadcast, each on its own target. */
	public class ParallelProxyWorkGroup {
		public void enqueueBlocked(BroadcastExcecutionPacket packet) {
			taskExecutor.execute(() -> packet.execute(SpaceProxyImpl.this));
		}
	}

	/** @return the counter that picks the first target of each sequential broadcast in turn */
	public AtomicInteger getSequentialBroadcastRR() {
		return sequentialBroadcastRR;
	}

	public ParallelProxyWorkGroup getParallelProxyWG() {
		return parallelProxyWG;
	}

	/** Takes every entry of this member that the template matches. */
	public void clearBasic(ITemplatePacket template, Transaction txn, LoadBalanceRequest request) throws TransactionException {
		readMultipleBasic(template, txn, Integer.MAX_VALUE, true, request, 0);
	}

	private Object[] find(Object template, Transaction txn, int maxEntries, int modifiers, boolean take)
			throws TransactionException {
		try {
			return engine.find(template, txn, maxEntries, 0, modifiers, take, false);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IllegalStateException("Interrupted querying space " + getName(), e);
		}
	}

	protected IEntryPacket[] packetsOf(Object[] entries) {
		IEntryPacket[] packets = new IEntryPacket[entries.length];
		for (int i = 0; i < entries.length; i++) {
			packets[i] = engine.packetOf(entries[i], false);
		}
		return packets;
	}

	public IEntryPacket[] readMultipleBasic(ITemplatePacket template, Transaction txn, int maxEntries, boolean take,
			LoadBalanceRequest request, int modifiers) throws TransactionException {
		return packetsOf(find(engine.entryOf(template), txn, maxEntries, modifiers, take));
	}

	/** The template carries the ids as its values; an id that fails to be read fails alone. */
	public IEntryPacket[] readByIdsFromSpace(ITemplatePacket template, Transaction txn, LoadBalanceRequest request,
			boolean take, int modifiers) throws InterruptedException {
		return byIds(template.getFieldValues(), take,
				id -> first(engine.find(new IdQuery<Object>(template.getClassName(), id), txn, 1, 0, modifiers, take, false)));
	}

	/** reads or takes the entry of one id, null when there is none */
	protected interface EntryById {
		Object entryOf(Object id) throws TransactionException, InterruptedException;
	}

	/** The entries of the ids, each read or taken alone; those that fail are thrown together when all are done. */
	protected IEntryPacket[] byIds(Object[] ids, boolean take, EntryById call) throws InterruptedException {
		IEntryPacket[] results = new IEntryPacket[ids.length];
		Throwable[] causes = new Throwable[ids.length];
		boolean failed = false;
		for (int i = 0; i < ids.length; i++) {
			try {
				Object entry = call.entryOf(ids[i]);
				results[i] = entry == null ? null : engine.packetOf(entry, false);
			} catch (TransactionException | RuntimeException e) {
				causes[i] = e;
				failed = true;
			}
		}
		if (failed) {
			throw new ReadTakeByIdsException(ids, results, causes, take);
		}
		return results;
	}

	public LeaseContext<?>[] writeMultiple_main(IEntryPacket[] packets, Transaction txn, long lease,
			MultipleLoadBalanceRequest request, Object scatterTarget, ParallelOperationsCoordinator coordinator, int modifiers)
			throws TransactionException {
		LeaseContext<?>[] leases = new LeaseContext<?>[packets.length];
		for (int i = 0; i < packets.length; i++) {
			leases[i] = (LeaseContext<?>) engine.write(engine.entryOf(packets[i]), txn, lease, modifiers);
		}
		return leases;
	}

	public Object[] updateMultipleBasic(IEntryPacket[] packets, Transaction txn, long[] leases,
			MultipleLoadBalanceRequest request, Object scatterTarget, ParallelOperationsCoordinator coordinator, int modifiers)
			throws TransactionException, InterruptedException {
		Object[] previous = new Object[packets.length];
		for (int i = 0; i < packets.length; i++) {
			previous[i] = update(engine.entryOf(packets[i]), txn, leases[i], 0, modifiers);
		}
		return previous;
	}

	/** @return 1: the space in this JVM is the one target of every entry */
	public int writeMultiple_prepareForScattering(MultipleLoadBalanceRequest request, IEntryPacket[] packets, Transaction txn,
			long lease, int modifiers) {
		return 1;
	}

	/** @return 1: the space in this JVM is the one target of every entry */
	public int updateMultiple_prepareForScattering(MultipleLoadBalanceRequest request, IEntryPacket[] packets, Transaction txn,
			long[] leases, int modifiers) {
		return 1;
	}

	public LeaseContext<?>[] writeMultiple_gather(IEntryPacket[] packets, MultipleLoadBalanceRequest request) {
		throw new IllegalStateException("Space " + getName() + " is one target: nothing was scattered to gather");
	}

	public Object[] updateMultiple_gather(IEntryPacket[] packets, MultipleLoadBalanceRequest request) {
		throw new IllegalStateException("Space " + getName() + " is one target: nothing was scattered to gather");
	}

	public Object readById(String className, Object id, Object routing, Transaction txn, long timeout, int modifiers,
			boolean ifExists, QueryResultTypeInternal resultType, String[] projections)
			throws TransactionException, InterruptedException {
		return first(engine.find(new IdQuery<Object>(className, id), txn, 1, timeout, modifiers, false,
				resultType == QueryResultTypeInternal.DOCUMENT_ENTRY));
	}

	public Object takeById(String className, Object id, Object routing, Transaction txn, long timeout, int modifiers,
			boolean ifExists, QueryResultTypeInternal resultType, String[] projections)
			throws TransactionException, InterruptedException {
		return first(engine.find(new IdQuery<Object>(className, id), txn, 1, timeout, modifiers, true,
				resultType == QueryResultTypeInternal.DOCUMENT_ENTRY));
	}

	public int count(Entry template, Transaction txn) throws TransactionException {
		return count((Object) template, txn, 0);
	}

	public int count(Object template, Transaction txn, int modifiers) throws TransactionException {
		return engine.count(inSpaceForm(template), txn, modifiers);
	}

	public void clear(Object template, Transaction txn) throws TransactionException, RemoteException {
		takeMultiple(template, txn, Integer.MAX_VALUE, 0);
	}

	public Entry snapshot(Entry entry) {
		return entry;
	}

	public Object snapshot(Object template) {
		return new EntrySnapshot(template);
	}

	public Object update(Object entry, Transaction txn, long lease, long timeout)
			throws TransactionException, InterruptedException {
		return update(entry, txn, lease, timeout, getUpdateModifiers());
	}

	/** The entry it replaces is read by id first; a partial update keeps the properties left null. */
	public Object update(Object entry, Transaction txn, long lease, long timeout, int modifiers)
			throws TransactionException, InterruptedException {
		Object document = inSpaceForm(entry);
		IdQuery<Object> byId = engine.idQueryOf(document);
		Object previous = byId == null ? null
				: first(inFormOf(entry, engine.find(byId, txn, 1, 0, 0, false, document instanceof SpaceDocument)));
		engine.write(document, txn, lease,
				WriteModifiers.UPDATE_OR_WRITE.getCode() | (modifiers & WriteModifiers.PARTIAL_UPDATE.getCode()));
		return previous;
	}

	/** The listener is told of each matching entry written from now on, until the lease ends. */
	public EventRegistration notify(Entry template, Transaction txn, RemoteEventListener listener, long lease,
			MarshalledObject handback) throws TransactionException, RemoteException {
		return notify(inSpaceForm(template), txn, lease, new NotifyInfo(listener, handback, NotifyModifiers.NOTIFY_WRITE));
	}

	/** the listener as the notify action takes it: one that is told when its registration ends */
	private static ManagedRemoteEventListener managed(final RemoteEventListener listener) {
		if (listener instanceof ManagedRemoteEventListener) {
			return (ManagedRemoteEventListener) listener;
		}
		return new ManagedRemoteEventListener() {
			public void notify(RemoteEvent event) throws UnknownEventException, RemoteException {
				listener.notify(event);
			}

			public void init(GSEventRegistration registration) {
			}

			public void shutdown(GSEventRegistration registration) {
			}

			public boolean supports(Feature feature) {
				return false;
			}
		};
	}

	// ---- change and tasks

	public void change(Object template, ChangeSet changeSet, Transaction txn, long lease, ChangeModifiers modifiers)
			throws TransactionException {
		engine.change(template, changeSet, txn, lease);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public AsyncFuture execute(final SpaceTask task, Object routing, final Transaction txn,
			final AsyncFutureListener listener) {
		return submit(() -> task.execute(SpaceProxyImpl.this, txn), listener);
	}

	/** Runs the call on the space's task threads; the future gives its result. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private AsyncFuture submit(Callable call, AsyncFutureListener listener) {
		TaskFuture future = new TaskFuture(call, listener);
		taskExecutor.execute(future);
		return future;
	}

	@SuppressWarnings("rawtypes")
	public AsyncFuture execute(SpaceTask task, Transaction txn, AsyncFutureListener listener) {
		return execute(task, null, txn, listener);
	}

	/** The future of a task; tells the listener, if any, when the task ends. */
	private static final class TaskFuture<T> extends FutureTask<T> implements AsyncFuture<T> {
		private final AsyncFutureListener<T> listener;

		TaskFuture(Callable<T> callable, AsyncFutureListener<T> listener) {
			super(callable);
			this.listener = listener;
		}

		@Override
		protected void done() {
			if (listener == null) {
				return;
			}
			T result = null;
			Exception exception = null;
			try {
				result = get();
			} catch (Exception e) {
				exception = e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
			}
			final T finalResult = result;
			final Exception finalException = exception;
			listener.onResult(new AsyncResult<T>() {
				public T getResult() {
					return finalResult;
				}

				public Exception getException() {
					return finalException;
				}
			});
		}
	}

	// ---- the packet forms a proxy runs when this space is its local one

	private Object queryOf(ITemplatePacket template) {
		return template instanceof SQLQueryTemplatePacket ? ((SQLQueryTemplatePacket) template).getQuery()
				: engine.entryOf(template);
	}

	public IEntryPacket read(ITemplatePacket template, Transaction txn, long timeout)
			throws TransactionException, InterruptedException {
		Object found = first(engine.find(queryOf(template), txn, 1, timeout, 0, false, false));
		return found == null ? null : engine.packetOf(found, false);
	}

	public IEntryPacket readIfExists(ITemplatePacket template, Transaction txn, long timeout)
			throws TransactionException, InterruptedException {
		return read(template, txn, timeout);
	}

	public IEntryPacket[] readMultiple(ITemplatePacket template, Transaction txn, int maxEntries) throws TransactionException {
		return packetsOf(find(queryOf(template), txn, maxEntries, 0, false));
	}

	/** The future gives the entry in the form it was written. */
	@SuppressWarnings("rawtypes")
	public AsyncFuture asyncRead(ITemplatePacket template, Transaction txn, long timeout, int modifiers,
			AsyncFutureListener listener) {
		return submit(() -> first(engine.find(queryOf(template), txn, 1, timeout, modifiers, false, false)), listener);
	}

	public int count(ITemplatePacket template, Transaction txn) throws TransactionException {
		return engine.count(queryOf(template), txn, 0);
	}

	@SuppressWarnings("unchecked")
	public <T> ISpaceQuery<T> snapshot(ITemplatePacket template) {
		return (ISpaceQuery<T>) (ISpaceQuery<?>) new EntrySnapshot(template);
	}

	/** The template is an entry, a query or a packet; the notify info says what the listener is told of. */
	public EventRegistration notify(Object template, Transaction txn, long lease, NotifyInfo notifyInfo)
			throws TransactionException, RemoteException {
		notifyInfo.setListener(managed(inFormOf(template, notifyInfo.getListener())));
		try {
			return actionManager.notify(inSpaceForm(template), txn, lease, notifyInfo, 0);
		} catch (UnusableEntryException e) {
			throw new RemoteException("Failed to register for notifications of space " + getName(), e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new RemoteException("Interrupted registering with space " + getName(), e);
		}
	}

	/** The space lives on in this JVM for its other proxies. */
	public void close() {
	}

	@Override
	public String toString() {
		return "SpaceProxyImpl[" + getName() + "]";
	}
}
