/**
 * Tangent node whose derivative is arg' divided by cos(arg) squared, sharing arg with the new
 * nodes.
 */
class TanExp extends UnExp {
    public TanExp(Expression arg) { super(arg); }

    protected double operate(double arg) { return Math.tan(arg); }

    public String operator() { return "tan"; }

    // d/dx(tan(x)) = 1/(cos(x)^2)
    public Expression derivative(Variable dx) {
	Expression denominator = new PowExp(new CosExp(arg), new ConstantExpression(2.0));
	return new QuotExp(arg.derivative(dx), denominator);
    }
}
