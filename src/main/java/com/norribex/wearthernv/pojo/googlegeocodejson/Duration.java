/*
 * Length of one directions step, held as a value in seconds.
 */
package com.norribex.wearthernv.pojo.googlegeocodejson;

public class Duration {

    /**
     * Seconds.
     */
    private int value;

    public int getValue() {
        return value;
    }
}
