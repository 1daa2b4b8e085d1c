class SignExp extends UnExp {
    public SignExp(Expression arg) { super(arg); }

    public double operate(double arg) {
	// Name says it all.  Take the sign of the given number.
	if (arg == 0) return 0;
	else return (arg < 0) ? -1 : 1;
    }

    public String operator() { return "sign"; }

    public Expression derivative(Variable dx) { return new ConstantExpression(0.0); }
    // Because d/dx(sign(x)) = 0, except at 0, where it's undefined anyway.
}
