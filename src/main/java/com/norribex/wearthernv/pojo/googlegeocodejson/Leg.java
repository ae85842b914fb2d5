package com.norribex.wearthernv.pojo.googlegeocodejson;

import java.util.List;

/**
 * One leg of a directions route, held as a list of steps.
 */
public class Leg {

    private List<Step> steps;

    public List<Step> getSteps() {
        return steps;
    }
}
