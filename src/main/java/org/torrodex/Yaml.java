package org.torrodex;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.NativeType;

/**
 * YAML utilities.
 */
@Jsii(module = $Module.class, fqn = "torrodex.Yaml")
public class Yaml extends JsiiObject {
    protected Yaml(final JsiiObjectRef objRef) {
        super(objRef);
    }

    protected Yaml(final JsiiObject.InitializationMode initializationMode) {
        super(initializationMode);
    }

    /**
     * @deprecated use `stringify`
     */
    @Deprecated
    public static @NotNull String formatObjects(final @NotNull List<? extends Object> docs) {
        // A null docs list fails here with "docs is required" before any jsii call.
        return JsiiObject.jsiiStaticCall(Yaml.class, "formatObjects", NativeType.forClass(String.class), new Object[] { Objects.requireNonNull(docs, "docs is required") });
    }

    /**
     * Load YAML resources into a nested list of objects. For each resource in every YAML file will correspond to one output object.
     *
     * @param urlOrFile the url (e.g. `http://url/foo.yml`) or the file path. Otherwise - assumed it's
     *                  the content and will be used as is.
     */
    public static @NotNull List<Object> load(final @NotNull String urlOrFile) {
        // Null is rejected before the call, and the returned list is a read-only view.
        return Collections.unmodifiableList(JsiiObject.jsiiStaticCall(Yaml.class, "load", NativeType.listOf(NativeType.forClass(Object.class)), new Object[] { Objects.requireNonNull(urlOrFile, "urlOrFile is required") }));
    }

    /**
     * Saves a nested list of objects into a YAML file.
     * <p>
     * TypeScript serializes the objects into YAML.
     * <p>
     * Java takes in the yaml string directly.
     * <p>
     * A nested array of resources (`docs`). If an element of this array is another array, it will be
     * recursively resolved. Objects that do not have a `toJson` method that
     * returns an object are serialized as is (i.e. directly to YAML).
     */
    public static void save(final @NotNull String filePath, final @NotNull List<? extends Object> docs) {
        // filePath is checked first, so if both arguments are null, the error names filePath.
        JsiiObject.jsiiStaticCall(Yaml.class, "save", NativeType.VOID, new Object[] { Objects.requireNonNull(filePath, "filePath is required"), Objects.requireNonNull(docs, "docs is required") });
    }

    public static @NotNull String stringify(final @NotNull Object... docs) {
        // Each doc becomes its own call argument, not a single list. With no docs the argument
        // array is empty. A null array throws NullPointerException from Arrays.stream, and
        // individual null docs are not checked.
        return JsiiObject.jsiiStaticCall(Yaml.class, "stringify", NativeType.forClass(String.class), Arrays.stream(docs).toArray(Object[]::new));
    }

    /**
     * Saves a nested list of objects into a temporary YAML file.
     * <p>
     * TypeScript serializes the objects into YAML.
     * <p>
     * Java takes in the yaml string directly.
     * <p>
     * A nested array of resources (`docs`). If an element of this array is another array, it will be
     * recursively resolved. Objects that do not have a `toJson` method that
     * returns an object are serialized as is (i.e. directly to YAML).
     *
     * @return a path to the temporary file.
     */
    public static @NotNull String tmp(final @NotNull List<? extends Object> docs) {
        // A null docs list is rejected before the call; the returned string is the file path.
        return JsiiObject.jsiiStaticCall(Yaml.class, "tmp", NativeType.forClass(String.class), new Object[] { Objects.requireNonNull(docs, "docs is required") });
    }

}
