/*
 * Recommends scaling up until a fixed total number of connections is reached, with the root
 * counted as the first one.
 */
package com.mileren.internal.newlrmi.channel.multiplex.scaling;

import com.mileren.internal.newlrmi.communication.IConnection;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ConstantConnectionCountScalingStrategy extends SelectionModuleScalingStrategy implements IConnectionScalingStrategy {

    private AtomicInteger _connectionCount;
    private final int _numOfConnections;

    public ConstantConnectionCountScalingStrategy(IConnectionSelectionStrategy selectionModule,
                                                  boolean markInterest,
                                                  int numOfConnections) {
        super(selectionModule, markInterest);

        // Starts at 1 for the root. With numOfConnections 3, two calls return true (count 2, then
        // 3) and every later call returns false, because the count is never lowered.
        this._connectionCount = new AtomicInteger(1);
        this._numOfConnections = numOfConnections;
    }

    @Override
    protected void closeImpl() {
    }

    @Override
    public boolean shouldScaleUp(IConnection rootConnection, List<IConnection> scaledConnectionList) {
        if (_connectionCount.get() >= _numOfConnections)
            return false;

         // If two threads pass the check above together, the one whose increment goes past the
         // limit gets false.
         return (_connectionCount.incrementAndGet() <= _numOfConnections);


    }
}
