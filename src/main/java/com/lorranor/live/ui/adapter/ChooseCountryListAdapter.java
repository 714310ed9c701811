/*
 * Shows a country picker grouped under sticky letter headers, with a text filter. setData flattens
 * the groups into one backing list, feeds each group's letter to the LetterView, and builds a
 * letter-to-position map. A row's header is derived from its index in the backing list by walking
 * the group sizes. Filtered rows therefore carry an index array back into that list. Clicking a
 * row hands its area and code to the registered callback.
 */
package com.lorranor.live.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorranor.live.R;
import com.lorranor.live.entity.response.CountryListResponse;
import com.lorranor.live.widget.LetterView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 国家列表
 *
 */
public class ChooseCountryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>, Filterable {

    /**
     * Groups as received. Their sizes and order decide which header belongs to each backing-list
     * index.
     */
    private List<CountryListResponse> mCountryList;
    /**
     * Rows currently shown: either the very same list object as mBackData, or a filtered copy.
     */
    private List<CountryListResponse.ListBean> listBeans;
    private List<CountryListResponse.ListBean> mBackData;
    /**
     * While a filtered list is shown, entry k holds the mBackData index of shown row k. It is null
     * while the full list is shown.
     */
    private int[] mPositions;

    private List<String> mLetters = new ArrayList<>();
    /**
     * "热" maps to 1. Every other title maps to the running row count of non-热门 groups, up to and
     * including its own.
     */
    private ArrayMap<String, Integer> arrayMap;
    private LetterView mLetterView;
    private onCountryItemClick onCountryItemClick;
    private int baseCount;

    public ChooseCountryListAdapter(LetterView letterView) {
        mLetterView = letterView;
        arrayMap = new ArrayMap<>();
    }

    public void setOnCountryItemClick(ChooseCountryListAdapter.onCountryItemClick onCountryItemClick) {
        this.onCountryItemClick = onCountryItemClick;
    }

    /**
     * Must be called before the list is filtered or has headers bound, because both read
     * mCountryList and mBackData.
     */
    public void setData(List<CountryListResponse> countryListBeans) {
        mCountryList = countryListBeans;
        listBeans = new ArrayList<>();
        for (int x = 0; x < mCountryList.size(); x++) {
            if (listBeans != null) {
                CountryListResponse countryListBean = mCountryList.get(x);
                String title = countryListBean.getTitle();
                if (TextUtils.equals(title, "热门")) {
                    mLetters.add("热");
                    arrayMap.put("热", 1);
                } else {
                    // Example: groups 热门 with 5 rows, A with 3 and B with 4 give A→3 and B→7,
                    // since the 热门 rows are not counted.
                    baseCount += countryListBean.getList().size();
                    mLetters.add(title);
                    arrayMap.put(title, baseCount);
                }
                listBeans.addAll(countryListBean.getList());
            }
        }

        mLetterView.setLetters(mLetters);

        // The backing list and the shown list start as the same object. mPositions is reset so
        // each shown index is used as it is.
        mBackData = listBeans;
        mPositions = null;
        notifyDataSetChanged();
    }

    public List<String> getTitleList() {
        if (mLetters.size() > 0) {
            return mLetters;
        }
        return null;
    }

    public ArrayMap<String, Integer> getArrayMap() {
        return arrayMap;
    }

    @Override
    public long getHeaderId(int position) {
        return getSortType(toBackPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.watch_history_item_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        TextView textView = (TextView) viewholder.itemView;
        textView.setBackgroundColor(textView.getResources().getColor(R.color.white));
        textView.setTextColor(textView.getResources().getColor(R.color.black28));
        // The header shows the group's full title, so the 热门 group shows its title while the
        // letter bar shows "热".
        textView.setText(mCountryList.get(getSortType(toBackPosition(position))).getTitle());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_country_item, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        ContentViewHolder holder = (ContentViewHolder) viewHolder;
        holder.country_name.setText(listBeans.get(position).getArea());
        holder.country_code.setText("+" + listBeans.get(position).getCode());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCountryItemClick != null) {
                    onCountryItemClick.onClickListener(listBeans.get(position).getArea(), listBeans.get(position).getCode());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.country_name)
        TextView country_name;
        @BindView(R.id.country_code)
        TextView country_code;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Returns the index of the group that holds a backing-list position, by adding group sizes
     * until the sum passes the position. With sizes 3 and 5, position 2 stops after the first
     * group and returns 0. Position 4 needs both groups, reaching a count of 8, and returns 1. An
     * empty group list returns -1.
     */
    public int getSortType(int position) {
        int type = -1;
        int count = 0;
        int i = 0;
        while (i < mCountryList.size() && position >= count) {
            count = count + mCountryList.get(i).getList().size();
            i++;
            type++;
        }
        return type;
    }

    private int toBackPosition(int position) {
        return mPositions == null ? position : mPositions[position];
    }

    /**
     * Maps each row of a filtered list to its position in mBackData, in order.
     */
    private int[] mapToBackData(List<CountryListResponse.ListBean> rows) {
        // The rows keep mBackData's order, because filtering walks it front to back, so one
        // forward scan is enough. j only moves forward and steps past each match, so duplicate
        // area and code pairs map to successive entries.
        int[] positions = new int[rows.size()];
        int j = 0;
        for (int k = 0; k < rows.size(); k++) {
            CountryListResponse.ListBean row = rows.get(k);
            while (j < mBackData.size() && !(TextUtils.equals(mBackData.get(j).getArea(), row.getArea())
                    && TextUtils.equals(mBackData.get(j).getCode(), row.getCode()))) {
                j++;
            }
            positions[k] = j++;
        }
        return positions;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                List<CountryListResponse.ListBean> filterList = new ArrayList<>();
                if (TextUtils.isEmpty(charString)) {
                    // An empty query returns mBackData itself rather than a copy. publishResults
                    // relies on that identity to drop the index map.
                    filterList = mBackData;
                } else {
                    for (CountryListResponse.ListBean listBean : mBackData) {
                        // Matching is a case-sensitive substring test on area, code or pinyin. For
                        // example, the query "86" matches any code that contains 86.
                        if (listBean.getArea().contains(charString) || listBean.getCode().contains(charString)
                                || listBean.getPinyin().contains(charString)) {
                            // Matches are new beans holding only area, code and pinyin. That is
                            // why positions are mapped back by comparing area and code.
                            CountryListResponse.ListBean filterListBean = new CountryListResponse.ListBean();
                            filterListBean.setArea(listBean.getArea());
                            filterListBean.setCode(listBean.getCode());
                            filterListBean.setPinyin(listBean.getPinyin());
                            filterList.add(filterListBean);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filterList;
                filterResults.count = filterList.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The shown list is always replaced and the view is refreshed.
                listBeans = (List<CountryListResponse.ListBean>) results.values;
                // performFiltering runs on a worker thread and this method runs on the UI thread,
                // so the shown list and index map are swapped only here.
                mPositions = listBeans == mBackData ? null : mapToBackData(listBeans);
                notifyDataSetChanged();
            }
        };
    }

    public interface onCountryItemClick {
        void onClickListener(String name, String code);
    }
}
