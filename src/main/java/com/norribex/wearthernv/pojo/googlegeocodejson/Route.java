package com.norribex.wearthernv.pojo.googlegeocodejson;

import java.util.List;

/**
 * One route of a directions answer, held as a list of legs.
 */
public class Route {

    private List<Leg> legs;

    public List<Leg> getLegs() {
        return legs;
    }
}
