package org.mellenor.rio.entry;

import java.io.IOException;
import java.rmi.MarshalledObject;
import java.util.Collections;

import net.jini.lookup.entry.UIDescriptor;

/**
 * Makes the lookup attribute that advertises a service's user interface.
 */
public class UIDescriptorFactory {

    public static UIDescriptor getUIDescriptor(String role, Object factory) throws IOException {
        return new UIDescriptor(role, "javax.swing", Collections.emptySet(), new MarshalledObject<Object>(factory));
    }
}
