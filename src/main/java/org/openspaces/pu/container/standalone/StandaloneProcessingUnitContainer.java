/*
 * The constructor builds a GenericApplicationContext that is not yet refreshed: it picks the
 * pu.xml and the class loader, registers the annotation processors and then loads the bean
 * definitions. start refreshes the context under the processing unit's class loader, and close
 * closes it. main parses -path, starts the container and blocks until a shutdown hook has closed
 * it.
 */
package org.openspaces.pu.container.standalone;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Logger;

import org.mellenor.rio.boot.ServiceClassLoader;
import org.openspaces.pu.container.support.ProcessingUnitAnnotationsProcessor;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.context.annotation.AnnotationConfigUtils;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;
import org.springframework.core.io.UrlResource;

/**
 * Runs a processing unit in this JVM: loads its META-INF/spring/pu.xml with Spring, from the
 * processing unit given by -path (a folder, with its jars in lib/, or a jar) or else from the
 * class path, and keeps it running until the JVM is stopped. The beans' annotations
 * (@PostConstruct, @PreDestroy, @Resource, @GigaSpaceContext, @PostPrimary, @EventDriven
 * polling beans) are served.
 */
public class StandaloneProcessingUnitContainer {

    private static final Logger logger = Logger.getLogger(StandaloneProcessingUnitContainer.class.getName());
    /**
     * Public so that Deploy can check for the same path inside a processing unit folder.
     */
    public static final String PU_XML = "META-INF/spring/pu.xml";

    private final GenericApplicationContext applicationContext;

    public StandaloneProcessingUnitContainer(File location) throws MalformedURLException {
        // Without a location, this loader serves both the pu.xml lookup and the beans' classes.
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        Resource puXml = new ClassPathResource(PU_XML, classLoader);
        if (location != null) {
            // The processing unit's folder or jar, with the current loader as its parent.
            URLClassLoader puClassLoader = new ServiceClassLoader(urls(location), classLoader);
            // the processing unit's own pu.xml, not one of the class path it runs on
            URL url = puClassLoader.findResource(PU_XML);
            if (url == null)
                throw new IllegalArgumentException("No " + PU_XML + " in " + location);
            puXml = new UrlResource(url);
            classLoader = puClassLoader;
        }
        applicationContext = new GenericApplicationContext();
        applicationContext.setClassLoader(classLoader);
        // Registers Spring's processors for @PostConstruct, @PreDestroy and @Resource before any
        // XML bean is defined.
        AnnotationConfigUtils.registerAnnotationConfigProcessors(applicationContext);
        applicationContext.registerBeanDefinition(ProcessingUnitAnnotationsProcessor.class.getName(),
                new RootBeanDefinition(ProcessingUnitAnnotationsProcessor.class));
        XmlBeanDefinitionReader reader = new XmlBeanDefinitionReader(applicationContext);
        reader.setBeanClassLoader(classLoader);
        // Loading here means a broken pu.xml fails in the constructor, before start.
        reader.loadBeanDefinitions(puXml);
    }

    private static URL[] urls(File location) throws MalformedURLException {
        if (!location.exists())
            throw new IllegalArgumentException("No processing unit at " + location);
        // A jar is its own single class path entry.
        if (location.isFile())
            return new URL[]{location.toURI().toURL()};
        List<URL> urls = new ArrayList<URL>();
        // The folder comes first, so its classes and pu.xml precede the lib jars; a folder with
        // lib/a.jar gives the folder, then a.jar.
        urls.add(location.toURI().toURL());
        // Files not ending in .jar are skipped; listFiles gives no set order, so the jars may come
        // in any order.
        File[] jars = new File(location, "lib").listFiles((dir, name) -> name.endsWith(".jar"));
        // listFiles returns null when lib is missing or is not a folder.
        if (jars != null) {
            for (File jar : jars)
                urls.add(jar.toURI().toURL());
        }
        return urls.toArray(new URL[0]);
    }

    public GenericApplicationContext getApplicationContext() {
        return applicationContext;
    }

    public void start() {
        ClassLoader previous = Thread.currentThread().getContextClassLoader();
        // Code run during refresh that asks for the context class loader finds the processing
        // unit's classes; the finally restores the old loader even when refresh fails.
        Thread.currentThread().setContextClassLoader(applicationContext.getClassLoader());
        try {
            applicationContext.refresh();
        } finally {
            Thread.currentThread().setContextClassLoader(previous);
        }
    }

    public void close() {
        applicationContext.close();
    }

    public static void main(String[] args) throws Exception {
        File location = null;
        for (int i = 0; i < args.length; i++) {
            // The last -path given wins, a -path with nothing after it is ignored, and so is any
            // other argument.
            if ("-path".equals(args[i]) && i + 1 < args.length)
                location = new File(args[++i]);
        }
        final StandaloneProcessingUnitContainer container = new StandaloneProcessingUnitContainer(location);
        container.start();
        logger.info("Processing unit " + (location == null ? "from the class path" : location.toString()) + " started");
        final CountDownLatch stopped = new CountDownLatch(1);
        // The hook closes the context on JVM shutdown, then releases the waiting main thread.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            container.close();
            stopped.countDown();
        }));
        // main returns only once the shutdown hook has run.
        stopped.await();
    }
}
