/**
 * Unchecked error; true gives the already-iterated message, false the not-iterated one.
 */
public class DomainException extends RuntimeException {

	public DomainException(boolean start) {

		super(start ? "DOMAIN ALREADY BEING ITERATED THROUGH" :
			"DOMAIN NOT BEING ITERATED THROUGH");

	}

}
