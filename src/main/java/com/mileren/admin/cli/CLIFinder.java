/*
 * Locates space and container services for the command-line admin tool, either through Jini
 * attribute lookups or by direct "rmi:" URLs through SpaceFinder. Each public finder builds Entry
 * templates from container, space and host names and an optional state (a negative state adds no
 * State entry), gets ServiceItems, then runs each space through loginToSecuredSpace to decide what
 * to keep. Cluster lookups read member URLs from a ClusterPolicy and append any mirror service
 * named in its replication policy. LOCALHOST_NAME is resolved once at class load and replaces
 * "localhost" in host attributes.
 */
package com.mileren.admin.cli;

import com.mileren.admin.cli.utils.CLISecurityRepository;
import com.mileren.admin.cli.utils.CLISecurityUtils;
import com.mileren.cluster.replication.MirrorServiceConfig;
import com.mileren.grid.security.Credentials;
import com.mileren.internal.client.spaceproxy.IDirectSpaceProxy;
import com.torvelio.core.IJSpace;
import com.torvelio.core.IJSpaceContainer;
import com.torvelio.core.NoSuchNameException;
import com.torvelio.core.SecurityContext;
import com.torvelio.core.admin.IRemoteJSpaceAdmin;
import com.torvelio.core.client.FinderException;
import com.torvelio.core.client.SpaceFinder;
import com.torvelio.core.client.SpaceURL;
import com.torvelio.core.client.SpaceURLParser;
import com.torvelio.core.cluster.ClusterMemberInfo;
import com.torvelio.core.cluster.ClusterPolicy;
import com.torvelio.kernel.JSpaceUtilities;
import com.torvelio.lookup.entry.ClusterName;
import com.torvelio.lookup.entry.ContainerName;
import com.torvelio.lookup.entry.HostName;
import com.torvelio.lookup.entry.State;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.jini.core.entry.Entry;
import net.jini.core.lookup.ServiceID;
import net.jini.core.lookup.ServiceItem;
import net.jini.lookup.entry.Name;

public class CLIFinder{
    /**
     * Shared by all static methods: SEVERE for local host resolution and cluster member lookup
     * failures, INFO for successful property-based logins.
     */
    protected final static Logger _logger = Logger.getLogger("com.mileren.admin.cli");
    /**
     * Holds the local machine's host name, or null if it could not be resolved;
     * createHostNameAttribute uses it in place of "localhost".
     */
    public final static String LOCALHOST_NAME;
    
    static{
        String localhost = null;
        try {
            localhost = InetAddress.getLocalHost().getHostName();    
        } catch (Exception e) {      
            // The failure is only logged, so class loading still succeeds and LOCALHOST_NAME is
            // left null.
            if(_logger.isLoggable(Level.SEVERE))
                _logger.log(Level.SEVERE, e.toString(), e);
        }    
        // Assigned once after the try so the final field is definitely assigned on both the
        // success and failure paths.
        LOCALHOST_NAME = localhost;
    }

    /**
     *
     * @param finderSpaceURL
     * @param spaceState
     * @param includeSecuredSpace
     * @param userName
     * @param password
     * @return a remote space object, null if none found.
     * @throws RemoteException
     * @throws FinderException
     */
    public static Object find(SpaceURL finderSpaceURL, int spaceState, boolean includeSecuredSpace, String userName, String password) throws RemoteException, FinderException, NoSuchNameException{
        // The protocol decides the path: "jini:" goes through attribute lookups, "rmi:" through
        // SpaceFinder, and any other protocol reaches the final return null.
        String protocolName = finderSpaceURL.getProtocol();

        if(protocolName.equals("jini:")){
            String spaceName = finderSpaceURL.getSpaceName();
            // A URL with a space name looks up that space; without one the container itself is
            // looked up and its service object returned.
            if(spaceName != null){
                String containerName = finderSpaceURL.getContainerName();
                String hostName = finderSpaceURL.getHost();

                // Only the first matching item is returned, so with several matches the result
                // follows the order of the lookup array; isRelogin is false here.
                ServiceItem[] foundServiceItems = findSpacesByJini(containerName, spaceName, hostName, spaceState, includeSecuredSpace, userName, password, false);
                if(foundServiceItems == null || foundServiceItems.length == 0)
                    return null;

                return foundServiceItems[0].service;
            }
            // finding container only
            else{
                // findContainerServicesByJini prints a message and returns null when nothing
                // matches, hence the null check.
                ServiceItem[] foundServiceItems = findContainerServicesByJini(finderSpaceURL);
                if(foundServiceItems == null)
                    return null;
                
                // With secured spaces included but a credential missing, the login result is not
                // used and the container is returned anyway; in every other case a failed login on
                // the first space returns null.
                if(includeSecuredSpace && (userName == null || password == null)){
                    if(includeSecuredSpace){
                        // Only the container's first listed space is checked for security; a
                        // container with no spaces is returned without any login.
                        IJSpaceContainer container = (IJSpaceContainer)foundServiceItems[0].service;
                        String[] spaceNames = container.getSpaceNames();
                        if(spaceNames.length > 0){
                            IJSpace space = container.getSpace(spaceNames[0]);
                            if(space.isSecured()){
                                // Passes isRelogin true, unlike the space branch above, which
                                // passes false.
                                loginToSecuredSpace(space, userName, password, true);    
                            }                                
                        }
                    }
                }
                else{
                    IJSpaceContainer container = (IJSpaceContainer)foundServiceItems[0].service;
                    String[] spaceNames = container.getSpaceNames();
                    if(spaceNames.length > 0){
                        IJSpace space = container.getSpace(spaceNames[0]);
                        if(space.isSecured()){
                            if(!loginToSecuredSpace(space, userName, password, true)){
                                return null;    
                            }                                
                        }
                    }                        
                }
                                
                return foundServiceItems[0].service;                    
            }
        }
        else if(protocolName.equals("rmi:")){
            // SpaceFinder may return an object that is not an IJSpace; such an object is returned
            // unchanged, with no login or state check.
            Object obj = SpaceFinder.find(finderSpaceURL);
            if(obj instanceof IJSpace){
                IJSpace spaceProxy = (IJSpace)obj;
                                
                // When secured spaces are excluded, a failed login rejects the space; when they
                // are included, login is attempted but its result does not affect the outcome.
                if(!includeSecuredSpace && spaceProxy.isSecured()){
                    if(!loginToSecuredSpace(spaceProxy, userName, password)){
                        return null;
                    }
                }
                
                if(includeSecuredSpace && spaceProxy.isSecured()){
                    loginToSecuredSpace(spaceProxy, userName, password);
                }
                
                // Casting to IDirectSpaceProxy and IRemoteJSpaceAdmin throws ClassCastException if
                // the proxy or its remote space is not of those types.
                IRemoteJSpaceAdmin remoteSpaceAdmin = (IRemoteJSpaceAdmin)((IDirectSpaceProxy)obj).getRemoteJSpace();
                // State is checked only for a non-negative spaceState; a mismatch turns the result
                // into null after login has already run.
                if(spaceState >= 0 && remoteSpaceAdmin.getState() != spaceState)
                    obj = null;
            }
            
            return obj;
        }
        
        return null;
    }
    
    /**
     * Finds all space services in the network.
     * @param includeSecuredSpaces - true if to include secured spaces as well, false to not include secured spaces.
     * @param userName - the user name that will be used in order to login to secured spaces..
     * @param password - the password that will be used in order to login to secured spaces..
     * @return a space ServiceItem array. empty if none was found.
     */
    public static ServiceItem[] findAllSpaceServices(boolean includeSecuredSpaces, String userName, String password){
        // Passing null entries means no attribute filter, so every space the finder reports is a
        // candidate.
        ServiceItem[] serviceItems = GS.getServiceFinder().findSpaces(null, null);
        // Two filter modes: including secured spaces without both credentials keeps every item
        // after attempting login; otherwise only items whose login returns true survive. Example:
        // three spaces, one secured with rejected credentials, yields two items in the else
        // branch.
        if(includeSecuredSpaces && (userName == null || password == null)){
            if(includeSecuredSpaces){
                List<ServiceItem> resultList = new ArrayList<ServiceItem>();
                for(int i=0; i<serviceItems.length; i++){
                    IJSpace space = (IJSpace)serviceItems[i].service;
                    loginToSecuredSpace(space, userName, password);
                    
                    resultList.add(serviceItems[i]);
                }
                // Copies into an exactly sized array so the caller never sees trailing nulls.
                serviceItems = new ServiceItem[resultList.size()];
                resultList.toArray(serviceItems);    
            }
        }
        else{ // !includeSecuredSpaces || (userName != null && password != null)
            // Unsecured spaces always pass, since loginToSecuredSpace returns true for them at
            // once.
            List<ServiceItem> resultList = new ArrayList<ServiceItem>();
            for(int i=0; i<serviceItems.length; i++){
                IJSpace space = (IJSpace)serviceItems[i].service;
                if(loginToSecuredSpace(space, userName, password)){
                    resultList.add(serviceItems[i]);    
                }
            }
            serviceItems = new ServiceItem[resultList.size()];
            resultList.toArray(serviceItems);
        }

        return serviceItems;
    }
    
    /**
     * Finds all space services that have a specific state, and are in the same domain as the admin tool.
     * @param spaceState - the state of the space (Constants.Space.IN_START/IN_STOP/IN_ACTIVE/IN_BACKUP/IN_NOT_DEFINED)
     * @param includeSecuredSpaces - true if to include secured spaces as well, false to not include secured spaces.
     * @param userName - the user name that will be used in order to login to secured spaces..
     * @param password - the password that will be used in order to login to secured spaces..
     * @return a space ServiceItem array. empty if none was found.
     */
    public static ServiceItem[] findSpaceServices(int spaceState, boolean includeSecuredSpaces, String userName, String password){
        // A negative spaceState leaves entries null, giving the same query as
        // findAllSpaceServices; otherwise a single State entry filters by state.
        Entry[] entriesArray = null;
        if(spaceState >= 0){
            entriesArray = new Entry[1];
            State state = new State(spaceState);
            entriesArray[0] = state;
        }

        ServiceItem[] serviceItems = GS.getServiceFinder().findSpaces(null, entriesArray);
        // Same filtering as findAllSpaceServices: keep all after login attempts, or keep only
        // spaces that log in.
        if(includeSecuredSpaces && (userName == null || password == null)){
            if(includeSecuredSpaces){
                List<ServiceItem> resultList = new ArrayList<ServiceItem>();
                for(int i=0; i<serviceItems.length; i++){
                    IJSpace space = (IJSpace)serviceItems[i].service;
                    loginToSecuredSpace(space, userName, password);
                    
                    resultList.add(serviceItems[i]);
                }
                serviceItems = new ServiceItem[resultList.size()];
                resultList.toArray(serviceItems);    
            }
        }
        else{ // !includeSecuredSpaces || (userName != null && password != null)
            List<ServiceItem> resultList = new ArrayList<ServiceItem>();
            for(int i=0; i<serviceItems.length; i++){
                IJSpace space = (IJSpace)serviceItems[i].service;
                if(loginToSecuredSpace(space, userName, password)){
                    resultList.add(serviceItems[i]);    
                }
            }
            serviceItems = new ServiceItem[resultList.size()];
            resultList.toArray(serviceItems);
        }

        return serviceItems;
    }
    
    /**
     * Finds all space services that have a specific state, and are in the domain that was passed as a paramter.
     * @param spaceState - the state of the space (Constants.Space.IN_START/IN_STOP/IN_ACTIVE/IN_BACKUP/IN_NOT_DEFINED)
     * @param includeSecuredSpaces - true if to include secured spaces as well, false to not include secured spaces.
     * @param userName - the user name that will be used in order to login to secured spaces..
     * @param password - the password that will be used in order to login to secured spaces..
     * @return a space ServiceItem array. null if none was found.
     */
    public static ServiceItem[] findSpaceServices(String finderURL, int spaceState, boolean includeSecuredSpaces, String userName, String password) throws RemoteException, FinderException{
        SpaceURL spaceURL = null;
        try{
            // A MalformedURLException is rethrown as FinderException carrying its text, so callers
            // handle one exception type.
            spaceURL = SpaceURLParser.parseURL(finderURL);
        }
        catch (MalformedURLException e){
           throw new FinderException(e.toString());
        }
        
        String protocolName = spaceURL.getProtocol();
        
        if(protocolName.equals("jini:")){
            String containerName = spaceURL.getContainerName();
            String spaceName = spaceURL.getSpaceName();
            String hostName = spaceURL.getHost();
            
            // Unlike find, the whole match array is returned; an empty result prints a message and
            // yields null rather than an empty array.
            ServiceItem[] serviceItems = findSpacesByJini(containerName, spaceName, hostName, spaceState, includeSecuredSpaces, userName, password, false);
            if(serviceItems.length == 0){
                // Which message is printed depends only on whether the URL named a host.
                if(hostName != null)
                    System.out.println("Space '" + spaceName + "' under container '" + containerName + "' that running on host '" + hostName + "' was not found.");
                else 
                    System.out.println("Space '" + spaceName + "' under container '" + containerName + "' was not found.");
                return null;
            }
            
            return serviceItems;
        }
        else if(protocolName.equals("rmi:")){ // check rmi protocol
            // The original URL string, not the parsed SpaceURL, is given to SpaceFinder.
            IJSpace space = (IJSpace)SpaceFinder.find(finderURL);
            
            // secured space that could not be logged in to
            if(!includeSecuredSpaces || (userName != null && password != null)){
                // With credentials supplied or secured spaces excluded, a secured space that
                // cannot be logged into yields null.
                if(space.isSecured() && !loginToSecuredSpace(space, userName, password)){
                    return null;
                }
            }

            // A secured space, when secured spaces are included, is returned after a login attempt
            // without any state check.
            if(includeSecuredSpaces && space.isSecured()){
                loginToSecuredSpace(space, userName, password);
                
                // A null name makes createSpaceServiceItem take the name from the proxy.
                ServiceItem serviceItem = createSpaceServiceItem(space, null);    
                return new ServiceItem[]{serviceItem};
            }
                
            if(space == null)
                return null;

            // but need to check its state
            if(spaceState < 0 || (spaceState >= 0 && ((IRemoteJSpaceAdmin)((IDirectSpaceProxy)space).getRemoteJSpace()).getState() == spaceState)){
                // found space
                ServiceItem serviceItem = createSpaceServiceItem(space, null);
    
                // Reached only when spaceState is negative or equals the remote admin's state; a
                // mismatch falls through to the final return null.
                return new ServiceItem[]{serviceItem};
            }
        }

        // Also the result for any protocol other than "jini:" and "rmi:".
        return null;
    }
    
    /**
     * Finds a space using Jini LUS.
     * @param containerName
     * @param spaceName
     * @param hostName
     * @param spaceState
     * @return an array of space service items. empty if none found.
     */
    public static ServiceItem[] findSpacesByJini(String containerName, String spaceName, String hostName, int spaceState, boolean includeSecuredSpaces, String userName, String password, boolean isRelogin){
        // create Entry for finding a space
        List<Entry> entriesList = new ArrayList<Entry>(3);
        
        // An empty name or "*" acts as a wildcard and adds no entry. Example: container "*", space
        // "mySpace", no host, state -1 gives a single Name entry.
        if(!JSpaceUtilities.isEmpty(containerName) && !"*".equals(containerName)){
            // The container name goes into a ContainerName entry, while the space name below goes
            // into a Name entry.
            entriesList.add(new ContainerName(containerName));
        }
        
        if(!JSpaceUtilities.isEmpty(spaceName) && !"*".equals(spaceName)){
            entriesList.add(new Name(spaceName));
        }

        if(!JSpaceUtilities.isEmpty(hostName) && !"*".equals(hostName)){
            // Routed through createHostNameAttribute so "localhost" is replaced by the resolved
            // local host name.
            entriesList.add(createHostNameAttribute(hostName));
        }
        
        if(spaceState >= 0){
            State stateEntry = new State(spaceState);
            entriesList.add(stateEntry);
        }

        // The array is empty when every input is a wildcard and the state is negative.
        Entry[] entriesArray = entriesList.toArray(new Entry[entriesList.size()]);
        
        ServiceItem[] serviceItems = GS.getServiceFinder().findSpaces(null, entriesArray);
        // The same two filter modes as findAllSpaceServices, with isRelogin passed on to each
        // login attempt.
        if(includeSecuredSpaces && (userName == null || password == null)){
            if(includeSecuredSpaces){
                List<ServiceItem> resultList = new ArrayList<ServiceItem>();
                for(int i=0; i<serviceItems.length; i++){
                    IJSpace space = (IJSpace)serviceItems[i].service;
                    loginToSecuredSpace(space, userName, password, isRelogin);
                    
                    resultList.add(serviceItems[i]);
                }
                serviceItems = new ServiceItem[resultList.size()];
                resultList.toArray(serviceItems);    
            }
        }
        else{ // !includeSecuredSpaces || (userName != null && password != null)
            List<ServiceItem> resultList = new ArrayList<ServiceItem>();
            for(int i=0; i<serviceItems.length; i++){
                IJSpace space = (IJSpace)serviceItems[i].service;
                if(loginToSecuredSpace(space, userName, password, isRelogin)){
                    resultList.add(serviceItems[i]);    
                }
            }
            serviceItems = new ServiceItem[resultList.size()];
            resultList.toArray(serviceItems);
        }
        
        // Never null here: an empty array when nothing matches or nothing passes login.
        return serviceItems;
    }
    
    /**
     * Looks up container services rather than spaces; the container name is matched through a Name
     * entry, not ContainerName, and the results are not filtered by login.
     */
    private static ServiceItem[] findContainerServicesByJini(SpaceURL spaceURL) throws FinderException{
        String containerName = spaceURL.getContainerName();
        String hostName = spaceURL.getHost();
        
        List<Entry> entriesList = new ArrayList<Entry>(2);
        if(!JSpaceUtilities.isEmpty(containerName) && !"*".equals(containerName)){
            entriesList.add(new Name(containerName));
        }
        if(!JSpaceUtilities.isEmpty(hostName) && !"*".equals(hostName)){
            entriesList.add(createHostNameAttribute(hostName));
        }
        
        Entry[] entriesArray = entriesList.toArray(new Entry[entriesList.size()]);
        
        // Uses find rather than findSpaces, since the target is a container service.
        ServiceItem[] serviceItems = GS.getServiceFinder().find(null, entriesArray);
        // Prints a message and returns null on no match, so callers must check for null instead of
        // length.
        if(serviceItems.length == 0){
            System.out.println("Container '" + containerName + "' running on host '" + hostName + "' was not found.");
            return null;
        }
        
        return serviceItems;
    }

    /**
     * Finds cluster members that belong to a specific cluster that were discovered be a given cluster name.
     * @param clusterName - the logical name of the cluster.
     * @param spaceState - state of spaces to find
     * @return - an array of ServiceItem matching the find request.
     */
    public static ServiceItem[] findClusterMembers(String clusterName, int spaceState, String userName, String password) throws RemoteException{
        ClusterName clusterNameAttr = new ClusterName(clusterName);
        // Sized 1 for any state or 2 when a State entry is needed, so no null slot is left in the
        // template.
        Entry[] entriesArray = new Entry[spaceState < 0 ? 1 : 2];
        entriesArray[0] = clusterNameAttr;
        if(spaceState >= 0){
            entriesArray[1] = new State(spaceState);
        }

        ServiceItem[] clusterMembers = GS.getServiceFinder().findSpaces(null, entriesArray);
        if(clusterMembers.length > 0){
            // The first member supplies the ClusterPolicy through its admin, but only after a
            // successful login on that member.
            IJSpace spaceProxy = (IJSpace)clusterMembers[0].service;
            // If that login fails, the plain lookup result is returned without mirror services and
            // without logging into the other members.
            if(loginToSecuredSpace(spaceProxy, userName, password)){
              // getting the clusterPolicy from the existing cluster member.        
                IRemoteJSpaceAdmin spaceAdmin = (IRemoteJSpaceAdmin)spaceProxy.getAdmin();
                ClusterPolicy clusterPolicy = spaceAdmin.getClusterPolicy();
                // Mirror services named in the policy are appended after the members found by
                // cluster name.
                clusterMembers = getAllClusterMembers(clusterPolicy, clusterMembers);
            }
        }
        
        return clusterMembers;
    }
    
    /**
     * Finds the cluster members that belong to a cluster by a specified clusterPolicy parameter.
     * @param clusterPolicy - the policy of the cluster.
     * @param spaceState - the state of the space (Constants.Space.IN_START/IN_STOP/IN_ACTIVE/IN_BACKUP/IN_NOT_DEFINED)
     * @param userName/password - null if it is a non secured cluster members.
     * @return an array of ServiceItems.
     */
    public static ServiceItem[] findClusterMembers(ClusterPolicy clusterPolicy, int spaceState, String userName, String password){
        ServiceItem[] clusterMembers = null;
        
        // The member set from the policy decides which protocol is used to find members.
        Set<ClusterMemberInfo> clusterMembersSet = getClusterMembersInfo(clusterPolicy);
        
        Iterator<ClusterMemberInfo> iterator = clusterMembersSet.iterator();
        
        // get the cluster member spaceURL's protocol. 
        String protocolName = "jini:";
        // Only the first member in iteration order sets the protocol; an empty member set keeps
        // the "jini:" default.
        if(iterator.hasNext()){
            SpaceURL memberURL = (iterator.next()).memberURL;
            protocolName = memberURL.getProtocol();
        }
        
        if(protocolName.equals("jini:")){
            // The Jini path ignores member URLs and matches spaces by the policy's cluster name,
            // plus state when spaceState is non-negative.
            String clusterName = clusterPolicy.m_ClusterName;
            ClusterName clusterNameEntry = new ClusterName(clusterName);
            
            Entry[] entriesArray = new Entry[spaceState < 0 ? 1 : 2];
            entriesArray[0] = clusterNameEntry;

            if(spaceState >= 0){
                State state = new State(spaceState);
                entriesArray[1] = state;
            }
                    
            clusterMembers = GS.getServiceFinder().findSpaces(null, entriesArray);
            clusterMembers = getAllClusterMembers(clusterPolicy, clusterMembers);
        }
        else if(protocolName.equals("rmi:")){
            // A fresh iterator is needed because the protocol check above consumed the first
            // element.
            iterator = clusterMembersSet.iterator();

            List<ServiceItem> resultList = new ArrayList<ServiceItem>(clusterMembersSet.size()); 
            while(iterator.hasNext()){
                ClusterMemberInfo clusterMemberInfo = iterator.next();
                
                SpaceURL memberURL = clusterMemberInfo.memberURL;
                
                try{
                    // Each member is located on its own URL; a failure is printed, logged and
                    // skipped so one unreachable member does not stop the rest.
                    IJSpace spaceProxy = (IJSpace)SpaceFinder.find(memberURL);
                    // The state filter matches the one in findSpaceServices: skipped for a
                    // negative spaceState, otherwise an exact match with the remote admin state.
                    if(spaceState < 0 || (spaceState >= 0 && ((IRemoteJSpaceAdmin)((IDirectSpaceProxy)spaceProxy).getRemoteJSpace()).getState() == spaceState)){
                        ServiceItem spaceItem = createSpaceServiceItem(spaceProxy, null);
                        resultList.add(spaceItem);
                    }
                }
                catch(Exception e){
                    System.out.println("Failed to find space cluster member:" + memberURL);
                    _logger.log(Level.SEVERE, e.toString(), e);
                }
            }

            clusterMembers = resultList.toArray(new ServiceItem[resultList.size()]);
        }
        
        // A final login filter applied to both protocol paths; unsecured members always pass.
        List<ServiceItem> resultList = new ArrayList<ServiceItem>();
        for(int i=0; i<clusterMembers.length; i++){
            IJSpace space = (IJSpace)clusterMembers[i].service;
            if(loginToSecuredSpace(space, userName, password)){
                resultList.add(clusterMembers[i]);    
            }
        }
        clusterMembers = new ServiceItem[resultList.size()];
        resultList.toArray(clusterMembers);    
        
        return clusterMembers;
    }
    
    /**
     * check if a mirror service of the current cluster, add it to the resulted Service Items array
     * @param clusterPolicy
     * @param clusterMembers
     */
    private static ServiceItem[] getAllClusterMembers(ClusterPolicy clusterPolicy, ServiceItem[] clusterMembers){
        // Only when the replication policy exists and has a mirror config are mirror items
        // appended; otherwise the input array is returned as is.
        if(clusterPolicy.getReplicationPolicy() != null && clusterPolicy.getReplicationPolicy().getMirrorServiceConfig() != null){
            MirrorServiceConfig mirrorServiceConfig = clusterPolicy.getReplicationPolicy().getMirrorServiceConfig();
            ServiceItem[] mirrorClusterMember = findMirrorService(mirrorServiceConfig);

            // Members first, then mirrors. Example: four members and one mirror give an array of
            // five with the mirror at index 4; duplicates are not removed.
            ServiceItem[] resultsArray = new ServiceItem[clusterMembers.length + mirrorClusterMember.length];
            System.arraycopy(clusterMembers, 0, resultsArray, 0, clusterMembers.length);
            System.arraycopy(mirrorClusterMember, 0, resultsArray, clusterMembers.length, mirrorClusterMember.length);

            clusterMembers = resultsArray;
        }
        
        return clusterMembers;
    }


    private static ServiceItem[] findMirrorService(MirrorServiceConfig mirrorServiceConfig){
        // The mirror is identified by the space and container names in its configured service URL.
        String mirrorSpaceName = mirrorServiceConfig.serviceURL.getSpaceName();
        String mirrorContainerName = mirrorServiceConfig.serviceURL.getContainerName();

        return findMirrorService(mirrorSpaceName, mirrorContainerName);
    }

    private static ServiceItem[] findMirrorService(String mirrorSpaceName, String mirrorContainerName){
        // Matches on space and container names only, with no host or state filter.
        Name spaceNameAttr = new Name(mirrorSpaceName);
        ContainerName containerNameAttr = new ContainerName(mirrorContainerName);
        
        Entry[] entriesArray = new Entry[2];
        entriesArray[0] = spaceNameAttr;
        entriesArray[1] = containerNameAttr;

        return GS.getServiceFinder().findSpaces(null, entriesArray);
    }
    
    /**
     * Maps member name to proxy for each cluster member that find returns non-null, with secured
     * spaces included; a later member with an equal name replaces an earlier one.
     */
    public static Map<String, IJSpace> getClusterMembersSpaceProxies(ClusterPolicy clusterPolicy, int spaceState, String userName, String password) throws RemoteException, FinderException, NoSuchNameException{
        Set<ClusterMemberInfo> clusterMembersSet = getClusterMembersInfo(clusterPolicy);
        
        int listSize = clusterMembersSet.size();
        Map<String, IJSpace> spaceProxiesMap = new HashMap<String, IJSpace>(listSize);
        
        for(ClusterMemberInfo clusterMemberInfo : clusterMembersSet){
            // Exceptions from find propagate and abort the whole map, unlike findClusterMembers,
            // which skips failing members.
            IJSpace spaceProxy = (IJSpace)find(clusterMemberInfo.memberURL, spaceState, true, userName, password);
            if(spaceProxy != null){
                spaceProxiesMap.put(clusterMemberInfo.memberName, spaceProxy);
            }
        }
        
        return spaceProxiesMap;
    }
    
    public static Set<ClusterMemberInfo> getClusterMembersInfo(ClusterPolicy clusterPolicy){
        return JSpaceUtilities.getClusterMembersInfoSet(clusterPolicy);
    }
    
    /**
     * Wraps a proxy so direct lookups can return the same ServiceItem shape as Jini lookups.
     */
    public static ServiceItem createSpaceServiceItem(IJSpace spaceProxy, String spaceName){
        // A null name is replaced by the proxy's own name.
        if(spaceName == null)
            spaceName = spaceProxy.getName();

        Entry[] attrSet = new Entry[1];
        Entry nameEntry = new Name(spaceName);
        attrSet[0] = nameEntry;

        // The ServiceID is null and the only attribute is the Name entry, so items built here lack
        // any other lookup attributes.
        ServiceItem serviceItem = new ServiceItem(null, spaceProxy, attrSet);
        
        return serviceItem;
    }
    
    public static boolean loginToSecuredSpace(IJSpace spaceProxy, String userNameParam, String passwordParam){
        // Defaults isRelogin to false.
        return CLIFinder.loginToSecuredSpace(spaceProxy, userNameParam, passwordParam, false);    
    }
    
    /**
     * Returns true for unsecured spaces; otherwise tries the security system properties first,
     * then explicit parameters or stored repository credentials, and succeeds only on
     * Credentials.FULL.
     */
    public static boolean loginToSecuredSpace(IJSpace spaceProxy, String userNameParam, String passwordParam, boolean isRelogin){
        String userName = System.getProperty("com.gs.security.userid");
        String password = System.getProperty("com.gs.security.password");
        
        boolean isSecuredSpace = spaceProxy.isSecured();
        
        // non secured space
        if(!isSecuredSpace)
            return true;
        
        // Both properties must be set; if either is missing, the property path is skipped.
        if(userName != null && password != null){ // user logged in
            SecurityContext securityContext = new SecurityContext(userName, password);
            try{
                spaceProxy.setSecurityContext(securityContext);
                // The getAdmin call checks the security context; its result is discarded, and any
                // exception sends control to the fallback.
                spaceProxy.getAdmin();
                if(_logger.isLoggable(Level.INFO)){                     
                    // Container and space names are fetched only when INFO logging is enabled,
                    // avoiding remote calls otherwise.
                    String containerName = spaceProxy.getContainer().getName();
                    String spaceName = spaceProxy.getName();
                    _logger.log(Level.INFO, "Login to secured space \"" + JSpaceUtilities.createFullSpaceName(containerName, spaceName) + "\" was performed successfully.");
                }
                            
                    // add details to secure holder
                    ServiceID serviceID = JSpaceUtilities.getSpaceServiceID(spaceProxy);                                      
                    // Only successful property-based logins are recorded in the repository, under
                    // the space's ServiceID.
                    CLISecurityRepository.getInstance().addLoginDetailsFoSecuredService(serviceID, userName, password);
                
                return true;
            }
            catch(Exception e){
                // A failed property login falls back to the same choice as when no properties are
                // set.
                ServiceID serviceID = JSpaceUtilities.getSpaceServiceID(spaceProxy);
                Credentials credentials = null;
                // A blank user name or password parameter, as judged by isEmpty with its flag set,
                // uses stored repository credentials; otherwise the parameters are used for an
                // explicit login.
                if(JSpaceUtilities.isEmpty(userNameParam, true) || JSpaceUtilities.isEmpty(passwordParam, true)){                  
                    credentials = CLISecurityRepository.getInstance().getSecuredSpaceCredentials(serviceID, spaceProxy, isRelogin);
                }
                else{
                    credentials = CLISecurityUtils.loginToSpace(spaceProxy, userNameParam, passwordParam);    
                }
                
                // Success requires credentials equal to Credentials.FULL; null or any other
                // credentials value gives false.
                return (credentials != null && credentials.equals(Credentials.FULL));
            }
        }
        else{
            ServiceID serviceID = JSpaceUtilities.getSpaceServiceID(spaceProxy);
            Credentials credentials = null;
            
            // Same choice as in the fallback above: stored repository credentials when a parameter
            // is blank, otherwise an explicit login with the parameters.
            if(JSpaceUtilities.isEmpty(userNameParam, true) || JSpaceUtilities.isEmpty(passwordParam, true)){                  
                credentials = CLISecurityRepository.getInstance().getSecuredSpaceCredentials(serviceID, spaceProxy, isRelogin);
            }
            else{
                credentials = CLISecurityUtils.loginToSpace(spaceProxy, userNameParam, passwordParam);    
            }
            
            // Only Credentials.FULL counts as a successful login here too.
            return (credentials != null && credentials.equals(Credentials.FULL));
        }        
    }
    
    /**
     * Builds the HostName lookup entry; callers only pass non-empty, non-"*" names, and a null
     * name yields null.
     */
    private static HostName createHostNameAttribute(String hostName){
        if(hostName == null)
            return null;
        
        // get full host name
        if(hostName.equals("localhost")){ // localhost
            hostName = LOCALHOST_NAME;
        }
        
        return new HostName(hostName);
    }
}
