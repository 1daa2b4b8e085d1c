/**
 * Supplies division for a two-operand expression node and builds its derivative by the quotient
 * rule, reusing the same a and b objects in several new nodes.
 */
class QuotExp extends BinExp {
    public QuotExp(Expression left, Expression right) { super(left, right); }

    /**
     * Plain double division, so a zero divisor gives infinity or NaN, not an exception.
     */
    public double operate(double arg1, double arg2) { return arg1 / arg2; }

    public String operator() { return "/"; }

    // (left/right)' = (left'*right-left*right')/(right^2)
    public Expression derivative(Variable dx) {
	Expression leftdifferentiated = new ProdExp(a.derivative(dx), b);
	Expression rightdifferentiated = new ProdExp(a, b.derivative(dx));
	Expression top = new DifExp(leftdifferentiated, rightdifferentiated);
	Expression bot = new PowExp(b, new ConstantExpression(2.0));
	return new QuotExp(top, bot);
    }
}
