/*
 * Builds a test demo on one 3D graph. It plots a surface G that blends X and Xbar by the variable
 * c, and it plots the surface of f over x and y.
 */
import java.awt.Color;

public class Test extends Demo {
    public String name() {
	return "TEST";
    }

    public static void main(String[] args) {
	(new Test()).runAsApplication();
    }

    public void setup(DemoInstance demo) {
	demo.addInterval("u", "0", "2*pi", 20, true, true);
	demo.addInterval("v", "-2", "2", 20, false, true);
	demo.addVariable("c", "0", "2*pi", 16,2,true);

	demo.addFunction("cosh", "y", "(1/2)*(exp(y)+exp(-y))", false);
	demo.addFunction("sinh", "y", "(1/2)*(exp(y)-exp(-y))", false);

	demo.addFunction("X", "u,v", "(cos(u)*cosh(v),sin(u)*cosh(v),v)", true);
	demo.addFunction("Xbar", "u,v", "(sin(u)*sinh(v),-cos(u)*sinh(v),u)", true);
	// With c = 0, G equals X; with c = pi/2, it equals Xbar, because the cos and sin weights swap.
	demo.addFunction("G", "u,v", "cos(c)*X(u,v)+sin(c)*Xbar(u,v)", true);

	demo.addGraph("Graph", 3);
	demo.addPlot("Graph", "G(u,v)_1,G(u,v)_2,G(u,v)_3,u/(2*pi)", true, Color.white);

	// A second pair of intervals, x and y, feeds f, so the surface z = x^2+y^2 is drawn in green
	// on the same Graph.
	demo.addInterval("x", "-2", "2", 20, true, true);
	demo.addInterval("y", "-2", "2", 20, false, true);
	demo.addFunction("f", "x,y", "x^2+y^2", true);
	demo.addPlot("Graph", "(x,y,f(x,y))", true, Color.green);
    }
}
