package com.mileren.internal.newlrmi.channel.multiplex.scaling;

import com.mileren.internal.newlrmi.communication.IConnection;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ConnectionInterestSelectionStrategy extends ModuleConnectionSelectionStrategy {

    private final int _loadFactorThreshold;
    private final AtomicInteger _roundRobingSelectionCounter;

    public ConnectionInterestSelectionStrategy(int loadFactorThreshold) {
        this._loadFactorThreshold = loadFactorThreshold;
        this._roundRobingSelectionCounter = new AtomicInteger();
    }

    @Override
    public IConnection selectConnection(IConnection rootConnection, List<IConnection> scaledConnectionsList) {
        IConnection connection;
        SelectionModuleScalingStrategy owner = getOwner();
        int counter;

        connection = rootConnection;
        // The count is taken after marking, so it includes this caller. A connection is accepted
        // while it has at most the threshold number of users; with a threshold of 3, the fourth
        // concurrent caller gets 4 and moves on.
        counter = owner.markConnectionInterest(connection);
        if (counter <= _loadFactorThreshold)
            return connection;

        // Undo the tentative mark so a rejected connection's count stays accurate.
        owner.removeConnectionInterest(connection);

        // The size is read once. If the list shrinks meanwhile, get throws before any mark is
        // taken, so a restart leaves no stray count.
        int asymmetricConnectionSize = scaledConnectionsList.size();
        int i = 0;
        while (i < asymmetricConnectionSize) {
            try {
                connection = scaledConnectionsList.get(i);
                counter = owner.markConnectionInterest(connection);
                if (counter > _loadFactorThreshold) {
                    owner.removeConnectionInterest(connection);
                    i++;
                } else
                    return connection;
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

        // Every connection is over the threshold, so the load is spread in turn over all of them.
        return selectConnectionRoundRobing(rootConnection, scaledConnectionsList);
    }

    private IConnection selectConnectionRoundRobing(IConnection rootConnection, List<IConnection> scaledConnectionsList) {
        int currentCounter = this._roundRobingSelectionCounter.incrementAndGet();
        // Index 0 stands for the root and 1..n for scaledConnectionsList[index - 1]. With 2 scaled
        // connections, counters 1, 2, 3 give scaled[0], scaled[1], root.
        int index = Math.floorMod(currentCounter, scaledConnectionsList.size() + 1);

        if (index == 0) {
            IConnection c = rootConnection;
            // No threshold check here, so a count may go past the threshold.
            getOwner().markConnectionInterest(c);
            return c;
        }
        try {
            IConnection connection = scaledConnectionsList.get(index - 1);
            getOwner().markConnectionInterest(connection);
            return connection;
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

    @Override
    public void close() {
        // No resources to close
    }
}
