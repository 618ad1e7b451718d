/*
 * Consumer threads made by start each loop in consume until stop clears the running flag, running
 * receiveAndInvoke on every pass, either directly or inside a TransactionTemplate that the thread
 * builds once. receiveAndInvoke gets a template from the provider, receives with receiveTimeout,
 * applies the listener, writes back any result and bumps the shared atomic counters that
 * getServiceMonitors reads. Call the setters before start: the consumers read the fields without
 * locking, and Thread.start only makes writes done before it visible to them.
 */
package org.openspaces.events.polling;

import com.torvelio.core.client.SQLQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openspaces.core.GigaSpace;
import org.openspaces.events.EventContainerServiceMonitors;
import org.openspaces.events.polling.receive.ReceiveOperationHandler;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.DefaultTransactionDefinition;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * A polling container: each of its consumer threads receives one object matching the template at
 * a time (a take, or the receive operation handler when one is set), hands it to the listener and
 * writes a non-null result back to the space. With a transaction manager the receive, the
 * listener and the write run in one transaction, which an exception of the listener rolls back.
 */
public class SimplePollingEventListenerContainer {

    private static final Logger logger = Logger.getLogger(SimplePollingEventListenerContainer.class.getName());

    /**
     * Used in thread names, in log lines and as the id of the monitors and details.
     */
    private String name = "polling";
    private GigaSpace gigaSpace;
    /**
     * Called on every receive, so setTemplate or setDynamicTemplate must run before start.
     */
    private Callable<Object> templateProvider;
    private Function<Object, Object> eventListener;
    private ReceiveOperationHandler receiveOperationHandler;
    private PlatformTransactionManager transactionManager;
    /**
     * Passed straight to DefaultTransactionDefinition.setTimeout, where -1 is Spring's
     * TIMEOUT_DEFAULT.
     */
    private int transactionTimeout = -1;
    /**
     * In milliseconds; it bounds how long a consumer may wait in a take before it sees running
     * turn false, and stop adds 5000 to it for each join.
     */
    private long receiveTimeout = 60000;
    /**
     * One thread per consumer; zero or less starts no thread at all.
     */
    private int concurrentConsumers = 1;

    private final List<Thread> consumers = new ArrayList<Thread>();
    /**
     * Volatile so the consumer threads see stop's write and leave their loops.
     */
    private volatile boolean running;
    /**
     * Atomic because all consumers update the counters at once; they are never reset, not even
     * across stop and start.
     */
    private final AtomicLong processedEvents = new AtomicLong();
    private final AtomicLong failedEvents = new AtomicLong();

    public void setBeanName(String name) {
        this.name = name;
    }

    public void setGigaSpace(GigaSpace gigaSpace) {
        this.gigaSpace = gigaSpace;
    }

    /** A fixed template: an object whose null properties match anything, or an SQLQuery. */
    public void setTemplate(final Object template) {
        // The lambda captures the one object, so every receive uses the same template.
        this.templateProvider = () -> template;
    }

    /** A template made anew before every receive. */
    public void setDynamicTemplate(Callable<Object> templateProvider) {
        this.templateProvider = templateProvider;
    }

    public void setEventListener(Function<Object, Object> eventListener) {
        this.eventListener = eventListener;
    }

    public void setReceiveOperationHandler(ReceiveOperationHandler receiveOperationHandler) {
        this.receiveOperationHandler = receiveOperationHandler;
    }

    public void setTransactionManager(PlatformTransactionManager transactionManager) {
        this.transactionManager = transactionManager;
    }

    /** In seconds; -1 keeps the transaction manager's default. */
    public void setTransactionTimeout(int transactionTimeout) {
        this.transactionTimeout = transactionTimeout;
    }

    public void setReceiveTimeout(long receiveTimeout) {
        this.receiveTimeout = receiveTimeout;
    }

    public void setConcurrentConsumers(int concurrentConsumers) {
        this.concurrentConsumers = concurrentConsumers;
    }

    public synchronized void start() {
        // A second start while running is ignored and adds no threads.
        if (running)
            return;
        running = true;
        for (int i = 1; i <= concurrentConsumers; i++) {
            // For example, a bean named orders with two consumers gets threads orders-consumer-1
            // and orders-consumer-2.
            Thread consumer = new Thread(this::consume, name + "-consumer-" + i);
            // Daemon threads do not keep the JVM alive on their own.
            consumer.setDaemon(true);
            consumers.add(consumer);
            consumer.start();
        }
        logger.fine("Polling container [" + name + "] started with " + concurrentConsumers + " consumer(s)");
    }

    public synchronized void stop() {
        // The flag is cleared before the interrupts, so a consumer whose receive fails because of
        // them breaks out of its loop instead of logging a warning.
        running = false;
        for (Thread consumer : consumers) {
            consumer.interrupt();
        }
        for (Thread consumer : consumers) {
            try {
                // Waits up to receiveTimeout plus 5000 ms per thread (65000 ms with the default),
                // one thread after another; a thread still alive afterwards is dropped from the
                // list anyway.
                consumer.join(receiveTimeout + 5000);
            } catch (InterruptedException e) {
                // Restores the caller's interrupt flag; each later join then throws at once, so
                // the remaining consumers are not waited for.
                Thread.currentThread().interrupt();
            }
        }
        // Emptied so that a later start makes fresh threads.
        consumers.clear();
    }

    public boolean isRunning() {
        return running;
    }

    /** The container's status and the events its listener processed and failed so far. */
    public EventContainerServiceMonitors getServiceMonitors() {
        return new EventContainerServiceMonitors(name, running ? "started" : "stopped", processedEvents.get(), failedEvents.get());
    }

    /** The container's settings, as the admin window shows them. */
    public PollingEventContainerServiceDetails getServiceDetails() {
        // Transactional means only that a transaction manager is set; the handler is reported by
        // its class name, or null without one.
        return new PollingEventContainerServiceDetails(name, concurrentConsumers, receiveTimeout,
                receiveOperationHandler == null ? null : receiveOperationHandler.getClass().getName(), transactionManager != null);
    }

    private void consume() {
        // Built once per thread, so it keeps the timeout that was set when the thread started.
        TransactionTemplate transactionTemplate = null;
        if (transactionManager != null) {
            DefaultTransactionDefinition definition = new DefaultTransactionDefinition();
            definition.setTimeout(transactionTimeout);
            transactionTemplate = new TransactionTemplate(transactionManager, definition);
        }
        while (running) {
            try {
                if (transactionTemplate == null) {
                    receiveAndInvoke();
                } else {
                    // A RuntimeException or Error from the callback rolls the transaction back and
                    // propagates to the catch below, while a pass that received nothing commits an
                    // empty transaction.
                    transactionTemplate.execute(status -> receiveAndInvoke());
                }
            } catch (Throwable e) {
                if (!running)
                    break;
                logger.log(Level.WARNING, "Polling container [" + name + "] failed to handle an event", e);
                // Waits 100 ms so that a failure that repeats does not spin the thread.
                pause();
            }
        }
    }

    /** One receive, its listener call and the write-back; returns whether an object was received. */
    @SuppressWarnings("unchecked")
    private Boolean receiveAndInvoke() throws RuntimeException {
        Object template;
        try {
            template = templateProvider.call();
        } catch (RuntimeException e) {
            // Unchecked exceptions pass through as they are; checked ones are wrapped so they can
            // leave the transaction callback, which allows only unchecked ones.
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("Failed to make the template", e);
        }
        Object event;
        // A handler takes precedence over the template's type.
        if (receiveOperationHandler != null) {
            event = receiveOperationHandler.receive(template, gigaSpace, receiveTimeout);
        } else if (template instanceof SQLQuery) {
            event = gigaSpace.take((SQLQuery<Object>) template, receiveTimeout);
        } else {
            event = gigaSpace.take(template, receiveTimeout);
        }
        // Nothing matched within receiveTimeout; this is counted neither as processed nor as
        // failed.
        if (event == null)
            return false;
        try {
            // A failure of the listener or of the write is counted and rethrown, so within a
            // transaction the take is rolled back along with it.
            Object result = eventListener.apply(event);
            if (result != null)
                gigaSpace.write(result);
        } catch (RuntimeException | Error e) {
            failedEvents.incrementAndGet();
            throw e;
        }
        // Counted only after the write-back has succeeded.
        processedEvents.incrementAndGet();
        return true;
    }

    private void pause() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            // Keeps the interrupt, which stop sends, visible to the loop.
            Thread.currentThread().interrupt();
        }
    }
}
