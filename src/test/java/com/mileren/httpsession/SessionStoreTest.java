package com.mileren.httpsession;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.googlecode.concurrentlinkedhashmap.ConcurrentLinkedHashMap;
import com.mileren.document.SpaceDocument;
import com.mileren.httpsession.exeption.SpaceOperationException;
import com.mileren.httpsession.models.AttributeData;
import com.mileren.httpsession.models.SimpleSessionContext;
import com.mileren.httpsession.policies.DeltaModeStrategy;
import com.mileren.httpsession.policies.MilerenNotifyListener;
import com.mileren.httpsession.policies.SessionPolicyUtils;
import com.mileren.httpsession.policies.SessionPolicyWithLogin;
import com.mileren.httpsession.policies.SessionPolicyWithoutLogin;
import com.mileren.httpsession.serialize.SerializeUtils;
import com.mileren.httpsession.serialize.XStreamSerializerImpl;
import com.mileren.httpsession.sessions.DeltaStoreMode;
import com.mileren.httpsession.sessions.FullStoreMode;
import com.mileren.httpsession.sessions.MileRenCache;
import com.mileren.httpsession.sessions.MileRenCacheManager;
import com.mileren.httpsession.sessions.StoreModeBase;
import com.mileren.license.LicenseException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.mgt.DefaultSecurityManager;
import org.apache.shiro.realm.SimpleAccountRealm;
import org.apache.shiro.session.Session;
import org.apache.shiro.session.mgt.DefaultSessionKey;
import org.apache.shiro.session.mgt.eis.EnterpriseCacheSessionDAO;
import org.apache.shiro.subject.Subject;
import org.apache.shiro.subject.support.DefaultSubjectContext;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInfo;

/**
 * Web application nodes sharing one embedded space, each wired as MileRenCacheManager.getCache and
 * shiro.ini wire the cache, the store mode, the policy and MileRenWebSessionManager. The manager
 * itself refuses to start without a licence, so the nodes begin behind that check.
 */
class SessionStoreTest {

    private final List<SpaceConnector> connectors = new ArrayList<SpaceConnector>();
    private String url;

    SessionStoreTest(TestInfo info) {
        url = "/./sessions-" + info.getTestMethod().get().getName();
    }

    @AfterEach
    void teardown() {
        connectors.forEach(SpaceConnector::teardown);
    }

    private SpaceConnector connector() {
        SpaceConnector connector = new SpaceConnector();
        connector.setUrl(url);
        connector.setReadTimeout(0);
        connectors.add(connector);
        return connector;
    }

    private DefaultSecurityManager node(StoreModeBase storeMode, String user) {
        SpaceConnector connector = connector();
        storeMode.setConnector(connector);
        SessionPolicyWithLogin policy = new SessionPolicyWithLogin();
        policy.setConnector(connector);
        policy.setStoreMode(storeMode);
        SessionPolicyUtils.registerPolicy(policy);
        SerializeUtils.register(new XStreamSerializerImpl());
        EnterpriseCacheSessionDAO sessionDAO = new EnterpriseCacheSessionDAO();
        sessionDAO.setActiveSessionsCache(new MileRenCache(connector, storeMode,
                new ConcurrentLinkedHashMap.Builder<String, SimpleSessionContext>().maximumWeightedCapacity(100)));
        MileRenWebSessionManager sessionManager = new MileRenWebSessionManager();
        sessionManager.setStoreMode(storeMode);
        sessionManager.setSessionDAO(sessionDAO);
        sessionManager.setSessionValidationSchedulerEnabled(false);
        SimpleAccountRealm realm = new SimpleAccountRealm();
        realm.addAccount(user, "secret");
        DefaultSecurityManager securityManager = new DefaultSecurityManager(realm);
        securityManager.setSessionManager(sessionManager);
        return securityManager;
    }

    private static Session login(DefaultSecurityManager node, String user) {
        Subject subject = new Subject.Builder(node).buildSubject();
        subject.login(new UsernamePasswordToken(user, "secret"));
        return subject.getSession();
    }

    @Test
    void fullModeStoresOneMapThatASecondNodeReads() {
        Session session = login(node(new FullStoreMode(), "ann"), "ann");
        session.setAttribute("cart", "book");

        // one session per principal: the document is keyed by the principal
        SpaceDocument stored = connector().getSpaceSessionById("ann");
        assertEquals(Map.of("cart", "book"), SerializeUtils.deserializeMap((byte[]) stored.getProperty("ATTRIBUTES")));

        // the second node has no local copy and rebuilds the session from the space
        Session failover = node(new FullStoreMode(), "ann").getSession(new DefaultSessionKey(session.getId()));
        assertEquals("book", failover.getAttribute("cart"));
    }

    @Test
    @SuppressWarnings("unchecked")
    void deltaModeSendsOnlyChangedKeys() {
        Session session = login(node(new DeltaStoreMode(), "bob"), "bob");
        session.setAttribute("a", 1);
        session.setAttribute("b", 2);
        session.setAttribute("b", 3);

        Map<String, AttributeData> stored = (Map<String, AttributeData>) connector().getSpaceSessionById("bob").getProperty("ATTRIBUTES");
        assertEquals(0, stored.get("a").getVersion());
        assertEquals(1, stored.get("b").getVersion());
        assertEquals(3, SerializeUtils.deserialize(stored.get("b").getValue()));

        Session failover = node(new DeltaStoreMode(), "bob").getSession(new DefaultSessionKey(session.getId()));
        assertEquals(1, failover.getAttribute("a"));
        assertEquals(3, failover.getAttribute("b"));
    }

    @Test
    void principalAttributesGoToThePrincipalContextAndStopRemovesThem() {
        DefaultSecurityManager node = node(new FullStoreMode(), "cid");
        Session first = login(node, "cid");
        first.setAttribute("cart", "book");
        SpaceConnector connector = connector();
        Map<Object, Object> principalAttributes = SerializeUtils.deserializeMap(
                (byte[]) connector.getSessionPrincipalContextBySessionId(first.getId().toString()).getProperty("ATTRIBUTES"));
        assertTrue(principalAttributes.containsKey(DefaultSubjectContext.PRINCIPALS_SESSION_KEY));

        // a second login of the same principal shares the session
        Session second = login(node, "cid");
        assertEquals("book", second.getAttribute("cart"));

        first.stop();
        principalAttributes = SerializeUtils.deserializeMap(
                (byte[]) connector.getSessionPrincipalContextBySessionId(first.getId().toString()).getProperty("ATTRIBUTES"));
        assertFalse(principalAttributes.containsKey(DefaultSubjectContext.PRINCIPALS_SESSION_KEY));
    }

    @Test
    void listenerIsToldOfSavedKeys() throws InterruptedException {
        BlockingQueue<List<String>> notified = new ArrayBlockingQueue<List<String>>(10);
        FullStoreMode storeMode = new FullStoreMode();
        storeMode.setListener(new MilerenNotifyListener() {
            @Override
            public void notifyChanges(String sessionId, List<String> updatedAttributes, List<String> removedAttributes) {
                notified.add(updatedAttributes);
            }
        });
        login(node(storeMode, "dan"), "dan").setAttribute("cart", "book");
        assertEquals(List.of("cart"), notified.poll(5, TimeUnit.SECONDS));
    }

    @Test
    void failedSaveIsReported() throws Exception {
        login(node(new FullStoreMode(), "eve"), "eve");
        SpaceConnector connector = connector();
        // the full mode document keeps its attributes as bytes, not as a map of changed keys
        HashMap<String, AttributeData> changes = new HashMap<String, AttributeData>();
        changes.put("cart", new AttributeData());
        DeltaModeStrategy strategy = new DeltaModeStrategy("eve", changes, connector.getSessionBaseName());
        assertThrows(SpaceOperationException.class, () -> connector.execute(strategy));
    }

    @Test
    void loginFlagFollowsTheRegisteredPolicy() {
        SessionPolicyUtils.setLoginPolicyEnabled(false);
        SessionPolicyUtils.registerPolicy(new SessionPolicyWithoutLogin());
        assertFalse(SessionPolicyUtils.isLoginPolicyEnabled());
        SessionPolicyUtils.registerPolicy(new SessionPolicyWithLogin());
        assertTrue(SessionPolicyUtils.isLoginPolicyEnabled());
    }

    @Test
    void cacheManagerRefusesWithoutLicence() {
        LicenseException refused = assertThrows(LicenseException.class, MileRenCacheManager::new);
        assertTrue(refused.getMessage().startsWith("License was not specified"), refused.getMessage());
    }
}
