/*
 * Checks that start replaces the static-init config with the runtime one, that configured values
 * resolve and convert, and that the virtual-thread executor runs until stop. The order ranks fix
 * the sequence: the first test checks the config before and after the first start, the order-2
 * tests follow in no fixed order among themselves, and the last test stops the application.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkiverse.mcp.server.stdio.runtime.config.McpStdioRuntimeConfig;
import io.quarkus.runtime.configuration.MemorySize;
import io.quarkus.virtual.threads.VirtualThreadsConfig;
import io.smallrye.config.SmallRyeConfig;

import java.time.Duration;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.function.Supplier;
import java.util.regex.Pattern;

import org.eclipse.microprofile.config.ConfigProvider;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Starts the application once, as Quarkus.run does, and stops it in the last test: the startup
 * context is static, and closing it clears it.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ApplicationImplTest {

    static final ApplicationImpl application = new ApplicationImpl();

    /**
     * Looks the config up on each call, so a call made after start sees the config that start
     * installed.
     */
    static SmallRyeConfig config() {
        return ConfigProvider.getConfig().unwrap(SmallRyeConfig.class);
    }

    @Test
    @Order(1)
    void startAddsTheRuntimeMappingsToTheStaticOnes() {
        assertNotNull(config().getConfigMapping(VirtualThreadsConfig.class));
        // Before start only the static-init config is installed, and it has no runtime mapping, so
        // the lookup throws.
        assertThrows(NoSuchElementException.class, () -> config().getConfigMapping(McpStdioRuntimeConfig.class));

        application.start(new String[0]);

        assertNotNull(config().getConfigMapping(VirtualThreadsConfig.class));
        assertNotNull(config().getConfigMapping(McpStdioRuntimeConfig.class));
    }

    @Test
    @Order(2)
    void fixedValuesOutrankTheFileAndDefaultsDoNot() {
        // Each order-2 test calls start as well, so it also reads the runtime config when run by
        // itself.
        application.start(new String[0]);
        assertEquals("quarkus-virtual-thread-", config().getValue("quarkus.virtual-threads.name-prefix", String.class));
        // A false here means a default did not override the value set in the file.
        assertFalse(config().getValue("quarkus.log.console.stderr", boolean.class));
    }

    @Test
    @Order(2)
    void valuesParseThroughTheConverters() {
        application.start(new String[0]);
        // MemorySize converts to bytes, so 10240 is 10 kibibytes.
        assertEquals(10240, config().getValue("quarkus.rest.input-buffer-size", MemorySize.class).asLongValue());
        assertEquals(Duration.ofMinutes(1), config().getValue("quarkus.virtual-threads.shutdown-timeout", Duration.class));
        // The pattern must match any path segment that begins with a dot, but not a dot inside a
        // name.
        Pattern exclude = config().getValue("quarkus.qute.template-path-exclude", Pattern.class);
        assertTrue(exclude.matcher(".git/x").matches());
        assertTrue(exclude.matcher("a/.hidden").matches());
        assertFalse(exclude.matcher("a/b.html").matches());
    }

    @Test
    @Order(2)
    void configLocationsAddTheirProperties() {
        application.start(new String[0]);
        assertEquals(42, config().getValue("quarkus.thread-pool.max-threads", int.class));
    }

    @Test
    @Order(3)
    @SuppressWarnings("unchecked")
    void virtualThreadsRunTasksUntilStop() throws Exception {
        application.start(new String[0]);
        // The value under this key must be a supplier; calling it yields the executor.
        ExecutorService executor = ((Supplier<ExecutorService>) ApplicationImpl.STARTUP_CONTEXT.getValue("proxykey36")).get();
        // A platform thread yields an empty name, so the assertion below fails and prints it.
        String name = executor.submit(() -> Thread.currentThread().isVirtual() ? Thread.currentThread().getName() : "").get();
        assertTrue(name.startsWith("quarkus-virtual-thread-"), name);

        application.stop();

        // Stopping closes the context, and its shutdown tasks shut the executor down, so new tasks
        // are rejected.
        assertThrows(RejectedExecutionException.class, () -> executor.submit(() -> { }));
    }
}
