package com.torvelio.core.cache;

import com.mileren.internal.server.storage.ITemplateHolder;

/**
 * A template a space keeps waiting (a notify registration). Only a type here: the built space
 * keeps no notify templates.
 */
public class PTemplate {
    public ITemplateHolder m_TemplateHolder;
}
