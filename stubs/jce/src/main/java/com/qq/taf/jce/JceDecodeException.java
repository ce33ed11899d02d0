// Stand-in for the unserved JCE runtime (com.qq.taf.jce): the error of a stream that doesn't hold what is read.
package com.qq.taf.jce;

public class JceDecodeException extends RuntimeException {
    public JceDecodeException(String message) {
        super(message);
    }
}
