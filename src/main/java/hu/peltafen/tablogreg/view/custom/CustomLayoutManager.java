package hu.peltafen.tablogreg.view.custom;

import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.math.MathKt;

public final class CustomLayoutManager extends LinearLayoutManager {
   /**
    * Always returns whatever P returns.
    * (P is getPaddingRight, as the decompiled code named it.)
    */
   @Override
   public int getPaddingLeft() {
      return this.getPaddingRight();
   }

   @Override
   public int getPaddingRight() {
      // The argument is always 0.0F, since 0/2 minus 0/2 is zero.
      return MathKt.roundToInt((float)0 / 2.0F - (float)0 / 2.0F);
   }

   protected CustomLayoutManager() {
      // LinearLayoutManager does not use the context; 0 is HORIZONTAL, not reversed.
      super(null, 0, false);
   }
}
