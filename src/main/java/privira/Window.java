/*
 * Full-screen canvas that owns the message TextArea and turns key presses into cursor moves on it.
 * Game UP/DOWN or 2/8 step one item, 3/9 page, and 1/7 jump to the ends. FIRE or 5 on a link item
 * passes the link's text to the listener. Every handled key ends in a repaint, and paint draws the
 * whole area from the top-left corner.
 */
package privira;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// Главное окно: список сообщений на весь холст
public class Window extends Canvas {
    public TextArea textarea;
    final WindowListener listener;

    public Window(final UIHandler uihandler) {
        listener = uihandler;
        // The area takes the canvas size at construction and keeps at most 100 messages, which
        // UIHandler enforces through buffer.
        textarea = new TextArea(getWidth(), getHeight(), Font.SIZE_SMALL, TextList.CURSOR_RECT, 100, uihandler);
    }

    protected void keyPressed(final int key) {
        // getItemType рассчитан хотя бы на один элемент
        if (textarea.items.isEmpty()) return;
        final int action = getGameAction(key);
        if (action == UP || key == '2') textarea.up();
        else if (action == DOWN || key == '8') textarea.down();
        else if (key == '3') textarea.pageUp();
        else if (key == '9') textarea.pageDown();
        else if (key == '1') textarea.home();
        else if (key == '7') textarea.end();
        else if ((action == FIRE || key == '5') && textarea.getItemType(textarea.currentItem) == TextList.TYPE_URL)
            listener.onUrlSelect(this, textarea.getItemText(textarea.currentItem));
        repaint();
    }

    protected void paint(final Graphics g) {
        textarea.paint(g, 0, 0);
    }
}
