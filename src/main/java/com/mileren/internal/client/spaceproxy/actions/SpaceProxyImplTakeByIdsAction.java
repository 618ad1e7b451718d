/*
 * Reuses the read-by-ids flow unchanged; any difference comes from inherited state.
 */
package com.mileren.internal.client.spaceproxy.actions;

public class SpaceProxyImplTakeByIdsAction extends SpaceProxyImplReadByIdsAction{
}
