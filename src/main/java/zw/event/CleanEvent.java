package zw.event;

public class CleanEvent<T> {
    private int type;
    private T data;

    public CleanEvent(int type) {
        this.type = type;
    }

    public CleanEvent(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
