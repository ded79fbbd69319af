/*
 * Holds NotificationInfo entries in an AdHost ordered by a getOrder() comparator; enqueue adds,
 * flush clears, and getQueue sorts before returning the live instance, not a copy.
 */
package app.update;

import com.zallaren.lib.checker.bean.NotificationInfo;

import app.error.QueueException;

/**
 * 通知消息队列
 */
public class NotificationQueue {
    private AdHost<NotificationInfo> queue;

    public NotificationQueue() {
        queue = new AdHost<>((o1, o2) -> o1.getOrder() - o2.getOrder());
    }

    public void flush() {
        queue.clear();
    }

    public void enqueue(NotificationInfo info) {
        queue.add(info);
    }

    /**
     * 获取通知队列
     *
     * @return 通知队列
     */
    public AdHost<NotificationInfo> getQueue() throws QueueException {
        // 按 getOrder() 升序排列队列
        queue.sort();
        return queue;
    }
}
