/*
 * Buffers the whole stream, closes it, then decodes all the bytes as UTF-8 in one step, so
 * multi-byte sequences are never split.
 */
package app.codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class Utf8Decoder extends TextDecoder {

    public final String decode(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) bos.write(c);
        in.close();
        return new String(bos.toByteArray(), "utf-8");
    }

}
