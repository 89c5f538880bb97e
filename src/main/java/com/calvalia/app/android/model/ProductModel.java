/*
 * Product handed back to ChatActivity as a Serializable intent extra.
 */
package com.calvalia.app.android.model;

import java.io.Serializable;

public class ProductModel implements Serializable {
    public String id;
    public String name;
}
