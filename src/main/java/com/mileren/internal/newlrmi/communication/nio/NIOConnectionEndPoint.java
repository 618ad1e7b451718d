/*
 * Wraps an InetSocketAddress as an end point that is parsed and printed as host:port; equality and
 * hash code follow the address.
 */
package com.mileren.internal.newlrmi.communication.nio;

import com.mileren.internal.newlrmi.communication.IConnectionEndPoint;

import java.net.InetSocketAddress;
import java.net.MalformedURLException;

/**
 * A TCP address; its url is "host:port".
 */
public class NIOConnectionEndPoint implements IConnectionEndPoint {
    private final InetSocketAddress _address;

    public NIOConnectionEndPoint(InetSocketAddress address) {
        _address = address;
    }

    public static NIOConnectionEndPoint fromUrl(String url) throws MalformedURLException {
        // The last colon splits host from port, so in "a:b:8080" the host is "a:b". A colon at
        // index 0, or none at all, gives no host and is rejected.
        int colon = url.lastIndexOf(':');
        if (colon <= 0)
            throw new MalformedURLException("Expected host:port but got " + url);
        try {
            return new NIOConnectionEndPoint(new InetSocketAddress(url.substring(0, colon),
                    Integer.parseInt(url.substring(colon + 1))));
        } catch (IllegalArgumentException e) {
            throw new MalformedURLException("Illegal end point " + url + ": " + e.getMessage());
        }
    }

    public InetSocketAddress getInetSocketAddress() {
        return _address;
    }

    public String getUrl() {
        // getHostString gives the host as it was given, or as a literal, without a reverse lookup.
        return _address.getHostString() + ":" + _address.getPort();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NIOConnectionEndPoint && _address.equals(((NIOConnectionEndPoint) other)._address);
    }

    @Override
    public int hashCode() {
        return _address.hashCode();
    }

    @Override
    public String toString() {
        return getUrl();
    }
}
