/*
 * Inflates a list dialog, then in onViewCreated asks the server once for the video's reward
 * ranking and fills the adapter with the answer. The adapter exists before the view, so the
 * RecyclerView and the network callback always address the same instance.
 */
package com.lorranor.live.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.entity.response.RewardRankResponse;
import com.lorranor.live.ui.adapter.RewardRankAdapter;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The reward ranking of one video ("video_id" in the arguments): who rewarded it most, from
 * Video.getRewardRank, in RewardRankAdapter's rows.
 */
public class ReWardRankDialogFragment extends BaseDialogFragment {

    private final RewardRankAdapter adapter = new RewardRankAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialogfragment_reward_rank, container, false);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText("打赏榜");
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Map<String, Object> map = new HashMap<>();
        // Missing arguments or a missing key send an empty video_id rather than leaving the
        // parameter out.
        map.put("video_id", getArguments() == null ? "" : getArguments().getString("video_id", ""));
        AppApiService.getInstance().getRewardRank(map, new NetObserver<BaseResponse<List<RewardRankResponse>>>(getContext(), false) {
            @Override
            public void disposable(Disposable d) {
                // Registers the subscription with the base dialog's disposable collection rather
                // than keeping it in this fragment.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<RewardRankResponse>> response) {
                // A null payload is swapped for an empty list, so setNewData always receives a
                // list, and the rows are cleared when the server sends none.
                adapter.setNewData(response.getData() == null ? new ArrayList<>() : response.getData());
            }

            // Failures are ignored, so the list keeps whatever it showed, which is nothing on the
            // first load.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
