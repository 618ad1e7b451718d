package com.mileren.httpsession.serialize;

import com.mileren.httpsession.serialize.xtreme.converter.XmlCalendarConverter;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.extended.GregorianCalendarConverter;
import com.thoughtworks.xstream.converters.reflection.ReflectionConverter;

import java.io.Externalizable;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of {@link Serializer} interface to serialize/deserialize of session elements using XStream based on XML.
 */
public class XStreamSerializerImpl implements Serializer {

    public XStreamSerializerImpl() {
        init();
    }

    @Override
    public void init() {
        createXstreamForXml();
    }

    private static Logger log = LoggerFactory.getLogger(XStreamSerializerImpl.class);

    private XStream xstream;

    private String converterNameList;
    private boolean registerReflectionConverter;

    public boolean isRegisterReflectionConverter() {
        return registerReflectionConverter;
    }

    public void setRegisterReflectionConverter(boolean registerReflectionConverter) {
        this.registerReflectionConverter = registerReflectionConverter;
    }

    public String getConverterNameList() {
        return converterNameList;
    }

    public void setConverterNameList(String converterNameList) {
        this.converterNameList = converterNameList;
    }

    /**
     * Serialize a given <code>Map</code>
     * 
     * @param attributes Map of key-value to serialize as part of a <code>HttpSession</code> object
     * @return Byte Array that represents the serialized map
     */
    @Override
    public byte[] serializeMap(final Map<Object, Object> attributes) {
        return serialize(attributes);
    }

    /**
     * Deserializer for <code>Object</code> that has been serialized by this serializer
     * 
     * @param input Byte Array of an object that has been serialized by this serializer
     * @return Object 
     */
    @Override
    public Object deserialize(byte[] input) {
        return xstream.fromXML(new String(input));
    }

    /**
     * Generic serializer for object in session including Map
     * 
     * @param attribute object to serialize from a <code>HttpSession</code> object
     * @return Byte Array that represents the serialized object
     */
    @Override
    public byte[] serialize(Object attribute) {
        String xml = xstream.toXML(attribute);
        if (xml != null)
            return xml.getBytes();
        return null;
    }

    /**
     * Deserializer for <code>Map</code> that has been serialized by this serializer
     * 
     * @param input Byte Array of object that has been serialized of a Map by this serializer
     * @return Map 
     */
    @SuppressWarnings("unchecked")
    @Override
    public Map<Object, Object> deserializeMap(byte[] input) {
        return (Map<Object, Object>) deserialize(input);
    }

    private void createXstreamForXml() {
        if (log.isTraceEnabled()) {
            log.trace("Creating xstream XML instance");
        }
        xstream = new XStream();
        // session attributes are the application's own classes, which a servlet container keeps Serializable
        xstream.allowTypeHierarchy(java.io.Serializable.class);

        xstream.registerConverter(new GregorianCalendarConverter());
        xstream.registerConverter(new XmlCalendarConverter());
        if (registerReflectionConverter) {
            if (log.isTraceEnabled()) {
                log.trace("Registering ReflectionConverter with xstream");
            }
            xstream.registerConverter(
                    new ReflectionConverter(xstream.getMapper(), xstream.getReflectionProvider()) {
                        @Override
                        public boolean canConvert(@SuppressWarnings("rawtypes") Class type) {
                            return Externalizable.class
                                    .isAssignableFrom(type);
                        }
                    }, -10);
        }
        if (converterNameList != null && !converterNameList.trim().isEmpty()) {
            String[] converterNames = converterNameList.split(",");
            for (String converterName : converterNames) {
                try {
                    Object instance = Class.forName(
                            converterName.trim()).newInstance();
                    xstream.registerConverter((Converter) instance);
                } catch (Exception e) {
                    log.error("Could not create/register Converter Instance:"
                            + converterName + ". Cause: " + e.getCause());
                    e.printStackTrace();
                }
            }

        }
    }
}
