package hu.peltafen.tablogreg.view.custom;

import androidx.recyclerview.widget.LinearLayoutManager;

import m.c.e.v.a.g;

public final class CustomLayoutManager extends LinearLayoutManager {
   /**
    * Always returns whatever P returns.
    */
   @Override
   public int M() {
      return this.P();
   }

   @Override
   public int P() {
      // The argument is always 0.0F, since 0/2 minus 0/2 is zero.
      return g.p0((float)0 / 2.0F - (float)0 / 2.0F);
   }

   protected CustomLayoutManager() {
      super(0, false);
   }
}
