package com.mileren.internal.newlrmi.channel.multiplex.scaling;

import com.mileren.internal.newlrmi.communication.IConnection;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ConnectionLoadFactorSelectionStrategy extends ModuleConnectionSelectionStrategy {

    private final int _loadFactorThreshold;
    private final AtomicInteger _roundRobingSelectionCounter;

    public ConnectionLoadFactorSelectionStrategy(int loadFactorThreshold) {
        this._loadFactorThreshold = loadFactorThreshold;
        this._roundRobingSelectionCounter = new AtomicInteger();
    }

    @Override
    public IConnection selectConnection(IConnection rootConnection, List<IConnection> scaledConnectionsList) {
        IConnection connection = rootConnection;
        // Uses strict less-than, so a connection exactly at the threshold counts as full. The load
        // factor is read without marking, so only the connection finally returned gets a mark.
        if (connection.getLoadFactor() < _loadFactorThreshold) {
            getOwner().markConnectionInterest(connection);
            return connection;
        }

        // The size is read once. If a connection is removed concurrently, get throws and selection
        // restarts from the root. No mark was taken before the throw.
        int dynamicConnectionSize = scaledConnectionsList.size();
        for (int i = 0; i < dynamicConnectionSize; ++i) {
            try {
                connection = scaledConnectionsList.get(i);
                if (connection.getLoadFactor() < _loadFactorThreshold) {
                    getOwner().markConnectionInterest(connection);
                    return connection;
                }
            }
            catch (IndexOutOfBoundsException e) {
                /*
                This method may be called to an unfortunate reason that one of the asymmetric connections that we
                tried to access was removed during the time we checked for it.
                In that case we should restart the selection process.
                 */
                return selectConnection(rootConnection, scaledConnectionsList);
            }
        }

        // Every connection is at or above the threshold, so the connection is picked in turn.
        return selectConnectionRoundRobing(rootConnection, scaledConnectionsList);
    }

    private IConnection selectConnectionRoundRobing(IConnection rootConnection, List<IConnection> dynamicConnectionsList) {
        int currentCounter = this._roundRobingSelectionCounter.incrementAndGet();
        // Index 0 selects the root and 1..n select dynamicConnectionsList[index - 1]. With 3
        // scaled connections the cycle length is 4.
        int index = (currentCounter & Integer.MAX_VALUE) % (dynamicConnectionsList.size() + 1);

        if (index == 0) {
            getOwner().markConnectionInterest(rootConnection);
            return rootConnection;
        }
        try {
            IConnection result = dynamicConnectionsList.get(index - 1);
            getOwner().markConnectionInterest(result);
            return result;
        }
        catch (IndexOutOfBoundsException e) {
            /*
            This method may be called to an unfortunate reason that one of the asymmetric connections that we
            tried to access was removed during the time we checked for it.
            In that case we should restart the selection process.
            */
            return selectConnection(rootConnection, dynamicConnectionsList);
        }
    }

    @Override
    public void close() {
        // No resources to close
    }
}
