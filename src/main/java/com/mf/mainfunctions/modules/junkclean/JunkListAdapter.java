package com.mf.mainfunctions.modules.junkclean;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.common.util.FileSizeUtil;
import com.mf.mainfunctions.R;
import com.vallelia.cleaner.StringDecoder;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import app.navigation.FeatureLauncher;
import bolts.Continuation;
import bolts.Task;
import zw.scan.ApkScanItem;
import zw.scan.ScanGroup;
import zw.scan.ScanItem;

/**
 * The junk screens' list: a row for each group (its size), then a row for each of its entries.
 * A tap on a group selects or clears all its entries; a tap on an entry toggles it. It binds the
 * screen's list, size and clean button (activity_junk_clean).
 */
public class JunkListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private final List<ScanGroup> groups = new ArrayList<ScanGroup>();
    private final List<Object> rows = new ArrayList<Object>();
    private final Activity activity;
    private final TextView sizeView;

    public JunkListAdapter(final Activity activity) {
        this.activity = activity;
        sizeView = activity.findViewById(R.id.tv_junk_size);
        ListView list = activity.findViewById(R.id.lv_junk);
        list.setAdapter(this);
        list.setOnItemClickListener(this);
        final Button cleanButton = activity.findViewById(R.id.btn_clean);
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanButton.setEnabled(false);
                ((TextView) activity.findViewById(R.id.tv_junk_status)).setText(R.string.cleaning_middle_desc);
                clean();
            }
        });
    }

    public void addGroups(List<ScanGroup> found) {
        for (ScanGroup group : found) {
            if (!group.getItems().isEmpty() && !groups.contains(group)) {
                groups.add(group);
            }
        }
        refresh();
    }

    private void refresh() {
        rows.clear();
        for (ScanGroup group : groups) {
            rows.add(group);
            rows.addAll(group.getItems());
        }
        notifyDataSetChanged();
    }

    private static long sizeOf(ScanGroup group, boolean selectedOnly) {
        long size = 0;
        for (ScanItem item : group.getItems()) {
            if (!selectedOnly || item.isSelected()) {
                size += item.getSize();
            }
        }
        return size;
    }

    private static boolean allSelected(ScanGroup group) {
        for (ScanItem item : group.getItems()) {
            if (!item.isSelected()) {
                return false;
            }
        }
        return true;
    }

    public void showSelectedSize() {
        long size = 0;
        for (ScanGroup group : groups) {
            size += sizeOf(group, true);
        }
        sizeView.setText(FileSizeUtil.formatSize(activity, size));
    }

    /** Deletes the selected entries' files (other apps' caches can't be reached); returns the bytes freed. */
    public static long deleteSelected(List<ScanGroup> groups) {
        List<ScanItem> deleted = new ArrayList<ScanItem>();
        long freed = deleteSelected(groups, deleted);
        for (ScanGroup group : groups) {
            group.getItems().removeAll(deleted);
        }
        return freed;
    }

    /** Deletes the selected entries' files and adds the deleted entries to the given list; returns the bytes freed. */
    private static long deleteSelected(List<ScanGroup> groups, List<ScanItem> deletedItems) {
        long freed = 0;
        for (ScanGroup group : groups) {
            Iterator<ScanItem> items = group.getItems().iterator();
            while (items.hasNext()) {
                ScanItem item = items.next();
                if (!item.isSelected() || !(item instanceof ApkScanItem)) {
                    continue;
                }
                long size = item.getSize();
                boolean deleted = true;
                for (String path : ((ApkScanItem) item).getPaths()) {
                    deleted &= FileUtils.deleteQuietly(new File(path));
                }
                if (deleted) {
                    freed += size;
                    deletedItems.add(item);
                }
            }
        }
        return freed;
    }

    /** Deletes the selected entries in the background, then opens the result page with the bytes freed. */
    private void clean() {
        final List<ScanGroup> snapshot = new ArrayList<ScanGroup>(groups);
        final List<ScanItem> deleted = new ArrayList<ScanItem>();
        Task.callInBackground(new Callable<Long>() {
            @Override
            public Long call() {
                return deleteSelected(snapshot, deleted);
            }
        }).continueWith(new Continuation<Long, Void>() {
            @Override
            public Void then(Task<Long> task) {
                for (ScanGroup group : snapshot) {
                    group.getItems().removeAll(deleted);
                }
                refresh();
                activity.setResult(Activity.RESULT_OK);
                FeatureLauncher.startNativeDone(activity, StringDecoder.decode(""), (Object) task.getResult());
                activity.finish();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
        Object row = rows.get(position);
        if (row instanceof ScanGroup) {
            ScanGroup group = (ScanGroup) row;
            view.setTypeface(Typeface.DEFAULT_BOLD);
            view.setText(group.getItems().size() + " · " + FileSizeUtil.formatSize(parent.getContext(), sizeOf(group, false)));
            view.setChecked(allSelected(group));
        } else {
            ScanItem item = (ScanItem) row;
            view.setTypeface(Typeface.DEFAULT);
            view.setText(item.getName() + " · " + FileSizeUtil.formatSize(parent.getContext(), item.getSize()));
            view.setChecked(item.isSelected());
        }
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object row = rows.get(position);
        if (row instanceof ScanGroup) {
            ScanGroup group = (ScanGroup) row;
            boolean select = !allSelected(group);
            for (ScanItem item : group.getItems()) {
                item.setSelected(select);
            }
        } else {
            ScanItem item = (ScanItem) row;
            item.setSelected(!item.isSelected());
        }
        for (ScanGroup group : groups) {
            group.setSelected(allSelected(group));
        }
        notifyDataSetChanged();
        showSelectedSize();
    }
}
