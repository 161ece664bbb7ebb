/*
 * Holds build-time-fixed configuration defaults as one config source and adds it to each SmallRye
 * builder passed to configBuilder. The static initializer fills a map once when the class loads,
 * wraps it in a DefaultValuesConfigSource at the highest possible ordinal, then in a
 * DisableableConfigSource. Every call to configBuilder adds that same instance, so all builders
 * share one source rather than copies of the map.
 */
package io.quarkus.runtime.generated;

import io.quarkus.runtime.configuration.ConfigBuilder;
import io.quarkus.runtime.configuration.DisableableConfigSource;
import io.smallrye.config.DefaultValuesConfigSource;
import io.smallrye.config.SmallRyeConfigBuilder;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.microprofile.config.spi.ConfigSource;

public final class BuildTimeRunTimeFixedConfigSourceBuilder implements ConfigBuilder {

    /**
     * Assigned only in the static initializer below; class initialization finishes before
     * configBuilder can run, so it is never null there.
     */
    static final ConfigSource source;

    static {
        // Values stay raw strings; nothing here parses them, so a malformed size or duration only
        // shows up when a mapping reads that property.
        Map<String, String> defaults = new HashMap<>();
        defaults.put("quarkus.analytics.timeout", "3000");
        defaults.put("quarkus.application.name", "wildfly-mcp-server-stdio");
        defaults.put("quarkus.application.ui-header", "{applicationName} (powered by Quarkus)");
        defaults.put("quarkus.application.version", "1.0.0.Alpha4");
        defaults.put("quarkus.jackson.accept-case-insensitive-enums", "false");
        defaults.put("quarkus.jackson.fail-on-empty-beans", "true");
        defaults.put("quarkus.jackson.fail-on-unknown-properties", "false");
        defaults.put("quarkus.jackson.timezone", "UTC");
        defaults.put("quarkus.jackson.write-dates-as-timestamps", "false");
        defaults.put("quarkus.jackson.write-durations-as-timestamps", "true");
        defaults.put("quarkus.live-reload.connect-timeout", "30s");
        defaults.put("quarkus.live-reload.enabled", "true");
        defaults.put("quarkus.live-reload.instrumentation", "false");
        defaults.put("quarkus.live-reload.retry-interval", "2s");
        defaults.put("quarkus.live-reload.retry-max-attempts", "10");
        defaults.put("quarkus.locales", "en-US");
        defaults.put("quarkus.log.decorate-stacktraces", "true");
        defaults.put("quarkus.log.metrics.enabled", "false");
        defaults.put("quarkus.log.min-level", "DEBUG");
        defaults.put("quarkus.qute.default-charset", "UTF-8");
        defaults.put("quarkus.qute.duplicit-templates-strategy", "PRIORITIZE");
        defaults.put("quarkus.qute.escape-content-types", "text/html,text/xml,application/xml,application/xhtml+xml");
        defaults.put("quarkus.qute.iteration-metadata-prefix", "<alias_>");
        defaults.put("quarkus.qute.suffixes", "qute.html,qute.txt,html,txt");
        // In Java source each backslash is doubled, so the pattern is ^\..*|.*\/\..*$: it matches
        // a path starting with a dot, such as .hidden, or with a dot right after a slash, such as
        // tags/.draft.
        defaults.put("quarkus.qute.template-path-exclude", "^\\..*|.*\\/\\..*$");
        defaults.put("quarkus.qute.test-mode.record-rendered-results", "true");
        defaults.put("quarkus.rest.build-time-condition-aware", "true");
        defaults.put("quarkus.rest.default-produces", "true");
        defaults.put("quarkus.rest.fail-on-duplicate", "true");
        defaults.put("quarkus.rest.input-buffer-size", "10k");
        defaults.put("quarkus.rest.min-chunk-size", "128");
        defaults.put("quarkus.rest.output-buffer-size", "8191");
        defaults.put("quarkus.rest.removes-trailing-slash", "true");
        defaults.put("quarkus.rest.resume-on404", "false");
        defaults.put("quarkus.rest.single-default-produces", "true");
        // These keys lie under quarkus.virtual-threads, the prefix the VirtualThreadsProcessor
        // startup step passes to getConfigMapping.
        defaults.put("quarkus.virtual-threads.enabled", "true");
        defaults.put("quarkus.virtual-threads.name-prefix", "quarkus-virtual-thread-");
        defaults.put("quarkus.virtual-threads.shutdown-check-interval", "5s");
        defaults.put("quarkus.virtual-threads.shutdown-timeout", "1M");

        // Integer.MAX_VALUE is the highest ordinal, and MicroProfile Config lets the higher
        // ordinal win, so these values outrank any other source offering the same key.
        source = new DisableableConfigSource(new DefaultValuesConfigSource(defaults, "BuildTime RunTime Fixed", Integer.MAX_VALUE));
    }

    @Override
    public SmallRyeConfigBuilder configBuilder(final SmallRyeConfigBuilder builder) {
        return builder.withSources(source);
    }
}
