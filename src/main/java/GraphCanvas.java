import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.util.Enumeration;

//
// This can mouse-rotate a graph picture of up to 3 variables.
public class GraphCanvas extends DoubleBufferedCanvas {
  private int dimension;
  private Axes axes;
  public java.util.Vector plots; // should be "private Vector<Plot>"

  // More efficient representation of plots used only when rotating,
  // whenever coordinates change, etc..
  private Point[] points;

  // These control the graph display:
  //    The mouse's x, y offset, and zoom are stored to allow the mouse to move,
  //    zoom or rotate around arbitrary point while being the same creature
  //    when the mouse is released.
  //
  // Note, graph canvas can't be drawn on until x,y,z are valid, so there's no
  // need for kludge initialization values here.
  //
  private double zoom;
  private int xmove, ymove;
  private Matrix rotation;
  private RotationMatrix horizontalRotation, verticalRotation;
  private int mouseX, mouseY;
  private int suspense;
  private boolean valid;

  public GraphCanvas(int dimension, double zoom, double horizontal, double vertical) {
    this.dimension = dimension;
    this.zoom = zoom;

    xmove = 0;
    ymove = 0;

    // Only a 3 dimensional graph gets rotation matrices; in 2 dimensions they stay null, which is
    // why setRotation, rotate and mouse rotation all check the dimension first.
    if (dimension == 3) {
      horizontalRotation = new RotationMatrix(3, 0, 1);
      verticalRotation = new RotationMatrix(3, 1, 2);
      rotation = new Matrix(3);

      // Preset view orientations.
      VIEW_X = new RotationMatrix(3,0,1);
      VIEW_X.setAngle(-Math.PI/2);
      VIEW_X2 = new RotationMatrix(3,0,1);
      VIEW_X2.setAngle(Math.PI/2);
      VIEW_Y = new RotationMatrix(3,0,1);
      VIEW_Y.setAngle(Math.PI);
      VIEW_Y2 = new RotationMatrix(3,0,1);
      VIEW_Z = new RotationMatrix(3,1,2);
      VIEW_Z.setAngle(Math.PI/2);
      VIEW_Z2 = new RotationMatrix(3,1,2);
      VIEW_Z2.setAngle(-Math.PI/2);

      VIEW_DEFAULT = new Matrix(3);

      // These two matrices are reused by mouseDrag, which overwrites their angles, so the
      // constructor's angles survive only inside VIEW_DEFAULT, which becomes vertical *
      // horizontal.
      horizontalRotation.setAngle(horizontal);
      verticalRotation.setAngle(vertical);
      VIEW_DEFAULT.multiplyBy(horizontalRotation);
      VIEW_DEFAULT.multiplyBy(verticalRotation);

      setRotation(VIEW_DEFAULT);
    } else if (dimension == 2) {
      // Nothing to do.
    } else {
      throw new RuntimeException("INVALID GRAPH DIMENSION: "+dimension);
    }
    axes = new Axes(dimension);

    plots = new java.util.Vector();
    suspense = 0;
    valid = false;

    setBackground(Color.black);
    resize(400, 400);

    surfaces = SURFACES_FILLED;
  }
  // The window packs to this size. The canvas's own size can't stand for it, since a layout of
  // the window before it is packed can shrink the canvas.
  public Dimension preferredSize() {
    return new Dimension(400, 400);
  }
  public void addPlot(Plot p) {
    plots.addElement(p);
  }
  public boolean removePlot(Plot p) {
    return plots.removeElement(p);
  }

  // This prepares each plot for graphing, and makes sure that they don't
  // access unsuitably many components. It does a consolidation, since we
  // know we'll be graphing the list again next.
  public void preparePlots() throws SyntaxException {
    System.out.println("preparing plots");

    // Paint and rotate do nothing while valid is false; if a plot throws here, the canvas stays
    // blank until a later preparation succeeds.
    valid = false;

    int d;
    Enumeration plots = this.plots.elements();
    while (plots.hasMoreElements()) {
      Plot plot = (Plot)plots.nextElement();
      d = plot.prepare();
      // A graph of dimension n accepts plots of n or n+1 components, e.g. 3 or 4 on a 3d graph.
      if (d < dimension || d > dimension+1) {
        throw new SyntaxException("On a "+dimension+" dimensional"+
          " graph, only plots of "+dimension+" or "+(dimension+1)+
          " components are allowed.");
      }
    }
  
    // Now that they're prepared, consolidate them.
    consolidate();

    valid = true;
  }
  // This creates a large array of all the points.  This is used for painting.
  public void consolidate() {
    System.out.println("consolidating plots");

    java.util.Vector v = new java.util.Vector();
    // Index 0 is the axes' origin, which paintSlow uses as the start of every axis line, so only
    // the axis ends go into the sortable array.
    for (int p = 1; p < axes.points.length; p++) {
      v.addElement(axes.points[p]);
    }
    Enumeration plots = this.plots.elements();
    while (plots.hasMoreElements()) {
      Plot plot = (Plot)plots.nextElement();
      if (plot.visible) {
        Array arr = plot.points();
        Object[] objs = arr.objects();
        for (int q = 0; q < objs.length; q++) {
          v.addElement(objs[q]);
        }
      }
    }
    // This array holds only points of plots visible at this moment, so it must be rebuilt when
    // visibility changes.
    points = new Point[v.size()];
    for (int p = 0; p < points.length; p++) {
      points[p] = (Point)v.elementAt(p);
    }
  }
  // This tells each plot to calculate it's value.
  // If anything has changed since preparation, this will produce odd results.
  // The entire canvas had better be repainted after this, or things will look
  // wrong.
  public void calculatePlots() {
    System.out.println("calculating plots");

    Enumeration plotEnum = plots.elements();
    while (plotEnum.hasMoreElements()) {
      Plot plot = (Plot)plotEnum.nextElement();
      plot.calculate();
    }
  }
  public void setRotation(Matrix m) {
    if (dimension != 3) { return; }

    rotation.set(m); // Transformation is shared with points.
    rotate();
    repaint();
  }
  public void zoom(int delta) {
    // Zoom is kept below 1000 when zooming in.
    while (delta > 0 && zoom < 1000) {
      zoom *= 1.01;
      delta -= 1;
    }
    // Zoom is kept above 2 when zooming out.
    while (delta < 0 && zoom > 2) {
      zoom /= 1.01;
      delta += 1;
    }
    repaint();
  }

  // Counts nested mouse presses; while suspended, SORT_SOMETIMES paints
  // without sorting.
  public void suspend() {
    // Every suspend needs a matching unsuspend, as in mouseDown and mouseUp, or SORT_SOMETIMES
    // stops sorting for good.
    suspense += 1;
  }
  public void unsuspend() {
    suspense -= 1;
    repaint();
  }

  // How to display the graph, orientation, zoom and pan
  public static final int MOUSE_ROTATES = 1; // These only apply to 3d graphs
  public static final int MOUSE_MOVES = 2;
  public static final int MOUSE_ZOOMS = 3;
  public int mouseControl;
  public static final int SORT_NEVER = 1;
  public static final int SORT_SOMETIMES = 2;
  public static final int SORT_ALWAYS = 3;
  public int sortOption;
  public static final int LINES_THIN = 1;
  public static final int LINES_THICK = 2;
  public int lines;
  public static final int SURFACES_OPEN = 1;
  public static final int SURFACES_FILLED = 2;
  public static final int SURFACES_TRANSPARENT = 3;
  public int surfaces;

  // Preset view orientations (3d graphs only).
  public RotationMatrix VIEW_X;
  public RotationMatrix VIEW_X2;
  public RotationMatrix VIEW_Y;
  public RotationMatrix VIEW_Y2;
  public RotationMatrix VIEW_Z;
  public RotationMatrix VIEW_Z2;
  public Matrix VIEW_DEFAULT;


  // Respond to mouse input.
  public boolean mouseDown(Event e, int x, int y) {
    suspend();
    saveState(x, y);
    return true;
  }
  public boolean mouseDrag(Event e, int x, int y) {
    if (mouseControl == MOUSE_ROTATES && dimension >= 3) {
      // Increment rotation angle, given dx, dy

      int dx = x-mouseX;
      int dy = y-mouseY;
      // 100 pixels of drag make one radian, e.g. dx = 50 turns by 0.5.
      double hr = dx/100.0;
      double vr = dy/100.0;

      horizontalRotation.setAngle(hr);
      verticalRotation.setAngle(vr);
      // multiplyBy puts the new turns in front of the accumulated rotation, so a drag turns the
      // picture as currently seen on screen.
      rotation.multiplyBy(horizontalRotation);
      rotation.multiplyBy(verticalRotation);

      // Saving the position after each step makes every drag event add only the movement since the
      // previous event.
      saveState(x, y);
      rotate();
      repaint();
    } else if (mouseControl == MOUSE_MOVES) {
      xmove += x-mouseX;
      ymove += y-mouseY;

      saveState(x, y);
      repaint();
    } else if (mouseControl == MOUSE_ZOOMS) {
      // Dragging upward lowers y, giving a positive dz, which zooms in.
      int dz = mouseY-y; // inverse
      saveState(x, y);
      zoom(dz);
    }

    return true;
  }
  public boolean mouseUp(Event e, int x, int y) {
    unsuspend();
    repaint();
    return true;
  }
  // Remember the last mouse position.
  private void saveState(int x, int y) {
    mouseX = x;
    mouseY = y;
  }
  public void rotate() {
    // Every axis point, the origin included, and every point of every plot, hidden ones too, gets
    // the shared rotation.
    if (!valid) { return; }
    if (dimension != 3) { return; }

    Point[] coords; int c;

    coords = axes.points;
    for (c = 0; c < coords.length; c++) {
      coords[c].setTransformation(rotation);
    }

    Enumeration plots = this.plots.elements();
    while (plots.hasMoreElements()) {
      Plot in = (Plot)plots.nextElement();
      coords = (Point[])in.points().objects();
      for (c = 0; c < coords.length; c++) {
        coords[c].setTransformation(rotation);
      }
    }

  }
  public void paint(Graphics g) {
    if (!valid) { return; }

    // SORT_ALWAYS always sorts, SORT_SOMETIMES sorts only while no mouse button is held, and any
    // other value, including the unset 0, paints unsorted.
    if (sortOption == SORT_ALWAYS || (sortOption == SORT_SOMETIMES && suspense <= 0)) {
      paintSlow(g);
    } else {
      paintFast(g);
    }
  }

  // Fast version: paints the axes and then each visible plot in order, without sorting.
  private void paintFast(Graphics g) {
    Dimension dim = size();
    g.setColor(Color.white);
    Point[] coords = axes.points;

    // Paint axes and plots.
    int[] c;
    // The origin's screen position is the start of every axis line.
    int[] o = coords[0].coords(dim, zoom, this.xmove, this.ymove, dimension);
    for (int p = 1; p < coords.length; p++) {
      c = coords[p].coords(dim, zoom, this.xmove, this.ymove, dimension);
      g.drawLine(o[0], o[1], c[0], c[1]);

      g.drawString(Axes.getLabel(coords[p]), c[0], c[1]);
    }
    Enumeration pl = plots.elements();
    while (pl.hasMoreElements()) {
      Plot plot = (Plot)pl.nextElement();
      if (plot.visible) {
	// This can be slow. But it should be faster than painting slow.
	Array pts = plot.points();
	pts.first();
	// The do-while reads the current point before testing, so a plot is assumed to have at least
	// one point.
	do {
	  paintPointOpen(g, dim, (Point)pts.current(), false);
	} while (pts.next() != null);
      }
    }
  }
  // Slow version.
  private void paintSlow(Graphics g) {
    Dimension dim = size();

    Point[] coords = points;

    // Sort coords (wrt "distance" (actually, depth))
    PointSorter.sort(coords);
    
    // Paint axes and plots.
    int[] c;
    int[] o = axes.points[0].coords(dim, zoom, this.xmove, this.ymove, dimension);
    for (int p = 0; p < coords.length; p++) {
      Point point = coords[p];

      // Points without a plot are the axis ends gathered by consolidate.
      if (point.plot == null) {
        g.setColor(Color.white);
        c = point.coords(dim, zoom, this.xmove, this.ymove, dimension);
        g.drawLine(o[0], o[1], c[0], c[1]);
        g.drawString(Axes.getLabel(point), c[0], c[1]);
      } else {
        // Only points with exactly two neighbours can be filled as a surface cell.
        if (surfaces != SURFACES_OPEN && point.adjacent.length == 2) {
          paintPointFilled(g, dim, point);
        } else {
          paintPointOpen(g, dim, point, lines == LINES_THICK);
        }
      }
    }
  }

  // Draws lines to the connected neighbours, or a dot if there are none.
  private void paintPointOpen(Graphics g, Dimension dim, Point point, boolean thick) {
    int[] p = point.coords(dim, zoom, this.xmove, this.ymove, dimension);
    boolean connecting = false;
    for (int ad = 0; ad < point.adjacent.length; ad++) {
      // Each neighbour index matches a nontrivial domain, and that domain's connect flag decides
      // whether to draw a line in that direction.
      if (point.plot.nontrivialDomains()[ad].connect) {
	Point ad0 = point.adjacent[ad];
	if (ad0 != null) {
	  connecting = true;
	  int[] adc = ad0.coords(dim, zoom, this.xmove, this.ymove, dimension);
	  if (thick && lines == LINES_THICK) {
	    drawThickLine(g, point.color(dimension), p[0], p[1], adc[0], adc[1]);
	  } else {
	    g.setColor(point.color(dimension));
	    g.drawLine(p[0], p[1], adc[0], adc[1]);
	  }
	}
      }
    }
    // With no line drawn, the point is shown as a dot by drawing a line from it to itself.
    if (!connecting) {
      if (thick) {
	drawThickLine(g, point.color(dimension), p[0], p[1], p[0], p[1]);
      } else {
	g.setColor(point.color(dimension));
	g.drawLine(p[0], p[1], p[0], p[1]);
      }
    }
  }
  // Fills the quadrilateral formed by a point, its two neighbours and the
  // first neighbour's second neighbour, then outlines the two edges from the point.
  private void paintPointFilled(Graphics g, Dimension dim, Point square) {
    Point two, three, four;
    two = square.adjacent[0]; // unless bad topology
    three = square.adjacent[1]; // unless bad topology
    four = null;
    int[] sq, tw, th, fo;
    sq = square.coords(dim, zoom, this.xmove, this.ymove, dimension);
    // The fourth corner is the first neighbour's second neighbour, closing the cell opposite this
    // point.
    if (two != null) { four = two.adjacent[1]; } // unless bad topology
    tw = null; if (two != null) { tw = two.coords(dim, zoom, this.xmove, this.ymove, dimension); }
    th = null; if (three != null) { th = three.coords(dim, zoom, this.xmove, this.ymove, dimension); }
    fo = null; if (four != null) { fo = four.coords(dim, zoom, this.xmove, this.ymove, dimension); }

    // In transparent mode only even points are filled, leaving the other cells see-through.
    if ((surfaces != SURFACES_TRANSPARENT || square.even) && (four != null)) {
      g.setColor(square.color(dimension));
      int[] x = new int[4]; int[] y = new int[4];
      // The corners go in the order point, two, four, three so the polygon goes around the cell
      // without crossing itself.
      x[0] = sq[0];
      x[1] = tw[0];
      x[2] = fo[0];
      x[3] = th[0];
      y[0] = sq[1];
      y[1] = tw[1];
      y[2] = fo[1];
      y[3] = th[1];
      g.fillPolygon(x, y, 4);
    }
    // Black edges from the point outline the cell's grid lines over the fill.
    g.setColor(Color.black);
    if (tw != null) {
      g.drawLine(sq[0], sq[1], tw[0], tw[1]);
    }
    if (th != null) {
      g.drawLine(sq[0], sq[1], th[0], th[1]);
    }
  }
  // Draw a thick line (always 3 pixels wide)
  private void drawThickLine(Graphics g, Color c, int x0, int y0, int x1, int y1) {
      g.setColor(c);
      // Nine copies, shifted by up to one pixel each way, fill a 3x3 pen.
      for (int dx = -1; dx <= 1; dx++) {
        for (int dy = -1; dy <= 1; dy++) {
          g.drawLine(x0+dx, y0+dy, x1+dx, y1+dy);
        }
      }
  }
}
