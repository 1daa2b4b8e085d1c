import java.awt.MenuItem;

/** A class PlotMenuItem extends MenuItem and stores the plot
    that the menu item controls.
*/

class PlotMenuItem extends MenuItem { 
    public Plot plot;

    /**
     * The label is copied at construction, so it does not follow later changes to plot.text.
     */
    public PlotMenuItem (Plot p) {
        super (p.text);
        plot=p;
    }

}
