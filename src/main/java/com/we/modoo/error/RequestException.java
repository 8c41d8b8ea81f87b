package com.we.modoo.error;

/** A request that could not be carried out. */
public class RequestException extends Exception {
}
