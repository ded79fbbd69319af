/*
 * A collapsible group heading with a title, an expanded flag and a list of FileEntry children,
 * reported as item type 1.
 */
package app.model2;

import com.b.common.bean.BaseItemBean;
import com.vallelia.cleaner.StringDecoder;

import java.util.List;

public class FolderItem extends BaseItemBean {

    private String title;
    private boolean expanded;
    /**
     * Stored by reference exactly as passed to setList, with no copy; it stays null until setList
     * is called.
     */
    private List<FileEntry> list;

    public boolean isExpanded() {
        return expanded;
    }

    public List<FileEntry> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setList(List<FileEntry> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Leaves out the child list and prints only the title and expanded state.
        return StringDecoder.decode("") + title + '\'' +
                StringDecoder.decode("") + expanded + '}';
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int getItemType() {
        return 1;
    }

}
