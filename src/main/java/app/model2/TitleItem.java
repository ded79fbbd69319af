/*
 * Section heading entry holding only a title string and reporting item type 0. toString prints the
 * title after a decoded prefix, followed by a quote and a closing brace.
 */
package app.model2;

import com.b.common.bean.BaseItemBean;
import com.vallelia.cleaner.StringDecoder;

/**
 * 标题样式
 */
public class TitleItem extends BaseItemBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + title + '\'' + '}';
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
