// Stand-in for the unserved LitePal library: only the members this app calls.
package org.litepal.crud;

/** Base of the stored classes; the row key lives here (transient, so JSON and Gson skip it). */
public abstract class LitePalSupport {
    transient long baseObjId;

    /** Inserts the object, or updates its row once it has one; false when a constraint fails. */
    public boolean save() {
        return LitePalDB.save(this);
    }

    /** Deletes the object's row, if it has one; returns the rows deleted. */
    public int delete() {
        return LitePalDB.delete(this);
    }
}
