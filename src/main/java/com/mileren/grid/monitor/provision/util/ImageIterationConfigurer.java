package com.mileren.grid.monitor.provision.util;

import com.mileren.grid.monitor.model.Container;
import com.mileren.grid.monitor.model.Machine;
import com.mileren.grid.monitor.provision.Image;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Iterates the containers of an image machine by machine, in the machine order and, within a
 * machine, the container order last set. Wrapped containers are wrapped once, so what a wrapper
 * records stays for the following iterations, and the machines iterated list them.
 */
public class ImageIterationConfigurer implements Iterable<Container> {

    /**
     * Wraps each element of the image, for example to record a plan on it.
     */
    public interface Wrapper<T> {
        T wrap(T t);
    }

    private final List<Machine> machines = new ArrayList<Machine>();

    private Comparator<Machine> machineOrder;

    private Comparator<Container> containerOrder;

    public ImageIterationConfigurer(Image image) {
        machines.addAll(image.getMachines());
    }

    public ImageIterationConfigurer wrapWith(Wrapper<Container> wrapper) {
        for (int i = 0; i < machines.size(); i++) {
            final Machine machine = machines.get(i);
            final List<Container> containers = new ArrayList<Container>();
            for (Container container : machine.getContainers()) {
                containers.add(wrapper.wrap(container));
            }
            machines.set(i, new Machine() {
                public String getHostName() {
                    return machine.getHostName();
                }

                public String getHostAddress() {
                    return machine.getHostAddress();
                }

                public List<Container> getContainers() {
                    return containers;
                }
            });
        }
        return this;
    }

    public ImageIterationConfigurer sortMachinesBy(Comparator<Machine> comparator) {
        this.machineOrder = comparator;
        return this;
    }

    public ImageIterationConfigurer sortContainersBy(Comparator<Container> comparator) {
        this.containerOrder = comparator;
        return this;
    }

    public Iterator<Container> iterator() {
        List<Machine> sortedMachines = new ArrayList<Machine>(machines);
        if (machineOrder != null) {
            sortedMachines.sort(machineOrder);
        }
        List<Container> containers = new ArrayList<Container>();
        for (Machine machine : sortedMachines) {
            List<Container> sorted = new ArrayList<Container>(machine.getContainers());
            if (containerOrder != null) {
                sorted.sort(containerOrder);
            }
            containers.addAll(sorted);
        }
        return containers.iterator();
    }
}
