/*
 * Records facts about a JVM when the object is built. The vendor and input arguments come from the
 * caller. The process id, VM version, maximum heap and a sorted copy of the system properties are
 * read by field initializers in the JVM that builds it. Because the class is serializable, a
 * remote reader sees the builder's values.
 */
package com.mileren.internal.jvm;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

/**
 * Facts about a running JVM, as its services report them.
 */
public class JVMDetails implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String vmVendor;
    private final String[] inputArguments;
    private final long pid = ProcessHandle.current().pid();
    private final String vmVersion = System.getProperty("java.vm.version");
    /**
     * maxMemory returns Long.MAX_VALUE when the heap has no limit.
     */
    private final long memoryHeapMax = Runtime.getRuntime().maxMemory();
    private final Map<String, String> systemProperties = systemProperties();

    public JVMDetails(String vmVendor, String[] inputArguments) {
        this.vmVendor = vmVendor;
        this.inputArguments = inputArguments;
    }

    public String getVmVendor() {
        return vmVendor;
    }

    public long getPid() {
        return pid;
    }

    public String[] getInputArguments() {
        return inputArguments;
    }

    public String getVmVersion() {
        return vmVersion;
    }

    public long getMemoryHeapMax() {
        return memoryHeapMax;
    }

    public Map<String, String> getSystemProperties() {
        return systemProperties;
    }

    private static Map<String, String> systemProperties() {
        Map<String, String> properties = new TreeMap<String, String>();
        // stringPropertyNames leaves out entries whose key or value is not a String, and the
        // TreeMap keeps the names in sorted order.
        for (String name : System.getProperties().stringPropertyNames()) {
            properties.put(name, System.getProperty(name));
        }
        return properties;
    }
}
