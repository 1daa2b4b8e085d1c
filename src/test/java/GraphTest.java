/*
 * Checks graph frames through their Plots menu and their canvas. graph2 builds a two-dimensional
 * graph over three x values from the application's Controls, and two tests open the example demo
 * of Test instead. draw paints the canvas into a 400 by 400 image on the event thread, and pixels
 * and left measure that image, so drawing options are judged by counts of coloured pixels and by
 * the leftmost drawn column. The last test calls PointSorter and RotationMatrix directly without
 * any window.
 */
import static org.junit.Assert.*;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import org.junit.After;

/** A graph's plots, added and edited through its Plots menu, and the ways of viewing it. */
public class GraphTest {

    @After public void close() { Ui.closeAll(); }

    // A 2D graph over the interval x=0,2,2, as a user makes it from the application's Controls.
    private Graph graph2() {
	new Demo().runAsApplication();
	Frame controls = Ui.frame("Controls");
	Ui.menu(controls, "Interval...");
	Ui.enter(Ui.field(Ui.frame("Add Interval"), 0), "x=0,2,2");
	Ui.menu(controls, "2D Graph");
	return (Graph)Ui.frame("Graph");
    }

    /**
     * The Plots menu is the second menu; its first two items are fixed, so it has two items with
     * no plots and a new plot's label is item 2.
     */
    private Menu plots(Graph g) { return g.getMenuBar().getMenu(1); }

    // Draws the canvas as it paints itself.
    private BufferedImage draw(Graph g) {
	BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
	// Painting runs on the event thread, the same thread that applies the test's dispatched
	// events.
	Ui.edt(() -> g.canvas.paint(image.getGraphics()));
	return image;
    }

    // How many pixels of the picture have the colour, or, with null, any colour but black.
    private int pixels(Graph g, Color color) {
	BufferedImage image = draw(g);
	int n = 0;
	for (int x = 0; x < 400; x++)
	    for (int y = 0; y < 400; y++) {
		// The mask drops the alpha byte, so only the 24 colour bits are compared.
		int rgb = image.getRGB(x, y) & 0xffffff;
		if (color == null ? rgb != 0 : rgb == (color.getRGB() & 0xffffff)) n++;
	    }
	return n;
    }

    // The left edge of what is drawn.
    private int left(Graph g) {
	BufferedImage image = draw(g);
	for (int x = 0; x < 400; x++)
	    for (int y = 0; y < 400; y++) if ((image.getRGB(x, y) & 0xffffff) != 0) return x;
	return -1;
    }

    @org.junit.Test public void rejectedPlotLeavesGraphAndCorrectedOneIsDrawn() {
	Graph g = graph2();
	Ui.menu(g, "Add new");
	Frame add = Ui.frame("Add New Plot");
	// A single coordinate is rejected for a 2D graph; the window stays open and neither the plots
	// nor the menu change.
	Ui.enter(Ui.field(add, 0), "x");
	assertEquals(1, Ui.errors());
	assertTrue(add.isDisplayable());
	assertEquals(0, g.canvas.plots.size());
	assertEquals(2, plots(g).getItemCount());

	Ui.enter(Ui.field(add, 0), "x,x^2");
	assertEquals(0, Ui.errors());
	assertFalse(add.isDisplayable());
	assertEquals("x,x^2", plots(g).getItem(2).getLabel());
	// x runs 0, 1, 2, so x^2 gives 0, 1, 4.
	double[][] expected = { { 0, 0 }, { 1, 1 }, { 2, 4 } };
	for (int i = 0; i < 3; i++) assertArrayEquals(expected[i], ControlsTest.point(g, i), 0);
	assertTrue(pixels(g, Color.white) > 200);
    }

    @org.junit.Test public void editPlot() {
	Graph g = graph2();
	g.addPlot("x,x^2", true, false, Color.white);
	Ui.menu(g, "x,x^2");
	Frame edit = Ui.frame("Plot Properties");
	Ui.enter(Ui.field(edit, 0), "x,2*x");
	assertEquals("x,2*x", plots(g).getItem(2).getLabel());
	assertEquals(4.0, ControlsTest.point(g, 2)[1], 0);

	Choice color = (Choice)Ui.all(edit, Choice.class).get(0);
	color.select("red");
	// Choice.select fires no ItemEvent, so the change is dispatched by hand for the properties
	// window to apply it.
	Ui.dispatch(color, new ItemEvent(color, ItemEvent.ITEM_STATE_CHANGED, "red", ItemEvent.SELECTED));
	assertTrue(pixels(g, Color.red) > 50);
	Checkbox visible = (Checkbox)Ui.all(edit, Checkbox.class).get(0), automatic = (Checkbox)Ui.all(edit, Checkbox.class).get(1);
	Ui.check(visible, false);
	assertEquals(0, pixels(g, Color.red));
	Ui.check(visible, true);
	Ui.check(automatic, true);
	assertEquals(0, pixels(g, Color.red));
	// With the second checkbox on, nothing is drawn in red and each point has three components
	// instead of two.
	assertEquals(3, ControlsTest.point(g, 2).length);

	Ui.click(edit, "Remove Plot");
	assertFalse(edit.isDisplayable());
	assertEquals(0, g.canvas.plots.size());
	// Removing the plot closes the window and drops its menu item, back to the two fixed ones.
	assertEquals(2, plots(g).getItemCount());
    }

    @org.junit.Test public void viewsKeysAndMouse() {
	new Test().runAsApplication();
	Graph g = (Graph)Ui.frame("Graph");
	Point p = (Point)ControlsTest.plot(g).points().objects()[30];
	double[] a = p.actual.components, start = p.transformed.components.clone();
	// Pressing x turns the view a quarter turn in the first two axes: transformed (a1, -a0, a2,
	// a3) from actual (a0, a1, a2, a3).
	Ui.dispatch(g.canvas, new KeyEvent(g.canvas, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_X, 'x'));
	assertArrayEquals(new double[] { a[1], -a[0], a[2], a[3] }, p.transformed.components, 1e-9);
	Ui.menu(g, "Default (spacebar)");
	// The default view restores the transformed point exactly.
	assertArrayEquals(start, p.transformed.components, 1e-9);

	Ui.dispatch(g.canvas, new MouseEvent(g.canvas, MouseEvent.MOUSE_PRESSED, 0, 0, 100, 100, 1, false));
	Ui.dispatch(g.canvas, new MouseEvent(g.canvas, MouseEvent.MOUSE_DRAGGED, 0, 0, 150, 100, 1, false));
	Ui.dispatch(g.canvas, new MouseEvent(g.canvas, MouseEvent.MOUSE_RELEASED, 0, 0, 150, 100, 1, false));
	// Dragging 50 pixels right in the default mode turns the view, so the first transformed
	// component moves.
	assertNotEquals(start[0], p.transformed.components[0], 1e-3);

	int x = left(g);
	Ui.menu(g, "Translate");
	Ui.dispatch(g.canvas, new MouseEvent(g.canvas, MouseEvent.MOUSE_PRESSED, 0, 0, 100, 100, 1, false));
	Ui.dispatch(g.canvas, new MouseEvent(g.canvas, MouseEvent.MOUSE_DRAGGED, 0, 0, 80, 100, 1, false));
	// In Translate mode a drag 20 pixels left shifts the whole picture left by exactly 20.
	assertEquals(x - 20, left(g));
	Ui.menu(g, "Zoom Out");
	// Zooming out pulls the picture toward the centre, so its left edge moves right.
	assertTrue(left(g) > x - 20);
    }

    @org.junit.Test public void linesSurfacesAndSorting() {
	new Test().runAsApplication();
	Graph g = (Graph)Ui.frame("Graph");
	int thin = pixels(g, null);
	Ui.menu(g, "Thick Lines");
	assertTrue(pixels(g, null) > thin);
	int filled, checkered;
	Ui.menu(g, "Filled Surfaces");
	filled = pixels(g, null);
	Ui.menu(g, "Checkered Surfaces");
	checkered = pixels(g, null);
	// Filled surfaces cover the most pixels, checkered ones fewer, and both more than thin lines
	// alone.
	assertTrue(filled > checkered && checkered > thin);
	Ui.menu(g, "Sorting Enabled");
	assertEquals(checkered, pixels(g, null));
	// Unsorted drawing takes no surfaces and no thick lines.
	Ui.menu(g, "Sorting Disabled");
	assertEquals(thin, pixels(g, null));
    }

    // The far points are drawn first, and a view turned by itself turns twice as far.
    @org.junit.Test public void depthSortAndRotation() {
	double[] depths = { 2, 1, 3 };
	Point[] points = new Point[3];
	// The depth goes into the second component; the sort must leave z values 3, 2, 1.
	for (int i = 0; i < 3; i++) points[i] = new Point(null, new Vector(new double[] { 0, depths[i], 0 }));
	PointSorter.sort(points);
	for (int i = 0; i < 3; i++) assertEquals(3 - i, points[i].z(), 0);

	RotationMatrix turn = new RotationMatrix(3, 0, 1), half = new RotationMatrix(3, 0, 1);
	turn.setAngle(Math.PI / 4);
	half.setAngle(Math.PI / 2);
	turn.multiply(turn);
	// Two turns of 45° in the plane of axes 0 and 1 must equal one turn of 90°.
	assertArrayEquals(half.entries, turn.entries, 1e-12);
    }
}
