/*
 * Builds the main window and a 512-character text box once, then routes all of their commands
 * through commandAction. Написать clears the text box and shows it. OK with non-empty text adds
 * the text to the window's TextArea behind a bracketed time stamp, trims the area through buffer
 * and plays the message sound. Window calls onUrlSelect with a chosen link, which is stored in url
 * and shown in a confirmation MessageBox. That box's Открыть and Назад commands come back here, so
 * url is always set before Открыть can arrive.
 */
package privira;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

// Связывает главное окно, ввод сообщения и окно ссылки
public class UIHandler implements WindowListener, CommandListener {
    /**
     * Hours that Utils adds to the clock; UtilsTest shows that 5 moves the hour by five, wrapping
     * at 24.
     */
    public static int timezone = 0;          // часы, прибавляемые к времени
    public static int fon = 0xffffff;        // фон списка
    public static int kursor = 0xc8dcf0;     // заливка курсора
    public Emotions emotions;
    private final Privira midlet;
    private final Window window;
    private final TextBox textbox;
    private String url;
    final Command write = new Command("Написать", Command.SCREEN, 1);
    final Command exit = new Command("Выход", Command.EXIT, 2);
    final Command ok = new Command("OK", Command.OK, 1);
    final Command open = new Command("Открыть", Command.OK, 1);
    final Command back = new Command("Назад", Command.BACK, 2);

    public UIHandler(final Privira midlet) {
        this.midlet = midlet;
        // Each row holds the codes of one smiley, and the row index is the frame index in
        // /smiles.png, which is cut into 16-pixel frames; PriviraTest expects six.
        emotions = new Emotions(new String[][] {{":)", ":-)"}, {":(", ":-("}, {";)", ";-)"}, {":D"}, {":P"}, {":O"}}, "/smiles.png", 16);
        window = new Window(this);
        window.addCommand(write);
        window.addCommand(exit);
        window.setCommandListener(this);
        textbox = new TextBox("Написать", "", 512, TextField.ANY);
        textbox.addCommand(ok);
        textbox.addCommand(back);
        textbox.setCommandListener(this);
        // The window is shown only after both screens have their commands and listeners, so the
        // first key press already reaches commandAction.
        Privira.display.setCurrent(window);
    }

    public void commandAction(final Command c, final Displayable d) {
        if (c == write) {
            textbox.setString("");
            Privira.display.setCurrent(textbox);
            return;
        }
        if (c == exit) {
            midlet.destroyApp(true);
            midlet.notifyDestroyed();
            return;
        }
        // Null or empty text adds nothing, but the flow still reaches the setCurrent below, so OK
        // always leaves the text box.
        if (c == ok && !Utils.hasNoValue(textbox.getString())) {
            window.textarea.addIRCText("[" + Utils.getTime() + "] " + textbox.getString(), true);
            window.textarea.buffer();
            Resources.playMsg();
        } else if (c == open) {
            try {
                // A refused request is swallowed, and the user still lands back on the window.
                midlet.platformRequest(url);
            } catch (final ConnectionNotFoundException ex) { }
        }
        // OK, Назад и Открыть возвращают к окну
        Privira.display.setCurrent(window);
    }

    /**
     * The box is built with Открыть as its left command and Назад as its right one, and no centre
     * command; both of them lead back to commandAction.
     */
    public void onUrlSelect(final Window window, final String s) {
        url = s;
        new MessageBox(Privira.display, this, open, null, back, s, s, MessageBox.TYPE_CONFIRMATION, Font.SIZE_SMALL, 0).show();
    }
}
