/*
 * Prints each status event's formatted text to one PrintStream unless it came from a class whose
 * name starts with a configured prefix. The level is only held and reported to callers; log itself
 * prints whatever it is given.
 */
package org.apache.logging.log4j.status;

import java.io.PrintStream;

import org.apache.logging.log4j.Level;

public class StreamStatusListener implements StatusEventListener {
    private String[] filterPrefixes;
    /**
     * Reported by getStatusLevel(). Starts at FATAL until the constructor or setLevel() replaces it.
     */
    private Level level = Level.FATAL;
    private final PrintStream stream;

    public StreamStatusListener(Level level, PrintStream printStream) {
        if (printStream == null) {
            // A null stream is rejected at once rather than failing on the first log call.
            throw new IllegalArgumentException("You must provide a stream to use for this listener.");
        }
        this.level = level;
        this.stream = printStream;
    }

    // True when the status came from a class whose name starts with one of the prefixes.
    private boolean isFiltered(StatusData statusData) {
        if (this.filterPrefixes == null) {
            return false;
        }
        String className = statusData.getStackTraceElement().getClassName();
        for (String str : this.filterPrefixes) {
            if (className.startsWith(str)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Level getStatusLevel() {
        return this.level;
    }

    @Override
    public void log(StatusData statusData) {
        if (!isFiltered(statusData)) {
            this.stream.println(statusData.getFormattedStatus());
        }
    }

    @Override
    public void close() {
        PrintStream printStream = this.stream;
        // System.out and System.err are left open so other writers to the console keep working
        // after this listener closes.
        if (printStream != System.out && printStream != System.err) {
            printStream.close();
        }
    }

    public void setFilters(String... prefixes) {
        // The array is kept as passed; null turns filtering off and an empty array filters
        // nothing.
        this.filterPrefixes = prefixes;
    }

    public void setLevel(Level level) {
        this.level = level;
    }
}
