public class Readout extends ExpressionInstance {
    // This class creates a readout for a function.
    // All the readout does is take the expression and calculate it.
    // The result is always one number, obviously, or a vector.
    private String text;
    private Parser parser; // Needed only for set().
    private Vector value;

    public Readout(String t, Parser p) {
	// Empty text never reaches the parser; it becomes the constant 0.
	super((t.length() > 0) ? p.parseExpression(t) : new ConstantExpression(0.0), p.domains);
	parser = p;
	text = t;
    }

    public void set(String t) {
	// Set a new value for this readout.
	if (t.length() > 0) setExpression(parser.parseExpression(t));
	else setExpression(new ConstantExpression(0.0));
	// text is only updated once parsing has succeeded, so a SyntaxException leaves the old text in
	// place.
	text = t;

    }

    public int prepare() {
	int size = super.prepare();
	if (nontrivialDomains.length > 0) {
	    // A readout can't display an expression over a nontrivial domain.
	    value = new Vector(0.0);
	    throw new SyntaxException("A readout may only display one value.");
	} else {
	    value = new Vector(size);
	}
	return size;
    }

    public Vector calculate() {
	// When there are sized domains, nothing is evaluated and the stored value is returned
	// unchanged.
	if (nontrivialSizes.length > 0) return value; // ABORT
	// Else, initialize all the domains.
	for (int i = 0; i < usedDomains.length; i++) {
	    usedDomains[i].startIterating();
	}
	// Calculate once, then return.
	value.set(expression.value());
	// Each domain has to finish after one step. One that is still iterating would produce more
	// than one value.
	for (int i = 0; i < usedDomains.length; i++) {
	    usedDomains[i].nextIteration();
	    if (usedDomains[i].iterating()) throw new RuntimeException("READOUT HAS NONTRIVIAL DOMAIN");
	}
	return value;
    }
    public String toText() {
	return new StringBuffer("READOUT ").append(text).toString();
    }
}
