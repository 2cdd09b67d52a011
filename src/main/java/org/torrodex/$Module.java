/*
 * Registers the torrodex jsii module with its version and bundled package, and maps jsii type
 * names back to Java classes in this package.
 */
package org.torrodex;

import software.amazon.jsii.JsiiModule;

/**
 * The jsii module torrodex, packed as torrodex-0.0.0.tgz beside this class.
 */
public final class $Module extends JsiiModule {
    public $Module() {
        super("torrodex", "0.0.0", $Module.class, "torrodex-0.0.0.tgz");
    }

    /**
     * Resolves the fqn `torrodex.X` to the class `org.torrodex.X`.
     */
    @Override
    protected Class<?> resolveClass(final String fqn) throws ClassNotFoundException {
        // Strips the `torrodex.` prefix, so `torrodex.App` becomes `org.torrodex.App`; an fqn
        // shorter than that prefix makes substring throw StringIndexOutOfBoundsException.
        return Class.forName("org.torrodex." + fqn.substring("torrodex.".length()));
    }
}
