/*
 * Holds a response's integer code, message and typed payload, with a getter and setter for each.
 * isSuccessful treats a code of exactly zero as success, so any other code, positive or negative,
 * counts as failure.
 */
package com.brirafen.courier.net.response;

public final class DyJavaHttpResponse<T> {
    private int code;
    private String msg;
    private T data;

    public DyJavaHttpResponse(int code, String msg, T data) {
        super();
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public final int getCode() {
        return this.code;
    }

    public final T getData() {
        return this.data;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final boolean isSuccessful() {
        return this.code == 0;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }
}
