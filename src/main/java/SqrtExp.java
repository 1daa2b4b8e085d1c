/**
 * Square-root node; negative inputs give NaN, and its derivative is arg' over 2*sqrt(arg).
 */
class SqrtExp extends UnExp {
    public SqrtExp(Expression arg) { super(arg); }

    public double operate(double arg) { return Math.sqrt(arg); }

    public String operator() { return "sqrt"; }

    // d/dx(sqrt(x)) = x'/(2*sqrt(x))
    public Expression derivative(Variable dx) {
	Expression denominator = new ProdExp(new ConstantExpression(2.0),new SqrtExp(arg));
	return new QuotExp(arg.derivative(dx), denominator);
    }
}
