/*
 * Unit checks for the Utils helpers. They cover the kilobyte text, line reading from a stream,
 * splitting by delimiter and by pixel width, colour parsing, duration text in Russian, repeated
 * replacement, channel names, empty values and the time with the timezone. Width splitting needs
 * fonts, so that test starts the emulator first.
 */
package privira;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;

import javax.microedition.lcdui.Font;

import org.junit.Test;

public class UtilsTest {
    @Test
    public void getKBytesGivesThreeDigitThousandths() {
        // The value is bytes / 1024, cut to three decimals after a comma: 100 / 1024 = 0.0976
        // gives "0,097", 5 / 1024 = 0.0049 gives "0,004" and 1536 gives "1,500".
        assertEquals("1,000", Utils.getKBytes(1024));
        assertEquals("0,097", Utils.getKBytes(100));
        assertEquals("0,004", Utils.getKBytes(5));
        assertEquals("0,048", Utils.getKBytes(50));
        assertEquals("1,500", Utils.getKBytes(1536));
    }

    @Test
    public void readLineSplitsProtocolLines() throws Exception {
        // Both "\r\n" and "\n" end a line. "rest" has no ending, so reading it throws
        // EOFException.
        final InputStream in = new ByteArrayInputStream("PING a\r\nNICK b\nrest".getBytes());
        assertEquals("PING a", new String(Utils.readLine(in)));
        assertEquals("NICK b", new String(Utils.readLine(in)));
        try {
            Utils.readLine(in);
            fail();
        } catch (final EOFException ex) { }
        final byte[] longLine = new byte[600];
        longLine[599] = '\n';
        // A 600-byte line is expected to give null.
        assertNull(Utils.readLine(new ByteArrayInputStream(longLine)));
    }

    @Test(timeout = 20000)
    public void splitStringByDelimiterAndByWidth() throws Exception {
        // Empty pieces between and after delimiters are kept, while an empty input gives null.
        assertArrayEquals(new String[] {"a", "", "b", ""}, Utils.splitString("a==b=", "="));
        assertNull(Utils.splitString("", "="));
        Host.start();
        final Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        final String[] pieces = Utils.splitString("abcdefghijklmnopqrstuvwxyz", f, 30);
        final StringBuffer all = new StringBuffer();
        for (int i = 0; i < pieces.length; i++) {
            // Every piece must fit in 30 pixels, and the pieces joined in order must rebuild the
            // input.
            assertTrue(f.stringWidth(pieces[i]) <= 30);
            all.append(pieces[i]);
        }
        assertTrue(pieces.length > 1);
        assertEquals("abcdefghijklmnopqrstuvwxyz", all.toString());
        // narrower than one character
        assertArrayEquals(new String[] {"a", "b"}, Utils.splitString("ab", f, 1));
    }

    @Test
    public void makecolorParseTimeAndReplace() {
        // Decimal "r=g=b" becomes 0xRRGGBB: 255, 128 and 0 give 0xff8000.
        assertEquals(0xff8000, Utils.makecolor("255=128=0"));
        // 90061 s = 86400 + 3600 + 60 + 1. 183842 s = 2 days + 3 h + 4 min + 2 s. 450300 s = 5
        // days + 5 h + 5 min + 0 s. Each unit takes its Russian plural form.
        assertEquals("1 день 1 час 1 минуту 1 секунду", Utils.parseTime(90061));
        assertEquals("2 дня 3 часа 4 минуты 2 секунды", Utils.parseTime(183842));
        assertEquals("5 дней 5 часов 5 минут 0 секунд", Utils.parseTime(450300));
        // Zero days and hours are left out, but zero seconds are kept, as the 450300 case shows.
        assertEquals("-1 минуту 1 секунду", Utils.parseTime(-61));
        assertEquals("a\n\nb", Utils.replace("a\r\nb", "\r\n", "\n\n"));
        // Getting "a" from "aaaa" takes a second pass, so text made by a replacement is matched
        // again.
        assertEquals("a", Utils.replace("aaaa", "aa", "a"));
    }

    @Test
    public void isChannelAndHasNoValue() {
        // '#', '&' and '!' mark a channel; an empty name is not one.
        assertTrue(Utils.isChannel("#c") && Utils.isChannel("&c") && Utils.isChannel("!c"));
        assertFalse(Utils.isChannel("c") || Utils.isChannel(""));
        assertTrue(Utils.hasNoValue(null) && Utils.hasNoValue(""));
        // A single space counts as a value.
        assertFalse(Utils.hasNoValue(" "));
    }

    @Test
    public void timeAddsTheTimezone() {
        final String plain = Utils.getTime();
        // timezone is static and shared with the other tests, so the finally block puts it back to
        // 0.
        UIHandler.timezone = 5;
        try {
            final String shifted = Utils.getTimeWithSecs();
            assertTrue(shifted, shifted.matches("\\d+:\\d\\d:\\d\\d"));
            // The shifted hour must equal the plain hour plus 5, modulo 24.
            assertEquals((Integer.parseInt(plain.split(":")[0]) + 5) % 24, Integer.parseInt(shifted.split(":")[0]));
        } finally {
            UIHandler.timezone = 0;
        }
    }
}
