/*
 * Exercises the main window on the shared emulator instance. write sends a message through the
 * Написать and OK commands and checks that the display comes back to the window. keys feeds raw
 * key codes to keyPressed. The window outlives each test, so every test starts by clearing its
 * text area.
 */
package privira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

import org.junit.Before;
import org.junit.Test;

public class WindowTest {
    private Window window;
    private UIHandler handler;

    @Before
    public void start() throws Exception {
        window = Host.start();
        handler = Host.handler();
        window.textarea.clear();
    }

    private void write(final String text) throws InterruptedException {
        // setCurrent is queued in the emulator, so settle must run before the text box can be read
        // from the display.
        handler.commandAction(handler.write, window);
        Host.settle();
        final TextBox box = (TextBox) Privira.display.getCurrent();
        box.setString(text);
        handler.commandAction(handler.ok, box);
        Host.settle();
        assertSame(window, Privira.display.getCurrent());
    }

    private void keys(final int key, final int times) {
        for (int i = 0; i < times; i++) window.keyPressed(key);
    }

    @Test
    public void writtenMessageBecomesTextSmileyAndLink() throws Exception {
        write("hi :) see http://www.example.com now");
        // An empty message adds no item.
        write("");
        final TextArea t = window.textarea;
        assertEquals(3, t.items.size());
        // The smiley code is taken out of the text run, leaving two spaces between "hi" and "see".
        assertTrue(t.getItemText(0), t.getItemText(0).matches("\\[\\d+:\\d\\d\\] hi  see"));
        assertEquals("http://www.example.com", t.getItemText(1));
        assertEquals(TextList.TYPE_URL, t.getItemType(1));
        assertEquals(" now", t.getItemText(2));
        // the smiley frame of /smiles.png is painted in its flat colour
        final Image screen = Image.createImage(window.getWidth(), window.getHeight());
        t.paint(screen.getGraphics(), 0, 0);
        final int[] rgb = new int[screen.getWidth() * screen.getHeight()];
        screen.getRGB(rgb, 0, screen.getWidth(), 0, 0, screen.getWidth(), screen.getHeight());
        int smiley = 0;
        // Pixels of the smiley's flat colour 0xffd200 are counted; exactly one 16x16 frame must be
        // painted.
        for (int i = 0; i < rgb.length; i++) if ((rgb[i] & 0xffffff) == 0xffd200) smiley++;
        assertEquals(16 * 16, smiley);
    }

    @Test
    public void scrollKeysMoveCursorAndView() throws Exception {
        // On an empty area, keyPressed returns early, so end and page up change nothing.
        keys('7', 1);
        keys('3', 1);
        assertEquals(0, window.textarea.currentItem);
        for (int i = 0; i < 30; i++) write("message " + i);
        final TextArea t = window.textarea;
        // Forty steps down stop at the last item, 29, and the view has scrolled.
        keys('8', 40);
        assertEquals(29, t.currentItem);
        assertTrue(t.topItem > 0);
        keys('2', 40);
        assertEquals(0, t.currentItem);
        assertEquals(0, t.topItem);
        keys('9', 1);
        assertTrue(t.topItem > 0);
        keys('3', 1);
        assertEquals(0, t.topItem);
        keys('7', 1);
        assertEquals(29, t.currentItem);
        keys('1', 1);
        assertEquals(0, t.currentItem);
        assertEquals(0, t.topItem);
        assertEquals(0, t.topPosition);
    }

    @Test
    public void fireOnLinkOpensMessageBoxAndHashReturns() throws Exception {
        write("see http://www.example.com");
        // The cursor is on item 0, which is plain text, so FIRE keeps the window current; after
        // '8', the cursor is on the link, and FIRE opens the box.
        window.keyPressed(window.getKeyCode(Canvas.FIRE));
        Host.settle();
        assertSame(window, Privira.display.getCurrent());
        window.keyPressed('8');
        window.keyPressed(window.getKeyCode(Canvas.FIRE));
        Host.settle();
        final MessageBox box = (MessageBox) Privira.display.getCurrent();
        assertEquals("http://www.example.com", box.getText());
        // '#' is the box's right command, Назад, which makes UIHandler show the window again.
        box.keyPressed('#');
        Host.settle();
        assertSame(window, Privira.display.getCurrent());
    }
}
