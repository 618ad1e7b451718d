/*
 * Builds JVMDetails and JVMStatistics from the platform management beans. getStatistics stamps its
 * figures with the current wall-clock time and adds heap used, heap committed and the live thread
 * count.
 */
package com.mileren.internal.jvm;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;

/**
 * Reads the facts of this JVM.
 */
public class JVMHelper {

    public static JVMDetails getDetails() {
        RuntimeMXBean runtime = ManagementFactory.getRuntimeMXBean();
        return new JVMDetails(runtime.getVmVendor(), runtime.getInputArguments().toArray(new String[0]));
    }

    public static JVMStatistics getStatistics() {
        java.lang.management.MemoryUsage heap = ManagementFactory.getMemoryMXBean().getHeapMemoryUsage();
        return new JVMStatistics(System.currentTimeMillis(), heap.getUsed(), heap.getCommitted(), ManagementFactory.getThreadMXBean().getThreadCount());
    }
}
