package com.mileren.serialization.pbs;

/**
 * An object that remembers the .NET application domain it was first used from.
 */
public interface IAppDomainAware {

	Integer getContextAppDomainId();

	void setContextAppDomainId(Integer contextAppDomainId);
}
