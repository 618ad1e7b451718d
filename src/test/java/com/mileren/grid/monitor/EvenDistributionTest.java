package com.mileren.grid.monitor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import com.mileren.grid.monitor.model.Container;
import com.mileren.grid.monitor.model.Machine;
import com.mileren.grid.monitor.model.Service;
import com.mileren.grid.monitor.provision.Deployment;
import com.mileren.grid.monitor.provision.Plan;
import com.mileren.grid.monitor.provision.ReasonCode;
import com.mileren.grid.monitor.provision.sla.MaxPerContainerSLAConstraint;
import com.mileren.grid.monitor.provision.sla.MaxPerMachineSLAConstraint;
import com.mileren.grid.monitor.provision.sla.SLA;
import com.mileren.grid.monitor.provision.strategy.EvenDistribution;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class EvenDistributionTest {

    @Test
    void placesPrimariesFirstOnePerContainerAcrossMachines() {
        List<Machine> machines = Arrays.asList(machine("a", 2), machine("b", 2));
        SLA sla = new SLA();
        sla.addConstraint(new MaxPerContainerSLAConstraint(1));
        List<Service> services = new ArrayList<Service>();
        for (int i = 0; i < 4; i++) {
            services.add(service("pu", i, true));
        }
        services.add(service("pu", 4, false));

        Plan plan = new EvenDistribution().deploy(deployment(services, sla), () -> machines);

        assertEquals(4, plan.getRequests().size());
        assertNotSame(plan.getRequests().get(0).getTarget().getMachine(), plan.getRequests().get(1).getTarget().getMachine());
        assertEquals(4, plan.getRequests().stream().map(r -> r.getTarget()).distinct().count());
        assertEquals(1, plan.getOutstanding().size());
        assertEquals(ReasonCode.UNPLANNED, plan.getOutstanding().get(0).getReasonCode());
    }

    @Test
    void refusesWhatNoContainerOrMachineAllows() {
        SLA perContainer = new SLA();
        perContainer.addConstraint(new MaxPerContainerSLAConstraint(1));
        Plan full = new EvenDistribution().deploy(deployment(new ArrayList<Service>(Arrays.asList(service("pu", 0, false), service("pu", 1, false))), perContainer),
                () -> Collections.singletonList(machine("a", 1)));
        assertEquals(1, full.getRequests().size());
        assertEquals(ReasonCode.SLA_CONSTRAINT, full.getOutstanding().get(0).getReasonCode());

        Machine busy = machine("a", 1);
        busy.getContainers().get(0).getServices().add(service("pu", 9, false));
        SLA perMachine = new SLA();
        perMachine.addConstraint(new MaxPerMachineSLAConstraint(1));
        Plan refused = new EvenDistribution().deploy(deployment(new ArrayList<Service>(Collections.singletonList(service("pu", 0, false))), perMachine),
                () -> Collections.singletonList(busy));
        assertEquals(0, refused.getRequests().size());
        assertEquals(ReasonCode.SLA_CONSTRAINT, refused.getOutstanding().get(0).getReasonCode());

        Plan noMachines = new EvenDistribution().deploy(deployment(new ArrayList<Service>(Collections.singletonList(service("pu", 0, false))), perMachine),
                Collections::emptyList);
        assertEquals(ReasonCode.UNAVAILABLE_RESOURCE, noMachines.getOutstanding().get(0).getReasonCode());
    }

    private static Deployment deployment(List<Service> services, SLA sla) {
        return new Deployment() {
            public List<Service> getServices() {
                return services;
            }

            public SLA getSLA() {
                return sla;
            }
        };
    }

    private static Service service(String id, int instance, boolean primary) {
        return new Service() {
            public String getDeploymentId() {
                return "deployment";
            }

            public String getServiceId() {
                return id;
            }

            public String getInstanceId() {
                return String.valueOf(instance);
            }

            public Boolean isPrimary() {
                return primary;
            }
        };
    }

    private static Machine machine(String host, int containers) {
        List<Container> list = new ArrayList<Container>();
        Machine machine = new Machine() {
            public String getHostName() {
                return host;
            }

            public String getHostAddress() {
                return host;
            }

            public List<Container> getContainers() {
                return list;
            }
        };
        for (int i = 0; i < containers; i++) {
            List<Service> services = new ArrayList<Service>();
            list.add(new Container() {
                public Machine getMachine() {
                    return machine;
                }

                public List<Service> getServices() {
                    return services;
                }
            });
        }
        return machine;
    }
}
