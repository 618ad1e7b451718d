package com.mileren.grid;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.jini.core.lookup.ServiceRegistrar;

import org.junit.jupiter.api.Test;

class SystemBootTest {

    @Test
    void startsLookupServiceOnLoopbackWithoutGroups() throws Exception {
        ServiceRegistrar registrar = GridTestSupport.startLookup();
        try {
            assertEquals(0, registrar.getGroups().length);
            assertEquals("localhost", registrar.getLocator().getHost());
        } finally {
            GridTestSupport.stopLookup(registrar);
        }
    }
}
