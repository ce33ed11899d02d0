// Stand-in for the unserved AndroidAutoSize library: only the members this app calls.
package me.jessyan.autosize.unit;

/** The Android unit (pt, in, mm) that is rescaled to one design unit each. */
public enum Subunits {
    NONE, PT, IN, MM
}
