/*
 * Serializable, so it can travel in an Intent or Bundle; both fields are public and unchecked.
 */
package com.torvero.news.entity;

import java.io.Serializable;

/**
 * A picture of the viewer: label is its address or local path, text its caption.
 */
public class LabelText implements Serializable {
    public String label;
    public String text;
}
