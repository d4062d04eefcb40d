/*
 * Checks how AppUi turns bookcase files into text and properties under each file encoding mode,
 * which lines a property file keeps, and how LineReader and Cp1251Decoder behave on small inputs.
 * The tests that read through AppUi set the mode first with setFileEncoding, except the one
 * checking the default.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;

import org.junit.Test;

import app.codec.Cp1251Decoder;

/**
 * Decoding of the bookcase's files and the rules of their properties and lines, on the small
 * files in src/test/resources/codec.
 */
public class TextFilesTest {

    /**
     * JUnit builds a new instance for each test, so a mode set in one test never carries into the
     * default-mode test.
     */
    private final AppUi app = new AppUi(null);

    @Test
    public void decodesCp1251AndUtf8AndKeepsTheModeOnUnknownEncoding() throws Exception {
        app.setFileEncoding("CP1251");
        assertEquals("name=Привет\n", app.readText("/codec/cp1251"));
        assertEquals("Привет", app.openProps("/codec/cp1251").get("name"));
        app.setFileEncoding("utf8");
        assertEquals("name=Привет\n", app.readText("/codec/utf8"));
        assertEquals("Привет", app.openProps("/codec/utf8").get("name"));
        try {
            app.setFileEncoding("koi8-r");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // The rejected name leaves the UTF-8 mode from the earlier call in force, so the same file
        // still decodes.
        assertEquals("Привет", app.openProps("/codec/utf8").get("name"));
    }

    @Test
    public void defaultTextModeReadsPropertiesByteByByte() throws Exception {
        // Without a mode each byte becomes one char of the same value, as ISO-8859-1 gives: the
        // six letters, two UTF-8 bytes each, come back as twelve chars.
        assertEquals(new String("Привет".getBytes("UTF-8"), "ISO-8859-1"),
                app.openProps("/codec/utf8").get("name"));
    }

    @Test
    public void decodedPropertiesSkipCommentsAndLinesWithoutSeparatorTrimAndKeepTheLastRepeat()
            throws Exception {
        app.setFileEncoding("utf8");
        PropertyFile props = app.openProps("/codec/rules");
        assertNull(props.get("# note"));
        assertNull(props.get("no separator"));
        assertEquals("value", props.get("key"));
        assertEquals("last", props.get("same"));
    }

    @Test
    public void lineReaderBreaksAtCrLfAndCrLfPairs() {
        LineReader lr = new LineReader("a\rb\nc\r\nd".toCharArray());
        // CR and LF each end a line, so the pair in "c\r\nd" yields "c", then an empty line, then
        // "d"; null follows once the input is used up.
        String[] expected = {"a", "b", "c", "", "d", null};
        for (int i = 0; i < expected.length; i++) assertEquals(expected[i], lr.nextLine());
    }

    @Test
    public void cp1251MapsTheLetterBlockAndTheTable() throws Exception {
        // 0xC0 and 0xFF are the ends of the letter block (А and я), 0xA8 and 0xB9 come from the
        // table (Ё and №), and the ASCII byte 'a' comes out unchanged.
        byte[] bytes = {(byte) 0xC0, (byte) 0xFF, (byte) 0xA8, (byte) 0xB9, 'a'};
        assertEquals("АяЁ№a", new Cp1251Decoder().decode(new ByteArrayInputStream(bytes)));
    }
}
