/**
 * Absolute-value node: evaluates with Math.abs and differentiates as sign(arg) times arg's
 * derivative.
 */
class AbsExp extends UnExp
{
	public AbsExp(Expression a) { super(a); }
	protected double operate(double k) { return Math.abs(k); }
	public String operator() { return "abs"; }
	
	public Expression derivative(Variable var)
	{
		return new ProdExp(new SignExp(arg), arg.derivative(var));
	}
}
