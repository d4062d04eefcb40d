/*
 * Splits a char array into trimmed lines at each '\n' or '\r' and keeps its place between calls. A
 * "\r\n" pair yields an empty line, and after the final segment nextLine returns null.
 */
package app;

public final class LineReader {

    private final char[] text;

    private int pos, lineLen;
    private boolean done;

    public LineReader(char[] text) {
        this.text = text;
    }

    public final String nextLine() {
        if (done) return null;
        for (int i = pos; ++i < text.length; ) {
            ++lineLen;
            if (text[i] == '\n' || text[i] == '\r') {
                String line = new String(text, pos, lineLen).trim();
                pos = i;
                lineLen = 0;
                return line;
            }
        }
        done = true;
        return new String(text, pos, text.length - pos).trim();
    }
}
