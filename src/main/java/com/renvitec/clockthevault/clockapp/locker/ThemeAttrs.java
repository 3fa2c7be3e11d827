package com.renvitec.clockthevault.clockapp.locker;

/**
 * A static holder only; instances carry no state.
 */
public final class ThemeAttrs {

   public static final int[] themeAttrs = new int[]{2130968757, 2130968842, 2130969023};


   public ThemeAttrs() {
   }

}
