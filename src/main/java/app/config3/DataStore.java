package app.config3;

import android.content.Context;

import com.vallelia.cleaner.StringDecoder;
import com.tools.lib.dataupdate.bean.ConfigItemBean;

import java.util.List;

class DataStore {
    private Context context;

    DataStore(Context context) {
        this.context = context;
    }

    /**
     * 读取配置文件列表，有需要下载的文件时开始下载
     */
    boolean isDownloaded(ConfigDownloader downloader) {
        ConfigItemBean bean = ConfigLoader.loadConfig(StringDecoder.decode(""), ConfigItemBean.class);
        if (bean == null) {
            return false;
        }
        List<ConfigItemBean.Data> list = bean.getData();
        if (list == null || list.isEmpty()) {
            return false;
        }
        downloader.download(list);
        return true;
    }
}
