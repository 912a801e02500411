/*
 * Collects key-value Parameter objects in insertion order.
 */
package com.android.torvero.app.entity;

import java.util.ArrayList;

public class ParametersEntity {
    public ArrayList<Parameter> parameters=new ArrayList<Parameter>();
    /**
     * Each call appends a new entry, so duplicate keys are kept, not replaced.
     */
    public void addParameter(String paramsKey, String paramsValue) {
        Parameter parameter=new Parameter();
        parameter.setKey(paramsKey);
        parameter.setValue(paramsValue);
        parameters.add(parameter);
    }
    /**
     * Returns the live list, which is the same object as the public field.
     */
    public ArrayList<Parameter>  getParameters() {
        return parameters;
    }
}
