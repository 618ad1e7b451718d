package com.mileren.internal.newlrmi.channel.multiplex.scaling;

import com.mileren.internal.newlrmi.communication.IConnection;

import java.util.List;

/**
 * Defines the scaling strategy by which {@link com.mileren.internal.newlrmi.channel.multiplex.MultiplexingClient} decides
 * whether to scale to another connection or not.
 * <p>
 * A {@link com.mileren.internal.newlrmi.channel.multiplex.MultiplexingClient} queries
 * the scaling strategy (by calling {@link #shouldScaleUp(IConnection, List)})
 * whenever a new message needs to be sent in order to determine whether additional connections to the endpoint should be created.
 * The returned value is only a recommendation and does not guarantee that scaling will take place.
 * <p>
 * After Scaling to another connection is allowed only according to the scaling strategy. That connection can be used for one
 * or more invocations (or not at all in certain cases, depending on the internal logic). When it is time to select connection
 * for a new invocation, the {@link com.mileren.internal.newlrmi.channel.multiplex.MultiplexingClient} should query
 * the scaling strategy by calling {@link #selectConnection(IConnection, java.util.List)}
 * <br>
 * When an invocation is complete, the {@link com.mileren.internal.newlrmi.channel.multiplex.MultiplexingClient} frees
 * the connection and the scaling strategy is notified by calling {@link #doneUsingConnection(IConnection)}.
 */
public interface IConnectionScalingStrategy {

    /**
     * Examines the client to server communication to determine whether more connections
     * should be created. The method takes the root connection as well as the list of all scaled connections (except for the root one)
     * which may be empty if the client is not scaled to any connection yet.
     *
     * @param rootConnection        The root connection created by the client. This connection is never closed during normal operation.
     * @param scaledConnectionsList The list of additional connections which are created beside the root one. The list shall be
     *                              empty if no additional connections have yet been created.
     * @return Whether or not another scale up is recommended.
     */
    boolean shouldScaleUp(IConnection rootConnection, List<IConnection> scaledConnectionsList);

    /**
     * Selects the connection to be used for an invocation.
     *
     * @param rootConnection        The root connection secured by the client.
     * @param scaledConnectionsList The list of additional connections secured by the client. The list shall be empty if the client
     *                              has yet to secure any additional connections.
     * @return Returns the selected connection.
     */
    IConnection selectConnection(IConnection rootConnection, List<IConnection> scaledConnectionsList);

    /**
     * Notification sent by the implementing invocation handler to scaling strategy, marking that a given connection has been freed.
     * This may occur either after an invocation has been successfully executed or if an invocation failed to execute. If the failed
     * attempt was due to a certain problem in the connection, the client is expected to close the faulty connection immediately
     * before calling this method with the faulty connection instance. This should allow the scaling strategy to adjust it's internal
     * structure in accordance to the changes that occurred.
     *
     * @param connection The connection which is no longer secured by the client.
     */
    void doneUsingConnection(IConnection connection);

    /**
     * In SelectionModuleScalingStrategy this clears the interest counts, closes the selection
     * module, and then runs the subclass's closeImpl.
     */
    void close();
}
