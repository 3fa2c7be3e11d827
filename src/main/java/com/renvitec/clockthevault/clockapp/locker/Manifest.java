/*
 * Empty holder class whose nested permission class declares no members.
 */
package com.renvitec.clockthevault.clockapp.locker;

public final class Manifest {

   public Manifest() {
   }

   public static final class permission {

   }
}
