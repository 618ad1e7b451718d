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
}
