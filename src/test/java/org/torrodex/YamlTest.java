/*
 * Tests the Yaml helpers against fixed inputs: TEXT is two documents with an empty one between
 * them, and DOCS is what loading it must give. The tests cover joining documents with `---`,
 * flattening nested lists on save, temp-file output, and loading from text, from a file or from an
 * HTTP URL. They also cover struct values written as documents.
 */
package org.torrodex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class YamlTest {
    /**
     * The empty document between the two separators must be dropped, so TEXT loads as the two
     * entries of DOCS.
     */
    private static final String TEXT = "a: 1\n---\n---\nb:\n  - 2\n  - x\n";
    private static final List<Object> DOCS = List.of(Map.of("a", 1), Map.of("b", List.of(2, "x")));

    @Test
    void stringifySeparatesDocs() {
        assertEquals("a: 1\n---\n- b\n- 2\n", Yaml.stringify(Map.of("a", 1), List.of("b", 2)));
        // No documents give the empty string, not a lone separator.
        assertEquals("", Yaml.stringify());
    }

    @Test
    @SuppressWarnings("deprecation")
    void formatObjectsIsStringifyOfTheList() {
        assertEquals(Yaml.stringify(DOCS.toArray()), Yaml.formatObjects(DOCS));
        assertEquals("docs is required", assertThrows(NullPointerException.class, () -> Yaml.formatObjects(null)).getMessage());
    }

    @Test
    void saveFlattensNestedLists(@TempDir final Path dir) throws Exception {
        final Path file = dir.resolve("out.yaml");
        // Lists nested at any depth become separate documents in order: a, then b, then c.
        Yaml.save(file.toString(), List.of(Map.of("a", 1), List.of(Map.of("b", 2), List.of(Map.of("c", 3)))));
        assertEquals("a: 1\n---\nb: 2\n---\nc: 3\n", Files.readString(file));
    }

    @Test
    void tmpWritesIntoAFreshTempFolder() throws Exception {
        final Path file = Path.of(Yaml.tmp(DOCS));
        assertTrue(file.startsWith(System.getProperty("java.io.tmpdir")));
        assertEquals(DOCS, Yaml.load(Files.readString(file)));
        // Two calls gave different parent folders, so each call makes its own.
        assertNotEquals(file.getParent(), Path.of(Yaml.tmp(DOCS)).getParent());
    }

    @Test
    void loadReadsUrlFileOrTextAndSkipsEmptyDocs(@TempDir final Path dir) throws Exception {
        assertEquals(DOCS, Yaml.load(TEXT));
        assertEquals(DOCS, Yaml.load(Files.writeString(dir.resolve("in.yaml"), TEXT).toString()));
        // Binding to port 0 on loopback lets the system pick a free port; the real port is read
        // back from getAddress.
        final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/in.yaml", exchange -> {
            // TEXT.length() equals the byte count only because TEXT is ASCII.
            exchange.sendResponseHeaders(200, TEXT.length());
            exchange.getResponseBody().write(TEXT.getBytes());
            exchange.close();
        });
        server.start();
        try {
            final String url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
            assertEquals(DOCS, Yaml.load(url + "/in.yaml"));
            // An HTTP 404 must surface as a RuntimeException whose message includes the status.
            assertTrue(assertThrows(RuntimeException.class, () -> Yaml.load(url + "/missing.yaml")).getMessage().contains("404"));
        } finally {
            // Runs even when an assertion fails, so the server never outlives the test.
            server.stop(0);
        }
        assertEquals("urlOrFile is required", assertThrows(NullPointerException.class, () -> Yaml.load(null)).getMessage());
    }

    @Test
    void timeConversionOptionsCrossAsDocs() {
        final TimeConversionOptions no = TimeConversionOptions.builder().integral(false).build();
        assertEquals("integral: true\n---\nintegral: false\n", Yaml.stringify(TimeConversionOptions.builder().integral(true).build(), no));
        // An unset integral must not equal an explicit false.
        assertNotEquals(TimeConversionOptions.builder().build(), no);
    }
}
