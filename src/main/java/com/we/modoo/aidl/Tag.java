/*
 * Empty interface that declares no members.
 */
package com.we.modoo.aidl;

public interface Tag {}
