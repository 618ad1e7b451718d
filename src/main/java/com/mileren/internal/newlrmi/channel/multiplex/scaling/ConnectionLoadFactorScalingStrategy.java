/*
 * Recommends adding a connection only when the root and every scaled connection report a
 * getLoadFactor value at or above the threshold. The markInterest flag only goes to the base
 * class, and this check never reads interest counts.
 */
package com.mileren.internal.newlrmi.channel.multiplex.scaling;

import com.mileren.internal.newlrmi.communication.IConnection;

import java.util.Iterator;
import java.util.List;

public class ConnectionLoadFactorScalingStrategy extends SelectionModuleScalingStrategy {

    private final int _loadFactorThreshold;

    public ConnectionLoadFactorScalingStrategy(IConnectionSelectionStrategy selectionModule,
                                               boolean markInterest,
                                               int loadFactorThreshold) {
        super(selectionModule, markInterest);
        this._loadFactorThreshold = loadFactorThreshold;
    }

    @Override
    protected void closeImpl() {
    }

    @Override
    public boolean shouldScaleUp(IConnection rootConnection, List<IConnection> scaledConnectionList) {
        // With an empty scaled list the root's load alone decides. Any single connection below the
        // threshold ends the scan with false.
        if (rootConnection.getLoadFactor() < _loadFactorThreshold)
            return false;

        Iterator<IConnection> connectionsIterator = scaledConnectionList.iterator();
        while (connectionsIterator.hasNext()) {
            if (connectionsIterator.next().getLoadFactor() < _loadFactorThreshold)
                return false;
        }

        return true;
    }
}
