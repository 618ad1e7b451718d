package com.torvelio.jca;

import com.torvelio.core.IJSpace;
import com.torvelio.core.LeaseContext;
import com.torvelio.core.SecurityContext;
import com.torvelio.core.admin.IRemoteJSpaceAdmin;
import com.torvelio.core.admin.SpaceRuntimeInfo;
import com.torvelio.map.GSMapImpl;
import com.torvelio.map.IMap;

import java.util.Arrays;

import javax.resource.ResourceException;

import net.jini.core.transaction.Transaction;

@Deprecated
public class GSInteraction extends JSInteraction
{
  
    
    /**
     * Package-private, so only code in this package creates interactions for a connection.
     */
    GSInteraction(GSConnection connection){
        super(connection);
    }
    
    /**
     * Returns the maxElements object that match the given template or null if
     * they are no objects that match the given template.<BR>
     * If the operation is called within a non-transaction context (i.e
     * ManagedConnection created for a non-managed environment) or the
     * transaction associated with the ManagedConnection is null, a null
     * transaction is passed to the IJspace object's <code>read</code> method.
     * 
     * @param template
     *            Template to be matched with contents of MileRen.
     * @param maxElements
     *            maximum number of elements to read
     * @return Zero or more objects that match the given template.
     * @exception ResourceException
     *                ResourceException will be thrown if read operation has
     *                failed to perform.
     */
    public Object[] readMultiple(Object template, int maxElements)
        throws ResourceException
    {

        // isTx is true, so the read joins the connection's transaction whenever one exists.
        return readMultiple(template,
        					true, maxElements);
    }

    /**
     * Returns zero or more objects that match the given template or null if
     * they are no objects that match the given template.<BR>
     * If the operation is called within a non-transaction context (i.e
     * ManagedConnection created for a non-managed environment) or the
     * transaction associated with the ManagedConnection is null, a null
     * transaction is passed to the IJspace object's <code>read</code> method.
     * 
     * @param template
     *            Template to be matched with contents of MileRen.
     * @param isTx
     *            Indicate if current operation should be non transactional.
     * @param maxElements
     *            maximum number of elements to read
     * @return Zero or more objects that match the given template.
     * @exception ResourceException
     *                ResourceException will be thrown if read operation has
     *                failed to perform.
     */
    public Object[] readMultiple(Object template,boolean isTx, int maxElements)
        throws ResourceException
    {
        GSManagedConnection.log("GSInteraction:readMultiple");

        // Stays null when isTx is false, which makes the read non-transactional.
        Transaction.Created jiniTx=null;

        // Fetched before the try so the catch can hand it to handleException.
        GSManagedConnection gmc = getGSConnection().getManagedConnection();
       
        try{
            if(isTx)
            	jiniTx=gmc.getJiniTx();
            
            IJSpace js = gmc.getSpace();
            GSManagedConnection.log("GSInteraction:readMultiple the jiniTx is "+jiniTx);

			// The space takes the raw Transaction held inside Created; null means no transaction.
			if (jiniTx == null) return js.readMultiple(template, null, maxElements);
			return js.readMultiple(template, jiniTx.transaction, maxElements);

        }
        catch(Exception e){
            // handleException returns the exception to raise, and throwing it here ends this path
            // for the compiler.
            throw handleException(e, "readMultiple", gmc);
        }
        
    }
    
    
    /**
     * Write a series of objects into MileRen using the supplied lease
     * timeouts. The leases are associated with the
     * raw data (Entry) and not with the returned space context.<BR>
     * If the operation is called within a non-transaction context (i.e
     * ManagedConnection created for a non-managed environment) or the
     * transaction associated with the ManagedConnection is null, a null
     * transaction is passed to the IJspace object's <code>writeMultiple</code>
     * method.
     * 
     * @param pojos
     *            array of Objects (either a pojo or an EntryArrayOperation
     *            object).
     * @param timeout
     *            the Lease timeout value for these Objects to reside in space.
     * @return array of LeaseContext of the entries written
     * @exception ResourceException
     *                ResourceException will be thrown if write operation has
     *                failed to perform.
     */
    public LeaseContext[] writeMultiple(Object[] pojos, long timeout)
        throws ResourceException
    {
        // Arrays.toString accepts a null array and prints "null". The delegate logs the same array
        // again.
        GSManagedConnection.log("GSInteraction:writeMultiple() the pojos are " + Arrays.toString(pojos));
        // isTx is true, so the write joins the connection's transaction when one exists.
        return writeMultiple(pojos,true,timeout);
    }    
    
    /**
     * Write a series of objects into MileRen using the supplied lease
     * timeouts. The leases are associated with the
     * raw data (Entry) and not with the returned space context.<BR>
     * If the operation is called within a non-transaction context (i.e
     * ManagedConnection created for a non-managed environment) or the
     * transaction associated with the ManagedConnection is null, a null
     * transaction is passed to the IJspace object's <code>writeMultiple</code>
     * method.
     * 
     * @param pojos
     *            array of Objects (either a pojo or an EntryArrayOperation
     *            object).
     * @param timeout
     *            the Lease timeout value for these Objects to reside in space.
     * @param isTx
     *            indicates if the write should be started in local transaction
     * @return array of LeaseContext of the entries written
     * @exception ResourceException
     *                ResourceException will be thrown if write operation has
     *                failed to perform.
     */
    public LeaseContext[] writeMultiple(Object[] pojos, boolean isTx, long timeout)
        throws ResourceException
    {
        GSManagedConnection.log("GSInteraction:writeMultiple() the pojos are " + Arrays.toString(pojos));
        // Resolved outside the try so handleException receives it on any failure.
        GSManagedConnection gmc = getGSConnection().getManagedConnection();
        try {
        	Transaction.Created jiniTx = null;
        	// Without isTx the write never joins a transaction, even if the connection has one.
        	if (isTx) {
				jiniTx = gmc.getJiniTx();
			}
            GSManagedConnection.log("GSInteraction:writeMultiple() the jini Tx is "+jiniTx);

			IJSpace js = gmc.getSpace();

			if (jiniTx == null) {
				return js.writeMultiple(pojos, null, timeout);
			} 
				// Reached only when a transaction exists.
				return js.writeMultiple(pojos, jiniTx.transaction, timeout);
		} 
        catch (Exception e) {
			// Every failure, including one from getSpace, leaves through the exception that
			// handleException returns.
			throw handleException(e, "writeMultiple", gmc);
		}
    }

  
    
    
    
    /**
     * Returns the object that match the given template and maxElems as a result 
     * and removes it from MileRen, or null if there is no maxElems object that 
     * match the given template.<BR>
     * If the operation is called within a non-transaction context (i.e
     * ManagedConnection created for a non-managed environment) or the
     * transaction associated with the ManagedConnection is null, a null
     * transaction is passed to the IJspace object's <code>take</code> method.
     * 
     * @param template
     *            Template to be matched with contents of MileRen.
     * @return Null or maxElems objects that match the given template.
     * @exception ResourceException
     *                ResourceException will be thrown if take operation has
     *                failed to perform.
     */
    public Object[] takeMultiple(Object template, int maxElems)
        throws ResourceException
    {
        // isTx is true, so the take joins the connection's transaction when one exists.
        return takeMultiple(template, true, maxElems);
    }
    
    
    /**
     * Returns the maxElems object that match the given template as a result and
     * removes it from MileRen, or null if there is no maxElems object that
     * match the given template.<BR>
     * If the operation is called within a non-transaction context (i.e
     * ManagedConnection created for a non-managed environment) or the
     * transaction associated with the ManagedConnection is null, a null transaction is passed to
     * the IJspace object's <code>take</code> method.
     * 
     * @param template Template to be matched with contents of MileRen.
     * @param isTx Indicate if the current operation should run within transaction
     * @return Null or maxElems objects that match the given template.
     * @exception ResourceException
     *                ResourceException will be thrown if take operation has
     *                failed to perform.
     */
    public Object[] takeMultiple(Object template,boolean isTx, int maxElems)
        throws ResourceException
    {
        GSManagedConnection.log("GSInteraction:takeMultiple()");
        
        // Stays null unless isTx is true and the connection has a transaction.
        Transaction.Created jiniTx = null;


        // Kept outside the try so the catch can report against this connection.
        GSManagedConnection gmc = getGSConnection().getManagedConnection();
        try{
            if(isTx)
                jiniTx = gmc.getJiniTx();

			IJSpace js = gmc.getSpace();
            
            GSManagedConnection.log("GSInteraction:takeMultiple() the  jiniTx is "+jiniTx);

			if (jiniTx == null) {
				// With a null transaction, the take is not tied to any transaction.
				return js.takeMultiple(template, null, maxElems);
			}
			return js.takeMultiple(template, jiniTx.transaction, maxElems);
		} catch (Exception e) {
			// Failures are converted the same way as in the read and write methods.
			throw handleException(e, "takeMultiple", gmc);
        }
    }
    
    /**
     * update object with new template matching
     * 
     * @param template Old template
     * @param newPojo new pojo 
     * @param lease
     * @param timeout
     * @return null or updated pojo
     * @throws ResourceException
     */
    public Object update(Object template, Object newPojo, long lease,
			long timeout) throws ResourceException {
		// Defaults isTx to true.
		return update(template, newPojo, true, lease, timeout);
	}
	
	 /**
     * update object with new template matching
     * 
     * @param template Old template
     * @param newObject new pojo
     * @param isTx indicates is we should hold local transaction
     * @param lease
     * @param timeout
     * @return null or updated pojo
     * @throws ResourceException
     */
    public Object update(Object template, Object newObject,boolean isTx, long lease,
			long timeout) throws ResourceException {
		GSManagedConnection.log("GSInteraction:update()");

		// Stays null unless isTx is true and the connection has a transaction.
		Transaction.Created jiniTx = null;

			GSManagedConnection gmc = getGSConnection().getManagedConnection();
		try {
			if(isTx)
				jiniTx = gmc.getJiniTx();

				IJSpace js = gmc.getSpace();

			GSManagedConnection.log("GSInteraction:update() the jiniTx is " + jiniTx);

			// Both branches pass newObject, lease and timeout unchanged; only the transaction
			// differs.
			if (jiniTx == null) {
				return js.update(newObject, null, lease, timeout);
			}
				return js.update(newObject, jiniTx.transaction, lease, timeout);
		} catch (Exception e) {
			// Any failure, including getSpace, is raised as the exception handleException returns.
			throw handleException(e, "update", gmc);
		}
	}
    
    /**
     * Update given object in space.
     * 
     * @param pojo
     * @param timeout
     * @return LeaseContext
     * @deprecated
     */
    @Deprecated
    public LeaseContext update(Object pojo, long timeout) throws ResourceException
    {
		// Deprecated; defaults isTx to true.
		return update(pojo, true, timeout);
	}

	/**
     * Update given object in space.
     * 
     * @param pojo
	 * @param isTx
     * @param timeout
     * @return LeaseContext
     * @deprecated
     */
    @Deprecated
    public LeaseContext update(Object pojo, boolean isTx, long timeout) throws ResourceException
    {
		// Obtained before the try so the catch can report against it.
		GSManagedConnection gmc = getGSConnection().getManagedConnection();
        try{
            Transaction.Created jiniTx = null;
			if (isTx) {
				jiniTx = gmc.getJiniTx();
			}

			IJSpace js = gmc.getSpace();

			String pojoID = "";
			if (pojoID == null) {
				return write(pojo, timeout);
            }

            Object[] ret = null;
            // A one-element batch with one lease, so the leases array matches the pojo array in
            // length.
            if(jiniTx == null)
				ret = js.updateMultiple(new Object[]{pojo}, null, new long[]{Long.MAX_VALUE});
            else
				ret = js.updateMultiple(new Object[]{pojo}, jiniTx.transaction, new long[]{Long.MAX_VALUE});

            // Slot 0 belongs to the only pojo. If the space put something other than a
            // LeaseContext there, the cast throws ClassCastException and the catch converts it.
            return (LeaseContext)ret[0];
        }
        catch(Exception e){
            throw handleException(e, "update", gmc);
        }
    }
    
    /**
     * Update an entry in the space according to matching entry template.
     * @param updatedEntry entry with updated fields
     * @param lease the new lease
     * @param timeout maximum time to block in case entry is locked
     * @return the updated entry 
     * @throws ResourceException
     */
    public Object update(Object updatedEntry, long lease, long timeout) throws ResourceException {
		// Defaults isTx to true.
		return update(updatedEntry, true, lease, timeout);
	}
    
    /**
     * Update an entry in the space according matching entry template.
     * @param updatedEntry entry with updated fields
     * @param isTx indicate if the call should run within (local) transaction
     * @param lease the new lease
     * @param timeout maximum time to block in case entry is locked
     * @return the updated entry 
     * @throws ResourceException
     */
    public Object update(Object updatedEntry,boolean isTx, long lease, long timeout) throws ResourceException {
    	GSManagedConnection.log("GSInteraction:update()");

        // Stays null unless isTx is true and the connection has a transaction.
        Transaction.Created jiniTx = null;

    	GSManagedConnection gmc = getGSConnection().getManagedConnection();
    	try{
    		if(isTx)
        		jiniTx = gmc.getJiniTx();

    		IJSpace js = gmc.getSpace();

            GSManagedConnection.log("GSInteraction:update() the jiniTx is "+jiniTx);

			// With no transaction, the update is sent with a null transaction.
			if (jiniTx == null) {
				return js.update(updatedEntry, null, lease, timeout);
			}
			return js.update(updatedEntry, jiniTx.transaction, lease, timeout);
        }
        catch(Exception e){
            // Failures are converted through handleException like the other operations.
            throw handleException(e, "update", gmc);
        }
    }
    
    
    /**
     * Update a multiple entries into space matching according template.
     * @param pojos array of pojos holding the updated entries
     * @param leases same set lenght of leases. Each can be value between Lease.FOREVER and 0 or between MAX_LONG indicating use of 
	 *          LEASE_POLICY lease value.
     * @return array of LeaseContext/Exceptions of the updated entries.
     * @throws ResourceException
     */
    public Object[] updateMultiple(Object[] pojos,long[] leases) throws ResourceException {
		// Defaults isTx to true.
		return updateMultiple(pojos, true, leases);
	}
     
     
    /**
     * Update a multiple entries into space matching according template.
     * @param pojos array of pojos holding the updated entries
     * @param isTx indicate if the call should run within (local) transaction
     * @param leases same set lenght of leases. Each can be value between Lease.FOREVER and 0 or between MAX_LONG indicating use of 
	 *          LEASE_POLICY lease value.
     * @return array of LeaseContext/Exceptions of the updated entries.
     * @throws ResourceException
     */
    public Object[] updateMultiple(Object[] pojos, boolean isTx, long[] leases) throws ResourceException {
        GSManagedConnection.log("GSInteraction:updateMultiple()");
        GSManagedConnection gmc = getGSConnection().getManagedConnection();
			// Declared before the try; both start null until set inside it.
			IJSpace space=null;
			Transaction.Created jiniTx=null;
        try{
			if(isTx)
				jiniTx=gmc.getJiniTx();

			space=gmc.getSpace();

            GSManagedConnection.log("GSInteraction:updateMultiple() the jiniTx is "+jiniTx);
			// leases must line up one to one with pojos. Each result slot holds a LeaseContext or
			// an exception for the pojo at that index.
			if(jiniTx==null) return space.updateMultiple(pojos,null, leases);
			return space.updateMultiple(pojos, jiniTx.transaction, leases);
		} catch (Exception e) {
			throw handleException(e, "updateMultiple", gmc);
		}
    }
    
    /**
     * Returns the number of instances of the given interface in the JavaSpace.
     * 
     * @param clazz
     *            String name of the class to count instances of.
     * @return Integer value of the number of instances of this class contained
     *         in MileRen.
     * @exception ResourceException
     *                ResourceException will be thrown if instanceCount
     *                operation has failed to perform.
     */
    public int instanceCount(String clazz) throws ResourceException
    {
        GSManagedConnection.log("GSInteraction:instanceCount()");
        GSManagedConnection gmc = getGSConnection().getManagedConnection();
        try
        {
            IJSpace js = gmc.getSpace();
            // The cast fails with ClassCastException if the admin is not an IRemoteJSpaceAdmin;
            // the catch converts it. m_ClassNames and m_NumOFEntries are used as parallel lists
            // sharing one index.
            SpaceRuntimeInfo rtinfo = (
                (IRemoteJSpaceAdmin) js.getAdmin()).getRuntimeInfo();
            
            // A class the space does not list counts as 0 rather than an error.
            if(rtinfo.m_ClassNames.contains(clazz))
            {
                int index = rtinfo.m_ClassNames.indexOf(clazz);
                if(index == -1)
                    throw new ClassNotFoundException("No Class:"+clazz+" In Space "+js.getName());
                // The count is parsed from its string form, so any numeric element type works. A
                // non-numeric value throws NumberFormatException, which the catch converts.
                return Integer.parseInt(rtinfo.m_NumOFEntries.get(index).toString());
            }

            return 0;
            
        }
        catch(Exception e)
        {
            // The class name is included in the reported operation so the failing lookup can be
            // identified.
            throw handleException(e, "instanceCount for class "+clazz, gmc);
        }
    }

  /**
   * Test if the underlying IJspace object is live
   * @throws ResourceException
   */
    
  public void ping() throws ResourceException
  {
    GSManagedConnection.log("GSInteraction:ping()");
    GSManagedConnection gmc = getGSConnection().getManagedConnection();
    try
    {
        IJSpace js = gmc.getSpace();
        // Any failure reaching the space surfaces as the exception built by handleException.
        js.ping();
    }
    catch(Exception e)
    {
        throw handleException(e, "ping", gmc);
    }

  }    
  
  /**
   * This methods will return an IMap object that will 
   * enable the client to act on the JavaSpace like on a HashMap.
   * 
   * @see IMap
   * @return {@link IMap} object that will work as a HashMap
   */
  public IMap getCache() throws ResourceException
  {
    GSManagedConnection.log("GSInteraction:getCache()");
    GSManagedConnection gmc = getGSConnection().getManagedConnection();
    try
    {

      IJSpace js = gmc.getSpace();
      GSManagedConnection.log("GSInteraction:getCache() IMap created");
      // The map is bound to the connection's current transaction, so its operations join that
      // transaction; without one the map is non-transactional.
      Transaction.Created jiniTx = gmc.getJiniTx();
      return new GSMapImpl(js, jiniTx == null ? null : jiniTx.transaction);
    }
    catch(Exception e)
    {
        throw handleException(e, "getGSMap", gmc);
    }
  }  
  
  /**
   * Set the security context
   * @param sc the security context
   * @throws ResourceException
   */
  public void setSecurityContext(SecurityContext sc) throws ResourceException
  {
    GSManagedConnection gmc = getGSConnection().getManagedConnection();
    try
    {
        IJSpace js = gmc.getSpace();
        // Applied to the space proxy taken from this managed connection.
        js.setSecurityContext(sc);
        GSManagedConnection.log("setSecurityContext called");
    }
    catch(Exception e)
    {
        throw handleException(e, "setSecurityContext", gmc);
    }
  }
}
