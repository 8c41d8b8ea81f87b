/*
 * Empty marker interface; it declares no methods or constants.
 */
package com.we.modoo.http;

public interface Expirable {
}
