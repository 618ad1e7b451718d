/*
 * Turns a mapdb-blob-store XML element into a definition of the MapDB factory bean. It copies
 * three optional attributes into bean properties and falls back to the shared defaults when an
 * attribute is missing or blank.
 */
package com.mileren.blobstore.mapdb.config;

import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.xml.AbstractSimpleBeanDefinitionParser;
import org.springframework.beans.factory.xml.ParserContext;
import org.springframework.util.StringUtils;
import org.w3c.dom.Element;

public class MapDBBlobStoreBeanDefinitionParser extends AbstractSimpleBeanDefinitionParser {

    private static final String WRITE_ONLY_BLOCK_PERCENTAGE = "write-only-block-percentage";
    private static final String COMPACTION_INTERVAL = "compaction-interval";
    private static final String COMPACTION_MINIMAL_INTERVAL = "compaction-minimal-interval";

    /**
     * The definition is for the factory bean, not the handler, so Spring builds the factory and
     * then exposes the handler it creates.
     */
    protected Class<MapDBBlobStoreDataPolicyFactoryBean> getBeanClass(Element element) {
        return MapDBBlobStoreDataPolicyFactoryBean.class;
    }

    protected void doParse(Element element, ParserContext parserContext, BeanDefinitionBuilder builder) {
        String writeOnlyBlockPercentage = element.getAttribute(WRITE_ONLY_BLOCK_PERCENTAGE);
        // hasText treats an absent, empty or whitespace-only attribute alike, so
        // write-only-block-percentage=" " yields the default 80. Text values stay strings here,
        // and Spring converts them when it calls the bean's int setters.
        if (StringUtils.hasText(writeOnlyBlockPercentage)) {
            builder.addPropertyValue("writeOnlyBlockPercentage", writeOnlyBlockPercentage);
        } else {
            builder.addPropertyValue("writeOnlyBlockPercentage", Constants.WRITE_ONLY_BLOCK_PERCENTAGE);
        }

        String compactionInterval = element.getAttribute(COMPACTION_INTERVAL);
        if (StringUtils.hasText(compactionInterval)) {
            builder.addPropertyValue("compactionInterval", compactionInterval);
        } else {
            // For example, an element with no compaction-interval attribute sets
            // compactionInterval to 30000.
            builder.addPropertyValue("compactionInterval", Constants.COMPACT_INTERVAL_DEFAULT);
        }

        String compactionMinimalInterval = element.getAttribute(COMPACTION_MINIMAL_INTERVAL);
        if (StringUtils.hasText(compactionMinimalInterval)) {
            builder.addPropertyValue("compactionMinimalInterval", compactionMinimalInterval);
        } else {
            builder.addPropertyValue("compactionMinimalInterval", Constants.COMPACT_MINIMAL_INTERVAL_DEFAULT);
        }
    }
}
