/*
 * Builds one Parser by hand before each test, putting two domains and three functions straight
 * into its domains and functions tables, then evaluates texts through a fresh Readout whose
 * calculate result is compared as a string. rejects expects a SyntaxException with an exact
 * message, from a readout text or from any other action such as constructing a domain or setting a
 * definition. The expected strings show whole values with one decimal, others rounded to three
 * places, and vectors as parenthesised lists.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** The expression language, read by the Parser and shown by a Readout, as DemoInstance joins them. */
public class ParserTest {

    private Parser parser;

    @Before public void setUp() {
	parser = new Parser();
	// t runs from 2 to 6 at resolution 4, connected.
	domain("t", new IntervalDomain("2", "6", 4, true, parser));
	// k splits 0 to 10 into 5 steps and sits at step 2, so k is 4 and scale(k) is 2/5 = 0.4.
	domain("k", new SingleDomain("0", "10", 5, 2, parser));
	function("f", "x", "x^3");
	function("g", "x,y", "x*y^2");
	// An empty variable list makes c a constant, used without parentheses.
	function("c", "", "3");
    }

    private void domain(String name, Domain d) { parser.domains.put(name, d); }

    private void function(String name, String vars, String definition) {
	parser.functions.put(name, new Function(definition, vars, parser));
    }

    private String value(String text) { return new Readout(text, parser).calculate().toString(); }

    private void rejects(String text, String message) { rejects(message, () -> value(text)); }

    private void rejects(String message, Runnable action) {
	try {
	    action.run();
	    // fail throws an AssertionError, which the SyntaxException catch below does not take, so a
	    // missing rejection fails the test.
	    fail(message);
	} catch (SyntaxException e) {
	    assertEquals(message, e.getMessage());
	}
    }

    private void check(String[][] cases) {
	for (String[] c : cases) assertEquals(c[0], c[1], value(c[0]));
    }

    @Test public void operatorsVectorsAndComponents() {
	// 2^3^2 giving 64 shows ^ grouping left to right, (2^3)^2; a comma joins values into one
	// vector; components after _ count from 1; built-in names match in any case (SIN) while E is
	// not e.
	check(new String[][] {
	    { " 1 + 2 * 3 ", "7.0" }, { "8-2-1", "5.0" }, { "2^3^2", "64.0" }, { "12/3/2", "2.0" }, { "-(1+2)", "-3.0" },
	    { "(1,2)+(3,4)", "(4.0,6.0)" }, { "2*(1,2)", "(2.0,4.0)" }, { "(1,2),3", "(1.0,2.0,3.0)" }, { "(4,5,6)_2", "5.0" },
	    { "pi", "3.142" }, { "e", "2.718" }, { "0*ln(0)", "0.0" }, { "2*-3", "-6.0" }, { "2^-1", "0.5" }, { "1-4/-2", "3.0" },
	    { "1e-3", "0.001" }, { "2.5E+1-e", "22.282" } });
	rejects("(1,2)+(1,2,3)", "Vector dimensions must match for +.");
	rejects("(1,2)_3", "Can't take component 3 of a vector of dimension 2.");
	rejects("(1,2)_0", "Vector components can't be less than 1.");
	rejects("1+", "An expression is missing where one is expected to be.");
	rejects("(1+2", "Not enough closing parentheses.");
	rejects("1+2)", "Too many closing parentheses.");
	rejects("1.2.3", "'1.2.3' isn't a valid number.");
	rejects("E", "'E' is not defined.");
    }

    @Test public void builtIns() {
	// The integral values match the step times the sum over all five samples:
	// 0.25*(0+0.25+0.5+0.75+1) = 0.625, and -0.25*2*5 = -2.5 when the bounds run backward.
	check(new String[][] {
	    { "sin(pi/2)", "1.0" }, { "asin(1)", "1.571" }, { "sinh(1)", "1.175" }, { "cos(pi)", "-1.0" }, { "acos(0)", "1.571" },
	    { "cosh(1)", "1.543" }, { "tan(pi/4)", "1.0" }, { "atan(1)", "0.785" }, { "exp(1)", "2.718" }, { "ln(e^2)", "2.0" },
	    { "abs(-3)", "3.0" }, { "sign(-3)", "-1.0" }, { "step(0)", "1.0" }, { "step(-1)", "0.0" }, { "length((3,4))", "5.0" },
	    { "unit((3,4))", "(0.6,0.8)" }, { "dot((1,2),(3,4))", "11.0" }, { "cross((1,0,0),(0,1,0))", "(0.0,0.0,1.0)" },
	    { "integral(x,x,0,1,4)", "0.625" }, { "integral(2,x,1,0,4)", "-2.5" }, { "SIN(0)", "0.0" } });
	rejects("dot((1,2))", "dot requires two arguments.");
	rejects("cross((1,2),(3,4))", "The cross product requires two vectors of dimension 3.");
	rejects("dot((1,2),(1,2,3))", "The dot product requires two vectors of the same dimension.");
	rejects("integral(x,x,0,1)", "The correct syntax for integration is integral(expression,variable,start, end,resolution).");
	rejects("scale(2)", "The argument of scale must be a domain.");
    }

    @Test public void domains() {
	check(new String[][] {
	    { "t_min", "2.0" }, { "t_MAX", "6.0" }, { "t_res", "4.0" }, { "(t_max-t_min)/t_res", "1.0" }, { "k", "4.0" }, { "k_max", "10.0" },
	    { "scale(k)", "0.4" } });
	rejects("t_step", "t_step doesn't make sense.");
	rejects("t", "A readout may only display one value.");
	// A zero resolution is rejected when the domain is built.
	rejects("Domain resolution must be positive.", () -> new IntervalDomain("0", "1", 0, true, parser));
	// Giving t an end that refers to t itself is rejected.
	rejects("Chicken and egg error.", () -> ((Domain)parser.domains.get("t")).set("0", "t_max", 4, parser));
    }

    @Test public void userFunctionsAndDerivatives() {
	check(new String[][] {
	    { "f(2)", "8.0" }, { "f'(2)", "12.0" }, { "f''(2)", "12.0" }, { "g(1,3)", "9.0" }, { "g_y(1,3)", "6.0" },
	    { "g_x_y(1,3)", "6.0" }, { "g_z(1,3)", "0.0" }, { "c", "3.0" }, { "f(k)", "64.0" }, { "g(2,g(1,2))", "32.0" } });
	// Through another function by the chain rule, and through an integral's bound.
	function("h", "t", "f(2*t)+g(t,t^2)");
	function("a", "x", "integral(x*t,t,0,x,4)");
	// h(t) = 8t^3 + t^5, so h'(1) = 24 + 5 = 29.
	check(new String[][] { { "h'(1)", "29.0" }, { "a'(2)", "6.5" } });
	Function f = (Function)parser.functions.get("f");
	Readout slope = new Readout("f'(2)", parser);
	f.set("x^2", parser);
	slope.prepare();
	// After f becomes x^2 the existing readout is prepared again, and f'(2) reads 2*2 = 4.
	assertEquals("4.0", slope.calculate().toString());

	rejects("f(1,2)", "Function takes 1 arguments, not 2.");
	rejects("f", "You must specify what function f is to be evaluated at.");
	rejects("c(1)", "No arguments can be used with c");
	rejects("g'(1,2)", "Derivatives may only be taken with ' for functions of one variable.");
	// A definition of f that calls f is rejected.
	rejects("Chicken and egg error.", () -> f.set("f(x)+1", parser));
    }
}
