package io.quarkus.runner;

import io.quarkus.bootstrap.logging.InitialConfigurator;
import io.quarkus.runner.recorded.VirtualThreadsProcessor$setup38850309;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.generated.BuildTimeRunTimeFixedConfigSourceBuilder;
import io.quarkus.runtime.generated.RunTimeConfigCustomizer;
import io.quarkus.runtime.generated.StaticInitConfigCustomizer;
import io.smallrye.config.SmallRyeConfigBuilderCustomizer;

import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;

import org.eclipse.microprofile.config.ConfigProvider;

/**
 * The application class that Quarkus.run loads by name. Static init installs the static-init
 * config and creates the startup context; doStart replaces that config with the runtime one and
 * then runs the virtual-threads step.
 */
public final class ApplicationImpl extends Application {

    /**
     * One context for the whole JVM. Closing it runs the shutdown tasks the steps registered and
     * clears its values, so the application starts once.
     */
    static final StartupContext STARTUP_CONTEXT;

    static {
        installConfig(new StaticInitConfigCustomizer());
        STARTUP_CONTEXT = new StartupContext();
    }

    public ApplicationImpl() {
        super(false);
    }

    /**
     * Builds the config from Quarkus's default sources, the given customizer and the
     * build-time-fixed values, and installs it in place of the previous one.
     */
    private static void installConfig(final SmallRyeConfigBuilderCustomizer customizer) {
        QuarkusConfigFactory.setConfig(new BuildTimeRunTimeFixedConfigSourceBuilder()
                .configBuilder(ConfigUtils.emptyConfigBuilder().withCustomizers(customizer)).build());
    }

    @Override
    protected void doStart(final String[] args) {
        try {
            // The step reads the "quarkus.virtual-threads" mapping, so the runtime config comes first.
            installConfig(new RunTimeConfigCustomizer());
            STARTUP_CONTEXT.setCommandLineArguments(args);
            new VirtualThreadsProcessor$setup38850309().deploy(STARTUP_CONTEXT);
        } catch (Throwable t) {
            // No logging step runs, so the delayed handler would hold the error and print nothing.
            if (!InitialConfigurator.DELAYED_HANDLER.isActivated()) {
                InitialConfigurator.DELAYED_HANDLER.setHandlers(new Handler[] { new ConsoleHandler() });
            }
            STARTUP_CONTEXT.close();
            throw t;
        }
    }

    @Override
    protected void doStop() {
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        return ConfigProvider.getConfig().getValue("quarkus.application.name", String.class);
    }
}
