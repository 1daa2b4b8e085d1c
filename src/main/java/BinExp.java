/**
 * Base class for element-wise binary operators on vector expressions. allocate() sizes the result
 * from the two operands' dimensions and lets a one-dimensional operand broadcast across the other.
 * evaluate() then applies the subclass's operate() to each component.
 */
abstract class BinExp extends Expression
{
	protected Expression a, b;
	private Expression one; // useful if one of a or b is one-dimensional
	
	protected BinExp(Expression a, Expression b) throws SyntaxException
	{
		this.a=a;
		this.b=b;
		addDependency(this.a);
		addDependency(this.b);
		one=null;
	}
	
	public void allocate()
	{
		int dima=a.calculateDimension(), dimb=b.calculateDimension();
		// Example: dimensions 1 and 3 give a length-3 result, with a's single value paired with
		// each component of b. Equal dimensions, including both 1, leave one null and pair
		// components by position.
		if (dima==1 && dimb!=1) one=a;
		else if (dimb==1 && dima!=1) one=b;
		else if (dima!=dimb) throw new SyntaxException("Vector dimensions must match for "+operator()+".");
		value=new Vector(one!=a ? dima : dimb);
	}
	
	public void evaluate()
	{
		Vector A=a.value(), B=b.value();
		if (one==a) for (int i=0; i<value.components.length; i++) value.components[i]=operate(A.component(), B.components[i]);
		else if (one==b) for (int i=0; i<value.components.length; i++) value.components[i]=operate(A.components[i], B.component());
		else for (int i=0; i<value.components.length; i++) value.components[i]=operate(A.components[i], B.components[i]);
	}
	
	public String toString() { return "("+a.toString()+operator()+b.toString()+")"; }
	
	protected abstract double operate(double x, double y);
	protected abstract String operator();
}
