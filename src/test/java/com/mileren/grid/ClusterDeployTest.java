/*
 * Deploys a partitioned space of two partitions, each with one primary and one backup, onto a
 * lookup service, one GSM and two GSCs started in this JVM. It then checks the deployment from
 * several sides: the provisioner's instance placement, the GSM's deployment details, the modes the
 * space browser reports for each member, and how a client's entries split between partitions and
 * copy to the backups. The finally block destroys the GSM and both GSCs, then calls stopLookup
 * with the registrar.
 */
package com.mileren.grid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.mileren.cluster.activeelection.ClusterMember;
import com.mileren.annotation.pojo.SpaceId;
import com.mileren.grid.gsc.GSC;
import com.mileren.grid.gsm.GSM;
import com.mileren.grid.gsm.PUDetails;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.start.SystemBoot;
import com.torvelio.core.IJSpace;
import com.torvelio.core.client.SpaceFinder;
import com.torvelio.tools.spacebrowser.SpaceBrowser;

import java.io.File;

import net.jini.core.lease.Lease;
import net.jini.core.lookup.ServiceID;
import net.jini.core.lookup.ServiceRegistrar;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mellenor.rio.core.OperationalString;
import org.mellenor.rio.core.OperationalStringManager;
import org.mellenor.rio.core.ServiceBeanInstance;
import org.mellenor.rio.monitor.ProvisionMonitorAdmin;
import org.openspaces.pu.container.servicegrid.deploy.Deploy;

class ClusterDeployTest {

    /**
     * Written to the space by the client below. It has a public no-argument constructor and public
     * accessors, and the getter carries the SpaceId. A template with a null id counts every Item.
     */
    public static class Item {
        private Integer id;

        public Item() {
        }

        Item(Integer id) {
            this.id = id;
        }

        @SpaceId
        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }
    }

    @Test
    void deploymentOfTwoInstancesWithABackupEachIsAClusterOfTwoPartitions(@TempDir File puDir) throws Exception {
        // The processing unit declares an embedded space at the URL /./deployed and exposes it as
        // the space bean.
        GridTestSupport.writePuXml(puDir, "<bean id=\"configurer\" class=\"org.openspaces.core.space.UrlSpaceConfigurer\"><constructor-arg value=\"/./deployed\"/></bean>"
                + "<bean id=\"space\" factory-bean=\"configurer\" factory-method=\"space\"/>");
        ServiceRegistrar registrar = GridTestSupport.startLookup();
        Object gsmImpl = SystemBoot.start("GSM", new String[]{"-"});
        Object[] gscs = {SystemBoot.start("GSC", new String[]{"-"}), SystemBoot.start("GSC", new String[]{"-"})};
        try {
            GSM gsm = GridTestSupport.find(registrar, GSM.class);
            ProvisionMonitorAdmin admin = (ProvisionMonitorAdmin) gsm.getAdmin();
            // Waits until both GSCs are registered. With only one, a primary and its backup could
            // not be placed in different containers, as the checks below require.
            GridTestSupport.await(() -> registrar.lookup(new net.jini.core.lookup.ServiceTemplate(null, new Class[]{GSC.class}, null), 2).totalMatches == 2);
            // "total_members=2,1" asks for 2 partitions with 1 backup each, which gives the 4
            // instances awaited next.
            OperationalString opstring = new Deploy().buildOperationalString(new String[]{"-cluster", "schema=partitioned-sync2backup",
                    "total_members=2,1", "-override-name", "deployed", puDir.getPath()});
            admin.deploy(opstring);
            OperationalStringManager manager = admin.getOperationalStringManager("deployed");
            GridTestSupport.await(() -> manager.getServiceBeanInstances(opstring.getServices()[0]).length == 4);

            // instances 1, 2 are partition 1 (primary, backup), 3, 4 partition 2, each pair in two containers
            ServiceBeanInstance[] instances = manager.getServiceBeanInstances(opstring.getServices()[0]);
            // Sorting by instance ID lines up index pairs 0,1 and 2,3 with the two partitions.
            java.util.Arrays.sort(instances, (a, b) -> Long.compare(a.getServiceBeanConfig().getInstanceID(), b.getServiceBeanConfig().getInstanceID()));
            // Different instantiator IDs mean a partition's primary and backup run in different
            // GSCs.
            assertNotEquals(instances[0].getServiceBeanInstantiatorID(), instances[1].getServiceBeanInstantiatorID());
            assertNotEquals(instances[2].getServiceBeanInstantiatorID(), instances[3].getServiceBeanInstantiatorID());
            PUDetails details = gsm.getPUsDetails().getDetails()[0];
            assertEquals(2, details.getNumberOfInstances());
            assertEquals(1, details.getNumberOfBackups());

            // the members, as the admin window counts them: 2 primaries (mode 2) and 2 backups (mode 3)
            String[] members = {"deployed_container1:deployed", "deployed_container1_1:deployed", "deployed_container2:deployed",
                    "deployed_container2_1:deployed"};
            short[] modes = new short[4];
            for (int i = 0; i < 4; i++) {
                IJSpace member = ClusterMember.get(members[i]).getProxy();
                // Each member is registered under its own made-up ServiceID, (0,0) to (3,3), and
                // its mode is then looked up by that same ID.
                ServiceID id = new ServiceID(i, i);
                SpaceBrowser.getInstance().addSpace(member, id);
                modes[i] = SpaceBrowser.getInstance().getSpaceMode(id);
            }
            assertEquals("[2, 3, 2, 3]", java.util.Arrays.toString(modes));

            // a client's entries go to the partitions, and each backup holds those of its primary
            ISpaceProxy cluster = (ISpaceProxy) SpaceFinder.find("jini://*/*/deployed");
            for (int id = 1; id <= 10; id++)
                cluster.write(new Item(id), null, Lease.FOREVER);
            // A count through the clustered proxy adds up both partitions, so all 10 items must be
            // seen.
            assertEquals(10, cluster.count(new Item(null), null, 0));
            for (int i = 0; i < 4; i += 2) {
                ISpaceProxy primary = ClusterMember.get(members[i]).getProxy();
                ISpaceProxy backup = ClusterMember.get(members[i + 1]).getProxy();
                // The backup may still be catching up, so the test waits until it matches its
                // primary. It then must hold 5, since the ten ids split evenly between the two
                // partitions.
                GridTestSupport.await(() -> backup.count(new Item(null), null, 0) == primary.count(new Item(null), null, 0));
                assertEquals(5, backup.count(new Item(null), null, 0));
            }
        } finally {
            ((org.mellenor.rio.jsb.ServiceBeanAdapter) gsmImpl).destroy();
            for (Object gsc : gscs)
                ((org.mellenor.rio.jsb.ServiceBeanAdapter) gsc).destroy();
            // The lookup service is stopped last, after the GSM and GSCs that registered with it
            // have been destroyed.
            GridTestSupport.stopLookup(registrar);
        }
    }
}
