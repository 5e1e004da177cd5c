/*
 * Plain holder for three integer status codes, each 0 until set, with getters, setters and a
 * debugging string.
 */
package com.lorredex.mbs.saman.model;

public class IncomingStatus {

    private int code;
    private int posCode;
    private int operation_Code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getPosCode() {
        return posCode;
    }

    public void setPosCode(int posCode) {
        this.posCode = posCode;
    }

    public int getOperation_Code() {
        return operation_Code;
    }

    public void setOperation_Code(int operation_Code) {
        this.operation_Code = operation_Code;
    }

    /**
     * Prints each code under its field name, so a logged status shows all three values.
     */
    @Override
    public String toString() {
        return "IncomingStatus{" +
                "code=" + code +
                ", posCode=" + posCode +
                ", operation_Code=" + operation_Code +
                '}';
    }
}
