// Stand-in for the unserved JCE runtime (com.qq.taf.jce): the base of the tagged structs, written from the structs' callers.
package com.qq.taf.jce;

import java.io.Serializable;

/** A struct that writes its fields as tagged values and reads them back by tag. */
public abstract class JceStruct implements Serializable {

    public abstract void writeTo(JceOutputStream out);

    public abstract void readFrom(JceInputStream in);

    public void display(StringBuilder builder, int level) {
    }

    public void displaySimple(StringBuilder builder, int level) {
    }

    /** The struct's fields encoded on their own (no surrounding struct marks). */
    public byte[] toByteArray() {
        JceOutputStream out = new JceOutputStream();
        writeTo(out);
        return out.toByteArray();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        display(builder, 0);
        return builder.toString();
    }
}
