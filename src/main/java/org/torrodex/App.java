/*
 * Java face of the jsii App type: each public constructor has the jsii engine create the backing
 * object, and synth and getOutdir forward to that object through the kernel. The ref and mode
 * constructors let the runtime wrap an existing object or let a subclass create its own.
 */
package org.torrodex;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiEngine;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * The root of charts; {@link #synth()} writes their manifests as YAML into {@link #getOutdir()}.
 */
@Jsii(module = $Module.class, fqn = "torrodex.App")
public class App extends JsiiObject {
    protected App(final JsiiObjectRef objRef) {
        super(objRef);
    }

    protected App(final JsiiObject.InitializationMode initializationMode) {
        super(initializationMode);
    }

    /**
     * @param props outdir (default `dist`) and yamlOutputType (default FILE_PER_CHART).
     */
    public App(final @Nullable AppProps props) {
        super(JsiiObject.InitializationMode.JSII);
        // Props go over as the single constructor argument, serialized through AppProps' own JSON
        // form.
        JsiiEngine.getInstance().createNewObject(this, new Object[] { props });
    }

    public App() {
        super(JsiiObject.InitializationMode.JSII);
        JsiiEngine.getInstance().createNewObject(this, new Object[0]);
    }

    /**
     * Writes the manifests of all charts as YAML files into the outdir.
     */
    public void synth() {
        // Only charts already created with this app as scope are written, so charts must be added
        // before this call.
        Kernel.call(this, "synth", NativeType.VOID);
    }

    public @NotNull String getOutdir() {
        // Read back from the runtime, so it gives the default `dist` when no outdir was set, as
        // the tests check.
        return Kernel.get(this, "outdir", NativeType.forClass(String.class));
    }
}
