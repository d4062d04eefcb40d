/*
 * Common type for whole-stream decoders, chosen by AppUi and passed to PropertyFile.
 */
package app.codec;

import java.io.IOException;
import java.io.InputStream;

public abstract class TextDecoder {
    public abstract String decode(InputStream in) throws IOException;
}
