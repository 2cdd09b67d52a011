/*
 * Tests App synthesis and the Testing helpers using the WebChart from the example. The helper
 * written adds charts a and b to an app, synthesizes it and lists the output files relative to the
 * outdir, so each test compares layouts by file name. FALLBACK is the root that Testing apps are
 * expected to write under: the TORRODEX_OUTDIR variable if it is set, otherwise the system temp
 * directory.
 */
package org.torrodex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import example.Example.WebChart;

class AppTest {
    private static final String FALLBACK = System.getenv().getOrDefault("TORRODEX_OUTDIR", System.getProperty("java.io.tmpdir"));

    private static List<Object> manifests(final String name) {
        // WebChart output depends only on the name, so a chart in a throwaway app gives the
        // expected manifests for that id.
        return new WebChart(Testing.app(), name).toJson();
    }

    /** Synthesizes the app with the charts a and b; returns the files written, sorted. */
    private static List<String> written(final App app) throws Exception {
        new WebChart(app, "a");
        new WebChart(app, "b");
        app.synth();
        final Path outdir = Path.of(app.getOutdir());
        try (Stream<Path> walk = Files.walk(outdir)) {
            // Relativizing to the outdir and sorting make the list independent of the temp path
            // and of walk order.
            return walk.filter(Files::isRegularFile).map(file -> outdir.relativize(file).toString()).sorted().collect(Collectors.toList());
        }
    }

    @Test
    void testingAppWritesToEnvOrAFreshTempFolder() {
        final String outdir = Testing.app().getOutdir();
        assertTrue(outdir.startsWith(FALLBACK));
        assertTrue(Testing.app(null).getOutdir().startsWith(FALLBACK));
        // With the variable set, every Testing app shares one outdir; without it, each call gets a
        // fresh temp folder, so two calls differ.
        assertEquals(System.getenv("TORRODEX_OUTDIR") != null, outdir.equals(Testing.app().getOutdir()));
    }

    @Test
    void testingAppPropsWin(@TempDir final Path dir) throws Exception {
        final App app = Testing.app(AppProps.builder().outdir(dir.toString()).yamlOutputType(YamlOutputType.FILE_PER_APP).build());
        assertEquals(dir.toString(), app.getOutdir());
        assertEquals(List.of("app.yaml"), written(app));
        // Props without an outdir still fall back under FALLBACK, not dist.
        assertTrue(Testing.app(AppProps.builder().yamlOutputType(YamlOutputType.FILE_PER_APP).build()).getOutdir().startsWith(FALLBACK));
    }

    @Test
    void synthGivesTheChartsManifests() {
        assertEquals(List.of(), Testing.synth(Testing.chart()));
        assertEquals(manifests("web"), Testing.synth(new WebChart(Testing.app(), "web")));
        assertEquals("chart is required", assertThrows(NullPointerException.class, () -> Testing.synth(null)).getMessage());
    }

    @Test
    void appSynthWritesTheFilesOfEachOutputType(@TempDir final Path dir) throws Exception {
        final Map<YamlOutputType, List<String>> expected = Map.of(
                YamlOutputType.FILE_PER_APP, List.of("app.yaml"),
                YamlOutputType.FILE_PER_CHART, List.of("a.yaml", "b.yaml"),
                YamlOutputType.FILE_PER_RESOURCE, List.of("a-0.yaml", "a-1.yaml", "b-0.yaml", "b-1.yaml"),
                YamlOutputType.FOLDER_PER_CHART_FILE_PER_RESOURCE, List.of("a/0.yaml", "a/1.yaml", "b/0.yaml", "b/1.yaml"));
        // Each type writes into its own subfolder named after the enum, so outputs do not mix and
        // can be loaded back below.
        for (final YamlOutputType type : YamlOutputType.values()) {
            assertEquals(expected.get(type), written(new App(AppProps.builder().outdir(dir.resolve(type.name()).toString()).yamlOutputType(type).build())));
        }
        // Without a yamlOutputType the layout matches FILE_PER_CHART.
        assertEquals(expected.get(YamlOutputType.FILE_PER_CHART), written(new App(AppProps.builder().outdir(dir.resolve("default").toString()).build())));
        assertEquals("dist", new App().getOutdir());
        final List<Object> all = Stream.of(manifests("a"), manifests("b")).flatMap(List::stream).collect(Collectors.toList());
        assertEquals(all, Yaml.load(dir.resolve("FILE_PER_APP/app.yaml").toString()));
        assertEquals(manifests("b"), Yaml.load(dir.resolve("FILE_PER_CHART/b.yaml").toString()));
        // all holds a's Deployment and Service, then b's, so index 3 is b's Service, the second
        // resource of chart b, written as b/1.yaml.
        assertEquals(all.subList(3, 4), Yaml.load(dir.resolve("FOLDER_PER_CHART_FILE_PER_RESOURCE/b/1.yaml").toString()));
    }
}
