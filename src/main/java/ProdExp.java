class ProdExp extends BinExp {
    public ProdExp(Expression left, Expression right) { super(left, right); }

    // Mulitply arg1 and arg2.
    // However, if either argument is 0, return 0.  This avoids
    // strange results when multiplying 0 and infinity.
    public double operate(double arg1, double arg2) {
	// Checked before multiplying because 0 * Infinity is NaN in IEEE arithmetic. Any zero factor
	// wins here, even against Infinity or NaN.
	if (arg1 == 0.0 || arg2 == 0.0) return 0.0;
	else return arg1 * arg2;
    }

    public String operator() { return "*"; }

    // (left*right)' = left'*right + left*right'
    public Expression derivative(Variable dx) {
	// Product rule: each term differentiates one factor and keeps the other as it is.
	Expression leftdifferentiated = new ProdExp(a.derivative(dx), b);
	Expression rightdifferentiated = new ProdExp(a, b.derivative(dx));
	return new SumExp(leftdifferentiated, rightdifferentiated);
    }    
}
