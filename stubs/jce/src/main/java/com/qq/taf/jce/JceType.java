// Stand-in for the unserved JCE runtime (com.qq.taf.jce): the value kinds of the tagged format.
package com.qq.taf.jce;

/**
 * Each field is a header (tag byte, kind byte) followed by its value. Whole numbers are written in the narrowest
 * kind that holds them and widened on read; lists and maps carry a count, their entries are fields with tag 0
 * (list entries, map keys) and 1 (map values); a struct is its own fields between STRUCT_BEGIN and STRUCT_END.
 */
final class JceType {
    /**
     * Real JCE numbers these from 0.
     */
    static final byte INT8 = 1, INT16 = 2, INT32 = 3, INT64 = 4, FLOAT = 5, DOUBLE = 6, STRING = 7, BYTES = 8,
            LIST = 9, MAP = 10, STRUCT_BEGIN = 11, STRUCT_END = 12;

    private JceType() {
    }
}
