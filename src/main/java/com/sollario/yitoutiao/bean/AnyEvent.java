package com.sollario.yitoutiao.bean;

/**
 * An EventBus event: type is one of the EventType constants, data its payload (may be null).
 */
public class AnyEvent {
    private int type;
    private Object data;

    public AnyEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
