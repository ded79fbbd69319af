/*
 * Names the completion, failure and busy states of a download task.
 */
package app.download;

/**
 * 下载任务的领域状态
 */
public enum DownloadState {

    /**
     * 任务下载彻底完成
     */
    COMPLETED,

    ERROR,
    CANCELED,

    FILE_BUSY,//文件正在被占用

    SAME_TASK_BUSY,//相同的任务正在被占用

    PRE_ALLOCATE_FAILED,

}
