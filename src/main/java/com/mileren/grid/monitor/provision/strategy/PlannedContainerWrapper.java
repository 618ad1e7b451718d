/*
 * Gives each container a fresh PlannedContainer, so planned services live only in that wrapper
 * instance.
 */
package com.mileren.grid.monitor.provision.strategy;

import com.mileren.grid.monitor.model.Container;
import com.mileren.grid.monitor.provision.util.ImageIterationConfigurer;

public class PlannedContainerWrapper implements ImageIterationConfigurer.Wrapper<Container> {

    public Container wrap(Container container) {
        return new PlannedContainer(container);
    }
}
