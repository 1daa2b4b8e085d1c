/**
 * Builds the origin and one unit point per axis as labelled points in a dim-dimensional space.
 * Labels 0, x, y, z, w apply only for 2 to 4 dimensions; every other dimension gets empty labels.
 */
public class Axes
{
	public Point[] points;
	
	private String[] labelnames={"0", "x", "y", "z", "w"};
	
	public Axes(int dim)
	{
		points=new Point[dim+1];
		Vector vec=new Vector(dim);
		points[0]=new AxesPoint(vec);
		for (int k=0; k<dim; k++)
		{
			vec.components[k]=1;
			points[k+1]=new AxesPoint(vec);
			vec.components[k]=0;
		}
		for (int k=0; k<=dim; k++) ((AxesPoint) points[k]).label=(dim>=2 && dim<=4) ? labelnames[k] : "";
	}
	
	public static String getLabel(Point p) { return ((AxesPoint) p).label; }
}
