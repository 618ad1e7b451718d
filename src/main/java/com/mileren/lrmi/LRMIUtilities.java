package com.mileren.lrmi;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * The method order that client and server share: the methods of the remote interfaces, with
 * equals, hashCode and toString, sorted by signature and numbered from 0. Methods of the same
 * signature in several interfaces share a number.
 */
public class LRMIUtilities {

    public static RemoteMethodCache createRemoteMethodCache(Object proxy) {
        return new RemoteMethodCache(getRemoteMethods(proxy.getClass().getInterfaces()));
    }

    /**
     * One LRMI method per method object, one-way or async as its annotations say.
     */
    public static LRMIMethod[] getRemoteMethods(Class<?>[] interfaces) {
        TreeMap<String, List<Method>> bySignature = new TreeMap<String, List<Method>>();
        List<Method> methods = new ArrayList<Method>();
        for (Class<?> remoteInterface : interfaces)
            for (Method method : remoteInterface.getMethods())
                methods.add(method);
        try {
            methods.add(Object.class.getMethod("equals", Object.class));
            methods.add(Object.class.getMethod("hashCode"));
            methods.add(Object.class.getMethod("toString"));
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
        for (Method method : methods)
            bySignature.computeIfAbsent(signature(method), key -> new ArrayList<Method>()).add(method);

        List<LRMIMethod> lrmiMethods = new ArrayList<LRMIMethod>();
        int orderId = 0;
        for (List<Method> sameSignature : bySignature.values()) {
            for (Method method : sameSignature) {
                lrmiMethods.add(new LRMIMethod(orderId, method, method.isAnnotationPresent(OneWayRemoteCall.class),
                        method.isAnnotationPresent(AsyncRemoteCall.class), false));
            }
            orderId++;
        }
        return lrmiMethods.toArray(new LRMIMethod[0]);
    }

    /** The interfaces of the class and its superclasses, each once. */
    public static Class<?>[] getRemoteInterfaces(Class<?> type) {
        Set<Class<?>> interfaces = new LinkedHashSet<Class<?>>();
        for (Class<?> current = type; current != null; current = current.getSuperclass())
            for (Class<?> remoteInterface : current.getInterfaces())
                interfaces.add(remoteInterface);
        return interfaces.toArray(new Class<?>[0]);
    }

    private static String signature(Method method) {
        StringBuilder signature = new StringBuilder(method.getName()).append('(');
        for (Class<?> parameterType : method.getParameterTypes())
            signature.append(parameterType.getName()).append(',');
        return signature.append(')').toString();
    }
}
