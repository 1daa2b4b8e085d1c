/*
 * Runs the demo as an application before each test and works its Controls window through menu
 * items and row fields, checking rows, error popups, readout texts and graph points. Rows are
 * reached by their index in the Controls window, so the order of additions in each test fixes
 * which index is which. plot and point are static so other test classes read a graph's first plot
 * and a point's actual coordinates the same way.
 */
import static org.junit.Assert.*;

import java.awt.Checkbox;
import java.awt.Container;
import java.awt.Frame;
import java.awt.TextArea;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The application's Controls window, worked through its menus and rows as a user does. */
public class ControlsTest {

    private Frame controls;

    @Before public void start() {
	new Demo().runAsApplication();
	controls = Ui.frame("Controls");
    }

    @After public void close() { Ui.closeAll(); }

    /**
     * The entry window's title is "Add " plus the same word as the menu label, and its first field
     * takes the spec followed by Enter.
     */
    private void add(String what, String spec) {
	Ui.menu(controls, what + "...");
	Ui.enter(Ui.field(Ui.frame("Add " + what), 0), spec);
    }

    private Container row(int i) { return (Container)controls.getComponent(i); }

    static Plot plot(Frame graph) { return (Plot)((Graph)graph).canvas.plots.elementAt(0); }

    static double[] point(Frame graph, int i) {
	// Element i of the first plot's points, read through its actual vector's components.
	return ((Point)plot(graph).points().objects()[i]).actual.components;
    }

    @Test public void addFunction() {
	assertEquals(0, controls.getComponentCount());
	add("Function", "f(x)=x^2");
	// An accepted spec closes the entry window.
	assertNull(Ui.frame("Add Function"));
	assertTrue(row(0) instanceof FunctionPanel);
	assertEquals("x^2", Ui.text(row(0), 0));
	// A bad spec, an empty one and a taken name each show the popup and keep the window open.
	for (String bad : new String[] { "g(x=x", "", "f(y)=y" }) {
	    add("Function", bad);
	    assertEquals(bad, 1, Ui.errors());
	    assertNotNull(Ui.frame("Add Function"));
	    Ui.click(Ui.frame("Add Function"), "Cancel");
	}
	assertEquals(1, controls.getComponentCount());
    }

    @Test public void editFunctionMovesPlotAndReadout() {
	add("Function", "f(x)=x^2");
	add("Interval", "x=0,2,2");
	Ui.menu(controls, "2D Graph");
	Frame graph = Ui.frame("Graph");
	Ui.menu(graph, "Add new");
	Ui.enter(Ui.field(Ui.frame("Add New Plot"), 0), "x,f(x)");
	Ui.menu(controls, "Readout");
	// Rows are function 0, interval 1, readout 2; f(3) is 9 for x^2.
	Ui.enter(Ui.field(row(2), 0), "f(3)");
	assertEquals("9.0", Ui.text(row(2), 1));
	// Point 2 lies at x=2, so f gives 4.
	assertEquals(4.0, point(graph, 2)[1], 0);

	Ui.enter(Ui.field(row(0), 0), "x^3");
	// Redefining f as x^3 updates both: f(3) becomes 27 and point 2 becomes 8.
	assertEquals("27.0", Ui.text(row(2), 1));
	assertEquals(8.0, point(graph, 2)[1], 0);
	Ui.enter(Ui.field(row(0), 0), "x^");
	assertEquals(1, Ui.errors());
	// The malformed "x^" leaves the readout at 27.
	assertEquals("27.0", Ui.text(row(2), 1));
    }

    @Test public void addAndEditInterval() {
	add("Interval", "x=0,2,2");
	assertTrue(row(0) instanceof IntervalPanel);
	Ui.menu(controls, "2D Graph");
	Frame graph = Ui.frame("Graph");
	Ui.menu(graph, "Add new");
	Ui.enter(Ui.field(Ui.frame("Add New Plot"), 0), "x,x");
	// From 0 to 2 at resolution 2 gives three points: 0, 1 and 2.
	assertEquals(3, plot(graph).points().objects().length);

	// The end is typed without Enter and Enter is pressed in the resolution field, so the row
	// reads both then: 0 to 4 in 4 steps gives 5 points, the last at x=4.
	Ui.field(row(0), 1).setText("4");
	Ui.enter(Ui.field(row(0), 2), "4");
	assertEquals(5, plot(graph).points().objects().length);
	assertEquals(4.0, point(graph, 4)[0], 0);
	Ui.enter(Ui.field(row(0), 2), "many");
	assertEquals(1, Ui.errors());
	// A non-numeric resolution is rejected and the five points stay.
	assertEquals(5, plot(graph).points().objects().length);

	assertTrue(plot(graph).nontrivialDomains()[0].connect);
	// Unchecking the row's checkbox turns off connect in the plot's domain.
	Ui.check((Checkbox)Ui.all(row(0), Checkbox.class).get(0), false);
	assertFalse(plot(graph).nontrivialDomains()[0].connect);
    }

    @Test public void addVariable() {
	add("Variable", "a=0,1,4");
	assertTrue(row(0) instanceof VariablePanel);
	assertEquals("0.0", Ui.label(row(0)));
	// A variable spec without its resolution is rejected and no row is added.
	add("Variable", "b=0,1");
	assertEquals(1, Ui.errors());
	assertEquals(1, controls.getComponentCount());
    }

    @Test public void readouts() {
	add("Interval", "x=0,2,2");
	Ui.menu(controls, "Readout");
	// An empty readout shows 0.0; x_max*2 then gives 4 for the interval 0 to 2.
	assertEquals("0.0", Ui.text(row(1), 1));
	Ui.enter(Ui.field(row(1), 0), "x_max*2");
	assertEquals("4.0", Ui.text(row(1), 1));
	// A bare interval name is rejected as a readout.
	Ui.enter(Ui.field(row(1), 0), "x");
	assertEquals(1, Ui.errors());
    }

    @Test public void graphsOpenNumberedAndClose() {
	Ui.menu(controls, "2D Graph");
	Ui.menu(controls, "3D Graph");
	// A second graph is titled "Graph (2)" and keeps its own dimension.
	Graph second = (Graph)Ui.frame("Graph (2)");
	assertEquals(3, second.dimension);
	Ui.menu(Ui.frame("Graph"), "Close");
	assertNull(Ui.frame("Graph"));
	Ui.closeBox(second);
	assertNull(Ui.frame("Graph (2)"));
    }

    @Test public void appletTagListsTheDemo() {
	add("Function", "f(x)=x^2");
	add("Interval", "x=-2,2,20");
	Ui.menu(controls, "2D Graph");
	Ui.menu(Ui.frame("Graph"), "Add new");
	Ui.enter(Ui.field(Ui.frame("Add New Plot"), 0), "x,f(x)");
	Ui.menu(controls, "Readout");
	Ui.enter(Ui.field(row(2), 0), "f(3)");
	Ui.menu(controls, "Applet Tag...");
	String tag = ((TextArea)Ui.all(Ui.frame("Applet Tag"), TextArea.class).get(0)).getText();
	// The interval is written with ",connect" because new interval rows start connected, and the
	// default plot colour is white.
	for (String part : new String[] { "\"FUNCTION f(x)=x^2\"", "\"INTERVAL x=-2,2,20,connect\"",
		"\"READOUT f(3)\"", "\"GRAPH 2\"", "\"PLOT Graph:x,f(x):white\"", "\"LIST\" VALUE=\"Graph,_f,_x,_1,2\"" })
	    assertTrue(part, tag.contains(part));
    }
}
