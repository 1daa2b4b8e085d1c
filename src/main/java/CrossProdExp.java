/**
 * Cross product of two three-dimensional vector expressions. The result vector is created at
 * construction, and allocate() only checks that both operands have dimension 3. evaluate() fills
 * the three determinant components, and the derivative follows the product rule a'×b + a×b'.
 */
class CrossProdExp extends Expression
{
	private Expression a, b;
	
	public CrossProdExp(Expression a, Expression b)
	{
		this.a=a;
		this.b=b;
		addDependency(a);
		addDependency(b);
		value=new Vector(3);
	}
	
	public void allocate()
	{
		if (a.calculateDimension()!=3 || b.calculateDimension()!=3) throw new SyntaxException("The cross product requires two vectors of dimension 3.");
	}
	
	public void evaluate()
	{
		Vector A=a.value(), B=b.value();
		value.components[0]=A.components[1]*B.components[2]-A.components[2]*B.components[1];
		value.components[1]=A.components[2]*B.components[0]-A.components[0]*B.components[2];
		value.components[2]=A.components[0]*B.components[1]-A.components[1]*B.components[0];
	}
	
	public String toString() { return "cross("+a.toString()+","+b.toString()+")"; }
	
	public Expression derivative(Variable var)
	{
		return new SumExp(new CrossProdExp(a.derivative(var), b), new CrossProdExp(a, b.derivative(var)));
	}
}
