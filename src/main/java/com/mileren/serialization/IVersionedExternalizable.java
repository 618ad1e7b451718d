package com.mileren.serialization;

import java.io.Externalizable;

/**
 * An externalizable object whose serialized form begins with its version.
 */
public interface IVersionedExternalizable extends Externalizable {
}
