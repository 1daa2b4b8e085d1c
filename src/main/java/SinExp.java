/**
 * Sine node whose derivative uses the chain rule, cos(arg) times arg's derivative.
 */
class SinExp extends UnExp {
    public SinExp(Expression arg) { super(arg); }

    protected double operate(double arg) { return Math.sin(arg); }

    public String operator() { return "sin"; }

    // d/dx(sin(x)) = cos(x)
    public Expression derivative(Variable dx) {
	return new ProdExp(new CosExp(arg), arg.derivative(dx));
    }
}
