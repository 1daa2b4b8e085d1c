/**
 * Cosine node: evaluates with Math.cos and differentiates by the chain rule as -sin(arg) times
 * arg'.
 */
class CosExp extends UnExp
{
	public CosExp(Expression a) { super(a); }
	protected double operate(double k) { return Math.cos(k); }
	public String operator() { return "cos"; }
	public Expression derivative(Variable var) { return new ProdExp(new NegExp(new SinExp(arg)), arg.derivative(var)); }
}
