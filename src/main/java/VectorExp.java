/**
 * Joins the values of several component expressions into one vector. allocate sums their
 * dimensions, and evaluate copies each component's values in order into consecutive slots.
 * derivative differentiates each component separately into a new VectorExp. evaluate relies on
 * value having already been sized by allocate.
 */
class VectorExp extends Expression {
    // This combines a bunch of components together into one Expression.
    private Expression[] components;

    public VectorExp(Expression[] c) {
	components = c;
	for (int i = 0; i < components.length; i++) addDependency(components[i]);
    }
    
    public void allocate() throws SyntaxException {
	// Add up the dimensions of everything.
	int dimension = 0;
	for (int i = 0; i < components.length; i++) {
	    dimension += components[i].calculateDimension();
	}
	value = new Vector(dimension);
    }
    
    public void evaluate() {
	// count runs across all components. For example, components of dimension 2 and 1 fill slots 0
	// and 1, then slot 2.
	int count = 0;
	for (int i = 0; i < components.length; i++) {
	    for (int j = 0; j < components[i].dimension(); j++) {
		value.components[count++] = components[i].value().components[j];
	    }
	}
    }

    public String toString() {
        String retval = "";
 
        // A single component prints without parentheses, matching the way Vector prints scalars.
        if (components.length != 1) retval = new StringBuffer(retval).append("(").toString();

        for (int i = 0; i < components.length; i++) {
            if (i != 0) retval = new StringBuffer(retval).append(",").toString();

	    retval = new StringBuffer(retval).append(components[i].toString()).toString();
	}

        if (components.length != 1) retval = new StringBuffer(retval).append(")").toString();
        return retval;
    }

    public Expression derivative(Variable dx) {
	Expression[] differentiatedComponents = new Expression[components.length];
	for (int i = 0; i < components.length; i++) {
	    differentiatedComponents[i] = components[i].derivative(dx);
	}
	return new VectorExp(differentiatedComponents);
    }
}
