package com.lanrenor.lib_coin.account.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A card of tasks: title, description, an end link, and its tasks (not done first, then done). */
public final class TaskGroupData {
    @SerializedName("title") private String title = "";
    @SerializedName("description") private String description = "";
    @SerializedName("end_text") private String endText = "";
    @SerializedName("url") private String url = "";
    @SerializedName("tasks") private List<TaskData> tasks = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getEndText() {
        return endText;
    }

    /** The end text is a link when the group has one. */
    public CharSequence getEndAction() {
        return url.isEmpty() ? null : endText;
    }

    public String getUrl() {
        return url;
    }

    public List<TaskData> getTopTasks() {
        List<TaskData> top = new ArrayList<>();
        for (TaskData task : tasks) {
            if (!task.isDone()) {
                top.add(task);
            }
        }
        return top;
    }

    public List<TaskData> getMiddleTasks() {
        return Collections.emptyList();
    }

    public List<TaskData> getBottomTasks() {
        List<TaskData> bottom = new ArrayList<>();
        for (TaskData task : tasks) {
            if (task.isDone()) {
                bottom.add(task);
            }
        }
        return bottom;
    }
}
