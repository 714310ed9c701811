package com.lorranor.live.agentWebFile;

import android.content.Context;
import android.view.View;

/**
 * AgentWebFragment without its title bar, for pages shown inside another screen (agreements,
 * embedded H5).
 */
public class NoTitleAgentWebFragment extends AgentWebFragment {

    @Override
    protected View createTitleBar(Context context) {
        return null;
    }
}
