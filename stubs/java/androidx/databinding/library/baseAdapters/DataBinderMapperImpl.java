// Stand-in for androidx.databinding.library.baseAdapters.DataBinderMapperImpl (databinding-adapters
// AAR, not served here).
package androidx.databinding.library.baseAdapters;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The mapper of the adapters library: it has no layouts, and BR id 0 is "_all". */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }
}
