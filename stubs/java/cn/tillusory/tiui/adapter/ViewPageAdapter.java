// Plain stand-in for the Tillusory beauty SDK's panel (cn.tillusory.tiui.adapter): its pager adapter, used by the
// app as a plain fragment pager; the app's own com.bx.shopMall ViewPageAdapter does that work.
package cn.tillusory.tiui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class ViewPageAdapter extends com.bx.shopMall.adapter.adapter_l.ViewPageAdapter {
    public ViewPageAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }

    public ViewPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
