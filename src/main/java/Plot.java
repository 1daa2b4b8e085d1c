/*
 * Holds one plotted formula: its text, its parsed expression, and an Array of Point objects laid
 * out over the plot's nontrivial domains. prepare must run before calculate, because prepare
 * creates the point grid that calculate fills by stepping every used domain and then links each
 * point to its neighbours. In spectrum mode each point gets one extra component from the first
 * domain, which Point.color reads as a hue.
 */
import java.awt.Color;

public class Plot extends ExpressionInstance {
    public String text;
    private Parser parser;
    private Array points;
    public boolean visible;
    public Color color; 
    public boolean spectrum;

    public Plot (String text, Parser parser, Color color, boolean spectrum, boolean visible) {
        super (text,parser);
        this.parser=parser;
        this.text=text;
        this.visible=visible;
        this.color=color;
        this.spectrum=spectrum;
    }

    public Plot (String text, Parser parser, Color color) {
        this(text,parser,color,false,true);
    }

    public void set (String text) {
        // The text is stored only after parsing succeeds, so a SyntaxException leaves the old text
        // in place.
        setExpression (parser.parseExpression(text));
        this.text=text;
    }

    /** Prepares to calculate the points for this plot.  */
    public int prepare () {
        int dim=super.prepare();
        
        // Create one array, in reverse order to other indices.
        int[] dims=new int [nontrivialSizes.length];
        // The sizes are stored in reverse order, and calculate reverses the neighbour lists back
        // to match.
        for (int i=0;i<dims.length;i++) dims[i]=nontrivialSizes[dims.length-i-1];
        Point[] points=new Point [Array.totalDimension(dims)];
        boolean even=true;
        for (int i=0;i<points.length;i++) {
            // Pass the dimension to the point.
            points[i]=new Point (this,dim+(spectrum()?1:0));
            Point p=points[i];
            // Configure adjacent array
            p.adjacent=new Point [nontrivialDomains.length];
            // The flag flips before it is stored, so the first point has even false and later
            // points alternate.
            points[i].even=even=!even;
        }
        this.points=new Array (points,dims);
        return dim;
    }

    public Array calculate () {
        calculate (0,new ArrayIterator(points.objects()));
        
        // Prepare a list of adjacent points
        Object[] adjacent=new Object[nontrivialDomains.length];
        points.first();
        do {
            Point p=(Point)points.current();
            points.adjacent(adjacent);
            // The array's adjacent list is reversed again so that index i matches
            // nontrivialDomains[i].
            for (int i=0;i<adjacent.length;i++) p.adjacent[i]=(Point)adjacent[adjacent.length-i-1];
        } while (points.next()!=null);

        return points;
    }
    
    private void calculate (int i,ArrayIterator it) {
        // Each used domain is one nested loop, with the first outermost. When all are fixed, the
        // next point in array order receives the value, so the iteration order must match the
        // array layout.
        if (i<usedDomains.length) {
            Domain d=usedDomains[i];
            d.startIterating();
            while (d.iterating()) {
                calculate (i+1,it);
            d.nextIteration();
            }
            return;
        }
        
        Point p=(Point)it.next();
        if (!spectrum()) p.set(expression.value());
        else {
            // Append the position in the first domain as an extra component
            Vector v=expression.value(),v2=new Vector (v.dimension()+1);
            for (int i2=0;i2<v.dimension();i2++) v2.components[i2]=v.components[i2];
            // Only reached when spectrum() found at least one nontrivial domain.
            v2.components[v.dimension()]=((IntervalDomain)nontrivialDomains[0]).through();
            p.set(v2);
        }
    }

    public Array points () {
        return points;
    }

    public Domain[] nontrivialDomains () {
        return nontrivialDomains;
    }

    public String toText () {
        return text+":"+(spectrum?"spectrum":ColorChoice.getColorName(color));
    }

    private boolean spectrum () {
        // The flag alone is not enough, because with no nontrivial domain there is no position to
        // append.
        if (spectrum && nontrivialDomains.length>0) return true;
        return false;
    }

    
}
