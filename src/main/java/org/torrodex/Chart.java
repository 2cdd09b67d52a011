/*
 * Java face of the jsii Chart type, created inside an App under an id. A subclass overrides toJson
 * to give its resources, and the tests show that override is what App synthesis writes; the base
 * version asks the runtime for the list.
 */
package org.torrodex;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiEngine;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * A set of manifests in an app; a subclass overrides {@link #toJson()} to give its resources.
 */
@Jsii(module = $Module.class, fqn = "torrodex.Chart")
public class Chart extends JsiiObject {
    protected Chart(final JsiiObjectRef objRef) {
        super(objRef);
    }

    protected Chart(final JsiiObject.InitializationMode initializationMode) {
        super(initializationMode);
    }

    public Chart(final @NotNull App scope, final @NotNull String id) {
        super(JsiiObject.InitializationMode.JSII);
        // The id names the chart's output files, as in a.yaml, a-0.yaml or the folder a.
        JsiiEngine.getInstance().createNewObject(this, new Object[] { scope, id });
    }

    /**
     * The manifests of this chart: none for a plain chart.
     */
    public @NotNull List<Object> toJson() {
        // The runtime's list is wrapped read-only; a plain chart gives an empty list.
        return Collections.unmodifiableList(Kernel.call(this, "toJson", NativeType.listOf(NativeType.forClass(Object.class))));
    }
}
