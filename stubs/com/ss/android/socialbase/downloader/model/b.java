/*
 * Stand-in for the socialbase downloader's chunk record (part of an ad SDK); only named as a type.
 */
package com.ss.android.socialbase.downloader.model;

public class b {
}
