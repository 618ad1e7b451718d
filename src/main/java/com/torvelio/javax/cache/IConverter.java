/*
 * Converts between plain objects and IGSEntry, one method each way.
 */
package com.torvelio.javax.cache;

import com.torvelio.core.IGSEntry;

@Deprecated
public interface IConverter {
    
    public Object toObject( IGSEntry entry );
    
    public IGSEntry toIGSEntry( Object obj );

}
