/*
 * Registers a parser so Spring turns a mapdb-blob-store XML element into the MapDB factory bean
 * definition.
 */
package com.mileren.blobstore.mapdb.config;

import org.springframework.beans.factory.xml.NamespaceHandlerSupport;

public class BlobStoreNameSpaceHandler extends NamespaceHandlerSupport {

    @Override
    public void init() {
        registerBeanDefinitionParser("mapdb-blob-store", new MapDBBlobStoreBeanDefinitionParser());
    }
}
