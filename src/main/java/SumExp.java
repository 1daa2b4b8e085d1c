/**
 * Adds two operand values and differentiates term by term, summing a's and b's derivatives.
 */
class SumExp extends BinExp {
    public SumExp(Expression left, Expression right) { super(left, right); }

    protected double operate(double arg1, double arg2) { return arg1 + arg2; }

    protected String operator() { return "+"; }

    // (left+right)' = left'+right'
    public Expression derivative(Variable dx) {
	return new SumExp(a.derivative(dx), b.derivative(dx));
    }
}
