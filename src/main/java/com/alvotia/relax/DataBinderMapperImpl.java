/*
 * Supplies this package's data-binding mapper: it maps no layouts itself and lists one dependency,
 * the base-adapters mapper, in collectDependencies.
 */
package com.alvotia.relax;

import android.databinding.DataBinderMapper;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

   @Override
   public List<DataBinderMapper> collectDependencies() {
      ArrayList<DataBinderMapper> mappers = new ArrayList<>(1);
      mappers.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
      return mappers;
   }
}
