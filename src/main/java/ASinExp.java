/**
 * Arcsine node: evaluates with Math.asin and builds its symbolic derivative by the chain rule as
 * arg'/sqrt(1-arg^2).
 */
class ASinExp extends UnExp
{
	public ASinExp(Expression a) { super(a); }
	protected double operate(double k) { return Math.asin(k); }
	public String operator() { return "asin"; }
	
	public Expression derivative(Variable var)
	{
		PowExp e1=new PowExp(arg, new ConstantExpression(2));
		SqrtExp e2=new SqrtExp(new DifExp(new ConstantExpression(1), e1));
		return new QuotExp(arg.derivative(var), e2);
	}
}
