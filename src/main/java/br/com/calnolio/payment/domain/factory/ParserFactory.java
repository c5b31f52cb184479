/*
 * Hands out a Parser for a requested format. XML is the only format, and it yields a new
 * XStreamXmlParser on every call.
 */
package br.com.calnolio.payment.domain.factory;

import java.io.Serializable;

public class ParserFactory {

    public static enum Type {
        XML
    }

    public static <T extends Serializable> Parser<T> getParser(Type parser) {
        switch (parser) {
            case XML:
                return new XStreamXmlParser<T>();
            default:
                return null;
        }
    }

}
