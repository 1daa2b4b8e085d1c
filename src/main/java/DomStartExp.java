class DomStartExp extends Expression {

/*** Representation *************************************************************/

	private Domain domain;

/*** Constructor ****************************************************************

Makes an expression for the start of a domain.  Only accepts a domain.

********************************************************************************/

	public DomStartExp(Expression e) throws SyntaxException {

		if (!(e instanceof Domain)) {

			throw new SyntaxException("min can only be applied to domains.");

		}

		domain = (Domain)e;

		// Using a soft dependency allows ordering in tag() and the cycle check in Domain.set.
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

		// The start is fetched on every evaluation, so an endpoint replaced through set is used at
		// once.
		value.set(exp().value());

	}

/**** toString *****************************************************************

> Prints out the domain's start expression.

****************************************************************************/

	public String toString() {

		return exp().toString();

	}

/**** derivative ***************************************************************

> Differentiates the domain's start expression.

****************************************************************************/

	public Expression derivative(Variable x) {

		return exp().derivative(x);

	}

/**** exp **********************************************************************

The domain's start expression.

****************************************************************************/

	private Expression exp() {

		return domain.start();

	}

}
