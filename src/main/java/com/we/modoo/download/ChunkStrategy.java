package com.we.modoo.download;

/**
 * Local side of ChunkCountCalculator: how many chunks a download of the given length uses.
 */
public interface ChunkStrategy {
    int getChunkCount(long length);
}
