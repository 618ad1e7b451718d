/*
 * Supplies the concrete actions for SpaceProxyImpl, one override per kind. Reads and takes of many
 * entries each get their own class, as do reads and takes by ids, multiple writes, multiple
 * updates, the health status and notify. Each override builds a new object typed to
 * SpaceProxyImpl.
 */
package com.mileren.internal.client.spaceproxy.actions;

import com.mileren.internal.client.spaceproxy.SpaceProxyImpl;

/**
 * The actions of the space proxy for the operations it runs through actions.
 */
public class SpaceProxyImplActionManager extends AbstractSpaceProxyActionManager<SpaceProxyImpl> {

    /**
     * Passes the proxy on to the base manager; this class keeps no state of its own.
     */
    public SpaceProxyImplActionManager(SpaceProxyImpl spaceProxy) {
        super(spaceProxy);
    }

    /**
     * Each call returns a new instance, so the fields that init stores in one action are never
     * shared with another call.
     */
    @Override
    protected ReadTakeMultipleProxyAction<SpaceProxyImpl> createReadMultipleProxyAction() {
        return new SpaceProxyImplReadMultipleAction();
    }

    @Override
    protected ReadTakeMultipleProxyAction<SpaceProxyImpl> createTakeMultipleProxyAction() {
        return new SpaceProxyImplTakeMultipleAction();
    }

    /**
     * Read by ids and take by ids use separate classes, even though both extend
     * ReadTakeByIdsProxyAction, whose init also takes a take flag.
     */
    @Override
    protected ReadTakeByIdsProxyAction<SpaceProxyImpl> createReadByIdsProxyAction() {
        return new SpaceProxyImplReadByIdsAction();
    }

    @Override
    protected ReadTakeByIdsProxyAction<SpaceProxyImpl> createTakeByIdsProxyAction() {
        return new SpaceProxyImplTakeByIdsAction();
    }

    @Override
    protected WriteMultipleProxyAction<SpaceProxyImpl> createWriteMultipleProxyAction() {
        return new SpaceProxyImplWriteMultipleAction();
    }

    @Override
    protected UpdateMultipleProxyAction<SpaceProxyImpl> createUpdateMultipleProxyAction() {
        return new SpaceProxyImplUpdateMultipleAction();
    }

    @Override
    protected GetSpaceHealthStatusProxyAction<SpaceProxyImpl> createGetSpaceHealthStatusAction() {
        return new SpaceProxyImplGetSpaceHealthStatusAction();
    }

    @Override
    protected NotifyProxyAction<SpaceProxyImpl> createNotifyProxyAction() {
        return new SpaceProxyImplNotifyAction();
    }
}
