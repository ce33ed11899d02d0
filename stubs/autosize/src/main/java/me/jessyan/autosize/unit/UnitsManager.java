// Stand-in for the unserved AndroidAutoSize library: only the members this app calls.
package me.jessyan.autosize.unit;

/** Which units are adapted to the design size, and the design size itself. */
public class UnitsManager {
    private boolean supportDP = true;
    private boolean supportSP = true;
    private Subunits supportSubunits = Subunits.NONE;
    private float designWidth;
    private float designHeight;

    public UnitsManager setSupportDP(boolean supportDP) {
        this.supportDP = supportDP;
        return this;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        this.supportSP = supportSP;
        return this;
    }

    public UnitsManager setSupportSubunits(Subunits supportSubunits) {
        // In this stub, null becomes NONE; AndroidAutoSize instead throws a NullPointerException
        // for null.
        this.supportSubunits = supportSubunits == null ? Subunits.NONE : supportSubunits;
        return this;
    }

    public UnitsManager setDesignWidth(float designWidth) {
        this.designWidth = designWidth;
        return this;
    }

    public UnitsManager setDesignHeight(float designHeight) {
        this.designHeight = designHeight;
        return this;
    }

    public boolean isSupportDP() {
        return supportDP;
    }

    public boolean isSupportSP() {
        return supportSP;
    }

    public Subunits getSupportSubunits() {
        return supportSubunits;
    }

    public float getDesignWidth() {
        return designWidth;
    }

    public float getDesignHeight() {
        return designHeight;
    }
}
