public class Variable extends Expression {
    // A variable is a value that the expression depends on.
    // Like in f(x), x is a variable.  It's the actual variable
    // that can be modified by the Domain.  The expression
    // doesn't need to be given the domain of a variable; it just 
    // evaluates itself from the variable.
    // The toString() returns just "?", because the user shouldn't know the name
    // of the function parameter.
    //
    // This class doesn't really do anything.
    // The main part is the assign() method, which
    // assigns the vector to the variable.
    public String name;

    public Variable(String n, int s) {
	name = n;
	value = new Vector(s);
    }

    public void assign(Vector a) throws SyntaxException {
	// The variable must match the dimension of the given vector.
	if (a.dimension() == value.dimension()) value.set(a);
	else throw new SyntaxException(new StringBuffer("Cannot assign vector of dimension ").append(a.dimension()).append(" to a variable of dimension ").append(value.dimension()).append(".").toString());
    }

    /**
     * Nothing to allocate: value is created in the constructor and changed only through assign().
     */
    public void allocate() { }

    public void evaluate() { }

    public String toString() {
	return "?";
    }

    public Expression derivative(Variable dx) {
	// Matching is by object identity, not name. A different Variable with the same name
	// differentiates to 0, like a constant.
	return new ConstantExpression((dx == this) ? 1 : 0);
    }
    
}
