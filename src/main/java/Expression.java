/**
 * Base for expression nodes, each holding a cached Vector result. calculateDimension runs allocate
 * before reading the dimension, and value runs evaluate before returning that cached vector.
 */
public abstract class Expression extends Node {

  protected Vector value;

  protected Expression() { }

  public int dimension() { return value.dimension(); }

  public int calculateDimension() { allocate(); return value.dimension(); }

  public Vector value() { evaluate(); return value; }

  public abstract void allocate() throws SyntaxException;

  public abstract void evaluate();

  public abstract String toString();

  public abstract Expression derivative( Variable v );

}
