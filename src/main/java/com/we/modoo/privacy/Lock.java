/*
 * Empty class whose Class object serves as the shared lock in ResponseData.formatParameters.
 */
package com.we.modoo.privacy;

public class Lock {
}
