/*
 * Reads and writes provider lists in the META-INF/services format, with one class name per line.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.io.Closer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Static utilities for reading and writing service files under META-INF/services.
 */
final class ServiceFiles {

    public static final String SERVICES_DIR = "META-INF/services";

    private ServiceFiles() {

    }

    /**
     * Text after '#' is dropped, lines are trimmed and blank lines skipped. The HashSet removes
     * duplicates and loses file order, so " a.B # note" yields "a.B".
     */
    static Set<String> readServiceNames(InputStream input) throws IOException {
        Set<String> serviceNames = new HashSet<>();
        // Closer closes the reader, and the input stream with it, in the finally block. rethrow
        // keeps the original exception as the primary one.
        Closer closer = Closer.create();
        try {
            BufferedReader r = closer.register(new BufferedReader(new InputStreamReader(input, Charsets.UTF_8)));
            for (String line = r.readLine(); line != null; line = r.readLine()) {
                int commentStart = line.indexOf('#');
                if (commentStart >= 0) {
                    line = line.substring(0, commentStart);
                }
                line = line.trim();
                if (!line.isEmpty()) {
                    serviceNames.add(line);
                }
            }
        } catch (Throwable e) {
            throw closer.rethrow(e);
        } finally {
            closer.close();
        }
        return serviceNames;
    }

    static void writeServiceNames(Collection<String> services, OutputStream output) throws IOException {
        // The writer is flushed but not closed, so the caller must close output. newLine uses the
        // platform line separator.
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(output, Charsets.UTF_8));
        for (String service : services) {
            writer.write(service);
            writer.newLine();
        }
        writer.flush();
    }

    static String servicePath(String serviceInterface) {
        // For "a.b.Service" this gives "META-INF/services/a.b.Service".
        return SERVICES_DIR + "/" + serviceInterface;
    }
}
