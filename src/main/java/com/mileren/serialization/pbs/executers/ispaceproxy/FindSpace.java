/*
 * Finds or connects to a space from a URL and options read from the request. It registers the
 * resulting proxy and writes the proxy's properties to output. The optional sections (views,
 * security credentials, space config) are each preceded by a boolean flag, and their fields are
 * read only when the flag is true. The reads therefore have to match the client's write order
 * exactly. Views, config and any explicit properties are collected into one Properties object
 * before the URL is parsed.
 */
package com.mileren.serialization.pbs.executers.ispaceproxy;

import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.internal.transport.PbsEntryPacket;
import com.mileren.serialization.pbs.PbsEntryFormatter;
import com.mileren.serialization.pbs.PbsInputStream;
import com.mileren.serialization.pbs.PbsOutputStream;
import com.mileren.serialization.pbs.commands.persistency.PersistencyBundle;
import com.mileren.serialization.pbs.commands.spacefilter.SpaceFilterBundle;
import com.mileren.serialization.pbs.executers.IPbsExecuter;
import com.mileren.serialization.pbs.executers.PbsExecuter;
import com.torvelio.core.SecurityContext;
import com.torvelio.core.client.FinderException;
import com.torvelio.core.client.IOperationIDGenerator;
import com.torvelio.core.client.SpaceFinder;
import com.torvelio.core.client.SpaceURL;
import com.torvelio.core.client.SpaceURLParser;
import com.torvelio.core.client.view.View;
import com.torvelio.core.filters.FilterProvider;

import java.net.MalformedURLException;
import java.util.Properties;
import java.util.UUID;

public class FindSpace implements IPbsExecuter
{

	@Override
	public void execute(PbsInputStream input, PbsOutputStream output,
			long handleId) throws FinderException
	{
		String url = input.readString();
    	// The request may carry an existing proxy. When the wrapper is null, no injected space is
    	// given to the finder and the view packets are decoded with a null generator.
    	SpaceProxyWrapper injectedWrapper = PbsExecuter.ISpaceProxyBundle.readInstance(input);
    	ISpaceProxy injectedSpace = injectedWrapper == null ? null : injectedWrapper.getProxy();
    	Properties customProperties = new Properties();
    	
    	boolean isViewSpace = input.readBoolean();
    	if(isViewSpace)
    	{
    		addViewDataToProperties(customProperties, input, injectedSpace);
    	}
    	
    	SecurityContext securityContext = null;
    	boolean hasSecurityContext = input.readBoolean();
    	if(hasSecurityContext)
    	{
    		String name = input.readString();
    		String password = input.readString();
    		securityContext = new SecurityContext(name, password);
    	}
    	
    	boolean hasSpaceConfig = input.readBoolean();
    	if(hasSpaceConfig)
    	{
    		addSpaceConfigToProperties(customProperties, input);
    	}
    	
    	// Explicit properties are merged last, so for any key they share with the view or config
    	// sections (for example "views"), the explicit value replaces the earlier one.
    	customProperties.putAll(input.readProperties());
    	
    	boolean hasProcessingUnitContext = input.readBoolean();
    	UUID processingUnitIdentifierContext = hasProcessingUnitContext ? input.readUUID() : null;
    	int contextAppDomainId = input.readInt();
    	
		try
		{
			// A MalformedURLException from parsing is rethrown below as a FinderException, so
			// callers only see the declared exception type.
			SpaceURL spaceURL = SpaceURLParser.parseURL(url, customProperties);
			
			// a local cache is always of a shallow-copy storage type
			if(spaceURL.getProperty("useLocalCache") != null)
			{
				if(spaceURL.getProperty("storageType") == null)
				{
				}
				spaceURL.setProperty("storageType", "shallowCopy");
			}
			ISpaceProxy proxy = (ISpaceProxy)SpaceFinder.find(spaceURL, injectedSpace, null, null, securityContext);
			
			// The processing-unit UUID (null when absent) and the app domain id are stored along
			// with the new handle.
			PbsExecuter.ISpaceProxyBundle.addAndserializeProxyProperties(
					output, proxy, processingUnitIdentifierContext, contextAppDomainId);
		}
		catch(MalformedURLException ex)
		{
			throw new FinderException("Failed to validate space url: " + ex.getMessage(), ex);
		}
	}
	
	
	@SuppressWarnings("unchecked")
	private static void addViewDataToProperties(Properties prop, PbsInputStream input, IOperationIDGenerator spaceProxy)
	{
		int length = input.readInt();
		// A length of -1 marks an absent view array, and no "views" property is set. A length of 0
		// stores an empty array.
		if(length == -1)
			return;
		View[] views = new View[length];
		for(int i=0; i<views.length; ++i)
		{
			// Each view is written as its query string followed by its template packet, in that
			// order.
			String viewQuery = input.readString();
			PbsEntryPacket packet = PbsEntryFormatter.readPbsEntryPacket(input, spaceProxy);
			views[i] = new View(packet, viewQuery);
		}
		
		prop.put("views", views);
	}
	
	private static void addSpaceConfigToProperties(Properties props, PbsInputStream input)
	{
    	boolean hasExternalDataSource = input.readBoolean();
    	if(hasExternalDataSource)
    	{
    		PersistencyBundle.DeserializeDataSource(input, props);
    	}

		int spaceFilterLength = input.readInt();
		// A length of zero or less leaves "filter-providers" unset. Each provider is preceded by
		// its own handle and app domain id, so a length of 2 reads long, int, provider twice.
		if(spaceFilterLength > 0)
		{
			FilterProvider[] filterProviders = new FilterProvider[spaceFilterLength];
			for(int i=0; i<spaceFilterLength; ++i)
			{
				long filterHandleId = input.readLong();
				int contextAppDomainId = input.readInt();
				filterProviders[i] = SpaceFilterBundle.deserializeFilterProvider(input, filterHandleId, contextAppDomainId);
			}
			props.put("filter-providers", filterProviders);
		}
	}
}
