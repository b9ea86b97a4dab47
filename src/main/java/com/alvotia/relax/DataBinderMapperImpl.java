package com.alvotia.relax;

import android.databinding.c_2;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends c_2 {
   private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

   /**
    * Returns a new one-entry list on each call, holding only the base adapters mapper.
    */
   @Override
   public List<c_2> a() {
      ArrayList<c_2> mappers = new ArrayList<>(1);
      mappers.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
      return mappers;
   }
}
