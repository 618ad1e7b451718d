package com.mileren.internal.server.space;

import com.mileren.client.ChangeSet;
import com.mileren.client.ReadModifiers;
import com.mileren.client.WriteModifiers;
import com.mileren.document.SpaceDocument;
import com.mileren.events.GSEventRegistration;
import com.mileren.events.NotifyInfo;
import com.mileren.query.IdQuery;
import com.torvelio.core.client.EntryAlreadyInSpaceException;
import com.mileren.internal.client.spaceproxy.SpaceProxyImpl;
import com.mileren.internal.remote.RemoteSpaceProxy;
import com.mileren.server.blobstore.BlobStoreConfig;
import com.mileren.server.blobstore.BlobStoreObjectType;
import com.mileren.server.blobstore.BlobStoreStorageHandler;
import com.torvelio.core.cache.offHeap.BlobStoreMemoryMonitor;
import com.torvelio.core.client.SQLQuery;
import com.torvelio.core.client.EntryArrivedRemoteEvent;
import com.torvelio.core.client.NotifyModifiers;
import com.torvelio.core.LeaseProxy;
import com.torvelio.jdbc.builder.SQLQueryTemplatePacket;
import com.mileren.cluster.replication.CompositeReplicationPacket;
import com.mileren.cluster.replication.IReplicationPacket;
import com.mileren.cluster.replication.MirrorServiceConfig;
import com.mileren.cluster.replication.RedoConfirmation;
import com.mileren.cluster.replication.Replicator;
import com.torvelio.core.ISpaceContent;
import com.torvelio.core.JSpaceImpl;
import com.torvelio.core.filters.FilterManager;
import com.torvelio.core.cache.CacheContextFactory;
import com.torvelio.core.cache.CacheManager;
import com.torvelio.core.IStubHandler;
import com.mileren.cluster.replication.ReplicationFilterManager;
import com.mileren.internal.server.storage.IEntryHolder;
import com.mileren.internal.metadata.ITypeDesc;
import com.mileren.internal.metadata.ObjectType;
import com.mileren.internal.transport.AbstractEntryPacket;
import com.mileren.internal.transport.IEntryPacket;
import com.mileren.internal.transport.ITemplatePacket;
import com.mileren.internal.transport.TemplatePacket;
import com.torvelio.core.cluster.ClusterPolicy;
import com.torvelio.core.cluster.ReplicationPolicy;
import com.torvelio.core.cluster.ReplicationOperationType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.rmi.MarshalledObject;
import java.rmi.Remote;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.jini.core.event.UnknownEventException;
import net.jini.core.lease.Lease;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;
import net.jini.core.transaction.server.ServerTransaction;
import net.jini.core.transaction.server.TransactionManager;
import net.jini.core.transaction.server.TransactionParticipant;

/**
 * A space held in this JVM: entries kept as their properties in write order (so takes are first in,
 * first out), each with a lease, matched by templates, SQL queries and ids, under Jini
 * transactions in which this space takes part. Spaces are found by name.
 */
public class SpaceEngine implements TransactionParticipant {

	private static final Logger logger = Logger.getLogger(SpaceEngine.class.getName());
	private static final Map<String, SpaceEngine> spaces = new ConcurrentHashMap<String, SpaceEngine>();

	private enum LockKind {
		WRITE, UPDATE, TAKE, READ_LOCK
	}

	/**
	 * one entry: committed properties, and the version and lock of the transaction that holds it;
	 * with a blob store the committed properties live in its handler, and the holder keeps only its
	 * position there
	 */
	private final class EntryHolder {
		final String uid;
		final TypeInfo type;
		final Object id;
		/** null while the blob store keeps them; after a removal, the last ones kept */
		Map<String, Object> properties;
		Map<String, Object> pending;
		TxnState owner;
		LockKind lockKind;
		long expiration;
		long pendingExpiration;
		/** stored through the blob store, at this position */
		boolean kept;
		Object position;

		EntryHolder(String uid, TypeInfo type, Object id) {
			this.uid = uid;
			this.type = type;
			this.id = id;
		}
	}

	private static final class TxnState {
		final ServerTransaction txn;
		final List<EntryHolder> holders = new ArrayList<EntryHolder>();

		TxnState(ServerTransaction txn) {
			this.txn = txn;
		}
	}

	/** what an operation looks for: a type, and a condition on the properties */
	private static final class Query {
		String typeName;
		Class<?> type;
		boolean any;
		Object id;
		Map<String, Object> template;
		SqlWhere where;
		Object[] parameters;
		boolean asDocument;
	}

	private final String name;
	private final ReentrantLock lock = new ReentrantLock();
	private final Condition changed = lock.newCondition();
	private final LinkedHashMap<String, EntryHolder> entries = new LinkedHashMap<String, EntryHolder>();
	private final Map<String, Map<Object, EntryHolder>> byId = new HashMap<String, Map<Object, EntryHolder>>();
	private final Map<String, TypeInfo> types = new ConcurrentHashMap<String, TypeInfo>();
	private final Map<ServerTransaction, TxnState> txns = new HashMap<ServerTransaction, TxnState>();
	private final AtomicLong uids = new AtomicLong();
	private final SpaceProxyImpl proxy;
	private volatile BlobStoreStorageHandler blobStore;
	private volatile BlobStoreMemoryMonitor blobStoreMemoryMonitor;

	private SpaceEngine(String name) {
		this.name = name;
		this.proxy = new SpaceProxyImpl(this);
	}

	/** The space of this name in this JVM, started on first use. */
	public static SpaceEngine getOrCreate(String name) {
		return spaces.computeIfAbsent(name, SpaceEngine::new);
	}

	/**
	 * Ends the space of this name in this JVM, its replication and its blob store: the name's next
	 * start makes a new, empty space.
	 */
	public static void remove(String name) {
		SpaceEngine engine = spaces.remove(name);
		if (engine != null && engine.m_Replicator != null) {
			engine.m_Replicator.shutdown();
			engine.m_JSpaceImpl.getClusterFailureDetector().terminate();
		}
		if (engine != null && engine.blobStore != null) {
			engine.blobStore.close();
		}
		if (engine != null) {
			engine.lock.lock();
			try {
				if (engine.notifier != null) {
					engine.notifier.shutdown();
					engine.notifier = null;
				}
			} finally {
				engine.lock.unlock();
			}
		}
	}

	/** A space of this JVM that is found by no name: a clustered proxy keeps the types of its entries in one. */
	public static SpaceEngine detached(String name) {
		return new SpaceEngine(name);
	}

	/** The space of this name in this JVM, or null. */
	public static SpaceEngine get(String name) {
		return spaces.get(name);
	}

	public String getName() {
		return name;
	}

	public SpaceProxyImpl getProxy() {
		return proxy;
	}

	/** The names of the types this space knows. */
	public Set<String> getTypeNames() {
		return new TreeSet<String>(types.keySet());
	}

	/**
	 * Keeps the committed entries through the blob store's storage handler from now on (by uid, as
	 * their serialized properties), reading them back through its get whenever an operation needs
	 * them; the handler is initialized for this space first, and its memory monitor, if it has one,
	 * is asked before each entry is stored.
	 */
	public void setBlobStoreStorageHandler(BlobStoreStorageHandler handler) {
		handler.initialize(new BlobStoreConfig(name));
		blobStoreMemoryMonitor = (BlobStoreMemoryMonitor) handler.getProperties().get(BlobStoreMemoryMonitor.MEMORY_MONITOR_PROPERTY_NAME);
		blobStore = handler;
	}

	private void keep(EntryHolder holder) {
		if (blobStore == null) {
			return;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(holder.properties);
		} catch (IOException e) {
			throw new IllegalArgumentException("Entry " + holder.uid + " cannot be stored: " + e, e);
		}
		if (blobStoreMemoryMonitor != null) {
			blobStoreMemoryMonitor.onMemoryAllocation(holder.uid);
		}
		if (holder.kept) {
			holder.position = blobStore.replace(holder.uid, bytes.toByteArray(), holder.position, BlobStoreObjectType.DATA);
		} else {
			holder.position = blobStore.add(holder.uid, bytes.toByteArray(), BlobStoreObjectType.DATA);
			holder.kept = true;
		}
		holder.properties = null;
	}

	/** The committed properties of an entry: from the blob store when it keeps them. */
	private Map<String, Object> committed(EntryHolder holder) {
		return holder.kept ? propertiesOf(blobStore.get(holder.uid, holder.position, BlobStoreObjectType.DATA)) : holder.properties;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> propertiesOf(Serializable data) {
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream((byte[]) data)) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				return Class.forName(desc.getName(), false, Thread.currentThread().getContextClassLoader());
			}
		}) {
			return (Map<String, Object>) in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new IllegalStateException("Entry data of the blob store cannot be read: " + e, e);
		}
	}

	// ---- types

	public void registerType(String typeName, String idProperty) {
		TypeInfo existing = types.get(typeName);
		if (existing != null) {
			existing.idProperty = idProperty;
		} else {
			types.put(typeName, new TypeInfo(typeName, idProperty));
		}
	}

	/** A query for the entry with the id of this one, null when it has none. */
	public IdQuery<Object> idQueryOf(Object entry) {
		TypeInfo type = typeOf(entry);
		Object id = type.idProperty == null ? null : type.propertiesOf(entry, false).get(type.idProperty);
		return id == null ? null : new IdQuery<Object>(type.name, id);
	}

	/**
	 * An entry, or a template, as the packet a proxy's actions pass: its type's name and its
	 * properties, whose names its descriptor gives in the order of the values.
	 */
	public IEntryPacket packetOf(Object entry, boolean template) {
		final TypeInfo type = typeOf(entry);
		Map<String, Object> properties = type.propertiesOf(entry, template);
		final String[] names = properties.keySet().toArray(new String[0]);
		ITypeDesc typeDesc = new ITypeDesc() {
			public String getTypeName() {
				return type.name;
			}

			public String getIdPropertyName() {
				return type.idProperty;
			}

			@Override
			public String[] getPropertiesNames() {
				return names;
			}

			@Override
			public int getNumOfProperties() {
				return names.length;
			}

			/** the index of the property that routes the entry to its partition, -1 when it has none */
			@Override
			public int getRoutingPropertyId() {
				return java.util.Arrays.asList(names).indexOf(type.routingProperty());
			}
		};
		Object[] values = properties.values().toArray();
		return template ? new TemplatePacket(type.name, null, values, 0, 0, false, false, typeDesc, ObjectType.POJO)
				: new com.mileren.internal.transport.EntryPacket(type.name, null, values, 0, 0, false, false, false, typeDesc, ObjectType.POJO);
	}

	/** Whether an entry of the type goes to the partition of its id: the type has no routing property apart from its id. */
	public boolean routesById(String typeName) {
		TypeInfo type = typeNamed(typeName);
		return type.routingProperty() == null || type.routingProperty().equals(type.idProperty);
	}

	/** The entry a packet of {@link #packetOf} carries; null for a template of no type, which matches every entry. */
	public Object entryOf(IEntryPacket packet) {
		if (packet.getClassName() == null) {
			return null;
		}
		String[] names = ((AbstractEntryPacket) packet).getTypeDescriptor().getPropertiesNames();
		Map<String, Object> properties = new LinkedHashMap<String, Object>();
		for (int i = 0; i < names.length; i++) {
			properties.put(names[i], packet.getFieldValue(i));
		}
		return typeNamed(packet.getClassName()).create(properties, false);
	}

	private TypeInfo typeOf(Object object) {
		if (object instanceof SpaceDocument) {
			String typeName = ((SpaceDocument) object).getTypeName();
			return types.computeIfAbsent(typeName, n -> new TypeInfo(n, null));
		}
		if (object instanceof EntryPacket) {
			TypeInfo type = typeNamed(((EntryPacket) object).className);
			type.describe((EntryPacket) object);
			return type;
		}
		return typeOf(object.getClass());
	}

	private TypeInfo typeOf(Class<?> clazz) {
		TypeInfo type = types.get(clazz.getName());
		if (type == null || type.clazz != clazz) {
			type = new TypeInfo(clazz);
			types.put(clazz.getName(), type);
		}
		return type;
	}

	TypeInfo typeNamed(String typeName) {
		TypeInfo type = types.get(typeName);
		if (type == null) {
			try {
				type = typeOf(Class.forName(typeName, false, Thread.currentThread().getContextClassLoader()));
			} catch (ClassNotFoundException e) {
				type = types.computeIfAbsent(typeName, n -> new TypeInfo(n, null));
			}
		}
		return type;
	}

	private Query toQuery(Object template) {
		Query query = new Query();
		if (template instanceof SQLQuery) {
			SQLQuery<?> sql = (SQLQuery<?>) template;
			query.typeName = sql.getTypeName();
			query.type = sql.getObjectType();
			query.where = SqlWhere.parse(sql.getQuery());
			query.parameters = sql.getParameters();
			query.asDocument = query.type == null && typeNamed(query.typeName).clazz == null;
		} else if (template instanceof IdQuery) {
			IdQuery<?> idQuery = (IdQuery<?>) template;
			query.typeName = idQuery.getTypeName();
			query.id = idQuery.getId();
		} else if (template == null || template.getClass() == Object.class) {
			query.any = true;
		} else {
			TypeInfo type = typeOf(template);
			query.typeName = type.name;
			query.type = type.clazz;
			query.template = type.propertiesOf(template, true);
		}
		return query;
	}

	private boolean matches(EntryHolder holder, Map<String, Object> view, Query query) {
		if (!query.any) {
			if (query.type != null) {
				if (holder.type.clazz == null || !query.type.isAssignableFrom(holder.type.clazz)) {
					return false;
				}
			} else if (!holder.type.isA(query.typeName)) {
				return false;
			}
		}
		if (query.id != null && !query.id.equals(holder.id)) {
			return false;
		}
		if (query.template != null) {
			for (Map.Entry<String, Object> e : query.template.entrySet()) {
				if (e.getValue() != null && !e.getValue().equals(view.get(e.getKey()))) {
					return false;
				}
			}
		}
		return query.where == null || query.where.test(view, query.parameters);
	}

	// ---- transactions

	private TxnState join(Transaction txn) throws TransactionException {
		if (txn == null) {
			return null;
		}
		if (!(txn instanceof ServerTransaction)) {
			throw new TransactionException("Unsupported transaction " + txn);
		}
		ServerTransaction serverTxn = (ServerTransaction) txn;
		TxnState state = txns.get(serverTxn);
		if (state == null) {
			try {
				serverTxn.join(this, 0);
			} catch (java.rmi.RemoteException e) {
				throw new TransactionException("Cannot join " + txn + ": " + e);
			}
			state = new TxnState(serverTxn);
			txns.put(serverTxn, state);
		}
		return state;
	}

	private void lockFor(EntryHolder holder, TxnState txn, LockKind kind) {
		if (holder.owner == null) {
			holder.owner = txn;
			txn.holders.add(holder);
			holder.lockKind = kind;
		} else if (kind != LockKind.READ_LOCK && holder.lockKind != LockKind.WRITE) {
			holder.lockKind = kind;
		}
	}

	public int prepare(TransactionManager mgr, long id) {
		lock.lock();
		try {
			return txns.containsKey(new ServerTransaction(mgr, id)) ? PREPARED : NOTCHANGED;
		} finally {
			lock.unlock();
		}
	}

	public void commit(TransactionManager mgr, long id) {
		end(mgr, id, true);
	}

	public void abort(TransactionManager mgr, long id) {
		end(mgr, id, false);
	}

	public int prepareAndCommit(TransactionManager mgr, long id) {
		end(mgr, id, true);
		return COMMITTED;
	}

	private void end(TransactionManager mgr, long id, boolean commit) {
		lock.lock();
		try {
			TxnState txn = txns.remove(new ServerTransaction(mgr, id));
			if (txn == null) {
				return;
			}
			RuntimeException failure = null;
			for (EntryHolder holder : txn.holders) {
				if (holder.owner != txn) {
					continue;
				}
				LockKind kind = holder.lockKind;
				holder.owner = null;
				holder.lockKind = null;
				try {
					if (commit && kind == LockKind.TAKE) {
						remove(holder);
						replicate(ReplicationOperationType.TAKE, holder);
					} else if (commit && holder.pending != null) {
						holder.properties = holder.pending;
						keep(holder);
						holder.expiration = holder.pendingExpiration;
						replicate(kind == LockKind.WRITE ? ReplicationOperationType.WRITE : ReplicationOperationType.UPDATE, holder);
					} else if (!commit && kind == LockKind.WRITE) {
						remove(holder);
					}
				} catch (RuntimeException e) {
					// a failed commit (e.g. the blob store's memory is short) releases this entry and the rest as an abort does
					failure = e;
					commit = false;
					if (kind == LockKind.WRITE) {
						remove(holder);
					} else if (holder.kept) {
						holder.properties = null;
					}
				}
				holder.pending = null;
			}
			changed.signalAll();
			if (failure != null) {
				throw failure;
			}
		} finally {
			lock.unlock();
		}
	}

	// ---- entries

	private boolean expired(EntryHolder holder, long now) {
		return holder.owner == null && holder.expiration < now;
	}

	private void remove(EntryHolder holder) {
		entries.remove(holder.uid);
		if (holder.kept) {
			holder.properties = propertiesOf(blobStore.remove(holder.uid, holder.position, BlobStoreObjectType.DATA));
			holder.kept = false;
		}
		if (holder.id != null) {
			Map<Object, EntryHolder> ids = byId.get(holder.type.name);
			if (ids != null && ids.get(holder.id) == holder) {
				ids.remove(holder.id);
			}
		}
	}

	/**
	 * The properties an operation under txn sees, null when the entry is hidden from it. An entry
	 * that another transaction holds is hidden from takes and locking reads; a dirty read sees its
	 * latest version, a read-committed read its committed one, and a plain read sees only the
	 * committed version of an update.
	 */
	private Map<String, Object> view(EntryHolder holder, TxnState txn, int modifiers, boolean forLock) {
		if (holder.owner == null) {
			return committed(holder);
		}
		if (holder.owner == txn) {
			return holder.lockKind == LockKind.TAKE ? null : (holder.pending != null ? holder.pending : committed(holder));
		}
		if (forLock) {
			return null;
		}
		if ((modifiers & ReadModifiers.DIRTY_READ.getCode()) != 0) {
			return holder.pending != null ? holder.pending : committed(holder);
		}
		if ((modifiers & ReadModifiers.READ_COMMITTED.getCode()) != 0 || holder.lockKind == LockKind.UPDATE) {
			return committed(holder);
		}
		return null;
	}

	/** Gives an entry of a type whose ids are generated, and that has none, a new id, as a write would. */
	public void generateId(Object entry) {
		TypeInfo type = typeOf(entry);
		if (type.idProperty != null && type.autoGenerateId && type.propertiesOf(entry, false).get(type.idProperty) == null) {
			generateId(type, entry);
		}
	}

	private Object generateId(TypeInfo type, Object entry) {
		Object id = name + "-" + uids.incrementAndGet() + "-" + System.nanoTime();
		type.setProperty(entry, type.idProperty, id);
		return id;
	}

	public Lease write(Object entry, Transaction transaction, long lease, int modifiers) throws TransactionException {
		TypeInfo type = typeOf(entry);
		Map<String, Object> properties = type.propertiesOf(entry, false);
		Object id = type.idProperty == null ? null : properties.get(type.idProperty);
		if (id == null && type.idProperty != null && type.autoGenerateId) {
			id = generateId(type, entry);
			properties.put(type.idProperty, id);
		}
		long expiration = LeaseImpl.expirationOf(lease);
		lock.lock();
		try {
			TxnState txn = join(transaction);
			EntryHolder holder = id == null ? null : byId.computeIfAbsent(type.name, n -> new HashMap<Object, EntryHolder>()).get(id);
			if (holder != null && expired(holder, System.currentTimeMillis())) {
				remove(holder);
				notifyListeners(ReplicationOperationType.LEASE_EXPIRATION, holder);
				holder = null;
			}
			if (holder != null) {
				boolean takenByMe = holder.owner == txn && holder.lockKind == LockKind.TAKE;
				if (!takenByMe && (modifiers & WriteModifiers.WRITE_ONLY.getCode()) != 0) {
					throw new EntryAlreadyInSpaceException(String.valueOf(id), type.name);
				}
				if (holder.owner != null && holder.owner != txn) {
					throw new TransactionException("Entry " + id + " of " + type.name + " is locked by another transaction");
				}
				if (!takenByMe && (modifiers & WriteModifiers.PARTIAL_UPDATE.getCode()) != 0) {
					Map<String, Object> merged = new LinkedHashMap<String, Object>(view(holder, txn, 0, false));
					for (Map.Entry<String, Object> e : properties.entrySet()) {
						if (e.getValue() != null) {
							merged.put(e.getKey(), e.getValue());
						}
					}
					properties = merged;
				}
				update(holder, txn, properties, expiration, LockKind.UPDATE);
			} else {
				holder = new EntryHolder(name + ":" + uids.incrementAndGet(), type, id);
				update(holder, txn, properties, expiration, LockKind.WRITE);
				entries.put(holder.uid, holder);
				if (id != null) {
					byId.get(type.name).put(id, holder);
				}
			}
			changed.signalAll();
			return lease(holder, expiration);
		} finally {
			lock.unlock();
		}
	}

	/** Gives an entry new properties: at once outside a transaction, else as the transaction's version. */
	private void update(EntryHolder holder, TxnState txn, Map<String, Object> properties, long expiration, LockKind kind) {
		if (txn == null) {
			holder.properties = properties;
			holder.expiration = expiration;
			keep(holder);
			replicate(kind == LockKind.WRITE ? ReplicationOperationType.WRITE : ReplicationOperationType.UPDATE, holder);
		} else {
			lockFor(holder, txn, kind);
			holder.pending = properties;
			holder.pendingExpiration = expiration;
		}
	}

	private Lease lease(final EntryHolder holder, long expiration) {
		return new LeaseImpl(new LeaseImpl.Holder() {
			public boolean renew(long newExpiration) {
				lock.lock();
				try {
					if (entries.get(holder.uid) != holder) {
						return false;
					}
					holder.expiration = newExpiration;
					holder.pendingExpiration = newExpiration;
					return true;
				} finally {
					lock.unlock();
				}
			}

			public boolean cancel() {
				lock.lock();
				try {
					if (entries.get(holder.uid) != holder) {
						return false;
					}
					remove(holder);
					changed.signalAll();
					return true;
				} finally {
					lock.unlock();
				}
			}
		}, expiration);
	}

	/**
	 * Reads or takes up to max entries that match; waits up to timeout ms while none does. A take
	 * under no transaction removes the entries; under one it holds them until it ends.
	 */
	public Object[] find(Object template, Transaction transaction, int max, long timeout, int modifiers, boolean take,
			boolean asDocument) throws TransactionException, InterruptedException {
		Query query = toQuery(template);
		boolean exclusive = (modifiers & ReadModifiers.EXCLUSIVE_READ_LOCK.getCode()) != 0;
		long deadline = timeout > 0 ? System.currentTimeMillis() + timeout : 0;
		lock.lockInterruptibly();
		try {
			TxnState txn = join(transaction);
			while (true) {
				List<EntryHolder> found = new ArrayList<EntryHolder>();
				final Map<EntryHolder, Map<String, Object>> views = new HashMap<EntryHolder, Map<String, Object>>();
				long now = System.currentTimeMillis();
				Comparator<Map<String, Object>> order = query.where == null ? null : query.where.comparator();
				for (Iterator<EntryHolder> i = entries.values().iterator(); i.hasNext();) {
					EntryHolder holder = i.next();
					if (expired(holder, now)) {
						i.remove();
						remove(holder);
						notifyListeners(ReplicationOperationType.LEASE_EXPIRATION, holder);
						continue;
					}
					Map<String, Object> view = view(holder, txn, modifiers, take || exclusive);
					if (view != null && matches(holder, view, query)) {
						found.add(holder);
						views.put(holder, view);
						if (order == null && found.size() >= max) {
							break;
						}
					}
				}
				if (order != null) {
					final Comparator<Map<String, Object>> byOrder = order;
					Collections.sort(found, (a, b) -> byOrder.compare(views.get(a), views.get(b)));
					if (found.size() > max) {
						found = found.subList(0, max);
					}
				}
				if (!found.isEmpty() || deadline == 0) {
					Object[] result = new Object[found.size()];
					for (int n = 0; n < result.length; n++) {
						EntryHolder holder = found.get(n);
						result[n] = holder.type.create(views.get(holder), asDocument || query.asDocument);
						if (take) {
							if (txn == null) {
								remove(holder);
								replicate(ReplicationOperationType.TAKE, holder);
							} else if (holder.owner == txn && holder.lockKind == LockKind.WRITE) {
								holder.owner = null;
								remove(holder);
							} else {
								lockFor(holder, txn, LockKind.TAKE);
							}
						} else if (exclusive && txn != null) {
							lockFor(holder, txn, LockKind.READ_LOCK);
						}
					}
					if (take && result.length > 0) {
						changed.signalAll();
					}
					return result;
				}
				long wait = deadline - System.currentTimeMillis();
				if (wait <= 0) {
					return new Object[0];
				}
				changed.await(wait, TimeUnit.MILLISECONDS);
			}
		} finally {
			lock.unlock();
		}
	}

	public int count(Object template, Transaction transaction, int modifiers) throws TransactionException {
		Query query = toQuery(template);
		lock.lock();
		try {
			TxnState txn = join(transaction);
			long now = System.currentTimeMillis();
			int count = 0;
			for (EntryHolder holder : entries.values()) {
				Map<String, Object> view = expired(holder, now) ? null : view(holder, txn, modifiers, false);
				if (view != null && matches(holder, view, query)) {
					count++;
				}
			}
			return count;
		} finally {
			lock.unlock();
		}
	}

	/** Applies the change set to every entry that matches; a lease above 0 renews them. */
	public int change(Object template, ChangeSet changeSet, Transaction transaction, long lease) throws TransactionException {
		Query query = toQuery(template);
		lock.lock();
		try {
			TxnState txn = join(transaction);
			long now = System.currentTimeMillis();
			int changedCount = 0;
			for (EntryHolder holder : new ArrayList<EntryHolder>(entries.values())) {
				Map<String, Object> view = expired(holder, now) ? null : view(holder, txn, 0, true);
				if (view == null || !matches(holder, view, query)) {
					continue;
				}
				Map<String, Object> properties = new LinkedHashMap<String, Object>(view);
				changeSet.applyTo(properties);
				long expiration = lease > 0 ? LeaseImpl.expirationOf(lease) : holder.expiration;
				update(holder, txn, properties, expiration, LockKind.UPDATE);
				changedCount++;
			}
			if (changedCount > 0) {
				changed.signalAll();
			}
			logger.finest("change on " + name + " changed " + changedCount + " entries");
			return changedCount;
		} finally {
			lock.unlock();
		}
	}

	// ---- replication: what the replication classes call on a space

	public ClusterPolicy m_ClusterPolicy = new ClusterPolicy();
	/** replicates the operations this space commits; none when the space is alone */
	public volatile Replicator m_Replicator;
	public final JSpaceImpl m_JSpaceImpl = new JSpaceImpl(this);
	public final SpaceTypeDirectory m_Directory = new SpaceTypeDirectory(this);
	private final CacheManager cacheManager = new CacheManager(this);
	public final CacheContextFactory m_CacheContextFactory = new CacheContextFactory();
	public final LeaseManager m_LeaseManager = new LeaseManager(this);
	/** The objects replication hands out are exported for the members in other JVMs, which call them through their proxies. */
	public final IStubHandler m_StubHandler = new IStubHandler() {
		public Remote exportObject(Remote object) throws java.rmi.RemoteException {
			return RemoteSpaceProxy.exportOnce(object);
		}

		public void unexportObject(Remote object, boolean force) throws java.rmi.RemoteException {
			RemoteSpaceProxy.unexportOnce(object);
		}
	};

	public CacheManager getCacheManager() {
		return cacheManager;
	}

	/** the space copies handed out and not closed yet, by id */
	public final Map<String, ISpaceContent> m_SpacePumpObjects = new ConcurrentHashMap<String, ISpaceContent>();
	public final UIDStringFactory m_UIDStringFactory = unused -> getName() + ":" + uids.incrementAndGet();
	public final FilterManager m_FilterManager = new FilterManager();

	/** The space's lock guards its transactions too. */
	public TransactionHandler getTransactionHandler() {
		return () -> lock;
	}

	/** The uids of the space's entries, in write order. */
	public List<String> getEntryUids() {
		lock.lock();
		try {
			return new ArrayList<String>(entries.keySet());
		} finally {
			lock.unlock();
		}
	}

	/** The mirror service of a replication group is the space its mirror settings name. */
	public boolean isMirrorService() {
		ReplicationPolicy policy = m_ClusterPolicy.m_ReplicationPolicy;
		MirrorServiceConfig mirror = policy == null ? null : policy.getMirrorServiceConfig();
		return mirror != null && name.equals(mirror.serviceURL.getSpaceName());
	}

	/**
	 * Applies a batch the mirror service received, in key order: writes and updates by the uid the
	 * entry has in its source space, takes and cancelled leases by uid, a transaction's packets as
	 * they come; other operations change nothing here.
	 */
	public void bulkOperations(List<IReplicationPacket> packets, RedoConfirmation confirmation) {
		try {
			for (IReplicationPacket packet : packets) {
				if (packet instanceof CompositeReplicationPacket) {
					List<IReplicationPacket> inner = new ArrayList<IReplicationPacket>();
					((CompositeReplicationPacket) packet).forEach(inner::add);
					bulkOperations(inner, confirmation);
				} else if (packet.getOperation() == ReplicationOperationType.WRITE || packet.getOperation() == ReplicationOperationType.UPDATE) {
					applyReplicatedWrite(packet.getValue(), packet.getDuration(), null);
				} else if (packet.getOperation() == ReplicationOperationType.TAKE || packet.getOperation() == ReplicationOperationType.LEASE_EXPIRATION) {
					applyReplicatedTake(packet.getUid(), null);
				}
			}
		} catch (TransactionException e) {
			throw new IllegalStateException(e);
		}
	}

	public boolean isSyncReplicationEnabled() {
		Replicator replicator = m_Replicator;
		return replicator != null && replicator.isSyncReplication();
	}

	public ReplicationFilterManager getReplicationFilterManager() {
		return m_Replicator.getFilterManager();
	}

	/** The entry of this uid as the replication reads it, null when the space has none. */
	public IEntryHolder getEntryHolder(String uid) {
		lock.lock();
		try {
			EntryHolder holder = entries.get(uid);
			return holder == null || (holder.properties == null && !holder.kept) ? null
					: m_Directory.entryOf(holder.uid, holder.type.name, committed(holder), holder.expiration);
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Applies a write or update that replication brought: the entry keeps the uid it has in the
	 * space it came from, and under a transaction becomes that transaction's version.
	 */
	public void applyReplicatedWrite(IEntryPacket packet, long lease, Transaction transaction) throws TransactionException {
		TypeInfo type = typeNamed(packet.getClassName());
		Map<String, Object> properties = m_Directory.propertiesOf(packet);
		Object id = type.idProperty == null ? null : properties.get(type.idProperty);
		long expiration = LeaseImpl.expirationOf(lease);
		lock.lock();
		try {
			TxnState txn = join(transaction);
			EntryHolder holder = entries.get(packet.getUID());
			if (holder != null) {
				update(holder, txn, properties, expiration, LockKind.UPDATE);
			} else {
				holder = new EntryHolder(packet.getUID(), type, id);
				update(holder, txn, properties, expiration, LockKind.WRITE);
				entries.put(holder.uid, holder);
				if (id != null) {
					byId.computeIfAbsent(type.name, n -> new HashMap<Object, EntryHolder>()).put(id, holder);
				}
			}
			changed.signalAll();
		} finally {
			lock.unlock();
		}
	}

	/** Applies a take that replication brought, by the uid of the entry; false when there is none. */
	public boolean applyReplicatedTake(String uid, Transaction transaction) throws TransactionException {
		lock.lock();
		try {
			TxnState txn = join(transaction);
			EntryHolder holder = entries.get(uid);
			if (holder == null) {
				return false;
			}
			if (txn == null) {
				remove(holder);
				replicate(ReplicationOperationType.TAKE, holder);
			} else {
				lockFor(holder, txn, LockKind.TAKE);
			}
			changed.signalAll();
			return true;
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Reads the entry of the template's uid, or with take removes it; the space keeps no cache
	 * apart from its entries, so the other arguments of the operation change nothing here.
	 */
	public Object read(ITemplatePacket template, Transaction transaction, long timeout, boolean ifExists, boolean take,
			Object context, Object result, boolean returnOnlyUid, boolean fromReplication, boolean origin, int modifiers)
			throws TransactionException, InterruptedException {
		lock.lock();
		try {
			IEntryHolder entry = getEntryHolder(template.getUID());
			if (take && entry != null) {
				applyReplicatedTake(template.getUID(), transaction);
			}
			return entry;
		} finally {
			lock.unlock();
		}
	}

	boolean renewLease(String uid, long duration) {
		lock.lock();
		try {
			NotifyTemplate template = notifyTemplates.get(uid);
			if (template != null) {
				template.expiration = LeaseImpl.expirationOf(duration);
				return true;
			}
			EntryHolder holder = entries.get(uid);
			if (holder == null) {
				return false;
			}
			holder.expiration = LeaseImpl.expirationOf(duration);
			holder.pendingExpiration = holder.expiration;
			return true;
		} finally {
			lock.unlock();
		}
	}

	boolean cancelLease(String uid) {
		lock.lock();
		try {
			if (notifyTemplates.remove(uid) != null) {
				return true;
			}
			EntryHolder holder = entries.get(uid);
			if (holder == null) {
				return false;
			}
			remove(holder);
			changed.signalAll();
			return true;
		} finally {
			lock.unlock();
		}
	}

	/** Hands a committed write, update or take to the notify templates and the replicator, under the space's lock, in commit order. */
	private void replicate(ReplicationOperationType operation, EntryHolder holder) {
		notifyListeners(operation, holder);
		Replicator replicator = m_Replicator;
		if (replicator != null) {
			replicator.replicate(operation, m_Directory.entryOf(holder.uid, holder.type.name, committed(holder), holder.expiration));
		}
	}

	// ---- notify

	/** a notify registration: the template, the operations it is told of, its listener and its lease */
	private static final class NotifyTemplate {
		final String uid;
		final long eventID;
		final Query query;
		final NotifyInfo info;
		long expiration;
		long sequenceNumber;

		NotifyTemplate(String uid, long eventID, Query query, NotifyInfo info, long expiration) {
			this.uid = uid;
			this.eventID = eventID;
			this.query = query;
			this.info = info;
			this.expiration = expiration;
		}
	}

	private final Map<String, NotifyTemplate> notifyTemplates = new LinkedHashMap<String, NotifyTemplate>();
	private final AtomicLong eventIDs = new AtomicLong();
	private ExecutorService notifier;

	/**
	 * Keeps the template (an entry's packet or a query) until its lease ends or is cancelled; each
	 * committed write, update or take of a matching entry, and each matching entry whose lease runs
	 * out, that the notify info's type asks for, is sent to its listener, in order, on the space's
	 * notify thread.
	 */
	public GSEventRegistration notify(ITemplatePacket template, Transaction txn, long lease, NotifyInfo info) {
		Query query = toQuery(template instanceof SQLQueryTemplatePacket ? ((SQLQueryTemplatePacket) template).getQuery() : entryOf(template));
		long expiration = LeaseImpl.expirationOf(lease);
		NotifyTemplate notifyTemplate = new NotifyTemplate(name + ":notify:" + uids.incrementAndGet(), eventIDs.incrementAndGet(), query, info, expiration);
		lock.lock();
		try {
			notifyTemplates.put(notifyTemplate.uid, notifyTemplate);
		} finally {
			lock.unlock();
		}
		int objectType = template.getRequestType() == null ? 0 : template.getRequestType().ordinal();
		LeaseProxy leaseProxy = new LeaseProxy(expiration, notifyTemplate.uid, template.getClassName(), objectType, m_JSpaceImpl);
		return new GSEventRegistration(notifyTemplate.eventID, proxy, leaseProxy, 0, notifyTemplate.uid, proxy.getReferentUuid().toString());
	}

	/** Under the space's lock: queues an event for each live template that matches the entry and asks for the operation. */
	private void notifyListeners(ReplicationOperationType operation, EntryHolder holder) {
		if (notifyTemplates.isEmpty()) {
			return;
		}
		int notifyType = operation == ReplicationOperationType.WRITE ? NotifyModifiers.NOTIFY_WRITE
				: operation == ReplicationOperationType.UPDATE ? NotifyModifiers.NOTIFY_UPDATE
				: operation == ReplicationOperationType.TAKE ? NotifyModifiers.NOTIFY_TAKE
				: operation == ReplicationOperationType.LEASE_EXPIRATION ? NotifyModifiers.NOTIFY_LEASE_EXPIRATION : 0;
		long now = System.currentTimeMillis();
		Map<String, Object> properties = committed(holder);
		for (Iterator<NotifyTemplate> i = notifyTemplates.values().iterator(); i.hasNext();) {
			NotifyTemplate template = i.next();
			if (template.expiration < now) {
				i.remove();
			} else if ((template.info.getNotifyType() & notifyType) != 0 && matches(holder, properties, template.query)) {
				Object handback = template.info.getHandback();
				final EntryArrivedRemoteEvent event = new EntryArrivedRemoteEvent(proxy, template.eventID, ++template.sequenceNumber,
						handback instanceof MarshalledObject ? (MarshalledObject<?>) handback : null,
						holder.type.create(properties, template.query.asDocument), notifyType, template.uid, false);
				final NotifyTemplate target = template;
				if (notifier == null) {
					notifier = Executors.newSingleThreadExecutor(runnable -> {
						Thread thread = new Thread(runnable, "space-notify-" + name);
						thread.setDaemon(true);
						return thread;
					});
				}
				notifier.execute(() -> deliver(target, event));
			}
		}
	}

	/** A listener that does not know the event ends its registration. */
	private void deliver(NotifyTemplate template, EntryArrivedRemoteEvent event) {
		try {
			template.info.getListener().notify(event);
		} catch (UnknownEventException e) {
			cancelLease(template.uid);
		} catch (Exception e) {
			logger.log(Level.WARNING, "Notify listener of " + name + " failed on event " + event.getSequenceNumber(), e);
		}
	}

	@Override
	public String toString() {
		return "SpaceEngine[" + name + "]";
	}
}
