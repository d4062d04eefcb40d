/*
 * Turns a byte stream into a String, one char per byte, by fixed rules. Bytes below 0x80 keep
 * their value. Bytes from 0xC0 up are shifted by a constant. Bytes 0x80 to 0xBF go through a
 * switch of single mappings. The text builds up in an instance buffer, and the stream is closed
 * once it is exhausted.
 */
package app.codec;

import java.io.IOException;
import java.io.InputStream;

public final class Cp1251Decoder extends TextDecoder {

    /**
     * Never cleared, so each decode call appends to whatever earlier calls left. AppUi creates a
     * fresh decoder for each read.
     */
    private final StringBuffer sb = new StringBuffer();


    /**
     * Reads until read returns -1 and emits exactly one char per byte, so the result has as many
     * chars as the stream had bytes.
     */
    public final String decode(InputStream in) throws IOException {
        int c;
        while ((c = in.read()) != -1) {
            // Worked example: 0x41 stays 0x41. 0xC0 becomes 0xC0 + 0x350 = 0x410, and 0xFF becomes
            // 0x44F, so the top 64 bytes land on one contiguous run of chars.
            if (c < 128) append(c);
            else if (c >= 0xC0) append(c + 0x350);
            else switch (c) {
                case 0x80: {
                    append(0x402);
                    break;
                }
                case 0x81: {
                    append(0x403);
                    break;
                }
                case 0x82: {
                    append(0x201A);
                    break;
                }
                case 0x83: {
                    append(0x453);
                    break;
                }
                case 0x84: {
                    append(0x201E);
                    break;
                }
                case 0x85: {
                    append(0x2026);
                    break;
                }
                case 0x86: {
                    append(0x2020);
                    break;
                } //dagger
                case 0x87: {
                    append(0x2021);
                    break;
                } //double dagger
                case 0x88: {
                    append(0x20AC);
                    break;
                }
                case 0x89: {
                    append(0x2030);
                    break;
                }
                case 0x8A: {
                    append(0x409);
                    break;
                }
                case 0x8B: {
                    append(0x2039);
                    break;
                }
                case 0x8C: {
                    append(0x40A);
                    break;
                }
                case 0x8D: {
                    append(0x40C);
                    break;
                }
                case 0x8E: {
                    append(0x40B);
                    break;
                }
                case 0x8F: {
                    append(0x40F);
                    break;
                }
                case 0x90: {
                    append(0x452);
                    break;
                }
                case 0x91: {
                    append(0x2018);
                    break;
                }
                case 0x92: {
                    append(0x2019);
                    break;
                }
                case 0x93: {
                    append(0x201C);
                    break;
                }
                case 0x94: {
                    append(0x201D);
                    break;
                }
                case 0x95: {
                    append(0x2022);
                    break;
                }
                case 0x96: {
                    append(0x2013);
                    break;
                }
                case 0x97: {
                    append(0x2014);
                    break;
                }
                case 0x98:
                case 0x99: {
                    append(0x2122);
                    break;
                } //trade mark
                case 0x9A: {
                    append(0x459);
                    break;
                }
                case 0x9B: {
                    append(0x203A);
                    break;
                }
                case 0x9C: {
                    append(0x45A);
                    break;
                }
                case 0x9D: {
                    append(0x45C);
                    break;
                }
                case 0x9E: {
                    append(0x45B);
                    break;
                }
                case 0x9F: {
                    append(0x45F);
                    break;
                }
                case 0xA1: {
                    append(0x40E);
                    break;
                }
                case 0xA2: {
                    append(0x45E);
                    break;
                }
                case 0xA3: {
                    append(0x408);
                    break;
                }
                case 0xA5: {
                    append(0x490);
                    break;
                }
                case 0xA8: {
                    append(0x401);
                    break;
                }
                case 0xAA: {
                    append(0x404);
                    break;
                }
                case 0xAF: {
                    append(0x407);
                    break;
                }
                case 0xB2: {
                    append(0x406);
                    break;
                }
                case 0xB3: {
                    append(0x456);
                    break;
                }
                case 0xB4: {
                    append(0x491);
                    break;
                }
                case 0xB8: {
                    append(0x451);
                    break;
                }
                case 0xB9: {
                    append(0x2116);
                    break;
                }
                case 0xBA: {
                    append(0x454);
                    break;
                }
                case 0xBC: {
                    append(0x458);
                    break;
                }
                case 0xBD: {
                    append(0x405);
                    break;
                }
                case 0xBE: {
                    append(0x455);
                    break;
                }
                case 0xBF: {
                    append(0x457);
                    break;
                }
                // Bytes with no case, such as 0xA0 or 0xA4, are appended as the char with
                // the same numeric value.
                default:             append(c);
            }
        }
        // decode takes ownership of in and closes it after reading to the end, so callers must not
        // reuse the stream.
        in.close();
        return sb.toString();
    }

    /**
     * The cast keeps the low 16 bits. Every value passed here is at most 0x2122, so nothing is cut
     * off.
     */
    private void append(int c) {
        sb.append((char) c);
    }

}
