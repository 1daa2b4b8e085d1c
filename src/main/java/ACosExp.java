/**
 * Arccosine node: evaluates with Math.acos and builds its symbolic derivative by the chain rule as
 * arg' divided by -sqrt(1-arg^2).
 */
class ACosExp extends UnExp
{
	public ACosExp(Expression a) { super(a); }
	protected double operate(double k) { return Math.acos(k); }
	public String operator() { return "acos"; }
	
	public Expression derivative(Variable var)
	{
		PowExp e1=new PowExp(arg, new ConstantExpression(2));
		SqrtExp e2=new SqrtExp(new DifExp(new ConstantExpression(1), e1));
		return new QuotExp(arg.derivative(var), new NegExp(e2));
	}
}
