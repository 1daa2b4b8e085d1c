/*
 * Paints each update into an offscreen image sized to the canvas and cleared to black, then copies
 * that image to the screen in one draw.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

public class DoubleBufferedCanvas extends Canvas {

  private Image buffer = null;

  public void update( Graphics g ) {
    int w = size().width, h = size().height;
    if ( buffer == null || buffer.getWidth(this) != w || buffer.getHeight(this) != h ) buffer = createImage(w,h);
    Graphics b = buffer.getGraphics();
    b.setColor(Color.black);
    b.fillRect(0,0,w,h);
    paint(b);
    b.dispose();
    g.drawImage(buffer,0,0,this);
  }

}
