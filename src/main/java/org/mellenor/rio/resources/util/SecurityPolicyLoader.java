package org.mellenor.rio.resources.util;

import java.net.URL;
import java.security.Policy;

/**
 * Installs a security policy file that ships beside a class.
 */
public class SecurityPolicyLoader {

    /**
     * Makes the policy resource of the class the JVM's policy, if the resource exists.
     */
    @SuppressWarnings("removal")
    public static void load(Class<?> clazz, String policyResource) {
        URL policy = clazz.getResource(policyResource);
        if (policy != null) {
            System.setProperty("java.security.policy", policy.toExternalForm());
            Policy.getPolicy().refresh();
        }
    }
}
