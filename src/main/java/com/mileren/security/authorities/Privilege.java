package com.mileren.security.authorities;

import java.io.Serializable;

/**
 * A privilege that an authority grants, such as a grid or a space operation.
 */
public interface Privilege extends Serializable {
}
