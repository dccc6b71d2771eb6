package privira;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Font;

import org.junit.Test;

public class TextAreaTest {
    private static String runs(final String text) throws Exception {
        final StringBuffer out = new StringBuffer();
        new TextArea(100, 100, Font.SIZE_MEDIUM, TextList.CURSOR_NONE, 10, Host.handler()) {
            public void addTextWithURL(final String t, final int c, final int bg, final int st, final int sz, final int i) {
                out.append(t).append('/').append(st).append('/').append(Integer.toHexString(c)).append('/').append(Integer.toHexString(bg)).append(' ');
            }
        }.addIRCText(text, false);
        return out.toString().trim();
    }

    @Test
    public void ircCodesToggleStyleAndSetColours() throws Exception {
        assertEquals("a/0/0/ffffff b/1/0/ffffff c/5/0/ffffff d/7/0/ffffff e/6/0/ffffff",
                runs("a\u0002b\u001Fc\u0016d\u0002e"));
        assertEquals("x/0/ff4444/aa ,y/0/4444ff/aa z/0/0/ffffff", runs("\u00034,2x\u000312,y\u0003z"));
        // a colour number has at most two digits
        assertEquals("2024 /0/ff4444/ffffff 2x/0/ff4444/aa", runs("\u0003042024 \u00034,022x"));
    }

    @Test
    public void bufferDropsTheOldestMessage() throws Exception {
        final TextArea area = new TextArea(100, 100, Font.SIZE_MEDIUM, TextList.CURSOR_RECT, 2, Host.handler());
        area.addText("a");
        area.addText("b");
        area.addText("c");
        area.topItem = area.currentItem = 1;
        area.buffer();
        assertEquals(2, area.items.size());
        assertEquals("b", area.getItemText(0));
        assertEquals(0, area.currentItem);
    }
}
