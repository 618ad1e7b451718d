/*
 * Shared by the grid tests. startLookup sets the locators system property for the whole JVM, and
 * other code started afterwards reads it, so it must run first; stopLookup clears it again. find
 * and await both poll every 100 ms for up to 100 tries. The pu.xml helpers wrap given bean
 * elements in a Spring beans document.
 */
package com.mileren.grid;

import com.mileren.start.GSJiniSettings;
import com.mileren.start.SystemBoot;
import com.sun.jini.admin.DestroyAdmin;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;

import net.jini.admin.Administrable;
import net.jini.core.discovery.LookupLocator;
import net.jini.core.lookup.ServiceRegistrar;
import net.jini.core.lookup.ServiceTemplate;

import org.openspaces.pu.container.standalone.StandaloneProcessingUnitContainer;

/**
 * Starts a lookup service on a free loopback port and finds services in it.
 */
public class GridTestSupport {

    /**
     * The free port is set as the locators property before the lookup service starts, and the
     * registrar is fetched with a 10000 ms timeout.
     */
    public static ServiceRegistrar startLookup() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(GSJiniSettings.LOCATORS_PROPERTY, "localhost:" + port);
        SystemBoot.start("LUS", new String[]{"-"});
        return new LookupLocator("jini://localhost:" + port).getRegistrar(10000);
    }

    /**
     * The property is cleared before the lookup service is destroyed through its admin.
     */
    public static void stopLookup(ServiceRegistrar registrar) throws Exception {
        System.clearProperty(GSJiniSettings.LOCATORS_PROPERTY);
        ((DestroyAdmin) ((Administrable) registrar).getAdmin()).destroy();
    }

    @SuppressWarnings("unchecked")
    public static <T> T find(ServiceRegistrar registrar, Class<T> type) throws Exception {
        for (int i = 0; i < 100; i++) {
            // A template of type only, so any service implementing it matches; null means none has
            // registered yet.
            Object service = registrar.lookup(new ServiceTemplate(null, new Class[]{type}, null));
            if (service != null) {
                return (T) service;
            }
            Thread.sleep(100);
        }
        throw new IllegalStateException("No " + type.getSimpleName() + " registered");
    }

    /** Waits up to ten seconds for the check to pass; whether it passed. */
    public static boolean await(Check check) throws Exception {
        // A check that passes on the third call leaves the loop after two sleeps, then runs once
        // more on the return line, so any side effects of the check run once more.
        for (int i = 0; i < 100 && !check.done(); i++) {
            Thread.sleep(100);
        }
        return check.done();
    }

    /** Writes the processing unit's pu.xml, of the bean elements given, into its folder. */
    public static void writePuXml(File puDir, String beans) throws IOException {
        File puXml = new File(puDir, StandaloneProcessingUnitContainer.PU_XML);
        // Creates whatever folders the constant's path puts between puDir and the file.
        puXml.getParentFile().mkdirs();
        Files.write(puXml.toPath(), puXml(beans).getBytes());
    }

    /** A pu.xml of the bean elements given. */
    public static String puXml(String beans) {
        // Beans namespace and schema location, so Spring can validate the document.
        return "<beans xmlns=\"http://www.springframework.org/schema/beans\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xsi:schemaLocation=\"http://www.springframework.org/schema/beans http://www.springframework.org/schema/beans/spring-beans.xsd\">"
                + beans + "</beans>";
    }

    /**
     * done may throw, so checks can call remote methods directly.
     */
    public interface Check {
        boolean done() throws Exception;
    }
}
