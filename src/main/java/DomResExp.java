class DomResExp extends Expression {

/*** Representation *************************************************************/

	private Domain domain;

/*** Constructor ****************************************************************

Makes an expression for the resolution of a domain.  Only accepts a domain.

********************************************************************************/

	public DomResExp(Expression e) throws SyntaxException {

		if (!(e instanceof Domain)) {

			throw new SyntaxException("res can only be applied to domains.");

		}

		domain = (Domain)e;

		addSoftDependency(domain);

		value = new Vector(1);

	}

/**** Calculations *************************************************************/

/**** allocate *****************************************************************

Calculates the dimension of the domain.

****************************************************************************/

	public void allocate() {

		domain.calculateDimension();

	}

/**** evaluate ****/

	public void evaluate() {

		// The integer resolution is stored as the single component, so a resolution of 20
		// evaluates to 20.0.
		value.components[0] = exp();

	}

/**** toString *****************************************************************

> Prints out the domain's resolution.

****************************************************************************/

	public String toString() {

		return String.valueOf(exp());

	}

/**** derivative ***************************************************************

> The resolution is constant, so its derivative is zero.

****************************************************************************/

	public Expression derivative(Variable x) {

		// The resolution is a plain integer and not an expression, so nothing in it varies.
		return new ConstantExpression(0.0);

	}

/**** exp **********************************************************************

The domain's resolution.

****************************************************************************/

	private int exp() {

		// It is read on every call, so a new resolution from changeDomain shows up at once.
		return domain.resolution();

	}

}
