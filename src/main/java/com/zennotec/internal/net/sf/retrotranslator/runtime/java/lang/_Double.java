package com.zennotec.internal.net.sf.retrotranslator.runtime.java.lang;

public class _Double {
    /**
     * Boxes the value in a new Double, so the result can be handed to animation key values that
     * take an object.
     */
    public static Double valueOf(double d) {
        return new Double(d);
    }

}
