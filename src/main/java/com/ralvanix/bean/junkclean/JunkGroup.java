package com.ralvanix.bean.junkclean;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.app.common.util.PackageUtil;
import com.vallelia.cleaner.StringDecoder;
import com.v.junk.R;

import java.util.List;

import app.analytics.AppContext;

public class JunkGroup extends JunkNode {
    private String name; // 名字
    private long size;
    private String path;
    private List<KsSplashWrapper> children;

    public void setPath(String path) {
        this.path = path;
    }

    public void setChildren(List<KsSplashWrapper> children) {
        this.children = children;
    }

    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean isChecked() {
        // 有children为false，则group为false
        if (children != null) {
            int checkNum = 0;
            for (int i = 0; i < children.size(); i++) {
                if (children.get(i).isChecked()) {
                    checkNum++;
                } else {
                    return false;
                }
            }
            return checkNum == children.size();
        } else {
            return super.isChecked();
        }
    }

    @Override
    public String toString() {
        StringBuilder childrenStr = new StringBuilder();
        if (children != null) {
            for (KsSplashWrapper childrenJunkNode : children) {
                childrenStr.append(childrenJunkNode.toString());
            }
        }
        String s = StringDecoder.decode("");
        s += path + "'" + StringDecoder.decode("");
        s += name + "'" + StringDecoder.decode("");
        s += size + StringDecoder.decode("");
        s += childrenStr.toString() + "}";
        return s;
    }

    public String getName() {
        return name;
    }

    public List<KsSplashWrapper> getChildren() {
        return children;
    }

    public long getCheckedSize() {
        if (children != null) {
            long checkedSize = 0;
            for (KsSplashWrapper child : children) {
                if (child.isChecked()) {
                    checkedSize += child.getSize();
                }
            }
            return checkedSize;
        } else {
            return size;
        }
    }

    public Drawable getIcon() {
        return path != null ? PackageUtil.getAppIcon(path) : AppContext.context.getDrawable(R.drawable.icon_cache_file);
    }

    public String getPath() {
        return path;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    public long getTotalSize() {
        if (children != null) {
            long allSize = 0;
            for (KsSplashWrapper ksSplashWrapper : children) {
                allSize += ksSplashWrapper.getSize();
            }
            return allSize;
        }
        return size;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

}
