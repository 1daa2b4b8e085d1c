abstract class UnExp extends Expression {
    // This class creates a function something (op) expression.
    // For example, sin(x) is such a function, but f(x) generally
    // isn't.

    protected Expression arg;

    protected UnExp(Expression a) {
	arg = a;
	addDependency(arg);
    }

    public void allocate() {
	// The result has the same dimension as the argument.
	value = new Vector(arg.calculateDimension());
    }
    public void evaluate() {
	Vector v = arg.value();
	// operate is applied to each component independently, so sin((a,b)) gives (sin a, sin b).
	for (int i = 0; i < value.dimension(); i++) {
	    value.components[i] = operate(v.components[i]);
	}
    }

    public String toString() {
	return new StringBuffer(String.valueOf(operator())).append("(").append(arg.toString()).append(")").toString();
    }

    protected abstract double operate(double arg);
    protected abstract String operator();

}
