/*
 * Stand-in for the page transitions of the banner library (com.ms.banner), which no registry here
 * serves. The Banner stand-in takes one and turns its pages without an animation.
 */
package com.ms.banner;

public final class Transformer {

    public static final Transformer O0000o00 = new Transformer();
}
