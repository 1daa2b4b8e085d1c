/**
 * Extracts one 1-based component of a vector expression as a one-dimensional value. The
 * constructor rejects indices below 1, and allocate() rejects indices above the operand's
 * dimension.
 */
class CompExp extends Expression
{
	private Expression vector;
	private int component;
	
	public CompExp(Expression vector, int component) throws SyntaxException
	{
		if (component<1) throw new SyntaxException("Vector components can't be less than 1.");
		this.vector=vector;
		this.component=component;
		addDependency(this.vector);
	}
	
	public void allocate()
	{
		int dim=vector.calculateDimension();
		if (dim<component) throw new SyntaxException("Can't take component "+component+" of a vector of dimension "+dim+".");
		value=new Vector(1);
	}
	
	public void evaluate()
	{
		// Converts the 1-based index to 0-based; component 2 reads components[1].
		value.components[0]=vector.value().components[component-1];
	}
	
	public String toString() { return vector.toString()+"_"+component; }
	
	public Expression derivative(Variable var)
	{
		return new CompExp(vector.derivative(var), component);
	}
}
