/*
 * Two tests of a one-partition cluster in which a primary replicates synchronously to its backup.
 * The first runs the primary in a child JVM from a pu.xml written to a temporary folder. It runs
 * the backup in this JVM through a standalone container given the same cluster settings plus a
 * backup id, writes five items, and kills the child. It then checks that the backup turns primary,
 * runs the primary-only bean once, tells a remote listener, and that a restarted member becomes
 * its backup and receives later writes. The second runs both members in this JVM and writes
 * through a log handler while the backup's channel is being set up.
 */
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
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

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
        /**
         * Counts start calls in this JVM only, since the child JVM has its own copy; volatile so
         * the test thread reads the latest value whatever thread made the increment.
         */
        static volatile int started;

        @PostPrimary
        public void start() {
            started++;
        }
    }

    @Test
    void backupCopiesItsPrimaryInAnotherJvmFollowsItAndTakesOverWhenItsJvmEnds(@TempDir File puDir) throws Exception {
        // An embedded space under the URL "/./failover", made by the configurer's factory method,
        // plus the primary-only bean; the cluster arguments are not in the URL but come from
        // system properties or the container's environment.
        GridTestSupport.writePuXml(puDir, "<bean id=\"configurer\" class=\"org.openspaces.core.space.UrlSpaceConfigurer\"><constructor-arg value=\"/./failover\"/></bean>"
                + "<bean id=\"space\" factory-bean=\"configurer\" factory-method=\"space\"/>"
                + "<bean class=\"" + PrimaryOnly.class.getName() + "\"/>");
        // Must come before the command is built, because startLookup sets the locators property
        // that the child JVM is handed.
        ServiceRegistrar registrar = GridTestSupport.startLookup();
        // One string serves twice: split on spaces into JVM arguments for the primary, and parsed
        // into properties for the backup.
        String cluster = "-Dgs.space.url.arg.cluster_schema=partitioned-sync2backup -Dgs.space.url.arg.total_members=1,1 -Dgs.space.url.arg.id=1";
        // Same java binary and classpath as this JVM, RMI bound to localhost, and the locators of
        // this test's lookup service.
        List<String> command = new java.util.ArrayList<String>(List.of(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "-Djava.rmi.server.hostname=localhost",
                "-D" + GSJiniSettings.LOCATORS_PROPERTY + "=" + System.getProperty(GSJiniSettings.LOCATORS_PROPERTY)));
        command.addAll(List.of(cluster.split(" ")));
        command.addAll(List.of(StandaloneProcessingUnitContainer.class.getName(), "-path", puDir.getPath()));
        // Both output streams are merged and discarded, so the child never blocks on a pipe nobody
        // reads.
        Process primary = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // the backup, as a container starts it: it waits for its primary, found through the lookup service
        StandaloneProcessingUnitContainer backupUnit = new StandaloneProcessingUnitContainer(puDir);
        Properties settings = new Properties();
        // Each "-Dkey=value" loses its first two characters and splits at the first '=', e.g.
        // "-Dgs.space.url.arg.id=1" gives key "gs.space.url.arg.id" and value "1"; the appended
        // backup_id setting is what makes this member the backup.
        for (String setting : (cluster + " -Dgs.space.url.arg.backup_id=1").split(" "))
            settings.setProperty(setting.substring(2, setting.indexOf('=')), setting.substring(setting.indexOf('=') + 1));
        // Added first so these settings take precedence over the environment's other sources, and
        // before start so they are in place when the unit starts.
        backupUnit.getApplicationContext().getEnvironment().getPropertySources().addFirst(new PropertiesPropertySource("cluster", settings));
        try {
            backupUnit.start();
            ClusterMember backup = ClusterMember.get("failover_container1_1:failover");
            assertEquals(SpaceMode.BACKUP, backup.getSpaceMode());
            assertEquals(0, PrimaryOnly.started);
            // Copy-on-write because the listener is called back remotely on another thread while
            // the test thread reads the list.
            List<SpaceMode> told = new CopyOnWriteArrayList<SpaceMode>();
            ISpaceModeListener listener = new ISpaceModeListener() {
                public void beforeSpaceModeChange(SpaceMode newMode) {
                }

                public void afterSpaceModeChange(SpaceMode newMode) {
                    told.add(newMode);
                }
            };
            // Exported so the space can call the listener remotely; registration returns the
            // member's mode at that moment, checked on the next line.
            RemoteSpaceProxy.exportOnce(listener);
            assertEquals(SpaceMode.BACKUP, ((IInternalRemoteJSpaceAdmin) backup.getProxy().getAdmin()).addSpaceModeListener(listener));

            // The jini URL finds the cluster through the lookup service, so these five writes, ids
            // 1 to 5, go to the primary in the child JVM.
            ISpaceProxy space = (ISpaceProxy) SpaceFinder.find("jini://*/*/failover");
            for (int id = 1; id <= 5; id++)
                space.write(new ClusterDeployTest.Item(id), null, Lease.FOREVER);
            // await's result is not checked; the assertion after it is what fails if replication
            // never reaches five.
            GridTestSupport.await(() -> backup.getProxy().count(new ClusterDeployTest.Item(null), null, 0) == 5);
            assertEquals(5, backup.getProxy().count(new ClusterDeployTest.Item(null), null, 0));

            // Kills the JVM without running its shutdown, and waits until it is gone so the
            // backup's pings start failing.
            primary.destroyForcibly().waitFor();
            // the lost primary, started again before the backup (pinging it each second) takes its
            // part, waits for that and is the backup's backup
            ISpaceProxy restarted = (ISpaceProxy) SpaceFinder.find("/./failover?cluster_schema=partitioned-sync2backup&total_members=1,1&id=1");
            assertEquals(SpaceMode.BACKUP, ClusterMember.modeOf(restarted));
            assertEquals(SpaceMode.PRIMARY, backup.getSpaceMode());
            // The callback arrives asynchronously; exactly one change, to PRIMARY, is expected
            // because only after-change events are recorded.
            GridTestSupport.await(() -> !told.isEmpty());
            assertEquals(List.of(SpaceMode.PRIMARY), told);
            // The bean ran once, in this JVM, when the backup became primary.
            assertEquals(1, PrimaryOnly.started);
            // the cluster's proxy finds the new primary with every entry
            assertEquals(5, space.count(new ClusterDeployTest.Item(null), null, 0));
            // This write goes to the former backup, which now holds six; the restarted member gets
            // it only through replication, hence the wait.
            space.write(new ClusterDeployTest.Item(6), null, Lease.FOREVER);
            assertEquals(6, backup.getProxy().count(new ClusterDeployTest.Item(null), null, 0));
            GridTestSupport.await(() -> restarted.count(new ClusterDeployTest.Item(null), null, 0) == 6);
            assertEquals(6, restarted.count(new ClusterDeployTest.Item(null), null, 0));
            // This member was made by SpaceFinder rather than by the container, so it is
            // unregistered and its engine removed by hand.
            SpaceLookup.unregister(restarted);
            SpaceEngine.remove(restarted.getName());
        } finally {
            // Repeated here for a failure before the kill; it has no effect on a process that has
            // already ended.
            primary.destroyForcibly();
            backupUnit.close();
            GridTestSupport.stopLookup(registrar);
        }
    }

    @Test
    void aWriteCommittedWhileThePrimarysChannelConnectsToTheBackupReachesIt() throws Exception {
        ServiceRegistrar registrar = GridTestSupport.startLookup();
        // Without backup_id, id=1 makes this embedded member the primary.
        String url = "/./connecting?cluster_schema=partitioned-sync2backup&total_members=1,1&id=1";
        ISpaceProxy primary = (ISpaceProxy) SpaceFinder.find(url);
        // Written before any backup exists, so it can reach the backup only through the channel's
        // initial copy.
        primary.write(new ClusterDeployTest.Item(1), null, Lease.FOREVER);
        // the second write comes when the channel has read the redo log's last key and is not yet connected
        Logger channelLog = Logger.getLogger("com.mileren.core.cluster.sync_replication");
        Handler writer = new Handler() {
            public void publish(LogRecord record) {
                try {
                    // Writes item 2 on the logging thread, inside the channel's setup, and only if
                    // it is not there yet, so a repeated message writes nothing more.
                    if (record.getMessage().contains("initialized replication session") && primary.count(new ClusterDeployTest.Item(2), null, 0) == 0)
                        primary.write(new ClusterDeployTest.Item(2), null, Lease.FOREVER);
                } catch (Exception e) {
                    // publish cannot throw checked exceptions, so failures are wrapped.
                    throw new IllegalStateException(e);
                }
            }

            public void flush() {
            }

            public void close() {
            }
        };
        // FINE lets the session message be logged; a Handler's own level defaults to ALL, so the
        // handler sees it.
        channelLog.setLevel(Level.FINE);
        channelLog.addHandler(writer);
        ISpaceProxy backup = null;
        try {
            // Finding the backup URL creates the backup, whose connecting channel logs the message
            // that triggers the second write.
            backup = (ISpaceProxy) SpaceFinder.find(url + "&backup_id=1");
            // Effectively final copy for the lambda, because backup is assigned after its
            // declaration.
            ISpaceProxy copy = backup;
            GridTestSupport.await(() -> copy.count(new ClusterDeployTest.Item(null), null, 0) == 2);
            assertEquals(2, primary.count(new ClusterDeployTest.Item(null), null, 0));
            assertEquals(2, backup.count(new ClusterDeployTest.Item(null), null, 0));
        } finally {
            channelLog.removeHandler(writer);
            // A null level makes the logger inherit its parent's level again.
            channelLog.setLevel(null);
            // backup stays null if finding it failed, and then only the primary is removed.
            for (ISpaceProxy member : backup == null ? List.of(primary) : List.of(primary, backup)) {
                SpaceLookup.unregister(member);
                SpaceEngine.remove(member.getName());
            }
            GridTestSupport.stopLookup(registrar);
        }
    }
}
