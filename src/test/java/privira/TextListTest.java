/*
 * Builds TextLists on the running emulator with the small system font and checks paging, wrapping,
 * link splitting and image bounds. Heights are read from each item's public height field through
 * reflection. Page positions are counted in pixels as topItem times the line height minus
 * topPosition.
 */
package privira;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class TextListTest {
    private Font font;
    private int h;

    @Before
    public void start() throws Exception {
        Host.start();
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        h = font.getHeight();
    }

    private static int height(final TextList list, final int index) throws Exception {
        final Object item = list.items.elementAt(index);
        final Field f = item.getClass().getField("height");
        f.setAccessible(true);
        return f.getInt(item);
    }

    @Test
    public void pageDownMovesOnePageAndEndsWithTheLastItem() {
        // A height of 8 lines plus 3 pixels shows exactly 8 whole lines.
        final TextList list = new TextList(100, 8 * h + 3, Font.SIZE_SMALL, TextList.CURSOR_RECT, null);
        for (int i = 0; i < 30; i++) list.addText("line");
        list.pageDown();
        // pixels scrolled: one page, the cursor on the line at the bottom edge
        assertEquals(8 * h, list.topItem * h - list.topPosition, 1);
        assertEquals(15, list.currentItem);
        for (int i = 0; i < 4; i++) list.pageDown();
        // With 30 lines and 8 visible, scrolling stops at 22 lines, with the cursor on the last
        // line, 29.
        assertEquals(22 * h, list.topItem * h - list.topPosition, 1);
        assertEquals(29, list.currentItem);
    }

    @Test
    public void wordsWrapLongWordsAreCutAndBreaksStartLines() throws Exception {
        // The width holds two "word " pieces plus 9 pixels, so five words wrap as 2, 2 and 1:
        // three lines.
        final int width = 2 * font.stringWidth("word ") + 9;
        final TextList list = new TextList(width, 100, Font.SIZE_SMALL, TextList.CURSOR_NONE, null);
        list.addText("word word word word word");
        assertEquals(3 * h, height(list, 0));
        final String word = "wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww";
        list.addText(word);
        // The unbroken word is expected to be cut into pieces no wider than the list width minus
        // 13, one line per piece.
        assertEquals(Utils.splitString(word, font, width - 13).length * h, height(list, 1));
        list.addText("a\r\nb\rc\nd");
        // "\r\n", a lone "\r" and a lone "\n" each start a new line, so "a", "b", "c" and "d" make
        // 4 lines.
        assertEquals(4 * h, height(list, 2));
        list.addText("");
        // An empty string adds no item.
        assertEquals(3, list.items.size());
    }

    @Test
    public void linkBecomesItsOwnItem() {
        final TextList list = new TextList(200, 100, Font.SIZE_SMALL, TextList.CURSOR_NONE, null);
        // A link becomes a separate TYPE_URL item between the text before it and the text after
        // it.
        list.addTextWithURL("see https://www.example.com now");
        assertEquals(3, list.items.size());
        assertEquals("see", list.getItemText(0));
        assertEquals("https://www.example.com", list.getItemText(1));
        assertEquals(" now", list.getItemText(2));
        assertEquals(TextList.TYPE_PLAIN, list.getItemType(0));
        assertEquals(TextList.TYPE_URL, list.getItemType(1));
        // Indices past either end give "" instead of failing.
        assertEquals("", list.getItemText(3));
        assertEquals("", list.getItemText(-1));
    }

    @Test
    public void imagesOutsideTheImageListAreIgnored() {
        final ImageList images = new ImageList();
        // A 32x16 strip gives frames 0 and 1, so 2 and -1 are out of range and are dropped.
        images.create(Image.createImage(32, 16), 16);
        final TextList list = new TextList(200, 100, Font.SIZE_SMALL, TextList.CURSOR_NONE, images);
        list.addImage(2);
        list.addImage(-1);
        assertEquals(0, list.items.size());
        list.addImage(1);
        assertEquals(1, list.items.size());
        // With no image list at all, addImage must not throw.
        new TextList(200, 100, Font.SIZE_SMALL, TextList.CURSOR_NONE, null).addImage(0);
    }
}
