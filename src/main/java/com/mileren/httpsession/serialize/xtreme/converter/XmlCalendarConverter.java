/*
 * Lets XStream write any XMLGregorianCalendar as one text value and read it back by parsing that
 * text with a factory made once per converter.
 */
package com.mileren.httpsession.serialize.xtreme.converter;

import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * XStream converter that writes an {@link XMLGregorianCalendar} as its lexical XML form.
 */
public class XmlCalendarConverter extends AbstractSingleValueConverter {

    /**
     * Made in the constructor and reused by each fromString call; if it cannot be made,
     * construction fails with IllegalStateException.
     */
    private final DatatypeFactory factory;

    public XmlCalendarConverter() {
        try {
            factory = DatatypeFactory.newInstance();
        } catch (DatatypeConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean canConvert(@SuppressWarnings("rawtypes") Class type) {
        // Subclasses also match, and a null type returns false instead of throwing.
        return type != null && XMLGregorianCalendar.class.isAssignableFrom(type);
    }

    @Override
    public String toString(Object obj) {
        return ((XMLGregorianCalendar) obj).toXMLFormat();
    }

    @Override
    public Object fromString(String str) {
        return factory.newXMLGregorianCalendar(str);
    }
}
