package org.torrodex;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.jetbrains.annotations.Nullable;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectMapper;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.JsiiSerializable;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * Options for the `toSeconds()` conversion operation.
 */
@Jsii(module = $Module.class, fqn = "torrodex.TimeConversionOptions")
@Jsii.Proxy(TimeConversionOptions.Jsii$Proxy.class)
public interface TimeConversionOptions extends JsiiSerializable {

    /**
     * If `true`, the result will be converted into an integer.
     * <p>
     * This is useful in cases where the field being converter must be an integer type (for example, `terminationGracePeriodSeconds` in Kubernetes).
     */
    default @Nullable Boolean getIntegral() {
        // Null means the option is not set.
        return null;
    }

    /**
     * @return a {@link Builder} of {@link TimeConversionOptions}
     */
    static Builder builder() {
        return new Builder();
    }

    /**
     * A builder for {@link TimeConversionOptions}
     */
    final class Builder implements software.amazon.jsii.Builder<TimeConversionOptions> {
        /**
         * Package-private so the proxy constructor can read it directly; null means not set.
         */
        Boolean integral;

        /**
         * Sets the value of {@link TimeConversionOptions#getIntegral}
         *
         * @param integral If `true`, the result will be converted into an integer.
         * @return {@code this}
         */
        public Builder integral(final Boolean integral) {
            this.integral = integral;
            return this;
        }

        /**
         * Builds the configured instance.
         *
         * @return a new instance of {@link TimeConversionOptions}
         */
        @Override
        public TimeConversionOptions build() {
            // The value is captured at build time, so later calls on this builder do not change
            // built instances.
            return new Jsii$Proxy(this);
        }
    }

    /**
     * An implementation for {@link TimeConversionOptions}
     */
    final class Jsii$Proxy extends JsiiObject implements TimeConversionOptions {
        private final Boolean integral;

        /**
         * Constructor that initializes the object based on values retrieved from the JsiiObject.
         * @param objRef Reference to the JSII managed object.
         */
        protected Jsii$Proxy(final JsiiObjectRef objRef) {
            super(objRef);
            // Read once at construction; getIntegral returns this cached value afterwards.
            this.integral = Kernel.get(this, "integral", NativeType.forClass(Boolean.class));
        }

        /**
         * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
         */
        protected Jsii$Proxy(final TimeConversionOptions.Builder builder) {
            super(JsiiObject.InitializationMode.JSII);
            this.integral = builder.integral;
        }

        @Override
        public final Boolean getIntegral() {
            return this.integral;
        }

        @Override
        public JsonNode $jsii$toJson() {
            final ObjectMapper om = JsiiObjectMapper.INSTANCE;
            final ObjectNode data = JsonNodeFactory.instance.objectNode();

            // An unset value is left out of the data entirely, so unset and false serialize
            // differently.
            if (this.getIntegral() != null) {
                data.set("integral", om.valueToTree(this.getIntegral()));
            }

            // Wraps the data in a struct envelope. For integral = true: {"$jsii.struct": {"fqn":
            // "torrodex.TimeConversionOptions", "data": {"integral": true}}}.
            final ObjectNode struct = JsonNodeFactory.instance.objectNode();
            struct.set("fqn", om.valueToTree("torrodex.TimeConversionOptions"));
            struct.set("data", data);

            final ObjectNode obj = JsonNodeFactory.instance.objectNode();
            obj.set("$jsii.struct", struct);

            return obj;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) return true;
            // Requires the exact same proxy class, so another implementation of the interface with
            // the same value is never equal.
            if (o == null || getClass() != o.getClass()) return false;

            final TimeConversionOptions.Jsii$Proxy that = (TimeConversionOptions.Jsii$Proxy) o;

            // Null-safe: two unset values are equal, but unset (null) and an explicit false are
            // not.
            return this.integral != null ? this.integral.equals(that.integral) : that.integral == null;
        }

        @Override
        public final int hashCode() {
            // Null hashes to 0, which stays consistent with equals treating two nulls as equal.
            return this.integral != null ? this.integral.hashCode() : 0;
        }
    }
}
