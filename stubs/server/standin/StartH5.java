// Part of the stand-in platform server (see PlatformServer): serves the app's H5 pages as the zip that
// NewHomeActivity downloads and unzips into its files. A route {"op":"zip","dir":"start-h5"} answers the files
// under stubs/server/data/start-h5/ (or the standin.data directory) zipped, paths relative to that folder.
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class StartH5 {
    private StartH5() {
    }

    /** Answers the request when route is a zip route; false otherwise. */
    static boolean serve(HttpExchange ex, JsonObject route) throws IOException {
        if (route == null || !route.has("op") || !"zip".equals(route.get("op").getAsString())) {
            return false;
        }
        Path dir = new File(System.getProperty("standin.data", "stubs/server/data"), route.get("dir").getAsString()).toPath();
        byte[] zip = zip(dir);
        ex.getResponseHeaders().set("Content-Type", "application/zip");
        ex.sendResponseHeaders(200, zip.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(zip);
        }
        return true;
    }

    static byte[] zip(Path dir) throws IOException {
        List<Path> files;
        try (Stream<Path> walk = Files.walk(dir)) {
            files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Path f : files) {
                zip.putNextEntry(new ZipEntry(dir.relativize(f).toString().replace(File.separatorChar, '/')));
                zip.write(Files.readAllBytes(f));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
