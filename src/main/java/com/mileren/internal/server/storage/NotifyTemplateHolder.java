package com.mileren.internal.server.storage;

import com.mileren.events.NotifyInfo;

/**
 * A notify template as a space holds it, with the registration it notifies.
 */
public interface NotifyTemplateHolder extends ITemplateHolder {
    NotifyInfo getNotifyInfo();

    boolean isNullTemplate();

    int getTokenFieldNumber();

    /** the uid of the entry the template is registered for, if any */
    String getUidToOperateBy();

    /** whether the registration is replicated to the backups */
    boolean isReplicateNotify();

    /** whether the registration is copied to the spaces a space copy fills */
    boolean isBroadcast();
}
