/*
 * Mutable holder grouping a raw LinkedList with two public int fields.
 */
package com.zendevo.zendevo.module.setting;

import java.util.LinkedList;

public class ListHolder {

    public LinkedList items = new LinkedList();
    public int index;
    public int count;

}
