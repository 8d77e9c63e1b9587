/*
 * Stand-in for the page transition constants of the banner library (com.ms.banner), which no
 * registry here serves. The Banner stand-in takes one and turns its pages without an animation.
 */
package com.ms.banner;

public final class O00000Oo {

    public static final O00000Oo O0000o00 = new O00000Oo();
}
