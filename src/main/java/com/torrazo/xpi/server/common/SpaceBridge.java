package com.torrazo.xpi.server.common;

import com.mileren.client.WriteModifiers;
import com.torvelio.core.IJSpace;
import com.torvelio.core.client.SQLQuery;

import org.openspaces.core.GigaSpace;
import org.openspaces.core.GigaSpaceConfigurer;
import org.openspaces.core.transaction.manager.DistributedJiniTxManagerConfigurer;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * this class allows access to the relevant space thru gate classes
 * @class: SpaceBridge
 *
 */
public class SpaceBridge {
	
	private static SpaceBridge spaceBridge;
	
	private boolean initialized;
	private GigaSpace gigaSpace;
	private DistributedJiniTxManagerConfigurer txManagerConfigurer;
	private PlatformTransactionManager transactionManager;
	private IJSpace space;
	
	
	/**
	 * Singleton getter for space's bridges 
	 *
	 * @Description:<br>
	 *
	 * @return the spaceBridges
	 */
	public static SpaceBridge getSpaceBridge(){
		if(spaceBridge == null){
			spaceBridge = new SpaceBridge();
		}
		return spaceBridge;
	}
	
	private SpaceBridge(){
		
	}
	
	/**
	 * @param locators 
	 * @param group 
	 * @param xpiSpaceName 
	 * @Description:Initialize connection to the xpiSpaceName and return the discovery object used 
	 *
	 */
	public SpaceDiscoveryObject initGS(String xpiSpaceName,String group,String locators)throws Exception{
		SpaceDiscoveryObject spaceDiscoveryObject = new SpaceDiscoveryObject(group, locators);
		initGS(xpiSpaceName, spaceDiscoveryObject);
		
		return spaceDiscoveryObject;
	}
	
	/**
	 * @Description:Initialize space thru space discovery object<br>
	 * @param xpiSpaceName
	 * @param discoveryObject
	 * @return
	 */
	public boolean initGS(String xpiSpaceName,SpaceDiscoveryObject discoveryObject){
		
		// On failure no state changes, and any earlier connection is kept. getConfigurer would
		// return null for an empty name, hence the name check here.
		if(!discoveryObject.isValid() || xpiSpaceName == null || xpiSpaceName.isEmpty()){
			return false;
		}
		space = discoveryObject.getConfigurer(xpiSpaceName).space();
		gigaSpace = new GigaSpaceConfigurer(space).gigaSpace();
		this.initialized = true;
		return this.initialized;
	}
	
	/**
	 * @Description:Define a new transaction<br>
	 *    
	 */
	public GigaSpace addTransaction(int txTimeout)throws Exception {
		// The manager is built once, and again after disconnect. Later calls reuse it and their
		// txTimeout is ignored.
		if(txManagerConfigurer == null && transactionManager == null){
			txManagerConfigurer = new DistributedJiniTxManagerConfigurer();
		    transactionManager = txManagerConfigurer.defaultTimeout(txTimeout).transactionManager();
		}
		// Every call returns a new GigaSpace proxy bound to the shared manager. space is set only
		// by a successful initGS.
		return new GigaSpaceConfigurer(space).transactionManager(transactionManager).gigaSpace();
	}
	
	/**
	 * @return the gigaSpace
	 */
	public GigaSpace getGigaSpace() {
		return gigaSpace;
	}

	/**
	 * @return the initialized
	 */
	public boolean isInitialized() {
		return initialized;
	}
	
	/**
	 * Only the transaction manager is destroyed, and its fields are cleared. The space references and the
	 * initialized flag are left as they are.
	 */
	public void disconnect() throws Exception{
		if(txManagerConfigurer != null) {
			txManagerConfigurer.destroy();
		}
		txManagerConfigurer = null;
		transactionManager = null;
	}
	
	/**
	 * Requires an earlier addTransaction, since transactionManager is set only there.
	 */
	public TransactionStatus createTransaction(){
		return transactionManager.getTransaction(new DefaultTransactionDefinition());
	}
	
	public void commitTransaction(TransactionStatus transactionStatus ){
		
		transactionManager.commit(transactionStatus);
	}
	
	public void rollbackTRansaction(TransactionStatus transactionStatus){
		transactionManager.rollback(transactionStatus);
	}
	
	/**
	 * These methods do nothing, or return null, until initGS succeeds. A null result can therefore
	 * also mean "not initialized".
	 */
	public void write(Object obj){
		if(gigaSpace != null){
			gigaSpace.write(obj);
		}
	}
	/**
	 * Unlike write, WRITE_ONLY does not update an existing entry with the same id.
	 */
	public void writeOnly(Object obj){
		if(gigaSpace != null){
			gigaSpace.write(obj, WriteModifiers.WRITE_ONLY);
		}
	}
	public Object read(Object obj){
		if(gigaSpace != null){
			return gigaSpace.read(obj);
		}
		return null;
	}
	public Object read(SQLQuery<?> query){
		if(gigaSpace != null){
			return gigaSpace.read(query);
		}
		return null;
	}
	public Object take(Object obj){
		if(gigaSpace != null){
			return gigaSpace.take(obj);
		}
		return null;
	}
	public Object take(SQLQuery<?> query){
		if(gigaSpace != null){
			return gigaSpace.take(query);
		}
		return null;
	}

	public Object takeById(Class<?> clazz,Object id,Object routing,Integer timeout){
		if(gigaSpace != null){
			// A null timeout fails on unboxing once the space is set.
			return gigaSpace.takeById(clazz, id, routing, timeout.intValue());
		}
		return null;
	}
}
