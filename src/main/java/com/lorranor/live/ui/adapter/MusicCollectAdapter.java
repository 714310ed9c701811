/*
 * Shows the collected tracks, each with cover, title, singer, a filled heart and a use button that
 * shows only while the track is marked playing. Row taps, heart taps and finished downloads are
 * reported to three separately set callbacks; any left unset makes its tap do nothing. The use
 * button fetches the track's link through AppApiService.download and passes the response to
 * DownLoadMusicUtil. That utility writes the file and reports back through a DownloadListener: a
 * failure shows a toast, and a finish hands the id, title and local path to
 * onDownLoadFinishCallBack. The list is shared with the caller, and removeIndex changes it in
 * place.
 */
package com.lorranor.live.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.entity.response.MusicRespone;
import com.lorranor.live.listener.DownloadListener;
import com.lorranor.live.utils.DownLoadMusicUtil;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.view.new_view.MyToast;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * My collected music when picking a video's background: a tap on a row previews it (the host's
 * onItemClickListener), the heart un-collects it (onCollectCallback), "use" downloads it and hands
 * the music id, title and local file to onDownLoadFinishCallBack.
 */
public class MusicCollectAdapter extends RecyclerView.Adapter<MusicCollectAdapter.ViewHolder> {

    /**
     * Given the heart view, the track's music id and the row's position at click time, so the host
     * can update the heart and later call removeIndex.
     */
    public interface onCollectCallback {
        void onCollectCallBackListener(ImageView mIvCollect, String mid, int pos);
    }

    /**
     * Called with the local file path once the track has been written to disk.
     */
    public interface onDownLoadFinishCallBack {
        void onDownLoadFinish(String mid, String musicName, String mdPath);
    }

    /**
     * Given the row position and its use button, so the host can show or hide the button as it
     * starts a preview.
     */
    public interface onItemClickListener {
        void onItemClickListener(int position, ImageView mIvUse);
    }

    private final List<MusicRespone> data;
    private onCollectCallback onCollectCallback;
    private onDownLoadFinishCallBack onDownLoadFinishCallBack;
    private onItemClickListener onItemClickListener;

    public MusicCollectAdapter(List<MusicRespone> data) {
        this.data = data;
    }

    public void setOnCollectCallback(onCollectCallback callback) {
        this.onCollectCallback = callback;
    }

    public void setOnDownLoadFinishCallBack(onDownLoadFinishCallBack callBack) {
        this.onDownLoadFinishCallBack = callBack;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * No bounds check, so an index outside the list throws IndexOutOfBoundsException from the
     * list.
     */
    public MusicRespone getItemPos(int position) {
        return data.get(position);
    }

    /** Drops the row at pos (a track no longer collected). */
    public void removeIndex(int pos) {
        // An out-of-range index, such as NO_POSITION (-1), is ignored instead of throwing.
        if (pos >= 0 && pos < data.size()) {
            data.remove(pos);
            notifyItemRemoved(pos);
            // Later rows shift up and must be rebound so their listeners read fresh positions;
            // with five rows and pos 1, size becomes 4 and rows 1 to 3 are refreshed.
            notifyItemRangeChanged(pos, data.size() - pos);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_two_categories_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MusicRespone item = data.get(position);
        holder.name.setText(item.getTitle());
        holder.author.setText(item.getSinger());
        GlideUtil.getInstance().loadSquareDefaultCorner(holder.itemView.getContext(), item.getImage(), holder.cover);
        // Every row here is already collected, so the heart is always drawn filled.
        holder.collect.setImageResource(R.mipmap.collection_btn_select);
        holder.playState.setImageResource(item.isPlay() ? R.mipmap.music_playing : R.mipmap.music_pause);
        holder.use.setImageResource(R.mipmap.music_use);
        // The use button appears only on the track being previewed.
        holder.use.setVisibility(item.isPlay() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClickListener(holder.getAdapterPosition(), holder.use);
        });
        holder.collect.setOnClickListener(v -> {
            // The position passed is the adapter position at click time, which matches the list
            // index because this adapter has no headers.
            if (onCollectCallback != null) onCollectCallback.onCollectCallBackListener(holder.collect, item.getMusic_id(), holder.getAdapterPosition());
        });
        // The item is captured at bind time, so a download always fetches the track this row last
        // showed.
        holder.use.setOnClickListener(v -> download(holder.itemView, item));
    }

    private void download(View row, MusicRespone item) {
        // Turns download outcomes into UI actions: start and progress are ignored, a finish
        // reaches the host, a failure shows a toast.
        DownloadListener listener = new DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int currentLength) {
            }

            @Override
            public void onFinish(String path) {
                if (onDownLoadFinishCallBack != null) {
                    onDownLoadFinishCallBack.onDownLoadFinish(item.getMusic_id(), item.getTitle(), path);
                }
            }

            @Override
            public void onFailure(String desc) {
                // The toast uses the row's context, so it needs no separate context field.
                MyToast.INSTANCE.show(row.getContext(), desc);
            }
        };
        // Retrofit runs the request asynchronously and, on Android, delivers these callbacks on
        // the main thread.
        AppApiService.getInstance().download(item.getLink()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx response body is never written; it goes straight to the failure toast.
                if (response.isSuccessful()) {
                    DownLoadMusicUtil.getInsatance().writeMusicToDir(row.getContext(), item, response, listener);
                } else {
                    listener.onFailure("下载失败");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The message of a network or I/O error is shown as the toast text.
                listener.onFailure(t.getMessage());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty view instead of an exception.
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up the six views of the shared song-row layout once, so binds reuse them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView author;
        final ImageView cover;
        final ImageView collect;
        final ImageView playState;
        final ImageView use;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.music_name);
            author = itemView.findViewById(R.id.music_author);
            cover = itemView.findViewById(R.id.music_iv);
            collect = itemView.findViewById(R.id.iv_zan);
            playState = itemView.findViewById(R.id.music_play_state);
            use = itemView.findViewById(R.id.iv_use);
        }
    }
}
