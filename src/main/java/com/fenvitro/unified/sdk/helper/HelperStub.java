package com.fenvitro.unified.sdk.helper;

/**
 * Final class that declares no fields or methods.
 */
public final class HelperStub {
}
