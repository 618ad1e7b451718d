/*
 * Per-test fixtures start a lookup service, a manager and one container before each test and
 * destroy them after it; the pu.xml holds no beans. The deploy helper asks for two instances with
 * no backups and an optional per-container limit. With a limit of one and a single container, one
 * instance waits until a second container appears. Without a limit and with two containers,
 * instances spread one per container, and after one container is destroyed both end up on the
 * container that remains.
 */
package com.mileren.grid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.mileren.grid.gsm.GSM;
import com.mileren.start.SystemBoot;

import java.io.File;
import java.util.Arrays;

import net.jini.core.lookup.ServiceRegistrar;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mellenor.rio.core.ClassBundle;
import org.mellenor.rio.core.OperationalString;
import org.mellenor.rio.core.OperationalStringManager;
import org.mellenor.rio.core.ServiceBeanConfig;
import org.mellenor.rio.core.ServiceBeanInstance;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.jsb.ServiceBeanAdapter;
import org.mellenor.rio.monitor.ProvisionMonitorAdmin;
import org.openspaces.pu.container.standalone.StandaloneProcessingUnitContainer;

/**
 * The manager places instances as the even distribution strategy plans them, under the
 * deployment's SLA, and places the instances of a container that leaves on the others.
 */
class GSMPlacementTest {

    @TempDir
    File puDir;

    ServiceRegistrar registrar;

    ServiceBeanAdapter gsm;

    ServiceBeanAdapter gsc;

    @BeforeEach
    void startGrid() throws Exception {
        // No beans: placement, not unit behaviour, is what is tested.
        GridTestSupport.writePuXml(puDir, "");
        registrar = GridTestSupport.startLookup();
        gsm = (ServiceBeanAdapter) SystemBoot.start("GSM", new String[]{"-"});
        gsc = (ServiceBeanAdapter) SystemBoot.start("GSC", new String[]{"-"});
    }

    @AfterEach
    void stopGrid() throws Exception {
        gsm.destroy();
        gsc.destroy();
        GridTestSupport.stopLookup(registrar);
    }

    /**
     * Two instances, planned as two; the limit is passed as given, and a null one is shown by the
     * second test to allow two instances in one container.
     */
    private OperationalStringManager deploy(String name, Integer maxPerContainer) throws Exception {
        ServiceBeanConfig config = new ServiceBeanConfig(name, new String[0], null, new String[]{"-"});
        config.addInitParameter("numberOfInstances", 2);
        config.addInitParameter("numberOfBackups", 0);
        config.addInitParameter("location", puDir.getPath());
        config.addInitParameter("maxInstancesPerContainer", maxPerContainer);
        OperationalString opstring = new OperationalString(name);
        opstring.addService(new ServiceElement(config, new ClassBundle(StandaloneProcessingUnitContainer.class.getName(), null, null, null), 2));
        // The manager is looked up again on each call so the helper needs only the registrar.
        ProvisionMonitorAdmin admin = (ProvisionMonitorAdmin) GridTestSupport.find(registrar, GSM.class).getAdmin();
        admin.deploy(opstring);
        return admin.getOperationalStringManager(name);
    }

    /**
     * Container id of each instance, in the same order as the instances.
     */
    private static String[] containersOf(ServiceBeanInstance[] instances) {
        String[] containers = new String[instances.length];
        for (int i = 0; i < instances.length; i++) {
            containers[i] = instances[i].getServiceBeanInstantiatorID().toString();
        }
        return containers;
    }

    @Test
    void instanceOverTheContainerLimitWaitsForAnotherContainer() throws Exception {
        OperationalStringManager manager = deploy("limited", 1);
        ServiceElement element = manager.getOperationalString().getServices()[0];
        // Waits for one; had both been placed the wait would time out and the next assertion fail.
        GridTestSupport.await(() -> manager.getServiceBeanInstances(element).length == 1);
        assertEquals(1, manager.getServiceBeanInstances(element).length, "the SLA allows one instance per container");
        // The instance the limit keeps out stays pending, so the deployment is compromised rather
        // than intact.
        assertEquals(1, manager.getPendingCount(element));
        assertEquals(OperationalString.COMPROMISED, manager.getOperationalString().getStatus());

        ServiceBeanAdapter second = (ServiceBeanAdapter) SystemBoot.start("GSC", new String[]{"-"});
        try {
            GridTestSupport.await(() -> manager.getServiceBeanInstances(element).length == 2);
            ServiceBeanInstance[] instances = manager.getServiceBeanInstances(element);
            assertEquals(2, instances.length, "the waiting instance goes to the new container");
            assertNotEquals(containersOf(instances)[0], containersOf(instances)[1]);
            // Instance ids summing to 3 means ids 1 and 2, each placed once.
            assertEquals(3L, instances[0].getServiceBeanConfig().getInstanceID() + instances[1].getServiceBeanConfig().getInstanceID());
        } finally {
            second.destroy();
        }
    }

    @Test
    void instancesOfALostContainerArePlacedOnTheOthers() throws Exception {
        ServiceBeanAdapter second = (ServiceBeanAdapter) SystemBoot.start("GSC", new String[]{"-"});
        OperationalStringManager spread;
        try {
            // placed one per container once the manager knows both
            OperationalStringManager limited = deploy("limited", 1);
            // Waiting until "limited" has both instances proves the manager places onto the second
            // container before "spread" is deployed.
            GridTestSupport.await(() -> limited.getServiceBeanInstances(limited.getOperationalString().getServices()[0]).length == 2);
            spread = deploy("spread", null);
            assertEquals(2, Arrays.stream(containersOf(spread.getServiceBeanInstances(spread.getOperationalString().getServices()[0]))).distinct().count(),
                    "one instance in each container");
        } finally {
            // Destroying the second container loses one instance of each deployment.
            second.destroy();
        }
        ServiceElement element = spread.getOperationalString().getServices()[0];
        GridTestSupport.await(() -> Arrays.stream(containersOf(spread.getServiceBeanInstances(element))).distinct().count() == 1);
        // Two entries, both the remaining container's id: the lost instance was placed there too.
        assertEquals(Arrays.asList(gsc.getUuid().toString(), gsc.getUuid().toString()), Arrays.asList(containersOf(spread.getServiceBeanInstances(element))));
        // Intact means no instance of "spread" is pending.
        assertEquals(OperationalString.INTACT, spread.getOperationalString().getStatus());
    }
}
