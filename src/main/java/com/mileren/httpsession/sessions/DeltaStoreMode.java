package com.mileren.httpsession.sessions;

import com.mileren.client.ChangeSet;
import com.mileren.document.DocumentProperties;
import com.mileren.document.SpaceDocument;
import com.mileren.httpsession.exeption.FailFastException;
import com.mileren.httpsession.exeption.SpaceOperationException;
import com.mileren.httpsession.models.AttributeData;
import com.mileren.httpsession.models.SimpleSessionContext;
import com.mileren.httpsession.policies.DeltaModeStrategy;
import com.mileren.httpsession.policies.SessionPolicyUtils;
import com.mileren.httpsession.serialize.SerializeUtils;
import com.mileren.httpsession.utils.Utils;
import com.mileren.query.IdQuery;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.jini.core.transaction.TransactionException;

import org.apache.shiro.session.InvalidSessionException;
import org.apache.shiro.session.Session;
import org.apache.shiro.session.mgt.SimpleSession;

/**
 * Custom {@link org.apache.shiro.session.Session} HTTP Session Store Mode where it utilizes a SpaceDocument to store the
 * actual session objects and their key-values Map.<br>
 * <p>
 * The store mode will not read/write the entire session data.
 * Upon change of a data during any application request, the change will be recorded in its
 * {@link DeltaModeChangeTracker} and only the changed attributes are written to the session data's key-value map.
 */
public class DeltaStoreMode extends StoreModeBase {

    /**
     * Create a space document to represent the session in space
     */
    @Override
    public SpaceDocument createSpaceSession(String sessionId, SimpleSession session) {

        String sessionBaseName = null;
        if (connector != null) {
            sessionBaseName = Utils.trim(connector.getSessionBaseName());
            if (sessionBaseName.length() == 0) {
                sessionBaseName = "com.mileren.httpsession.models.DefaultSpaceSessionStore";
            }
        }
        DocumentProperties properties = new DocumentProperties();
        properties.setProperty("SESSION_ID", sessionId);
        properties.setProperty("SESSION_VERSION", new Long(0L));
        properties.setProperty("ATTRIBUTES", new HashMap<String, AttributeData>());
        return new SpaceDocument(sessionBaseName, properties);
    }

    /**
     * Create an empty Java Collections map
     * 
     * @return Map
     */
    @Override
    public Object createEmptyAttributes() {
        return new HashMap<Object, Object>();
    }

    /**
     * Retrieve session attribute Map from space session document to java Collections type
     * Map. This method will also record <code>AttributeData</code> entry into
     * <code>DeltaModeChangeTracker</code> so that we will know the value of the Session attributes
     * 
     * @param spaceSession <code>SpaceDocument</code> instance representing the session attributes
     * @param sessionId the session id
     *  
     * @return Map of session attribute in the sources session (i.e. SpaceDocument represnting a space
     *      based session).
     */
    @SuppressWarnings("unchecked")
    @Override
    public Map<Object, Object> getAttributesFromSpaceSession(SpaceDocument spaceSession, String sessionId) {
        HashMap<Object, Object> result = new HashMap<Object, Object>();
        Map<String, AttributeData> sessionAttributes = (Map<String, AttributeData>)spaceSession.getProperty("ATTRIBUTES");
        if (sessionAttributes != null) {
            for (String key : sessionAttributes.keySet()) {
                AttributeData sessionAttribute = sessionAttributes.get(key);
                Object value = SerializeUtils.deserialize(sessionAttribute.getValue());
                if (!sessionAttribute.isRemoved()) {
                    result.put(key, value);
                }

                DeltaModeChangeTracker.update(sessionId, key, sessionAttribute);

            }
        }

        return result;
    }

    /**
     * Add a list of attribute from a Map from a space document to an end user's Session
     * 
     * @param spaceAttributes <code>Map</code> that represents a space document's session attibutes 
     * @param session the session to copy the space attributes into
     * @param sessionId the associated session id to be updated
     */
    @Override
    public void copySessionAttributesToSession(Map<Object, Object> spaceAttributes, Session session, String sessionId) {

        for (Object key : spaceAttributes.keySet()) {
            session.setAttribute(key, spaceAttributes.get(key));
        }

        Map<String, AttributeData> changes = DeltaModeChangeTracker.getChanges(sessionId);

        if (changes != null) {
            for (String key : changes.keySet()) {
                if (changes.get(key).isRemoved()) {
                    session.removeAttribute(key);
                }
            }
        }
    }
    
    /**
     * Add a list of attribute from a principal Map space document to an end user's Session
     * 
     * @param principalAttributes <code>Map</code> that represents a space document's session attibutes 
     * @param session the session to copy the space attributes into
     * @param sessionId the associated session id to be updated
     */    
    @Override
    public void copyPrincipalAttributesToSession(Map<Object, Object> principalAttributes, Session session, String sessionId) {

        for (Object key : principalAttributes.keySet()) {
            session.setAttribute(key, principalAttributes.get(key));
        }

        Map<String, AttributeData> changes = DeltaModeChangeTracker.getPrincipalChanges(sessionId);

        if (changes != null) {
            for (String key : changes.keySet()) {
                if (changes.get(key).isRemoved()) {
                    session.removeAttribute(key);
                }
            }
        }
    }

    /**
     * Push relevant changes to the space representation of end user session. 
     * 
     * @param context <code>SimpleSessionContext</code> containing the in memory session
     * @param sessionId the associated session id with the context
     * 
     */
    @Override
    public void saveChanges(SimpleSessionContext context, String sessionId) {
        SimpleSession inMemorySession = (SimpleSession) context.getSession();
        Map<String, AttributeData> changes = DeltaModeChangeTracker.getChanges(sessionId);
        Map<String, AttributeData> principalChanges = DeltaModeChangeTracker.getPrincipalChanges(inMemorySession
                .getId().toString());
        Map<Object, Object> inMemorySessionAttributes = inMemorySession.getAttributes();
        if (inMemorySessionAttributes == null) {
            return;
        }
        if (changes == null || principalChanges==null) {
            return;
        } 

        HashMap<String, AttributeData> modifiedAttributeMap = new HashMap<String, AttributeData>(); 
        HashMap<String, AttributeData> modifiedPrincipalAttributeMap = new HashMap<String, AttributeData>();
        
        // Initially write Principal Attributes first to distributed cache
        for (String key : principalChanges.keySet()) {
            AttributeData changedAttribute = principalChanges
                    .get(key);
            byte[] currentSessionAttributeValue = SerializeUtils
                    .serialize(inMemorySessionAttributes
                            .get(key));
            if ((changedAttribute.getVersion() == DeltaModeChangeTracker.DEFAULT_NEW_ENTRY_VERSION)
                    || !Arrays.equals(changedAttribute.getValue(),
                            currentSessionAttributeValue)) {
                AttributeData clonedAttribute = DeltaModeChangeTracker
                        .clone(changedAttribute,
                                currentSessionAttributeValue);
                modifiedPrincipalAttributeMap.put(key, clonedAttribute);
                // update session
                DeltaModeChangeTracker.update(inMemorySession.getId()
                        .toString(), key, clonedAttribute);
            } else {
                continue;
            }
        }
        if (modifiedPrincipalAttributeMap.size() > 0 && SessionPolicyUtils.getSessionPrincipalContextName()!=null){
            IdQuery<SpaceDocument> idQuery = new IdQuery<SpaceDocument>(
                    SessionPolicyUtils.getSessionPrincipalContextName(),
                    inMemorySession.getId().toString());
            ChangeSet changeSet =  new ChangeSet().increment("SESSION_VERSION", VERSION_DELTA);
            for (String key : modifiedPrincipalAttributeMap.keySet()){
                  changeSet.putInMap("ATTRIBUTES", 
                          key, modifiedPrincipalAttributeMap.get(key));
            }
            
            getConnector().change(idQuery, changeSet);            
        }
        
        //Write actual changes to normal session attributes
        {
            for (String key : changes.keySet()) {
                AttributeData changedAttribute = changes
                        .get(key);
                byte[] currentSessionAttributeValue = SerializeUtils
                        .serialize(inMemorySessionAttributes
                                .get(key));
                if ((changedAttribute.getVersion() == DeltaModeChangeTracker.DEFAULT_NEW_ENTRY_VERSION)
                        || !Arrays.equals(changedAttribute.getValue(),
                                currentSessionAttributeValue)) {
                    AttributeData clonedAttribute = DeltaModeChangeTracker
                            .clone(changedAttribute,
                                    currentSessionAttributeValue);
                    modifiedAttributeMap.put(key, clonedAttribute);
                    // update session
                    DeltaModeChangeTracker.update(inMemorySession.getId()
                            .toString(), key, clonedAttribute);
                } else {
                    continue;
                }
            }
        }
        
        if (modifiedAttributeMap.size() > 0) {
            List<String> modifiedAttributeKeys = Arrays.asList(modifiedAttributeMap.keySet().toArray(new String[0]));
            try {
                DeltaModeStrategy strategy = new DeltaModeStrategy(sessionId,
                        modifiedAttributeMap, connector.getSessionBaseName());
                List<String> updatedAttributeKeys = getConnector()
                        .execute(strategy);
                notifyChanges(sessionId, modifiedAttributeKeys,
                        updatedAttributeKeys);
                context.incrementVersion();
            } catch (FailFastException e) {
                notifyChanges(sessionId, modifiedAttributeKeys,
                        e);
            } catch (TransactionException e) {
                System.out.println("saveChanges Exception: " + e
                        + " ExceptionMessage:" + e.getMessage());
                throw new SpaceOperationException("transaction error", e);
            }
        }
    }

    /**
     * Tracking the get Attribute action from session.
     * 
     * @param sessionId the associated session id for the attribute
     * @param attributeKey key of the attribute of interest
     * @param attributeValue the associated value for the attributeKey inside the session
     * 
     */
    @Override
    public void trackGetAttribute(String sessionId, Object attributeKey, Object attributeValue)
            throws InvalidSessionException {
        DeltaModeChangeTracker.markAsModifed(sessionId, attributeKey, attributeValue);

    }

    /**
     * Tracking the set Attribute action from session.
     * 
     * @param sessionId the associated session id for the attribute
     * @param attributeKey key of the attribute to be set
     * @param attributeValue the associated value for the attributeKey that we are setting
     */
    @Override
    public void trackSetAttribute(String sessionId, Object attributeKey, Object attributeValue)
            throws InvalidSessionException {
        if (!DeltaModeChangeTracker.isAttributeInSession(sessionId,attributeKey)) {
            DeltaModeChangeTracker.markAsAdded(sessionId, attributeKey, attributeValue);
        }
    }

    /**
     * Tracking the remove Attribute action from session.
     * 
     * @param sessionId the associated session id for the attribute
     * @param attributeKey key of the attribute that we want to remove
     */
    @Override
    public void trackRemoveAttribute(String sessionId, Object attributeKey) throws InvalidSessionException {
        DeltaModeChangeTracker.markAsRemoved(sessionId, attributeKey);
    }

    /**
     * Remove the entry that is being tracked for the session id
     * 
     * @param sessionId the session id of which we want to remove
     */
    @Override
    public void removeChangeTracker(String sessionId) {
        DeltaModeChangeTracker.remove(sessionId);
    }
}
