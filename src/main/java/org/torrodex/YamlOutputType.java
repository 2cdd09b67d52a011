package org.torrodex;

import software.amazon.jsii.Jsii;

/**
 * The fqn binds these constants to torrodex.YamlOutputType by name, so renaming a constant breaks
 * that mapping.
 */
@Jsii(module = $Module.class, fqn = "torrodex.YamlOutputType")
public enum YamlOutputType {
    /**
     * All resources are synthesized in a single file. `Yaml.save()` is thus called once, rendering all the resources.
     */
    FILE_PER_APP,
    /**
     * Each chart will result in a single file. `Yaml.save()` is thus called once for each chart on the resources in the chart.
     */
    FILE_PER_CHART,
    /**
     * Each resource will result in a single file. `Yaml.save()` is thus called once for each resource.
     */
    FILE_PER_RESOURCE,
    /**
     * Each chart will have its own folder. Within each chart directory, each resource will have its own file. `Yaml.save()` is thus called once for each resource.
     */
    FOLDER_PER_CHART_FILE_PER_RESOURCE
}
