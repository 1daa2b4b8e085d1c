/**
 * Fixed-value leaf expression: its value is set at construction, allocate and evaluate do nothing,
 * and its derivative is always the constant 0.
 */
public class ConstantExpression extends Expression
{
	public ConstantExpression(Vector v) { value=v; }
	public ConstantExpression(double k) { value=new Vector(k); }
	
	public void allocate() {}
	public void evaluate() {}
	public String toString() { return value.toString(); }
	public Expression derivative(Variable var) { return new ConstantExpression(0); }
}
