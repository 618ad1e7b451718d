/*
 * Recommends adding a connection only when every existing connection is busy, judged by the
 * per-connection interest counts kept in the base class. Interest marking is always switched on
 * here because shouldScaleUp reads those counts.
 */
package com.mileren.internal.newlrmi.channel.multiplex.scaling;

import com.mileren.internal.newlrmi.communication.IConnection;

import java.util.Iterator;
import java.util.List;

public class ConnectionInterestScalingStrategy extends SelectionModuleScalingStrategy {

    private final int _loadFactorThreshold;

    public ConnectionInterestScalingStrategy(IConnectionSelectionStrategy selectionModule,
                                             int loadFactorThreshold) {
        super(selectionModule, true);
        this._loadFactorThreshold = loadFactorThreshold;
    }

    @Override
    protected void closeImpl() {
    }

    @Override
    public boolean shouldScaleUp(IConnection rootConnection, List<IConnection> scaledConnectionList) {
        // The root is checked first, and with an empty scaled list it alone decides. A connection
        // that was never marked reads as zero and gets a zero entry added to the map.
        if (getConnectionInterest(rootConnection) < _loadFactorThreshold)
            return false;

        Iterator<IConnection> connectionsIterator = scaledConnectionList.iterator();
        while (connectionsIterator.hasNext()) {
            if (getConnectionInterest(connectionsIterator.next()) < _loadFactorThreshold)
                return false;
        }

        return true;
    }
}
