package com.mileren.internal.client.spaceproxy;

import com.mileren.client.ChangeModifiers;
import com.mileren.client.ChangeSet;
import com.mileren.client.ReadTakeByIdsException;
import com.mileren.cluster.activeelection.ClusterMember;
import com.mileren.cluster.loadbalance.LoadBalanceOperation;
import com.mileren.cluster.loadbalance.LoadBalanceRequest;
import com.mileren.cluster.loadbalance.MultipleLoadBalanceRequest;
import com.mileren.cluster.loadbalance.ParallelOperationsCoordinator;
import com.mileren.events.NotifyInfo;
import com.mileren.internal.client.QueryResultTypeInternal;
import com.mileren.internal.server.space.SpaceEngine;
import com.mileren.internal.transport.IEntryPacket;
import com.mileren.internal.transport.ITemplatePacket;
import com.mileren.query.IdQuery;
import com.torvelio.core.IJSpace;
import com.torvelio.core.LeaseContext;
import com.torvelio.core.admin.IRemoteJSpaceAdmin;
import com.torvelio.core.client.FinderException;
import com.torvelio.core.client.SQLQuery;
import com.torvelio.core.client.SpaceURL;
import com.torvelio.core.cluster.BroadcastExcecutionPacket;
import com.torvelio.core.cluster.BroadcastTarget;
import com.torvelio.core.cluster.ClearBroadcastPacket;
import com.torvelio.core.cluster.ClusterMemberInfo;
import com.torvelio.core.cluster.ClusterPolicy;
import com.torvelio.core.exception.SpaceUnavailableException;
import com.torvelio.jdbc.builder.SQLQueryTemplatePacket;

import java.lang.reflect.UndeclaredThrowableException;
import java.net.MalformedURLException;
import java.rmi.ConnectException;
import java.rmi.ConnectIOException;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.event.EventRegistration;
import net.jini.core.lease.Lease;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

/**
 * The proxy of a cluster of partitions ({@link ClusterMember}), found by the cluster's name. An
 * entry goes to the partition of its routing value (its type's routing property, else its id),
 * hashed over the partitions; reads, takes and counts with a routing value or an id go to that
 * partition, and template operations without one are broadcast to every partition through the
 * broadcast packets, their results gathered. A partition is served by its primary, looked up
 * by the names of its members; when the primary stops answering, the partition's new primary is
 * looked up and the call made again. The proxy keeps the types of its entries in a space of its
 * own that no one finds.
 */
public class ClusteredSpaceProxy extends SpaceProxyImpl {

	/** how long a call waits for a partition to have a primary again (ms) */
	private static final long FAILOVER_TIMEOUT = 60000;
	/** how long a waiting read or take without routing value waits between two rounds of the partitions (ms) */
	private static final long RETRY_INTERVAL = 200;

	/** the space of this proxy's own that keeps the types of the entries */
	private final SpaceEngine types;
	private final ClusterPolicy cluster;
	/** the lookup settings the members are found by */
	private final String lookupSettings;
	/** the names of the members of each partition */
	private final List<List<String>> partitions = new ArrayList<List<String>>();
	private final ISpaceProxy[] primaries;

	/** a call made on the primary of one partition */
	private interface MemberCall<T> {
		T call(ISpaceProxy member) throws Exception;
	}

	public ClusteredSpaceProxy(ClusterPolicy cluster, String lookupSettings) {
		this(SpaceEngine.detached(cluster.m_ClusterName), cluster, lookupSettings);
	}

	private ClusteredSpaceProxy(SpaceEngine types, ClusterPolicy cluster, String lookupSettings) {
		super(types);
		this.types = types;
		this.cluster = cluster;
		this.lookupSettings = lookupSettings;
		// the members are listed partition by partition
		int count = cluster.m_ReplicationGroups == null ? cluster.m_AllClusterMemberList.size() : cluster.m_ReplicationGroups.size();
		int size = cluster.m_AllClusterMemberList.size() / count;
		for (int p = 0; p < count; p++) {
			List<String> names = new ArrayList<String>();
			for (ClusterMemberInfo member : cluster.m_AllClusterMemberList.subList(p * size, (p + 1) * size)) {
				names.add(member.memberName);
			}
			partitions.add(names);
		}
		primaries = new ISpaceProxy[count];
	}

	/**
	 * The proxy of the cluster when the member was found by its cluster's name, else the member.
	 *
	 * @param lookupSettings the groups and locators (a URL's query) that find the cluster's members
	 */
	public static IJSpace ofCluster(String name, IJSpace member, String lookupSettings) throws FinderException {
		try {
			Object admin = member.getAdmin();
			ClusterPolicy cluster = admin instanceof IRemoteJSpaceAdmin ? ((IRemoteJSpaceAdmin) admin).getClusterPolicy() : null;
			return cluster != null && name.equals(cluster.m_ClusterName) ? new ClusteredSpaceProxy(cluster, lookupSettings) : member;
		} catch (RemoteException e) {
			throw new FinderException("Failed to read the cluster of space " + name, e);
		}
	}

	/** The partition, from 0, of a routing value. */
	public int partitionOf(Object routing) {
		return Math.floorMod(routing.hashCode(), primaries.length);
	}

	/** the routing value a packet carries, null when its type has none or it is not set */
	private static Object routingOf(IEntryPacket packet) {
		return packet.getRoutingFieldIndex() < 0 ? null : packet.getRoutingFieldValue();
	}

	/** the routing value of an entry or template; an id query's is its id, where that routes its type; an SQL query has none */
	private Object routingOf(Object entry) {
		if (entry instanceof IdQuery) {
			return routingOf(((IdQuery<?>) entry).getTypeName(), ((IdQuery<?>) entry).getId(), null);
		}
		if (entry == null || entry.getClass() == Object.class || entry instanceof SQLQuery || entry instanceof SQLQueryTemplatePacket) {
			return null;
		}
		return routingOf(entry instanceof IEntryPacket ? (IEntryPacket) entry : getTypeManager().getEntryPacketFromObject(entry));
	}

	/** the routing value given, else the id where the type routes by its id */
	private Object routingOf(String className, Object id, Object routing) {
		return routing != null ? routing : types.routesById(className) ? id : null;
	}

	/** the entry or query a template packet stands for */
	private Object queryOf(ITemplatePacket template) {
		return template instanceof SQLQueryTemplatePacket ? ((SQLQueryTemplatePacket) template).getQuery()
				: getTypeManager().convertQueryResult(template);
	}

	/** The primary of the partition, looked up until the failover timeout has passed. */
	private ISpaceProxy primary(int partition) {
		ISpaceProxy primary = primaries[partition];
		if (primary == null) {
			primary = ClusterMember.findPrimary(partitions.get(partition), null, lookupSettings, FAILOVER_TIMEOUT, new String[1]);
			if (primary == null) {
				throw new SpaceUnavailableException("Partition " + (partition + 1) + " of cluster " + getName() + " has no primary");
			}
			primaries[partition] = primary;
		}
		return primary;
	}

	/** a failure of the member itself, which its partition's next primary may not have */
	private static boolean unreachable(Throwable failure) {
		return failure instanceof ConnectException || failure instanceof ConnectIOException
				|| failure instanceof NoSuchObjectException || failure instanceof SpaceUnavailableException;
	}

	/**
	 * Makes the call on the primary of the partition; when the primary does not answer, on the
	 * partition's next primary. The failures of the call that no caller declares come unchecked.
	 */
	private <T> T onPartition(int partition, MemberCall<T> call) throws TransactionException {
		long deadline = System.currentTimeMillis() + FAILOVER_TIMEOUT;
		while (true) {
			ISpaceProxy member = primary(partition);
			try {
				return call.call(member);
			} catch (Exception e) {
				Throwable failure = e instanceof UndeclaredThrowableException ? e.getCause() : e;
				if (unreachable(failure) && System.currentTimeMillis() < deadline) {
					primaries[partition] = null;
					continue;
				}
				if (failure instanceof TransactionException) {
					throw (TransactionException) failure;
				}
				if (failure instanceof RuntimeException) {
					throw (RuntimeException) failure;
				}
				if (failure instanceof InterruptedException) {
					Thread.currentThread().interrupt();
				}
				throw (SpaceUnavailableException) new SpaceUnavailableException("Partition " + (partition + 1) + " of cluster "
						+ getName() + " failed: " + failure).initCause(failure);
			}
		}
	}

	/** The call on the partition of the routing value, or, without one, on the next partition that gives a result. */
	private Object onRouting(Object routing, MemberCall<Object> call) throws TransactionException {
		if (routing != null) {
			return onPartition(partitionOf(routing), call);
		}
		for (int p = 0; p < primaries.length; p++) {
			Object result = onPartition(p, call);
			if (result != null) {
				return result;
			}
		}
		return null;
	}

	/**
	 * A read or take without routing value that waits: asks the partitions in turn until one
	 * gives an entry or the time is up.
	 */
	private Object readOrTake(Object routing, long timeout, MemberCall<Object> call, MemberCall<Object> waitingCall)
			throws TransactionException, InterruptedException {
		if (routing != null) {
			return onPartition(partitionOf(routing), waitingCall);
		}
		long deadline = timeout > Long.MAX_VALUE - System.currentTimeMillis() ? Long.MAX_VALUE : System.currentTimeMillis() + timeout;
		while (true) {
			Object found = onRouting(null, call);
			if (found != null || System.currentTimeMillis() >= deadline) {
				return found;
			}
			Thread.sleep(Math.min(RETRY_INTERVAL, Math.max(1, deadline - System.currentTimeMillis())));
		}
	}

	@Override
	public boolean isClustered() {
		return true;
	}

	/** The cluster's proxy is no space of this JVM. */
	@Override
	public boolean isEmbedded() {
		return false;
	}

	@Override
	public ClusterPolicy getClusterPolicy() {
		return cluster;
	}

	/** @return the primary of the first partition */
	@Override
	public IJSpace getClusterMember() {
		return primary(0);
	}

	/** Every partition answers. */
	@Override
	public void ping() {
		for (int p = 0; p < primaries.length; p++) {
			try {
				onPartition(p, member -> {
					member.ping();
					return null;
				});
			} catch (TransactionException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	@Override
	public SpaceURL getURL() {
		try {
			return ClusterMember.urlOf(getName(), lookupSettings);
		} catch (MalformedURLException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- entries: to the partition of their routing value

	@Override
	public Lease write(Object entry, Transaction txn, long lease) throws TransactionException {
		types.generateId(entry);
		return onPartition(partitionOfEntry(entry), member -> member.write(entry, txn, lease));
	}

	@Override
	public Lease write(Object entry, Transaction txn, long lease, long timeout, int modifiers) throws TransactionException {
		types.generateId(entry);
		return onPartition(partitionOfEntry(entry), member -> member.write(entry, txn, lease, timeout, modifiers));
	}

	/**
	 * An entry with no routing value goes to the partitions in turn. An entry whose id is generated gets it in
	 * write, before its partition is chosen, so that a read by that id finds it.
	 */
	private int partitionOfEntry(Object entry) {
		Object routing = routingOf(entry);
		return routing != null ? partitionOf(routing) : Math.floorMod(getSequentialBroadcastRR().incrementAndGet(), primaries.length);
	}

	@Override
	public Object update(Object entry, Transaction txn, long lease, long timeout, int modifiers)
			throws TransactionException, InterruptedException {
		return onPartition(partitionOfEntry(entry), member -> member.update(entry, txn, lease, timeout, modifiers));
	}

	@Override
	public LeaseContext<?>[] writeMultiple_main(IEntryPacket[] packets, Transaction txn, long lease,
			MultipleLoadBalanceRequest request, Object scatterTarget, ParallelOperationsCoordinator coordinator, int modifiers)
			throws TransactionException {
		LeaseContext<?>[] leases = new LeaseContext<?>[packets.length];
		for (int i = 0; i < packets.length; i++) {
			leases[i] = (LeaseContext<?>) write(getTypeManager().convertQueryResult(packets[i]), txn, lease, 0, modifiers);
		}
		return leases;
	}

	@Override
	public Object[] updateMultipleBasic(IEntryPacket[] packets, Transaction txn, long[] leases,
			MultipleLoadBalanceRequest request, Object scatterTarget, ParallelOperationsCoordinator coordinator, int modifiers)
			throws TransactionException, InterruptedException {
		Object[] previous = new Object[packets.length];
		for (int i = 0; i < packets.length; i++) {
			previous[i] = update(getTypeManager().convertQueryResult(packets[i]), txn, leases[i], 0, modifiers);
		}
		return previous;
	}

	// ---- reads and takes of one entry

	@Override
	public Object read(Object template, Transaction txn, long timeout, int modifiers, boolean ifExists)
			throws TransactionException, InterruptedException {
		return readOrTake(routingOf(template), timeout, member -> member.read(template, txn, 0, modifiers, ifExists),
				member -> member.read(template, txn, timeout, modifiers, ifExists));
	}

	@Override
	public Object take(Object template, Transaction txn, long timeout, int modifiers, boolean ifExists)
			throws TransactionException, InterruptedException {
		return readOrTake(routingOf(template), timeout, member -> member.take(template, txn, 0, modifiers, ifExists),
				member -> member.take(template, txn, timeout, modifiers, ifExists));
	}

	@Override
	public Object readById(String className, Object id, Object routing, Transaction txn, long timeout, int modifiers,
			boolean ifExists, QueryResultTypeInternal resultType, String[] projections)
			throws TransactionException, InterruptedException {
		return readOrTake(routingOf(className, id, routing), timeout,
				member -> member.readById(className, id, routing, txn, 0, modifiers, ifExists, resultType, projections),
				member -> member.readById(className, id, routing, txn, timeout, modifiers, ifExists, resultType, projections));
	}

	@Override
	public Object takeById(String className, Object id, Object routing, Transaction txn, long timeout, int modifiers,
			boolean ifExists, QueryResultTypeInternal resultType, String[] projections)
			throws TransactionException, InterruptedException {
		return readOrTake(routingOf(className, id, routing), timeout,
				member -> member.takeById(className, id, routing, txn, 0, modifiers, ifExists, resultType, projections),
				member -> member.takeById(className, id, routing, txn, timeout, modifiers, ifExists, resultType, projections));
	}

	// ---- count, clear and change: on the partition of the routing value, else on each

	@Override
	public int count(Object template, Transaction txn, int modifiers) throws TransactionException {
		Object routing = routingOf(template);
		if (routing != null) {
			return onPartition(partitionOf(routing), member -> member.count(template, txn, modifiers));
		}
		int count = 0;
		for (int p = 0; p < primaries.length; p++) {
			count += onPartition(p, member -> member.count(template, txn, modifiers));
		}
		return count;
	}

	/** Without a routing value, the clear is broadcast to every partition. */
	@Override
	public void clear(Object template, Transaction txn) throws TransactionException, RemoteException {
		ITemplatePacket packet = getTypeManager().getTemplatePacketFromObject(template);
		LoadBalanceRequest request = new LoadBalanceRequest(LoadBalanceOperation.CLEAR, txn);
		if (isBroadcastingPossible(request, packet, txn, 0)) {
			try {
				broadcastMain(new ClearBroadcastPacket(txn, packet, request.getBroadcastData().getBroadcastControl(), 0, null), request);
			} catch (InterruptedException | UnusableEntryException e) {
				throw new RemoteException("Failed to clear cluster " + getName(), e);
			}
		} else {
			clearBasic(packet, txn, request);
		}
	}

	@Override
	public void change(Object template, ChangeSet changeSet, Transaction txn, long lease, ChangeModifiers modifiers)
			throws TransactionException {
		Object routing = routingOf(template);
		for (int p = 0; p < primaries.length; p++) {
			if (routing == null || p == partitionOf(routing)) {
				onPartition(p, member -> {
					member.change(template, changeSet, txn, lease, modifiers);
					return null;
				});
			}
		}
	}

	/**
	 * The template is registered with the primary of each partition, or of its routing value's
	 * alone; the first registration is given back. The registrations stay with those members.
	 */
	@Override
	public EventRegistration notify(Object template, Transaction txn, long lease, NotifyInfo notifyInfo)
			throws TransactionException, RemoteException {
		Object routing = routingOf(template);
		EventRegistration first = null;
		for (int p = 0; p < primaries.length; p++) {
			if (routing == null || p == partitionOf(routing)) {
				EventRegistration registration = onPartition(p, member -> member.notify(template, txn, lease, notifyInfo));
				first = first == null ? registration : first;
			}
		}
		return first;
	}

	// ---- the basic operations of the actions and broadcast packets: on one partition

	/**
	 * A template without routing value is broadcast to every partition, in parallel except a
	 * take multiple, whose partitions are asked in turn for what is still wanted.
	 */
	@Override
	public boolean isBroadcastingPossible(LoadBalanceRequest request, ITemplatePacket template, Transaction txn, int modifiers) {
		if (template.getClassName() == null || routingOf(template) == null) {
			request.getBroadcastData().setActiveBroadcast(new BroadcastControl(cluster, primaries.length,
					request.getOperation() != LoadBalanceOperation.TAKE_MULTIPLE));
			request.getBroadcastData().setBroadCastInfo(cluster);
			return true;
		}
		return false;
	}

	@Override
	public Object broadcastMain(Object packet, LoadBalanceRequest request)
			throws InterruptedException, UnusableEntryException, TransactionException, RemoteException {
		BroadcastExcecutionPacket broadcast = (BroadcastExcecutionPacket) packet;
		if (request.getBroadcastData().getBroadcastControl().isParallel) {
			broadcast.broadcastParallelRequests(this, request);
		}
		return broadcast.getResults(this, request);
	}

	/** the partition a basic operation goes to: the target of its broadcast, else that of the template's routing value */
	private int partitionOf(LoadBalanceRequest request, ITemplatePacket template) {
		BroadcastTarget target = request.getBroadcastData().getBroadcastTarget();
		return target != null ? target.getTargetNumber() : partitionOf(routingOf(template));
	}

	@Override
	public void clearBasic(ITemplatePacket template, Transaction txn, LoadBalanceRequest request) throws TransactionException {
		Object entry = queryOf(template);
		onPartition(partitionOf(request, template), member -> {
			member.clear(entry, txn);
			return null;
		});
	}

	@Override
	public IEntryPacket[] readMultipleBasic(ITemplatePacket template, Transaction txn, int maxEntries, boolean take,
			LoadBalanceRequest request, int modifiers) throws TransactionException {
		Object entry = queryOf(template);
		Object[] found = onPartition(partitionOf(request, template), member -> take
				? member.takeMultiple(entry, txn, maxEntries, modifiers) : member.readMultiple(entry, txn, maxEntries, modifiers));
		return packetsOf(found);
	}

	/**
	 * The ids the template carries, read or taken one by one from the target partition of a
	 * broadcast, else each from its own partition; one that fails fails alone.
	 */
	@Override
	public IEntryPacket[] readByIdsFromSpace(ITemplatePacket template, Transaction txn, LoadBalanceRequest request,
			boolean take, int modifiers) throws InterruptedException {
		BroadcastTarget target = request.getBroadcastData().getBroadcastTarget();
		return byIds(template.getFieldValues(), take, id -> {
			MemberCall<Object> call = member -> take
					? member.takeById(template.getClassName(), id, null, txn, 0, modifiers, false, null, null)
					: member.readById(template.getClassName(), id, null, txn, 0, modifiers, false, null, null);
			return target != null ? onPartition(target.getTargetNumber(), call)
					: onRouting(routingOf(template.getClassName(), id, null), call);
		});
	}

	/** A query is asked of the partitions in turn, until enough entries were found. */
	@Override
	public ISpaceProxyQueryManager getQueryManager() {
		return new ISpaceProxyQueryManager() {
			public IEntryPacket[] readMultiple(SQLQueryTemplatePacket template, Transaction txn, int maxEntries, int modifiers)
					throws TransactionException {
				return query(template, txn, maxEntries, modifiers, false);
			}

			public IEntryPacket[] takeMultiple(SQLQueryTemplatePacket template, Transaction txn, int maxEntries, int modifiers)
					throws TransactionException {
				return query(template, txn, maxEntries, modifiers, true);
			}

			public ITemplatePacket getSQLTemplate(SQLQueryTemplatePacket template, Transaction txn) {
				return template;
			}
		};
	}

	private IEntryPacket[] query(SQLQueryTemplatePacket template, Transaction txn, int maxEntries, int modifiers, boolean take)
			throws TransactionException {
		List<Object> found = new ArrayList<Object>();
		for (int p = 0; p < primaries.length && found.size() < maxEntries; p++) {
			int wanted = maxEntries - found.size();
			found.addAll(Arrays.asList(onPartition(p, member -> take
					? member.takeMultiple(template.getQuery(), txn, wanted, modifiers)
					: member.readMultiple(template.getQuery(), txn, wanted, modifiers))));
		}
		return packetsOf(found.toArray());
	}

	@Override
	public String toString() {
		return "ClusteredSpaceProxy[" + getName() + ", " + primaries.length + " partitions]";
	}
}
