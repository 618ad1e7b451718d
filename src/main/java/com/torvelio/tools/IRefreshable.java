package com.torvelio.tools;

/**
 * A view that a {@link com.torvelio.tools.spacebrowser.utils.RefreshPanel} refreshes.
 */
public interface IRefreshable {

	boolean isRunning();

	void start();

	void stop();

	void refresh();

	void setInvokeRefresh(boolean invokeRefresh);
}
