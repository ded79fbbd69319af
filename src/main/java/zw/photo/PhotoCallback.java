package zw.photo;

import java.util.List;

import zw.mvp.BaseView;
import zw.model.FileItem;

public interface PhotoCallback extends BaseView {
    /**
     * set photos
     */
    void setPhotoList(List<FileItem> photoList);

    /**
     * set photo info
     *
     * @param selectCount select count
     * @param selectSize select size
     */
    void setPhotoInfo(int selectCount, long selectSize);

    /**
     * delete on complete
     */
    void deleteOnComplete();

    /**
     * resume on complete
     */
    void resumeOnComplete();
}
