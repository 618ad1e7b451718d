/*
 * Spring factory bean that builds and exposes one MapDBBlobStoreHandler. Spring first injects the
 * three int settings through the setters. afterPropertiesSet then creates the handler, hands it
 * those values and turns off blob-store bulk operations through a system property. getObject
 * returns that same handler from then on, and getServicesDetails reports it as a custom service.
 */
package com.mileren.blobstore.mapdb.config;

import com.mileren.blobstore.mapdb.MapDBBlobStoreHandler;

import java.util.HashMap;
import java.util.Map;

import org.openspaces.pu.service.CustomServiceDetails;
import org.openspaces.pu.service.ServiceDetails;
import org.openspaces.pu.service.ServiceDetailsProvider;
import org.springframework.beans.factory.FactoryBean;
import org.springframework.beans.factory.InitializingBean;

public class MapDBBlobStoreDataPolicyFactoryBean implements InitializingBean, FactoryBean, ServiceDetailsProvider {

    private MapDBBlobStoreHandler storageHandler;
    /**
     * Each entry is copied as an attribute into the reported service details.
     */
    private Map<String, String> serviceDetails = new HashMap<String, String>();
    /**
     * An int left unset stays 0. The XML parser always supplies a value or a default, so that case
     * needs a bean defined some other way.
     */
    private int writeOnlyBlockPercentage;
    private  int compactionMinimalInterval;
    private int  compactionInterval;

    @Override
    public void afterPropertiesSet() throws Exception {
        // The handler is built here, so getObject returns null if it is called before Spring has
        // run afterPropertiesSet.
        this.storageHandler = new MapDBBlobStoreHandler() ;

        this.storageHandler.setWriteOnlyBlockPercentage(writeOnlyBlockPercentage);
        this.storageHandler.setCompactionMinimalInterval(compactionMinimalInterval);
        this.storageHandler.setCompactionInterval(compactionInterval);
        System.setProperty("space-config.engine.blobstore_use_bulks", "false");
    }

    @Override
    public Object getObject() throws Exception {
        return storageHandler;
    }

    @Override
    public Class<? extends MapDBBlobStoreHandler> getObjectType() {
        // Before the handler exists, the declared class is reported so that Spring can still match
        // this bean by type.
        return this.storageHandler == null ? MapDBBlobStoreHandler.class :this.storageHandler.getClass();
    }

    @Override
    public boolean isSingleton() {
        return true;
    }

    @Override
    public ServiceDetails[] getServicesDetails() {
        CustomServiceDetails customServiceDetails = new CustomServiceDetails("MapDBBlobStore", "", "MapDB BlobStore service details", "MapDB BlobStore service details");
        for (String key : this.serviceDetails.keySet())
            customServiceDetails.getAttributes().put(key, this.serviceDetails.get(key));

        // Added after the map's entries, so this handler class name wins over any map entry with
        // the same key.
        customServiceDetails.getAttributes().put("blobStore-handler", getObjectType().getName());
        return new ServiceDetails[]{customServiceDetails};
    }

    public void setWriteOnlyBlockPercentage(int writeOnlyBlockPercentage) {
        this.writeOnlyBlockPercentage = writeOnlyBlockPercentage;
    }

    public void setCompactionMinimalInterval(int compactionMinimalInterval) {
        this.compactionMinimalInterval = compactionMinimalInterval;
    }

    public void setCompactionInterval(int compactionInterval) {
        this.compactionInterval = compactionInterval;
    }
}
