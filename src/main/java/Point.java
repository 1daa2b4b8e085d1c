import java.awt.Color;
import java.awt.Dimension;

/**
 * A Point is a place in the plot, holding its calculated vector and the
 * transformed vector used to find its location on the screen.
 */

public class Point {
    public Vector actual, transformed;
    public boolean even; // Alternates between consecutive points of a plot.
    public Plot plot;
    public Point[] adjacent;

    public Point (Plot p, Vector v) {
        plot=p;
        actual=v.copy();
        transformed=actual.copy();
    }

    public Point (Plot p, int dim) {
        plot=p;
        actual=new Vector (dim);
        transformed=new Vector (dim);
    }

    public void set (Vector p) {
        actual.set(p);
        transformed.set(p);
    }

    public void setTransformation (Matrix m) {
        m.multiply(actual,transformed);
    }

    public void setTransformation () {
        transformed.set(actual);
    }

    public int[] coords (Dimension s, double scale, int x, int y, int dim) {
        int[] results=new int[2];
        // The origin is the panel centre shifted by (x,y). Example: width 400, x=0, component 1.5,
        // scale 100 gives 200+150 = 350.
        results[0]=(s.width>>1)+x+(int)(transformed.components[0]*scale);
        // Screen y grows downward, hence the minus. Above two dimensions, component 2 is vertical
        // and component 1 is depth.
        results[1]=(s.height>>1)+y-(int)(transformed.components[(dim<=2 ? 1 : 2)]*scale);
        return results;
    }

    public double z () {
        // Component 1 is the depth used when sorting.
        return transformed.components[1];
    }

    /* Calculates the color of the point */
    public Color color (int realDim) {
        // A component past realDim is used as hue. getHSBColor uses only the fraction of the hue,
        // so 0.25 and 1.25 give the same colour.
        if (transformed.components.length>realDim) {
            return Color.getHSBColor((float)(transformed.components[realDim]),0.5f,1.0f);
        }
        else return plot.color;
    }


}
