/*
 * Declares one call that turns an index and a factor into a long offset.
 */
package com.we.modoo.download;

/** 计算分段下载的偏移 */
public interface SegmentCalculator {

    long calculateOffset(int index, int changeFactor);
}
