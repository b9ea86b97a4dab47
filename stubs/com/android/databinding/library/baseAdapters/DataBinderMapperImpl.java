// Stand-in for data binding's base adapters mapper, which the app's mapper depends on.
package com.android.databinding.library.baseAdapters;

import android.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
