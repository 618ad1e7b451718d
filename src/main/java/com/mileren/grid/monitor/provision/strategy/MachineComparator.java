/*
 * Orders machines for one service by Scale's per-machine weight, so machines already holding that
 * service or deployment sort later.
 */
package com.mileren.grid.monitor.provision.strategy;

import com.mileren.grid.monitor.model.Machine;
import com.mileren.grid.monitor.model.Service;

import java.util.Comparator;

public class MachineComparator implements Comparator<Machine> {

  private Service service;
  /**
   * Set this before each sort, because the service is stored in a field.
   */
  public MachineComparator contrast(Service service) {
    this.service = service;
    return this;
  }
  
  
  public int compare(Machine m1, Machine m2) {
    int weightOfM1 = Scale.weightOf(m1, service);
    int weightOfM2 = Scale.weightOf(m2, service);
    
    return weightOfM1 - weightOfM2;
  }
  

}
