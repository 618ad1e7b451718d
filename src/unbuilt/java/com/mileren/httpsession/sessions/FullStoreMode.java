/*
 * Keeps a session's ordinary attributes as one serialized map in a space document, and its
 * principal attributes as a second serialized map in a separate principal-context document.
 * createSpaceSession and createEmptyAttributes seed an empty serialized map, and
 * getAttributesFromSpaceSession turns a document back into a map. The two copy methods reconcile a
 * live Shiro session with such a map, and each one touches only its own class of keys. The track
 * methods record set and removed keys in FullModeChangeTracker; saveChanges consults that tracker,
 * writes whole maps, then resets it, so a write follows only a tracked change.
 */
package com.mileren.httpsession.sessions;

import com.mileren.client.ChangeSet;
import com.mileren.document.DocumentProperties;
import com.mileren.document.SpaceDocument;
import com.mileren.httpsession.models.SimpleSessionContext;
import com.mileren.httpsession.policies.FullModeStrategy;
import com.mileren.httpsession.policies.SessionPolicyUtils;
import com.mileren.httpsession.serialize.SerializeUtils;
import com.mileren.httpsession.utils.Utils;
import com.mileren.query.IdQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.jini.core.transaction.TransactionException;

import org.apache.shiro.session.InvalidSessionException;
import org.apache.shiro.session.Session;
import org.apache.shiro.session.mgt.SimpleSession;

public class FullStoreMode extends StoreModeBase
{

    @Override
    public SpaceDocument createSpaceSession( String sessionId, SimpleSession session ) {
        // The base name stays null when no connector is set; a name that trims to empty falls back
        // to the default store class name.
        String sessionBaseName = null;
        if ( connector != null ) {
            sessionBaseName = Utils.trim( connector.getSessionBaseName() );
            if ( sessionBaseName.length() == 0 ) {
                sessionBaseName = "com.mileren.httpsession.models.DefaultSpaceSessionStore";
            }
        }
        DocumentProperties properties = new DocumentProperties();
        properties.setProperty( "SESSION_ID", sessionId );
        // New documents start at version 0 with an empty serialized attribute map, the same bytes
        // createEmptyAttributes returns.
        properties.setProperty( "SESSION_VERSION", new Long( 0L ) );
        properties.setProperty( "ATTRIBUTES", SerializeUtils.serializeMap( new HashMap<Object, Object>() ) );
        return new SpaceDocument( sessionBaseName, properties );
    }

    @Override
    public Map<Object, Object> getAttributesFromSpaceSession( SpaceDocument spaceSession, String sessionId ) {
        Map<Object, Object> attributes = new HashMap<Object, Object>();
        // A document without ATTRIBUTES yields an empty map rather than null, so callers can
        // iterate the result directly.
        byte[] sessionAttributes = (byte[]) spaceSession.getProperty( "ATTRIBUTES" );
        if ( sessionAttributes != null ) {
            attributes = SerializeUtils.deserializeMap( sessionAttributes );
        }
        return attributes;
    }

    @Override
    public void copySessionAttributesToSession( Map<Object, Object> spaceAttributes, Session session, String sessionId ) {
        // Works on a copy of the session's keys. Each key found in the space map is struck from
        // the copy, so what remains are keys the session holds but the space map lacks.
        List<Object> sessionKeys = new ArrayList<Object>( session.getAttributeKeys() );
        for ( Object key : spaceAttributes.keySet() ) {
            session.setAttribute( key, spaceAttributes.get( key ) );
            sessionKeys.remove( key );
        }
        for ( Object key : sessionKeys ) {
            // Only non-principal keys are dropped, which leaves principal attributes to
            // copyPrincipalAttributesToSession. For session keys {a, b, P}, with P a principal
            // key, and space map {a}: a is overwritten, b is removed and P stays.
            if ( !SessionPolicyUtils.isPrincipalAttribute( key ) && !spaceAttributes.containsKey( key ) ) {
                session.removeAttribute( key );
            }
        }
    }

    @Override
    public void copyPrincipalAttributesToSession( Map<Object, Object> principalAttributes, Session session, String sessionId ) {
        List<Object> sessionKeys = new ArrayList<Object>( session.getAttributeKeys() );
        for ( Object key : principalAttributes.keySet() ) {
            session.setAttribute( key, principalAttributes.get( key ) );
            sessionKeys.remove( key );
        }
        for ( Object key : sessionKeys ) {
            // Mirror image of copySessionAttributesToSession: only principal keys missing from the
            // principal map are removed, so ordinary attributes survive.
            if ( SessionPolicyUtils.isPrincipalAttribute( key ) && !principalAttributes.containsKey( key ) ) {
                session.removeAttribute( key );
            }
        }
    }

    @Override
    public void saveChanges( SimpleSessionContext context, String sessionId ) {
        SimpleSession inMemorySession = (SimpleSession) context.getSession();
        Map<Object, Object> inMemorySessionAttributes = inMemorySession.getAttributes();
        // With no attribute map there is nothing to write, and the tracker is left as it is.
        if ( inMemorySessionAttributes == null ) {
            return;
        }
        // Copies the map so that pulling principal keys out below does not strip them from the
        // live session.
        Map<Object, Object> clonedInMemorySessionAttributes = new HashMap<Object, Object>();
        clonedInMemorySessionAttributes.putAll( inMemorySessionAttributes );
        Map<Object, Object> principalSessionAttributes = new HashMap<Object, Object>();
        // Splits the copy in two, e.g. {cart, user} with user a principal key leaves {cart} here
        // and moves {user} into principalSessionAttributes.
        for ( Iterator i$ = SessionPolicyUtils.getPrincipalAttributes().iterator(); i$.hasNext(); ) {
            Object principalAttributeKey = (String) i$.next();
            if ( clonedInMemorySessionAttributes.containsKey( principalAttributeKey ) ) {
                principalSessionAttributes.put( principalAttributeKey, clonedInMemorySessionAttributes.remove( principalAttributeKey ) );
            }
        }
        Boolean updateNeeded = FullModeChangeTracker.getChanges( inMemorySession.getId().toString() );
        if ( updateNeeded.booleanValue() ) {
            // The full key list of the ordinary map goes to notifyChanges, alongside the keys the
            // strategy reports as updated. toArray into a String array needs every such key to be
            // a String.
            List<String> entireAttributeMap = Arrays.asList( clonedInMemorySessionAttributes.keySet().toArray( new String[ 0 ] ) );
            // The whole ordinary map is serialized, not just the tracked keys, so one write
            // replaces the stored ATTRIBUTES entirely.
            byte[] current = SerializeUtils.serializeMap( clonedInMemorySessionAttributes );
            try {
                FullModeStrategy strategy = new FullModeStrategy( sessionId, current, connector.getSessionBaseName() );
                List<String> updatedAttributes = getConnector().execute( strategy );
                notifyChanges( sessionId, entireAttributeMap, updatedAttributes );
                // The local version advances only after execute returns. On TransactionException
                // it stays put, and the tracker is kept so the next save writes again.
                context.incrementVersion();
            }
            catch ( TransactionException e ) {
                // Returning here also skips the principal-context write for this call.
                System.out.println( "saveChanges Exception: " + e + " ExceptionMessage:" + e.getMessage() );
                return;
            }
        }
        Boolean principalChangesUpdateNeeded = FullModeChangeTracker.getPrincipalChanges( inMemorySession.getId().toString() );
        if ( principalChangesUpdateNeeded.booleanValue() ) {
            byte[] current = SerializeUtils.serializeMap( principalSessionAttributes );
            IdQuery<SpaceDocument> idQuery = new IdQuery( SessionPolicyUtils.getSessionPrincipalContextName(), inMemorySession.getId().toString() );
            // Replaces the principal map and raises its SESSION_VERSION by one in a single change.
            // MileRenCache.get passes the cached principal version to the connector when it
            // re-reads this document.
            ChangeSet changeSet = ( new ChangeSet() ).set( "ATTRIBUTES", current ).increment( "SESSION_VERSION", 1L );
            getConnector().change( idQuery, changeSet );
        }
        // Not reached after a TransactionException; clears both change flags for this session id.
        FullModeChangeTracker.reset( inMemorySession.getId().toString() );
    }

    @Override
    public void trackGetAttribute( String sessionId, Object attributeKey, Object attributeValue ) throws InvalidSessionException {
    }

    @Override
    public void trackSetAttribute( String sessionId, Object attributeKey, Object attributeValue ) throws InvalidSessionException {
        // Only the key is recorded; the value is taken from the live session when saveChanges
        // serializes the whole map.
        FullModeChangeTracker.put( sessionId, attributeKey );
    }

    @Override
    public void trackRemoveAttribute( String sessionId, Object attributeKey ) throws InvalidSessionException {
        FullModeChangeTracker.put( sessionId, attributeKey );
    }

    @Override
    public void removeChangeTracker( String sessionId ) {
        // MileRenCache.remove calls this after its final save, dropping the session's tracking
        // state.
        FullModeChangeTracker.remove( sessionId );
    }

    @Override
    public Object createEmptyAttributes() {
        return SerializeUtils.serializeMap( new HashMap<Object, Object>() );
    }
}
