/*
 * A MarshObjectConvertor variant that swaps in annotated object streams through the two
 * stream-factory hooks. A shared factory, created on first request, hands out new instances of
 * this variant through IResourceFactory.
 */
package com.mileren.internal.io;

import com.torvelio.kernel.pool.IResourceFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class AnnotatedMarshObjectConvertor extends MarshObjectConvertor {
    private static AnnotatedMarshObjectConvertorFactory _factory;

    @Override
    protected ObjectInputStream getObjectInputStream(InputStream is)
            throws IOException {
        return new AnnotatedObjectInputStream(is);
    }

    @Override
    protected ObjectOutputStream getObjectOutputStream(OutputStream os)
            throws IOException {
        return new AnnotatedObjectOutputStream(os);
    }

    /**
     * The factory is built on the first call, and that same instance is returned on every later
     * call.
     */
    public static IResourceFactory<MarshObjectConvertor> getFactory() {
        if (_factory == null)
            _factory = new AnnotatedMarshObjectConvertorFactory();
        return _factory;
    }

    /**
     * Only allocate is overridden, so each allocation returns a fresh annotated convertor while
     * the rest comes from MarshObjectConvertorFactory.
     */
    private static class AnnotatedMarshObjectConvertorFactory extends MarshObjectConvertorFactory {
        @Override
        public MarshObjectConvertor allocate() {
            return new AnnotatedMarshObjectConvertor();
        }
    }
}
