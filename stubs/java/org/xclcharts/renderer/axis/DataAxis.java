/* Stand-in for XCL-Charts (not served): only the members this app calls. */
package org.xclcharts.renderer.axis;

import org.xclcharts.common.IFormatterTextCallBack;

/**
 * The value axis: from its minimum to its maximum in five equal steps.
 */
public class DataAxis extends Axis {

    private static final int STEPS = 5;

    private double axisMax = 100;
    private double axisMin;
    private IFormatterTextCallBack labelFormatter;

    public void setAxisMax(double axisMax) {
        this.axisMax = axisMax;
    }

    public void setAxisMin(double axisMin) {
        this.axisMin = axisMin;
    }

    public void setLabelFormatter(IFormatterTextCallBack labelFormatter) {
        this.labelFormatter = labelFormatter;
    }

    public double getAxisMax() {
        return axisMax;
    }

    public double getAxisMin() {
        return axisMin;
    }

    public int getSteps() {
        return STEPS;
    }

    public String formatLabel(double value) {
        String text = Double.toString(value);
        return labelFormatter == null ? text : labelFormatter.textFormatter(text);
    }
}
