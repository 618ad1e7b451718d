package com.mileren.grid;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mileren.cluster.activeelection.ClusterMember;
import com.mileren.cluster.activeelection.ISpaceModeListener;
import com.mileren.cluster.activeelection.SpaceMode;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.internal.remote.RemoteSpaceProxy;
import com.mileren.internal.remote.SpaceLookup;
import com.mileren.internal.server.space.SpaceEngine;
import com.mileren.start.GSJiniSettings;
import com.torvelio.core.admin.IInternalRemoteJSpaceAdmin;
import com.torvelio.core.client.SpaceFinder;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import net.jini.core.lease.Lease;
import net.jini.core.lookup.ServiceRegistrar;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openspaces.core.space.mode.PostPrimary;
import org.openspaces.pu.container.standalone.StandaloneProcessingUnitContainer;
import org.springframework.core.env.PropertiesPropertySource;

class ClusterFailoverTest {

    /** a bean of the processing unit that runs only on a primary */
    public static class PrimaryOnly {
        static volatile int started;

        @PostPrimary
        public void start() {
            started++;
        }
    }

    @Test
    void backupCopiesItsPrimaryInAnotherJvmFollowsItAndTakesOverWhenItsJvmEnds(@TempDir File puDir) throws Exception {
        File puXml = new File(puDir, "META-INF/spring/pu.xml");
        puXml.getParentFile().mkdirs();
        Files.write(puXml.toPath(), ("<beans xmlns=\"http://www.springframework.org/schema/beans\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xsi:schemaLocation=\"http://www.springframework.org/schema/beans http://www.springframework.org/schema/beans/spring-beans.xsd\">"
                + "<bean id=\"configurer\" class=\"org.openspaces.core.space.UrlSpaceConfigurer\"><constructor-arg value=\"/./failover\"/></bean>"
                + "<bean id=\"space\" factory-bean=\"configurer\" factory-method=\"space\"/>"
                + "<bean class=\"" + PrimaryOnly.class.getName() + "\"/></beans>").getBytes());
        ServiceRegistrar registrar = GridTestSupport.startLookup();
        String cluster = "-Dgs.space.url.arg.cluster_schema=partitioned-sync2backup -Dgs.space.url.arg.total_members=1,1 -Dgs.space.url.arg.id=1";
        List<String> command = new java.util.ArrayList<String>(List.of(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "-Djava.rmi.server.hostname=localhost",
                "-D" + GSJiniSettings.LOCATORS_PROPERTY + "=" + System.getProperty(GSJiniSettings.LOCATORS_PROPERTY)));
        command.addAll(List.of(cluster.split(" ")));
        command.addAll(List.of(StandaloneProcessingUnitContainer.class.getName(), "-path", puDir.getPath()));
        Process primary = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // the backup, as a container starts it: it waits for its primary, found through the lookup service
        StandaloneProcessingUnitContainer backupUnit = new StandaloneProcessingUnitContainer(puDir);
        Properties settings = new Properties();
        for (String setting : (cluster + " -Dgs.space.url.arg.backup_id=1").split(" "))
            settings.setProperty(setting.substring(2, setting.indexOf('=')), setting.substring(setting.indexOf('=') + 1));
        backupUnit.getApplicationContext().getEnvironment().getPropertySources().addFirst(new PropertiesPropertySource("cluster", settings));
        try {
            backupUnit.start();
            ClusterMember backup = ClusterMember.get("failover_container1_1:failover");
            assertEquals(SpaceMode.BACKUP, backup.getSpaceMode());
            assertEquals(0, PrimaryOnly.started);
            List<SpaceMode> told = new CopyOnWriteArrayList<SpaceMode>();
            ISpaceModeListener listener = new ISpaceModeListener() {
                public void beforeSpaceModeChange(SpaceMode newMode) {
                }

                public void afterSpaceModeChange(SpaceMode newMode) {
                    told.add(newMode);
                }
            };
            RemoteSpaceProxy.exportOnce(listener);
            assertEquals(SpaceMode.BACKUP, ((IInternalRemoteJSpaceAdmin) backup.getProxy().getAdmin()).addSpaceModeListener(listener));

            ISpaceProxy space = (ISpaceProxy) SpaceFinder.find("jini://*/*/failover");
            for (int id = 1; id <= 5; id++)
                space.write(new ClusterDeployTest.Item(id), null, Lease.FOREVER);
            GridTestSupport.await(() -> backup.getProxy().count(new ClusterDeployTest.Item(null), null, 0) == 5);
            assertEquals(5, backup.getProxy().count(new ClusterDeployTest.Item(null), null, 0));

            primary.destroyForcibly().waitFor();
            GridTestSupport.await(() -> !told.isEmpty());
            assertEquals(SpaceMode.PRIMARY, backup.getSpaceMode());
            assertEquals(List.of(SpaceMode.PRIMARY), told);
            assertEquals(1, PrimaryOnly.started);
            // the cluster's proxy finds the new primary with every entry
            assertEquals(5, space.count(new ClusterDeployTest.Item(null), null, 0));
            space.write(new ClusterDeployTest.Item(6), null, Lease.FOREVER);
            assertEquals(6, backup.getProxy().count(new ClusterDeployTest.Item(null), null, 0));

            // the lost primary started again finds its partition's primary: it is its backup now
            ISpaceProxy restarted = (ISpaceProxy) SpaceFinder.find("/./failover?cluster_schema=partitioned-sync2backup&total_members=1,1&id=1");
            assertEquals(SpaceMode.BACKUP, ClusterMember.modeOf(restarted));
            assertEquals(6, restarted.count(new ClusterDeployTest.Item(null), null, 0));
            SpaceLookup.unregister(restarted);
            SpaceEngine.remove(restarted.getName());
        } finally {
            primary.destroyForcibly();
            backupUnit.close();
            GridTestSupport.stopLookup(registrar);
        }
    }
}
