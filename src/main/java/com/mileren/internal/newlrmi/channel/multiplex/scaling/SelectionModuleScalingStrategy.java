/*
 * Base for scaling strategies that hand connection picking to a separate selection module and
 * optionally count current users per connection. The constructor registers itself as the module's
 * owner so the module can mark and release interest through it. Counts exist only when
 * markInterest is set; otherwise marking does nothing and every read returns 0.
 */
package com.mileren.internal.newlrmi.channel.multiplex.scaling;

import com.mileren.internal.newlrmi.communication.IConnection;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class SelectionModuleScalingStrategy implements IConnectionScalingStrategy {

    private final IConnectionSelectionStrategy _selectionStrategyModule;
    private final boolean _markInterest;
    /**
     * Null when markInterest is false, which is why each access below is guarded by that flag.
     */
    private final ConcurrentHashMap<IConnection, AtomicInteger> _connectionUsers;


    public SelectionModuleScalingStrategy(IConnectionSelectionStrategy selectionModule, boolean markInterest) {
        _selectionStrategyModule = selectionModule;
        _markInterest = markInterest;

        // Has to happen before any selection, since the module reaches the counters through
        // getOwner.
        _selectionStrategyModule.setOwner(this);

        if (_markInterest)
            _connectionUsers = new ConcurrentHashMap<IConnection, AtomicInteger>();
        else
            _connectionUsers = null;
    }

    @Override
    public void doneUsingConnection(IConnection connection) {
        // Balances the increment made when the connection was selected.
        removeConnectionInterest(connection);
    }

    @Override
    public IConnection selectConnection(IConnection rootConnection, List<IConnection> scaledConnectionsList) {
        return _selectionStrategyModule.selectConnection(rootConnection, scaledConnectionsList);
    }

    @Override
    public void close() {
        if (_connectionUsers != null) {
            _connectionUsers.clear();
        }
        _selectionStrategyModule.close();
        closeImpl();
    }

    protected abstract void closeImpl();

    public int markConnectionInterest(IConnection connection) {
        if (_markInterest) {
            AtomicInteger connectionInterestCount = _connectionUsers.get(connection);
            // putIfAbsent settles a race between two threads creating a counter for the same
            // connection: the loser adopts the stored counter, so no increment is lost. The first
            // call for a new connection returns 1.
            if (connectionInterestCount == null) {
                connectionInterestCount = new AtomicInteger();
                AtomicInteger previousLock = _connectionUsers.putIfAbsent(connection, connectionInterestCount);
                if (previousLock != null)
                    connectionInterestCount = previousLock;
            }
            return connectionInterestCount.incrementAndGet();

        } else
            return 0;
    }

    public void removeConnectionInterest(IConnection connection) {
        if (_markInterest) {
            AtomicInteger connectionInterestCount = _connectionUsers.get(connection);
            // A connection with no entry is ignored. Entries stay in the map after dropping to
            // zero and are removed only by close.
            if (connectionInterestCount != null)
                connectionInterestCount.decrementAndGet();
        }
    }

    public int getConnectionInterest(IConnection connection) {
        if (_markInterest) {
            AtomicInteger connectionInterestCount = _connectionUsers.get(connection);
            if (connectionInterestCount == null) {
                connectionInterestCount = new AtomicInteger();
                AtomicInteger previousLock = _connectionUsers.putIfAbsent(connection, connectionInterestCount);
                if (previousLock != null)
                    connectionInterestCount = previousLock;
            }

            return connectionInterestCount.get();
        } else
            return 0;
    }
}
