/*
 * Holds the converter instances and config-mapping descriptors that RunTimeConfigCustomizer and
 * StaticInitConfigCustomizer both register. Each field is static and set when the class
 * initializes, which happens on the first read of any field from either customizer. After that,
 * both customizers, and every builder they configure, receive the same objects.
 */
package io.quarkus.runtime.generated;

import io.quarkus.runtime.configuration.AbstractConfigBuilder;
import io.quarkus.runtime.configuration.CharsetConverter;
import io.quarkus.runtime.configuration.CidrAddressConverter;
import io.quarkus.runtime.configuration.DurationConverter;
import io.quarkus.runtime.configuration.InetAddressConverter;
import io.quarkus.runtime.configuration.InetSocketAddressConverter;
import io.quarkus.runtime.configuration.LocaleConverter;
import io.quarkus.runtime.configuration.MemorySizeConverter;
import io.quarkus.runtime.configuration.PathConverter;
import io.quarkus.runtime.configuration.RegexConverter;
import io.quarkus.runtime.configuration.ZoneIdConverter;
import io.quarkus.runtime.logging.LevelConverter;
import io.smallrye.config.ConfigMappings;

import org.eclipse.microprofile.config.spi.Converter;

public abstract class SharedConfig extends AbstractConfigBuilder {

    /**
     * Not final: the customizers read these fields each time configBuilder runs, so a later
     * assignment reaches every later builder. Each converter is keyed in the customizers by the
     * type it produces, e.g. durationConverter under java.time.Duration.
     */
    static Converter cidrAddressConverter = new CidrAddressConverter();
    static Converter memorySizeConverter = new MemorySizeConverter();
    static Converter localeConverter = new LocaleConverter();
    static Converter levelConverter = new LevelConverter();
    static Converter inetSocketAddressConverter = new InetSocketAddressConverter();
    static Converter charsetConverter = new CharsetConverter();
    static Converter inetAddressConverter = new InetAddressConverter();
    static Converter regexConverter = new RegexConverter();
    static Converter zoneIdConverter = new ZoneIdConverter();
    static Converter durationConverter = new DurationConverter();
    static Converter pathConverter = new PathConverter();

    /**
     * Each descriptor pairs a mapping interface, named by string, with the key prefix it reads;
     * configClass is inherited from AbstractConfigBuilder.
     */
    static ConfigMappings.ConfigClass mcpServersRuntimeConfig = configClass("io.quarkiverse.mcp.server.runtime.config.McpServersRuntimeConfig",
            "quarkus.mcp.server");
    static ConfigMappings.ConfigClass applicationConfig = configClass("io.quarkus.runtime.ApplicationConfig", "quarkus.application");
    static ConfigMappings.ConfigClass bannerRuntimeConfig = configClass("io.quarkus.runtime.BannerRuntimeConfig", "quarkus.banner");
    /**
     * Its prefix lies inside quarkus.mcp.server, the prefix of mcpServersRuntimeConfig, so keys
     * under quarkus.mcp.server.schema-generator.swagger2 fall within both prefixes.
     */
    static ConfigMappings.ConfigClass mcpServerSchemaGeneratorSwagger2RuntimeConfig = configClass(
            "io.quarkiverse.mcp.server.runtime.config.McpServerSchemaGeneratorSwagger2RuntimeConfig",
            "quarkus.mcp.server.schema-generator.swagger2");
    /**
     * Uses the bare quarkus prefix, as do localesBuildTimeConfig and initRuntimeConfig, so these
     * mappings draw from the root of the quarkus namespace.
     */
    static ConfigMappings.ConfigClass configConfig = configClass("io.quarkus.runtime.ConfigConfig", "quarkus");
    static ConfigMappings.ConfigClass threadPoolConfig = configClass("io.quarkus.runtime.ThreadPoolConfig", "quarkus.thread-pool");
    static ConfigMappings.ConfigClass mcpServerSchemaGeneratorJakartaValidationRuntimeConfig = configClass(
            "io.quarkiverse.mcp.server.runtime.config.McpServerSchemaGeneratorJakartaValidationRuntimeConfig",
            "quarkus.mcp.server.schema-generator.jakarta-validation");
    /**
     * Shares quarkus.qute with quteConfig; the run-time customizer registers this one with
     * withMapping and quteConfig with withMappingInstance, while the static-init customizer
     * registers only quteConfig.
     */
    static ConfigMappings.ConfigClass quteRuntimeConfig = configClass("io.quarkus.qute.runtime.QuteRuntimeConfig", "quarkus.qute");
    static ConfigMappings.ConfigClass shutdownConfig = configClass("io.quarkus.runtime.shutdown.ShutdownConfig", "quarkus.shutdown");
    static ConfigMappings.ConfigClass restClientsConfig = configClass("io.quarkus.restclient.config.RestClientsConfig", "quarkus.rest-client");
    /**
     * Same prefix VirtualThreadsProcessor$setup38850309 passes to getConfigMapping, and the one
     * the fixed quarkus.virtual-threads defaults fall under.
     */
    static ConfigMappings.ConfigClass virtualThreadsConfig = configClass("io.quarkus.virtual.threads.VirtualThreadsConfig",
            "quarkus.virtual-threads");
    static ConfigMappings.ConfigClass tlsConfig = configClass("io.quarkus.tls.runtime.config.TlsConfig", "quarkus.tls");
    static ConfigMappings.ConfigClass vertxConfiguration = configClass("io.quarkus.vertx.core.runtime.config.VertxConfiguration", "quarkus.vertx");
    static ConfigMappings.ConfigClass resteasyReactiveConfig = configClass(
            "io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveConfig", "quarkus.rest");
    static ConfigMappings.ConfigClass mcpStdioRuntimeConfig = configClass("io.quarkiverse.mcp.server.stdio.runtime.config.McpStdioRuntimeConfig",
            "quarkus.mcp.server.stdio");
    static ConfigMappings.ConfigClass localesBuildTimeConfig = configClass("io.quarkus.runtime.LocalesBuildTimeConfig", "quarkus");
    static ConfigMappings.ConfigClass quteConfig = configClass("io.quarkus.qute.runtime.QuteConfig", "quarkus.qute");
    static ConfigMappings.ConfigClass jacksonBuildTimeConfig = configClass("io.quarkus.jackson.runtime.JacksonBuildTimeConfig", "quarkus.jackson");
    static ConfigMappings.ConfigClass launchConfig = configClass("io.quarkus.runtime.LaunchConfig", "quarkus.launch");
    static ConfigMappings.ConfigClass mcpServerSchemaGeneratorJacksonRuntimeConfig = configClass(
            "io.quarkiverse.mcp.server.runtime.config.McpServerSchemaGeneratorJacksonRuntimeConfig",
            "quarkus.mcp.server.schema-generator.jackson");
    /**
     * Shares quarkus.log with logRuntimeConfig; the log defaults in both customizers, such as
     * quarkus.log.file.path, sit under this prefix.
     */
    static ConfigMappings.ConfigClass logBuildTimeConfig = configClass("io.quarkus.runtime.logging.LogBuildTimeConfig", "quarkus.log");
    static ConfigMappings.ConfigClass consoleRuntimeConfig = configClass("io.quarkus.runtime.console.ConsoleRuntimeConfig", "quarkus.console");
    static ConfigMappings.ConfigClass initRuntimeConfig = configClass("io.quarkus.runtime.init.InitRuntimeConfig", "quarkus");
    static ConfigMappings.ConfigClass logRuntimeConfig = configClass("io.quarkus.runtime.logging.LogRuntimeConfig", "quarkus.log");
    /**
     * One of the eight descriptors both customizers register; every descriptor outside that group
     * reaches only the run-time builder.
     */
    static ConfigMappings.ConfigClass liveReloadConfig = configClass("io.quarkus.runtime.LiveReloadConfig", "quarkus.live-reload");
}
