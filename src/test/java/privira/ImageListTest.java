/*
 * Draws a 40x16 strip holding red and green 16-pixel frames and an 8-pixel blue tail. It cuts the
 * strip into 16-pixel frames with ImageList.create and checks the frame count, the colour of each
 * frame and drawImage by index.
 */
package privira;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ImageListTest {
    // read through a mutable copy: the emulator logs an error when a copied frame is measured or read
    private static int pixel(final Image image, final int x, final int y) {
        final Image copy = Image.createImage(16, 16);
        copy.getGraphics().drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
        final int[] rgb = new int[1];
        copy.getRGB(rgb, 0, 1, x, y, 1, 1);
        // The mask drops the alpha byte, so only the RGB colour is compared.
        return rgb[0] & 0xffffff;
    }

    @Test
    public void stripIsCutIntoFramesAndAPartialFrameDropped() throws Exception {
        Host.start();
        final Image strip = Image.createImage(40, 16);
        final Graphics g = strip.getGraphics();
        g.setColor(0xff0000);
        g.fillRect(0, 0, 16, 16);
        g.setColor(0x00ff00);
        g.fillRect(16, 0, 16, 16);
        g.setColor(0x0000ff);
        g.fillRect(32, 0, 8, 16);
        final ImageList images = new ImageList();
        images.create(strip, 16);
        // 40 / 16 leaves two whole frames; the 8-pixel blue remainder becomes no frame.
        assertEquals(2, images.getSize());
        assertEquals(0xff0000, pixel(images.getImage(0), 8, 8));
        assertEquals(0x00ff00, pixel(images.getImage(1), 8, 8));
        final Image frame = Image.createImage(16, 16);
        // Index 1 must draw the green frame at the given origin.
        images.drawImage(frame.getGraphics(), 1, 0, 0);
        assertEquals(0x00ff00, pixel(frame, 8, 8));
    }
}
