package com.we.modoo.service;

/**
 * Listener of the download service.
 */
public interface DownloadServiceListener {
}
