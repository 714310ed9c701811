// Plain stand-in for the Tillusory beauty SDK's panel (cn.tillusory.tiui.adapter): its pager adapter, used by the
// app as a plain fragment pager; the app's own com.bx.shopMall ViewPageAdapter does that work.
package cn.tillusory.tiui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class ViewPageAdapter extends com.bx.shopMall.adapter.adapter_l.ViewPageAdapter {
    // A list of any Fragment subclass is taken; the same list object is kept, the pager only reads it.
    @SuppressWarnings("unchecked")
    public ViewPageAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm, (List<Fragment>) fragments, titles);
    }

    @SuppressWarnings("unchecked")
    public ViewPageAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, (List<Fragment>) fragments);
    }
}
