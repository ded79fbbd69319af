/*
 * Notice payload that extends NoticeBean with a numeric type, title, subtitle and a list of item
 * strings, all rendered into one string.
 */
package zw.weather.model;

import androidx.annotation.NonNull;

import com.vallelia.cleaner.StringDecoder;
import com.zallaren.lib.checker.bean.NoticeBean;

import java.util.List;

public class WeatherNoticeBean extends NoticeBean {
    private int type;
    private String title;
    private String subtitle;
    private List<String> items;

    public List<String> getItems() {
        return items;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Joins decoded labels with type, title, item count and subtitle, in that order. Items must be
     * set first, since the item count is read from the list.
     */
    @NonNull
    @Override
    public String toString() {
        return StringDecoder.decode("")
                + StringDecoder.decode("") + type
                + StringDecoder.decode("")
                + StringDecoder.decode("") + title
                + StringDecoder.decode("")
                + StringDecoder.decode("") + items.size()
                + StringDecoder.decode("")
                + StringDecoder.decode("") + subtitle;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
