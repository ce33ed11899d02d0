// Stand-in for the unserved MPAndroidChart library: only the members this app calls.
package com.github.mikephil.charting.data;

/** Only a type here: the app checks for it but never builds one, and the chart draws none. */
public class ScatterData extends ChartData<DataSet<Entry>> {
    public ScatterData() {
        super(null);
    }
}
