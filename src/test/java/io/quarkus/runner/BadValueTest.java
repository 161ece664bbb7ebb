package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** A start that fails closes the static startup context, so this test has a JVM of its own. */
class BadValueTest {

    @Test
    void aBadValueFailsTheStartNamingTheProperty() {
        System.setProperty("quarkus.thread-pool.max-threads", "abc");
        RuntimeException failure = assertThrows(RuntimeException.class, () -> new ApplicationImpl().start(new String[0]));
        assertTrue(failure.getMessage().contains("quarkus.thread-pool.max-threads"), failure.getMessage());
    }
}
