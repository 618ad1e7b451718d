/*
 * Starts a standalone processing-unit container from the /pu/polling test resource and checks its
 * polling event containers end to end. One processor turns "new" messages into "processed" ones,
 * and a transactional processor fails on its first call and succeeds on the retry. The instance's
 * monitors must then show each container's processed and failed counts.
 */
package org.openspaces.pu.container.standalone;

import com.mileren.annotation.pojo.SpaceId;

import java.io.File;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;
import org.openspaces.core.GigaSpace;
import org.openspaces.core.context.GigaSpaceContext;
import org.openspaces.events.EventContainerServiceMonitors;
import org.openspaces.events.EventDriven;
import org.openspaces.events.EventTemplate;
import org.openspaces.events.TransactionalEvent;
import org.openspaces.events.adapter.SpaceDataEvent;
import org.openspaces.events.polling.Polling;
import org.openspaces.pu.container.servicegrid.PUServiceBeanImpl;

import static org.junit.jupiter.api.Assertions.*;

public class StandaloneProcessingUnitContainerTest {

    public static class Message implements Serializable {
        private static final long serialVersionUID = 1L;
        private String id;
        private String state;
        private String text;

        public Message() {
        }

        public Message(String id, String state, String text) {
            this.id = id;
            this.state = state;
            this.text = text;
        }

        @SpaceId
        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getState() { return state; }
        public void setState(String state) { this.state = state; }
        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
    }

    /**
     * Polls with a template for state "new"; the message it returns, now "processed", is what the
     * test later reads back from the space.
     */
    @EventDriven
    @Polling(gigaSpace = "gigaSpace", receiveTimeout = 200)
    public static class Processor {
        @EventTemplate
        public Message template() {
            return new Message(null, "new", null);
        }

        @SpaceDataEvent
        public Message process(Message message) {
            message.setState("processed");
            return message;
        }
    }

    /**
     * Transactional, so the test expects the entry taken by the failed first call to be taken
     * again by the retry.
     */
    @EventDriven
    @Polling(receiveTimeout = 200)
    @TransactionalEvent
    public static class FailingOnceProcessor {
        /**
         * Static, so the count spans every invocation and decides which call fails.
         */
        static final AtomicInteger calls = new AtomicInteger();

        @GigaSpaceContext
        GigaSpace gigaSpace;

        @EventTemplate
        public Message template() {
            return new Message(null, "fragile", null);
        }

        @SpaceDataEvent
        public Message process(Message message) {
            // Only the first call throws; the second tags the message with the count, giving
            // "processed after 2 tries".
            if (calls.incrementAndGet() == 1)
                throw new IllegalStateException("first try fails");
            assertNotNull(gigaSpace);
            message.setState("processed after " + calls.get() + " tries");
            return message;
        }
    }

    /**
     * Reads the template up to 100 times, 50 ms apart, about five seconds, and returns null if
     * nothing matched.
     */
    private static Message await(GigaSpace gigaSpace, Message template) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Message found = gigaSpace.read(template);
            if (found != null)
                return found;
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    void pollingBeansOfPuXml() throws Exception {
        StandaloneProcessingUnitContainer container = new StandaloneProcessingUnitContainer(
                new File(getClass().getResource("/pu/polling").toURI()));
        container.start();
        try {
            GigaSpace gigaSpace = container.getApplicationContext().getBean("gigaSpace", GigaSpace.class);
            gigaSpace.write(new Message("1", "new", "hello"));
            gigaSpace.write(new Message("2", "fragile", "handle with care"));

            Message processed = await(gigaSpace, new Message("1", "processed", null));
            assertNotNull(processed, "the listener's result is written back");
            assertEquals("hello", processed.getText());
            // the failed try rolled its take back, so the second try took the entry again
            assertNotNull(await(gigaSpace, new Message("2", "processed after 2 tries", null)));
            // The one "new" message was taken, so none is left.
            assertEquals(0, gigaSpace.count(new Message(null, "new", null)));
            // the containers' counts reach the instance's monitors, as the admin window reads them
            Object[] monitors = new PUServiceBeanImpl(container).getPUMonitors().getMonitors();
            // The second monitor is failingOnceProcessor's: started, with one processed and one
            // failed event.
            EventContainerServiceMonitors failing = (EventContainerServiceMonitors) monitors[1];
            assertEquals("failingOnceProcessor started 1 1", failing.getId() + " " + failing.getStatus() + " "
                    + failing.getProcessedEvents() + " " + failing.getFailedEvents());
            assertEquals(1, ((EventContainerServiceMonitors) monitors[0]).getProcessedEvents());
        } finally {
            // Closed in finally so the container stops even when an assertion fails.
            container.close();
        }
    }
}
