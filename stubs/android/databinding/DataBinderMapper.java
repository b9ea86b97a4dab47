// Stand-in for data binding's DataBinderMapper: a mapper that lists the mappers it depends on.
package android.databinding;

import java.util.ArrayList;
import java.util.List;

public abstract class DataBinderMapper {
  public List<DataBinderMapper> collectDependencies() {
    return new ArrayList<>();
  }
}
