/**
 * Arctangent node: evaluates with Math.atan and builds its symbolic derivative by the chain rule
 * as arg'/(1+arg^2).
 */
class ATanExp extends UnExp
{
	public ATanExp(Expression a) { super(a); }
	protected double operate(double k) { return Math.atan(k); }
	public String operator() { return "atan"; }
	
	public Expression derivative(Variable var)
	{
		PowExp e1=new PowExp(arg, new ConstantExpression(2));
		SumExp e2=new SumExp(new ConstantExpression(1), e1);
		return new QuotExp(arg.derivative(var), e2);
	}
}
