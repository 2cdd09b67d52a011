/*
 * Holds the optional settings of an App and carries them to the jsii runtime. Callers fill a
 * Builder, whose build() copies its fields into an immutable Jsii$Proxy. The proxy serializes
 * itself as a `$jsii.struct` object that names the struct type and holds only the fields that were
 * set. Both getters default to null, meaning unset, which leaves the defaults in the javadoc to
 * apply.
 */
package org.torrodex;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.jetbrains.annotations.Nullable;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectMapper;
import software.amazon.jsii.JsiiSerializable;

/**
 * Properties of an {@link App}.
 */
@Jsii(module = $Module.class, fqn = "torrodex.AppProps")
@Jsii.Proxy(AppProps.Jsii$Proxy.class)
public interface AppProps extends JsiiSerializable {

    /**
     * The directory that {@link App#synth()} writes into; default `dist`.
     */
    default @Nullable String getOutdir() {
        // Null means unset: $jsii$toJson then leaves the key out.
        return null;
    }

    /**
     * How the manifests are split into files; default {@link YamlOutputType#FILE_PER_CHART}.
     */
    default @Nullable YamlOutputType getYamlOutputType() {
        return null;
    }

    /**
     * @return a {@link Builder} of {@link AppProps}
     */
    static Builder builder() {
        return new Builder();
    }

    /**
     * A builder for {@link AppProps}
     */
    final class Builder implements software.amazon.jsii.Builder<AppProps> {
        /**
         * Package-private so the proxy constructor can read them; both stay null until their
         * setter runs.
         */
        String outdir;
        YamlOutputType yamlOutputType;

        /**
         * Sets the value of {@link AppProps#getOutdir}
         */
        public Builder outdir(final String outdir) {
            this.outdir = outdir;
            // Returns the same builder so setters chain.
            return this;
        }

        /**
         * Sets the value of {@link AppProps#getYamlOutputType}
         */
        public Builder yamlOutputType(final YamlOutputType yamlOutputType) {
            this.yamlOutputType = yamlOutputType;
            return this;
        }

        @Override
        public AppProps build() {
            // Each build snapshots the current fields, so later setter calls do not change a proxy
            // already built.
            return new Jsii$Proxy(this);
        }
    }

    /**
     * An implementation for {@link AppProps}
     */
    final class Jsii$Proxy extends JsiiObject implements AppProps {
        private final String outdir;
        private final YamlOutputType yamlOutputType;

        protected Jsii$Proxy(final AppProps.Builder builder) {
            // No createNewObject call follows, so the values live only on the Java side until
            // $jsii$toJson sends them.
            super(JsiiObject.InitializationMode.JSII);
            this.outdir = builder.outdir;
            this.yamlOutputType = builder.yamlOutputType;
        }

        @Override
        public final String getOutdir() {
            return this.outdir;
        }

        @Override
        public final YamlOutputType getYamlOutputType() {
            return this.yamlOutputType;
        }

        @Override
        public JsonNode $jsii$toJson() {
            final ObjectMapper om = JsiiObjectMapper.INSTANCE;
            final ObjectNode data = JsonNodeFactory.instance.objectNode();
            // Null fields are left out rather than sent as JSON null.
            if (this.getOutdir() != null) {
                data.set("outdir", om.valueToTree(this.getOutdir()));
            }
            if (this.getYamlOutputType() != null) {
                data.set("yamlOutputType", om.valueToTree(this.getYamlOutputType()));
            }

            final ObjectNode struct = JsonNodeFactory.instance.objectNode();
            struct.set("fqn", om.valueToTree("torrodex.AppProps"));
            struct.set("data", data);

            final ObjectNode obj = JsonNodeFactory.instance.objectNode();
            // The result is {"$jsii.struct": {"fqn": "torrodex.AppProps", "data": {...}}}; with
            // only outdir set to dist, data is {"outdir": "dist"}.
            obj.set("$jsii.struct", struct);
            return obj;
        }
    }
}
