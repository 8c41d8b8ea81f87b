/*
 * Stand-in for the Mintegral SDK's user profile (an ad service, not rebuilt).
 */
package com.mintegral.msdk;

public class MIntegralUser {
}
