/*
 * Stores blob-store objects in memory: DATA objects go into one of several MapDB hash maps, each
 * held in its own off-heap DB and picked by hashing the id, while every other object type goes
 * into a plain on-heap ConcurrentHashMap. initialize must run before any other call. It checks the
 * license, warns if the JVM has no direct-memory limit, builds the DBs and one named container per
 * DB, then starts a compactor thread over those DBs and wraps it in the memory monitor that
 * getProperties exposes. The three setters must be called before initialize, because their values
 * are read only there. close stops the compactor and closes every DB still open.
 */
package com.mileren.blobstore.mapdb;

import com.mileren.blobstore.mapdb.memory_monitor.DirectMemoryCompactor;
import com.mileren.blobstore.mapdb.memory_monitor.DirectMemoryMonitor;
import com.mileren.internal.jvm.JVMHelper;
import com.mileren.internal.license.LicenseManager;
import com.mileren.internal.license.LicenseType;
import com.mileren.server.blobstore.BlobStoreBulkOperationRequest;
import com.mileren.server.blobstore.BlobStoreBulkOperationResult;
import com.mileren.server.blobstore.BlobStoreConfig;
import com.mileren.server.blobstore.BlobStoreException;
import com.mileren.server.blobstore.BlobStoreObjectType;
import com.mileren.server.blobstore.BlobStoreStorageHandler;
import com.torvelio.core.cache.offHeap.BlobStoreMemoryMonitor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.mapdb.DB;
import org.mapdb.DBMaker;
import org.mapdb.Serializer;

import static com.mileren.blobstore.mapdb.config.Constants.MAPDB_CONTAINERS;
import static com.mileren.blobstore.mapdb.config.Constants.MAPDB_CONTAINERS_DEFAULT;

public class MapDBBlobStoreHandler extends BlobStoreStorageHandler {

    private static final Logger logger = Logger.getLogger("com.mileren.cache");
    private volatile List<DB> dbs;
    /**
     * Read once per instance from a system property, default 10. It sets both the number of DBs
     * and containers and the modulo divisor for routing, so it must be a positive integer.
     */
    private final int numberOfMapDBs = Integer.parseInt(System.getProperty(MAPDB_CONTAINERS, MAPDB_CONTAINERS_DEFAULT));
    /**
     * Index i holds the container built in dbs.get(i). Routing by getContainerNumberFromId picks
     * the index, so the same id always reaches the same container.
     */
    private List<ConcurrentMap<Serializable, Serializable>> dataContainers;
    /**
     * Holds every non-DATA object on the Java heap, outside MapDB.
     */
    private ConcurrentHashMap<Serializable, Serializable> _metadata;
    private int writeOnlyBlockPercentage;
    private DirectMemoryMonitor directMemoryMonitor;
    private DirectMemoryCompactor directMemoryCompactor;
    private int compactionInterval;
    private int compactionMinimalInterval;

    @Override
    public void initialize(BlobStoreConfig blobStoreConfig) {
        LicenseManager.getInstance().validate("MemoryXtend MapDB plug-in", LicenseType.ENTERPRISE);
        verifyDirectMemorySizeExists();
        // DBs are built first because the container step reads one DB per index from this list.
        this.dbs = createMapDBs(numberOfMapDBs);
        this.dataContainers = createMapDBContainers(blobStoreConfig.getSpaceName(),this.dbs, numberOfMapDBs);
        this._metadata = new ConcurrentHashMap<Serializable, Serializable>();
        // The compactor receives the interval fields here, so their setters must already have run.
        // It is started before the monitor is built because the monitor is handed the running
        // compactor.
        this.directMemoryCompactor = new DirectMemoryCompactor(this.dbs,this.compactionInterval,this.compactionMinimalInterval);
        this.directMemoryCompactor.setName("GS-MapDB-Compact");
        directMemoryCompactor.start();
        this.directMemoryMonitor = new DirectMemoryMonitor(blobStoreConfig.getSpaceName(),writeOnlyBlockPercentage,directMemoryCompactor);
        logger.info("BlobStore Storage Handler [ " + this.getClass().getName() + " ] initialized on space: " + blobStoreConfig.getSpaceName());
    }

    @Override
    public Object add(Serializable id, Serializable data, BlobStoreObjectType objectType) {
        // The DATA container is chosen by the same hash as in get, replace and remove. The
        // returned -1 is the position that callers later pass back, and none of the lookups use
        // it.
        return objectType == BlobStoreObjectType.DATA ? add(id,data,dataContainers.get(getContainerNumberFromId(id))) : add(id,data,_metadata);

    }

    private Object add(Serializable id, Serializable data, ConcurrentMap<Serializable, Serializable> store) {
        // putIfAbsent makes a duplicate id throw and leaves the stored value as it was.
        if ( store.putIfAbsent(id,data) != null)
            throw new BlobStoreException("object with key [ " + id + " ] already exist.");
        else
            return -1;
    }

    @Override
    public Serializable get(Serializable id, Object position, BlobStoreObjectType objectType) {
        return objectType == BlobStoreObjectType.DATA ? get(id, position, dataContainers.get(getContainerNumberFromId(id))) : get(id, position, _metadata);

    }

    private Serializable get(Serializable id, Object position, ConcurrentMap<Serializable, Serializable> store) {
        Serializable data = store.get(id);
        //data can be null if in cache but not values (but not for metadata because it's ConcurrentHashMap (memory) without persistency )
        if(data == null  && store == dataContainers.get(getContainerNumberFromId(id)))  return null;

        return data;
    }

    @Override
    public Object replace(Serializable id, Serializable data, Object position, BlobStoreObjectType objectType) {
        return objectType == BlobStoreObjectType.DATA ? replace(id, data, position, dataContainers.get(getContainerNumberFromId(id))) : replace(id, data, position, _metadata);

    }

    private Object replace(Serializable id, Serializable data, Object position,ConcurrentMap<Serializable, Serializable> store) {
        // ConcurrentMap.replace writes only when the key is present and returns null when it is
        // absent, so a missing id throws instead of being inserted.
        if ( store.replace(id, data) == null)
            throw new BlobStoreException("object with key [ " + id + " ] does not exist.");
        else
            return -1;
    }

    @Override
    public Serializable remove(Serializable id, Object position, BlobStoreObjectType objectType) {
        if(objectType == BlobStoreObjectType.DATA)
            return remove(id,position,dataContainers.get(getContainerNumberFromId(id)));
        else
            return remove(id,position,_metadata);
    }

    private Serializable remove(Serializable id, Object position, ConcurrentMap<Serializable, Serializable> store){
        // A missing id throws. Otherwise the value is returned and its entry is gone.
        Serializable data = store.remove(id);
        if (data == null)
            throw new BlobStoreException("remove: didn't find object with id=" + id);
        return data;
    }

    @Override
    public List<BlobStoreBulkOperationResult> executeBulk(List<BlobStoreBulkOperationRequest> operations,
                                                          BlobStoreObjectType objectType,
                                                          boolean transactional){
        // Delegates to the base class's bulk handling without change.
        return super.executeBulk(operations,objectType,transactional);
    }

    @Override
    public void close() {
        for (DB db : dbs){
            if(!db.isClosed()){
                // The compactor works over these same DBs, so it is stopped before the first open
                // DB is closed. Later iterations see it already stopped and skip this call.
                if(!directMemoryCompactor.isStopped())
                    directMemoryCompactor.stopCompact();
                db.close();
            }
        }
    }

    @Override
    public Properties getProperties() {
        Properties properties = new Properties();
        // The monitor is null until initialize runs, so before that only the handler's class name
        // is reported.
        if (directMemoryMonitor != null)
            properties.put(BlobStoreMemoryMonitor.MEMORY_MONITOR_PROPERTY_NAME, directMemoryMonitor);
        properties.put("blobStoreHandler",this.getClass().getSimpleName());
        return properties;
    }

    private void verifyDirectMemorySizeExists() {
        final String[] args = JVMHelper.getDetails().getInputArguments();
        String directMemory = null;
        for (String arg : args) {
            // A prefix match accepts any value form, for example -XX:MaxDirectMemorySize=2g.
            // Without the flag only a warning is logged and start-up continues.
            if (arg.startsWith("-XX:MaxDirectMemorySize")) {
                directMemory = arg;
                break;
            }
        }
        if(directMemory == null)
            logger.log(Level.WARNING,"Please add JVM argument -XX:MaxDirectMemorySize to java options."+
                    "The default value as -Xmx");

    }

    private synchronized ConcurrentMap<Serializable, Serializable> createMapDBContainer(String spaceName,DB db, int containerIndex) {
        // For a space named "mySpace" and index 3 the container name is "mySpace_gs_3".
        String containerName = spaceName + "_gs_" + containerIndex;
        // MapDB encodes keys with its string serializer and values with its byte-array serializer.
        return db.createHashMap(containerName).keySerializer(Serializer.STRING).valueSerializer(Serializer.BYTE_ARRAY).make();
    }

    private synchronized List<ConcurrentMap<Serializable, Serializable>> createMapDBContainers(String spaceName,
                                                                                               List<DB> dbs,
                                                                                               int containersNumber) {
        List<ConcurrentMap<Serializable, Serializable>> containers = new ArrayList<ConcurrentMap<Serializable, Serializable>>();

        for (int i=0 ; i < containersNumber ; i++){
            // dbs must hold at least containersNumber entries. Both are sized from numberOfMapDBs
            // in initialize.
            ConcurrentMap<Serializable, Serializable> container = createMapDBContainer(spaceName, dbs.get(i), i);
            containers.add(container);
        }

        return containers;
    }

    private synchronized List<DB> createMapDBs(int dbNumber) {
        List<DB> dbs = new ArrayList<DB>();
        for (int i=0 ; i < dbNumber ; i++){
            // Each DB lives in direct (off-heap) memory with compression on and transactions and
            // caching off.
            DB db = DBMaker.newMemoryDirectDB().compressionEnable().transactionDisable().cacheDisable().make();
            dbs.add(db);
        }
        return dbs;
    }

    // abs after the modulo, so a hash code of Integer.MIN_VALUE cannot give a negative index
    private int getContainerNumberFromId( Serializable id){
        // With 10 containers, a hash of 23 gives 23 % 10 = 3, and a hash of -23 gives -3, which
        // abs turns into 3.
        return Math.abs(id.hashCode() % numberOfMapDBs);
    }

    public void setWriteOnlyBlockPercentage(int writeOnlyBlockPercentage) {
        this.writeOnlyBlockPercentage = writeOnlyBlockPercentage;
    }

    public void setCompactionInterval(int compactionInterval) {
        this.compactionInterval = compactionInterval;
    }

    public void setCompactionMinimalInterval(int compactionMinimalInterval) {
        this.compactionMinimalInterval = compactionMinimalInterval;
    }


}
