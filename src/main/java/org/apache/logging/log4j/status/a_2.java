package org.apache.logging.log4j.status;

import java.io.PrintStream;

import org.apache.logging.log4j.Level;

/**
 * Prints status events to a stream, skipping events that come from classes matching a filter
 * prefix.
 */
public class a_2 implements b_2 {
    private String[] b;
    /**
     * Reported by O(). Starts at FATAL until the constructor or e() replaces it.
     */
    private Level a = Level.FATAL;
    private final PrintStream c;

    public a_2(Level level, PrintStream printStream) {
        if (printStream == null) {
            throw new IllegalArgumentException("You must provide a stream to use for this listener.");
        }
        this.a = level;
        this.c = printStream;
    }

    // True when the status came from a class whose name starts with one of the prefixes.
    private boolean a(StatusData statusData) {
        // With no prefixes set, nothing is filtered.
        if (this.b == null) {
            return false;
        }
        String className = statusData.getStackTraceElement().getClassName();
        for (String str : this.b) {
            if (className.startsWith(str)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Level O() {
        return this.a;
    }

    @Override
    public void U(StatusData statusData) {
        if (!a(statusData)) {
            this.c.println(statusData.getFormattedStatus());
        }
    }

    @Override
    public void close() {
        PrintStream printStream = this.c;
        // The standard streams stay open; only other streams are closed.
        if (printStream != System.out && printStream != System.err) {
            printStream.close();
        }
    }

    public void d(String... prefixes) {
        // Replaces any earlier prefixes. The array is stored as passed, not copied.
        this.b = prefixes;
    }

    public void e(Level level) {
        this.a = level;
    }
}
