/*
 * Configures virtual-thread support as one startup step: deploy names the step on the shared
 * StartupContext, then deploy_0 runs a VirtualThreadsRecorder with the quarkus.virtual-threads
 * mapping, the context's ShutdownContext and LaunchMode.NORMAL, and stores the recorder's supplier
 * back into the context.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.virtual.threads.VirtualThreadsConfig;
import io.quarkus.virtual.threads.VirtualThreadsRecorder;
import io.smallrye.config.SmallRyeConfig;

import org.eclipse.microprofile.config.ConfigProvider;

public class VirtualThreadsProcessor$setup38850309 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VirtualThreadsProcessor.setup");

        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] objects) {
        VirtualThreadsRecorder recorder = new VirtualThreadsRecorder();
        // The cast requires the global config to be a SmallRyeConfig; any other implementation
        // fails here with ClassCastException.
        recorder.setupVirtualThreads(((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(VirtualThreadsConfig.class, "quarkus.virtual-threads"),
                (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"),
                LaunchMode.NORMAL);
        // Read only after setupVirtualThreads has returned, and stored under this exact key, so
        // any reader must use the same string.
        context.putValue("proxykey36", recorder.getCurrentSupplier());
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {
        };
    }
}
