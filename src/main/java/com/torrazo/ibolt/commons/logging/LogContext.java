package com.torrazo.ibolt.commons.logging;

/**
 * The runtime path (business process, flow, step) and flow sequence id of the current thread,
 * attached by the Logger to each message it writes.
 */
public class LogContext {

    private static final ThreadLocal<long[]> path = new ThreadLocal<long[]>();
    private static final ThreadLocal<String> pathName = new ThreadLocal<String>();
    private static final ThreadLocal<String> fsid = new ThreadLocal<String>();

    public static void setPath(long bpId, long flowId, long stepId) {
        path.set(new long[] { bpId, flowId, stepId });
    }

    public static void setStep(long stepId) {
        long[] current = path.get();
        setPath(current != null ? current[0] : 0, current != null ? current[1] : 0, stepId);
    }

    public static void setFsid(String fsidValue, String pathNameValue) {
        fsid.set(fsidValue);
        pathName.set(pathNameValue);
    }

    public static void clearPath() {
        path.remove();
    }

    public static void clearFsid() {
        fsid.remove();
        pathName.remove();
    }

    /**
     * @return the path as "bpId.flowId.stepId", or null if none is set
     */
    public static String getPathById() {
        long[] current = path.get();
        return current == null ? null : current[0] + "." + current[1] + "." + current[2];
    }

    public static String getPathByName() {
        return pathName.get();
    }

    public static String getFsid() {
        return fsid.get();
    }
}
