package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

/**
 * Entry point of the jar. Quarkus.run loads ApplicationImpl by name, starts it, and stops it on
 * Ctrl+C or SIGTERM.
 */
public final class GeneratedMain {

    public static void main(final String[] args) {
        Quarkus.run(args);
    }
}
