package com.mileren.internal.license;

import com.mileren.license.LicenseException;

/**
 * Licence types, in ascending order: a type includes itself and every type before it.
 */
public enum LicenseType {
    PREMIUM,
    ENTERPRISE;

    public static LicenseType fromString(String s) {
        if (s != null) {
            for (LicenseType type : values())
                if (type.name().equalsIgnoreCase(s.trim()))
                    return type;
        }
        throw new LicenseException("Invalid License - unknown license type [" + s + "]");
    }

    public boolean includes(LicenseType other) {
        return this.ordinal() >= other.ordinal();
    }
}
