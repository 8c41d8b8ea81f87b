/*
 * Empty interface; it declares no methods or constants.
 */
package com.we.modoo.collection;

public interface Marker {

}
