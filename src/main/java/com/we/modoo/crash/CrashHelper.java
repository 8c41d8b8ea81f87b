package com.we.modoo.crash;

import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Set;

/**
 * Crash report parts: the threads left out of thread dumps, and the writer of stack traces.
 */
public class CrashHelper {

    public static class ThreadFilter {
        public static final Set<String> ignoredThreadNames = new HashSet<>();
    }

    public static class TracePrinter {
        public final PrintWriter writer;

        public TracePrinter(PrintWriter writer) {
            this.writer = writer;
        }
    }
}
