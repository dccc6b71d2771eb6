/*
 * Draws a full-screen framed box with a title, a scrollable TextList body and markers for the
 * active soft keys. keyPressed scrolls the body or passes one of three commands to the listener.
 * When there is no right command, the right-hand keys bring back a stored Displayable instead. A
 * title too wide for the box is scrolled by a low-priority thread that rotates the string every
 * 500 ms and repaints only the title strip. hideNotify stops that thread and showNotify starts a
 * new one. show makes the box current and plays the AlertType sound chosen by type.
 */
package privira;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Плавающее окно, как альтернатива MessageBox
 */
public class MessageBox extends Canvas {
    public static final int TYPE_ALARM = 0;
    public static final int TYPE_INFO = 1;
    public static final int TYPE_CONFIRMATION = 2;
    public static final int TYPE_ERROR = 3;
    public static final int TYPE_WARNING = 4;
    private Display display;
    private Displayable displayable;
    private CommandListener cl;
    private String title = null;
    private String text = null;
    private int top, left, width, height, heightdiff, fontHeight, fontSize, type;
    private Graphics tg;
    private Image ti;
    private Font font = null;
    private Command cmd_left, cmd_center, cmd_right;
    public TextList textlist;
    private runningTitle rt;

    // Бегущая строка заголовка, если он не помещается в окно
    private static class runningTitle extends Thread {
        /**
         * Shared with the box: the thread writes its title field and reads its geometry.
         */
        private final MessageBox messageBox;
        /**
         * Polled once per loop, so after it is cleared the thread ends within one 500 ms sleep.
         */
        public boolean run;
        private int size;
        private String temp;
        
        public runningTitle(final MessageBox messageBox) {
            this.messageBox = messageBox;
            run = true;
            temp = messageBox.title;
            // Number of visible characters, using the width of 'D' as the per-character estimate.
            size = (messageBox.width - 20) / messageBox.font.charWidth('D');
            // Blanked so nothing shows in the title area until run writes its first window.
            messageBox.title = "";
        }
        
        public void run() {
            while (run) {
                // Shows the first size characters, then rotates temp left by one: with temp
                // "ABCDE" and size 3 it shows "ABC", and temp becomes "BCDEA".
                messageBox.title = temp.substring(0, size);
                temp = temp.substring(1) + temp.charAt(0);
                messageBox.repaint(messageBox.left + 10, messageBox.top + 5, messageBox.width - 25, messageBox.fontHeight + 5);
                try {
                    Thread.sleep(500);
                }
                catch (final InterruptedException ex) {
                }
            }
        }
    }
    
    public MessageBox(final Display display, final CommandListener cl, final Command cmd_left, final Command cmd_center, final Command cmd_right,
            final String title, final String text, final int type, final int fontSize, final int heightdiff) {
        
        setFullScreenMode(true);
        this.display = display;
        this.cl = cl;
        this.cmd_left = cmd_left;
        this.cmd_center = cmd_center;
        this.cmd_right = cmd_right;
        this.title = title;
        this.text = text;
        this.type = type;
        this.fontSize = fontSize;
        this.heightdiff = heightdiff;
        
        width = getWidth();
        height = getHeight() + heightdiff;
        // On screens taller than 120 px the box is inset 4 px left and right and 16 px top and
        // bottom; on smaller screens it fills the canvas.
        if (height > 120) { top = 16; left = 4; }
        else { top = 0; left = 0; }
        width -= 2 * left;
        height -= 2 * top;
        // A box taller than it is wide is squared off. For 176x208 with heightdiff 0: width 168
        // and height 176, so top becomes 8 and height 158.
        if (height > width) {
            top = height - width;
            height = width - 10;
        }
        
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        fontHeight = font.getHeight();
        // The body leaves room for the title line, the bottom marker line and 14 px of padding;
        // paint places it at left + 5, top + fontHeight + 7.
        textlist = new TextList(width - 10, height - 2 * fontHeight - 14, fontSize, TextList.CURSOR_NONE, null);
        // The body is drawn in red on white at the small size.
        textlist.addText(text, 0xff0000, 0xffffff, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        if (font.stringWidth(title) > (width - 12)) {
            rt = new runningTitle(this);
            rt.setPriority(Thread.MIN_PRIORITY);
            rt.start();
        }
    }
    
    public MessageBox(final Display display, final Displayable displayable, final String title, final String text, final int type, final int fontSize, final int heightdiff) {
        this.display = display;
        this.displayable = displayable;
        this.title = title;
        this.text = text;
        this.type = type;
        this.fontSize = fontSize;
        this.heightdiff = heightdiff;
        
        width = getWidth();
        height = getHeight() + heightdiff;
        // This constructor always uses the inset margins, whatever the screen height.
        top = 16; left = 4;
        width -= 2 * left;
        height -= 2 * top;
        
        if (height > width) {
            top = height - width;
            height = width - 10;
        }
        
        // Here fontSize also selects the title font size.
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, fontSize);
        fontHeight = font.getHeight();
        if (font.stringWidth(title) > (width - 12)) {
            rt = new runningTitle(this);
            rt.setPriority(Thread.MIN_PRIORITY);
            rt.start();
        }
        
        textlist = new TextList(width - 10, height - 2 * fontHeight - 14, fontSize, TextList.CURSOR_NONE, null);
        textlist.addText(text);
    }
    
    protected void keyPressed(final int key) {
        // Cursor movement
        if (getGameAction(key) == UP || key == '2' || key == -13) {
            textlist.up();
            repaint(left + 5, top + fontHeight + 7, width - 8, height - 2 * fontHeight - 12);
        } else if (getGameAction(key) == DOWN || key == '8' || key == -14) {
            textlist.down();
            repaint(left + 5, top + fontHeight + 7, width - 8, height - 2 * fontHeight - 12);
        } else if (key == '9') {
            textlist.pageDown();
            repaint(left + 5, top + fontHeight + 7, width - 8, height - 2 * fontHeight - 12);
        } else if (key == '3') {
            textlist.pageUp();
            repaint(left + 5, top + fontHeight + 7, width - 8, height - 2 * fontHeight - 12);
        } else if (key == '1') {
            textlist.home();
            repaint(left + 5, top + fontHeight + 7, width - 8, height - 2 * fontHeight - 12);
        } else if (key == '7') {
            textlist.end();
            repaint(left + 5, top + fontHeight + 7, width - 8, height - 2 * fontHeight - 12);
        }
        //Command closing
        if ((getGameAction(key) == FIRE || key == '0') && cmd_center != null)
            cl.commandAction(cmd_center, null);
        if ((key == '*' || key == -6 || key == -1 || key == -11) && cmd_left != null)
            cl.commandAction(cmd_left, null);
        // A right command takes precedence; returning to the stored Displayable happens only when
        // there is no right command.
        if (key == -4 || key == -7 || key == '#' || key == -12 ) {
            if (cmd_right != null)
                cl.commandAction(cmd_right, null);
            else if (displayable != null)
                display.setCurrent(displayable);
        }    
    }
    
    protected void paint(final Graphics g) {
        //Draw Box
        g.setColor(50, 50, 50);
        g.drawRect(left, top, width - 1, height - 1);
        g.setColor(191, 193, 208);
        g.drawRect(left + 1, top + 1, width - 3, height - 3);
        g.setColor(241, 241, 241);
        g.drawRect(left + 1, top + 1, width - 4, height - 4);
        g.setColor(219, 222, 232);
        g.drawRect(left + 2, top + 2, width - 5, height - 5);
        g.setColor(255, 255, 255);
        g.drawRect(left + 2, top + 2, width - 6, height - 6);
        g.setColor(212, 208, 200);
        g.drawRect(left + 3, top + 3, width - 7, height - 7);
        g.setColor(241, 243, 248);
        g.fillRect(left + 4, top + 4, width - 8, height - 8);
        
        //Draw text
        Utils.drawFramedText(g, font, title, left + width / 2 - font.stringWidth(title) / 2, top + 5, 0xffffff, 0);
        // The markers follow the same conditions that keyPressed uses, so only usable keys are
        // shown.
        if (cmd_left != null)
            Utils.drawFramedText(g, font, "*", left + 10, top + height - fontHeight - 6, 0x00ff00, 0);
        if (cmd_center != null)
            Utils.drawFramedText(g, font, "+", left + width / 2 - 2, top + height - fontHeight - 6, 0x0000ff, 0);
        if (cmd_right != null || displayable != null)
            Utils.drawFramedText(g, font, "#", left + width - 15, top + height - fontHeight - 6, 0xff0000, 0);
        textlist.paint(g, left + 5, top + fontHeight + 7);
    }
    
    public void playSound() {
        // Any type outside the five constants plays no sound.
        if (type == TYPE_ALARM) 
            AlertType.ALARM.playSound(display);
        else if(type == TYPE_INFO)
            AlertType.INFO.playSound(display);
        else if(type == TYPE_CONFIRMATION)
            AlertType.CONFIRMATION.playSound(display);
        else if(type == TYPE_ERROR)
            AlertType.ERROR.playSound(display);
        else if(type == TYPE_WARNING)
            AlertType.WARNING.playSound(display);
    }
    public void setDisplayable(final Displayable displayable) {this.displayable = displayable;}
    public String getText() {return text;}
    public String getTitle() {return title;}
    /**
     * The body is rebuilt with addText's default styling, not the red small style used by the
     * first constructor.
     */
    public void setText(final String text) {this.text = text;textlist.clear();textlist.addText(text);}
    public void setTitle(final String title) {this.title = title;}
    public void show() {display.setCurrent(this);playSound();}
    /**
     * The running title stops while the box is hidden and goes on from where it was when it is
     * shown again.
     */
    protected void showNotify() {
        // A new thread is needed because a finished Thread cannot be restarted. Checking run
        // avoids starting a second thread while the first is still running, for example on the
        // first show after construction. title takes the rotated text because the new thread's
        // constructor copies it as its starting string.
        if (rt != null && !rt.run) {
            title = rt.temp;
            rt = new runningTitle(this);
            rt.setPriority(Thread.MIN_PRIORITY);
            rt.start();
        }
    }
    protected void hideNotify() {
        if (rt != null) rt.run = false;
    }
}
