/*
 * Copies the stream into memory in reads of up to 4096 bytes until read returns -1, then decodes
 * all the bytes as UTF-8 at once. A multi-byte character split across two reads therefore still
 * decodes whole. try-with-resources closes the stream whether reading succeeds or throws.
 */
package app.calendar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a whole text asset (UTF-8) and closes it.
 */
public abstract class AssetTextReader {
    public static String readText(InputStream input) throws IOException {
        try (InputStream in = input) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
                text.write(buffer, 0, read);
            }
            return text.toString(StandardCharsets.UTF_8.name());
        }
    }
}
