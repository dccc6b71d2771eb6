/*
 * Cuts one horizontal strip image into equal-width frames that can be fetched by index. load and
 * create fill items with a separate immutable copy of each frame for getImage. drawImage instead
 * paints straight from the stored strip through a clip window. size is the strip width divided by
 * the frame width with integer division, so leftover columns are dropped: a 170 px strip with
 * width 16 gives 10 frames.
 */
package privira;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImageList {
    private Image resImage;
    private Vector items = new Vector();
    private int width = 0, height = 0, size = 0;
    
    // Загружает список из файла imageName
    public void load(final String imageName, final int width) throws IOException {
        resImage = Image.createImage(imageName);
        this.width = width;
        height = resImage.getHeight();
        size = resImage.getWidth() / width;
        
        for (int i = 0; i < size; i++) {
            // Blank mutable image the size of one frame, so that its Graphics can be drawn into.
            final Image newImage = Image.createImage(width, height);
        
            // Shifting the strip left by width * i puts frame i at the origin, and the image
            // bounds cut off every other frame.
            newImage.getGraphics().drawImage(resImage, -width * i, 0, Graphics.TOP | Graphics.LEFT);
        
            // Copies the mutable buffer into an immutable image before storing it.
            items.addElement(Image.createImage(newImage));
        }
    }
    // Создает новый лист из источника
    public void create(final Image img, final int width) {
        resImage = img;
        this.width = width;
        height = resImage.getHeight();
        size = resImage.getWidth() / width;
        
        for (int i = 0; i < size; i++) {
            final Image newImage = Image.createImage(width, height);
        
            newImage.getGraphics().drawImage(resImage, -width * i, 0, Graphics.TOP | Graphics.LEFT);
        
            items.addElement(Image.createImage(newImage));
        }
    }
    // Отрисовывает индексированное изображение
    public void drawImage(final Graphics g, final int index, final int x, final int y) {
        final int clipX = g.getClipX();
        final int clipY = g.getClipY();
        final int clipWidth = g.getClipWidth();
        final int clipHeight = g.getClipHeight();
        
        // Если изображение не должно быть нарисовано
        if (x + width <= clipX || y + height <= clipY || x >= clipX + clipWidth || y >= clipY + clipHeight) return;
        
        // Intersects the current clip with the frame rectangle, so the temporary clip never widens
        // what the caller allowed.
        final int left = x > clipX ? x : clipX;
        final int top = y > clipY ? y : clipY;
        final int width = (x + this.width < clipX + clipWidth ? x + this.width : clipX + clipWidth) - left;
        final int height = (y + this.height < clipY + clipHeight ? y + this.height : clipY + clipHeight) - top;

        g.setClip(left, top, width, height);
        // Draws the whole strip offset so that frame index lands at x: for index 3, width 16 and x
        // 20, the strip starts at -28 and its columns 48..63 show at 20..35.
        g.drawImage(resImage, x - index * this.width, y, Graphics.LEFT | Graphics.TOP);
        // Restores the caller's clip for the drawing that follows.
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }
    public void clear() {
        items.removeAllElements();
        resImage = null;
    }
    public int getHeight() {
        return height;
    }
    public Image getImage(final int index) {
        return (Image) items.elementAt(index);
    }
    public int getSize() {
        return size;
    }
    public int getWidth() {
        return width;
    }
    public ImageList() {
        height = 0;
        size = 0;
    }
}
