/*
 * Runs each proxy operation through an action object: a factory method, supplied or overridden by
 * the subclass, yields the action, and the manager converts the caller's entry or template into
 * packets through the direct proxy's type manager. It then initializes the action with the shared
 * proxy, runs it and returns what the action produced. Seven factories are abstract; the other
 * nine throw UnsupportedOperationException unless overridden. So read, take, count, clear,
 * snapshot, write, update, notify, clean and ping fail on a manager that lacks the override,
 * before any template or entry is converted.
 */
package com.mileren.internal.client.spaceproxy.actions;

import com.mileren.async.AsyncFuture;
import com.mileren.async.AsyncFutureListener;
import com.mileren.events.NotifyInfo;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.internal.client.spaceproxy.ISpaceProxyTypeManager;
import com.mileren.internal.client.spaceproxy.executors.TypeDescriptorActionsProxyExecutor;
import com.mileren.internal.metadata.ObjectType;
import com.mileren.internal.transport.IEntryPacket;
import com.mileren.internal.transport.ITemplatePacket;
import com.mileren.internal.transport.TemplatePacket;
import com.mileren.query.ISpaceQuery;
import com.torvelio.core.LeaseContext;
import com.torvelio.core.SpaceHealthStatus;

import java.rmi.RemoteException;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.event.EventRegistration;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

/**
 * Runs the operations of a proxy through actions: the kind of proxy creates its own action for
 * each operation, and this class turns the caller's entries and templates into the packets the
 * actions pass, and the packets found back into entries.
 */
public abstract class AbstractSpaceProxyActionManager<T extends ISpaceProxy> {
    /**
     * The proxy handed to every action this manager prepares; its class name also forms the
     * unsupported-operation message.
     */
    private final T _spaceProxy;

    protected AbstractSpaceProxyActionManager(T spaceProxy) {
        _spaceProxy = spaceProxy;
    }

    /**
     * Each factory is called once per public operation call, and the action it returns is then
     * initialized with that call's arguments before it runs.
     */
    protected abstract ReadTakeMultipleProxyAction<T> createReadMultipleProxyAction();

    protected abstract ReadTakeMultipleProxyAction<T> createTakeMultipleProxyAction();

    protected abstract ReadTakeByIdsProxyAction<T> createReadByIdsProxyAction();

    protected abstract ReadTakeByIdsProxyAction<T> createTakeByIdsProxyAction();

    protected abstract WriteMultipleProxyAction<T> createWriteMultipleProxyAction();

    protected abstract UpdateMultipleProxyAction<T> createUpdateMultipleProxyAction();

    protected abstract GetSpaceHealthStatusProxyAction<T> createGetSpaceHealthStatusAction();

    /*
     * The operations below are run through actions only by proxies that make an action for them;
     * the space proxy runs them itself.
     */

    protected ReadTakeProxyAction<T> createReadTakeProxyAction() {
        // The helper only builds the exception, so each factory throws it here and needs no return
        // statement.
        throw unsupported("read and take");
    }

    protected CountProxyAction<T> createCountProxyAction() {
        throw unsupported("count");
    }

    protected ClearProxyAction<T> createClearProxyAction() {
        throw unsupported("clear");
    }

    protected SnapshotProxyAction<T> createSnapshotProxyAction() {
        throw unsupported("snapshot");
    }

    protected WriteProxyAction<T> createWriteProxyAction() {
        throw unsupported("write");
    }

    protected UpdateProxyAction<T> createUpdateProxyAction() {
        throw unsupported("update");
    }

    protected AdminProxyAction<T> createAdminProxyAction() {
        throw unsupported("clean and ping");
    }

    protected NotifyProxyAction<T> createNotifyProxyAction() {
        throw unsupported("notify");
    }

    /**
     * Not called anywhere in this class; only a subclass can reach it.
     */
    protected TypeDescriptorActionsProxyExecutor<T> createTypeDescriptorActionsExecutor() {
        throw unsupported("type descriptors");
    }

    /**
     * For a proxy whose simple class name is P, calling count gives the message "P runs count
     * itself".
     */
    private UnsupportedOperationException unsupported(String operation) {
        return new UnsupportedOperationException(_spaceProxy.getClass().getSimpleName() + " runs " + operation + " itself");
    }

    private ISpaceProxyTypeManager typeManager() {
        // Looked up through the direct proxy on every call instead of being kept in a field, so
        // each conversion uses the type manager current at that moment.
        return _spaceProxy.getDirectProxy().getTypeManager();
    }

    private IEntryPacket[] entryPackets(Object[] entries) {
        // A null array stays null and reaches the action unchanged; an empty array gives an empty
        // packet array.
        if (entries == null)
            return null;
        IEntryPacket[] packets = new IEntryPacket[entries.length];
        // Packets keep the order of the entries, so index i of any per-entry result from the
        // action refers to entries[i].
        for (int i = 0; i < entries.length; i++)
            packets[i] = typeManager().getEntryPacketFromObject(entries[i]);
        return packets;
    }

    public Object[] readMultiple(Object template, Transaction txn, int maxEntries, int modifiers)
            throws RemoteException, TransactionException, UnusableEntryException {
        ReadTakeMultipleProxyAction<T> action = createReadMultipleProxyAction();
        // The template object is converted to a packet before init, and execute runs only after
        // init has stored it together with the transaction, limit and modifiers.
        action.init(_spaceProxy, typeManager().getTemplatePacketFromObject(template), txn, maxEntries, modifiers);
        return action.execute();
    }

    public Object[] takeMultiple(Object template, Transaction txn, int maxEntries, int modifiers)
            throws RemoteException, TransactionException, UnusableEntryException {
        // Same steps as readMultiple; only the factory, and so the action, differs.
        ReadTakeMultipleProxyAction<T> action = createTakeMultipleProxyAction();
        action.init(_spaceProxy, typeManager().getTemplatePacketFromObject(template), txn, maxEntries, modifiers);
        return action.execute();
    }

    /**
     * @param routings the routing value of each id, or null
     * @return per id, its entry, or null where no entry has it
     */
    public Object[] readByIds(String className, Object[] ids, Object[] routings, Transaction txn, int modifiers)
            throws RemoteException, TransactionException, UnusableEntryException, InterruptedException {
        // Both by-id operations share one helper; the read or take choice is passed twice, once
        // through which factory runs and once as the take flag given to init.
        return readTakeByIds(createReadByIdsProxyAction(), className, ids, routings, txn, false, modifiers);
    }

    public Object[] takeByIds(String className, Object[] ids, Object[] routings, Transaction txn, int modifiers)
            throws RemoteException, TransactionException, UnusableEntryException, InterruptedException {
        return readTakeByIds(createTakeByIdsProxyAction(), className, ids, routings, txn, true, modifiers);
    }

    private Object[] readTakeByIds(ReadTakeByIdsProxyAction<T> action, String className, Object[] ids, Object[] routings,
            Transaction txn, boolean take, int modifiers)
            throws RemoteException, TransactionException, UnusableEntryException, InterruptedException {
        // The template is assembled from the class name and ids rather than converted from a
        // caller object, using the type descriptor registered under that class name and marking
        // the object type as POJO.
        TemplatePacket template = new TemplatePacket(className, null, ids, 0, 0, false, false,
                typeManager().getTypeDescriptor(className), ObjectType.POJO);
        // Routings are passed beside the template, not inside it, so the action can pair each id
        // with its routing value.
        action.init(_spaceProxy, template, routings, txn, take, modifiers);
        return action.execute();
    }

    public LeaseContext<?>[] writeMultiple(Object[] entries, Transaction txn, long lease, int modifiers)
            throws RemoteException, TransactionException, InterruptedException {
        WriteMultipleProxyAction<T> action = createWriteMultipleProxyAction();
        // entryPackets converts every entry before the action is created into a running state; a
        // null entries array reaches init as null.
        action.init(_spaceProxy, entryPackets(entries), txn, lease, modifiers);
        // writeMultiple returns nothing here; the lease contexts are read from the action's result
        // field afterwards.
        action.writeMultiple();
        return action._result;
    }

    /** @return per entry, the entry it replaced, or the Throwable its update failed with */
    public Object[] updateMultiple(Object[] entries, Transaction txn, long[] leases, int modifiers)
            throws RemoteException, UnusableEntryException, TransactionException, InterruptedException {
        UpdateMultipleProxyAction<T> action = createUpdateMultipleProxyAction();
        // The leases array is passed as given, one lease per entry in the same order as the
        // packets.
        action.init(_spaceProxy, entryPackets(entries), txn, leases, modifiers);
        // As with writeMultiple, the outcome is collected from the action's result field once the
        // call returns.
        action.updateMultiple();
        return action._result;
    }

    public SpaceHealthStatus getSpaceHealthStatus() throws RemoteException {
        GetSpaceHealthStatusProxyAction<T> action = createGetSpaceHealthStatusAction();
        // This action takes no init call; its proxy field is set directly, and that is the only
        // state it is given before running.
        action._spaceProxy = _spaceProxy;
        return action.executeGetSpaceHealthStatus();
    }

    /**
     * Shared by the blocking and asynchronous read and take; blocking callers pass a null listener
     * and asynchronous callers pass ifExists as false.
     */
    private ReadTakeProxyAction<T> readTakeAction(Object template, Transaction txn, long timeout, int modifiers,
            boolean ifExists, AsyncFutureListener<?> listener) {
        ReadTakeProxyAction<T> action = createReadTakeProxyAction();
        // The template is converted before the action is returned, so each caller only picks the
        // run method.
        action.init(_spaceProxy, typeManager().getTemplatePacketFromObject(template), txn, timeout, modifiers, ifExists, listener);
        return action;
    }

    public Object read(Object template, Transaction txn, long timeout, int modifiers, boolean ifExists)
            throws RemoteException, UnusableEntryException, TransactionException, InterruptedException {
        // The same initialized action could read or take; the method called on it decides which.
        return readTakeAction(template, txn, timeout, modifiers, ifExists, null).read();
    }

    public Object take(Object template, Transaction txn, long timeout, int modifiers, boolean ifExists)
            throws RemoteException, UnusableEntryException, TransactionException, InterruptedException {
        return readTakeAction(template, txn, timeout, modifiers, ifExists, null).take();
    }

    public AsyncFuture<?> asyncRead(Object template, Transaction txn, long timeout, int modifiers,
            AsyncFutureListener<?> listener) throws RemoteException {
        // Returns once the future is available; the listener given to init is the one the future
        // reports to.
        return readTakeAction(template, txn, timeout, modifiers, false, listener).asyncRead();
    }

    public AsyncFuture<?> asyncTake(Object template, Transaction txn, long timeout, int modifiers,
            AsyncFutureListener<?> listener) throws RemoteException {
        return readTakeAction(template, txn, timeout, modifiers, false, listener).asyncTake();
    }

    public int count(Object template, Transaction txn, int modifiers)
            throws RemoteException, UnusableEntryException, TransactionException {
        CountProxyAction<T> action = createCountProxyAction();
        // Converts the template and initializes with the transaction and modifiers only, since
        // counting needs no timeout or limit.
        action.init(_spaceProxy, typeManager().getTemplatePacketFromObject(template), txn, modifiers);
        return action.count();
    }

    public int clear(Object template, Transaction txn) throws RemoteException, TransactionException {
        ClearProxyAction<T> action = createClearProxyAction();
        // Clear takes no modifiers, so init receives just the proxy, packet and transaction.
        action.init(_spaceProxy, typeManager().getTemplatePacketFromObject(template), txn);
        return action.clear();
    }

    public ISpaceQuery<Object> snapshot(Object template) throws RemoteException {
        SnapshotProxyAction<T> action = createSnapshotProxyAction();
        // Snapshot has no init either; the proxy and the converted template are written straight
        // into the action's fields before snapshot runs.
        action._spaceProxy = _spaceProxy;
        action._queryPacket = typeManager().getTemplatePacketFromObject(template);
        return action.snapshot();
    }

    public LeaseContext<?> write(Object entry, Transaction txn, long lease, long timeout, int modifiers)
            throws RemoteException, TransactionException, InterruptedException {
        WriteProxyAction<T> action = createWriteProxyAction();
        // A single entry is converted directly rather than through entryPackets, so a null entry
        // goes to the type manager itself.
        action.init(_spaceProxy, typeManager().getEntryPacketFromObject(entry), txn, lease, timeout, modifiers);
        action.write();
        // The lease context comes from the action's result field after write has finished.
        return action._result;
    }

    /** @return the entry it replaced, or null */
    public Object update(Object entry, Transaction txn, long lease, long timeout, int modifiers)
            throws RemoteException, UnusableEntryException, TransactionException, InterruptedException {
        UpdateProxyAction<T> action = createUpdateProxyAction();
        action.init(_spaceProxy, typeManager().getEntryPacketFromObject(entry), txn, lease, timeout, modifiers);
        action.update();
        return action._result;
    }

    /** The template may be a packet already; the registration keeps the listener of the notify info. */
    public EventRegistration notify(Object template, Transaction txn, long lease, NotifyInfo notifyInfo, int modifiers)
            throws RemoteException, TransactionException, UnusableEntryException, InterruptedException {
        NotifyProxyAction<T> action = createNotifyProxyAction();
        // A template that is already an ITemplatePacket is used as it is, skipping conversion.
        ITemplatePacket packet = template instanceof ITemplatePacket ? (ITemplatePacket) template
                : typeManager().getTemplatePacketFromObject(template);
        action.init(_spaceProxy, packet, txn, lease, notifyInfo, modifiers);
        // addListener must run before getEventRegistration, which returns the registration that
        // this call produces.
        action.addListener();
        return action.getEventRegistration();
    }

    /**
     * Clean and ping share this builder; like the health-status action, the admin action gets only
     * its proxy field set.
     */
    private AdminProxyAction<T> adminAction() {
        AdminProxyAction<T> action = createAdminProxyAction();
        action._spaceProxy = _spaceProxy;
        return action;
    }

    public void clean() throws RemoteException {
        // A new admin action is requested for each call, and clean receives no arguments.
        adminAction().clean();
    }

    public void ping() throws RemoteException {
        adminAction().ping();
    }
}
