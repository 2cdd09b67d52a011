/*
 * Builds an app that writes one file per resource into dist, adds a WebChart with id web, and
 * synthesizes it. It then prints every written file path in sorted order, and loads and prints the
 * file of the second resource.
 */
package example;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.torrodex.App;
import org.torrodex.AppProps;
import org.torrodex.Chart;
import org.torrodex.Yaml;
import org.torrodex.YamlOutputType;

/**
 * An app with a chart of two resources, synthesized with a file per resource, one file loaded back.
 */
public class Example {
    /** A deployment and a service, named after the chart. */
    public static class WebChart extends Chart {
        private final String name;

        public WebChart(final App scope, final String id) {
            super(scope, id);
            // The chart id doubles as the metadata name of both resources.
            this.name = id;
        }

        @Override
        public List<Object> toJson() {
            // List order sets the file index: the Deployment becomes web-0.yaml and the Service
            // web-1.yaml.
            return List.of(
                    Map.of("kind", "Deployment", "metadata", Map.of("name", name)),
                    Map.of("kind", "Service", "metadata", Map.of("name", name), "spec", Map.of("ports", List.of(80, 443))));
        }
    }

    public static void main(final String[] args) throws Exception {
        final App app = new App(AppProps.builder().outdir("dist").yamlOutputType(YamlOutputType.FILE_PER_RESOURCE).build());
        new WebChart(app, "web");
        app.synth();
        try (Stream<Path> files = Files.walk(Path.of(app.getOutdir()))) {
            files.filter(Files::isRegularFile).sorted().forEach(System.out::println);
        }
        // web-1.yaml holds the Service, the second entry of toJson.
        System.out.println(Yaml.load(Path.of(app.getOutdir(), "web-1.yaml").toString()));
    }
}
