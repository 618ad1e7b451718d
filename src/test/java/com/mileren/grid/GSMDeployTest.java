/*
 * Deploys a processing unit through the manager onto a container, all in this JVM, and scales and
 * moves it. The pu.xml's beans increment a static counter each time a unit instance's context is
 * built, so the counter tracks instances started. After a one-instance deployment the test adds an
 * instance, removes the first one, and starts a second container. It then retries relocation of
 * the remaining instance until the manager accepts the new container, and checks where the
 * instance ended up.
 */
package com.mileren.grid;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mileren.grid.gsc.GSC;
import com.mileren.grid.gsm.GSM;
import com.mileren.start.SystemBoot;

import java.io.File;

import net.jini.core.lookup.ServiceRegistrar;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mellenor.rio.core.ClassBundle;
import org.mellenor.rio.core.OperationalString;
import org.mellenor.rio.core.OperationalStringManager;
import org.mellenor.rio.core.ServiceBeanConfig;
import org.mellenor.rio.core.ServiceBeanInstance;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.monitor.ProvisionMonitorAdmin;
import org.openspaces.pu.container.standalone.StandaloneProcessingUnitContainer;

class GSMDeployTest {

    @Test
    void deploysProcessingUnitOntoContainerAndScalesIt(@TempDir File puDir) throws Exception {
        // The second bean calls the static counter() below to get the shared COUNTER; the first
        // calls incrementAndGet on it, so each context built adds one.
        GridTestSupport.writePuXml(puDir, "<bean class=\"java.util.concurrent.atomic.AtomicInteger\" factory-bean=\"counter\" factory-method=\"incrementAndGet\"/>"
                + "<bean id=\"counter\" class=\"" + GSMDeployTest.class.getName() + "\" factory-method=\"counter\"/>");
        ServiceRegistrar registrar = GridTestSupport.startLookup();
        // start returns the service object, cast to ServiceBeanAdapter later to destroy it.
        Object gsmImpl = SystemBoot.start("GSM", new String[]{"-"});
        Object gscImpl = SystemBoot.start("GSC", new String[]{"-"});
        try {
            assertEquals(0, registrar.getGroups().length, "the lookup service joins no multicast group");
            GSM gsm = GridTestSupport.find(registrar, GSM.class);
            // Looked up only to wait until the container has registered.
            GridTestSupport.find(registrar, GSC.class);
            // Named "hello", with no groups, no locators and "-" as configuration arguments.
            ServiceBeanConfig config = new ServiceBeanConfig("hello", new String[0], null, new String[]{"-"});
            config.addInitParameter("numberOfInstances", 1);
            config.addInitParameter("numberOfBackups", 0);
            // Points the container at the folder holding the pu.xml written above.
            config.addInitParameter("location", puDir.getPath());
            OperationalString opstring = new OperationalString("hello");
            opstring.addService(new ServiceElement(config, new ClassBundle(StandaloneProcessingUnitContainer.class.getName(), null, null, null), 1));
            ProvisionMonitorAdmin admin = (ProvisionMonitorAdmin) gsm.getAdmin();
            admin.deploy(opstring);
            OperationalStringManager manager = admin.getOperationalStringManager("hello");
            GridTestSupport.await(() -> manager.getServiceBeanInstances(opstring.getServices()[0]).length == 1);
            // One context built, so the counter went from 0 to 1.
            assertEquals(1, COUNTER.get());
            assertEquals(OperationalString.INTACT, gsm.getPUsDetails().getDetails()[0].getStatus());

            // Checked without waiting, so the test relies on increment returning after the second
            // instance's context is built.
            gsm.increment("hello", null);
            assertEquals(2, COUNTER.get());
            ServiceBeanInstance[] instances = manager.getServiceBeanInstances(opstring.getServices()[0]);
            assertEquals(2, instances.length);
            ServiceBeanInstance first = instances[0];
            // The instance's UUID id is turned into a Jini ServiceID with the same 128 bits, which
            // decrement takes.
            gsm.decrement("hello", new net.jini.core.lookup.ServiceID(first.getServiceBeanID().getMostSignificantBits(), first.getServiceBeanID().getLeastSignificantBits()), true);
            assertEquals(1, manager.getServiceBeanInstances(opstring.getServices()[0]).length);
            // The container's own view agrees with the manager's.
            assertEquals(1, GridTestSupport.find(registrar, GSC.class).getServiceBeanInstances(opstring.getServices()[0]).length);

            Object secondGsc = SystemBoot.start("GSC", new String[]{"-"});
            try {
                ServiceBeanInstance remaining = manager.getServiceBeanInstances(opstring.getServices()[0])[0];
                net.jini.core.lookup.ServiceID target = ((org.mellenor.rio.jsb.ServiceBeanAdapter) secondGsc).getServiceID();
                net.jini.core.lookup.ServiceID instanceId = new net.jini.core.lookup.ServiceID(remaining.getServiceBeanID().getMostSignificantBits(), remaining.getServiceBeanID().getLeastSignificantBits());
                // the manager takes the new container once its discovery has seen it
                GridTestSupport.await(() -> {
                    try {
                        gsm.relocate("hello", instanceId, target, null);
                        return true;
                    } catch (org.mellenor.rio.core.OperationalStringException e) {
                        return false;
                    }
                });
                // The instance's instantiator id is now the second container's service id.
                assertEquals(target.toString(), manager.getServiceBeanInstances(opstring.getServices()[0])[0].getServiceBeanInstantiatorID().toString());
            } finally {
                ((org.mellenor.rio.jsb.ServiceBeanAdapter) secondGsc).destroy();
            }
        } finally {
            ((org.mellenor.rio.jsb.ServiceBeanAdapter) gsmImpl).destroy();
            ((org.mellenor.rio.jsb.ServiceBeanAdapter) gscImpl).destroy();
            GridTestSupport.stopLookup(registrar);
        }
    }

    /**
     * Shared by every unit instance in this JVM and never reset, so the asserted values count from
     * the start of the JVM.
     */
    static final java.util.concurrent.atomic.AtomicInteger COUNTER = new java.util.concurrent.atomic.AtomicInteger();

    public static java.util.concurrent.atomic.AtomicInteger counter() {
        return COUNTER;
    }
}
