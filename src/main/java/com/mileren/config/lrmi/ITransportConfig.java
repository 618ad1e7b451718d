package com.mileren.config.lrmi;

import java.io.Serializable;

/**
 * The settings of one LRMI transport protocol. The runtime keeps one protocol adapter per
 * protocol name.
 */
public interface ITransportConfig extends Serializable {
    String getProtocolName();
}
