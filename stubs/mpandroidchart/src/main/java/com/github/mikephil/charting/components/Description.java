// Stand-in for the unserved MPAndroidChart library: only the members this app calls.
package com.github.mikephil.charting.components;

/** The app switches the description off; the chart draws none. */
public class Description extends ComponentBase {
}
