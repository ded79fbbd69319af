package com.mf.mainfunctions.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.mf.mainfunctions.R;

import java.util.ArrayList;
import java.util.List;

import app.ads.cpu.CpuAdLoader;
import zw.cpu.CpuView;

/**
 * The news feed page: Baidu content pages loaded by CpuAdLoader, next page at the list's end.
 */
public abstract class FeedsFragment extends Fragment implements CpuView {
    /** Baidu content channel "recommended". */
    private static final int CHANNEL_RECOMMEND = 1022;

    protected int source;
    private CpuAdLoader loader;
    private final List<IBasicCPUData> items = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private View failedView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feeds, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        failedView = view.findViewById(R.id.tv_feeds_failed);
        failedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loader.refresh();
            }
        });
        RecyclerView list = view.findViewById(R.id.rv_feeds);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feeds_news, parent, false);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(items.get(position).getTitle());
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loader.loadNextPage();
                }
            }
        });
        loader = new CpuAdLoader(requireContext(), CHANNEL_RECOMMEND, source);
        loader.attachView(this);
        loader.refresh();
    }

    @Override
    public void onDestroyView() {
        loader.detachView();
        super.onDestroyView();
    }

    @Override
    public void showList(List<IBasicCPUData> list, int id) {
        if (id == 0) {
            items.clear();
        }
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void removeItem(int pos) {
        if (pos < items.size()) {
            items.remove(pos);
            adapter.notifyItemRemoved(pos);
        }
    }

    @Override
    public void showFailedView(boolean show) {
        failedView.setVisibility(show && items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
