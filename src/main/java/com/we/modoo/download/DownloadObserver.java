package com.we.modoo.download;

/** 标记接口，未声明方法 */
public interface DownloadObserver {

}
