/*
 * Exposes one permission name as a compile-time string constant.
 */
package com.tallatix.ourpackage.countses;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.rbx.get.robux.forgame.permission.C2D_MESSAGE";
    }
}
