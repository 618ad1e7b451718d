/*
 * Orders containers for one service by how crowded they are, using Scale, so that lighter
 * containers sort first.
 */
package com.mileren.grid.monitor.provision.strategy;

import com.mileren.grid.monitor.model.Container;
import com.mileren.grid.monitor.model.Service;

import java.util.Comparator;

public class ContainerComparator implements Comparator<Container> {

  private Service service;
  
  /**
   * Must be called before each sort, because the service is kept in a field and EvenDistribution
   * shares one instance across all services.
   */
  public ContainerComparator contrast(Service service) {
    this.service = service;
    return this;
  }
  
  public int compare(Container c1, Container c2) {
    int weightOfC1 = Scale.weightOf(c1) + Scale.weightOf(c1, service);
    int weightOfC2 = Scale.weightOf(c2) + Scale.weightOf(c2, service);
    
    return weightOfC1 - weightOfC2;
  }


}
