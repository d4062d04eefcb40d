/*
 * Holds key-value pairs read from key=value lines and answers lookups by key. loadPropsText casts
 * each raw byte to a char and ends a line at '\n' or '\r'. loadProps decodes the whole stream with
 * a TextDecoder, splits it with LineReader and skips keys starting with '#'. Both split at the
 * first '='.
 */
package app;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import app.codec.TextDecoder;

public final class PropertyFile {

    private final Hashtable props = new Hashtable();

    /**
     * Bytes are cast to chars with no decoding, and '#' lines are stored like any other line.
     */
    final synchronized void loadPropsText(String path) throws IOException {
        InputStream in = getClass().getResourceAsStream(path);
        if (in == null) throw new IllegalArgumentException("Props file not found: " + path);
        StringBuffer sb = new StringBuffer();
        int c;
        while ((c = in.read()) != -1) {
            if (c != '\n' && c != '\r') {
                sb.append((char) c);
                continue;
            }
            if (sb.length() != 0) {
                String[] kv = splitPair(sb.toString(), '=');
                put(kv[0], kv[1]);
                sb.delete(0, sb.length());
            }
        }
        in.close();
    }

    final synchronized void loadProps(String path, TextDecoder decoder) throws IOException {
        InputStream in = getClass().getResourceAsStream(path);
        if (in == null) throw new IllegalArgumentException("Props file not found: " + path);
        String text = decoder.decode(in);
        String[] lines = splitLines(text);
        for (int i = 0; i < lines.length; ++i) {
            String[] kv = splitPair(lines[i], '=');
            // A comment line is dropped whole, even if it contains '='.
            if (!kv[0].startsWith("#")) put(kv[0], kv[1]);
        }
    }


    private static String[] splitLines(String s) {
        Vector lines = new Vector();
        String line;
        LineReader lr = new LineReader(s.toCharArray());
        // Blank lines, including those from "\r\n" pairs, are dropped here.
        while ((line = lr.nextLine()) != null)
            if (line.length() > 0) lines.addElement(line);
        String[] result = new String[lines.size()];
        for (int i = 0; i < lines.size(); ++i)
            result[i] = (String) lines.elementAt(i);
        return result;
    }


    /**
     * Lines with no '=' arrive with a null value and are ignored. A repeated key keeps the last
     * value.
     */
    private void put(String key, String value) {
        if (key == null || value == null) return;
        props.put(key, value);
    }

    public final String get(String key) {
        return (String) props.get(key);
    }

    public final String getOr(String key, String defaultValue) {
        String val = get(key);
        return val == null ? defaultValue : val;
    }

    /**
     * Only the first separator splits, so "a=b=c" gives "a" and "b=c". Without a separator the
     * second slot is null. The value is trimmed and the key is not.
     */
    public static String[] splitPair(String s, char separator) {
        int pos = s.indexOf(separator);
        String[] pair = new String[2];
        if (pos == -1) {
            pair[0] = s;
            return pair;
        } else {
            pair[0] = s.substring(0, pos);
            pair[1] = s.substring(pos + 1, s.length()).trim();
        }
        return pair;
    }

}
