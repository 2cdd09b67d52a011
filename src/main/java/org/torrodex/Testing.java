package org.torrodex;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.NativeType;

/**
 * Testing utilities.
 */
@Jsii(module = $Module.class, fqn = "torrodex.Testing")
public class Testing extends JsiiObject {
    /**
     * Wraps an object that already exists on the jsii side instead of creating a new one.
     */
    protected Testing(final JsiiObjectRef objRef) {
        super(objRef);
    }

    protected Testing(final JsiiObject.InitializationMode initializationMode) {
        super(initializationMode);
    }

    /**
     * A null props is passed through as is, unlike synth, which rejects a null chart before the
     * call.
     */
    public static @NotNull App app(final @Nullable AppProps props) {
        return JsiiObject.jsiiStaticCall(Testing.class, "app", NativeType.forClass(App.class), new Object[] { props });
    }

    /**
     * @see {@link AppProps #outdir } is a random directory within the `tmp` directory. You can override `process.env.TORRODEX_OUTDIR` to control the synthesis directory used by apps for testing.
     */
    public static @NotNull App app() {
        // Sends an empty argument array, so the JavaScript side receives no argument at all, not
        // an explicit null.
        return JsiiObject.jsiiStaticCall(Testing.class, "app", NativeType.forClass(App.class), new Object[0]);
    }

    public static @NotNull Chart chart() {
        return JsiiObject.jsiiStaticCall(Testing.class, "chart", NativeType.forClass(Chart.class), new Object[0]);
    }

    /**
     * Returns the manifests from an app as an array of parsed YAML docs.
     * <p>
     * Example:
     * ​
     * <pre>{@code import { Testing } from 'torrodex';
     * import { MyChart } from '../lib/my-chart';
     * <p>
     * test('my chart', () => {
     * const app = Testing.app();
     * const chart = new MyChart(app, 'my-charts');
     * const manifests = Testing.synth(chart);
     * <p>
     * // examine manifests
     * });}</pre>
     * <p>
     * See:
     * <p>
     * https://github.com/torrodex-team/torrodex#testing
     * <p>
     * TypeScript torrodex only.
     */
    public static @NotNull List<Object> synth(final @NotNull Chart chart) {
        // The result is a read-only view, so callers cannot add or remove manifests from it.
        return Collections.unmodifiableList(JsiiObject.jsiiStaticCall(Testing.class, "synth", NativeType.listOf(NativeType.forClass(Object.class)), new Object[] { Objects.requireNonNull(chart, "chart is required") }));
    }

}
