/*
 * Forwards every call of a remote transaction manager to the server through the RemoteRef kept by
 * RemoteStub. The calls cover transaction control, lease cancel and renew, join-admin lookup
 * settings, destroy, admin access and proxy access. Each method packs its arguments into an Object
 * array, boxing primitives, and calls ref.invoke with a Method object and a fixed long operation
 * number, then casts or unboxes the reply. The static initializer must finish before any call,
 * since it fills every Method field, loading each interface and array type once into shared Class
 * caches. Unchecked and declared exceptions pass through unchanged, and any other checked
 * exception reaches the caller wrapped in UnexpectedException.
 */
package com.sun.jini.mahalo;

import com.sun.jini.landlord.Landlord;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Map;

import net.jini.core.discovery.LookupLocator;
import net.jini.core.entry.Entry;
import net.jini.core.lease.LeaseDeniedException;
import net.jini.core.lease.UnknownLeaseException;
import net.jini.core.transaction.CannotAbortException;
import net.jini.core.transaction.CannotCommitException;
import net.jini.core.transaction.CannotJoinException;
import net.jini.core.transaction.TimeoutExpiredException;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.UnknownTransactionException;
import net.jini.core.transaction.server.CrashCountException;
import net.jini.core.transaction.server.TransactionManager;
import net.jini.core.transaction.server.TransactionParticipant;
import net.jini.id.Uuid;

/**
 * Final stub whose public methods all have the same shape: build arguments, invoke through the
 * inherited ref, convert the reply, sort the exceptions. It keeps no per-instance state beyond the
 * RemoteRef held by RemoteStub, so one instance can serve many callers as far as this class is
 * concerned.
 */
public final class TxnManagerImpl_Stub extends RemoteStub
    implements TxnManager
{
    /**
     * The Method fields are written only by the static initializer and read on every call as the
     * first argument that names the operation to ref.invoke. The two overloads of abort, and
     * likewise of commit, get separate fields because getMethod picks them apart by parameter
     * list, (long) versus (long, long).
     */
    private static Method abortByIdMethod;
    private static Method abortWithTimeoutMethod;
    private static Method addLookupAttributesMethod;
    private static Method addLookupGroupsMethod;
    private static Method addLookupLocatorsMethod;
    private static Method cancelMethod;
    private static Method cancelAllMethod;
    private static Method commitByIdMethod;
    private static Method commitWithTimeoutMethod;
    private static Method createMethod;
    private static Method destroyMethod;
    private static Method getAdminMethod;
    private static Method getLocalProxyMethod;
    private static Method getLookupAttributesMethod;
    private static Method getLookupGroupsMethod;
    private static Method getLookupLocatorsMethod;
    private static Method getServiceProxyMethod;
    private static Method getStateMethod;
    private static Method getTransactionMethod;
    private static Method joinMethod;
    private static Method managerMethod;
    private static Method modifyLookupAttributesMethod;
    private static Method removeLookupGroupsMethod;
    private static Method removeLookupLocatorsMethod;
    private static Method renewMethod;
    private static Method renewAllMethod;
    private static Method setLookupGroupsMethod;
    private static Method setLookupLocatorsMethod;
    /**
     * Instances of this stub are serialized together with their RemoteRef. Both the writing and
     * the reading side must see the same value here, or deserialization fails with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2L;
    /**
     * The Class caches start out null and are filled by the static initializer the first time a
     * lookup needs that type. Each later lookup for the same type reuses the cached object instead
     * of calling loadClass again. They are package-private statics, so other code in the package
     * could read them or set them first.
     */
    static Class transactionManagerClass;
    static Class joinAdminClass;
    static Class entryArrayClass;
    static Class stringArrayClass;
    static Class lookupLocatorArrayClass;
    static Class landlordClass;
    static Class uuidClass;
    /**
     * Holds the Uuid[] array type used by cancelAll and renewAll, not the single Uuid type cached
     * in uuidClass.
     */
    static Class uuidArrayClass;
    static Class destroyAdminClass;
    static Class administrableClass;
    static Class mahaloTxnManagerClass;
    static Class serviceProxyAccessorClass;
    static Class transactionParticipantClass;
    /**
     * Holds the primitive long[] array type, which only renewAll takes as its second parameter.
     */
    static Class longArrayClass;

    /**
     * Hands the remote reference to RemoteStub, which keeps it in the protected field ref that
     * every method below invokes through. A null ref is not checked here and would surface as a
     * NullPointerException on the first call.
     */
    public TxnManagerImpl_Stub(RemoteRef ref)
    {
        super(ref);
    }

    /**
     * Aborts transaction id with no wait bound. The primitive id is boxed into a Long because
     * ref.invoke takes only an Object array. The long constant is the operation number that ties
     * this call to abort(long) on the server.
     */
    public void abort(long id)
        throws RemoteException, CannotAbortException, UnknownTransactionException
    {
        // The catch clauses rethrow RuntimeException, RemoteException and each declared exception
        // unchanged, so callers see them as if the call were local. Only checked exceptions
        // outside the throws clause reach the last catch.
        try
        {
            Object args[] = new Object[1];
            args[0] = new Long(id);
            ref.invoke(this, abortByIdMethod, args, 1764149451194808690L);
        }
        catch(RuntimeException exception)
        {
            throw exception;
        }
        catch(RemoteException exception)
        {
            throw exception;
        }
        catch(CannotAbortException exception)
        {
            throw exception;
        }
        catch(UnknownTransactionException exception)
        {
            throw exception;
        }
        catch(Exception exception)
        {
            // Any checked exception not named in this method's throws clause ends up here. Such an
            // exception cannot be rethrown as-is without changing the signature, so it is wrapped
            // with the original as its cause.
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Overload that bounds how long the abort may wait. The arguments go in the order id then
     * waitFor, which must match the (long, long) parameter list resolved for
     * abortWithTimeoutMethod. Unlike the one-argument form, it can also pass back
     * TimeoutExpiredException.
     */
    public void abort(long id, long waitFor)
        throws RemoteException, CannotAbortException, TimeoutExpiredException, UnknownTransactionException
    {
        // The two Long wrappers are built fresh on each call; swapping args[0] and args[1] would
        // compile but send the timeout as the transaction id.
        try
        {
            Object args[] = new Object[2];
            args[0] = new Long(id);
            args[1] = new Long(waitFor);
            ref.invoke(this, abortWithTimeoutMethod, args, -3833553901575764135L);
        }
        catch(RuntimeException exception)
        {
            throw exception;
        }
        catch(RemoteException exception)
        {
            throw exception;
        }
        catch(CannotAbortException exception)
        {
            throw exception;
        }
        catch(TimeoutExpiredException exception)
        {
            throw exception;
        }
        catch(UnknownTransactionException exception)
        {
            throw exception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * The array is placed as the single element of args without copying or a null check, so a null
     * attrSets is sent as null and the server decides how to treat it.
     */
    public void addLookupAttributes(Entry attrSets[])
        throws RemoteException
    {
        // Only RuntimeException and RemoteException pass through here, because the declared throws
        // clause lists no other checked type. Every other checked exception is wrapped.
        try
        {
            Object args[] = new Object[1];
            args[0] = attrSets;
            ref.invoke(this, addLookupAttributesMethod, args, 495230068873959748L);
        }
        catch(RuntimeException exception)
        {
            throw exception;
        }
        catch(RemoteException exception)
        {
            throw exception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Same shape as addLookupAttributes, with the group names sent as one String[] argument that
     * matches the String[] parameter type resolved in the static initializer.
     */
    public void addLookupGroups(String groups[])
        throws RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = groups;
            ref.invoke(this, addLookupGroupsMethod, args, -8033838016655335476L);
        }
        catch(RuntimeException exception)
        {
            throw exception;
        }
        catch(RemoteException exception)
        {
            throw exception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Sends the LookupLocator array as one argument. The Method it uses was resolved against the
     * LookupLocator[] array type.
     */
    public void addLookupLocators(LookupLocator locators[])
        throws RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = locators;
            ref.invoke(this, addLookupLocatorsMethod, args, 5285081001827630511L);
        }
        catch(RuntimeException exception)
        {
            throw exception;
        }
        catch(RemoteException exception)
        {
            throw exception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Cancels the lease identified by cookie. The Uuid is sent as an object argument, so it needs
     * no boxing, and UnknownLeaseException from the server is rethrown as declared.
     */
    public void cancel(Uuid cookie)
        throws RemoteException, UnknownLeaseException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = cookie;
            ref.invoke(this, cancelMethod, args, 1752118737793528881L);
        }
        catch(RuntimeException exception)
        {
            throw exception;
        }
        catch(RemoteException exception)
        {
            throw exception;
        }
        catch(UnknownLeaseException exception)
        {
            throw exception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Batch cancel over an array of lease cookies. The reply is cast to Map; a null reply returns
     * null. A reply of another type throws ClassCastException inside the try, which the
     * RuntimeException clause rethrows unchanged.
     */
    public Map cancelAll(Uuid cookies[])
        throws RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = cookies;
            Object result = ref.invoke(this, cancelAllMethod, args, -5055721635487881363L);
            // The cast is unchecked at compile time, so what the map holds is fixed only by the
            // server's reply.
            return (Map)result;
        }
        catch(RuntimeException exception)
        {
            throw exception;
        }
        catch(RemoteException exception)
        {
            throw exception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolves a class by name with Class.forName and turns ClassNotFoundException into
     * NoClassDefFoundError. Because that is an Error, the static initializer needs no catch for
     * it, and a missing class makes initialization of this stub fail as a whole. Array types are
     * requested by their descriptor names, for example "[Ljava.lang.String;" for String[].
     */
    static Class loadClass(String className)
    {
        Class loaded;
        try
        {
            // Class.forName with one argument loads through the class loader of this stub class,
            // so the named interfaces must be visible to that loader.
            loaded = Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            // Only the message of the original exception is carried over. The
            // ClassNotFoundException itself is not attached as a cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
        return loaded;
    }

    /**
     * Commits transaction id with no wait bound, using the commit(long) Method.
     * CannotCommitException and UnknownTransactionException are passed back to the caller as
     * thrown by the server.
     */
    public void commit(long id)
        throws RemoteException, CannotCommitException, UnknownTransactionException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = new Long(id);
            ref.invoke(this, commitByIdMethod, args, -2215226392844126238L);
        }
        catch(RuntimeException exception)
        {
            throw exception;
        }
        catch(RemoteException exception)
        {
            throw exception;
        }
        catch(CannotCommitException exception)
        {
            throw exception;
        }
        catch(UnknownTransactionException exception)
        {
            throw exception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Commit overload with a wait bound. Arguments go in the order id then waitFor to match the
     * (long, long) signature resolved for commitWithTimeoutMethod, and TimeoutExpiredException is
     * one more declared outcome.
     */
    public void commit(long id, long waitFor)
        throws RemoteException, CannotCommitException, TimeoutExpiredException, UnknownTransactionException
    {
        try
        {
            Object args[] = new Object[2];
            args[0] = new Long(id);
            args[1] = new Long(waitFor);
            ref.invoke(this, commitWithTimeoutMethod, args, -4373221543438004218L);
        }
        catch(RuntimeException exception)
        {
            throw exception;
        }
        catch(RemoteException exception)
        {
            throw exception;
        }
        catch(CannotCommitException exception)
        {
            throw exception;
        }
        catch(TimeoutExpiredException exception)
        {
            throw exception;
        }
        catch(UnknownTransactionException exception)
        {
            throw exception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Asks the server for a new transaction leased for leaseFor. The boxed duration is the only
     * argument. The reply is cast to TransactionManager.Created, and a refused lease comes back as
     * LeaseDeniedException.
     */
    public TransactionManager.Created create(long leaseFor)
        throws RemoteException, LeaseDeniedException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = new Long(leaseFor);
            Object result = ref.invoke(this, createMethod, args, 3841613315814989163L);
            // A reply of the wrong type raises ClassCastException here, which the RuntimeException
            // clause rethrows.
            return (TransactionManager.Created)result;
        }
        catch(RuntimeException exception)
        {
            throw exception;
        }
        catch(RemoteException exception)
        {
            throw exception;
        }
        catch(LeaseDeniedException exception)
        {
            throw exception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * No-argument call: null is passed for the argument array instead of an empty array, and
     * nothing is returned.
     */
    public void destroy()
        throws RemoteException
    {
        try
        {
            ref.invoke(this, destroyMethod, null, 6818594404755407126L);
        }
        catch(RuntimeException exception)
        {
            throw exception;
        }
        catch(RemoteException exception)
        {
            throw exception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * The reply is stored in a local and returned after the try. No cast is needed since the
     * declared return type is Object.
     */
    public Object getAdmin()
        throws RemoteException
    {
        Object result;
        try
        {
            result = ref.invoke(this, getAdminMethod, null, -3932229466367774995L);
        }
        catch(RuntimeException exception)
        {
            throw exception;
        }
        catch(RemoteException exception)
        {
            throw exception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
        return result;
    }

    /**
     * Fetches a TransactionManager from the server using the Method resolved on
     * com.sun.jini.mahalo.TxnManager rather than on the core TransactionManager interface.
     */
    public TransactionManager getLocalProxy()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getLocalProxyMethod, null, -1838511519145261563L);
            return (TransactionManager)result;
        }
        catch(RuntimeException exception)
        {
            throw exception;
        }
        catch(RemoteException exception)
        {
            throw exception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * The reply is cast to Entry[]. Whether the array is shared or freshly deserialized depends on
     * the transport, not on this stub.
     */
    public Entry[] getLookupAttributes()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getLookupAttributesMethod, null, -3066153955492126058L);
            return (Entry[])result;
        }
        catch(RuntimeException exception)
        {
            throw exception;
        }
        catch(RemoteException exception)
        {
            throw exception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Returns the server's current lookup groups cast to String[]. A null reply passes through as
     * null.
     */
    public String[] getLookupGroups()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getLookupGroupsMethod, null, 251476207564230156L);
            return (String[])result;
        }
        catch(RuntimeException exception)
        {
            throw exception;
        }
        catch(RemoteException exception)
        {
            throw exception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Returns the server's lookup locators cast to LookupLocator[].
     */
    public LookupLocator[] getLookupLocators()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getLookupLocatorsMethod, null, -34252160162550728L);
            return (LookupLocator[])result;
        }
        catch(RuntimeException exception)
        {
            throw exception;
        }
        catch(RemoteException exception)
        {
            throw exception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Same pattern as getAdmin: an untyped Object reply, here through the Method resolved on
     * com.sun.jini.start.ServiceProxyAccessor.
     */
    public Object getServiceProxy()
        throws RemoteException
    {
        Object result;
        try
        {
            result = ref.invoke(this, getServiceProxyMethod, null, 4500169069588361314L);
        }
        catch(RuntimeException exception)
        {
            throw exception;
        }
        catch(RemoteException exception)
        {
            throw exception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
        return result;
    }

    /**
     * Queries the state of transaction id. The reply arrives as an Integer and is unboxed. A null
     * reply would throw NullPointerException on intValue, which leaves through the
     * RuntimeException clause.
     */
    public int getState(long id)
        throws RemoteException, UnknownTransactionException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = new Long(id);
            Object result = ref.invoke(this, getStateMethod, args, -6430682351496873983L);
            // Unboxing depends on the server replying with an Integer; any other wrapper type
            // fails the cast with ClassCastException.
            return ((Integer)result).intValue();
        }
        catch(RuntimeException exception)
        {
            throw exception;
        }
        catch(RemoteException exception)
        {
            throw exception;
        }
        catch(UnknownTransactionException exception)
        {
            throw exception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Looks up the Transaction object for id through the TxnManager-declared getTransaction(long).
     * An unknown id comes back as UnknownTransactionException.
     */
    public Transaction getTransaction(long id)
        throws RemoteException, UnknownTransactionException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = new Long(id);
            Object result = ref.invoke(this, getTransactionMethod, args, -5586347560366006663L);
            return (Transaction)result;
        }
        catch(RuntimeException exception)
        {
            throw exception;
        }
        catch(RemoteException exception)
        {
            throw exception;
        }
        catch(UnknownTransactionException exception)
        {
            throw exception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Registers a participant in transaction id. The three arguments go in the order id,
     * participant, crashCount, matching the (long, TransactionParticipant, long) parameter list
     * resolved for joinMethod. The participant is sent as is, with no null check.
     */
    public void join(long id, TransactionParticipant participant, long crashCount)
        throws RemoteException, CannotJoinException, UnknownTransactionException, CrashCountException
    {
        try
        {
            Object args[] = new Object[3];
            args[0] = new Long(id);
            args[1] = participant;
            args[2] = new Long(crashCount);
            // Three checked outcomes are declared for this call: CannotJoinException,
            // UnknownTransactionException and CrashCountException. Each is rethrown unchanged
            // below.
            ref.invoke(this, joinMethod, args, 5393409401484881479L);
        }
        catch(RuntimeException exception)
        {
            throw exception;
        }
        catch(RemoteException exception)
        {
            throw exception;
        }
        catch(CannotJoinException exception)
        {
            throw exception;
        }
        catch(UnknownTransactionException exception)
        {
            throw exception;
        }
        catch(CrashCountException exception)
        {
            throw exception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * No-argument call through the TxnManager-declared manager(); the reply is cast to
     * TransactionManager.
     */
    public TransactionManager manager()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, managerMethod, null, -8217753755077189027L);
            return (TransactionManager)result;
        }
        catch(RuntimeException exception)
        {
            throw exception;
        }
        catch(RemoteException exception)
        {
            throw exception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Sends the template array and the replacement array as two separate arguments in that order.
     * Both parameter types were resolved as Entry[], so swapping them would still match the method
     * and change its meaning.
     */
    public void modifyLookupAttributes(Entry attrSetTemplates[], Entry attrSets[])
        throws RemoteException
    {
        try
        {
            Object args[] = new Object[2];
            args[0] = attrSetTemplates;
            args[1] = attrSets;
            ref.invoke(this, modifyLookupAttributesMethod, args, 2468085044107373363L);
        }
        catch(RuntimeException exception)
        {
            throw exception;
        }
        catch(RemoteException exception)
        {
            throw exception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Removes lookup groups. It shares its String[] parameter type, and the JoinAdmin declaring
     * class, with addLookupGroups and setLookupGroups.
     */
    public void removeLookupGroups(String groups[])
        throws RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = groups;
            ref.invoke(this, removeLookupGroupsMethod, args, 838483172169936249L);
        }
        catch(RuntimeException exception)
        {
            throw exception;
        }
        catch(RemoteException exception)
        {
            throw exception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Removes lookup locators. The array is sent unchanged as the only argument.
     */
    public void removeLookupLocators(LookupLocator locators[])
        throws RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = locators;
            ref.invoke(this, removeLookupLocatorsMethod, args, -4444041175166262018L);
        }
        catch(RuntimeException exception)
        {
            throw exception;
        }
        catch(RemoteException exception)
        {
            throw exception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Renews the lease cookie for duration. The duration is boxed on the way out, and the granted
     * value comes back as a Long that is unboxed into the return value.
     */
    public long renew(Uuid cookie, long duration)
        throws RemoteException, LeaseDeniedException, UnknownLeaseException
    {
        try
        {
            Object args[] = new Object[2];
            args[0] = cookie;
            args[1] = new Long(duration);
            Object result = ref.invoke(this, renewMethod, args, -416504253083083476L);
            // A null reply throws NullPointerException here and a non-Long reply throws
            // ClassCastException. Both leave through the RuntimeException clause.
            return ((Long)result).longValue();
        }
        catch(RuntimeException exception)
        {
            throw exception;
        }
        catch(RemoteException exception)
        {
            throw exception;
        }
        catch(LeaseDeniedException exception)
        {
            throw exception;
        }
        catch(UnknownLeaseException exception)
        {
            throw exception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Batch renew with cookies and durations as parallel arrays. This stub does not check that
     * their lengths match; both go to the server unchanged, and the reply is cast to
     * Landlord.RenewResults.
     */
    public Landlord.RenewResults renewAll(Uuid cookies[], long durations[])
        throws RemoteException
    {
        try
        {
            Object args[] = new Object[2];
            args[0] = cookies;
            args[1] = durations;
            Object result = ref.invoke(this, renewAllMethod, args, -6929422243404475499L);
            return (Landlord.RenewResults)result;
        }
        catch(RuntimeException exception)
        {
            throw exception;
        }
        catch(RemoteException exception)
        {
            throw exception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Replaces the lookup groups with the given array, sent as one argument.
     */
    public void setLookupGroups(String groups[])
        throws RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = groups;
            ref.invoke(this, setLookupGroupsMethod, args, 4773486190817653271L);
        }
        catch(RuntimeException exception)
        {
            throw exception;
        }
        catch(RemoteException exception)
        {
            throw exception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Replaces the lookup locators with the given array. It is the last call in the class and is
     * resolved last in the static initializer.
     */
    public void setLookupLocators(LookupLocator locators[])
        throws RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = locators;
            ref.invoke(this, setLookupLocatorsMethod, args, -435475758538673208L);
        }
        catch(RuntimeException exception)
        {
            throw exception;
        }
        catch(RemoteException exception)
        {
            throw exception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    // Resolves the remote interface methods once for use in the invocations above.
    static 
    {
        // Each block below resolves one Method: it fetches the declaring interface from its cache
        // or loads it, builds the exact parameter type array, and calls getMethod. A
        // NoSuchMethodException in any block stops the whole initializer, so none of the later
        // Method fields are set.
        try
        {
            Class declaringClass;
            if(transactionManagerClass != null)
                declaringClass = transactionManagerClass;
            else
                declaringClass = transactionManagerClass = loadClass("net.jini.core.transaction.server.TransactionManager");
            Class paramTypes[] = new Class[1];
            // Long.TYPE is the primitive long class. getMethod matches parameter types exactly, so
            // Long.class here would not find abort(long).
            Class paramType = java.lang.Long.TYPE;
            paramTypes[0] = paramType;
            abortByIdMethod = declaringClass.getMethod("abort", paramTypes);
        }
        catch(NoSuchMethodException e)
        {
            // The NoSuchMethodError aborts class initialization. Later attempts to use this stub
            // class then fail with NoClassDefFoundError instead of reaching a call with a null
            // Method.
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try
        {
            Class declaringClass;
            if(transactionManagerClass != null)
                declaringClass = transactionManagerClass;
            else
                declaringClass = transactionManagerClass = loadClass("net.jini.core.transaction.server.TransactionManager");
            // Two primitive long entries select the abort(long, long) overload rather than
            // abort(long) resolved just above.
            Class paramTypes[] = new Class[2];
            Class paramType0 = java.lang.Long.TYPE;
            paramTypes[0] = paramType0;
            Class paramType1 = java.lang.Long.TYPE;
            paramTypes[1] = paramType1;
            abortWithTimeoutMethod = declaringClass.getMethod("abort", paramTypes);
        }
        catch(NoSuchMethodException e)
        {
            throw new NoSuchMethodError("stub class initialization failed");
        }
        // From here the declaring type is net.jini.admin.JoinAdmin, loaded the first time and
        // taken from joinAdminClass in every later JoinAdmin block.
        try
        {
            Class declaringClass;
            if(joinAdminClass != null)
                declaringClass = joinAdminClass;
            else
                declaringClass = joinAdminClass = loadClass("net.jini.admin.JoinAdmin");
            Class paramTypes[] = new Class[1];
            Class paramType;
            if(entryArrayClass != null)
                paramType = entryArrayClass;
            else
                paramType = entryArrayClass = loadClass("[Lnet.jini.core.entry.Entry;");
            paramTypes[0] = paramType;
            addLookupAttributesMethod = declaringClass.getMethod("addLookupAttributes", paramTypes);
        }
        catch(NoSuchMethodException e)
        {
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try
        {
            Class declaringClass;
            if(joinAdminClass != null)
                declaringClass = joinAdminClass;
            else
                declaringClass = joinAdminClass = loadClass("net.jini.admin.JoinAdmin");
            Class paramTypes[] = new Class[1];
            Class paramType;
            if(stringArrayClass != null)
                paramType = stringArrayClass;
            else
                paramType = stringArrayClass = loadClass("[Ljava.lang.String;");
            paramTypes[0] = paramType;
            addLookupGroupsMethod = declaringClass.getMethod("addLookupGroups", paramTypes);
        }
        catch(NoSuchMethodException e)
        {
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try
        {
            Class declaringClass;
            if(joinAdminClass != null)
                declaringClass = joinAdminClass;
            else
                declaringClass = joinAdminClass = loadClass("net.jini.admin.JoinAdmin");
            Class paramTypes[] = new Class[1];
            Class paramType;
            if(lookupLocatorArrayClass != null)
                paramType = lookupLocatorArrayClass;
            else
                paramType = lookupLocatorArrayClass = loadClass("[Lnet.jini.core.discovery.LookupLocator;");
            paramTypes[0] = paramType;
            addLookupLocatorsMethod = declaringClass.getMethod("addLookupLocators", paramTypes);
        }
        catch(NoSuchMethodException e)
        {
            throw new NoSuchMethodError("stub class initialization failed");
        }
        // Lease methods are looked up on com.sun.jini.landlord.Landlord, and Uuid is loaded
        // through the same cache pattern.
        try
        {
            Class declaringClass;
            if(landlordClass != null)
                declaringClass = landlordClass;
            else
                declaringClass = landlordClass = loadClass("com.sun.jini.landlord.Landlord");
            Class paramTypes[] = new Class[1];
            Class paramType;
            if(uuidClass != null)
                paramType = uuidClass;
            else
                paramType = uuidClass = loadClass("net.jini.id.Uuid");
            paramTypes[0] = paramType;
            cancelMethod = declaringClass.getMethod("cancel", paramTypes);
        }
        catch(NoSuchMethodException e)
        {
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try
        {
            Class declaringClass;
            if(landlordClass != null)
                declaringClass = landlordClass;
            else
                declaringClass = landlordClass = loadClass("com.sun.jini.landlord.Landlord");
            Class paramTypes[] = new Class[1];
            Class paramType;
            // Uses a cache separate from uuidClass because Uuid and Uuid[] are distinct Class
            // objects.
            if(uuidArrayClass != null)
                paramType = uuidArrayClass;
            else
                paramType = uuidArrayClass = loadClass("[Lnet.jini.id.Uuid;");
            paramTypes[0] = paramType;
            cancelAllMethod = declaringClass.getMethod("cancelAll", paramTypes);
        }
        catch(NoSuchMethodException e)
        {
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try
        {
            Class declaringClass;
            if(transactionManagerClass != null)
                declaringClass = transactionManagerClass;
            else
                declaringClass = transactionManagerClass = loadClass("net.jini.core.transaction.server.TransactionManager");
            Class paramTypes[] = new Class[1];
            Class paramType = java.lang.Long.TYPE;
            paramTypes[0] = paramType;
            commitByIdMethod = declaringClass.getMethod("commit", paramTypes);
        }
        catch(NoSuchMethodException e)
        {
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try
        {
            Class declaringClass;
            if(transactionManagerClass != null)
                declaringClass = transactionManagerClass;
            else
                declaringClass = transactionManagerClass = loadClass("net.jini.core.transaction.server.TransactionManager");
            // As with abort, two Long.TYPE entries pick the commit(long, long) overload over
            // commit(long).
            Class paramTypes[] = new Class[2];
            Class paramType0 = java.lang.Long.TYPE;
            paramTypes[0] = paramType0;
            Class paramType1 = java.lang.Long.TYPE;
            paramTypes[1] = paramType1;
            commitWithTimeoutMethod = declaringClass.getMethod("commit", paramTypes);
        }
        catch(NoSuchMethodException e)
        {
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try
        {
            Class declaringClass;
            if(transactionManagerClass != null)
                declaringClass = transactionManagerClass;
            else
                declaringClass = transactionManagerClass = loadClass("net.jini.core.transaction.server.TransactionManager");
            // create takes a single primitive long, so it reuses the same parameter setup as
            // abort(long) and commit(long).
            Class paramTypes[] = new Class[1];
            Class paramType = java.lang.Long.TYPE;
            paramTypes[0] = paramType;
            createMethod = declaringClass.getMethod("create", paramTypes);
        }
        catch(NoSuchMethodException e)
        {
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try
        {
            Class declaringClass;
            if(destroyAdminClass != null)
                declaringClass = destroyAdminClass;
            else
                declaringClass = destroyAdminClass = loadClass("com.sun.jini.admin.DestroyAdmin");
            // An empty Class array selects the no-argument destroy declared on
            // com.sun.jini.admin.DestroyAdmin.
            destroyMethod = declaringClass.getMethod("destroy", new Class[0]);
        }
        catch(NoSuchMethodException e)
        {
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try
        {
            Class declaringClass;
            if(administrableClass != null)
                declaringClass = administrableClass;
            else
                declaringClass = administrableClass = loadClass("net.jini.admin.Administrable");
            // getAdmin is resolved on net.jini.admin.Administrable with no parameters.
            getAdminMethod = declaringClass.getMethod("getAdmin", new Class[0]);
        }
        catch(NoSuchMethodException e)
        {
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try
        {
            Class declaringClass;
            if(mahaloTxnManagerClass != null)
                declaringClass = mahaloTxnManagerClass;
            else
                declaringClass = mahaloTxnManagerClass = loadClass("com.sun.jini.mahalo.TxnManager");
            // This lookup fills mahaloTxnManagerClass, which the getTransaction and manager blocks
            // then reuse.
            getLocalProxyMethod = declaringClass.getMethod("getLocalProxy", new Class[0]);
        }
        catch(NoSuchMethodException e)
        {
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try
        {
            Class declaringClass;
            if(joinAdminClass != null)
                declaringClass = joinAdminClass;
            else
                declaringClass = joinAdminClass = loadClass("net.jini.admin.JoinAdmin");
            // The three JoinAdmin getters that follow all take no parameters and reuse the cached
            // JoinAdmin class.
            getLookupAttributesMethod = declaringClass.getMethod("getLookupAttributes", new Class[0]);
        }
        catch(NoSuchMethodException e)
        {
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try
        {
            Class declaringClass;
            if(joinAdminClass != null)
                declaringClass = joinAdminClass;
            else
                declaringClass = joinAdminClass = loadClass("net.jini.admin.JoinAdmin");
            getLookupGroupsMethod = declaringClass.getMethod("getLookupGroups", new Class[0]);
        }
        catch(NoSuchMethodException e)
        {
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try
        {
            Class declaringClass;
            if(joinAdminClass != null)
                declaringClass = joinAdminClass;
            else
                declaringClass = joinAdminClass = loadClass("net.jini.admin.JoinAdmin");
            getLookupLocatorsMethod = declaringClass.getMethod("getLookupLocators", new Class[0]);
        }
        catch(NoSuchMethodException e)
        {
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try
        {
            Class declaringClass;
            if(serviceProxyAccessorClass != null)
                declaringClass = serviceProxyAccessorClass;
            else
                declaringClass = serviceProxyAccessorClass = loadClass("com.sun.jini.start.ServiceProxyAccessor");
            // getServiceProxy is the only method resolved on
            // com.sun.jini.start.ServiceProxyAccessor.
            getServiceProxyMethod = declaringClass.getMethod("getServiceProxy", new Class[0]);
        }
        catch(NoSuchMethodException e)
        {
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try
        {
            Class declaringClass;
            if(transactionManagerClass != null)
                declaringClass = transactionManagerClass;
            else
                declaringClass = transactionManagerClass = loadClass("net.jini.core.transaction.server.TransactionManager");
            Class paramTypes[] = new Class[1];
            Class paramType = java.lang.Long.TYPE;
            paramTypes[0] = paramType;
            // getState(long) is resolved on the core TransactionManager interface, not on
            // TxnManager.
            getStateMethod = declaringClass.getMethod("getState", paramTypes);
        }
        catch(NoSuchMethodException e)
        {
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try
        {
            Class declaringClass;
            if(mahaloTxnManagerClass != null)
                declaringClass = mahaloTxnManagerClass;
            else
                declaringClass = mahaloTxnManagerClass = loadClass("com.sun.jini.mahalo.TxnManager");
            Class paramTypes[] = new Class[1];
            Class paramType = java.lang.Long.TYPE;
            paramTypes[0] = paramType;
            // getTransaction(long) is resolved on com.sun.jini.mahalo.TxnManager, taken from the
            // cache filled by the getLocalProxy block.
            getTransactionMethod = declaringClass.getMethod("getTransaction", paramTypes);
        }
        catch(NoSuchMethodException e)
        {
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try
        {
            Class declaringClass;
            if(transactionManagerClass != null)
                declaringClass = transactionManagerClass;
            else
                declaringClass = transactionManagerClass = loadClass("net.jini.core.transaction.server.TransactionManager");
            // The parameter order built here must match the argument order packed in join:
            // primitive long, TransactionParticipant, primitive long.
            Class paramTypes[] = new Class[3];
            Class paramType0 = java.lang.Long.TYPE;
            paramTypes[0] = paramType0;
            Class paramType1;
            if(transactionParticipantClass != null)
                paramType1 = transactionParticipantClass;
            else
                paramType1 = transactionParticipantClass = loadClass("net.jini.core.transaction.server.TransactionParticipant");
            paramTypes[1] = paramType1;
            Class paramType2 = java.lang.Long.TYPE;
            paramTypes[2] = paramType2;
            joinMethod = declaringClass.getMethod("join", paramTypes);
        }
        catch(NoSuchMethodException e)
        {
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try
        {
            Class declaringClass;
            if(mahaloTxnManagerClass != null)
                declaringClass = mahaloTxnManagerClass;
            else
                declaringClass = mahaloTxnManagerClass = loadClass("com.sun.jini.mahalo.TxnManager");
            // manager() is resolved with no parameters on the TxnManager interface.
            managerMethod = declaringClass.getMethod("manager", new Class[0]);
        }
        catch(NoSuchMethodException e)
        {
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try
        {
            Class declaringClass;
            if(joinAdminClass != null)
                declaringClass = joinAdminClass;
            else
                declaringClass = joinAdminClass = loadClass("net.jini.admin.JoinAdmin");
            // Both parameters are Entry[]. The second cache check always finds entryArrayClass
            // set, because the first check either found it already or just loaded it.
            Class paramTypes[] = new Class[2];
            Class paramType0;
            if(entryArrayClass != null)
                paramType0 = entryArrayClass;
            else
                paramType0 = entryArrayClass = loadClass("[Lnet.jini.core.entry.Entry;");
            paramTypes[0] = paramType0;
            Class paramType1;
            if(entryArrayClass != null)
                paramType1 = entryArrayClass;
            else
                paramType1 = entryArrayClass = loadClass("[Lnet.jini.core.entry.Entry;");
            paramTypes[1] = paramType1;
            modifyLookupAttributesMethod = declaringClass.getMethod("modifyLookupAttributes", paramTypes);
        }
        catch(NoSuchMethodException e)
        {
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try
        {
            Class declaringClass;
            if(joinAdminClass != null)
                declaringClass = joinAdminClass;
            else
                declaringClass = joinAdminClass = loadClass("net.jini.admin.JoinAdmin");
            Class paramTypes[] = new Class[1];
            Class paramType;
            if(stringArrayClass != null)
                paramType = stringArrayClass;
            else
                paramType = stringArrayClass = loadClass("[Ljava.lang.String;");
            paramTypes[0] = paramType;
            // Same String[] parameter setup as addLookupGroups, reusing the stringArrayClass
            // cache.
            removeLookupGroupsMethod = declaringClass.getMethod("removeLookupGroups", paramTypes);
        }
        catch(NoSuchMethodException e)
        {
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try
        {
            Class declaringClass;
            if(joinAdminClass != null)
                declaringClass = joinAdminClass;
            else
                declaringClass = joinAdminClass = loadClass("net.jini.admin.JoinAdmin");
            Class paramTypes[] = new Class[1];
            Class paramType;
            if(lookupLocatorArrayClass != null)
                paramType = lookupLocatorArrayClass;
            else
                paramType = lookupLocatorArrayClass = loadClass("[Lnet.jini.core.discovery.LookupLocator;");
            paramTypes[0] = paramType;
            // Same LookupLocator[] parameter setup as addLookupLocators and setLookupLocators.
            removeLookupLocatorsMethod = declaringClass.getMethod("removeLookupLocators", paramTypes);
        }
        catch(NoSuchMethodException e)
        {
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try
        {
            Class declaringClass;
            if(landlordClass != null)
                declaringClass = landlordClass;
            else
                declaringClass = landlordClass = loadClass("com.sun.jini.landlord.Landlord");
            // renew takes a Uuid followed by a primitive long, in the same order the renew method
            // packs its arguments.
            Class paramTypes[] = new Class[2];
            Class paramType0;
            if(uuidClass != null)
                paramType0 = uuidClass;
            else
                paramType0 = uuidClass = loadClass("net.jini.id.Uuid");
            paramTypes[0] = paramType0;
            Class paramType1 = java.lang.Long.TYPE;
            paramTypes[1] = paramType1;
            renewMethod = declaringClass.getMethod("renew", paramTypes);
        }
        catch(NoSuchMethodException e)
        {
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try
        {
            Class declaringClass;
            if(landlordClass != null)
                declaringClass = landlordClass;
            else
                declaringClass = landlordClass = loadClass("com.sun.jini.landlord.Landlord");
            // renewAll needs two array types: Uuid[] from its own cache and long[] from
            // longArrayClass.
            Class paramTypes[] = new Class[2];
            Class paramType0;
            if(uuidArrayClass != null)
                paramType0 = uuidArrayClass;
            else
                paramType0 = uuidArrayClass = loadClass("[Lnet.jini.id.Uuid;");
            paramTypes[0] = paramType0;
            Class paramType1;
            if(longArrayClass != null)
                paramType1 = longArrayClass;
            else
                paramType1 = longArrayClass = loadClass("[J");
            paramTypes[1] = paramType1;
            renewAllMethod = declaringClass.getMethod("renewAll", paramTypes);
        }
        catch(NoSuchMethodException e)
        {
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try
        {
            Class declaringClass;
            if(joinAdminClass != null)
                declaringClass = joinAdminClass;
            else
                declaringClass = joinAdminClass = loadClass("net.jini.admin.JoinAdmin");
            Class paramTypes[] = new Class[1];
            Class paramType;
            if(stringArrayClass != null)
                paramType = stringArrayClass;
            else
                paramType = stringArrayClass = loadClass("[Ljava.lang.String;");
            paramTypes[0] = paramType;
            // setLookupGroups is resolved with the same String[] parameter type as addLookupGroups
            // and removeLookupGroups.
            setLookupGroupsMethod = declaringClass.getMethod("setLookupGroups", paramTypes);
        }
        catch(NoSuchMethodException e)
        {
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try
        {
            Class declaringClass;
            if(joinAdminClass != null)
                declaringClass = joinAdminClass;
            else
                declaringClass = joinAdminClass = loadClass("net.jini.admin.JoinAdmin");
            Class paramTypes[] = new Class[1];
            Class paramType;
            if(lookupLocatorArrayClass != null)
                paramType = lookupLocatorArrayClass;
            else
                paramType = lookupLocatorArrayClass = loadClass("[Lnet.jini.core.discovery.LookupLocator;");
            paramTypes[0] = paramType;
            // The last lookup; once it succeeds, every Method field used by the calls above has
            // been set.
            setLookupLocatorsMethod = declaringClass.getMethod("setLookupLocators", paramTypes);
        }
        catch(NoSuchMethodException e)
        {
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }
}
