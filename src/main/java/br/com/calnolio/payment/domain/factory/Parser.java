/*
 * Contract for building an object of a given serializable class from a stream.
 */
package br.com.calnolio.payment.domain.factory;

import java.io.InputStream;
import java.io.Serializable;

public interface Parser<T extends Serializable> {

    T parseToObject(InputStream inputStream, Class<T> clazz);
}
