// An interval domain consists of a min, max, and step resolution.
public class IntervalDomain extends Domain {
  /**
   * Runs from 0 through res inclusive, which is why size() reports res+1 values.
   */
  private int step;		// Current step 0..res
  private double startValue;
  private double endValue;
  private double stepSize;

  public IntervalDomain(String start, String end, int resolution, boolean connect, Parser expressionParser) {
    super(start, end, resolution, expressionParser);
    this.connect = connect;
  }
  public int size() {
    return res+1;
  }
  public void startIterating() {
    startValue = start.value().component();
    endValue = end.value().component();
    // Bounds are read once per pass; for example start 0, end 1 and res 4 give stepSize 0.25 and
    // values 0, 0.25, 0.5, 0.75 and 1.
    stepSize = (endValue-startValue)/res;

    step = 0;
    calculateValue();
  }
  public void nextIteration() {
    step += 1;
    calculateValue();
  }
  public boolean iterating() {
    // Stays true while step equals res, so the end value itself is produced.
    if (step > res) { return false; }
    else { return true; }
  }
  private void calculateValue() {
    // Multiplying by step, rather than adding stepSize repeatedly, keeps rounding from building up
    // across steps.
    value.components[0] = startValue+(step*stepSize);
  }

  public String toText() {
    return textStart+","+textEnd+","+String.valueOf(res)+","+(connect?"connect":"separate");
  }
  public String typeText() {
    return "INTERVAL";
  }
  public double through() {
    // Fraction of the pass done, from 0 at the first value to 1 at the last; step 2 of res 4 gives
    // 0.5.
    return ((double)step)/res;
  }

}
