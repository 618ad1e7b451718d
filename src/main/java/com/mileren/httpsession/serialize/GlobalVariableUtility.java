package com.mileren.httpsession.serialize;

/**
 * Tells which session attribute keys name global variables, which are not kept with the session.
 * No global variables are defined.
 */
public class GlobalVariableUtility {

    public static boolean isGlobalVariable(String attributeKey) {
        return false;
    }
}
