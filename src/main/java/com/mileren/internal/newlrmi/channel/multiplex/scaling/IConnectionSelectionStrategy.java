/*
 * A pluggable connection-picking module: its owner registers through setOwner, then forwards
 * selectConnection and close to it.
 */
package com.mileren.internal.newlrmi.channel.multiplex.scaling;

import com.mileren.internal.newlrmi.communication.IConnection;

import java.util.List;

public interface IConnectionSelectionStrategy {

    void setOwner(SelectionModuleScalingStrategy selectionModuleScalingStrategy);

    IConnection selectConnection(IConnection rootConnection, List<IConnection> scaledConnectionsList);

    void close();
}
