/*
 * Parses XML into an instance of the requested class, using a fresh XStream for each call so that
 * no setup is shared between calls.
 */
package br.com.calnolio.payment.domain.factory;

import com.thoughtworks.xstream.XStream;

import java.io.InputStream;
import java.io.Serializable;

/**
 * Reads XML into clazz by its XStream annotations. Only the library's own types, besides XStream's
 * default ones, may be created from the stream.
 */
public class XStreamXmlParser<T extends Serializable> implements Parser<T> {

    @Override
    public T parseToObject(InputStream inputStream, Class<T> clazz) {
        XStream xStream = new XStream();
        // The ** wildcard also admits every subpackage, such as the mapping classes.
        xStream.allowTypesByWildcard(new String[]{"br.com.calnolio.payment.domain.**"});
        // Registers clazz's aliases, such as brandInfo for the root element; without this the root
        // element name would not map to clazz.
        xStream.processAnnotations(clazz);
        // A root element of another type makes the cast throw ClassCastException.
        return clazz.cast(xStream.fromXML(inputStream));
    }
}
